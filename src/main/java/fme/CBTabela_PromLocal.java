package fme;

import java.util.Vector;

//
//  Estabelecimentos do Promotor (e de cada co-promotor)...
//

class CBTabela_PromLocal extends CBTabela {

	@Override
	public String getPagina() {
		return "IdProm_1";
	}

	Frame_IdProm_1          P01;
	int tab_index = 0;
	SteppedComboBox cbo_freguesias = null;

	// linhas desta empresa em CTabelas.Estabs (código, designação, concelho, n.º da empresa)
	Vector<String[]> estabs_emp = new Vector<String[]>();

	CBTabela_PromLocal() {
		P01 = (Frame_IdProm_1)fmeFrame.Paginas.getPage(getPagina());
		if( P01 == null) return;
		// formulário novo: os estabelecimentos do formulário anterior deixam de existir
		CTabelas.Estabs.data_table.clear();
		initialize();
	}

	/**
	 * Table for co-promotor idx, which is also the company number given to its establishments.
	 */
	CBTabela_PromLocal(Frame_IdProm_1 p,int idx) {
		P01 = p;
		tab_index = idx;
		initialize();
	}

	void initialize() {
		tag  = "PromLocal";
		started = true;
		P01.cbd_promlocal = this;
		cols = new CHTabColModel[8];
		cols[0] =  new CHTabColModel("n_estab","N.º",true,false,true,null);
		cols[1] =  new CHTabColModel("design","Designação",true,true,true,null);
		cols[2] =  new CHTabColModel("morada","Morada",true,true,true,null);
		cols[3] =  new CHTabColModel("concelho","Concelho (id)",true,true,false,null);
		cols[4] =  new CHTabColModel("concelho_d","Concelho",false,true,true,null);
		cols[5] =  new CHTabColModel("freguesia","Freguesia (id)",true,true,false,null);
		cols[6] =  new CHTabColModel("freguesia_d","Freguesia",false,true,true,null);
		cols[7] =  new CHTabColModel("perc_eleg","% Elegível",true,false,true,null);		// preenchida por upd_interv_proj
		init_dados(3);
		init_handler(P01.getJTable_PromLocal());
		P01.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));
		handler.width = P01.getJScrollPane_PromLocal().getWidth() - 2;
		handler.set_col(0,0.06,"C");
		handler.set_col_text(1,0.23,null);
		handler.set_col_text(2,0.25,null);
		handler.set_col_comboS(4,0.15,null,CTabelas.Concelhos,1,150);
		cbo_freguesias = handler.set_col_comboF(6,0.17,null,null,1,200);
		handler.set_col(7,0.11,"R");
	}

	// numera os estabelecimentos preenchidos (as linhas vazias não são gravadas)
	@Override
	void numerar(int nCol) {
		int n = 0;
		for(int i=0;i<dados.size();i++)
			dados.elementAt(i)[nCol] = isRowEmpty(i) ? "" : Integer.toString(++n);
	}

	void on_update(String colname,int nRow,String v) {

		if( colname.equals("concelho_d")) {
			String concelho = "";
			if( v.length() > 0) {
				String c = CTabelas.Concelhos.lookup(1,v,0);
				if( c != null) concelho = c;
			}
			// a freguesia tem de ser do concelho
			String freguesia = getColValue("freguesia",nRow);
			// Freguesia codes must start with their concelho's code. Otherwise the freguesia is
			// cleared before the new concelho is stored.
			if( concelho.length() == 0 || !freguesia.startsWith(concelho)) {
				setColValue("freguesia",nRow,"");
				setColValue("freguesia_d",nRow,"");
			}
			setColValue("concelho",nRow,concelho);
		}

		// A code set directly, for example from the file, fills in its description.
		if( colname.equals("concelho")) {
			String concelho_d = "";
			if( v.length() > 0) {
				String d = CTabelas.Concelhos.lookup(0,v,1);
				if( d != null) concelho_d = d;
			}
			setColValue("concelho_d",nRow,concelho_d);
		}

		if( colname.equals("freguesia_d")) {
			String freguesia = "";
			if( v.length() > 0) {
				// a lista de freguesias está filtrada pelo concelho desta linha
				String f = CTabelas.FreguesiasF1.lookup(1,v,0);
				// A freguesia from another concelho is rejected and its description is cleared.
				if( f != null && f.startsWith(getColValue("concelho",nRow))) freguesia = f;
				else setColValue("freguesia_d",nRow,"");
			}
			setColValue("freguesia",nRow,freguesia);
		}

		if( colname.equals("freguesia")) {
			String freguesia_d = "";
			if( v.length() > 0) {
				String d = CTabelas.Freguesias.lookup(0,v,1);
				if( d != null) freguesia_d = d;
			}
			setColValue("freguesia_d",nRow,freguesia_d);
		}

		// Every change renumbers the rows and republishes them to CTabelas.Estabs.
		numerar(0);
		upd_estabs();
	}

	boolean on_add_row() {
		if( !super.on_add_row()) return false;
		numerar(0);
		upd_estabs();
		handler.j.repaint();
		return true;
	}

	boolean on_ins_row() {
		if( !super.on_ins_row()) return false;
		numerar(0);
		upd_estabs();
		handler.j.repaint();
		return true;
	}

	boolean on_del_row() {
		// repõe as linhas iniciais
		if( !super.on_del_row(true)) return false;
		numerar(0);
		upd_estabs();
		handler.j.repaint();
		return true;
	}

	@Override
	public void Clear() {
		super.Clear();
		// After blanking, the table goes back to exactly three empty rows.
		init_dados(3);
		numerar(0);
		upd_estabs();
		handler.fireTableDataChanged();
	}

	/**
	 * Actualiza em CTabelas.Estabs as linhas desta empresa
	 * ("0" = promotor, n = co-promotor n): uma por estabelecimento preenchido.
	 */
	void upd_estabs() {
		// Removes first, so repeated calls do not duplicate this company's rows.
		remove_estabs();
		String empresa = Integer.toString(tab_index);
		for(int i=0;i<dados.size();i++) {
			if( isRowEmpty(i)) continue;
			String[] r = new String[4];
			r[0] = getColValue("n_estab",i);
			r[1] = getColValue("design",i);
			r[2] = getColValue("concelho",i);
			r[3] = empresa;
			estabs_emp.add(r);
			CTabelas.Estabs.data_table.add(r);
		}
	}

	/** Retira de CTabelas.Estabs as linhas desta empresa (co-promotor apagado). */
	void remove_estabs() {
		for(int i=0;i<estabs_emp.size();i++)
			CTabelas.Estabs.data_table.remove(estabs_emp.elementAt(i));
		estabs_emp.clear();
	}

	/** O estabelecimento v existe (linha preenchida com esse número)? */
	boolean existe_estab(String v) {
		if( v == null || v.length() == 0) return false;
		for(int i=0;i<dados.size();i++)
			if( !isRowEmpty(i) && getColValue("n_estab",i).equals(v)) return true;
		return false;
	}

	/**
	 * Preenche a coluna "% Elegível": parte de cada estabelecimento no elegível da
	 * empresa emp (0 = promotor, n = co-promotor n) no Quadro de Investimentos.
	 */
	void upd_interv_proj(int emp) {
		double total = 0.0;
		double[] eleg = new double[dados.size()];
		for(int i=0;i<CBData.QInv.dados.size();i++) {
			String empresa = "0";
			if( CBData.QInv.cboEmpresas != null) {
				empresa = CBData.QInv.getColValue("empresa",i);
				// "2 - Name" becomes "2". Without a company combo, every QInv row counts for the
				// promotor ("0").
				if( empresa.length() > 0) empresa = empresa.substring(0,empresa.indexOf("-")-1);
			}
			if( !empresa.equals(Integer.toString(emp))) continue;
			double v = _lib.to_double(CBData.QInv.getColValue("elegivel",i));
			total += v;
			String estab = CBData.QInv.getColValue("estab",i);
			for(int r=0;r<dados.size();r++)
				if( estab.length() > 0 && !isRowEmpty(r) && getColValue("n_estab",r).equals(estab)) eleg[r] += v;
		}
		for(int r=0;r<dados.size();r++)
			setColValue("perc_eleg",r,isRowEmpty(r) || total == 0.0 ? "" : _lib.to_string(_lib.round(eleg[r]/total*100.0)));
		handler.j.repaint();
	}

	/**
	 * Populate the freguesias combo, filtering by Concelho
	 * @param cbo_freguesias combo to fill
	 * @param row table row whose concelho and freguesia are used
	 */
	void _filter_populate_freguesias(SteppedComboBox cbo_freguesias, int row) {
		String concelho = getColValue("concelho",row);
		String freguesia = getColValue("freguesia",row);
		if( concelho.length() == 0)
			cbo_freguesias.removeAllItems();
		else {
			CTabelas.FreguesiasF1.set_filter(2,concelho);
			CTabelas.FreguesiasF1._populateComboBox(cbo_freguesias);
		}
		if( freguesia.length() > 0) {
			int n = CTabelas.FreguesiasF1.getIndexFromCode(freguesia);
			// The combo position is one ahead of the index from getIndexFromCode.
			if( n >= 0) cbo_freguesias.setSelectedIndex(n+1);
		}
	}

	// a tabela de freguesias tem as do concelho?
	boolean tem_freguesias(String concelho) {
		for(int i=0;i<CTabelas.Freguesias.data_table.size();i++) {
			String[] r = (String[])CTabelas.Freguesias.data_table.elementAt(i);
			// Rows with fewer than three columns have no concelho and are skipped.
			if( r.length > 2 && r[2].equals(concelho)) return true;
		}
		return false;
	}

	CHValid_Grp validar(CHValid_Grp err_list,String cp) {

		String titulo = "Estabelecimentos do Promotor";
		if(cp.length() > 0) titulo += cp;
		if( err_list == null ) err_list = new CHValid_Grp(this,titulo);

		if( this.isEmpty()) {
			// An empty list is an error only for the promotor (tab_index 0).
			if( tab_index == 0) err_list.add_msg(new CHValid_Msg("prom_local","Lista vazia"));
			return err_list;
		}

		for(int i=0;i<dados.size();i++) {
			if( isRowEmpty(i)) continue;

			// Design, morada and concelho (its description column) are required.
			TabError[] e = isIncompletAll(i,"-RR-R---");
			for(int ii=0; e!=null && ii<e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));

			// freguesia obrigatória quando a tabela tem as freguesias do concelho
			String concelho = getColValue("concelho",i);
			// Freguesia is required only when the table has freguesias for that concelho. The
			// error points at the description column.
			if( concelho.length() > 0 && getColValue("freguesia",i).length() == 0 && tem_freguesias(concelho))
				err_list.add_msg(new CHValid_Msg("incomplet","Linha "+(i+1)+" incompleta: Freguesia - %o",i,getColIndex("freguesia_d")));
		}

		return err_list;
	}

	String on_xml(String tag,int row,String v) {
		String s = "";
		if( tag.equals("concelho")) s+= _lib.xml_encode("concelho_d",getColValue("concelho_d",row));
		if( tag.equals("freguesia")) s+= _lib.xml_encode("freguesia_d",getColValue("freguesia_d",row));
		return s;
	}

}
