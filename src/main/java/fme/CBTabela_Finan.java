/*
 * Keeps the project's financing table as 17 fixed rows identified by their line number in column
 * 0, with one value column per year and a total column. The constructor sets up columns, rows,
 * non-editable rows and the `$soma` formulas of the subtotal rows. Every edit, including values
 * read from a file, runs `calcular`, which fills the sums, each row's total and the two percentage
 * rows. When the candidature year changes, the year headers are renamed and `QInv` recomputes the
 * investment rows. `validar` requires the total of the sources to equal the total investment in
 * every visible column.
 */
package fme;

//
//  Quadro de Financiamento do projecto: fontes de financiamento por ano, e o
//  investimento total e elegível de cada ano (linhas 20 e 21), somados pelo
//  Quadro de Investimentos (CBTabela_QInv.calc_dados_projecto).
//

class CBTabela_Finan extends CBTabela {
	/**
	 * Page id used both to find the frame and as the page this table reports.
	 */
	@Override
	public String getPagina() {
		return "Financ";
	}

	Frame_Financ P;

	// linha, designação; "$soma": linhas de totais (índices das linhas do quadro)
	static final String[][] linhas = {
		{ "1",  "Capitais Próprios" },
		{ "2",  "      Capital Social (novas entradas)" },
		{ "3",  "      Prestações Suplementares de Capital" },
		{ "4",  "      Autofinanciamento" },
		{ "5",  "      Outros" },
		{ "6",  "Capitais Alheios" },
		{ "7",  "      Empréstimos Bancários" },
		{ "8",  "      Empréstimos de Sócios (Suprimentos)" },
		{ "9",  "      Fornecedores de Imobilizado" },
		{ "10", "      Locação Financeira" },
		{ "11", "      Outros" },
		{ "12", "Incentivo Solicitado" },
		{ "13", "Total das Fontes de Financiamento" },
		{ "20", "Investimento Total" },
		{ "21", "Investimento Elegível" },
		{ "22", "Capitais Próprios / Investimento Total (%)" },
		{ "23", "Incentivo / Investimento Elegível (%)" },
	};

	/**
	 * Without the page the table stays unstarted, so it is neither saved nor read.
	 */
	CBTabela_Finan() {
		tag = "Finan";
		P = (Frame_Financ) fmeFrame.Paginas.getPage(getPagina());
		if (P == null) return;
		started = true;

		// anos a partir do ano anterior ao da candidatura; os dois últimos só nos regimes especiais (como no QInv)
		boolean anos_9 = ((String) CParseConfig.hconfig.get("reg_especial")).equals("1") ||
		                 ((String) CParseConfig.hconfig.get("aviso")).equals("2008_i2");

		// Column 0 holds the line number, 1 the designation, 2 to 10 the years, 11 the total; only
		// Ano 6 and Ano 7 depend on `anos_9`.
		cols = new CHTabColModel[12];
		cols[0]  = new CHTabColModel("linha", "Linha", true, false, false, null);
		cols[1]  = new CHTabColModel("design", "Fontes de Financiamento", false, false, true, null);
		cols[2]  = new CHTabColModel("val_p1", "Ano -1", true, true, true, CFLib.VLD_VALOR);
		cols[3]  = new CHTabColModel("val_0", "Ano 0", true, true, true, CFLib.VLD_VALOR);
		cols[4]  = new CHTabColModel("val_1", "Ano 1", true, true, true, CFLib.VLD_VALOR);
		cols[5]  = new CHTabColModel("val_2", "Ano 2", true, true, true, CFLib.VLD_VALOR);
		cols[6]  = new CHTabColModel("val_3", "Ano 3", true, true, true, CFLib.VLD_VALOR);
		cols[7]  = new CHTabColModel("val_4", "Ano 4", true, true, true, CFLib.VLD_VALOR);
		cols[8]  = new CHTabColModel("val_5", "Ano 5", true, true, true, CFLib.VLD_VALOR);
		cols[9]  = new CHTabColModel("val_6", "Ano 6", true, true, anos_9, CFLib.VLD_VALOR);
		cols[10] = new CHTabColModel("val_7", "Ano 7", true, true, anos_9, CFLib.VLD_VALOR);
		cols[11] = new CHTabColModel("total", "Total", false, false, true, null);

		init_dados(linhas.length);
		for (int i = 0; i < linhas.length; i++) {
			dados.elementAt(i)[0] = linhas[i][0];
			dados.elementAt(i)[1] = linhas[i][1];
		}
		// A `CHTabQuadro` handler is needed: `autocalc` works only with it, and with it `xmlValue`
		// adds no row for an unknown line number.
		init_handler(new CHTabQuadro(), P.getJTable_Finan());
		P.getJTable_Finan().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_Finan().getWidth() - 2;

		handler.set_col(1, 0.28, null);
		for (int c = 2; c <= 10; c++) handler.set_col_text(c, 0.085, "R");
		handler.set_col(11, 0.11, "R");

		// Values read from a file are placed by line number rather than by position.
		keyCol = 0;
		// Keeps `autocalc` from writing sums into the designation text.
		cols[1].disable_row_calc = true;
		((CHTabQuadro) handler).start_rows();
		// totais, investimento (do QInv) e rácios não se editam
		int[] fixas = { linha(1), linha(6), linha(13), linha(20), linha(21), linha(22), linha(23) };
		for (int i = 0; i < fixas.length; i++) ((CHTabQuadro) handler).row_editable[fixas[i]] = false;
		((CHTabQuadro) handler).row_autocalc[linha(1)]  = "$soma(+" + linha(2) + ",+" + linha(3) + ",+" + linha(4) + ",+" + linha(5) + ")";
		((CHTabQuadro) handler).row_autocalc[linha(6)]  = "$soma(+" + linha(7) + ",+" + linha(8) + ",+" + linha(9) + ",+" + linha(10) + ",+" + linha(11) + ")";
		((CHTabQuadro) handler).row_autocalc[linha(13)] = "$soma(+" + linha(1) + ",+" + linha(6) + ",+" + linha(12) + ")";

		// Needs `CBData.Params` already created; the year change is handled in
		// `on_external_update`.
		CBData.Params.bind_ano_cand_update(this);
	}

