/*
 * Holds the table of SMEs (PME) taking part in the project, bound to the JTable on the "PME" page.
 * Each row has an order number, NIF, size, CAE, location, job count, turnover figures and strategy
 * fields. The constructor defines 21 model columns plus a three-level grouped header, and assigns
 * combo editors that fill the hidden id columns. on_update keeps each id/description pair
 * consistent, renumbers the rows, refreshes the shared CTabelas.PME lookup, renames matching PME
 * entries in the investment table (QInv), and stores the count of non-empty rows in
 * CaracConjuntos. del_ins_ok blocks row insertion or deletion while QInv still refers to the
 * selected number or a higher one. validar checks completeness, sales consistency and NIF
 * uniqueness.
 */
package fme;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

class CBTabela_PME extends CBTabela
{
  @Override
  public String getPagina()
  {
    return "PME";
  }
  
  Frame_PME P01=null;
  /**
   * The freguesia combo editor for model column 10; _filter_populate_freguesias fills it per row
   * according to that row's concelho.
   */
  JComboBox cbo_freguesias;

  CBTabela_PME()
  {
    this.tag="PME";
    P01= (Frame_PME)fmeFrame.Paginas.getPage("PME");
    // Without the page, the table stays unstarted and nothing else is set up.
    if(P01==null) return;

    started=true;
    // Five columns (dimensao, concelho, freguesia, pais, objectivo) are hidden ids, and each has a
    // visible "_d" description partner that on_update keeps in sync.
    cols= new CHTabColModel[21];

    cols[0]=new CHTabColModel("n_ordem", "N.º", true, false, true, null); 
    cols[1]=new CHTabColModel("nif", "NIF", true, true, true, CFLib.VLD_NIF); 
    cols[2]=new CHTabColModel("design", "Designação", true, true, true, null); 
    cols[3]=new CHTabColModel("dt_contrato", "Data do<br>Acordo<br>de pré-adesão", true, true, true, CFLib.VLD_DATA); 
    cols[4]=new CHTabColModel("dimensao", "Dimensão (id)", true, true, false, null); 
    cols[5]=new CHTabColModel("dimensao_d", "Dimensão", false, true, true, null);   
    cols[6]=new CHTabColModel("cae", "CAE", true, true, true, null);
    cols[7]=new CHTabColModel("concelho", "Concelho (id)", true, true, false, null);
    cols[8]=new CHTabColModel("concelho_d", "Concelho", false, true, true, null);
    cols[9]=new CHTabColModel("freguesia", "Freguesia (id)", true, true, false, null);
    cols[10]=new CHTabColModel("freguesia_d", "Freguesia", false, true, true, null);
    cols[11]=new CHTabColModel("n_pt", "PTs", true, true, true, CFLib.VLD_INT);
    cols[12]=new CHTabColModel("vol_neg_tt_pre", "Vol. Neg. Vendas Totais (Pré-Projecto)", true, true, true, CFLib.VLD_VALOR_0); 
    cols[13]=new CHTabColModel("vol_neg_tt_pos", "Vol. Neg. Vendas Totais (Pós-Projecto)", true, true, true, CFLib.VLD_VALOR);
    cols[14]=new CHTabColModel("vol_neg_ext_pre", "Vol. Neg. Vendas ao Exterior (Pré-Projecto)", true, true, true, CFLib.VLD_VALOR_0); 
    cols[15]=new CHTabColModel("vol_neg_ext_pos", "Vol. Neg. Vendas ao Exterior (Pós-Projecto)", true, true, true, CFLib.VLD_VALOR_0); 
    cols[16]=new CHTabColModel("marca", "Marca", true, true, true, null);
    cols[17]=new CHTabColModel("pais", "Mercado (id)", true, true, false, null); 
    cols[18]=new CHTabColModel("pais_d", "Mercado alvo prioritário", false, true, true, null); 
    cols[19]=new CHTabColModel("objectivo", "Objectivo dominante (id)", true, true, false, null); 
    cols[20]=new CHTabColModel("objectivo_d", "Objectivo dominante", false, true, true, null); 

    init_dados(5);
    init_handler(P01.getJTable_PME());
    P01.getJTable_PME().addKeyListener(new TableKeyListener(this));
    handler.width=P01.getJScrollPane_PME().getWidth()-2; 

    // Header cell indices count only the 16 visible columns, so header index 9 is model column 12
    // (vol_neg_tt_pre). The handler.set_col_* calls below use model indices instead.
    ui=new GroupableTableHeaderUI();
    ui.setH(3,P01.getJTable_PME());
    ui.add_col(0, 0,1,3, "N.º");
    ui.add_col(1, 0,1,3, "NIF");
    ui.add_col(2, 0,1,3, "Designação");
    ui.add_col(3, 0,1,3, "<html><div style='text-align:center'>Data do<br>Acordo de<br>pré-adesão</div></html>");
    ui.add_col(4, 0,1,3, "Dimensão");
    ui.add_col(5, 0,1,3, "CAE");

    ui.add_col(6, 0,1,3, "Concelho");
    ui.add_col(7, 0,1,3, "Freguesia");
    ui.add_col(8, 0,1,3, "PTs");
    ui.add_col(9, 0,4,1, "Volume de Negócios");
    ui.add_col(9, 1,2,1, "Vendas Totais");
    ui.add_col(11, 1,2,1, "Vendas ao Exterior");
    ui.add_col(9, 2,1,1, "Pré-Projecto");
    ui.add_col(10, 2,1,1, "Pós-Projecto");
    ui.add_col(11, 2,1,1, "Pré-Projecto");
    ui.add_col(12, 2,1,1, "Pós-Projecto");
    ui.add_col(13, 0,3,1, "Estratégia");
    ui.add_col(13, 1,1,2, "Marca");
    ui.add_col(14, 1,1,2, "<html><div style='text-align:center'>Mercado alvo<br>prioritário</div></html>");
    ui.add_col(15, 1,1,2, "<html><div style='text-align:center'>Objectivo<br>dominante</div></html>");
    P01.getJTable_PME().getTableHeader().setUI(ui);

    handler.set_col_text(0,0.02,"C");
    handler.set_col_text(1,0.05,null);
    handler.set_col_text(2,0.125,null);
    handler.set_col_text(3,0.05,null);    
    handler.set_col_comboS(5,0.04,null,CTabelas.Dimensao,1,60); 
    handler.set_col_comboD(6,0.035,null,CTabelas.Cae,0,450);
    handler.set_col_comboS(8,0.075,null,CTabelas.Concelhos,1,150);  
    
    // The combo is kept in a field because its items depend on the row being edited.
    this.cbo_freguesias=handler.set_col_comboF(10,0.075,null,null,1,200);  
    
    handler.set_col_text(11,0.04,"R");
    handler.set_col_text(12,0.06,"R");
    handler.set_col_text(13,0.06,"R");
    handler.set_col_text(14,0.06,"R");
    handler.set_col_text(15,0.06,"R");
    handler.set_col_text(16,0.07,null);
    handler.set_col_comboS(18,0.05,null, CTabelas.Pais, 1, 150);
    handler.set_col_comboS(20,0.12,null, CTabelas.ObjectivosDom, 1, 300);
  }

