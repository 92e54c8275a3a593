/*
 * Builds a fixed 65-row, two-column table for the "DR" page, with the account code in column 0 and
 * its caption in column 1: costs in rows 0-32, income in rows 33-58 and a summary block in rows
 * 59-64. Both constructors end in initialize, which defines the columns, creates the rows and
 * attaches a CHTabQuadro handler to the frame's JTable. It then locks header and total rows
 * against editing, fills the default codes and captions, and sets $soma formulas that derive
 * subtotals and results from other rows by their position. Last, the table registers itself
 * through CBData.Params.bind_ano_cand_update.
 */
package fme;

class CBTabela_DRFixed extends CBTabela
{
  public String getPagina()
  {
    return "DR";
  }

  int     col_ano_cruz   = -1;
  /**
   * Only the two-argument constructor sets this; with the no-argument constructor it stays 0.
   */
  int     tab_index      = 0;
  /**
   * The frame whose DR_Fixed table and scroll pane initialize works on; it must be non-null before
   * initialize runs.
   */
  Frame_DR P14;


  CBTabela_DRFixed()
  {
    P14 = (Frame_DR) fmeFrame.Paginas.getPage("DR");
    // When no "DR" page is registered, the constructor returns before initialize, so started is
    // never set to true here and no columns, rows or handler are created.
    if (P14 == null)
      return;
    initialize();
  }
  /**
   * Takes the frame directly instead of looking it up; the frame must not be null, since
   * initialize calls methods on it at once.
   */
  CBTabela_DRFixed(Frame_DR frame, int idx)
  {
    P14 = frame;
    tab_index = idx;
    initialize();
 }

