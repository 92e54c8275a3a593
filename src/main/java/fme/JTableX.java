package fme;

import javax.swing.JTable;

/** Tabela simples (lista de cooperantes) */
class JTableX extends JTable {
	private static final long serialVersionUID = 1L;

	public JTableX() {
		super();
	}
}