  @Override
  public void Clear()
  {
    super.Clear();
    // Restores the five starting rows after the base clear and numbers them 1 to 5.
    init_dados(5);
    numerar(0);
    handler.j.revalidate();
    handler.j.repaint();
  }
  
  /**
   * Counts rows that isRowEmpty reports as non-empty; blank rows between filled ones are skipped
   * rather than ending the count.
   */
  int count_pme()
  {
    int n= 0;
    for(int i=0; i<dados.size(); i++)
    {
      if(this.isRowEmpty(i)) continue;
      n++;
    }           
    return n;
  }

  @Override
  void numerar(int nCol)
  {
    // Numbers every row from 1 upwards, empty rows included, so row i always gets number i+1.
    int n=1;  
    for(int i=0; i<dados.size(); i++)
    {
      dados.elementAt(i)[nCol]= Integer.toString(n++);
    }           
  }
  
  @Override
  void on_update(String colname, int nRow, String v)
  {   
    // Renumbering and refreshing the shared PME lookup on every edit keeps other tables that list
    // the PMEs current.
    this.numerar(0); // manter tabelas PME em sincto
    CTabelas.PME.refresh();

    // QInv empresa values start with the order number, followed by a character and a "-". For
    // example, "3 - Name" yields "3". Each QInv row with the edited row's number is rewritten with
    // the value looked up in CTabelas.PME, so the new designation appears there.
    if(colname.equals("design") && CBData.QInv.cboPME!=null) // a coluna empresa do QInv tem as PME (proj. conjuntos)
    {
      String n_ordem= getColValue("n_ordem", nRow);    
      for(int i=0; i< CBData.QInv.dados.size(); i++)
      {
        String empresa= CBData.QInv.getColValue("empresa", i);
        if (empresa.length()>0)
        {
          String emp= empresa.substring(0,empresa.indexOf("-")-1);
          if(n_ordem.equals(emp))
          {
            String v_qi= CTabelas.PME.lookup(0,emp,1);
            CBData.QInv.setColValue("empresa",i,v_qi);
          }
        }         
      }            
    }

    // Each id/description pair is looked up in both directions. A description maps to its id
    // (column 1 to column 0), an id maps to its description, and an empty value clears the
    // partner.
    if(colname.equals("pais_d"))
    {
      String pais="";
      if(v.length()>0)
        pais= CTabelas.Pais.lookup(1,v,0);
      setColValue("pais", nRow,pais);
    }

    if(colname.equals("pais"))
    {
      String pais_d="";
      if(v.length()>0)
        pais_d= CTabelas.Pais.lookup(0,v,1);
      setColValue("pais_d", nRow,pais_d);
    }
    
    if(colname.equals("dimensao_d"))
    {
      String dimensao="";
      if(v.length()>0)
        dimensao= CTabelas.Dimensao.lookup(1,v,0);
      setColValue("dimensao", nRow,dimensao);
    }

    if(colname.equals("dimensao"))
    {
      String dimensao_d="";
      if(v.length()>0)
        dimensao_d= CTabelas.Dimensao.lookup(0,v,1);
      setColValue("dimensao_d", nRow,dimensao_d);
    }

    if(colname.equals("objectivo_d"))
    {
      String objectivo="";
      if(v.length()>0)
        objectivo= CTabelas.ObjectivosDom.lookup(1,v,0);
      setColValue("objectivo", nRow,objectivo);
    }

    if(colname.equals("objectivo"))
    {
      // While XML is being read, an objectivo id that ObjectivosDom does not know is blanked. The
      // method then returns early, so the PME count at the end is not updated for this call.
      if(CBData.reading_xml && CTabelas.ObjectivosDom.lookup(0,v,1)==null)
      {
        setColValue("objectivo", nRow,"");
        return;
      }
        
      String objectivo_d="";
      if(v.length()>0)
        objectivo_d= CTabelas.ObjectivosDom.lookup(0,v,1);
      setColValue("objectivo_d", nRow,objectivo_d);
    }    

    // The first four characters of a freguesia id are looked up as a concelho code. If that
    // concelho's description differs from the row's current concelho_d, concelho_d is cleared so
    // the two cannot disagree.
    if(colname.equals("freguesia_d"))
    {      
      String freguesia="";
      String concelho_d;      
      String concelho_old=this.getColValue("concelho_d",nRow);
      if(v.length()>0)      
      {
        freguesia= CTabelas.FreguesiasF1.lookup(1,v,0);
        concelho_d= CTabelas.Concelhos.lookup(0,freguesia.substring(0,4),1);
        if(!concelho_old.equals(concelho_d))
          this.setColValue("concelho_d",nRow,"");
      }
      setColValue("freguesia", nRow,freguesia);
    }

    if(colname.equals("freguesia"))
    {
      String freguesia_d="";
      if(v.length()>0)
        freguesia_d= CTabelas.Freguesias.lookup(0,v,1);
      setColValue("freguesia_d", nRow,freguesia_d);
    }

    // The freguesia is cleared when the concelho is emptied, or when the new concelho code differs
    // from the first four characters of the current freguesia id. For example, freguesia "0101xx"
    // with new concelho "0102" is cleared, while concelho "0101" keeps it.
    if(colname.equals("concelho_d"))
    {    
      String concelho="";
      String concelho_old="";
      if(this.getColValue("freguesia",nRow).length()>0)
        concelho_old=this.getColValue("freguesia",nRow).substring(0, 4);
      
      if(v.length()==0)
      {
        setColValue("freguesia_d",nRow,"");
        setColValue("freguesia",nRow,"");
      }
      else
      {
        concelho= CTabelas.Concelhos.lookup(1,v,0);
        if(!concelho_old.equals(concelho))
        {
          this.setColValue("freguesia_d",nRow,"");
          this.setColValue("freguesia",nRow,"");
        }
      }
      setColValue("concelho", nRow, concelho);
    }

    if(colname.equals("concelho"))
    {
      String concelho_d="";
      if(v.length()>0)
        concelho_d= CTabelas.Concelhos.lookup(0,v,1);
      setColValue("concelho_d", nRow,concelho_d);
    }

    // Stores the number of non-empty rows in n_pme_apres, as an empty string when there are none.
    int n=0;    
    for(int i=0; i<dados.size(); i++)
    {
      if(this.isRowEmpty(i)) continue;
      n++;
    }
    if(n==0)
      CBData.CaracConjuntos.getByName("n_pme_apres").setStringValue("");
    else
      CBData.CaracConjuntos.getByName("n_pme_apres").setStringValue(Integer.toString(n));    
  }
  
