/*
 * Keeps a code/description list of companies for combo boxes, with the promoter as code 0 followed
 * by each cooperating entity in ListaCoop that has an n_ordem. refresh rebuilds the list and then
 * reloads the company combos of QInv and QuadrosTecn, each with a blank item first, but only when
 * that table is started and its combo exists. The populate overrides record the last combo in j.
 */
package fme;

import javax.swing.JComboBox;

class CEmpresas extends CTabela {
	CEmpresas() {
		name = "Empresas";
		cCol = 0; 
		dCol = 1;
		// Until refresh runs, the list holds a single blank entry.
		String[] d = new String[2];
		d[0] = "";
		d[1] = "";
		data_table.add(d);
		j = null;
	}
	
	JComboBox j;
	
	public boolean _populateComboBox(JComboBox cbo, int cCol) {
		j = cbo;
		// Column 0 is passed whatever cCol is given.
		return super._populateComboBox(cbo, 0);
	}
	public boolean _populateComboBox(JComboBox cbo) {
		j = cbo ;
		return super._populateComboBox(cbo);
	}
	
	void refresh() {
		data_table.clear();
		
		String[] d = new String[2];
		String[] item;
		d[0] = "";
		d[1] = "";
		int i;
		for (i = 0; i < CBData.ListaCoop.dados.size(); i++) {
			String n_empresa = CBData.ListaCoop.getColValue("n_ordem", i);
			// Rows without an n_ordem are skipped; a row with n_ordem "3" and nome "X" becomes
			// {"3", "3 - X"}.
			if (n_empresa.length() > 0) {
				d = new String[2];
				d[0] = n_empresa;
				d[1] = CBData.ListaCoop.getColValue("n_ordem", i) + " - " + CBData.ListaCoop.getColValue("nome", i);
				data_table.add(d);
			}	
		}
		// the promoter itself is always the first entry
		d = new String[2];
		// Inserting at index 0 after the loop puts the promoter first, so two co-op rows give
		// three entries and four combo items, counting the blank.
		d[0] = "0";
		d[1] = "0 - " + CBData.Promotor.getByName("nome").v;
		data_table.insertElementAt(d, 0);
		
		
		if ((CBData.QInv.started)&&(CBData.QInv.cboEmpresas != null)) {
			CBData.QInv.cboEmpresas.removeAllItems();
			CBData.QInv.cboEmpresas.addItem("");
			for (i = 0; i < data_table.size(); i++) {
				item = (String[])data_table.elementAt(i);
				CBData.QInv.cboEmpresas.addItem(item[1]);
			}
		}
		if ((CBData.QuadrosTecn.started)&&(CBData.QuadrosTecn.cboEmpresas != null)) {
			CBData.QuadrosTecn.cboEmpresas.removeAllItems();
			CBData.QuadrosTecn.cboEmpresas.addItem("");
			for (i = 0; i < data_table.size(); i++) {
				item = (String[])data_table.elementAt(i);
				CBData.QuadrosTecn.cboEmpresas.addItem(item[1]);
			}
		}
		
	}
	
}
