/*
 * Binds the contact-details group of the promoter page to a list of typed fields, keeps the
 * district and municipality combo boxes consistent, adds description elements to the XML output
 * and validates the group. A constructor fetches or receives the frame, then initialize registers
 * this object on the frame and adds one field per widget to Campos. When either combo changes,
 * on_update derives one code from the other, using the first two characters of a municipality code
 * as its district code. validar first copies widget values in through extract(), then applies
 * rules that depend on the yes/no option and on tab_index.
 */
package fme;

class CBRegisto_Contacto extends CBRegisto
{
    /**
     * Frame whose widgets every field in initialize reads from, so it must be set before
     * initialize runs.
     */
    Frame_IdProm_1 P01 ;

    @Override
    public String getPagina() { return "IdProm_1" ;} ;

    /**
     * Only index 0 reports an unanswered yes/no option in validar; the no-argument constructor
     * leaves it at 0.
     */
    int tab_index = 0 ;

    CBRegisto_Contacto() {
        // If no page is registered, the constructor returns before initialize, so started is not
        // set here and Campos stays without fields.
        P01 = (Frame_IdProm_1) fmeFrame.Paginas.getPage( "IdProm_1" ) ;
        if( P01 == null ) return ;
        initialize() ;
    }
        
    /**
     * Takes the frame as given, with no null check, and sets tab_index before initialize so
     * validar sees it.
     */
    CBRegisto_Contacto( Frame_IdProm_1 frame, int idx ) {
        P01 = frame ;
        tab_index = idx ;
        initialize() ;
    }

    void initialize() {
        tag = "Contacto" ;
        started = true ;

        // Stores a back reference on the frame; if several groups are initialized on one frame,
        // the last one stays there.
        P01.cbd_contacto = this ;

        // Option field stored as "1" or "0" from the two check boxes; validar requires the contact
        // fields under "1" and requires them empty under "0".
        CHCampo_Opt opt_c = new CHCampo_Opt( "contacto", this ) ;
                opt_c.setOptions( "1", "0" ) ;
                opt_c.addComponent (P01.getJCheckBox_CSim() ) ;
                opt_c.addComponent (P01.getJCheckBox_CNao() ) ;
                opt_c.dummy = P01.jCheckBox_CContactoClear ;
        Campos.add( opt_c ) ;


        Campos.add( new CHCampo_Text ( "morada", 
                                       P01.getJTextField_CMorada(),
                                       null ) ) ;

        Campos.add( new CHCampo_Text ( "localidade", 
                                       P01.getJTextField_CLocalidade(),
                                       null ) );

        // Postal code and email are the only fields given a validator; the other text fields pass
        // null.
        Campos.add( new CHCampo_Text ( "cod_postal",
                                       P01.getJTextField_CCodPostal(),
                                       CFLib.VLD_COD_POSTAL ) ) ;

        Campos.add( new CHCampo_Text ( "cod_postal_loc",
                                       P01.getJTextField_CCodPostalLocal(),
                                       null ) ) ;
        

        // The municipality combo is filled from the filterable ConcelhosF2 table, so on_update can
        // narrow it by district.
        Campos.add( new CHCampo_Combo ( "distrito",
                                        "Distritos",
                                        P01.getJComboBox_CDistrito(),
                                        this ) ) ;

        Campos.add( new CHCampo_Combo ( "concelho",
                                        "ConcelhosF2",
                                        P01.getJComboBox_CConcelho(),
                                        this ) );

        Campos.add( new CHCampo_Text ( "telefone",
                                       P01.getJTextField_CTelefone(),
                                       null ) ) ;


        Campos.add( new CHCampo_Text ( "telefax",
                                       P01.getJTextField_CTelefax(),
                                       null ) ) ;


        Campos.add( new CHCampo_Text ( "email",
                                       P01.getJTextField_CEmail(),
                                       CFLib.VLD_EMAIL ) ) ;

        
        Campos.add( new CHCampo_Text ( "url",
                                       P01.getJTextField_CUrl(),
                                       null ) ) ;

    }

    @Override void  on_update( String tag ) {
        // Choosing a municipality sets the district to its first two characters, for example
        // "1106" gives "11"; an empty choice leaves the district unchanged.
        if( tag.equals( "concelho" ) ) {
            String concelho = getByName("concelho").getStringValue() ;
            
            if( concelho.length() > 0 ) {
                getByName("distrito").setStringValue( concelho.substring(0,2) ) ;
            }
        }

        if( tag.equals( "distrito" ) ) {
            String distrito = getByName("distrito").getStringValue() ;
            String concelho = getByName("concelho").getStringValue() ;

            // District cleared: the municipality is cleared too and its combo gets the full
            // unfiltered list back.
            if( distrito.length() == 0 ) {
                getByName("concelho").setStringValue( "" ) ;
                CTabelaF2 t1 = CTabelas.ConcelhosF2 ;
                t1.clear_filter() ;
                t1._populateComboBox( P01.getJComboBox_CConcelho() ) ;
            } else if( concelho.length() == 0 || 
                       !distrito.equals( concelho.substring(0,2) ) ) {
                // Filters only when no municipality is chosen or it belongs to another district.
                // With district "11", municipality "1106" keeps the list as it is, while district
                // "03" narrows it by column 3 to "03".
                CTabelaF2 t1 = CTabelas.ConcelhosF2 ;
                t1.set_filter( 3, distrito ) ;
                t1._populateComboBox( P01.getJComboBox_CConcelho() ) ;
            }
        }


    }