  // refuses the operation when the investment table already uses this PME number or a higher one
  boolean del_ins_ok(String option)
  {
    // Stops any cell edit first, so the selected row's committed value is the one checked.
    handler.stop_editing();
    int n= handler.j.getSelectedRow(); 
    int m= handler.j.getRowCount(); 
    boolean em_uso=false;
    String msg="";
    // If no row is selected, or the index is past the end, the operation is allowed.
    if((n<m)&&(n!=-1))
    {
      String emp= getColValue("n_ordem", n);
      if(emp.length()>0)
      {
        int emp_= Integer.parseInt(emp);
        for(int i=0; CBData.QInv.cboPME!=null && i<CBData.QInv.dados.size(); i++)
        {   
          if(CBData.QInv.getColValue("empresa", i).length()>0)
          {
            String emp_qinv=CBData.QInv.getColValue("empresa", i);
            emp_qinv= emp_qinv.substring(0,emp_qinv.indexOf("-")-1);
            int emp_qi= Integer.parseInt(emp_qinv);
            // For example, when deleting PME 2 while QInv has a row for PME 3, the operation is
            // refused, because renumbering would shift that reference. If QInv uses only PME 1,
            // the operation is allowed.
            if(emp_<=emp_qi)
            {
              em_uso=true;
              msg= "Já existem linhas no Quadro de Investimentos definidas para a PME com o N.º "+emp+" e/ou superior.\nImpossível "+option+" Linha!"; 
              break;
            }
          }  
        }
        if(em_uso)
        {
          JOptionPane.showMessageDialog(null,msg, option+" Linha", JOptionPane.ERROR_MESSAGE,null);
          return false;
        }
            return true;
      }
    }
    return true;
  }
  
