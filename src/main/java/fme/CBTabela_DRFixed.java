package fme;

class CBTabela_DRFixed extends CBTabela
{
  public String getPagina()
  {
    return "DR";
  }

  int     col_ano_cruz   = -1;
  int     tab_index      = 0;
  Frame_DR P14;


  CBTabela_DRFixed()
  {
    P14 = (Frame_DR) fmeFrame.Paginas.getPage("DR");
    if (P14 == null)
      return;
    initialize();
  }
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

   cols = new CHTabColModel[2];
   i=0;
   cols[i++] = new CHTabColModel("conta",   "Conta",    true,  false,  false, null);
   cols[i++] = new CHTabColModel("conta_d", "Rúbricas", false,  false,  true, null);

   init_dados(65);

   init_handler(new CHTabQuadro(), P14.getJTable_DR_Fixed());

   P14.getJTable_DR_Fixed().addKeyListener(new TableKeyListener(this));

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
   keyCol = 0;
   a = (String[]) dados.elementAt(i++); a[0] = "-";
   a = (String[]) dados.elementAt(i++); a[0] = "01";
   a = (String[]) dados.elementAt(i++); a[0] = "0101";
   a = (String[]) dados.elementAt(i++); a[0] = "0102";
   a = (String[]) dados.elementAt(i++); a[0] = "02";
   a = (String[]) dados.elementAt(i++); a[0] = "0201";
   a = (String[]) dados.elementAt(i++); a[0] = "0202";
   a = (String[]) dados.elementAt(i++); a[0] = "0203";
   a = (String[]) dados.elementAt(i++); a[0] = "0204";
   a = (String[]) dados.elementAt(i++); a[0] = "0299";
   a = (String[]) dados.elementAt(i++); a[0] = "03";
   a = (String[]) dados.elementAt(i++); a[0] = "0301";
   a = (String[]) dados.elementAt(i++); a[0] = "0302";
   a = (String[]) dados.elementAt(i++); a[0] = "04";
   a = (String[]) dados.elementAt(i++); a[0] = "05";
   a = (String[]) dados.elementAt(i++); a[0] = "06";
   a = (String[]) dados.elementAt(i++); a[0] = "0601";
   a = (String[]) dados.elementAt(i++); a[0] = "0602";
   a = (String[]) dados.elementAt(i++); a[0] = "07";
   a = (String[]) dados.elementAt(i++); a[0] = "08";
   a = (String[]) dados.elementAt(i++); a[0] = "09";
   a = (String[]) dados.elementAt(i++); a[0] = "0901";
   a = (String[]) dados.elementAt(i++); a[0] = "0902";
   a = (String[]) dados.elementAt(i++); a[0] = "0903";
   a = (String[]) dados.elementAt(i++); a[0] = "0904";
   a = (String[]) dados.elementAt(i++); a[0] = "0999";
   a = (String[]) dados.elementAt(i++); a[0] = "10";
   a = (String[]) dados.elementAt(i++); a[0] = "11";
   a = (String[]) dados.elementAt(i++); a[0] = "12";
   a = (String[]) dados.elementAt(i++); a[0] = "13";
   a = (String[]) dados.elementAt(i++); a[0] = "14";
   a = (String[]) dados.elementAt(i++); a[0] = "15";
   a = (String[]) dados.elementAt(i++); a[0] = "16";
   a = (String[]) dados.elementAt(i++); a[0] = "-";
   a = (String[]) dados.elementAt(i++); a[0] = "17";
   a = (String[]) dados.elementAt(i++); a[0] = "1701";
   a = (String[]) dados.elementAt(i++); a[0] = "1702";
   a = (String[]) dados.elementAt(i++); a[0] = "18";
   a = (String[]) dados.elementAt(i++); a[0] = "19";
   a = (String[]) dados.elementAt(i++); a[0] = "20";
   a = (String[]) dados.elementAt(i++); a[0] = "21";
   a = (String[]) dados.elementAt(i++); a[0] = "22";
   a = (String[]) dados.elementAt(i++); a[0] = "23";
   a = (String[]) dados.elementAt(i++); a[0] = "24";
   a = (String[]) dados.elementAt(i++); a[0] = "25";
   a = (String[]) dados.elementAt(i++); a[0] = "26";
   a = (String[]) dados.elementAt(i++); a[0] = "27";
   a = (String[]) dados.elementAt(i++); a[0] = "2701";
   a = (String[]) dados.elementAt(i++); a[0] = "2702";
   a = (String[]) dados.elementAt(i++); a[0] = "2799";
   a = (String[]) dados.elementAt(i++); a[0] = "28";
   a = (String[]) dados.elementAt(i++); a[0] = "2801";
   a = (String[]) dados.elementAt(i++); a[0] = "2802";
   a = (String[]) dados.elementAt(i++); a[0] = "2803";
   a = (String[]) dados.elementAt(i++); a[0] = "2804";
   a = (String[]) dados.elementAt(i++); a[0] = "2899";
   a = (String[]) dados.elementAt(i++); a[0] = "29";
   a = (String[]) dados.elementAt(i++); a[0] = "30";
   a = (String[]) dados.elementAt(i++); a[0] = "31";
   a = (String[]) dados.elementAt(i++); a[0] = "-";
   a = (String[]) dados.elementAt(i++); a[0] = "32";
   a = (String[]) dados.elementAt(i++); a[0] = "33";
   a = (String[]) dados.elementAt(i++); a[0] = "34";
   a = (String[]) dados.elementAt(i++); a[0] = "35";
   a = (String[]) dados.elementAt(i++); a[0] = "36";


