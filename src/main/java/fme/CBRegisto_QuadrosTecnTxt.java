/*
 * Binds one free-text justification field to the technical-tables page chosen by the configured
 * extension, and requires it only when those tables hold data.
 */
package fme;

class CBRegisto_QuadrosTecnTxt extends CBRegisto {
	@Override
	public String getPagina() {
		return "QuadrosTecn";
	}

	Frame_QuadrosTecn   P_1;
	Frame_QuadrosTecn_2 P_2;
	CBRegisto_QuadrosTecnTxt() {
		tag= "TxtQuadrosTecn";
		
		// a página depende da extensão configurada
		if (CParseConfig.hconfig.get("extensao").equals("q12"))
			P_1= (Frame_QuadrosTecn) fmeFrame.Paginas.getPage("QuadrosTecn");
		else
			P_2= (Frame_QuadrosTecn_2) fmeFrame.Paginas.getPage("QuadrosTecn_2");
		// Only one page reference is looked up, so the other stays null; if that page is absent
		// the record stays unstarted with no fields.
		if (P_1==null && P_2==null) return;
		started=true;

		// The extension is read again and must pick the same branch as above, or the page
		// reference used here would be null.
		if (CParseConfig.hconfig.get("extensao").equals("q12"))
			Campos.add(new CHCampo_TextArea("texto", P_1.getJTextArea_Fundam(), this));
		else
			Campos.add(new CHCampo_TextArea("texto", P_2.getJTextArea_Fundam(), this));
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list= new CHValid_Grp(this, "Fundamentação");
		extract();

		// se existir preenchimento ao nível dos mapas, é necessário fundamentar
		String erro= "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
		// Empty text is an error only when QuadrosTecn or QuadrosTecn_Conj is both started and
		// non-empty; if both are unstarted, empty text passes.
		if (getByName("texto").isEmpty() && ((CBData.QuadrosTecn.started && !CBData.QuadrosTecn.isEmpty()) || 
				(CBData.QuadrosTecn_Conj.started && !CBData.QuadrosTecn_Conj.isEmpty()))) {
			err_list.add_msg(new CHValid_Msg("texto", "%o"));
		}
		if (!getByName("texto").isEmpty() && getByName("texto").v.length()>32000)
			err_list.add_msg(new CHValid_Msg("texto", erro));
		return err_list;
	}
}
