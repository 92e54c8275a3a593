/*
 * Binds one text area on the page named by the tag and requires it to be filled with at most 32000
 * characters.
 */
package fme;

class CBRegisto_Texto1B_2 extends CBRegisto {
	@Override
	public String getPagina() {
		return tag;
	}
	String titulo= "";
	CBRegisto_Texto1B_2(String _tag, String _titulo) {
		tag= _tag;
		titulo= _titulo;
		Frame_Texto1B_2 P= (Frame_Texto1B_2) fmeFrame.Paginas.getPage(tag);
		// With no page under this tag, the record stays unstarted and has no fields.
		if (P==null) return;
		started=true;

		Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Txt(), this));
	}	
	
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list= new CHValid_Grp(this, titulo);
		extract();

		String erro= "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
		if (getByName("texto").isEmpty())
			err_list.add_msg(new CHValid_Msg("texto", "%o"));
		// The length is tested only for non-empty text, so at most one of the two messages is
		// added.
		if (!getByName("texto").isEmpty() && getByName("texto").v.length()>32000)
			err_list.add_msg(new CHValid_Msg("texto", erro));
		return err_list;
	}
}
