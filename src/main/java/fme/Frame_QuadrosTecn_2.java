/*
 * Builds the project-data page with the "Contratação de quadros técnicos" table and, when the
 * configured extension is not "q12", a free-text Fundamentação area below it. Each Swing component
 * is created lazily by its getter the first time it is needed, and the whole tree is built once
 * from the constructor. The row buttons and clear_page work on the shared CBData.QuadrosTecn
 * record. Printing runs in two calls: print_page builds and configures a CHPrint, and print then
 * delegates to that same handler.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class Frame_QuadrosTecn_2 extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Replaced with a new handler on every print_page call, so print only works after print_page has
   * run at least once.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_P15 = null;
  private JLabel jLabel_QREN = null;
  private JPanel jPanel_QuadrosTecn_1 = null;
  private JLabel jLabel_QuadrosTecn_1 = null;
  private JScrollPane jScrollPane_QuadrosTecn_1 = null;
  private JTable_Tip jTable_QuadrosTecn_1 = null;
  private JButton jButton_QuadrosTecn_1Add = null;
  private JButton jButton_QuadrosTecn_1Ins = null;
  private JButton jButton_QuadrosTecn_1Del = null;
  private JPanel jPanel_Fundam = null;
  private JLabel jLabel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;
  /**
   * Empty until set_params runs; print_page and validar_pg use it to look up this page's caption
   * in fmeFrame.Paginas.
   */
  String tag = "";

  public Frame_QuadrosTecn_2() {
    super();
    initialize();
  }

  // a fundamentação está nesta página quando a extensão não é "q12" (CBRegisto_QuadrosTecnTxt)
  boolean com_fundam() {
    // The literal is on the left, so a missing "extensao" key (null) also counts as having the
    // Fundamentação.
    return !"q12".equals(CParseConfig.hconfig.get("extensao"));
  }

  /**
   * Ignores the size set in initialize: the height is 625 when the text panel is shown (its bottom
   * is 305+310=615, plus 10) and 305 without it (table panel bottom 50+245=295, plus 10).
   */
  public Dimension getSize () { return new Dimension(630, com_fundam() ? 625 : 305); }


  /**
   * Defaults to "N" and stays unchanged unless set_params receives a "coop" entry.
   */
  String coluna_coop = "N";
  @SuppressWarnings("rawtypes")
  public void set_params(String _tag,HashMap params) {
    this.tag = _tag;
    if(params.get("coop") != null) {
      this.coluna_coop = (String) params.get("coop");
    }
  }

  private void initialize() {
    // The size set here is not what callers read, because getSize is overridden to return a fixed
    // Dimension.
    this.setSize(670, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  /**
   * com_fundam is read only here, on the first build, so the text panel's presence is fixed for
   * the page's lifetime, while getSize re-reads the configuration on each call.
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {

      // header
      jLabel_QREN = new JLabel();
      jLabel_QREN.setIcon(fmeFrame.logoPagina);
      jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));

      // label P15
      jLabel_P15 = new JLabel();
      jLabel_P15.setBounds(new Rectangle(15, 10, 555, 30));
      jLabel_P15.setText("   DADOS DO PROJECTO");
      jLabel_P15.setFont(fmeFrame.letra_titulo);
      jLabel_P15.setBorder(BorderFactory.createEtchedBorder());

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
      jContentPane.add(jLabel_P15, null);
      jContentPane.add(jLabel_QREN, null);

      // quadro de contratação de quadros técnicos
      jContentPane.add(getjPanel_QuadrosTecn_1(), null);

      // texto
      if (com_fundam()) jContentPane.add(getJPanel_Fundam(), null);
    }

    return jContentPane;
  }


  // Modelo QuadrosTecn_1
  private JPanel getjPanel_QuadrosTecn_1() {
    // All children use absolute bounds inside a null-layout panel, so moving one component means
    // editing its Rectangle by hand.
    if (jPanel_QuadrosTecn_1 == null) {

      // button new line
      jButton_QuadrosTecn_1Add = new JButton(fmeFrame.novaLinha);
      jButton_QuadrosTecn_1Add.setBorder(BorderFactory.createEtchedBorder());
      jButton_QuadrosTecn_1Add.addMouseListener(new Frame_QuadrosTecn_2_jButton_QuadrosTecn_1Add_mouseAdapter(this));
      jButton_QuadrosTecn_1Add.setToolTipText("Nova Linha");
      jButton_QuadrosTecn_1Add.setBounds(new Rectangle(517, 11, 30, 22));

      // button insert line
      jButton_QuadrosTecn_1Ins = new JButton(fmeFrame.inserirLinha);
      jButton_QuadrosTecn_1Ins.setBorder(BorderFactory.createEtchedBorder());
      jButton_QuadrosTecn_1Ins.addMouseListener(new Frame_QuadrosTecn_2_jButton_QuadrosTecn_1Ins_mouseAdapter(this));
      jButton_QuadrosTecn_1Ins.setToolTipText("Inserir Linha");
      jButton_QuadrosTecn_1Ins.setBounds(new Rectangle(557, 11, 30, 22));

      // button remove line
      jButton_QuadrosTecn_1Del = new JButton(fmeFrame.apagarLinha);
      jButton_QuadrosTecn_1Del.setBorder(BorderFactory.createEtchedBorder());
      jButton_QuadrosTecn_1Del.addMouseListener(new Frame_QuadrosTecn_2_jButton_QuadrosTecn_1Del_mouseAdapter(this));
      jButton_QuadrosTecn_1Del.setToolTipText("Apagar Linha");
      jButton_QuadrosTecn_1Del.setBounds(new Rectangle(597, 11, 30, 22));

      // label
      jLabel_QuadrosTecn_1 = new JLabel();
      jLabel_QuadrosTecn_1.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_QuadrosTecn_1.setText("<html>Contratação de quadros técnicos</html>");
      jLabel_QuadrosTecn_1.setFont(fmeFrame.letra_bold);

      // panel
      jPanel_QuadrosTecn_1 = new JPanel();
      jPanel_QuadrosTecn_1.setLayout(null);
      jPanel_QuadrosTecn_1.setBounds(new Rectangle(15, 50, 640, 245));
      jPanel_QuadrosTecn_1.setBorder(BorderFactory.createEtchedBorder());

      // add componentes to panel
      jPanel_QuadrosTecn_1.add(jLabel_QuadrosTecn_1, null); // label
      jPanel_QuadrosTecn_1.add(jButton_QuadrosTecn_1Add, null); // new line
      jPanel_QuadrosTecn_1.add(jButton_QuadrosTecn_1Ins, null); // insert line
      jPanel_QuadrosTecn_1.add(jButton_QuadrosTecn_1Del, null); // remove line
      // getJScrollPane_QuadrosTecn_1 must run before getJTable_QuadrosTecn_1, because the table
      // constructor reads the scroll pane's width.
      jPanel_QuadrosTecn_1.add(getJScrollPane_QuadrosTecn_1(), null); // table
    }

    return jPanel_QuadrosTecn_1;
  }



  public JScrollPane getJScrollPane_QuadrosTecn_1() {
    if (jScrollPane_QuadrosTecn_1 == null) {
      jScrollPane_QuadrosTecn_1 = new JScrollPane();
      // The bounds are set before setViewportView creates the table, so the table receives a width
      // of 620 instead of 0.
      jScrollPane_QuadrosTecn_1.setBounds(new Rectangle(10, 40, 620, 195));
      jScrollPane_QuadrosTecn_1.setViewportView(getJTable_QuadrosTecn_1());
      jScrollPane_QuadrosTecn_1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_QuadrosTecn_1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_QuadrosTecn_1.setBorder(BorderFactory.createEtchedBorder());
    }

    return jScrollPane_QuadrosTecn_1;
  }


  public JTable getJTable_QuadrosTecn_1() {
    if (jTable_QuadrosTecn_1 == null) {
      // The first argument makes cell texts longer than 40 characters show as tooltips; 620 is the
      // fallback width used when the table is outside a viewport.
      jTable_QuadrosTecn_1 = new JTable_Tip(40, jScrollPane_QuadrosTecn_1.getWidth());
      jTable_QuadrosTecn_1.setFont(fmeFrame.letra);
      jTable_QuadrosTecn_1.setRowHeight(18);
      jTable_QuadrosTecn_1.setName("QuadrosTecn_Tabela");
      // With auto-resize off, columns keep their own widths and scroll horizontally; JTable_Tip
      // still stretches the table to the viewport when the columns are narrower.
      jTable_QuadrosTecn_1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_QuadrosTecn_1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }

    return jTable_QuadrosTecn_1;
  }


  /**
   * The three row buttons forward to the shared QuadrosTecn record, which owns the table's rows;
   * this frame keeps no row state.
   */
  void jButton_QuadrosTecn_1Add_mouseClicked(MouseEvent e) {  CBData.QuadrosTecn.on_add_row(); }
  void jButton_QuadrosTecn_1Del_mouseClicked(MouseEvent e) {  CBData.QuadrosTecn.on_del_row(); }
  void jButton_QuadrosTecn_1Ins_mouseClicked(MouseEvent e) {  CBData.QuadrosTecn.on_ins_row(); }


  private JPanel getJPanel_Fundam() {
    if (jPanel_Fundam == null) {
      jLabel_Fundam = new JLabel();
      jLabel_Fundam.setBounds(new Rectangle(12, 10, 609, 18));
      jLabel_Fundam.setText("Fundamenta\u00e7\u00e3o");
      jLabel_Fundam.setFont(fmeFrame.letra_bold);

      jPanel_Fundam = new JPanel();
      jPanel_Fundam.setLayout(null);
      // Placed at y=305, just below the table panel, which ends at 50+245=295.
      jPanel_Fundam.setBounds(new Rectangle(15, 305, 640, 310));
      jPanel_Fundam.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Fundam.setName("quadros_tecnicos_texto");

      jPanel_Fundam.add(jLabel_Fundam, null);
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
    }

    return jPanel_Fundam;
  }


  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      jScrollPane_Fundam.setBounds(new Rectangle(15, 36, 606, 255));
      jScrollPane_Fundam.setPreferredSize(new Dimension(250, 250));
      jScrollPane_Fundam.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam.setBorder(BorderFactory.createLineBorder(Color.black));
      jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
    }

    return jScrollPane_Fundam;
  }


  public JTextArea getJTextArea_Fundam() {
    if (jTextArea_Fundam == null) {
      jTextArea_Fundam = new JTextArea();
      jTextArea_Fundam.setFont(fmeFrame.letra);
      // Word wrapping keeps long text in a single column, so the scroll pane only ever needs its
      // vertical bar.
      jTextArea_Fundam.setLineWrap(true);
      jTextArea_Fundam.setWrapStyleWord(true);
      jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }

    return jTextArea_Fundam;
  }


  public void print_page() {
    String caption = fmeFrame.Paginas.getCaption(tag);

    print_handler = new CHPrint(this);
    print_handler.start();

    // dx_expand is how far the table extends past its viewport: a 620-wide table gives 0, while an
    // 800-wide one gives 180.
    print_handler.dx_expand = jTable_QuadrosTecn_1.getWidth() - jScrollPane_QuadrosTecn_1.getWidth();

    int w=  jPanel_QuadrosTecn_1.getWidth() + print_handler.dx_expand;

    // With dx_expand 0, w is 640 and the page scales to (int)(1.15*640)=736; with 180, w is 820
    // and the scale is 943, after truncation.
    print_handler.scaleToWidth( (int) (1.15 * (w) ));

    print_handler.margem_x = 10;
    print_handler.margem_y = 50;

    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeFrame.title;
    print_handler.footer_pag =  _lib.get_pagina(caption);
    // Reads the promoter's "nome" field for the footer, so a page printed before that field is
    // filled shows whatever value it currently holds.
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Relies on the handler that print_page set up; calling this first would dereference a null
    // print_handler.
    return print_handler.print(g, pf, pageIndex);
  }


  public void clear_page() {
    // The table data is cleared unconditionally; the text record is cleared only when this frame
    // instance is the page it is attached to, compared by identity.
    CBData.QuadrosTecn.Clear();

    // fundamentação, se for desta página
    if (CBData.QuadrosTecnTxt.P_2 == this) CBData.QuadrosTecnTxt.Clear();
  }


  //------------------------------------------------------------------------------------------------------
  // VALIDAR PAGINA
  //------------------------------------------------------------------------------------------------------
  public CHValid_Grp  validar_pg() {
    // The group title is this page's caption, and the text record's messages join only when this
    // instance owns that record, the same check clear_page uses.
    CHValid_Grp grp = new CHValid_Grp( fmeFrame.Paginas.getCaption(tag) );

    // Quadros técnicos
    grp.add_grp( CBData.QuadrosTecn.validar(null) );

    // Fundamentação
    if (CBData.QuadrosTecnTxt.P_2 == this) grp.add_grp( CBData.QuadrosTecnTxt.validar(null) );

    return grp;
  }
}