  /**
   * Populate the freguesias combo, filtering by Concelho
   * @param cbo_freguesias combo to fill
   * @param row table row whose concelho and freguesia are used
   */
  void _filter_populate_freguesias(SteppedComboBox cbo_freguesias, int row)
  {
    String concelho=getColValue("concelho", row);
    String freguesia=getColValue("freguesia", row);
    if(concelho.length()==0)
      cbo_freguesias.removeAllItems();
    else
    {
      // Restricts FreguesiasF1 to entries whose column 2 equals the row's concelho code before the
      // combo is filled.
      CTabelas.FreguesiasF1.set_filter(2, concelho);
      CTabelas.FreguesiasF1._populateComboBox(cbo_freguesias);
    }
    if(freguesia.length()>0)
    {
      int n=CTabelas.FreguesiasF1.getIndexFromCode(freguesia);      
      // The combo index is the table index plus one; when the code is not found, the selection is
      // left unchanged.
      if(n>=0) cbo_freguesias.setSelectedIndex(n+1);
    }
  }
  
  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if(err_list==null)
      err_list= new CHValid_Grp(this,  "Identificação das PME envolvidas");

    double vendas_tt_pre;
    double vendas_ext_pre;
    double vendas_tt_pos;
    double vendas_ext_pos;
    for(int i=0; i<dados.size(); i++)
    {
      // The mask has one character per model column, 21 in all, and is passed to isIncompletAll
      // for each row.
      String mask= "-RRR-RR-R-RRRRRR--R-R";
      TabError[] e=this.isIncompletAll(i, mask);
      for(int ii=0; e!=null && ii<e.length; ii++)
        err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
     
      vendas_tt_pre=_lib.to_double(getColValue("vol_neg_tt_pre",i));
      vendas_ext_pre=_lib.to_double(getColValue("vol_neg_ext_pre",i));

      // Every row is checked, including rows that are still empty, so the comparison relies on how
      // _lib.to_double converts blank cells.
      if (vendas_tt_pre<vendas_ext_pre)
      {
        err_list.add_msg(new CHValid_Msg("incomplet", "Linha "+(i+1)+": as Vendas Totais não podem ser inferiores às Vendas ao Exterior (Pré-Projecto)"));
      }

      vendas_ext_pos=_lib.to_double(getColValue("vol_neg_ext_pos",i));
      vendas_tt_pos=_lib.to_double(getColValue("vol_neg_tt_pos",i));
        
      if (vendas_tt_pos<vendas_ext_pos)
      {
        err_list.add_msg(new CHValid_Msg("incomplet", "Linha "+(i+1)+": as Vendas Totais não podem ser inferiores às Vendas ao Exterior (Pós-Projecto)"));
      }      
    }
    // Uniqueness is checked on the NIF column across all rows together, and any duplicate produces
    // a single message.
    boolean is_unique= this.isUnique("nif"); 
    if (!is_unique)
      err_list.add_msg(new CHValid_Msg("unique", "Não podem existir NIF's repetidos"));
    return err_list;
  }

  @Override
  String on_xml(String tag, int row,String v)
  {
    // For each hidden id tag, adds the matching description as an extra XML element. cae gets a
    // cae_d element from the Cae table only when its value is non-empty.
    String s= "";
    if(tag.equals("dimensao"))
      s+= _lib.xml_encode("dimensao_d",getColValue("dimensao_d",row));
    if(tag.equals("concelho"))
      s+= _lib.xml_encode("concelho_d",getColValue("concelho_d",row));
    if(tag.equals("freguesia"))
      s+= _lib.xml_encode("freguesia_d",getColValue("freguesia_d",row));
    if(tag.equals("pais"))
      s+= _lib.xml_encode("pais_d",getColValue("pais_d",row));
    if(tag.equals("objectivo"))
      s+= _lib.xml_encode("objectivo_d",getColValue("objectivo_d",row));
    if(tag.equals("cae")&&v.length()>0)
      s+= _lib.xml_encode("cae_d",CTabelas.Cae.getDesign(v));
    return s;
  }

} // CBTabela_PME
