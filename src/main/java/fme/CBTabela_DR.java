/*
 * Builds a 65-row income-statement grid for the "DR" page's table, then checks it. initialize
 * fills two fixed columns with account codes and labels and adds value columns for years -3 to +7;
 * the flags for columns 10 to 12 depend on n_anos. It also locks the subtotal, total and summary
 * rows and sets up per-row sum formulas, which on_update reruns after every edit.
 * on_external_update renames the year columns from the "ano_cand" parameter, and validar later
 * parses those names as years. validar checks each year column for required totals and for a net
 * result equal to the one in the matching balance sheet.
 */
package fme;

class CBTabela_DR extends CBTabela {

    public String getPagina() { return "DR"; }

    int col_ano_cruz=-1;
    /**
     * 0 means the main data set; a value above 0 picks entry tab_index-1 of the promoter and
     * balance lists in validar, and lets an empty table skip validation.
     */
    int tab_index=0;
    /**
     * Default of 4, overwritten from the frame in initialize; it sets the flags of columns 10 to
     * 12 and the loop bound in validar.
     */
    int n_anos = 4;
    Frame_DR P14;

    /**
     * Looks the "DR" page up in the page registry; if none is found, initialize is skipped and the
     * table is left unset.
     */
    CBTabela_DR(){
        P14 = (Frame_DR)fmeFrame.Paginas.getPage("DR"); // this view
        if(P14==null) return;
        initialize();
    }

    /**
     * Binds to a given frame and list index instead of the registered page, so that several tables
     * can exist.
     */
    CBTabela_DR( Frame_DR frame, int idx ){
        P14 = frame; tab_index = idx;
        initialize();
    }

