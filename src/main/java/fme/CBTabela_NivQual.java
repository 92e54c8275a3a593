/*
 * Holds a fixed nine-row table of staff counts by qualification level, with women and men per
 * level, a total per row and a totals row at the bottom, shown in the NivQual JTable of the
 * "IdProm_3" page. initialize builds the columns, fills in the level codes and descriptions, and
 * makes the last row a sum of the eight rows above it. After each edit, on_update recomputes the
 * row total and the bottom-row total. validar reads the bottom-row total and flags it as missing
 * only for tab_index 0, when the activity started before the candidature year.
 */
package fme;

class CBTabela_NivQual extends CBTabela
{
  @Override
  public String getPagina()
  {
    return "IdProm_3";
  }
  
  Frame_IdProm_3 P02;
  /**
   * Zero means the main promoter; a value above zero picks element tab_index-1 of Lista_Promotor
   * in validar.
   */
  int tab_index = 0;

  CBTabela_NivQual()
  {
    P02= (Frame_IdProm_3)fmeFrame.Paginas.getPage("IdProm_3");
    // If the page is not registered, the table stays unstarted and no columns, rows or handler are
    // built.
    if(P02==null) return;
    initialize();
  }
  
  CBTabela_NivQual(Frame_IdProm_3 frame, int idx)
  {
    P02= frame;
    tab_index = idx;      
    initialize();
  }
  
  void initialize()
  {
    this.tag="NivQual";
    started=true;
    // Registers this table on the frame before the rest of the setup.
    P02.cbd_niv_qual = this;

    cols= new CHTabColModel[5];
     cols[0]=new CHTabColModel("nivel", "Nível (id)", true, false, false, null); 
     cols[1]=new CHTabColModel("nivel_d", "Nível de Habilitações", false, false, true, null);  
     cols[2]=new CHTabColModel("mulheres", "Mulheres", true, true, true, CFLib.VLD_INT); 
     cols[3]=new CHTabColModel("homens", "Homens", true, true, true, CFLib.VLD_INT); 
     cols[4]=new CHTabColModel("total", "Total", false, false, true, null); 
    
    // Nine rows: the eight levels at indices 0-7 and the totals row at index 8.
    init_dados(9);
    init_handler(new CHTabQuadro(), P02.getJTable_NivQual());
    P02.getJTable_NivQual().addKeyListener(new TableKeyListener(this));
    handler.width=P02.getJScrollPane_NivQual().getWidth()-2; 

    handler.set_col(1, 0.553, null);
    handler.set_col_text(2, 0.15,"R");
    handler.set_col_text(3, 0.15,"R");
    handler.set_col_text(4, 0.15,"R");

    ((CHTabQuadro)handler).start_rows();
    ((CHTabQuadro)handler).row_editable[8]=false;
    keyCol=0;

    dados.elementAt(0)[0]="01"; //nivel
    dados.elementAt(1)[0]="02"; //nivel
    dados.elementAt(2)[0]="03"; //nivel
    dados.elementAt(3)[0]="04"; //nivel
    dados.elementAt(4)[0]="05"; //nivel
    dados.elementAt(5)[0]="06"; //nivel
    dados.elementAt(6)[0]="07"; //nivel
    dados.elementAt(7)[0]="08"; //nivel
    dados.elementAt(8)[0]="-"; //total

    //nivel_d
    dados.elementAt(0)[1]="Nível I - Inferior ao 1º Ciclo do Ensino Básico"; //nivel
    dados.elementAt(1)[1]="Nível II - 1º, 2º ou 3º Ciclo do Ensino Básico"; //nivel
    dados.elementAt(2)[1]="Nível III - Ensino Secundário"; //nivel
    dados.elementAt(3)[1]="Nível IV - Ensino Pós-Secundário não Superior"; //nivel
    dados.elementAt(4)[1]="Nível V - Ensino Superior - Bacharelato"; //nivel
    dados.elementAt(5)[1]="Nível VI - Ensino Superior - Licenciatura"; //nivel
    dados.elementAt(6)[1]="Nível VII - Ensino Superior - Mestrado"; //nivel
    dados.elementAt(7)[1]="Nível VIII - Ensino Superior - Doutoramento"; //nivel
    dados.elementAt(8)[1]="Total"; //total

    ((CHTabQuadro)handler).row_autocalc[8]="$soma(+0,+1,+2,+3,+4,+5,+6,+7)";
  } 
  