	/** índice da linha com o número n */
	int linha(int n) {
		// Linear search over column 0; linha(20) gives 13 because numbers 14 to 19 do not exist,
		// and an absent number gives -1.
		String s = Integer.toString(n);
		for (int i = 0; i < dados.size(); i++)
			if (dados.elementAt(i)[0].equals(s)) return i;
		return -1;
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		// `handler` must already be set, since values arriving from a file also pass through here.
		calcular();
		handler.j.repaint();
	}

	/** totais das fontes, total de cada linha e rácios */
	void calcular() {
		// Subtotals first, so the row totals below include them.
		autocalc();
		int c_total = getColIndex("total");
		for (int r = 0; r < dados.size(); r++) {
			// The percentage rows get their own values below, in every column including the total.
			if (r == linha(22) || r == linha(23)) continue;
			double s = 0.0;
			boolean algum = false;
			// Sums every year column, including those hidden when `anos_9` is false.
			for (int c = 2; c < c_total; c++) {
				String v = dados.elementAt(r)[c];
				algum |= v.length() > 0;
				s += _lib.to_double(v);
			}
			// Blank rather than zero when every year cell is blank.
			dados.elementAt(r)[c_total] = algum ? _lib.to_string(_lib.round(s)) : "";
		}
		// Reaching `c_total` gives percentages of the totals as well.
		for (int c = 2; c <= c_total; c++) {
			dados.elementAt(linha(22))[c] = racio(dados.elementAt(linha(1))[c], dados.elementAt(linha(20))[c]);
			dados.elementAt(linha(23))[c] = racio(dados.elementAt(linha(12))[c], dados.elementAt(linha(21))[c]);
		}
	}

	/**
	 * E.g. a = 25000 and b = 100000 give 25; blank when a is blank or b converts to zero.
	 */
	String racio(String a, String b) {
		double d = _lib.to_double(b);
		if (a.length() == 0 || d == 0.0) return "";
		return _lib.to_string(_lib.round(_lib.to_double(a) / d * 100.0));
	}

	public void on_external_update(String tag) {
		if (!started) return;
		if (tag.equals("ano_cand")) {
			String a = CBData.Params.getByName("ano_cand").v;
			if (a.length() > 0) {
				int ano = Integer.parseInt(a);
				// Headers become calendar years: with ano_cand 2010, column 2 ("Ano -1") becomes
				// 2009 and column 10 becomes 2017.
				for (int c = 2; c <= 10; c++) cols[c].col_name = Integer.toString(ano - 3 + c);
				handler.repaint_col_names();
			}
			// os anos das colunas mudaram: somar outra vez os investimentos por ano
			if (CBData.QInv != null && CBData.QInv.started && !CBData.QInv.isEmpty()) CBData.QInv.calc_dados_projecto();
		}
	}

	@Override
	public void Clear() {
		// Clears only editable cells, so line numbers and designations survive.
		super.Clear();
		// o investimento vem do Quadro de Investimentos
		if (CBData.QInv.started) CBData.QInv.calc_dados_projecto();
		calcular();
		handler.fireTableDataChanged();
	}

	@Override
	String on_xml(String tag, int row, String v) {
		String s = "";
		// The designation follows the line number in each `<Reg>`, with its leading spaces
		// removed.
		if (tag.equals("linha")) s += _lib.xml_encode("design", getColValue("design", row).trim());
		return s;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Quadro de Financiamento");
		handler.stop_editing();

		// em cada ano, e no total, as fontes de financiamento cobrem o investimento
		for (int c = 2; c < cols.length; c++) {
			// Hidden year columns are skipped; the loop also checks the total column.
			if (!cols[c].visible) continue;
			// Both sides are rounded before comparing, so tiny floating-point differences do not
			// raise an error.
			double fontes = _lib.round(_lib.to_double(dados.elementAt(linha(13))[c]));
			double inv = _lib.round(_lib.to_double(dados.elementAt(linha(20))[c]));
			if (fontes != inv)
				err_list.add_msg(new CHValid_Msg("fontes", cols[c].col_name + ": o Total das Fontes de Financiamento (" + _lib.to_format(fontes) +
				                                 ") deve ser igual ao Investimento Total (" + _lib.to_format(inv) + ")"));
		}
		return err_list;
	}
}