    /**
     * The steps run in a fixed order: n_anos before the column models, init_dados before the
     * handler, and start_rows before row_editable and row_autocalc are filled.
     */
    void initialize(){

        tag = "DR";

        started=true;

        // Must run before the column models are built, because columns 10 to 12 read n_anos.
        n_anos = P14.n_anos;

        cols = new CHTabColModel[13];
        cols[0] = new CHTabColModel("conta", "Conta", true, false, false, null);
        cols[1] = new CHTabColModel("conta_d", "Rúbricas", false, false, false, null);
	cols[2] = new CHTabColModel("val_p3", "Ano -3", true, true, true, CFLib.VLD_VALOR_S) ;
	cols[3] = new CHTabColModel("val_p2", "Ano -2", true, true, true, CFLib.VLD_VALOR_S) ;
	cols[4] = new CHTabColModel("val_p1", "Ano -1", true, true, true, CFLib.VLD_VALOR_S) ;
	cols[5] = new CHTabColModel("val_0", "Ano 0", true, true, true, CFLib.VLD_VALOR_S) ;
	cols[6] = new CHTabColModel("val_1", "Ano 1", true, true, true, CFLib.VLD_VALOR_S) ;
	cols[7] = new CHTabColModel("val_2", "Ano 2", true, true, true, CFLib.VLD_VALOR_S) ;
	cols[8] = new CHTabColModel("val_3", "Ano 3", true, true, true, CFLib.VLD_VALOR_S) ;
	cols[9] = new CHTabColModel("val_4", "Ano 4", true, true, true, CFLib.VLD_VALOR_S) ;
	// With the default n_anos of 4, all of columns 10, 11 and 12 get false for this flag; with 6,
	// only column 12 does.
	cols[10] = new CHTabColModel("val_5", "Ano 5", true, true, n_anos>=5, CFLib.VLD_VALOR_S) ;
	cols[11] = new CHTabColModel("val_6", "Ano 6", true, true, n_anos>=6, CFLib.VLD_VALOR_S) ;
	cols[12] = new CHTabColModel("val_7", "Ano 7", true, true, n_anos>=7, CFLib.VLD_VALOR_S) ;

	// 65 rows, matching indices 0 to 64 used for codes, labels, locks and formulas below.
	init_dados( 65 ); // numero de linhas

        init_handler( new CHTabQuadro(), P14.getJTable_DR() );
        P14.getJTable_DR().addKeyListener(new TableKeyListener(this));

        // Width is taken from the scroll pane at the time of initialization, not updated later
        // here.
        handler.width = P14.getJScrollPane_DR().getWidth() ;

	// All eleven value columns, 2 to 12, get the same width share and "R" setting.
	handler.set_col_text( 2, 0.25, "R" );
	handler.set_col_text( 3, 0.25, "R" );
	handler.set_col_text( 4, 0.25, "R" );
	handler.set_col_text( 5, 0.25, "R" );
	handler.set_col_text( 6, 0.25, "R" );
	handler.set_col_text( 7, 0.25, "R" );
	handler.set_col_text( 8, 0.25, "R" );
	handler.set_col_text( 9, 0.25, "R" );
	handler.set_col_text( 10, 0.25, "R" );
	handler.set_col_text( 11, 0.25, "R" );
	handler.set_col_text( 12, 0.25, "R" );

	// Code and label columns are text and are kept out of the row formulas.
	cols[0].disable_row_calc = true; // não calcular estes campos
	cols[1].disable_row_calc = true;

        ((CHTabQuadro)handler).start_rows();
	((CHTabQuadro)handler).row_editable[0] = false; // CUSTOS E PERDAS
	((CHTabQuadro)handler).row_editable[1] = false; // 01 Subtotal
	((CHTabQuadro)handler).row_editable[4] = false; // 02 Subtotal
	((CHTabQuadro)handler).row_editable[10] = false; // 03 Subtotal
	((CHTabQuadro)handler).row_editable[15] = false; // 06 Subtotal
	((CHTabQuadro)handler).row_editable[19] = false; // #08 TOTAL (A)
	((CHTabQuadro)handler).row_editable[20] = false; // 09 Subtotal
	((CHTabQuadro)handler).row_editable[26] = false; // TOTAL (C)
	((CHTabQuadro)handler).row_editable[28] = false; // TOTAL (E)
	((CHTabQuadro)handler).row_editable[30] = false; // TOTAL (G)
	((CHTabQuadro)handler).row_editable[32] = false; // #16 TOTAL
	((CHTabQuadro)handler).row_editable[33] = false; // PROVEITOS E GANHOS
	((CHTabQuadro)handler).row_editable[34] = false; // 17 Subtotal
	((CHTabQuadro)handler).row_editable[44] = false; // #25 TOTAL (B)
	((CHTabQuadro)handler).row_editable[46] = false; // 27 Subtotal
	((CHTabQuadro)handler).row_editable[50] = false; // 28 Subtotal
	((CHTabQuadro)handler).row_editable[56] = false; // #29 TOTAL (D)
	((CHTabQuadro)handler).row_editable[58] = false; // #31 TOTAL (F)
	((CHTabQuadro)handler).row_editable[59] = false; // -
	((CHTabQuadro)handler).row_editable[60] = false; // RESULTADOS OPERACIONAIS
	((CHTabQuadro)handler).row_editable[61] = false; // RESULTADOS FINANCEIROS
	((CHTabQuadro)handler).row_editable[62] = false; // RESULTADOS CORRENTES
	((CHTabQuadro)handler).row_editable[63] = false; // RESULTADOS ANTES DE IMPOSTOS
	((CHTabQuadro)handler).row_editable[64] = false; // RESULTADO LIQUIDO DO EXERCICIO

	// Column 0 holds the row key; rows 0, 33 and 59 are separator rows keyed "-" and are locked.
	keyCol = 0; // coluna da chave da tabela
	dados.elementAt(0)[0] = "-";
	dados.elementAt(1)[0] = "01";
	dados.elementAt(2)[0] = "0101";
	dados.elementAt(3)[0] = "0102";
	dados.elementAt(4)[0] = "02";
	dados.elementAt(5)[0] = "0201";
	dados.elementAt(6)[0] = "0202";
	dados.elementAt(7)[0] = "0203";
	dados.elementAt(8)[0] = "0204";
	dados.elementAt(9)[0] = "0299";
	dados.elementAt(10)[0] = "03";
	dados.elementAt(11)[0] = "0301";
	dados.elementAt(12)[0] = "0302";
	dados.elementAt(13)[0] = "04";
	dados.elementAt(14)[0] = "05";
	dados.elementAt(15)[0] = "06";
	dados.elementAt(16)[0] = "0601";
	dados.elementAt(17)[0] = "0602";
	dados.elementAt(18)[0] = "07";
	dados.elementAt(19)[0] = "08";
	dados.elementAt(20)[0] = "09";
	dados.elementAt(21)[0] = "0901";
	dados.elementAt(22)[0] = "0902";
	dados.elementAt(23)[0] = "0903";
	dados.elementAt(24)[0] = "0904";
	dados.elementAt(25)[0] = "0999";
	dados.elementAt(26)[0] = "10";
	dados.elementAt(27)[0] = "11";
	dados.elementAt(28)[0] = "12";
	dados.elementAt(29)[0] = "13";
	dados.elementAt(30)[0] = "14";
	dados.elementAt(31)[0] = "15";
	dados.elementAt(32)[0] = "16";
	dados.elementAt(33)[0] = "-";
	dados.elementAt(34)[0] = "17";
	dados.elementAt(35)[0] = "1701";
	dados.elementAt(36)[0] = "1702";
	dados.elementAt(37)[0] = "18";
	dados.elementAt(38)[0] = "19";
	dados.elementAt(39)[0] = "20";
	dados.elementAt(40)[0] = "21";
	dados.elementAt(41)[0] = "22";
	dados.elementAt(42)[0] = "23";
	dados.elementAt(43)[0] = "24";
	dados.elementAt(44)[0] = "25";
	dados.elementAt(45)[0] = "26";
	dados.elementAt(46)[0] = "27";
	dados.elementAt(47)[0] = "2701";
	dados.elementAt(48)[0] = "2702";
	dados.elementAt(49)[0] = "2799";
	dados.elementAt(50)[0] = "28";
	dados.elementAt(51)[0] = "2801";
	dados.elementAt(52)[0] = "2802";
	dados.elementAt(53)[0] = "2803";
	dados.elementAt(54)[0] = "2804";
	dados.elementAt(55)[0] = "2899";
	dados.elementAt(56)[0] = "29";
	dados.elementAt(57)[0] = "30";
	dados.elementAt(58)[0] = "31";
	dados.elementAt(59)[0] = "-";
	dados.elementAt(60)[0] = "32";
	dados.elementAt(61)[0] = "33";
	dados.elementAt(62)[0] = "34";
	dados.elementAt(63)[0] = "35";
	dados.elementAt(64)[0] = "36";

	dados.elementAt(0)[1] =               "                          CUSTOS E PERDAS";
	dados.elementAt(1)[1] =               " Custo mercadorias vendidas e das matérias consumidas";
	dados.elementAt(2)[1] =               "     Mercadorias";
	dados.elementAt(3)[1] =               "     Matérias";
	dados.elementAt(4)[1] =               " Fornecimento e Serviços Externos";
	dados.elementAt(5)[1] =               "     Subcontratos";
	dados.elementAt(6)[1] =               "     Trabalhos especializados";
	dados.elementAt(7)[1] =               "     Electricidade e combustíveis";
	dados.elementAt(8)[1] =               "     Comissões e Royalties";
	dados.elementAt(9)[1] =               "     Outros Fornecimentos Serviços";
	dados.elementAt(10)[1] =               " Custos com o Pessoal";
	dados.elementAt(11)[1] =               "     Remunerações";
	dados.elementAt(12)[1] =               "     Encargos Sociais";
	dados.elementAt(13)[1] =               " Amortizações do imobilizado corpóreo e incorpóreo";
	dados.elementAt(14)[1] =               " Provisões";
	dados.elementAt(15)[1] =               " Impostos";
	dados.elementAt(16)[1] =               "     Directos";
	dados.elementAt(17)[1] =               "     Indirectos";
	dados.elementAt(18)[1] =               " Outros Custos e Perdas Operacionais";
	// Row 19, TOTAL (A), is the sum of rows 1, 4, 10, 13, 14, 15 and 18. The totals then chain: C
	// is row 19 plus row 20, E is C plus row 27, G is E plus row 29, and row 32 is G plus row 31.
	// For example, A=100 and row 20=5 give C=105.
	dados.elementAt(19)[1] =               " TOTAL (A)";
	dados.elementAt(20)[1] =               " Amortizações e ajustamentos de aplicações e investimentos financeiros";
	dados.elementAt(21)[1] =               "     Juros suportados";
	dados.elementAt(22)[1] =               "     Diferenças de Câmbio Desfavoráveis";
	dados.elementAt(23)[1] =               "     Descontos de PP Concedidos";
	dados.elementAt(24)[1] =               "     Relativos a empresas do grupo";
	dados.elementAt(25)[1] =               "     Outros Custos e Perdas Financeiros";
	dados.elementAt(26)[1] =               " TOTAL (C)";
	dados.elementAt(27)[1] =               " Custos e Perdas Extraordinárias";
	dados.elementAt(28)[1] =               " TOTAL (E)";
	dados.elementAt(29)[1] =               " Imposto sobre o Rendimento do Exercício";
	dados.elementAt(30)[1] =               " TOTAL (G)";
	dados.elementAt(31)[1] =               " Resultado Líquido do Exercício";
	dados.elementAt(32)[1] =               " TOTAL";
	dados.elementAt(33)[1] =               "                         PROVEITOS E GANHOS";
	dados.elementAt(34)[1] =               " Vendas";
	dados.elementAt(35)[1] =               "     Mercadorias";
	dados.elementAt(36)[1] =               "     Produtos";
	dados.elementAt(37)[1] =               " Prestação de Serviços";
	dados.elementAt(38)[1] =               " Variação da Produção";
	dados.elementAt(39)[1] =               " Trabalhos para a própria Empresa";
	dados.elementAt(40)[1] =               " Proveitos suplementares";
	dados.elementAt(41)[1] =               " Subsídios à exploração";
	dados.elementAt(42)[1] =               " Outros Proveitos e Ganhos Operacionais";
	dados.elementAt(43)[1] =               " Reversões de amortizações e ajustamentos";
	// Row 44, TOTAL (B), sums rows 34 and 37 to 43. TOTAL (D) in row 56 adds rows 45, 46 and 50 to
	// it, and TOTAL (F) in row 58 adds row 57 to D.
	dados.elementAt(44)[1] =               " TOTAL (B)";
	dados.elementAt(45)[1] =               " Ganhos em empresas do grupo e associadas";
	dados.elementAt(46)[1] =               " Rendimentos de participações de capital";
	dados.elementAt(47)[1] =               "     Rendimentos de títulos negociáveis e de outras aplicações financeiras";
	dados.elementAt(48)[1] =               "     Relativos a empresas do grupo";
	dados.elementAt(49)[1] =               "     Outros";
	dados.elementAt(50)[1] =               " Outros juros e proveitos similares";
	dados.elementAt(51)[1] =               "     Juros obtidos";
	dados.elementAt(52)[1] =               "     Diferenças de Câmbio Favoráveis";
	dados.elementAt(53)[1] =               "     Descontos PP Obtidos";
	dados.elementAt(54)[1] =               "     Relativos a empresas do grupo";
	dados.elementAt(55)[1] =               "     Outros";
	dados.elementAt(56)[1] =               " TOTAL (D)";
	dados.elementAt(57)[1] =               " Proveiros e Ganhos Extraordinários";
	dados.elementAt(58)[1] =               " TOTAL (F)";
	dados.elementAt(59)[1] =               " RESUMO:";
	// The summary rows use signed sums. Row 60 is row 44 minus row 19, and row 61 is rows 56 and
	// 19 minus rows 44 and 26, which is (D-B)-(C-A). Row 62 is 56 minus 26, row 63 is 58 minus 28,
	// and row 64 is 58 minus 30.
	dados.elementAt(60)[1] =               " Resultados operacionais: (B) - (A)";
	dados.elementAt(61)[1] =               " Resultados financeiros: (D-B) - (C-A)";
	dados.elementAt(62)[1] =               " Resultados correntes: (D) - (C)";
	dados.elementAt(63)[1] =               " Resultados antes de impostos: (F) - (E)";
	dados.elementAt(64)[1] =               " Resultados líquido do exercício: (F) - (G)";


	// Cálculos por linha:
        ((CHTabQuadro)handler).row_autocalc[1] = "$soma(+2,+3)";
        ((CHTabQuadro)handler).row_autocalc[4] = "$soma(+5,+6,+7,+8,+9)";
        ((CHTabQuadro)handler).row_autocalc[10] = "$soma(+11,+12)";
        ((CHTabQuadro)handler).row_autocalc[15] = "$soma(+16,+17)";
        ((CHTabQuadro)handler).row_autocalc[19] = "$soma(+1,+4,+10,+13,+14,+15,+18)";
        ((CHTabQuadro)handler).row_autocalc[20] = "$soma(+21,+22,+23,+24,+25)";
        ((CHTabQuadro)handler).row_autocalc[26] = "$soma(+19,+20)";
        ((CHTabQuadro)handler).row_autocalc[28] = "$soma(+26,+27)";
        ((CHTabQuadro)handler).row_autocalc[30] = "$soma(+28,+29)";
        ((CHTabQuadro)handler).row_autocalc[32] = "$soma(+30,+31)";
        ((CHTabQuadro)handler).row_autocalc[34] = "$soma(+35,+36)";
        ((CHTabQuadro)handler).row_autocalc[44] = "$soma(+34,+37,+38,+39,+40,+41,+42,+43)";
        ((CHTabQuadro)handler).row_autocalc[46] = "$soma(+47,+48,+49)";
        ((CHTabQuadro)handler).row_autocalc[50] = "$soma(+51,+52,+53,+54,+55)";
        ((CHTabQuadro)handler).row_autocalc[56] = "$soma(+44,+45,+46,+50)";
        ((CHTabQuadro)handler).row_autocalc[58] = "$soma(+56,+57)";
// Resumo: Resultado Operacional, Financeiros, Correntes, Antes de Impostos, Líquidos do Exercício
        ((CHTabQuadro)handler).row_autocalc[60] = "$soma(+44,-19)";
        ((CHTabQuadro)handler).row_autocalc[61] = "$soma(+56,-44,-26,+19)";
        ((CHTabQuadro)handler).row_autocalc[62] = "$soma(+56,-26)";
        ((CHTabQuadro)handler).row_autocalc[63] = "$soma(+58,-28)";
        ((CHTabQuadro)handler).row_autocalc[64] = "$soma(+58,-30)";

	// Registers this table for "ano_cand" updates; on_external_update is the method that handles
	// the "ano_cand" tag.
	CBData.Params.bind_ano_cand_update(this);

    }