  @Override
  void on_update(String tag, int nRow, String v)
  {   
    // Runs autocalc first so the totals row holds current women and men sums before its total is
    // read. For example, row 0 with women "3" and men "2" gets total "5", while a zero sum leaves
    // the cell blank instead of "0".
    autocalc();

    int total=0;
    int mulheres=_lib.numUnNull(dados.elementAt(nRow)[getColIndex("mulheres")]);
    int homens=_lib.numUnNull(dados.elementAt(nRow)[getColIndex("homens")]);
    total=homens+mulheres;
    if(total>0)
      dados.elementAt(nRow)[getColIndex("total")]= Integer.toString(total);
    else
      dados.elementAt(nRow)[getColIndex("total")]="";

    int mulheres_t=_lib.numUnNull(dados.elementAt(dados.size()-1)[getColIndex("mulheres")]);
    int homens_t=_lib.numUnNull(dados.elementAt(dados.size()-1)[getColIndex("homens")]);
    int total_t=homens_t+mulheres_t;
    if(total_t>0)
      dados.elementAt(dados.size()-1)[getColIndex("total")]= Integer.toString(total_t);
    else
      dados.elementAt(dados.size()-1)[getColIndex("total")]="";

    // Runs autocalc again after the totals have been written, then repaints so the new values
    // show.
    autocalc();
    this.handler.j.repaint();      
  }

  @Override
  public void Clear()
  {
    super.Clear();
    // Clearing empties the inputs but not the derived totals, so on_update is rerun for every row
    // to blank them.
    for(int i=0; i<dados.size(); i++) on_update("mulheres", i, "");   // os totais das linhas limpas
  }

  @Override
  String on_xml(String tag, int row,String v)
  {
    String s= "";
    if(tag.equals("nivel"))
    {
      s+= _lib.xml_encode("nivel_d",getColValue("nivel_d",row));
    }    
    return s;
  }
  
  CHValid_Grp validar(CHValid_Grp err_list, String cp)
  {
    String titulo= "Distribuição dos Postos de Trabalho por Níveis de Habilitações";
    if(cp.length()>0)
      titulo+= cp;
    if(err_list==null)
      err_list= new CHValid_Grp(this,  titulo);
    String total= getColValue("total",8);
    int ano_cand= (int)CBData.Params.getByName("ano_cand").valueAsDouble();
    int ano= ano_cand;

    String v= CBData.Promotor.getByName("dt_inicio_act").v;
    if(tab_index>0)
    {
      CBRegisto_Promotor prom= (CBRegisto_Promotor)CBData.ListaCoop.Lista_Promotor.elementAt(tab_index-1);
      v= prom.getByName("dt_inicio_act").v;          
    }

    // The year comes from the first four characters, and only when the date string is exactly 10
    // characters long. Otherwise ano stays equal to ano_cand and no message can be raised.
    if(v.length()==10)
      ano= Integer.parseInt(v.substring(0,4));  
    
    // For example, with ano_cand 2010 and an activity year of 2009, an empty or "0" total adds the
    // niv_qual message. An activity year of 2010 adds nothing.
    if((ano<= ano_cand-1) && (total.length()==0||(total.length()>0 && Integer.parseInt(total)==0)) && tab_index==0)
      err_list.add_msg(new CHValid_Msg("niv_qual","%o"));    
    
    return err_list;
  }  
} // CBTabela_NivQual