   // rubricas por omissao

   i = 0;
   a = (String[]) dados.elementAt(i++); a[1] = "                          CUSTOS E PERDAS";
   a = (String[]) dados.elementAt(i++); a[1] = " Custo mercadorias vendidas e das matérias consumidas";
   a = (String[]) dados.elementAt(i++); a[1] = "     Mercadorias";
   a = (String[]) dados.elementAt(i++); a[1] = "     Matérias";
   a = (String[]) dados.elementAt(i++); a[1] = " Fornecimento e Serviços Externos";
   a = (String[]) dados.elementAt(i++); a[1] = "     Subcontratos";
   a = (String[]) dados.elementAt(i++); a[1] = "     Trabalhos especializados";
   a = (String[]) dados.elementAt(i++); a[1] = "     Electricidade e combustíveis";
   a = (String[]) dados.elementAt(i++); a[1] = "     Comissões e Royalties";
   a = (String[]) dados.elementAt(i++); a[1] = "     Outros Fornecimentos Serviços";
   a = (String[]) dados.elementAt(i++); a[1] = " Custos com o Pessoal";
   a = (String[]) dados.elementAt(i++); a[1] = "     Remunerações";
   a = (String[]) dados.elementAt(i++); a[1] = "     Encargos Sociais";
   a = (String[]) dados.elementAt(i++); a[1] = " Amortizações do imobilizado corpóreo e incorpóreo";
   a = (String[]) dados.elementAt(i++); a[1] = " Provisões";
   a = (String[]) dados.elementAt(i++); a[1] = " Impostos";
   a = (String[]) dados.elementAt(i++); a[1] = "     Directos";
   a = (String[]) dados.elementAt(i++); a[1] = "     Indirectos";
   a = (String[]) dados.elementAt(i++); a[1] = " Outros Custos e Perdas Operacionais";
   a = (String[]) dados.elementAt(i++); a[1] = " TOTAL (A)";
   a = (String[]) dados.elementAt(i++); a[1] = " Amortizações e ajustamentos de aplicações e investimentos financeiros";
   a = (String[]) dados.elementAt(i++); a[1] = "     Juros suportados";
   a = (String[]) dados.elementAt(i++); a[1] = "     Diferenças de Câmbio Desfavoráveis";
   a = (String[]) dados.elementAt(i++); a[1] = "     Descontos de PP Concedidos";
   a = (String[]) dados.elementAt(i++); a[1] = "     Relativos a empresas do grupo";
   a = (String[]) dados.elementAt(i++); a[1] = "     Outros Custos e Perdas Financeiros";
   a = (String[]) dados.elementAt(i++); a[1] = " TOTAL (C)";
   a = (String[]) dados.elementAt(i++); a[1] = " Custos e Perdas Extraordinárias";
   a = (String[]) dados.elementAt(i++); a[1] = " TOTAL (E)";
   a = (String[]) dados.elementAt(i++); a[1] = " Imposto sobre o Rendimento do Exercício";
   a = (String[]) dados.elementAt(i++); a[1] = " TOTAL (G)";
   a = (String[]) dados.elementAt(i++); a[1] = " Resultado Líquido do Exercício";
   a = (String[]) dados.elementAt(i++); a[1] = " TOTAL";
   a = (String[]) dados.elementAt(i++); a[1] = "                         PROVEITOS E GANHOS";
   a = (String[]) dados.elementAt(i++); a[1] = " Vendas";
   a = (String[]) dados.elementAt(i++); a[1] = "     Mercadorias";
   a = (String[]) dados.elementAt(i++); a[1] = "     Produtos";
   a = (String[]) dados.elementAt(i++); a[1] = " Prestação de Serviços";
   a = (String[]) dados.elementAt(i++); a[1] = " Variação da Produção";
   a = (String[]) dados.elementAt(i++); a[1] = " Trabalhos para a própria Empresa";
   a = (String[]) dados.elementAt(i++); a[1] = " Proveitos suplementares";
   a = (String[]) dados.elementAt(i++); a[1] = " Subsídios à exploração";
   a = (String[]) dados.elementAt(i++); a[1] = " Outros Proveitos e Ganhos Operacionais";
   a = (String[]) dados.elementAt(i++); a[1] = " Reversões de amortizações e ajustamentos";
   a = (String[]) dados.elementAt(i++); a[1] = " TOTAL (B)";
   a = (String[]) dados.elementAt(i++); a[1] = " Ganhos em empresas do grupo e associadas";
   a = (String[]) dados.elementAt(i++); a[1] = " Rendimentos de participações de capital";
   a = (String[]) dados.elementAt(i++); a[1] = "     Rendimentos de títulos negociáveis e de outras aplicações financeiras";
   a = (String[]) dados.elementAt(i++); a[1] = "     Relativos a empresas do grupo";
   a = (String[]) dados.elementAt(i++); a[1] = "     Outros";
   a = (String[]) dados.elementAt(i++); a[1] = " Outros juros e proveitos similares";
   a = (String[]) dados.elementAt(i++); a[1] = "     Juros obtidos";
   a = (String[]) dados.elementAt(i++); a[1] = "     Diferenças de Câmbio Favoráveis";
   a = (String[]) dados.elementAt(i++); a[1] = "     Descontos PP Obtidos";
   a = (String[]) dados.elementAt(i++); a[1] = "     Relativos a empresas do grupo";
   a = (String[]) dados.elementAt(i++); a[1] = "     Outros";
   a = (String[]) dados.elementAt(i++); a[1] = " TOTAL (D)";
   a = (String[]) dados.elementAt(i++); a[1] = " Proveiros e Ganhos Extraordinários";
   a = (String[]) dados.elementAt(i++); a[1] = " TOTAL (F)";
   a = (String[]) dados.elementAt(i++); a[1] = " RESUMO:";
   a = (String[]) dados.elementAt(i++); a[1] = " Resultados operacionais: (B) - (A)";
   a = (String[]) dados.elementAt(i++); a[1] = " Resultados financeiros: (D-B) - (C-A)";
   a = (String[]) dados.elementAt(i++); a[1] = " Resultados correntes: (D) - (C)";
   a = (String[]) dados.elementAt(i++); a[1] = " Resultados antes de impostos: (F) - (E)";
   a = (String[]) dados.elementAt(i++); a[1] = " Resultados líquido do exercício: (F) - (G)";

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
