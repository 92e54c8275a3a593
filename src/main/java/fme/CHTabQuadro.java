package fme;

/** Quadro de linhas fixas: linhas não editáveis, linhas de totais e tipos por linha */
class CHTabQuadro extends CHTabela {
	private static final long serialVersionUID = 1L;
	boolean[] row_editable;
	String[] row_autocalc;		// "$soma(+3,+4,-8)": soma das linhas indicadas
	CFType[] row_vld;

	void start_rows() {
		int n= t.dados.size();
		row_editable= new boolean[n];
		row_autocalc= new String[n];
		row_vld= new CFType[n];
		java.util.Arrays.fill(row_editable, true);
	}

	public boolean isCellEditable(int r, int c) {
		return super.isCellEditable(r, c) && (r>=row_editable.length || row_editable[r]);
	}

	CFType vld(int r, int c) {
		return r<row_vld.length && row_vld[r]!=null ? row_vld[r] : super.vld(r, c);
	}
}
