/*
 * Builds the fixed two-column balance sheet grid for the "Balanco" page: a code column and a label
 * column over 56 preset rows, split into asset, equity and liability sections. Each constructor
 * obtains a Frame_Balanco and then runs initialize. initialize defines the columns, creates the
 * rows, attaches a CHTabQuadro handler and a key listener to the frame's fixed table, and locks
 * heading and total rows against editing. It then fills in the codes and labels and gives subtotal
 * and total rows $soma formulas. Those later steps cast handler to CHTabQuadro, so init_handler
 * must run before them.
 */
package fme;

class CBTabela_BalancoFixed extends CBTabela {
  /**
   * Returns the same page name that the no-argument constructor looks up.
   */
  public String getPagina(){ return "Balanco"; }

  int col_ano_cruz = -1;
  Frame_Balanco P;
  int tab_index = 0;

  /**
   * Finds the frame through the shared page registry. When no "Balanco" page is registered it
   * returns before initialize, so the table gets no columns, rows or handler, and started is not
   * set here.
   */
  CBTabela_BalancoFixed(){
    P = (Frame_Balanco)fmeFrame.Paginas.getPage("Balanco");
    if (P==null) return;

    initialize();
  }
  
  /**
   * Takes the frame directly instead of looking it up, and keeps the given index in tab_index
   * before building the table.
   */
  CBTabela_BalancoFixed(Frame_Balanco p, int idx){
    P = p;
    tab_index = idx;
    initialize();
  }

