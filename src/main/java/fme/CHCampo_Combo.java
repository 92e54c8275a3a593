package fme;

import javax.swing.JComboBox;

/** Lista de escolha ligada a uma tabela: mostra a designação, guarda o código */
class CHCampo_Combo extends CHCampo {
	JComboBox c;
	CTabela t;

	CHCampo_Combo(String _tag, String tabela, JComboBox _c, CBRegisto _owner) {
		super(_tag, _owner);
		c= _c;
		t= CTabelas.get(tabela);
		clear();
		c.addActionListener(e -> alterado());
	}

	// sem valor, a lista é toda: as vistas filtradas guardam o filtro da última escolha
	void clear() {
		a_escrever= true;
		if (t instanceof CTabelaF1) ((CTabelaF1) t).clear_filter();
		t._populateComboBox(c);
		a_escrever= false;
		super.clear();
	}

	// pela designação na tabela base: as vistas filtradas são partilhadas por várias listas
	String ler() {
		String d= c.getSelectedIndex()<=0 ? null : base().lookup(t.dCol, (String) c.getSelectedItem(), t.cCol);
		return d==null ? "" : d;
	}

	void mostrar(String s) {
		c.setSelectedItem(base().getDesign(s));
		if (c.getSelectedIndex()<0 || s.length()==0) c.setSelectedIndex(0);
	}

	CTabela base() {
		return t instanceof CTabelaF1 ? ((CTabelaF1) t).base : t;
	}
}
