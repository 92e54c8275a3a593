/*
 * Serves a CBTabela's rows (t.dados, one String per column) to its JTable and configures how its
 * columns look and edit. init binds the model and hides invisible columns from the view only, so
 * model indices still follow t.cols. Edits pass through setValueAt, which validates, stores and
 * then calls t.on_update. The set_col helpers use coluna to map a model index to its view column
 * and size it as a fraction of width.
 */
package fme;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/** Controlador de um quadro: liga a JTable aos dados de um CBTabela */
class CHTabela extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	CBTabela t;
	JTable j;
	int width;

	void init(CBTabela _t, JTable _j) {
		t= _t;
		j= _j;
		// Widths in set_col are fractions of this value, e.g. 0.06 of 500 px gives a preferred
		// width of 30; callers may change width before calling the set_col helpers.
		width= j.getWidth();
		j.setModel(this);
		j.getTableHeader().setReorderingAllowed(false);
		j.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// cabeçalhos com várias linhas (<br>): o BasicTableHeaderUI só mede a 1.ª coluna com o renderer por omissão
		for (int c=0; c<j.getColumnCount(); c++) j.getColumnModel().getColumn(c).setHeaderRenderer(j.getTableHeader().getDefaultRenderer());
		// Removes from the last column back, so view indices not yet visited stay aligned with
		// model indices; removeColumn hides the column but leaves it in the model.
		for (int c=t.cols.length-1; c>=0; c--)
			if (!t.cols[c].visible) j.removeColumn(j.getColumnModel().getColumn(c));
	}

	public int getRowCount() { return t.dados.size(); }
	public int getColumnCount() { return t.cols.length; }

	public String getColumnName(int c) {
		String s= t.cols[c].col_name;
		// Names containing '<', such as "<br>", are wrapped in HTML so the header renders them.
		return s.indexOf('<')<0 ? s : "<html><center>" + s + "</center></html>";
	}

	public Class getColumnClass(int c) {
		return t.cols[c].is_check ? Boolean.class : String.class;
	}

	public boolean isCellEditable(int r, int c) {
		return t.cols[c].editable;
	}

	CFType vld(int r, int c) {
		return t.cols[c].vld;
	}

	public Object getValueAt(int r, int c) {
		String s= t.dados.elementAt(r)[c];
		// Check columns store "1" for ticked and anything else for unticked; setValueAt writes ""
		// when unticked.
		return t.cols[c].is_check ? Boolean.valueOf(s.equals("1")) : s;
	}

	public void setValueAt(Object o, int r, int c) {
		String s= o instanceof Boolean ? (((Boolean) o) ? "1" : "") : (o==null ? "" : o.toString());
		CFType f= vld(r, c);
		if (f!=null) {
			String n= f.validar(s);
			// An invalid value is reported and the cell keeps its old content.
			if (n==null) {
				CHCampo.erro("Valor inválido: \"" + s + "\"\nFormato esperado: " + f.nome);
				return;
			}
			s= n;
		}
		// Unchanged values return here, so on_update only runs on real changes.
		if (s.equals(t.dados.elementAt(r)[c])) return;
		t.dados.elementAt(r)[c]= s;
		// on_update may set other cells of the row, so the whole table is repainted afterwards.
		t.on_update(t.cols[c].col_tag, r, s);
		j.repaint();
	}

	TableColumn coluna(int c) {
		for (int i=0; i<j.getColumnCount(); i++)
			if (j.getColumnModel().getColumn(i).getModelIndex()==c) return j.getColumnModel().getColumn(i);
		// A detached column keeps callers on hidden columns working: settings applied to it never
		// reach the view.
		return new TableColumn(c);		// coluna escondida
	}

	void set_col(int c, double w, String align) {
		TableColumn tc= coluna(c);
		tc.setPreferredWidth((int) (w*width));
		// Check columns keep the table's Boolean renderer, so no alignment renderer is set.
		if (align==null || t.cols[c].is_check) return;
		DefaultTableCellRenderer r= new DefaultTableCellRenderer();
		r.setHorizontalAlignment(align.equals("R") ? SwingConstants.RIGHT : SwingConstants.CENTER);
		tc.setCellRenderer(r);
	}

	void set_col_text(int c, double w, String align) {
		set_col(c, w, align);
		DefaultCellEditor e= new DefaultCellEditor(new JTextField());
		e.setClickCountToStart(1);
		coluna(c).setCellEditor(e);
	}

	void set_col_check(int c, double w) {
		set_col(c, w, null);
	}

	SteppedComboBox set_col_comboS(int c, double w, String align, CTabela tab, int dcol, int popup) {
		SteppedComboBox cb= new SteppedComboBox();
		tab._populateComboBox(cb, dcol);
		return set_col_combo(c, w, align, cb, popup);
	}

	SteppedComboBox set_col_comboD(int c, double w, String align, CTabela tab, int dcol, int popup) {
		return set_col_comboS(c, w, align, tab, dcol, popup);
	}

	// listas filtradas por linha (freguesias do concelho, estabelecimentos da empresa)
	SteppedComboBox set_col_comboF(int c, double w, String align, CTabela tab, int dcol, int popup) {
		SteppedComboBox cb= set_col_combo(c, w, align, new SteppedComboBox(), popup);
		coluna(c).setCellEditor(new FreguesiaCellEditor(cb));	// lista preenchida ao editar cada linha
		return cb;
	}

	SteppedComboBox set_col_comboFD(int c, double w, String align, CTabela tab, int dcol, int popup) {
		return set_col_comboF(c, w, align, tab, dcol, popup);
	}

	SteppedComboBox set_col_comboL(int c, double w, String align, String[] items, int dcol, int popup) {
		SteppedComboBox cb= new SteppedComboBox();
		for (int i=0; i<items.length; i++) cb.addItem(items[i]);
		return set_col_combo(c, w, align, cb, popup);
	}

	/**
	 * Single-click editing with the table's font; popup is the width passed to the drop-down list.
	 */
	SteppedComboBox set_col_combo(int c, double w, String align, SteppedComboBox cb, int popup) {
		set_col(c, w, align);
		cb.setPopupWidth(popup);
		cb.setFont(j.getFont());
		DefaultCellEditor e= new DefaultCellEditor(cb);
		e.setClickCountToStart(1);
		coluna(c).setCellEditor(e);
		return cb;
	}

	void repaint_col_names() {
		for (int i=0; i<j.getColumnCount(); i++) {
			TableColumn tc= j.getColumnModel().getColumn(i);
			tc.setHeaderValue(getColumnName(tc.getModelIndex()));
		}
		j.getTableHeader().repaint();
	}

	void stop_editing() {
		// Commits the value being typed, so it reaches setValueAt before the data is read.
		if (j!=null && j.isEditing()) j.getCellEditor().stopCellEditing();
	}
}