  void initialize(){
    tag="Balanco";
    // started is set only on this path, so a table whose constructor returned early never reaches
    // this point.
    started = true;
    
    cols = new CHTabColModel[2];
    cols[0] = new CHTabColModel("conta","Conta",         true ,false,false, null);
    cols[1] = new CHTabColModel("conta_d"    ,"Rúbricas",     false,false,true ,null);

    // Creates rows 0 to 55, the positions that the row_editable flags and the $soma formulas below
    // refer to. Formula numbers are absolute row positions with a sign. For example, row 25 (TOTAL
    // DO ACTIVO) adds the leaf asset rows and subtracts rows 8, 15 and 21, and row 55 is row 40's
    // terms plus row 54's terms. Totals list leaf rows instead of subtotal rows such as 32, so no
    // value is counted twice.
    init_dados(56);
    // A new CHTabQuadro is passed here because the row_editable, row_autocalc and start_rows steps
    // below cast handler to that type.
    init_handler(new CHTabQuadro(),P.getJTable_Balanco_Fixed());
    P.getJTable_Balanco_Fixed().addKeyListener(new TableKeyListener(this));
    // The table width is taken from its scroll pane, so the pane must already be laid out for this
    // to be non-zero.
    handler.width = P.getJScrollPane_Balanco_Fixed().getWidth();
    handler.set_col(1,1,null);
    cols[0].disable_row_calc = true;
    cols[1].disable_row_calc = true;

    ((CHTabQuadro)handler).start_rows();

    ((CHTabQuadro)handler).row_editable[0] = false;
    ((CHTabQuadro)handler).row_editable[1] = false;
    ((CHTabQuadro)handler).row_editable[2] = false;
    ((CHTabQuadro)handler).row_editable[9] = false;
    ((CHTabQuadro)handler).row_editable[17] = false;
    ((CHTabQuadro)handler).row_editable[25] = false;
    ((CHTabQuadro)handler).row_editable[26] = false;
    ((CHTabQuadro)handler).row_editable[32] = false;
    ((CHTabQuadro)handler).row_editable[40] = false;
    ((CHTabQuadro)handler).row_editable[41] = false;
    ((CHTabQuadro)handler).row_editable[43] = false;
    ((CHTabQuadro)handler).row_editable[48] = false;
    ((CHTabQuadro)handler).row_editable[54] = false;
    ((CHTabQuadro)handler).row_editable[55] = false;

    // Column 0, the account code, serves as the row key.
    keyCol = 0;

    // Rows 0, 26 and 41 are section headings. Each takes "-" as its code, so that key value
    // appears three times.
    dados.elementAt(0)[0]="-";
    dados.elementAt(1)[0]="51";
    dados.elementAt(2)[0]="5101";
    dados.elementAt(3)[0]="510101";
    dados.elementAt(4)[0]="510199";
    dados.elementAt(5)[0]="5102";
    dados.elementAt(6)[0]="5103";
    dados.elementAt(7)[0]="5104";
    dados.elementAt(8)[0]="52";
    dados.elementAt(9)[0]="53";
    dados.elementAt(10)[0]="5301";
    dados.elementAt(11)[0]="5302";
    dados.elementAt(12)[0]="5303";
    dados.elementAt(13)[0]="5304";
    dados.elementAt(14)[0]="5399";
    dados.elementAt(15)[0]="54";
    dados.elementAt(16)[0]="55";
    dados.elementAt(17)[0]="56";
    dados.elementAt(18)[0]="5601";
    dados.elementAt(19)[0]="5699";
    dados.elementAt(20)[0]="57";
    dados.elementAt(21)[0]="58";
    dados.elementAt(22)[0]="59";
    dados.elementAt(23)[0]="60";
    dados.elementAt(24)[0]="61";
    dados.elementAt(25)[0]="62";
    dados.elementAt(26)[0]="-";
    dados.elementAt(27)[0]="63";
    dados.elementAt(28)[0]="64";
    dados.elementAt(29)[0]="65";
    dados.elementAt(30)[0]="66";
    dados.elementAt(31)[0]="67";
    dados.elementAt(32)[0]="68";
    dados.elementAt(33)[0]="6801";
    dados.elementAt(34)[0]="6802";
    dados.elementAt(35)[0]="6803";
    dados.elementAt(36)[0]="6899";
    dados.elementAt(37)[0]="69";
    dados.elementAt(38)[0]="70";
    dados.elementAt(39)[0]="71";
    dados.elementAt(40)[0]="72";
    dados.elementAt(41)[0]="-";
    dados.elementAt(42)[0]="73";
    dados.elementAt(43)[0]="74";
    dados.elementAt(44)[0]="7401";
    dados.elementAt(45)[0]="7402";
    dados.elementAt(46)[0]="7403";
    dados.elementAt(47)[0]="7499";
    dados.elementAt(48)[0]="75";
    dados.elementAt(49)[0]="7501";
    dados.elementAt(50)[0]="7502";
    dados.elementAt(51)[0]="7503";
    dados.elementAt(52)[0]="7599";
    dados.elementAt(53)[0]="76";
    dados.elementAt(54)[0]="77";
    dados.elementAt(55)[0]="78";

    // Leading spaces in the labels show the hierarchy: about 30 to 40 for section headings, one
    // for a main line, four for a sub-account and seven for a sub-sub-account such as rows 3 and
    // 4.
    dados.elementAt(0)[1]="                                      ACTIVO";
    dados.elementAt(1)[1]=" Imobilizado Bruto";
    dados.elementAt(2)[1]="    Imobilizações Incorpóreas";
    dados.elementAt(3)[1]="       Despesas de investigação e desenvolvimento";
    dados.elementAt(4)[1]="       Outras";
    dados.elementAt(5)[1]="    Imobilizações Corpóreas";
    dados.elementAt(6)[1]="    Investimentos Financeiros";
    dados.elementAt(7)[1]="    Imobilizações em Curso";
    dados.elementAt(8)[1]=" Amortizações Acumuladas";
    dados.elementAt(9)[1]=" Existências";
    dados.elementAt(10)[1]="    Matérias-Primas, subsidiárias e de consumo";
    dados.elementAt(11)[1]="    Produtos e trabalhos em Curso";
    dados.elementAt(12)[1]="    Produtos acabados e intermédios";
    dados.elementAt(13)[1]="    Mercadorias";
    dados.elementAt(14)[1]="    Outras";
    dados.elementAt(15)[1]=" Provisões p/ Depreciação de Existências";
    dados.elementAt(16)[1]=" Dívidas de Terceiros - Médio e Longo Prazo";
    dados.elementAt(17)[1]=" Dívidas de Terceiros - Curto Prazo";
    dados.elementAt(18)[1]="    Clientes";
    dados.elementAt(19)[1]="    Outros";
    dados.elementAt(20)[1]=" Títulos negociáveis";
    dados.elementAt(21)[1]=" Provisões p/ Cobranças Duvidosas (Curto Prazo)";
    dados.elementAt(22)[1]=" Depósitos Bancários e Caixa";
    dados.elementAt(23)[1]=" Acréscimos e Diferimentos";
    dados.elementAt(24)[1]=" Ajustes diários deferidos em contratos futuros";
    dados.elementAt(25)[1]=" TOTAL DO ACTIVO";
    dados.elementAt(26)[1]="                             CAPITAL PRÓPRIO";
    dados.elementAt(27)[1]=" Capital";
    dados.elementAt(28)[1]=" Acções (quotas) Próprias";
    dados.elementAt(29)[1]=" Prestações Suplementares";
    dados.elementAt(30)[1]=" Prémios de emissão e ajustamentos de parte de capital";
    dados.elementAt(31)[1]=" Reservas de reavaliação";
    dados.elementAt(32)[1]=" Reservas";
    dados.elementAt(33)[1]="    Reservas legais";
    dados.elementAt(34)[1]="    Reservas estatutárias";
    dados.elementAt(35)[1]="    Reservas contratuais";
    dados.elementAt(36)[1]="    Outras reservas";
    dados.elementAt(37)[1]=" Resultados Transitados";
    dados.elementAt(38)[1]=" Resultado Líquido do Exercício";
    dados.elementAt(39)[1]=" Dividendos Antecipados";
    dados.elementAt(40)[1]=" TOTAL DO CAPITAL PRÓPRIO";
    dados.elementAt(41)[1]="                                      PASSIVO";
    dados.elementAt(42)[1]=" Provisões";
    dados.elementAt(43)[1]=" Dívidas a Terceiros - Médio e Longo Prazo";
    dados.elementAt(44)[1]="    Dívidas a Instituições de Crédito";
    dados.elementAt(45)[1]="    Dívidas a Fornecedores de Imobilizado";
    dados.elementAt(46)[1]="    Dívidas a Sócios (Suprimentos)";
    dados.elementAt(47)[1]="    Outras Dívidas";
    dados.elementAt(48)[1]=" Dívidas a Terceiros - Curto Prazo";
    dados.elementAt(49)[1]="    Dívidas a Instituições de Crédito";
    dados.elementAt(50)[1]="    Fornecedores";
    dados.elementAt(51)[1]="    Estado e outros entes públicos";
    dados.elementAt(52)[1]="    Outras Dívidas";
    dados.elementAt(53)[1]=" Acréscimo e Diferimentos";
    dados.elementAt(54)[1]=" TOTAL DO PASSIVO ";
    dados.elementAt(55)[1]=" TOTAL DO PASSIVO + CAPITAL PRÓPRIO";

    ((CHTabQuadro)handler).row_autocalc[1] = "$soma(+3,+4,+5,+6,+7)";
    ((CHTabQuadro)handler).row_autocalc[2] = "$soma(+3,+4)";
    ((CHTabQuadro)handler).row_autocalc[9] = "$soma(+10,+11,+12,+13,+14)";
    ((CHTabQuadro)handler).row_autocalc[17] = "$soma(+18,+19)";
    ((CHTabQuadro)handler).row_autocalc[25] = "$soma(+3,+4,+5,+6,+7,-8,+10,+11,+12,+13,+14,-15,+16,+18,+19,+20,-21,+22,+23,+24)";
    ((CHTabQuadro)handler).row_autocalc[32] = "$soma(+33,+34,+35,+36)";
    ((CHTabQuadro)handler).row_autocalc[40] = "$soma(+27,+28,+29,+30,+31,+33,+34,+35,+36,+37,+38,-39)";
    ((CHTabQuadro)handler).row_autocalc[43] = "$soma(+44,+45,+46,+47)";
    ((CHTabQuadro)handler).row_autocalc[48] = "$soma(+49,+50,+51,+52)";
    ((CHTabQuadro)handler).row_autocalc[54] = "$soma(+42,+44,+45,+46,+47,+49,+50,+51,+52,+53)";
    ((CHTabQuadro)handler).row_autocalc[55] = "$soma(+27,+28,+29,+30,+31,+33,+34,+35,+36,+37,+38,-39,+42,+44,+45,+46,+47,+49,+50,+51,+52,+53)";

    // Runs last, so the table is fully built when it is registered through bind_ano_cand_update.
    CBData.Params.bind_ano_cand_update(this);
  }
  
}