 void initialize()
 {
   tag = "DR";
   started = true;

   int i;
   String[] a;

   // Two columns: the code column conta (index 0) and the caption column conta_d (index 1); the
   // set_col(1, 1.0, ...) call below gives the caption column the full width fraction.
   cols = new CHTabColModel[2];
   i=0;
   cols[i++] = new CHTabColModel("conta",   "Conta",    true,  false,  false, null);
   cols[i++] = new CHTabColModel("conta_d", "Rúbricas", false,  false,  true, null);

   // Creates the 65 rows that every index below relies on; codes, captions, editable flags and
   // formulas all address rows 0-64, so changing this count means changing all of them.
   init_dados(65);

   // The handler must exist first, because the row setup below casts it to CHTabQuadro for
   // start_rows, row_editable and row_autocalc.
   init_handler(new CHTabQuadro(), P14.getJTable_DR_Fixed());

   P14.getJTable_DR_Fixed().addKeyListener(new TableKeyListener(this));

   // The width is read from the scroll pane at construction time. Next, start_rows is called
   // before any row flag is written, and row_editable is cleared for the three section headers (0,
   // 33, 59) and for each row that carries a $soma formula, so totals can only be derived, never
   // typed.
   handler.width =  P14.getJScrollPane_DR_Fixed().getWidth();

   // col auto-widen

   handler.set_col(1, 1.0, null);

   // criar tabela de dados
   // ---------------------

   // linhas nao editaveis...
   ((CHTabQuadro) handler).start_rows();
   ((CHTabQuadro) handler).row_editable[0] = false;
   ((CHTabQuadro) handler).row_editable[1] = false;
   ((CHTabQuadro) handler).row_editable[4] = false;
   ((CHTabQuadro) handler).row_editable[10] = false;
   ((CHTabQuadro) handler).row_editable[15] = false;
   ((CHTabQuadro) handler).row_editable[19] = false;
   ((CHTabQuadro) handler).row_editable[20] = false;
   ((CHTabQuadro) handler).row_editable[26] = false;
   ((CHTabQuadro) handler).row_editable[28] = false;
   ((CHTabQuadro) handler).row_editable[30] = false;
   ((CHTabQuadro) handler).row_editable[32] = false;
   ((CHTabQuadro) handler).row_editable[33] = false;
   ((CHTabQuadro) handler).row_editable[34] = false;
   ((CHTabQuadro) handler).row_editable[44] = false;
   ((CHTabQuadro) handler).row_editable[46] = false;
   ((CHTabQuadro) handler).row_editable[50] = false;
   ((CHTabQuadro) handler).row_editable[56] = false;
   ((CHTabQuadro) handler).row_editable[58] = false;
   ((CHTabQuadro) handler).row_editable[59] = false;
   ((CHTabQuadro) handler).row_editable[60] = false;
   ((CHTabQuadro) handler).row_editable[61] = false;
   ((CHTabQuadro) handler).row_editable[62] = false;
   ((CHTabQuadro) handler).row_editable[63] = false;
   ((CHTabQuadro) handler).row_editable[64] = false;

   // contas por omissao

   i = 0;
   // keyCol points at the code column. Codes are written by position, with i counting up from row
   // 0, so each line sets the code of the next row; "-" marks the three section header rows (0,
   // 33, 59), and four-digit codes sit under their two-digit parent, e.g. 0101 and 0102 under 01.
   keyCol = 0;
   a = dados.elementAt(i++); a[0] = "-";
   a = dados.elementAt(i++); a[0] = "01";
   a = dados.elementAt(i++); a[0] = "0101";
   a = dados.elementAt(i++); a[0] = "0102";
   a = dados.elementAt(i++); a[0] = "02";
   a = dados.elementAt(i++); a[0] = "0201";
   a = dados.elementAt(i++); a[0] = "0202";
   a = dados.elementAt(i++); a[0] = "0203";
   a = dados.elementAt(i++); a[0] = "0204";
   a = dados.elementAt(i++); a[0] = "0299";
   a = dados.elementAt(i++); a[0] = "03";
   a = dados.elementAt(i++); a[0] = "0301";
   a = dados.elementAt(i++); a[0] = "0302";
   a = dados.elementAt(i++); a[0] = "04";
   a = dados.elementAt(i++); a[0] = "05";
   a = dados.elementAt(i++); a[0] = "06";
   a = dados.elementAt(i++); a[0] = "0601";
   a = dados.elementAt(i++); a[0] = "0602";
   a = dados.elementAt(i++); a[0] = "07";
   a = dados.elementAt(i++); a[0] = "08";
   a = dados.elementAt(i++); a[0] = "09";
   a = dados.elementAt(i++); a[0] = "0901";
   a = dados.elementAt(i++); a[0] = "0902";
   a = dados.elementAt(i++); a[0] = "0903";
   a = dados.elementAt(i++); a[0] = "0904";
   a = dados.elementAt(i++); a[0] = "0999";
   a = dados.elementAt(i++); a[0] = "10";
   a = dados.elementAt(i++); a[0] = "11";
   a = dados.elementAt(i++); a[0] = "12";
   a = dados.elementAt(i++); a[0] = "13";
   a = dados.elementAt(i++); a[0] = "14";
   a = dados.elementAt(i++); a[0] = "15";
   a = dados.elementAt(i++); a[0] = "16";
   a = dados.elementAt(i++); a[0] = "-";
   a = dados.elementAt(i++); a[0] = "17";
   a = dados.elementAt(i++); a[0] = "1701";
   a = dados.elementAt(i++); a[0] = "1702";
   a = dados.elementAt(i++); a[0] = "18";
   a = dados.elementAt(i++); a[0] = "19";
   a = dados.elementAt(i++); a[0] = "20";
   a = dados.elementAt(i++); a[0] = "21";
   a = dados.elementAt(i++); a[0] = "22";
   a = dados.elementAt(i++); a[0] = "23";
   a = dados.elementAt(i++); a[0] = "24";
   a = dados.elementAt(i++); a[0] = "25";
   a = dados.elementAt(i++); a[0] = "26";
   a = dados.elementAt(i++); a[0] = "27";
   a = dados.elementAt(i++); a[0] = "2701";
   a = dados.elementAt(i++); a[0] = "2702";
   a = dados.elementAt(i++); a[0] = "2799";
   a = dados.elementAt(i++); a[0] = "28";
   a = dados.elementAt(i++); a[0] = "2801";
   a = dados.elementAt(i++); a[0] = "2802";
   a = dados.elementAt(i++); a[0] = "2803";
   a = dados.elementAt(i++); a[0] = "2804";
   a = dados.elementAt(i++); a[0] = "2899";
   a = dados.elementAt(i++); a[0] = "29";
   a = dados.elementAt(i++); a[0] = "30";
   a = dados.elementAt(i++); a[0] = "31";
   a = dados.elementAt(i++); a[0] = "-";
   a = dados.elementAt(i++); a[0] = "32";
   a = dados.elementAt(i++); a[0] = "33";
   a = dados.elementAt(i++); a[0] = "34";
   a = dados.elementAt(i++); a[0] = "35";
   a = dados.elementAt(i++); a[0] = "36";


   // rubricas por omissao

   i = 0;
   // i is reset so that captions go to the same rows, in the same order, as the codes above: row 0
   // gets the cost heading, row 1 (code 01) its first caption, and so on up to row 64 (code 36).
   // Adding a line to one list and not to the other shifts every caption off its code and every
   // formula off its rows.
   a = dados.elementAt(i++); a[1] = "                          CUSTOS E PERDAS";
   a = dados.elementAt(i++); a[1] = " Custo mercadorias vendidas e das matérias consumidas";
   a = dados.elementAt(i++); a[1] = "     Mercadorias";
   a = dados.elementAt(i++); a[1] = "     Matérias";
   a = dados.elementAt(i++); a[1] = " Fornecimento e Serviços Externos";
   a = dados.elementAt(i++); a[1] = "     Subcontratos";
   a = dados.elementAt(i++); a[1] = "     Trabalhos especializados";
   a = dados.elementAt(i++); a[1] = "     Electricidade e combustíveis";
   a = dados.elementAt(i++); a[1] = "     Comissões e Royalties";
   a = dados.elementAt(i++); a[1] = "     Outros Fornecimentos Serviços";
   a = dados.elementAt(i++); a[1] = " Custos com o Pessoal";
   a = dados.elementAt(i++); a[1] = "     Remunerações";
   a = dados.elementAt(i++); a[1] = "     Encargos Sociais";
   a = dados.elementAt(i++); a[1] = " Amortizações do imobilizado corpóreo e incorpóreo";
   a = dados.elementAt(i++); a[1] = " Provisões";
   a = dados.elementAt(i++); a[1] = " Impostos";
   a = dados.elementAt(i++); a[1] = "     Directos";
   a = dados.elementAt(i++); a[1] = "     Indirectos";
   a = dados.elementAt(i++); a[1] = " Outros Custos e Perdas Operacionais";
   // Row 19; its formula sums the cost groups in rows 1, 4, 10, 13, 14, 15 and 18.
   a = dados.elementAt(i++); a[1] = " TOTAL (A)";
   a = dados.elementAt(i++); a[1] = " Amortizações e ajustamentos de aplicações e investimentos financeiros";
   a = dados.elementAt(i++); a[1] = "     Juros suportados";
   a = dados.elementAt(i++); a[1] = "     Diferenças de Câmbio Desfavoráveis";
   a = dados.elementAt(i++); a[1] = "     Descontos de PP Concedidos";
   a = dados.elementAt(i++); a[1] = "     Relativos a empresas do grupo";
   a = dados.elementAt(i++); a[1] = "     Outros Custos e Perdas Financeiros";
   a = dados.elementAt(i++); a[1] = " TOTAL (C)";
   a = dados.elementAt(i++); a[1] = " Custos e Perdas Extraordinárias";
   a = dados.elementAt(i++); a[1] = " TOTAL (E)";
   a = dados.elementAt(i++); a[1] = " Imposto sobre o Rendimento do Exercício";
   a = dados.elementAt(i++); a[1] = " TOTAL (G)";
   a = dados.elementAt(i++); a[1] = " Resultado Líquido do Exercício";
   a = dados.elementAt(i++); a[1] = " TOTAL";
   a = dados.elementAt(i++); a[1] = "                         PROVEITOS E GANHOS";
   a = dados.elementAt(i++); a[1] = " Vendas";
   a = dados.elementAt(i++); a[1] = "     Mercadorias";
   a = dados.elementAt(i++); a[1] = "     Produtos";
   a = dados.elementAt(i++); a[1] = " Prestação de Serviços";
   a = dados.elementAt(i++); a[1] = " Variação da Produção";
   a = dados.elementAt(i++); a[1] = " Trabalhos para a própria Empresa";
   a = dados.elementAt(i++); a[1] = " Proveitos suplementares";
   a = dados.elementAt(i++); a[1] = " Subsídios à exploração";
   a = dados.elementAt(i++); a[1] = " Outros Proveitos e Ganhos Operacionais";
   a = dados.elementAt(i++); a[1] = " Reversões de amortizações e ajustamentos";
   // Row 44; its formula sums row 34 and rows 37 to 43.
   a = dados.elementAt(i++); a[1] = " TOTAL (B)";
   a = dados.elementAt(i++); a[1] = " Ganhos em empresas do grupo e associadas";
   a = dados.elementAt(i++); a[1] = " Rendimentos de participações de capital";
   a = dados.elementAt(i++); a[1] = "     Rendimentos de títulos negociáveis e de outras aplicações financeiras";
   a = dados.elementAt(i++); a[1] = "     Relativos a empresas do grupo";
   a = dados.elementAt(i++); a[1] = "     Outros";
   a = dados.elementAt(i++); a[1] = " Outros juros e proveitos similares";
   a = dados.elementAt(i++); a[1] = "     Juros obtidos";
   a = dados.elementAt(i++); a[1] = "     Diferenças de Câmbio Favoráveis";
   a = dados.elementAt(i++); a[1] = "     Descontos PP Obtidos";
   a = dados.elementAt(i++); a[1] = "     Relativos a empresas do grupo";
   a = dados.elementAt(i++); a[1] = "     Outros";
   a = dados.elementAt(i++); a[1] = " TOTAL (D)";
   a = dados.elementAt(i++); a[1] = " Proveiros e Ganhos Extraordinários";
   a = dados.elementAt(i++); a[1] = " TOTAL (F)";
   a = dados.elementAt(i++); a[1] = " RESUMO:";
   a = dados.elementAt(i++); a[1] = " Resultados operacionais: (B) - (A)";
   // Row 61. Its formula $soma(+56,-44,-26,+19) takes TOTAL (D), minus TOTAL (B), minus TOTAL (C),
   // plus TOTAL (A), which is (D-B) - (C-A) written out term by term.
   a = dados.elementAt(i++); a[1] = " Resultados financeiros: (D-B) - (C-A)";
   a = dados.elementAt(i++); a[1] = " Resultados correntes: (D) - (C)";
   a = dados.elementAt(i++); a[1] = " Resultados antes de impostos: (F) - (E)";
   // Row 64, the last of the 65 rows. The formulas set after the captions name rows by position
   // with a sign, so $soma(+58,-30) here is TOTAL (F) minus TOTAL (G). Row 32 adds TOTAL (G) in
   // row 30 to the editable net result in row 31. Subtotals feed totals: row 26 (TOTAL (C)) adds
   // TOTAL (A) in row 19 to row 20, which is itself the sum of rows 21-25.
   a = dados.elementAt(i++); a[1] = " Resultados líquido do exercício: (F) - (G)";

   // autocalc linhas

	 // ------------------------
   //CUSTOS E PERDAS
	 // ------------------------

	 ((CHTabQuadro) handler).row_autocalc[1]= "$soma(+2,+3)";
	 ((CHTabQuadro) handler).row_autocalc[4]= "$soma(+5,+6,+7,+8,+9)";
	 ((CHTabQuadro) handler).row_autocalc[10]= "$soma(+11,+12)";
	 ((CHTabQuadro) handler).row_autocalc[15]= "$soma(+16,+17)";
	 ((CHTabQuadro) handler).row_autocalc[19]= "$soma(+1,+4,+10,+13,+14,+15,+18)"; //TOTAL (A)
	 ((CHTabQuadro) handler).row_autocalc[20]= "$soma(+21,+22,+23,+24,+25)";
	 ((CHTabQuadro) handler).row_autocalc[26]= "$soma(+19,+20)"; //TOTAL (C)
	 ((CHTabQuadro) handler).row_autocalc[28]= "$soma(+26,+27)"; //TOTAL (E)
	 ((CHTabQuadro) handler).row_autocalc[30]= "$soma(+28,+29)"; //TOTAL (G)
	 ((CHTabQuadro) handler).row_autocalc[32]= "$soma(+30,+31)";	//TOTAL

	 // ------------------------
	 //PROVEITOS E GANHOS
	 // ------------------------
	 ((CHTabQuadro) handler).row_autocalc[34]= "$soma(+35,+36)";
	 ((CHTabQuadro) handler).row_autocalc[44]= "$soma(+34,+37,+38,+39,+40,+41,+42,+43)"; //TOTAL (B)
	 ((CHTabQuadro) handler).row_autocalc[46]= "$soma(+47,+48,+49)";
	 ((CHTabQuadro) handler).row_autocalc[50]= "$soma(+51,+52,+53,+54,+55)";
	 ((CHTabQuadro) handler).row_autocalc[56]= "$soma(+44,+45,+46,+50)"; //TOTAL (D)
	 ((CHTabQuadro) handler).row_autocalc[58]= "$soma(+56,+57)";//TOTAL (F)
	 // ------------------------
	 //RESUMO
	 // ------------------------
	 ((CHTabQuadro) handler).row_autocalc[60]= "$soma(+44,-19)";
	 ((CHTabQuadro) handler).row_autocalc[61]= "$soma(+56,-44,-26,+19)";
	 ((CHTabQuadro) handler).row_autocalc[62]= "$soma(+56,-26)";
	 ((CHTabQuadro) handler).row_autocalc[63]= "$soma(+58,-28)";
	 ((CHTabQuadro) handler).row_autocalc[64]= "$soma(+58,-30)";


   // registar

   CBData.Params.bind_ano_cand_update(this);

 }

}
