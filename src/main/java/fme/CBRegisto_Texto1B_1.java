package fme;

class CBRegisto_Texto1B_1 extends CBRegisto {
	@Override
	public String getPagina() {
		// The page name is the tag, so in the first constructor the tag must match a registered
		// page.
		return tag;
	}
	String titulo= "";
	Frame_Texto1B_1     P;
	int tab_index= 0;

	// versão "standard" com a indicação da tag e do título do campo
	CBRegisto_Texto1B_1(String _tag, String _titulo) {
		tag= _tag;
		P= (Frame_Texto1B_1) fmeFrame.Paginas.getPage(tag);
		// With no page, titulo stays empty and started stays false.
		if (P==null) return;
		titulo= _titulo;
		initialize();
	}
	
	// versão com a página indicada e o índice do tab
	CBRegisto_Texto1B_1(Frame_Texto1B_1 p, String _tag, String _titulo, int idx) {
		P= p;
		tag= _tag;
		tab_index= idx;
		if (P==null) return;
		titulo= _titulo;
		initialize();
	}
	
	void initialize() {
		started= true;
		Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Txt(), this));
	}
	
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		String tit= titulo;
		if (cp.length()>0) tit+= cp;
		if (err_list==null) err_list= new CHValid_Grp(this, tit);
		extract();

		String erro= "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
		// Empty text is an error only on the first tab; the length limit applies to every tab.
		if (getByName("texto").isEmpty() && tab_index==0)
			err_list.add_msg(new CHValid_Msg("texto", "%o"));
		if (!getByName("texto").isEmpty() && getByName("texto").v.length()>32000)
			err_list.add_msg(new CHValid_Msg("texto", erro));

		return err_list;
	}
	
	// versão condicionada a existir algo no modelo de negócio (investimentos dos 50)
	CHValid_Grp validar_qinv(CHValid_Grp err_list, String cp) {
		String tit= titulo;
		if (cp.length()>0) tit+= cp;
		if (err_list==null) err_list= new CHValid_Grp(this, tit);
		extract();

		// verificar se no modelo de negócio existe algum investimento com classe começada por 50
		boolean existe= false;
		// Stops at the first row whose class starts with "50": "5012" matches, "0501" does not.
		for( int i=0; i<CBData.QInv.dados.size(); ++i )
		{	String desp= CBData.QInv.getColValue( "classe", i );
			if( desp.length()>0 && desp.startsWith("50") ) {
				existe= true;
				break;
			}
		}
		// With no such row nothing is checked, not even the length limit; tab_index is ignored
		// here.
		if( existe ) {
			String erro= "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
			if (getByName("texto").isEmpty())
				err_list.add_msg(new CHValid_Msg("texto", "%o"));
			if (!getByName("texto").isEmpty() && getByName("texto").v.length()>32000)
				err_list.add_msg(new CHValid_Msg("texto", erro));
		}
			
		return err_list;
	}
}
