package fme;

import java.util.Vector;

/** Quadro de dados: linhas de String[] com as colunas de cols */
abstract class CBTabela extends XMLDataHandler implements CBData_Comum {
	boolean force_xml= false;		// escrever todas as linhas, mesmo as vazias
	CHTabColModel[] cols;
	Vector<String[]> dados= new Vector<String[]>();
	int keyCol= -1;					// >=0: linhas fixas, identificadas por esta coluna
	CHTabela handler;
	GroupableTableHeaderUI ui;
	int n_linhas= 0;				// linhas iniciais
	int xml_row= -1;				// linha a ler do ficheiro

	public abstract String getPagina();

	public void on_external_update(String tag) {
	}

	void init_dados(int n) {
		n_linhas= n;
		dados= new Vector<String[]>();
		for (int i=0; i<n; i++) dados.add(nova_linha());
	}

	/**
	 * Cells start as "" and never null, which the trim() and length() calls rely on.
	 */
	String[] nova_linha() {
		String[] l= new String[cols.length];
		java.util.Arrays.fill(l, "");
		return l;
	}

	void init_handler(javax.swing.JTable j) {
		init_handler(new CHTabela(), j);
	}

	void init_handler(CHTabela h, javax.swing.JTable j) {
		handler= h;
		h.init(this, j);
	}

	int getColIndex(String name) {
		for (int c=0; c<cols.length; c++) if (cols[c].col_tag.equals(name)) return c;
		return -1;
	}

	String getColValue(String name, int row) {
		int c= getColIndex(name);
		return c<0 || row<0 || row>=dados.size() ? "" : dados.elementAt(row)[c];
	}

	void setColValue(String name, int row, String v) {
		int c= getColIndex(name);
		if (c>=0 && row>=0 && row<dados.size()) dados.elementAt(row)[c]= v==null ? "" : v;
	}

	/** linha sem nada nas colunas editáveis */
	boolean isRowEmpty(int row) {
		for (int c=0; c<cols.length; c++)
			if (cols[c].editable && dados.elementAt(row)[c].trim().length()>0) return false;
		return true;
	}

	boolean isEmpty() {
		// Commits the cell being edited, so its value is included in the check.
		if (handler!=null) handler.stop_editing();
		for (int i=0; i<dados.size(); i++) if (!isRowEmpty(i)) return false;
		return true;
	}

	boolean isUnique(String col) {
		java.util.HashSet<String> vistos= new java.util.HashSet<String>();
		for (int i=0; i<dados.size(); i++) {
			String v= getColValue(col, i);
			// Empty values never count as duplicates.
			if (v.length()>0 && !vistos.add(v)) return false;
		}
		return true;
	}

	/** mask: por coluna, 'R' obrigatória, 'N' não preenche, outro carácter sem regra */
	TabError[] isIncompletAll(int row, String mask) {
		if (isRowEmpty(row)) return null;			// as linhas vazias não contam
		Vector<TabError> e= new Vector<TabError>();
		for (int c=0; c<cols.length && c<mask.length(); c++) {
			boolean vazio= dados.elementAt(row)[c].trim().length()==0;
			char m= mask.charAt(c);
			if ((m=='R' && vazio) || (m=='N' && !vazio)) e.add(new TabError(row, c, m, cols[c].col_name));
		}
		return e.size()==0 ? null : e.toArray(new TabError[0]);
	}

	TabError isIncomplet(int row, String mask) {
		TabError[] e= isIncompletAll(row, mask);
		return e==null ? null : e[0];
	}

	/** primeira falta nas linhas preenchidas */
	TabError isIncomplet(String mask) {
		for (int i=0; i<dados.size(); i++) {
			TabError e= isIncomplet(i, mask);
			if (e!=null) return e;
		}
		return null;
	}

	double getSum(String col) {
		double s= 0;
		for (int i=0; i<dados.size(); i++) s+= _lib.to_double(getColValue(col, i));
		return s;
	}

	/** soma das linhas datadas (coluna aaaa-mm) no ano indicado */
	double getSum(String col, String ano) {
		int d= -1;
		// The last column validated as VLD_ANO_MES holds the date. Without one the sum is 0, and
		// "2009-03" counts for ano "2009".
		for (int c=0; c<cols.length; c++) if (cols[c].vld==CFLib.VLD_ANO_MES) d= c;
		double s= 0;
		for (int i=0; d>=0 && i<dados.size(); i++)
			if (dados.elementAt(i)[d].startsWith(ano+"-")) s+= _lib.to_double(getColValue(col, i));
		return s;
	}

	/** o número de cada linha é a sua posição; as linhas vazias do fim ficam sem número */
	void numerar(int col) {
		int n= dados.size();
		while (n>0 && isRowEmpty(n-1)) n--;
		for (int i=0; i<dados.size(); i++) dados.elementAt(i)[col]= i<n ? Integer.toString(i+1) : "";
	}