    /**
     * Ignores which cell changed: every row formula is recomputed and the whole table is
     * repainted.
     */
    void on_update( String colname, int nRow, String v ){
	autocalc();
	handler.j.repaint();
    }

    /**
     * For ano_cand 2010, columns 2 to 12 are labelled 2007 to 2017. validar parses these names
     * with Integer.parseInt, so they must hold plain years before it runs.
     */
    public void on_external_update(String tag){
	if(tag.equals("ano_cand")){
	  int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
	  cols[2].col_name = Integer.toString(ano-3);
	  cols[3].col_name = Integer.toString(ano-2);
	  cols[4].col_name = Integer.toString(ano-1);
	  cols[5].col_name = Integer.toString(ano);
	  cols[6].col_name = Integer.toString(ano+1);
	  cols[7].col_name = Integer.toString(ano+2);
	  cols[8].col_name = Integer.toString(ano+3);
	  cols[9].col_name = Integer.toString(ano+4);
	  cols[10].col_name = Integer.toString(ano+5);
	  cols[11].col_name = Integer.toString(ano+6);
	  cols[12].col_name = Integer.toString(ano+7);
	  handler.repaint_col_names();
	}
    }

// ------------------------------  VALIDAÇÕES -----------------------------------
    CHValid_Grp validar( CHValid_Grp err_list, String cp ){

        // cp is appended unchanged when not empty, to tell apart the titles of several tables.
        String titulo="Demonstrações de Resultados";
        if(cp.length()>0) titulo+=cp;

        // Callers may pass an existing group to collect messages from several tables, or null to
        // start a new one.
        if(err_list==null) err_list = new CHValid_Grp( this, titulo );
        // An empty secondary table (tab_index above 0) adds no messages; the main table is always
        // checked.
        if( isEmpty() && tab_index>0 ) return err_list;

	int ano_cand = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
	// calcular o ano inicial da actividade
        int ano_inicial = ano_cand;
	// The activity start date comes from the main promoter, or for a secondary table from promoter
	// tab_index-1.
	String v = CBData.Promotor.getByName("dt_inicio_act").v;
	if(tab_index>0){
	  CBRegisto_Promotor prom = (CBRegisto_Promotor) CBData.ListaCoop.Lista_Promotor.elementAt( tab_index-1 );
	  v = prom.getByName("dt_inicio_act").v;
	}
	// Only a 10-character value is parsed, taking its first four characters as the year; otherwise
	// ano_inicial stays at ano_cand.
	if( v.length()==10 ){
	  ano_inicial = Integer.parseInt(v.substring(0,4));
	}
	// índice da primeira coluna
	int idx=4-(ano_cand-ano_inicial-1);
	if(idx<0) idx=0;
	// ano_final com base na data fim do projecto
	int ano_fim = ano_cand+n_anos;
        String vf = CBData.DadosProjecto.getByName("dt_fim").v;
        // A 10-character project end date replaces the default with its year plus 1, or with its
        // year plus 3 when the "extensao" setting is "i20".
        if(vf.length()==10 && !CParseConfig.hconfig.get("extensao").equals("i20")) ano_fim=Integer.parseInt(vf.substring(0,4))+1;
        if(vf.length()==10 && CParseConfig.hconfig.get("extensao").equals("i20")) ano_fim=Integer.parseInt(vf.substring(0,4))+3;

        // The bound is 6+n_anos: with n_anos 4, i runs from 2 to 9, covering "Ano -3" to "Ano 4".
        for (int i=2; i<(13-(7-n_anos)) ; i++){
	  // Row 58 is TOTAL (F), row 30 is TOTAL (G) and row 64 is the net result; values are rounded
	  // before they are compared.
	  double proveitos = _lib.round(_lib.to_double(dados.elementAt(58)[i]));
	  double custos = _lib.round(_lib.to_double(dados.elementAt(30)[i]));
          double res_liq_dr  = _lib.round(_lib.to_double(dados.elementAt(64)[i]));
	  String ano_s=cols[i].col_name;
	  // Error for a column on or after the start column, no later than ano_fim, where neither
	  // total is above zero. A zero, a negative or an empty cell counts as missing.
	  if((i>=idx) && !(proveitos>0) && !(custos>0) && Integer.parseInt(ano_s) <= ano_fim){
            err_list.add_msg(new CHValid_Msg("demo", "Demonstração de Resultados obrigatória para o ano "+ano_s));
	  } else if (v.length()>0 && i<idx && (dados.elementAt(58)[i].length()>0  || dados.elementAt(30)[i].length()>0 )){
            err_list.add_msg(new CHValid_Msg("demo", 'W', "Demonstração de Resultados do ano "+ano_s+" - Anterior ao Início da Actividade "));
	  }

	  // conciliar resultado líquido do exercício do balanço com o da demonstração de resultados
          double res_liq_bal = _lib.round(_lib.to_double(CBData.Balanco.dados.elementAt(38)[i+1]));
	  if(tab_index>0){
	    CBTabela_Balanco bal = (CBTabela_Balanco)CBData.ListaCoop.Lista_Balanco.elementAt( tab_index-1 );
            res_liq_bal = _lib.round(_lib.to_double(bal.dados.elementAt(38)[i+1]));
	  }

	  // Exact comparison after rounding; any difference adds an error for that year.
	  if(res_liq_dr!=res_liq_bal)
            err_list.add_msg(new CHValid_Msg("demo", "O Resultado Líquido do Exercício na Demonstração de Resultados tem de ser igual ao do Balanço para o "+ano_s));
        }

        // The same group that was passed in or created above, with any new messages added.
        return err_list;
    }

}
