package fme;

class CBRegisto_Consultora extends CBRegisto
{
    Frame_IdProm_1 P01 ;

    @Override
    public String getPagina() { return "IdProm_1" ;} ;

    int tab_index = 0 ;

    CBRegisto_Consultora() {
        P01 = (Frame_IdProm_1) fmeFrame.Paginas.getPage( "IdProm_1" ) ;
        if( P01 == null ) return ;
        initialize() ;
    }

    CBRegisto_Consultora( Frame_IdProm_1 frame, int idx ) {
        P01 = frame ;
        tab_index = idx ;
        initialize() ;
    }

    void initialize() {
        tag = "Consultora" ;
        started = true ;

        P01.cbd_consultora = this ;

        Campos.add( new CHCampo_Text ( "nome",
                                       P01.getJTextField_ConsNome(),
                                       null ) ) ;

        Campos.add( new CHCampo_Text ( "nif",
                                       P01.getJTextField_ConsNIF(),
                                       CFLib.VLD_NIF ) ) ;

        Campos.add( new CHCampo_Text ( "contacto",
                                       P01.getJTextField_ConsContacto(),
                                       null ) ) ;

        Campos.add( new CHCampo_Text ( "telefone",
                                       P01.getJTextField_ConsTelefone(),
                                       null ) ) ;

        Campos.add( new CHCampo_Text ( "email",
                                       P01.getJTextField_ConsEmail(),
                                       CFLib.VLD_EMAIL ) ) ;
    }

    /**
     * Valida o grupo de campos relativos a este registo.
     * A entidade consultora é facultativa: só se valida quando indicada.
     * @param err_list - Acumulador de erros a passar, com null
     *                   se estiver a iniciar um novo.
     * @param cp - Sufixo a acrescentar ao título do grupo.
     * @return O acumulador de erros.
     */

    CHValid_Grp validar( CHValid_Grp err_list, String cp ) {
        String titulo = "Entidade Consultora" ;
        if( cp.length() > 0 ) titulo += cp ;

        // se err_list = null, começar novo.

        if( err_list == null ) {
            err_list = new CHValid_Grp( this, titulo );
        }

        this.extract() ;

        if( isEmpty() ) return err_list ;

        // Validar:

        if( getByName("nome").isEmpty() )
            err_list.add_msg( new CHValid_Msg( "nome", "Nome - %o" ) ) ;
        if( getByName("nif").isEmpty() )
            err_list.add_msg( new CHValid_Msg( "nif", "NIF - %o" ) ) ;

        return err_list ;
    }

}