	/** linhas de totais dos quadros de linhas fixas */
	void autocalc() {
		if (!(handler instanceof CHTabQuadro)) return;
		String[] f= ((CHTabQuadro) handler).row_autocalc;
		// Three passes, so totals built from other totals settle whatever their row order (for
		// example a grand total over two subtotals).
		for (int passo=0; passo<3; passo++)
			for (int r=0; r<f.length; r++) {
				if (f[r]==null) continue;
				// "$soma(+2,+3,-5)" keeps only digits, commas and signs, giving "+2", "+3", "-5",
				// so row r becomes row2 + row3 - row5.
				String[] termos= f[r].replaceAll("[^0-9,+-]", "").split(",");
				for (int c=0; c<cols.length; c++) {
					if (!cols[c].editable || cols[c].disable_row_calc || c==keyCol) continue;
					double s= 0;
					boolean algum= false;
					for (int k=0; k<termos.length; k++) {
						// Terms are row indices, and the sign picks add or subtract.
						String v= dados.elementAt(Math.abs(Integer.parseInt(termos[k])))[c];
						algum|= v.length()>0;
						s+= (termos[k].startsWith("-") ? -1 : 1) * _lib.to_double(v);
					}
					// Stays empty when every term is empty, so untouched totals do not show 0.
					dados.elementAt(r)[c]= algum ? _lib.to_string(_lib.round(s)) : "";
				}
			}
	}

	void del_row_at(int n) {
		dados.removeElementAt(n);
		if (handler!=null) handler.fireTableDataChanged();
	}

	/** limpa os dados; nos quadros de linhas fixas mantém as colunas não editáveis */
	public void Clear() {
		if (handler!=null) handler.stop_editing();
		xml_row= -1;
		for (int i=0; i<dados.size(); i++)
			for (int c=0; c<cols.length; c++)
				if (keyCol<0 || cols[c].editable) dados.elementAt(i)[c]= "";
		if (handler!=null) handler.fireTableDataChanged();
	}

	int linha_seleccionada() {
		handler.stop_editing();
		return handler.j.getSelectedRow();
	}

	void seleccionar(int n) {
		handler.fireTableDataChanged();
		if (n>=0 && n<dados.size()) handler.j.setRowSelectionInterval(n, n);
	}

	boolean on_add_row() {
		handler.stop_editing();
		dados.add(nova_linha());
		seleccionar(dados.size()-1);
		return true;
	}

	boolean on_ins_row() {
		int n= linha_seleccionada();
		if (n<0) return false;
		dados.insertElementAt(nova_linha(), n);
		seleccionar(n);
		return true;
	}

	boolean on_del_row() {
		return on_del_row(false);
	}

	/** apaga a linha seleccionada; manter: repõe o número inicial de linhas */
	boolean on_del_row(boolean manter) {
		int n= linha_seleccionada();
		if (n<0) return false;
		dados.removeElementAt(n);
		while (manter && dados.size()<n_linhas) dados.add(nova_linha());
		seleccionar(Math.min(n, dados.size()-1));
		return true;
	}

	boolean on_copy_row() {
		int n= linha_seleccionada();
		if (n<0) return false;
		// Copying the array is enough because its Strings are immutable.
		dados.insertElementAt(dados.elementAt(n).clone(), n+1);
		seleccionar(n+1);
		return true;
	}

	boolean on_up_row() {
		int n= linha_seleccionada();
		if (n<=0) return false;
		dados.insertElementAt(dados.remove(n), n-1);
		seleccionar(n-1);
		return true;
	}

	/** reacção à alteração da célula (col, row) */
	void on_update(String col, int row, String v) {
	}

	/** XML a acrescentar depois da célula tag da linha row */
	String on_xml(String tag, int row, String v) {
		return "";
	}

	/** XML encaixado no fim de cada linha */
	String xmlPrintInternal(int row) {
		return "";
	}

	public String xmlPrint() {
		if (handler!=null) handler.stop_editing();
		String s= "";
		for (int i=0; i<dados.size(); i++) {
			// Empty rows are skipped unless force_xml is set. on_xml may add extra elements after
			// any cell.
			if (!force_xml && isRowEmpty(i)) continue;
			s+= "<Reg>\n";
			for (int c=0; c<cols.length; c++) {
				if (!cols[c].xml_enabled) continue;
				String v= dados.elementAt(i)[c];
				s+= _lib.xml_encode(cols[c].col_tag, v) + on_xml(cols[c].col_tag, i, v);
			}
			s+= xmlPrintInternal(i) + "</Reg>\n";
		}
		return s;
	}

	/**
	 * Each Reg advances xml_row. Free tables grow one row per Reg, while keyed tables locate the
	 * row in xmlValue.
	 */
	public void xmlBegin(String path) {
		if (!path.endsWith("/Reg")) return;
		xml_row++;
		if (keyCol<0 && xml_row>=dados.size()) dados.add(nova_linha());
	}

	void xmlValue(String tag, String v) {
		int c= getColIndex(tag);
		if (c<0 || !cols[c].xml_enabled) return;
		if (c==keyCol) {
			// linha fixa com esta chave (a seguir à anterior, se a chave se repete)
			int r= -1;
			// The search starts at xml_row and wraps around, so a repeated key lands on the next
			// matching row instead of the first one.
			for (int i=0; i<dados.size() && r<0; i++) {
				int k= (xml_row+i)%dados.size();
				if (dados.elementAt(k)[c].equals(v)) r= k;
			}
			// Quadros have a fixed set of rows, so an unknown key is dropped. Other tables get a
			// new row.
			if (r<0 && !(handler instanceof CHTabQuadro)) {
				dados.add(nova_linha());
				r= dados.size()-1;
			}
			xml_row= r;
		}
		// With no valid row, the values of this Reg are discarded.
		if (xml_row<0 || xml_row>=dados.size()) return;
		dados.elementAt(xml_row)[c]= v;
		if (c!=keyCol) on_update(tag, xml_row, v);
		if (handler!=null) handler.fireTableDataChanged();
	}
}
