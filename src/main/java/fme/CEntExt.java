/*
 * Builds the code table of external entities from CBData.EntExt. refresh turns each non-empty row
 * that has an order number into [n_ordem, "n - design"]. It then refills the Equipa Coordenadora
 * combo with a blank first item followed by those labels. Both populate overloads remember the
 * last combo they filled.
 */
package fme;

import javax.swing.JComboBox;

class CEntExt extends CTabela {
	CEntExt() {
		name = "EntExt";
		cCol = 0; 
		dCol = 1;
		String[] d = new String[2];
		// Until refresh runs, the only row is blank, so a combo filled from the table offers just
		// an empty choice.
		d[0] = "";
		d[1] = "";
		data_table.add(d);
		j = null;
	}
	
	JComboBox j;
	
	public boolean _populateComboBox(JComboBox cbo, int cCol) {
		j = cbo;
		// The column argument is ignored, and column 0 is always used.
		return super._populateComboBox(cbo, 0);
	}
	public boolean _populateComboBox(JComboBox cbo) {
		j = cbo ;
		return super._populateComboBox(cbo);
	}
	
	// entidades externas do quadro (CBData.EntExt): [n_ordem, "n - designação"]
	void refresh() {
		
		data_table.clear();
		
		String[] d;
		String[] item;
		int i;
		if (CBData.EntExt != null && CBData.EntExt.started) {
			for (i = 0; i < CBData.EntExt.dados.size(); i++) {
				String n_ordem = CBData.EntExt.getColValue("n_ordem", i);
				if (n_ordem.length() > 0 && !CBData.EntExt.isRowEmpty(i)) {
					d = new String[2];
					d[0] = n_ordem;
					d[1] = n_ordem + " - " + CBData.EntExt.getColValue("design", i);
					data_table.add(d);
				}	
			}
		}
		
		// lista de escolha da entidade na Equipa Coordenadora
		if ((CBData.EquipaCoord != null)&&(CBData.EquipaCoord.started)&&(CBData.EquipaCoord.cboEntExt != null)) {
			CBData.EquipaCoord.cboEntExt.removeAllItems();
			CBData.EquipaCoord.cboEntExt.addItem("");
			for (i = 0; i < data_table.size(); i++) {
				item = (String[])data_table.elementAt(i);
				CBData.EquipaCoord.cboEntExt.addItem(item[1]);
			}
		}
			
	}
	
}
