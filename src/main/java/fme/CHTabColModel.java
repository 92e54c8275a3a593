package fme;

/** Coluna de um quadro */
class CHTabColModel {
	String col_tag;
	String col_name;
	boolean xml_enabled;		// escrita/lida no ficheiro
	boolean editable;
	boolean visible;
	CFType vld;
	boolean disable_row_calc= false;	// fora das somas das linhas de totais
	boolean is_check= false;			// caixa de verificação ("1" / "")

	CHTabColModel(String tag, String name, boolean _xml_enabled, boolean _editable, boolean _visible, CFType _vld) {
		col_tag= tag;
		col_name= name;
		xml_enabled= _xml_enabled;
		editable= _editable;
		visible= _visible;
		vld= _vld;
	}
}
