package fme;

/** Célula em falta ('R', obrigatória) ou a mais ('N', não preenche) num quadro */
class TabError {
	int row, col;
	char tipo;
	String col_name;

	TabError(int _row, int _col, char _tipo, String _col_name) {
		row= _row;
		col= _col;
		tipo= _tipo;
		col_name= _col_name.replaceAll("<[^>]*>", " ").trim();
	}

	String msg(String fmtR) {
		return msg(fmtR, fmtR);
	}

	String msg(String fmtR, String fmtN) {
		String s= tipo=='N' ? fmtN : fmtR;
		return s.replace("%L", "" + (row+1)).replace("%T", col_name);
	}
}
