package fme;

/**
 * Vista filtrada de uma tabela base: data_table fica com as linhas da base
 * cuja coluna col é igual ao valor do filtro. O filtro relê sempre a base,
 * porque algumas tabelas (Estabs) mudam durante a execução.
 */
class CTabelaF1 extends CTabela {
	CTabela base;

	CTabelaF1(String name, CTabela base) {
		this.name = name;
		this.base = base;
		cCol = base.cCol;
		dCol = base.dCol;
		clear_filter();
		CTabelas.registar(this);
	}

	// só as linhas da base com a coluna col igual a v
	void set_filter(int col, String v) {
		data_table.clear();
		if (v == null) return;
		for (int i = 0; i < base.data_table.size(); i++) {
			String[] row = (String[])base.data_table.elementAt(i);
			if (col < row.length && v.equals(row[col])) data_table.add(row);
		}
	}

	// todas as linhas da base
	void clear_filter() {
		data_table.clear();
		data_table.addAll(base.data_table);
	}
}
