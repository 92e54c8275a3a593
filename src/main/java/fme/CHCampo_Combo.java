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
		a_escrever= true;
		t._populateComboBox(c);
		a_escrever= false;
		c.addActionListener(e -> alterado());
	}

	String ler() {
		int i= c.getSelectedIndex();
		return i<=0 ? "" : t.getColFromIndex(i, t.cCol);
	}

	void mostrar(String s) {
		c.setSelectedIndex(t.getIndexFromCode(s)+1);
	}
}
