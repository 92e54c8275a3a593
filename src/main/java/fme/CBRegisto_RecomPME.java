/*
 * Wraps a one-option "visto" checkbox on an IdProm_3 page and stores itself on that page; both
 * constructors end in initialize, which needs a non-null page.
 */
package fme;

class CBRegisto_RecomPME extends CBRegisto {
	@Override
	public String getPagina() {
		return "IdProm_3";
	}
	Frame_IdProm_3      P;
	int tab_index= 0;
	CBRegisto_RecomPME() {
		P= (Frame_IdProm_3) fmeFrame.Paginas.getPage("IdProm_3");
		if (P==null) return;
		initialize();
	}
	/**
	 * Takes the page and a tab index from the caller; a nonzero index turns off the required check
	 * in validar.
	 */
	CBRegisto_RecomPME(Frame_IdProm_3 p, int idx) {
		P= p;
		tab_index= idx;
		initialize();
	}
	
	void initialize() {
		// a página guarda a referência para este registo
		P.cbd_recom_pme= this;

		tag= "RecomPME";

		started=true;
		String opt_v[]= { "1" };
		CHCampo_Opt opt= new CHCampo_Opt("visto", opt_v, this);
		opt.addComponent(P.getJCheckBox_RecomPME());
		opt.dummy= P.jCheckBox_RecomPMEClear;
		Campos.add( opt );
	}

	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		String titulo= "Nos termos da Recomendação da Comissão Europeia...";
		if (cp.length()>0) titulo+= cp;
		if (err_list==null) err_list= new CHValid_Grp(this, titulo);

		// Reads through the record stored on the page, which is the last one initialized for it.
		P.cbd_recom_pme.extract();
		if (P.cbd_recom_pme.getByName("visto").isEmpty() && tab_index==0) {
			err_list.add_msg(new CHValid_Msg("visto", "%o"));
		}

		return err_list;
	}
}
