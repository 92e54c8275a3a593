/*
 * Builds and validates the promoter's job grid, where each row gives a functional area, a
 * qualification level and one numeric column per year. The years run from one before the
 * application year to up to seven after it. Construction binds the grid to the PTrabalho frame,
 * and initialize defines the columns and subscribes to "ano_cand" changes, which
 * on_external_update handles by renaming the year headers to real years. on_update keeps each id
 * column in step with its description, on_xml exports the description beside the id, and validar
 * checks rows against the activity start year and the project end year.
 */
package fme;

class CBTabela_PTrabalho extends CBTabela {

	@Override
	public String getPagina() {
		return "PTrabalho";
	}

	Frame_PTrabalho    P12;
	int tab_index = 0;
	int n_anos    = 4;

	/**
	 * Looks the frame up by page name. If the page is missing, initialize is never run and started
	 * stays unset, so validar returns its list with no checks.
	 */
	CBTabela_PTrabalho() {
		P12 = (Frame_PTrabalho)fmeFrame.Paginas.getPage(getPagina());
		if( P12 == null) return;
		initialize(); 
	}

	/**
	 * A non-zero idx makes validar read the start date from promoter idx-1 in ListaCoop and skips
	 * the empty-list check.
	 */
	CBTabela_PTrabalho(Frame_PTrabalho p,int idx) {
		P12 = p;
		tab_index = idx;
		initialize();
	}

	void initialize() {

		tag="PTrabalho";
		started = true;

		P12.cbd_ptrabalho = this;

		// Must be read before the columns are built, because the last flag of columns 10 to 12
		// depends on it.
		n_anos = P12.n_anos;

		cols = new CHTabColModel[13];

		cols[0] =  new CHTabColModel("area",    "Área Funcional (id)",            true,true,false,null);
		cols[1] =  new CHTabColModel("area_d",  "Área Funcional",           false,true,true,null);

		cols[2] =  new CHTabColModel("nivel",   "Nível (id)",           true,true,false,null);
		cols[3] =  new CHTabColModel("nivel_d", "Nível de<br>Habilitações",           false,true,true,null);

		// Headers start as year offsets. on_external_update replaces them with real years, and
		// validar parses whatever header is current as an integer.
		cols[4] =  new CHTabColModel("val_p1",   "-1",true,true,true,CFLib.VLD_NUM_0);
		cols[5] =  new CHTabColModel("val_0",   "0",true,true,true,CFLib.VLD_NUM_0);
		cols[6] =  new CHTabColModel("val_1",   "1",true,true,true,CFLib.VLD_NUM_0);
		cols[7] =  new CHTabColModel("val_2",   "2",true,true,true,CFLib.VLD_NUM_0);
		cols[8] =  new CHTabColModel("val_3",   "3",true,true,true,CFLib.VLD_NUM_0);
		cols[9] =  new CHTabColModel("val_4",   "4",true,true,true,CFLib.VLD_NUM_0);
		cols[10] = new CHTabColModel("val_5",   "5",true,true,n_anos >=5 ,CFLib.VLD_NUM_0); 
		cols[11] = new CHTabColModel("val_6",   "6",true,true,n_anos >=6 ,CFLib.VLD_NUM_0); 
		cols[12] = new CHTabColModel("val_7",   "7",true,true,n_anos >=7 ,CFLib.VLD_NUM_0); 

		init_dados(13);
		init_handler(P12.getJTable_PTrabalho());
		P12.getJTable_PTrabalho().addKeyListener(new TableKeyListener(this));
		handler.width = P12.getJScrollPane_PTrabalho().getWidth();
		handler.set_col_comboS(1,0.30,null,CTabelas.AreasFunc,1,220);
		handler.set_col_comboS(3,0.103,null,CTabelas.NiveisQual,1,80);
		handler.set_col_text(4,0.095,"R");
		handler.set_col_text(5,0.095,"R");
		handler.set_col_text(6,0.095,"R");
		handler.set_col_text(7,0.095,"R");
		handler.set_col_text(8,0.095,"R");
		handler.set_col_text(9,0.095,"R");
		// Columns 10 to 12 get widths together. For example, with n_anos 5 all three are sized,
		// even though columns 11 and 12 carry a false flag.
		if( n_anos > 4) { 
			handler.set_col_text(10,0.095,"R");
			handler.set_col_text(11,0.095,"R");
			handler.set_col_text(12,0.095,"R");
		}

		CBData.Params.bind_ano_cand_update(this);
	}

	/**
	 * Lookup (1,v,0) finds v in the table's second column and returns the first, and (0,v,1) goes
	 * the other way. An empty value clears the partner cell instead of looking it up.
	 */
	void on_update(String colname,int nRow,String v) {
		if( colname.equals("area_d")) {
			String area = "";
			if( v.length() > 0) area = CTabelas.AreasFunc.lookup(1,v,0);
			setColValue("area",nRow,area);
		}
		if( colname.equals("area")) {
			String area_d = "";
			if( v.length() > 0) area_d = CTabelas.AreasFunc.lookup(0,v,1);
			setColValue("area_d",nRow,area_d);
		}
		if( colname.equals("nivel_d")) {
			String nivel = "";
			if( v.length() > 0) nivel = CTabelas.NiveisQual.lookup(1,v,0);
			setColValue("nivel",nRow,nivel);
		}
		if( colname.equals("nivel")) {
			String nivel_d = "";
			if( v.length() > 0) nivel_d = CTabelas.NiveisQual.lookup(0,v,1);
			setColValue("nivel_d",nRow,nivel_d);
		}
	}


