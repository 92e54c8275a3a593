/*
 * Wraps the cooperation-justification page as one free-text field and checks its length. If the
 * page is not registered, the constructor returns before started is set and before the field is
 * added.
 */
package fme;

class CBRegisto_Coop extends CBRegisto {
    Frame_ListaCoop P ;

    @Override
    public String getPagina() { return "ListaCoop" ;} ;

    CBRegisto_Coop() {
        tag = "Coop" ;
        P = (Frame_ListaCoop)fmeFrame.Paginas.getPage("ListaCoop") ;
        if( P == null ) return ;

        started = true ;

        Campos.add( new CHCampo_TextArea("fundamento", P.getJTextArea_Fundam(), this ) ) ;
    }
        
    /**
     * Empty text passes; only text longer than 32000 characters adds a message, checked after
     * extract() has copied the text area into the field.
     */
    CHValid_Grp validar( CHValid_Grp err_list ) {
        // se err_list = null, começar novo.
        if( err_list == null ) 
                err_list = new CHValid_Grp( this, 
                                            "Factores que induziram a opção pela modalidade de cooperação" 
                                            ) ;
        this.extract() ;

        // Validar:
        String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres." ;
        
        if( !getByName("fundamento").isEmpty() ) {
            if( getByName("fundamento").v.length() > 32000 ) {
                err_list.add_msg( new CHValid_Msg( "fundamento", erro ) ) ; }
        }

        return err_list ;
    }

    /**
     * There is only one field, so there is no dependent widget to update.
     */
    @Override void  on_update( String tag ) {}
}