    /**
     * Returns extra XML for the two code fields: a *_d element holding the description, or an
     * empty element when no code is set. The description comes from Concelhos, not the filtered
     * ConcelhosF2, and any other tag gives "".
     */
    @Override String  on_xml( String tag ) {
        String s = "" ;

        if( tag.equals( "concelho" ) ) {
            String c = getByName(tag).getStringValue() ;

            if( c.length() == 0 ) {
                s += "<concelho_d/>\n" ;
            } else {
                s += _lib.xml_encode( "concelho_d",
                                      CTabelas.Concelhos.getDesign( c ) ) ;
            }
        } 

        if( tag.equals( "distrito" ) ) {
            String d = getByName(tag).getStringValue() ;

            if( d.length() == 0 ) {
                s += "<distrito_d/>\n" ;
            } else {
                s += _lib.xml_encode( "distrito_d",
                                      CTabelas.Distritos.getDesign( d ) ) ;
            }
        } 

        return s ;
    }

    /**
     * Valida o grupo de campos relativos a esta tabela.
     * @param err_list - Acumulador de erros a passar, com null
     *                   se estiver a iniciar um novo.
     * @param cp - Sufixo a acrescentar ao título do grupo.
     * @return O acumulador de erros.
     */

    CHValid_Grp validar( CHValid_Grp err_list, String cp ) {
        // cp is appended to the title, and it must not be null because its length is read.
        String titulo = "Contactos do Promotor" ;
        if( cp.length() > 0 ) titulo += cp ;


        // se err_list = null, começar novo.

        if( err_list == null ) {
            // A group passed in is reused, so this title is applied only when a new group is
            // created here.
            err_list = new CHValid_Grp( this, titulo );
        }
        
        // Copies the widgets into the fields, so the checks below see what is on screen.
        this.extract() ;

        // Validar:
        
        if( getByName("contacto").isEmpty() && tab_index == 0 ) {
            // An unanswered option is an error only on tab 0; on other tabs the else branch runs
            // instead.
            err_list.add_msg( 
                new CHValid_Msg( "contacto",
                                 "Dados de contacto diferentes dos da Sede Social? - %o"
                                 ) ) ;
        } else {
            // "1" makes these eight fields required, while telefax and url stay optional.
            if( getByName("contacto").v.equals("1") ) {
                if( getByName("morada").isEmpty() )       
                    err_list.add_msg( new CHValid_Msg( "morada", "Morada - %o" ) ) ;
                if( getByName("localidade").isEmpty() )       
                    err_list.add_msg( new CHValid_Msg( "localidade", "Localidade - %o" ) ) ;
                if( getByName("cod_postal").isEmpty() )       
                    err_list.add_msg( new CHValid_Msg( "cod_postal", "Código Postal - %o" ) ) ;
                if( getByName("cod_postal_loc").isEmpty() )       
                    err_list.add_msg( new CHValid_Msg( "cod_postal_loc", "Código Postal (localidade) - %o" ) ) ;
                if( getByName("distrito").isEmpty() )       
                    err_list.add_msg( new CHValid_Msg( "distrito", "Distrito - %o" ) ) ;
                if( getByName("concelho").isEmpty() )       
                    err_list.add_msg( new CHValid_Msg( "concelho", "Concelho - %o" ) ) ;
                if( getByName("telefone").isEmpty() )       
                    err_list.add_msg( new CHValid_Msg( "telefone", "Telefone(s) - %o" ) ) ;
                if( getByName("email").isEmpty() )       
                    err_list.add_msg( new CHValid_Msg( "email", "E-mail - %o" ) ) ;
            }  
          else if( getByName("contacto").v.equals("0") ) {
            // "0" means the same eight fields must stay empty; each filled one gets a message
            // ending in this text.
            String s = "Neste Caso Não Preenche" ;
            if( !getByName("morada").isEmpty() )       
                err_list.add_msg( new CHValid_Msg( "morada", "Morada - " + s ) ) ;
            if( !getByName("localidade").isEmpty() )       
                err_list.add_msg( new CHValid_Msg( "localidade", "Localidade - " + s ) ) ;
            if( !getByName("cod_postal").isEmpty() )       
                err_list.add_msg( new CHValid_Msg( "cod_postal", "Código Postal - " + s ) ) ;
            if( !getByName("cod_postal_loc").isEmpty() )       
                err_list.add_msg( new CHValid_Msg( "cod_postal_loc", "Código Postal (localidade) - " + s ) ) ;
            if( !getByName("distrito").isEmpty() )       
                err_list.add_msg( new CHValid_Msg( "distrito", "Distrito - " + s ) ) ;
            if( !getByName("concelho").isEmpty() )       
                err_list.add_msg( new CHValid_Msg( "concelho", "Concelho - " + s ) ) ;
            if( !getByName("telefone").isEmpty() )       
                err_list.add_msg( new CHValid_Msg( "telefone", "Telefone(s) - " + s ) ) ;
            if( !getByName("email").isEmpty() )       
                err_list.add_msg( new CHValid_Msg( "email", "E-mail - " + s ) ) ;
          }
        }

        return err_list ;
    }

}
