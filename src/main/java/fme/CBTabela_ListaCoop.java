/*
 * Keeps the table of co-promoters (number, NIF, name, size) and, for each row, a set of
 * per-company data objects. These are held in twenty parallel Vectors indexed like the rows, and
 * each object is bound to a page inside one of eight tabbed frames. Adding, inserting, deleting or
 * moving a row creates, removes or reorders the matching entry in every list and the matching tab
 * in every frame. It then recomputes tab_index, the n_ordem column and the tab titles, so row i,
 * list index i and tab i describe the same company. XML reading uses the static counter
 * xml_n_copromotores to send each nested element to the current row's object, and xmlPrintInternal
 * writes them back per row.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

//
//  Dados dos Co-Promotores...
//

class CBTabela_ListaCoop extends CBTabela {
  @Override
public String getPagina() { return "ListaCoop"; }

  /**
   * Each Vector holds one object per co-promoter at the same index as its row in dados.
   * adicionar_copromotor, del_coop, on_up_row and upd_tab_index must each touch every list, or the
   * indices drift apart and rows show another company's pages.
   */
  Vector Lista_Promotor   = new Vector();
  Vector Lista_Contacto   = new Vector();
  Vector Lista_Consultora = new Vector();
  Vector Lista_PromCae    = new Vector();
  Vector Lista_PromLocal  = new Vector();
  Vector Lista_RecomPME   = new Vector();
  Vector Lista_Socios     = new Vector();
  Vector Lista_Part       = new Vector();
  Vector Lista_Dimensao   = new Vector();
  Vector Lista_ParamProj  = new Vector();
  Vector Lista_NivelQual  = new Vector();
  Vector Lista_AutoFin    = new Vector();

  /**
   * These lists belong to the pages in TxtEvolucao_N, TxtProdutos_N, Mercados_N, Balanco_N, DR_N
   * and PTrabalho_N. Balanco and DR each keep two objects bound to the same page.
   */
  Vector Lista_TxtEvolucao = new Vector();
  Vector Lista_TxtProdutos = new Vector();
  Vector Lista_Mercados    = new Vector();
  Vector Lista_Balanco = new Vector();
  Vector Lista_BalancoFixed = new Vector();
  Vector Lista_DR = new Vector();
  Vector Lista_DRFixed = new Vector();
  Vector Lista_PTrabalho = new Vector();

  /**
   * Frame holding this table's JTable and scroll pane; it stays null when the page lookup fails.
   */
  Frame_ListaCoop P = null;
  CBTabela_ListaCoop() {
    this.tag = "ListaCoop";
    this.force_xml = true;
    P = (Frame_ListaCoop) fmeFrame.Paginas.getPage(this.tag);
    // Without the page the constructor stops here, so started stays unset and no columns, rows or
    // handler are built.
    if (P==null) return;
    this.started = true;
    // dimensao keeps the id and dimensao_d the text shown in the combo; on_update keeps the two in
    // step in both directions.
    cols = new CHTabColModel[5];
    cols[0] = new CHTabColModel("n_ordem","N.º",true,false,true,null);
    cols[1] = new CHTabColModel("nif","NIF",true,true,true,CFLib.VLD_NIF);
    cols[2] = new CHTabColModel("nome","Nome",true,true,true,null);
    cols[3] = new CHTabColModel("dimensao","Dimensão (id)",true,false,false,null);
    cols[4] = new CHTabColModel("dimensao_d","Dimensão",false,true,true,null);
    // The table starts with two rows numbered 1 and 2; the two adicionar_copromotor calls below
    // give them their pages and data objects.
    init_dados(2);
    setColValue("n_ordem",0,"1");
    setColValue("n_ordem",1,"2");
    init_handler(P.getJTable_ListaCoop());
    P.getJTable_ListaCoop().addKeyListener(new TableKeyListener(this));
    handler.width = P.getJScrollPane_ListaCoop().getWidth();
    handler.set_col_text(0,0.0475,"C");
    handler.set_col_text(1,0.150,null);
    handler.set_col_text(2,0.623,null);
    // Only column 4 gets a combo, filled from CTabelas.Dimensao; column 3 gets no set_col call
    // here.
    handler.set_col_comboS(4,0.150,null,CTabelas.Dimensao,1,80);

    // Criar os dois primeiros Co-Promotores
    adicionar_copromotor(0);
    adicionar_copromotor(1);
  }

  /**
   * Selects row i in the table and tab i in each of the eight tabbed frames, so every page shows
   * the same co-promoter. A negative index, meaning no row, is ignored.
   */
  void on_row(int i) {
    if (i<0) return;
    ListSelectionModel rsm = P.getJTable_ListaCoop().getSelectionModel();
    rsm.setSelectionInterval(i,i);

    Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeFrame.Paginas.getPage("IdProm_1_N");
    P1_N.jTabbedPane.setSelectedIndex(i);
    Frame_IdProm_3_N P3_N = (Frame_IdProm_3_N) fmeFrame.Paginas.getPage("IdProm_3_N");
    P3_N.jTabbedPane.setSelectedIndex(i);

    Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N) fmeFrame.Paginas.getPage("TxtEvolucao_N");
    PE_N.jTabbedPane.setSelectedIndex(i);
    Frame_Texto1B_1_N PP_N = (Frame_Texto1B_1_N) fmeFrame.Paginas.getPage("TxtProdutos_N");
    PP_N.jTabbedPane.setSelectedIndex(i);
    Frame_Mercados_N PM_N = (Frame_Mercados_N) fmeFrame.Paginas.getPage("Mercados_N");
    PM_N.jTabbedPane.setSelectedIndex(i);
    Frame_Balanco_N PB_N = (Frame_Balanco_N) fmeFrame.Paginas.getPage("Balanco_N");
    PB_N.jTabbedPane.setSelectedIndex(i);
    Frame_DR_N PD_N = (Frame_DR_N) fmeFrame.Paginas.getPage("DR_N");
    PD_N.jTabbedPane.setSelectedIndex(i);
    Frame_PTrabalho_N PT_N = (Frame_PTrabalho_N) fmeFrame.Paginas.getPage("PTrabalho_N");
    PT_N.jTabbedPane.setSelectedIndex(i);
  }
  /**
   * Rewrites column nCol with 1..size in row order. For example, after the second of three rows is
   * deleted, the two rows left read "1" and "2".
   */
  void numerar(int nCol) {
    int n = 1;
    for (int i=0 ; i<dados.size() ; i++)
      dados.elementAt(i)[nCol] = Integer.toString(n++);
  }
  /**
   * Refuses the operation when the selected row's number is less than or equal to any company
   * number used in the "empresa" column of QuadrosTecn or QInv. Inserting, deleting or swapping at
   * that number renumbers it and every later row, so those references would point at a different
   * company. It returns true when nothing is selected, the selection is past the last row or
   * n_ordem is empty.
   */
  boolean del_ins_ok(String option) {
    handler.stop_editing();
    int n = handler.j.getSelectedRow();
    int m = handler.j.getRowCount();
    boolean em_uso = false;
    String msg = "";
    if (n<m && n!=-1) {
      String emp = getColValue("n_ordem",n);
      if (emp.length()>0) {
        int emp_ = (Integer.parseInt(emp));
        for (int i=0 ; i<CBData.QuadrosTecn.dados.size() ; i++){
          if (CBData.QuadrosTecn.getColValue("empresa",i).length()>0){
            String empresa_qt = CBData.QuadrosTecn.getColValue("empresa",i);
            // The number is the text before the dash minus one trailing character. For example, "3
            // - Name" has the dash at index 2, so substring(0,1) gives "3".
            empresa_qt = empresa_qt.substring(0,empresa_qt.indexOf("-")-1);
            int emp_qt = Integer.parseInt(empresa_qt);
            if (emp_ <= emp_qt) {
              em_uso = true;
              msg = "Já existem Quadros Técnicos definidos para o Co-promotor N.º "+emp+" e/ou superior.\n"+
                  "Impossível "+option+" Linha!";
              break;
            }
          }
        }
        // The first match stops the scan, and the error dialog names the option, for example
        // "Inserir" or "Trocar", in both its message and its title.
        if (em_uso){
          JOptionPane.showMessageDialog( null
                                         ,msg
                                         ,option+" Linha"
                                         ,JOptionPane.ERROR_MESSAGE
                                         ,null
          );
          return false;
        }
        em_uso = false;

        for (int i=0 ; i<CBData.QInv.dados.size() ; i++){
          if (CBData.QInv.getColValue("empresa",i).length()>0){
            String empresa_qi = CBData.QInv.getColValue("empresa",i);
            empresa_qi = empresa_qi.substring(0,empresa_qi.indexOf("-")-1);
            int emp_qi = Integer.parseInt(empresa_qi);
            if (emp_ <= emp_qi) {
              em_uso = true;
              msg = "Já existem linhas no Quadro de Investimentos com o Co-promotor N.º "+emp+" e/ou superior.\n"+
                  "Impossível "+option+" Linha!";
              break;
            }
          }
        }

        if (em_uso){
          JOptionPane.showMessageDialog( null
                                         ,msg
                                         ,option+" Linha"
                                         ,JOptionPane.ERROR_MESSAGE
                                         ,null
          );
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Renumbers first, then keeps linked values consistent for the edited row. The two size columns
   * look each other up in CTabelas.Dimensao, and an empty value clears the other column. A new
   * name is copied into the promoter record, retitles the tabs and refreshes CTabelas.Empresas; a
   * new NIF is copied into the promoter record.
   */
  void on_update(String colname,int nRow,String v) {
    numerar(0);
    if (colname.equals("dimensao_d")) {
      String dimensao = "";
      if (v.length()>0) dimensao = CTabelas.Dimensao.lookup(1,v,0);
      setColValue("dimensao",nRow,dimensao);
    }
    if (colname.equals("dimensao")) {
      String dimensao_d = "";
      if (v.length()>0) dimensao_d = CTabelas.Dimensao.lookup(0,v,1);
      setColValue("dimensao_d",nRow,dimensao_d);
    }
    if (colname.equals("nome")) {
      // Actualiza o nome da empresa nos dados do promotor
      CBRegisto_Promotor prom = (CBRegisto_Promotor) Lista_Promotor.elementAt(nRow);
      prom.getByName("nome").setStringValue(v);
      this.upd_tab_labels();
      CTabelas.Empresas.refresh();
    }
    // endsWith, not equals, so any column name ending in "nif" takes this path.
    if (colname.endsWith("nif")) {
      // Actualiza o nif nos dados do promotor
      CBRegisto_Promotor prom = (CBRegisto_Promotor) Lista_Promotor.elementAt(nRow);
      prom.getByName("nif").setStringValue(v);
    }
  }
  /**
   * When the dimensao element is written, the description for the same row follows it as a
   * dimensao_d element; every other tag adds nothing.
   */
  String on_xml(String tag,int row,String v) {
    String s = "";
    if (tag.equals("dimensao")) {
      s += _lib.xml_encode("dimensao_d",this.getColValue("dimensao_d",row));
    }
    return s;
  }
  /**
   * Titles every tab i in the eight frames as "i+1 - name", and puts the full name in the tooltip.
   * Names longer than 11 characters are cut to their first 8 plus "...". For example,
   * "ABCDEFGHIJKLMNO" in row 1 becomes "2 - ABCDEFGH...", so the shortened part never exceeds 11
   * characters.
   */
  void upd_tab_labels() {
    for (int i=0 ; i<dados.size() ; i++) {
      String _nome = this.getColValue("nome",i);
      String nome = _nome;
      if (nome.length()>11) nome = _nome.substring(0,8) + "...";

      Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeFrame.Paginas.getPage("IdProm_1_N");
      P1_N.jTabbedPane.setTitleAt(i,(i+1) + " - " + nome);
      P1_N.jTabbedPane.setToolTipTextAt(i,(i+1) + " - " + _nome);
      Frame_IdProm_3_N P3_N = (Frame_IdProm_3_N) fmeFrame.Paginas.getPage("IdProm_3_N");
      P3_N.jTabbedPane.setTitleAt(i,(i+1) + " - " + nome);
      P3_N.jTabbedPane.setToolTipTextAt(i,(i+1) + " - " + _nome);

      Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N) fmeFrame.Paginas.getPage("TxtEvolucao_N");
      PE_N.jTabbedPane.setTitleAt(i,(i+1) + " - " + nome);
      PE_N.jTabbedPane.setToolTipTextAt(i,(i+1) + " - " + _nome);
      Frame_Texto1B_1_N PP_N = (Frame_Texto1B_1_N) fmeFrame.Paginas.getPage("TxtProdutos_N");
      PP_N.jTabbedPane.setTitleAt(i,(i+1) + " - " + nome);
      PP_N.jTabbedPane.setToolTipTextAt(i,(i+1) + " - " + _nome);
      Frame_Mercados_N PM_N = (Frame_Mercados_N) fmeFrame.Paginas.getPage("Mercados_N");
      PM_N.jTabbedPane.setTitleAt(i,(i+1) + " - " + nome);
      PM_N.jTabbedPane.setToolTipTextAt(i,(i+1) + " - " + _nome);
      Frame_Balanco_N PB_N = (Frame_Balanco_N) fmeFrame.Paginas.getPage("Balanco_N");
      PB_N.jTabbedPane.setTitleAt(i,(i+1) + " - " + nome);
      PB_N.jTabbedPane.setToolTipTextAt(i,(i+1) + " - " + _nome);
      Frame_DR_N PD_N = (Frame_DR_N) fmeFrame.Paginas.getPage("DR_N");
      PD_N.jTabbedPane.setTitleAt(i,(i+1) + " - " + nome);
      PD_N.jTabbedPane.setToolTipTextAt(i,(i+1) + " - " + _nome);
      Frame_PTrabalho_N PT_N = (Frame_PTrabalho_N) fmeFrame.Paginas.getPage("PTrabalho_N");
      PT_N.jTabbedPane.setTitleAt(i,(i+1) + " - " + nome);
      PT_N.jTabbedPane.setToolTipTextAt(i,(i+1) + " - " + _nome);
    }
  }
  /**
   * Inserts an empty row before the selected row n and renumbers the table. It then creates the
   * co-promoter's pages at n, shifts the tab_index of later companies and retitles the tabs. It
   * returns false when no row is selected.
   */
  boolean on_ins_row() {
    handler.stop_editing();
    int n = handler.j.getSelectedRow();
    boolean ok=false;
    if (n>=0) {
      String[] col = new String[cols.length];
      for (int j=0 ; j<cols.length ; j++) col[j]="";
      dados.insertElementAt(col,n);
      handler.j.revalidate();
      handler.j.repaint();
      numerar(0);
      ok=true;
    }
    // quando se insere uma linha nova tem que criar as paginas do copromotor
    if (!ok) return false;
    if (n>=0) {
      adicionar_copromotor(n);
      // Companies after n moved down one place; the new one at n already got n+1 in
      // adicionar_copromotor.
      upd_tab_index(n+1);
      this.upd_tab_labels();
      return true;
    }
    return false;
  }
  /**
   * The base class appends the row, so the new company goes at the last index. Nothing after it
   * moves, so upd_tab_index is not needed here.
   */
  boolean on_add_row() {
    boolean ok = super.on_add_row();
    if (!ok) return false;
    int n = dados.size() - 1;
    numerar(0);
    adicionar_copromotor(n);
    return true;
  }

  /**
   * Creates tab n in each of the eight tabbed frames, titled with the prefix "n+1 - ". It builds
   * every per-company object bound to those pages with tab index n+1 and inserts each at index n
   * of its list, pushing later entries down. Callers must fix the tab_index of those later entries
   * afterwards.
   */
  void adicionar_copromotor(int n) {
    // criar as páginas para o co-promotor
    Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeFrame.Paginas.getPage("IdProm_1_N");
    Frame_IdProm_1 P1 = P1_N.nova_pagina((n+1) + " - ",n);
    // NIF and name are entered in this table and copied into the promoter record by on_update, so
    // they are read-only on the identification page.
    P1.getJTextField_NIF().setEditable(false);
    P1.getJTextField_Nome().setEditable(false);
    CBRegisto_Promotor dados_promotor = new CBRegisto_Promotor(P1,n+1);
    Lista_Promotor.insertElementAt(dados_promotor,n);
    CBRegisto_Contacto contacto = new CBRegisto_Contacto(P1,n+1);
    Lista_Contacto.insertElementAt(contacto,n);
    CBRegisto_Consultora consultora = new CBRegisto_Consultora(P1,n+1);
    Lista_Consultora.insertElementAt(consultora,n);
    CBTabela_PromCae prom_cae = new CBTabela_PromCae(P1,n+1);
    Lista_PromCae.insertElementAt(prom_cae,n);
    CBTabela_PromLocal prom_local = new CBTabela_PromLocal(P1,n+1);
    Lista_PromLocal.insertElementAt(prom_local,n);
    Frame_IdProm_3_N P3_N = (Frame_IdProm_3_N) fmeFrame.Paginas.getPage("IdProm_3_N");
    Frame_IdProm_3 P3 = P3_N.nova_pagina((n+1) + " - ",n);
    CBRegisto_RecomPME pme = new CBRegisto_RecomPME(P3,n+1);
    Lista_RecomPME.insertElementAt(pme,n);
    CBTabela_Socios socios = new CBTabela_Socios(P3,n+1);
    Lista_Socios.insertElementAt(socios,n);
    CBTabela_Part part = new CBTabela_Part(P3,n+1);
    Lista_Part.insertElementAt(part,n);
    CBRegisto_Dimensao dim = new CBRegisto_Dimensao(P3,n+1);
    Lista_Dimensao.insertElementAt(dim,n);
    CBRegisto_ParamProj param = new CBRegisto_ParamProj(P3,n+1);
    Lista_ParamProj.insertElementAt(param,n);
    CBTabela_NivQual nivel_qual = new CBTabela_NivQual(P3,n+1);
    Lista_NivelQual.insertElementAt(nivel_qual,n);
    CBRegisto_AutoFin autofin = new CBRegisto_AutoFin(P3,n+1);
    Lista_AutoFin.insertElementAt(autofin,n);

    Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N) fmeFrame.Paginas.getPage("TxtEvolucao_N");
    Frame_Texto1B_1 PE = PE_N.nova_pagina((n+1) + " - ",n);
    CBRegisto_Texto1B_1 evolucao = new CBRegisto_Texto1B_1(PE,"TxtEvolucao","Evolução da entidade co-promotora",n+1);
    Lista_TxtEvolucao.insertElementAt(evolucao,n);
    Frame_Texto1B_1_N PP_N = (Frame_Texto1B_1_N) fmeFrame.Paginas.getPage("TxtProdutos_N");
    Frame_Texto1B_1 PP = PP_N.nova_pagina((n+1) + " - ",n);
    CBRegisto_Texto1B_1 produtos = new CBRegisto_Texto1B_1(PP,"TxtProdutos","Produtos/Mercadorias/Serviços e Mercados",n+1);
    Lista_TxtProdutos.insertElementAt(produtos,n);
    Frame_Mercados_N PM_N = (Frame_Mercados_N) fmeFrame.Paginas.getPage("Mercados_N");
    Frame_Mercados PM = PM_N.nova_pagina((n+1) + " - ",n);
    CBTabela_Mercados mercados = new CBTabela_Mercados(PM,n+1);
    Lista_Mercados.insertElementAt(mercados,n);
    Frame_Balanco_N PB_N = (Frame_Balanco_N) fmeFrame.Paginas.getPage("Balanco_N");
    Frame_Balanco PB = PB_N.nova_pagina((n+1) + " - ",n);
    CBTabela_Balanco balanco = new CBTabela_Balanco(PB,n+1);
    Lista_Balanco.insertElementAt(balanco,n);
    // Both balance objects are bound to the same page PB, as the two DR objects are to PD below.
    CBTabela_BalancoFixed balanco_fxd = new CBTabela_BalancoFixed(PB,n+1);
    Lista_BalancoFixed.insertElementAt(balanco_fxd,n);
    Frame_DR_N PD_N = (Frame_DR_N) fmeFrame.Paginas.getPage("DR_N");
    Frame_DR PD = PD_N.nova_pagina((n+1) + " - ",n);
    CBTabela_DR dr = new CBTabela_DR(PD,n+1);
    Lista_DR.insertElementAt(dr,n);
    CBTabela_DRFixed dr_fxd = new CBTabela_DRFixed(PD,n+1);
    Lista_DRFixed.insertElementAt(dr_fxd,n);
    Frame_PTrabalho_N PT_N = (Frame_PTrabalho_N) fmeFrame.Paginas.getPage("PTrabalho_N");
    Frame_PTrabalho PT = PT_N.nova_pagina((n+1) + " - ",n);
    CBTabela_PTrabalho ptrab = new CBTabela_PTrabalho(PT,n+1);
    Lista_PTrabalho.insertElementAt(ptrab,n);
    // Reaplicar o ano da candidatura aos novos registos
    CBData.Params.on_update("ano_cand");
  }

  /**
   * Size and selection are read before the base class removes the row, since both change with it.
   * After del_coop, the lists shrink by one.
   */
  boolean on_del_row() {
    int size = dados.size();
    int n = handler.j.getSelectedRow();
    if (!super.on_del_row(true)) return false;
    this.del_coop(n);
    // With exactly two rows, a new company is created at index 1 whichever row was deleted (n=1
    // gives n, n=0 gives size-1). This brings the lists back to two entries.
    if (size==2 && n==size-1) adicionar_copromotor(n);
    else {
      if (size==2 && n <size-1) adicionar_copromotor(size-1);
    }
    // Companies after the deleted one moved up; their tab_index is recomputed from n.
    this.upd_tab_index(n);
    this.numerar(0);
    this.upd_tab_labels();
    handler.j.revalidate();
    handler.j.repaint();
    return true;
  }
  /**
   * Moves the selected row n up one place and carries its data objects and tabs with it. It
   * returns false for the first row or when nothing is selected.
   */
  boolean on_up_row() {
    int n = linha_seleccionada();
    if (n<=0) return false;
    // os co-promotores n e n+1 trocam de número: recusar se os Quadros Técnicos ou os Investimentos já os indicam
    handler.j.setRowSelectionInterval(n-1,n-1);
    boolean ok = del_ins_ok("Trocar");
    handler.j.setRowSelectionInterval(n,n);
    if (!ok || !super.on_up_row()) return false;
    Vector[] listas = { Lista_Promotor, Lista_Contacto, Lista_Consultora, Lista_PromCae, Lista_PromLocal,
                        Lista_RecomPME, Lista_Socios, Lista_Part, Lista_Dimensao, Lista_ParamProj, Lista_NivelQual, Lista_AutoFin,
                        Lista_TxtEvolucao, Lista_TxtProdutos, Lista_Mercados, Lista_Balanco, Lista_BalancoFixed,
                        Lista_DR, Lista_DRFixed, Lista_PTrabalho };
    // Removing element n and inserting it at n-1 swaps the pair. For example, [A,B,C] with n=2
    // becomes [A,C,B].
    for (int i=0 ; i<listas.length ; i++) listas[i].insertElementAt(listas[i].remove(n),n-1);
    trocar_tab(((Frame_IdProm_1_N) fmeFrame.Paginas.getPage("IdProm_1_N")).jTabbedPane,n);
    trocar_tab(((Frame_IdProm_3_N) fmeFrame.Paginas.getPage("IdProm_3_N")).jTabbedPane,n);
    trocar_tab(((Frame_Texto1B_1_N) fmeFrame.Paginas.getPage("TxtEvolucao_N")).jTabbedPane,n);
    trocar_tab(((Frame_Texto1B_1_N) fmeFrame.Paginas.getPage("TxtProdutos_N")).jTabbedPane,n);
    trocar_tab(((Frame_Mercados_N) fmeFrame.Paginas.getPage("Mercados_N")).jTabbedPane,n);
    trocar_tab(((Frame_Balanco_N) fmeFrame.Paginas.getPage("Balanco_N")).jTabbedPane,n);
    trocar_tab(((Frame_DR_N) fmeFrame.Paginas.getPage("DR_N")).jTabbedPane,n);
    trocar_tab(((Frame_PTrabalho_N) fmeFrame.Paginas.getPage("PTrabalho_N")).jTabbedPane,n);
    upd_tab_index(n-1);
    numerar(0);
    upd_tab_labels();
    CTabelas.Empresas.refresh();
    // The selection and every frame follow the moved row to its new index.
    on_row(n-1);
    return true;
  }
  // o separador n passa para a posição n-1
  void trocar_tab(JTabbedPane tp, int n) {
    // Title and component are kept before removeTabAt drops them from the pane. The tab is put
    // back with no icon or tooltip, and on_up_row restores the tooltip through upd_tab_labels.
    java.awt.Component c = tp.getComponentAt(n);
    String s = tp.getTitleAt(n);
    tp.removeTabAt(n);
    tp.insertTab(s,null,c,null,n-1);
  }

  /**
   * Removes entry n from every list and tab n from every frame. It does not touch dados, numbering
   * or tab_index; callers do that afterwards.
   */
  void del_coop(int n) {
    Lista_Promotor.remove(n);
    Lista_Contacto.remove(n);
    Lista_Consultora.remove(n);
    Lista_PromCae.remove(n);
    ((CBTabela_PromLocal) Lista_PromLocal.elementAt(n)).remove_estabs();
    Lista_PromLocal.remove(n);
    Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeFrame.Paginas.getPage("IdProm_1_N");
    P1_N.jTabbedPane.removeTabAt(n);
    Lista_RecomPME.remove(n);
    Lista_Socios.remove(n);
    Lista_Part.remove(n);
    Lista_Dimensao.remove(n);
    Lista_ParamProj.remove(n);
    Lista_NivelQual.remove(n);
    Lista_AutoFin.remove(n);
    Frame_IdProm_3_N P3_N = (Frame_IdProm_3_N) fmeFrame.Paginas.getPage("IdProm_3_N");
    P3_N.jTabbedPane.removeTabAt(n);
    Lista_TxtEvolucao.remove(n);
    Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N) fmeFrame.Paginas.getPage("TxtEvolucao_N");
    PE_N.jTabbedPane.removeTabAt(n);
    Lista_TxtProdutos.remove(n);
    Frame_Texto1B_1_N PP_N = (Frame_Texto1B_1_N) fmeFrame.Paginas.getPage("TxtProdutos_N");
    PP_N.jTabbedPane.removeTabAt(n);
    Lista_Mercados.remove(n);
    Frame_Mercados_N PM_N = (Frame_Mercados_N) fmeFrame.Paginas.getPage("Mercados_N");
    PM_N.jTabbedPane.removeTabAt(n);
    Lista_Balanco.remove(n);
    Lista_BalancoFixed.remove(n);
    Frame_Balanco_N PB_N = (Frame_Balanco_N) fmeFrame.Paginas.getPage("Balanco_N");
    PB_N.jTabbedPane.removeTabAt(n);
    Lista_DR.remove(n);
    Lista_DRFixed.remove(n);
    Frame_DR_N PD_N = (Frame_DR_N) fmeFrame.Paginas.getPage("DR_N");
    PD_N.jTabbedPane.removeTabAt(n);
    Lista_PTrabalho.remove(n);
    Frame_PTrabalho_N PT_N = (Frame_PTrabalho_N) fmeFrame.Paginas.getPage("PTrabalho_N");
    PT_N.jTabbedPane.removeTabAt(n);
  }

  /**
   * Sets tab_index to position+1 for every company object from row n to the end. PromLocal also
   * gets upd_estabs. For example, after row 1 of 3 is deleted, the company now at index 1 gets
   * tab_index 2.
   */
  void upd_tab_index(int n) {
    // actualizar indice
    for (int i=n ; i<dados.size() ; i++) {
      CBRegisto_Promotor prom = (CBRegisto_Promotor) Lista_Promotor.elementAt(i);
      prom.tab_index = i+1;
      CBRegisto_Contacto cont = (CBRegisto_Contacto) Lista_Contacto.elementAt(i);
      cont.tab_index = i+1;
      CBRegisto_Consultora cons = (CBRegisto_Consultora) Lista_Consultora.elementAt(i);
      cons.tab_index = i+1;
      CBTabela_PromCae cae = (CBTabela_PromCae) Lista_PromCae.elementAt(i);
      cae.tab_index = i+1;
      CBTabela_PromLocal local = (CBTabela_PromLocal) Lista_PromLocal.elementAt(i);
      local.tab_index = i+1;
      local.upd_estabs();
      CBRegisto_RecomPME pme = (CBRegisto_RecomPME) Lista_RecomPME.elementAt(i);
      pme.tab_index = i+1;
      CBTabela_Socios socios = (CBTabela_Socios) Lista_Socios.elementAt(i);
      socios.tab_index = i+1;
      CBTabela_Part part = (CBTabela_Part) Lista_Part.elementAt(i);
      part.tab_index = i+1;
      CBRegisto_Dimensao dim = (CBRegisto_Dimensao) Lista_Dimensao.elementAt(i);
      dim.tab_index = i+1;
      CBRegisto_ParamProj param = (CBRegisto_ParamProj) Lista_ParamProj.elementAt(i);
      param.tab_index = i+1;
      CBTabela_NivQual nivqual = (CBTabela_NivQual) Lista_NivelQual.elementAt(i);
      nivqual.tab_index = i+1;
      CBRegisto_AutoFin autofin = (CBRegisto_AutoFin) Lista_AutoFin.elementAt(i);
      autofin.tab_index = i+1;

      CBRegisto_Texto1B_1 evol = (CBRegisto_Texto1B_1) Lista_TxtEvolucao.elementAt(i);
      evol.tab_index = i+1;
      CBRegisto_Texto1B_1 prod = (CBRegisto_Texto1B_1) Lista_TxtProdutos.elementAt(i);
      prod.tab_index = i+1;
      CBTabela_Mercados mercados = (CBTabela_Mercados) Lista_Mercados.elementAt(i);
      mercados.tab_index = i+1;
      CBTabela_Balanco bal = (CBTabela_Balanco) Lista_Balanco.elementAt(i);
      bal.tab_index = i+1;
      CBTabela_BalancoFixed balfixed = (CBTabela_BalancoFixed) Lista_BalancoFixed.elementAt(i);
      balfixed.tab_index = i+1;
      CBTabela_DR dr = (CBTabela_DR) Lista_DR.elementAt(i);
      dr.tab_index = i+1;
      CBTabela_DRFixed drfixed = (CBTabela_DRFixed) Lista_DRFixed.elementAt(i);
      drfixed.tab_index = i+1;
      CBTabela_PTrabalho ptrab = (CBTabela_PTrabalho) Lista_PTrabalho.elementAt(i);
      ptrab.tab_index = i+1;
    }
  }

  public void Clear() {
    // Resets the XML row counter so the next load starts again at row 0.
    xml_n_copromotores = -1;
    super.Clear();
    // Trims back to the two starting rows. The pages and objects of row 2 are removed before the
    // row itself, so indices stay aligned.
    while (dados.size()>2) {
      del_coop(2);
      del_row_at(2);
    }
    // Blank NIF and name pass through on_update, so the promoter records and tab titles are
    // cleared as well.
    for (int i=0 ; i<dados.size() ; i++) { on_update("nif",i,""); on_update("nome",i,""); }
    handler.j.revalidate();
    handler.j.repaint();
  }

  /**
   * Builds or extends an error group titled "Lista de Empresas". Every non-empty row is checked
   * against the mask, and one message is added if any NIF repeats.
   */
  CHValid_Grp validar(CHValid_Grp err_list){
    if (err_list==null) err_list = new CHValid_Grp(this,"Lista de Empresas");

    // As empresas têm que ser todas completas ...
    for (int i=0 ; i<dados.size() ; i++) {
      // One mask character per column, five for the five columns, with R at nif, nome and
      // dimensao_d.
      String mask = "-RR-R";
      TabError[] e = isIncompletAll(i,mask);
      for (int ii=0 ; e!=null && ii<e.length ; ii++) {
        // Rows with nothing filled produce no incomplete-row messages.
        if (!isRowEmpty(i))
          err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
      }
    }

    // Pesquisar por NIF's repetidos
    if (!isUnique("nif")) err_list.add_msg(new CHValid_Msg("unique","Não podem existir NIF's repetidos"));

    return err_list;
  }

  /**
   * Concatenates, for the given row, each company object's xmlPrint wrapped in an element named
   * after it. getHandler routes those same names back when reading. The two Fixed tables have no
   * element here and no path in getHandler.
   */
  String xmlPrintInternal(int row) {
    String xml = "";
    //Dados do Promotor e do Contacto
    xml += "<Promotor>";
    xml += ((CBRegisto_Promotor) Lista_Promotor.elementAt(row)).xmlPrint();
    xml += "</Promotor>\n";
    xml += "<Contacto>";
    xml += ((CBRegisto_Contacto) Lista_Contacto.elementAt(row)).xmlPrint();
    xml += "</Contacto>\n";
    xml += "<Consultora>";
    xml += ((CBRegisto_Consultora) Lista_Consultora.elementAt(row)).xmlPrint();
    xml += "</Consultora>";
    xml += "<PromCae>";
    xml += ((CBTabela_PromCae) Lista_PromCae.elementAt(row)).xmlPrint();
    xml += "</PromCae>";
    xml += "<PromLocal>";
    xml += ((CBTabela_PromLocal) Lista_PromLocal.elementAt(row)).xmlPrint();
    xml += "</PromLocal>";
    xml += "<RecomPME>";
    xml += ((CBRegisto_RecomPME) Lista_RecomPME.elementAt(row)).xmlPrint();
    xml += "</RecomPME>";
    xml += "<Socios>";
    xml += ((CBTabela_Socios) Lista_Socios.elementAt(row)).xmlPrint();
    xml += "</Socios>";
    xml += "<Part>";
    xml += ((CBTabela_Part) Lista_Part.elementAt(row)).xmlPrint();
    xml += "</Part>";
    xml += "<Dimensao>";
    xml += ((CBRegisto_Dimensao) Lista_Dimensao.elementAt(row)).xmlPrint();
    xml += "</Dimensao>";
    xml += "<ParamProj>";
    xml += ((CBRegisto_ParamProj) Lista_ParamProj.elementAt(row)).xmlPrint();
    xml += "</ParamProj>";
    xml += "<NivQual>";
    xml += ((CBTabela_NivQual) Lista_NivelQual.elementAt(row)).xmlPrint();
    xml += "</NivQual>";
    xml += "<AutoFin>";
    xml += ((CBRegisto_AutoFin) Lista_AutoFin.elementAt(row)).xmlPrint();
    xml += "</AutoFin>";
    xml += "<TxtEvolucao>";
    xml += ((CBRegisto_Texto1B_1) Lista_TxtEvolucao.elementAt(row)).xmlPrint();
    xml += "</TxtEvolucao>";
    xml += "<TxtProdutos>";
    xml += ((CBRegisto_Texto1B_1) Lista_TxtProdutos.elementAt(row)).xmlPrint();
    xml += "</TxtProdutos>";
    xml += "<Mercados>";
    xml += ((CBTabela_Mercados) Lista_Mercados.elementAt(row)).xmlPrint();
    xml += "</Mercados>";
    xml += "<Balanco>";
    xml += ((CBTabela_Balanco) Lista_Balanco.elementAt(row)).xmlPrint();
    xml += "</Balanco>";
    xml += "<DR>";
    xml += ((CBTabela_DR) Lista_DR.elementAt(row)).xmlPrint();
    xml += "</DR>";
    xml += "<PTrabalho>";
    xml += ((CBTabela_PTrabalho) Lista_PTrabalho.elementAt(row)).xmlPrint();
    xml += "</PTrabalho>";
    return xml;
  }

  /**
   * Index of the co-promoter being read from XML; -1 before the first Reg. Being static, it is
   * shared by every instance.
   */
  static int xml_n_copromotores = -1;
  /**
   * Each Reg start moves the counter on and adds a row, with its pages, when the table is too
   * short. For example, the third Reg sets the counter to 2, so with the two default rows one row
   * is added. Other paths are ignored here.
   */
  public void xmlBegin(String path) {
    if (path.endsWith("/ListaCoop/Reg")) {
      xml_n_copromotores++;
      if (dados.size()<(xml_n_copromotores+1)) on_add_row();
      super.xmlBegin(path);
    }
  }
  /**
   * Routes each nested element by its path suffix to the matching object of the co-promoter being
   * read. Unmatched paths return null.
   */
  public XMLDataHandler getHandler(String path) {
    if (path.endsWith("/Promotor")) return (CBRegisto_Promotor) Lista_Promotor.elementAt(xml_n_copromotores);
    if (path.endsWith("/Contacto")) return (CBRegisto_Contacto) Lista_Contacto.elementAt(xml_n_copromotores);
    if (path.endsWith("/Consultora")) return (CBRegisto_Consultora) Lista_Consultora.elementAt(xml_n_copromotores);
    if (path.endsWith("/PromCae")) return (CBTabela_PromCae) Lista_PromCae.elementAt(xml_n_copromotores);
    if (path.endsWith("/PromLocal")) return (CBTabela_PromLocal) Lista_PromLocal.elementAt(xml_n_copromotores);
    if (path.endsWith("/RecomPME")) return (CBRegisto_RecomPME) Lista_RecomPME.elementAt(xml_n_copromotores);
    if (path.endsWith("/Socios")) return (CBTabela_Socios) Lista_Socios.elementAt(xml_n_copromotores);
    if (path.endsWith("/Part")) return (CBTabela_Part) Lista_Part.elementAt(xml_n_copromotores);
    if (path.endsWith("/Dimensao")) return (CBRegisto_Dimensao) Lista_Dimensao.elementAt(xml_n_copromotores);
    if (path.endsWith("/ParamProj")) return (CBRegisto_ParamProj) Lista_ParamProj.elementAt(xml_n_copromotores);
    if (path.endsWith("/NivQual")) return (CBTabela_NivQual) Lista_NivelQual.elementAt(xml_n_copromotores);
    if (path.endsWith("/AutoFin")) return (CBRegisto_AutoFin) Lista_AutoFin.elementAt(xml_n_copromotores);
    if (path.endsWith("/TxtEvolucao")) return (CBRegisto_Texto1B_1) Lista_TxtEvolucao.elementAt(xml_n_copromotores);
    if (path.endsWith("/TxtProdutos")) return (CBRegisto_Texto1B_1) Lista_TxtProdutos.elementAt(xml_n_copromotores);
    if (path.endsWith("/Mercados")) return (CBTabela_Mercados) Lista_Mercados.elementAt(xml_n_copromotores);
    if (path.endsWith("/Balanco")) return (CBTabela_Balanco) Lista_Balanco.elementAt(xml_n_copromotores);
    if (path.endsWith("/DR")) return (CBTabela_DR) Lista_DR.elementAt(xml_n_copromotores);
    if (path.endsWith("/PTrabalho")) return (CBTabela_PTrabalho) Lista_PTrabalho.elementAt(xml_n_copromotores);
    return null;
  }
}
