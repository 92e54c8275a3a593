/*
 * Keeps the code/description list of filled PME rows for combo boxes. refresh rebuilds it from
 * CBData.PME and reloads QInv's PME combo.
 */
package fme;

import javax.swing.JComboBox;

class CPME extends CTabela {
	CPME() {
		name = "PME";
		cCol = 0; 
		dCol = 1;
		String[] d = new String[2];
		d[0] = "";
		d[1] = "";
		data_table.add(d);
		j = null;
	}
	
	JComboBox j;
	
	public boolean _populateComboBox(JComboBox cbo, int cCol) {
		j = cbo;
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
		for (i = 0; i < CBData.PME.dados.size(); i++) {
			String n_ordem = CBData.PME.getColValue("n_ordem", i);
			// A row is kept only when it has an n_ordem and isRowEmpty reports it as not empty; it
			// shows as "n_ordem - design".
			if (n_ordem.length() > 0 && !CBData.PME.isRowEmpty(i)) {	// só as PME preenchidas
				d = new String[2];
				d[0] = n_ordem;
				d[1] = n_ordem + " - " + CBData.PME.getColValue("design", i);
				if (i >= data_table.size()) data_table.add(d);
				else {
					((String[])data_table.elementAt(i))[0] = d[0];
					((String[])data_table.elementAt(i))[1] = d[1];	
				}
			}	
		}
		
		if ((CBData.QInv.started)&&(CBData.QInv.cboPME != null)) {
			CBData.QInv.cboPME.removeAllItems();
			// The blank first item shifts each entry down one, so list entry k sits at combo index
			// k+1.
			CBData.QInv.cboPME.addItem("");
			for (i = 0; i < data_table.size(); i++) {
				item = (String[])data_table.elementAt(i);
				CBData.QInv.cboPME.addItem(item[1]);
			}
		}
			
	}
	
}
