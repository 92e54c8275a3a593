/*
 * Holds the promoter's economic activity codes (CAE), each with a looked-up description and pre-
 * and post-project percentages. on_update fills the description from the Cae table. For the first
 * row of the first tab, it also sets the shared CBData.cae and the turismo flag that the job
 * grid's validar reads. Clear resets that state, validar checks the list for uniqueness, 100%
 * totals and descending pre-project order, and on_xml exports the description.
 */
package fme;

class CBTabela_PromCae extends CBTabela {

	@Override
	public String getPagina() {
		return "IdProm_1";
	}

	Frame_IdProm_1          P01;
	int tab_index = 0;

	CBTabela_PromCae() {
		P01 = (Frame_IdProm_1)fmeFrame.Paginas.getPage(getPagina());
		if( P01 == null) return;
		initialize();
	}

	CBTabela_PromCae(Frame_IdProm_1 p,int idx) {
		P01 = p;
		tab_index = idx;
		initialize();
	}

	void initialize() {
		tag  = "PromCae";
		started = true;
		P01.cbd_promcae = this;
		cols = new CHTabColModel[4];
		cols[0] =  new CHTabColModel("cae","CAE",true,true,true,null);					
		cols[1] =  new CHTabColModel("cae_d","Designação",false,false,true,null);					
		cols[2] =  new CHTabColModel("perc_pre","% (pré)",true,true,true,CFLib.VLD_PERC);
		cols[3] =  new CHTabColModel("perc_pos","% (pós)",true,true,true,CFLib.VLD_PERC);
		init_dados(4);
		init_handler(P01.getJTable_CAE());
		P01.getJTable_CAE().addKeyListener(new TableKeyListener(this));
		handler.width = P01.getJScrollPane_CAE().getWidth() - 2;
		handler.set_col_comboD(0,0.2,null,CTabelas.Cae,0,450);
		handler.set_col(1,0.605,null);
		handler.set_col_text(2,0.100,"R");
		handler.set_col_text(3,0.100,"R");
	}

	void on_update(String tag,int row,String v) {
		if( tag.equals("cae")) {
			String design = "";
			// While reading XML whose saved version string sorts at or below the fixed one, with
			// "reg_especial" set to "1", the loaded code is blanked instead of kept.
			if( CBData.vs_old.compareTo("1.05 de 2007-12-21") <= 0 && (CParseConfig.hconfig.get("reg_especial")).equals("1") == true && CBData.reading_xml == true) {v = "";setColValue("cae", row, "");}
			if( v.length() > 0) design = CTabelas.Cae.lookup(0,v,1);
			setColValue("cae_d",row,design);
			// turismo becomes "1" when the code starts with 55, 56, 791, 799 or 77110. For
			// example, "5510" gives "1" and "4711" gives "".
			if( row == 0 && tab_index == 0) { CBData.cae = v; CBData.turismo = v.matches("(55|56|791|799|77110).*") ? "1" : ""; }	// CAE principal do promotor
		}
	}

	public void Clear() {
		super.Clear();
		// Resetting row 0 through on_update also clears CBData.cae and turismo, which super.Clear
		// alone would leave stale.
		on_update("cae",0,"");		// a CAE principal limpa, e o que dela vem
	}

	CHValid_Grp validar(CHValid_Grp err_list,String cp) {

		String titulo = "Actividade(s) Económica(s) do Promotor";
		if(cp.length() > 0) titulo += cp;
		if( err_list == null ) err_list = new CHValid_Grp(this,titulo);

		if( this.isEmpty() && tab_index == 0) err_list.add_msg(new CHValid_Msg("prom_cae","Lista vazia"));			
		else {

			if( this.isUnique("cae") == false) err_list.add_msg(new CHValid_Msg("unique","Não podem existir CAE's repetidas"));

			// Only the code column is required here, and only the first gap found is reported,
			// with its row and column.
			TabError e = isIncomplet("R---");
			if( e != null) err_list.add_msg(new CHValid_Msg("incomplet",e.msg("Linha %L incompleta: %T - %o",""),e.row,e.col));

			// Sums are rounded before comparing, so small floating-point error in the totals does
			// not trip the check.
			if( _lib.round(getSum("perc_pre")) != 100.0 && this.isEmpty() == false) err_list.add_msg(new CHValid_Msg("100%","Deve indicar as CAE's correspondentes a 100% da actividade (pré-projecto)"));
			if( _lib.round(getSum("perc_pos")) != 100.0 && this.isEmpty() == false) err_list.add_msg(new CHValid_Msg("100%","Deve indicar as CAE's correspondentes a 100% da actividade (pós-projecto)"));

			double v = 0.0,v_anterior = 0.0;
			int nRows = dados.size();
			for(int i=0;i<nRows;i++) {

				String pos = dados.elementAt(i)[this.getColIndex("perc_pos")];
				String s   = dados.elementAt(i)[this.getColIndex("perc_pre")];

				// A row with both percentages zero or empty is flagged only when isIncomplet with
				// "R-RR" finds a missing cell.
				if( _lib.to_double(pos) + _lib.to_double(s) == 0.0) {
					if( isIncomplet(i,"R-RR") != null) err_list.add_msg(new CHValid_Msg("soma","Linha "+(i+1)+" - Deve indicar pelo menos uma das % (pré ou pós)"));
				}

				// Rows with an empty pre-project value are skipped. The first rise stops
				// validation at once, for example 40 followed by 60 reports "(40 < 60)" and
				// returns.
				if( s.length() > 0) {
					v = Double.parseDouble(s);
					if( i == 0) v_anterior = v;
					else {
						if( _lib.round(v) > _lib.round(v_anterior)) {
							err_list.add_msg(new CHValid_Msg("ordem","Deve indicar as CAE's por ordem decrescente de % (pré) - (" + _lib.to_format(v_anterior) + " < "+ _lib.to_format(v) + ")"));
							return err_list;
						}
						v_anterior = v;
					}
				}
			}
		}

		return err_list;
	}

	String on_xml(String tag,int row,String v) {
		String s = "";
		if( tag.equals("cae")) s+= _lib.xml_encode("cae_d",getColValue("cae_d",row));		
		return s;
	}

}
