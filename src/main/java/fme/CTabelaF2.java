package fme;

/** Segunda vista filtrada (ConcelhosF2, por distrito): o mesmo que CTabelaF1. */
class CTabelaF2 extends CTabelaF1 {
	CTabelaF2(String name, CTabela base) {
		super(name, base);
	}
}
