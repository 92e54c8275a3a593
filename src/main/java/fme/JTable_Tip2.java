package fme;

/** Variante de JTable_Tip (equipa coordenadora): mesmo comportamento */
class JTable_Tip2 extends JTable_Tip {
	private static final long serialVersionUID = 1L;

	public JTable_Tip2(int n, int width) {
		super(n, width);
	}
}
