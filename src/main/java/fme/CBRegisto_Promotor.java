package fme;

class CBRegisto_Promotor extends CBRegisto
{
    Frame_IdProm_1 P01 ;

    @Override
    public String getPagina() { return "IdProm_1" ;} ;

    int tab_index = 0 ;

    CBRegisto_Promotor() {
        P01 = (Frame_IdProm_1) fmeFrame.Paginas.getPage( "IdProm_1" ) ;
        if( P01 == null ) return ;
        initialize() ;
    }

    CBRegisto_Promotor( Frame_IdProm_1 frame, int idx ) {
        P01 = frame ;
        tab_index = idx ;
        initialize() ;
    }

    void initialize() {
        tag = "Promotor" ;
        started = true ;

        P01.cbd_promotor = this ;

        Campos.add( new CHCampo_Text ( "nif",
                                       P01.getJTextField_NIF(),
                                       CFLib.VLD_NIF,
                                       this ) ) ;

        Campos.add( new CHCampo_Text ( "nome",
                                       P01.getJTextField_Nome(),
                                       null,
                                       this ) ) ;

        Campos.add( new CHCampo_Text ( "dt_inicio_act",
                                       P01.getJTextField_DtInicioAct(),
                                       CFLib.VLD_DATA,
                                       this ) ) ;

        Campos.add( new CHCampo_Combo ( "carac_jur",
                                        "CaracJur",
                                        P01.getJComboBox_CaracJur(),
                                        this ) ) ;
    }

    // o nome do promotor é o "0 - <nome>" das listas de empresas
    @Override void  on_update( String tag ) {
        if( tag.equals( "nome" ) && tab_index == 0 && CBData.ListaCoop.started ) CTabelas.Empresas.refresh() ;
    }

    @Override void  Clear() {
        super.Clear() ;
        on_update( "nome" ) ;
    }

    @Override String  on_xml( String tag ) {
        String s = "" ;

        if( tag.equals( "carac_jur" ) ) {
            String c = getByName(tag).getStringValue() ;

            if( c.length() == 0 ) {
                s += "<carac_jur_d/>\n" ;
            } else {
                s += _lib.xml_encode( "carac_jur_d",
                                      ((CHCampo_Combo) getByName(tag)).t.getDesign( c ) ) ;
            }
        }

        return s ;
    }

    /**
     * Valida o grupo de campos relativos a este registo.
     * @param err_list - Acumulador de erros a passar, com null
     *                   se estiver a iniciar um novo.
     * @param cp - Sufixo a acrescentar ao título do grupo.
     * @return O acumulador de erros.
     */

    CHValid_Grp validar( CHValid_Grp err_list, String cp ) {
        String titulo = "Identificação do Promotor" ;
        if( cp.length() > 0 ) titulo += cp ;

        // se err_list = null, começar novo.

        if( err_list == null ) {
            err_list = new CHValid_Grp( this, titulo );
        }

        this.extract() ;

        // co-promotor por preencher
        if( tab_index > 0 && isEmpty() ) return err_list ;

        // Validar:

        // NIF e nome dos co-promotores vêm da lista de empresas (e são validados lá)
        if( tab_index == 0 ) {
            if( getByName("nif").isEmpty() )
                err_list.add_msg( new CHValid_Msg( "nif", "NIF - %o" ) ) ;
            if( getByName("nome").isEmpty() )
                err_list.add_msg( new CHValid_Msg( "nome", "Nome - %o" ) ) ;
        }

        if( getByName("carac_jur").isEmpty() )
            err_list.add_msg( new CHValid_Msg( "carac_jur", "Natureza Jurídica - %o" ) ) ;

        // uma empresa em constituição (199) ainda não tem actividade
        if( getByName("dt_inicio_act").isEmpty() && !getByName("carac_jur").v.equals("199") )
            err_list.add_msg( new CHValid_Msg( "dt_inicio_act", "Data de início de actividade - %o" ) ) ;

        return err_list ;
    }

}
