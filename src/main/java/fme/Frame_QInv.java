/*
 * Shows a fixed-size page with one investment table inside a scroll pane. The constructor builds
 * it lazily through a chain of getters: content pane, then panel, then scroll pane, then a table
 * sized from the scroll pane width. Its data lives in the shared CBData.QInv, which clearing and
 * validation work on directly. Clearing also recalculates the project figures and refreshes the
 * promoter's location table, then each entry of ListaCoop.Lista_PromLocal in index order. Printing
 * uses CHPrint in landscape, scaled to the table's full width.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public class Frame_QInv extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_P15 = null;
  private JLabel jLabel_QREN = null;
  private JPanel jPanel_QInv = null;
  private JLabel jLabel_QInv = null;
  private JScrollPane jScrollPane_QInv = null;
  private JTable_Tip jTable_QInv = null;
  /**
   * Caption lookup key for printing and validation, set by set_params.
   */
  String tag = "";

  // colunas Empresa (projectos de cooperação) e PME/Imputação de custos (projectos conjuntos): "S"/"N"
  String coluna_coop = "N";
  String coluna_conj = "N";

  public Frame_QInv() {
    super();
    initialize();
  }

  /**
   * The reported size is fixed at 660x430; initialize sets the frame's own size separately, to
   * 670x1000.
   */
  public Dimension getSize() { return new Dimension(660, 430); }

  @SuppressWarnings("rawtypes")
  public void set_params(String _tag, HashMap params) {
    // Each column key only overrides the current value when it is present, so a map without it
    // keeps the earlier value ("N" at first). A present value must be a String, or the cast
    // throws.
    this.tag = _tag;
    if (params.get("coluna_coop") != null) this.coluna_coop = (String) params.get("coluna_coop");
    if (params.get("coluna_conj") != null) this.coluna_conj = (String) params.get("coluna_conj");
  }

  private void initialize() {
    // The frame is sized directly here rather than from getSize. With a null layout, each child
    // depends on its explicit bounds.
    this.setSize(670, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_QREN = new JLabel();
      jLabel_QREN.setIcon(fmeFrame.logoPagina);
      jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
      jLabel_P15 = new JLabel();
      jLabel_P15.setBounds(new Rectangle(15, 10, 555, 30));
      jLabel_P15.setText("   DADOS DO PROJECTO");
      jLabel_P15.setFont(fmeFrame.letra_titulo);
      jLabel_P15.setBorder(BorderFactory.createEtchedBorder());
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_P15, null);
      jContentPane.add(jLabel_QREN, null);
      jContentPane.add(getJPanel_QInv(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_QInv() {
    if (jPanel_QInv == null) {
      jLabel_QInv = new JLabel();
      jLabel_QInv.setBounds(new Rectangle(12, 10, 500, 18));
      jLabel_QInv.setText("Quadro de Investimentos");
      jLabel_QInv.setFont(fmeFrame.letra_bold);
      jPanel_QInv = new JPanel();
      jPanel_QInv.setLayout(null);
      // The panel is 640 wide at x=15 and holds the 620-wide scroll pane at x=10, leaving a
      // 10-pixel margin on each side.
      jPanel_QInv.setBounds(new Rectangle(15, 50, 640, 370));
      jPanel_QInv.setBorder(BorderFactory.createEtchedBorder());
      jPanel_QInv.add(jLabel_QInv, null);
      jPanel_QInv.add(getJScrollPane_QInv(), null);
    }
    return jPanel_QInv;
  }

  public JScrollPane getJScrollPane_QInv() {
    if (jScrollPane_QInv == null) {
      jScrollPane_QInv = new JScrollPane();
      jScrollPane_QInv.setBounds(new Rectangle(10, 40, 620, 320));
      // The bounds are set before the table is built because getJTable_QInv passes this scroll
      // pane's width, 620, into the table.
      jScrollPane_QInv.setViewportView(getJTable_QInv());
      jScrollPane_QInv.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      // The vertical scroll bar is always shown; the horizontal one appears only when the table is
      // wider than the viewport.
      jScrollPane_QInv.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_QInv.setBorder(BorderFactory.createEtchedBorder());
    }
    return jScrollPane_QInv;
  }

  public JTable getJTable_QInv() {
    if (jTable_QInv == null) {
      // Requires jScrollPane_QInv to exist already, since its width is read here; calling this
      // getter first throws NullPointerException.
      jTable_QInv = new JTable_Tip(40, jScrollPane_QInv.getWidth());
      jTable_QInv.setFont(fmeFrame.letra);
      jTable_QInv.setRowHeight(18);
      jTable_QInv.setName("QInv_Tabela");
      jTable_QInv.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_QInv.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_QInv;
  }

  public void print_page() {
    String caption = fmeFrame.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.setOrientation(PageFormat.LANDSCAPE);
    // For example, a table 900 wide in the 620-wide scroll pane gives dx_expand 280, so w =
    // 640+280 = 920 and the scale target is 966.
    print_handler.dx_expand = jTable_QInv.getWidth() - jScrollPane_QInv.getWidth();
    int w = jPanel_QInv.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int) (1.05 * w));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeFrame.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Delegates to the handler created by the last print_page call; print_handler is null before
    // the first one.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // Works on the shared static CBData.QInv rather than on a field of this frame.
    CBData.QInv.Clear();
    // totais do projecto e do financiamento, % elegível dos estabelecimentos
    CBData.QInv.calc_dados_projecto();
    // The promoter gets index 0 and is updated only if its table has been started.
    if (CBData.PromLocal.started) CBData.PromLocal.upd_interv_proj(0);
    // The started check sits in the loop condition, so if ListaCoop is not started the loop runs
    // zero times. Entries get indexes 1 to n in list order, and each must be a CBTabela_PromLocal
    // or the cast throws.
    for (int i = 0; CBData.ListaCoop.started && i < CBData.ListaCoop.Lista_PromLocal.size(); i++)
      ((CBTabela_PromLocal) CBData.ListaCoop.Lista_PromLocal.elementAt(i)).upd_interv_proj(i + 1);
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
    // Validation runs on the shared QInv with a null argument, and its results are grouped under
    // this page's caption.
    grp.add_grp(CBData.QInv.validar(null));
    return grp;
  }
}
