/*
 * Builds a check-box table on the Proj_1 page with one row per entry of the TipoProj lookup table,
 * holding its id, its description and a select flag. The constructor sizes the scroll pane to the
 * row count, shifts the panels below by the same amount and then fills the rows in lookup order.
 * after_open drops rows whose id no longer resolves in the lookup, and validar reports an error
 * when no row is ticked.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

class CBTabela_Tipologia extends CBTabela {
	
	public String getPagina() { return "Proj_1"; }
	
	Frame_Proj_1 P = (Frame_Proj_1)fmeFrame.Paginas.getPage("Proj_1");
	
	CBTabela_Tipologia() {
		
		// Without the Proj_1 page the constructor stops here, so started stays false and no
		// columns are defined.
		if (P == null) return;
		started = true;
		
		tag = "Tipologia";
		force_xml = true;
		
		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("tipologia", "Tipologia (id)", true, false, false, null); 
		cols[1] = new CHTabColModel("tipologia_d","Tipologia",true, false, true, null);
		cols[2] = new CHTabColModel("select","",true, true, true, null);
		cols[2].is_check = true;
		
		// grow the table to fit all rows and shift the panels below it
		int n = CTabelas.TipoProj.data_table.size();
		init_dados(n);
		Rectangle r = P.getJScrollPane_Tipologia().getBounds();
		// Each row takes 18 px plus a 4 px margin; with 5 rows and a 60 px pane, the pane becomes
		// 94 px and dif is 34, so the Projecto panel grows by 34 and each panel beneath it moves
		// down 34.
		int dif = n * 18 - r.height + 4;
		r.height = n * 18 + 4;
		P.getJScrollPane_Tipologia().setBounds(r);
		r = P.getJPanel_Projecto().getBounds();
		r.height += dif;
		P.getJPanel_Projecto().setBounds(r);
		r = P.getJPanel_Fundam().getBounds();
		r.y += dif;
		P.getJPanel_Fundam().setBounds(r);
		r = P.getJPanel_Calendar().getBounds();
		r.y += dif;
		P.getJPanel_Calendar().setBounds(r);
		r = P.getJPanel_Responsavel().getBounds();
		r.y += dif;
		P.getJPanel_Responsavel().setBounds(r);
		r = P.getJPanel_CAE().getBounds();
		r.y += dif;
		P.getJPanel_CAE().setBounds(r);
		Dimension d = P.getSize();
		d.height += dif;
		P.h = d.height;
		P.setSize(P.getSize());
		// The preferred size carries the grown height, so a container that reads it sees the
		// taller page.
		P.setPreferredSize(d);
		P.repaint();
		
		init_handler(P.getJTable_Tipologia());
		P.getJTable_Tipologia().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_Tipologia().getWidth() - 2;
		keyCol = 0;
		
		
		String[] item = { "", "" };
		
		// Row i takes the id and description of lookup entry i; the select column keeps whatever
		// init_dados put there.
		for (int i = 0; i < CTabelas.TipoProj.data_table.size(); i++) {
			item = (String[])CTabelas.TipoProj.data_table.elementAt(i);
			dados.elementAt(i)[0] = item[0];
            dados.elementAt(i)[1] = item[1];
		}
		
		handler.set_col_text(1, 0.90, null);
		handler.set_col_check(2, 0.10);
		
	}
	
	
	void on_update(String colname, int nRow, String v) {
		
	}
	
	// remove rows whose tipologia no longer exists in the lookup table
	void after_open() {
		// Deleting shifts later rows, so the inner loop breaks and restarts from row 0; the outer
		// loop ends only after a full pass deletes nothing and i reaches the size.
		int i = 0;
		while (i < dados.size()) {
			for (i = 0; i < dados.size(); i++) {
                String tipologia = getColValue("tipologia",i);
                if (CTabelas.TipoProj.lookup(0, tipologia, 1) == null) {
                	del_row_at(i);
                	break;
                }
            }
		}
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Tipologia");
		int i = 0;
		boolean selected = false;
		while (i < dados.size()) {
        	// A row counts as ticked only when its select value is exactly "1", and the scan stops
        	// at the first one.
        	if (getColValue("select",i).equals("1")) {
            	selected = true;
            	break;
            }
            i++;
        }
        // With no ticked row, one message is added to the group, which is created here when none
        // was passed in.
        if (!selected) err_list.add_msg(new CHValid_Msg("q_invest", "Tipologia - %o"));
        return err_list;
	}
	
}