	public void on_external_update(String tag) {
		if( !started) return;
		if( tag.equals("ano_cand") == false) return;
		// With ano_cand N, column 4 becomes N-1 and column 12 becomes N+7.
		int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
		cols[4].col_name  = Integer.toString(ano - 1);
		cols[5].col_name  = Integer.toString(ano + 0);
		cols[6].col_name  = Integer.toString(ano + 1);
		cols[7].col_name  = Integer.toString(ano + 2);	
		cols[8].col_name  = Integer.toString(ano + 3);	
		cols[9].col_name  = Integer.toString(ano + 4);
		cols[10].col_name =  Integer.toString(ano + 5);
		cols[11].col_name =  Integer.toString(ano + 6);
		cols[12].col_name =  Integer.toString(ano + 7);
		handler.repaint_col_names();
	}

	String on_xml(String tag,int row,String v) {
		String s = "";
		if( tag.equals("area")) s+= _lib.xml_encode("area_d",getColValue("area_d",row));		
		if( tag.equals("nivel")) s+= _lib.xml_encode("nivel_d",getColValue("nivel_d",row));			
		return s;
	}

	CHValid_Grp validar(CHValid_Grp err_list,String cp) {

		String titulo = "Postos de Trabalho do Promotor";
		if(cp.length() > 0) titulo += cp;
		if( err_list == null ) err_list = new CHValid_Grp(this,titulo);
		if( !started) return err_list;

		// An empty grid is an error only on the first tab, and only when the promoter's carac_jur
		// is not "199".
		if( this.isEmpty() && tab_index == 0 && CBData.Promotor.getByName("carac_jur").v.equals("199") == false ) err_list.add_msg(new CHValid_Msg("ptrabalho","Lista vazia"));			

		int ano_cand      = (int)(CBData.Params.getByName("ano_cand").valueAsDouble());

		int ano_inicial = ano_cand;

		String v = CBData.Promotor.getByName("dt_inicio_act").v;
		if( tab_index > 0) {
			CBRegisto_Promotor prom = (CBRegisto_Promotor)CBData.ListaCoop.Lista_Promotor.elementAt(tab_index -1);
			v = prom.getByName("dt_inicio_act").v;
		}

		// Only a full 10-character date is used, with its first four characters as the year.
		// Otherwise the start year defaults to ano_cand.
		if( v.length() == 10) {
			String v_ano = v.substring(0,4);
			ano_inicial  = Integer.parseInt(v_ano);
		}

		// idx is the first year column that must be filled. With ano_cand N and a start in N, idx
		// is 4-(-1)=5, the column for N. A start in N-2 gives 3, so every year column is required.
		// Earlier starts can go negative and are clamped to 0.
		int idx  = 4 - (ano_cand - ano_inicial - 1);
		if( idx < 0) idx = 0;

		// Year columns whose header is past ano_fim are not required. A full project end date
		// replaces the default with its year plus 1, or plus 3 when the "extensao" setting is
		// "i20".
		int ano_fim = ano_cand + n_anos;

		String vf = CBData.DadosProjecto.getByName("dt_fim").v;

		if( vf.length() == 10 && CParseConfig.hconfig.get("extensao").equals("i20") == false) { 
			ano_fim = Integer.parseInt(vf.substring(0,4)) + 1;
		}

		if( vf.length() == 10 && CParseConfig.hconfig.get("extensao").equals("i20") == true) { 
			ano_fim = Integer.parseInt(vf.substring(0,4)) + 3;
		}

		for(int j=0;j < dados.size();j++) {

			if( isRowEmpty(j) ) continue;
			if( getColValue("area_d",j).equals("")) err_list.add_msg(new CHValid_Msg("ptrabalho","Linha "+(j+1)+" incompleta: Área Funcional - %o"));
			else {
				String area = getColValue("area",j);
				// When turismo is "1", area ids starting with "1" are rejected; otherwise ids
				// starting with "2" are rejected.
				if( CBData.turismo.equals("1") == true && area.startsWith("1") == true ) err_list.add_msg(new CHValid_Msg("ptrabalho","Linha "+(j+1)+": Área Funcional inválida"));
				if( CBData.turismo.equals("1") == false && area.startsWith("2") == true ) err_list.add_msg(new CHValid_Msg("ptrabalho","Linha "+(j+1)+": Área Funcional inválida"));
			}

			if( getColValue("nivel_d",j).equals("")) err_list.add_msg(new CHValid_Msg("ptrabalho","Linha "+(j+1)+" incompleta: Nível de Habilitações - %o"));
			// The bound is 6+n_anos, so n_anos 4 checks columns 4 to 9, and 7 checks columns 4 to
			// 12.
			for(int i=4;i < 13 - (7-n_anos);i++) {
				String s = dados.elementAt(j)[i];
				String ano_s = cols[i].col_name;
				if( i >= idx && s.length() == 0 && Integer.parseInt(ano_s) <= ano_fim) err_list.add_msg(new CHValid_Msg("ptrabalho","Linha "+(j+1)+" incompleta: "+ano_s+" - %o"));
				// Values before the start year produce only a warning ('W'), and only when a start
				// date exists.
				if( v.length() > 0 && i < idx && s.length() > 0) err_list.add_msg(new CHValid_Msg("ptrabalho",'W',"Linha "+(j+1)+": "+ano_s+" - Anterior ao Início da Actividade ")); 
			}
		}

		return err_list;
	}

}
