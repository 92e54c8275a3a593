/*
 * Holds and validates the promoter's holdings in other entities: country, NIF, name, share
 * percentage, turnover, assets and UTAs. initialize registers the grid on the IdProm_3 frame and
 * sets up a country combo. on_update keeps the country id and name in step and flags the data as
 * changed outside XML loading. validar checks each row against the mask from getMask and rejects
 * repeated NIFs, and on_xml writes the country name beside its id.
 */
package fme;

class CBTabela_Part extends CBTabela {

	@Override
	public String getPagina() {
		return "IdProm_3";
	}

	/**
	 * Set by on_update for edits made outside XML reading. Nothing in this class clears it.
	 */
	boolean upd = false;
	Frame_IdProm_3          P01; 
	int tab_index = 0;

	CBTabela_Part() {
		// If the page is missing, initialize is skipped and the grid stays unbuilt.
		P01 = (Frame_IdProm_3)fmeFrame.Paginas.getPage("IdProm_3");
		if( P01 == null) return;
		initialize(); 
	}

	CBTabela_Part(Frame_IdProm_3 p,int idx) {
		P01 = p;
		tab_index = idx;
		initialize();
	}

	void initialize() {

		P01.cbd_part = this;
		tag="Part";
		started = true;

		cols = new CHTabColModel[8];

		cols[0] = new CHTabColModel("pais",   "País (id)",      true,true,false,null);
		cols[1] = new CHTabColModel("pais_d", "País",           false,true,true,null);
		cols[2] = new CHTabColModel("nif",     "NIF/NIPC",       true,true,true,CFLib.VLD_NIF);
		cols[3] = new CHTabColModel("design",  "Designação",     true,true,true,null);
		cols[4] = new CHTabColModel("perc",    "Particip.<br>%", true,true,true,CFLib.VLD_PERC);
		cols[5] = new CHTabColModel("vol_neg", "Vol. Neg.",      true,true,true,CFLib.VLD_VALOR_0);
		cols[6] = new CHTabColModel("activo", "Activo",      true,true,true,CFLib.VLD_VALOR_0);
		cols[7] = new CHTabColModel("uta",     "UTAs",           true,true,true,CFLib.VLD_VALOR);

		init_dados(4);
		init_handler(P01.getJTable_Part());
		P01.getJTable_Part().addKeyListener(new TableKeyListener(this));
		handler.width = P01.getJScrollPane_Part().getWidth() - 20;
		handler.set_col_text(3,0.275,null);
		handler.set_col_text(2,0.128,null);
		handler.set_col_text(4,0.095,"R");
		handler.set_col_text(5,0.135,"R");
		handler.set_col_text(6,0.135,"R");
		handler.set_col_text(7,0.085,"R");
		handler.set_col_comboS(1,0.15,null,CTabelas.Pais,1,170);
	}

	void on_update(String colname,int nRow,String v) {
		if( colname.equals("pais_d")) {
			String pais = "";
			if( v.length() > 0) pais = CTabelas.Pais.lookup(1,v,0);
			setColValue("pais",nRow,pais);
		}
		if( colname.equals("pais")) {
			String pais_d = "";
			if( v.length() > 0) pais_d = CTabelas.Pais.lookup(0,v,1);
			setColValue("pais_d",nRow,pais_d);
		}
		if( CBData.reading_xml == false ) upd = true;
	}

	CHValid_Grp validar(CHValid_Grp err_list,String cp) {

		String titulo = "Participações do Promotor no Capital de Outras Entidades";
		if(cp.length() > 0) titulo += cp;
		if( err_list == null ) err_list = new CHValid_Grp(this,titulo);

		for(int i=0;i<dados.size();i++) {

			// Reports every missing required cell of the row, not just the first one.
			TabError [] e = isIncompletAll(i,getMask(i));
			for(int ii=0;e != null && ii<e.length;ii++) err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
		}

		if( isUnique("nif") == false) err_list.add_msg(new CHValid_Msg("unique","Não podem existir NIF's repetidos"));

		return err_list;

	} // CBTabela_Part : CBTabela_Part.validar()

	/**
	 * Gives one character per column, where 'R' marks a required cell. The default leaves the
	 * country id and NIF optional. For a row whose country id is "PT", index 2 becomes 'R', giving
	 * "-RRRRRRR".
	 */
	String getMask(int nRow) {
		StringBuffer mask = new StringBuffer("-R-RRRRR"); 
		int pais_idx = getColIndex("pais");
		String pais =  dados.elementAt(nRow)[pais_idx];
		if( pais.length() > 0 && pais.equals("PT") == true) mask.setCharAt(getColIndex("nif"),'R');
		return mask.toString();
	}


	String on_xml(String tag,int row,String v) {
		String s = "";
		if( tag.equals("pais")) s+= _lib.xml_encode("pais_d",getColValue("pais_d",row));		
		return s;
	}

}
