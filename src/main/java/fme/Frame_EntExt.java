/*
 * Builds a fixed-layout internal form page with two editable tables (external entities and the
 * coordinating team), each followed by a free-text area, and links it to shared data held in
 * CBData and CTabelas. The component tree is built lazily: the constructor calls initialize, which
 * pulls in the content pane, which in turn calls each panel getter, and each panel getter creates
 * its scroll pane and table or text area. Row buttons reach this class through small mouse
 * adapters that call the package-private click handlers. The page also prints itself through a
 * CHPrint created on demand, and it can clear or validate its four data objects.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * Form page with absolute positioning; every child is placed by pixel bounds, so moving one panel
 * means adjusting the y offsets of those below it.
 */
public class Frame_EntExt extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created fresh by each print_page call and then used by print, so it stays null until
   * print_page has run once.
   */
  CHPrint print_handler;
  private JPanel jContentPane = null;

  private JLabel jLabel_P15 = null;

  private JLabel jLabel_QREN = null;

  private JPanel jPanel_EntExt = null;
  private JLabel jLabel_EntExt = null;
  private JScrollPane jScrollPane_EntExt = null;
  private JTable_Tip jTable_EntExt = null;
  private JButton jButton_EntExtAdd = null;
  private JButton jButton_EntExtIns = null;
  private JButton jButton_EntExtDel = null;
  private JPanel jPanel_Fundam = null;
  private JLabel jLabel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;
  private JPanel jPanel_EquipaCoord = null;
  private JLabel jLabel_EquipaCoord = null;
  private JScrollPane jScrollPane_EquipaCoord = null;
  private JTable_Tip2 jTable_EquipaCoord = null;
  private JButton jButton_EquipaCoordAdd = null;
  private JButton jButton_EquipaCoordIns = null;
  private JButton jButton_EquipaCoordDel = null;
  private JPanel jPanel_Fundam2 = null;
  private JLabel jLabel_Fundam2 = null;
  private JScrollPane jScrollPane_Fundam2 = null;
  private JTextArea jTextArea_Fundam2 = null;

  /**
   * The whole component tree is built here, so all the getters return ready components once
   * construction finishes.
   */
  public Frame_EntExt() {
    super();
    initialize();
  }

  /**
   * Reports a fixed 630 by 980 no matter what size was passed to setSize in initialize, so callers
   * that ask for the size get these numbers and not the frame's real bounds.
   */
  public Dimension getSize() {
    return new Dimension(630, 980);
  }

  /**
   * Page key passed to fmeFrame.Paginas.getCaption when printing and validating; stays empty until
   * set_params is called.
   */
  String tag = "";
  /**
   * Defaults to "N" and changes only when set_params gets a non-null "coop" entry.
   */
  String coluna_coop = "N";

  /**
   * Keeps the tag as given and replaces coluna_coop only when the map holds a "coop" value, so a
   * missing key keeps the earlier value; the map itself must not be null.
   */
  public void set_params(String _tag, HashMap params) {
    this.tag = _tag;
    if (params.get("coop") != null) this.coluna_coop = (String) params.get("coop");
  }

  /**
   * Sets the frame to 670 by 1000, wide enough for the 15-pixel left margin plus the 640-pixel
   * panels, and turns off resizing because nothing moves when the size changes.
   */
  private void initialize() {
    this.setSize(670, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    // The content pane uses a null layout, so the setBounds calls on each child are the only thing
    // that positions them.
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
    this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  /**
   * Created once; later calls return the same panel. The title label spans x 15 to 570 and the
   * logo sits to its right at x 578.
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_QREN = new JLabel();
      jLabel_QREN.setIcon(fmeFrame.logoPagina);
      jLabel_QREN.setBounds(new java.awt.Rectangle(578, 5, 76, 35));
      jLabel_P15 = new JLabel();
      jLabel_P15.setBounds(new java.awt.Rectangle(15, 10, 555, 30));
      jLabel_P15.setText("   DADOS DO PROJECTO");
      jLabel_P15.setFont(fmeFrame.letra_titulo);
      jLabel_P15.setBorder(BorderFactory.createEtchedBorder());
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_P15, null);
      jContentPane.add(jLabel_QREN, null);
      // The four panels stack top to bottom at y 50, 250, 515 and 715. The last one ends at y 970,
      // which fits inside the 1000-pixel frame.
      jContentPane.add(getjPanel_EntExt(), null);
      jContentPane.add(getJPanel_Fundam(), null);
      jContentPane.add(getjPanel_EquipaCoord(), null);
      jContentPane.add(getJPanel_Fundam2(), null);
    }
    return jContentPane;
  }

  /**
   * Builds the external-entity section: a heading, three row buttons and the scrolling table, all
   * on one 640 by 190 panel.
   */
  private JPanel getjPanel_EntExt() {
    if (jPanel_EntExt == null) {
      // The add, insert and delete buttons sit 40 pixels apart at x 517, 557 and 597, each 30
      // wide, near the panel's right edge.
      jButton_EntExtAdd = new JButton(fmeFrame.novaLinha);
      jButton_EntExtAdd.setBorder(BorderFactory.createEtchedBorder());
      jButton_EntExtAdd.addMouseListener(new Frame_EntExt_jButton_EntExtAdd_mouseAdapter(this));
      jButton_EntExtAdd.setToolTipText("Nova Linha");
      jButton_EntExtAdd.setBounds(new java.awt.Rectangle(517, 11, 30, 22));
      jButton_EntExtIns = new JButton(fmeFrame.inserirLinha);
      jButton_EntExtIns.setBorder(BorderFactory.createEtchedBorder());
      jButton_EntExtIns.addMouseListener(new Frame_EntExt_jButton_EntExtIns_mouseAdapter(this));
      jButton_EntExtIns.setToolTipText("Inserir Linha");
      jButton_EntExtIns.setBounds(new java.awt.Rectangle(557, 11, 30, 22));
      jButton_EntExtDel = new JButton(fmeFrame.apagarLinha);
      jButton_EntExtDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_EntExtDel.addMouseListener(new Frame_EntExt_jButton_EntExtDel_mouseAdapter(this));
      jButton_EntExtDel.setToolTipText("Apagar Linha");
      jButton_EntExtDel.setBounds(new java.awt.Rectangle(597, 11, 30, 22));
      jLabel_EntExt = new JLabel();
      jLabel_EntExt.setBounds(new java.awt.Rectangle(12, 10, 301, 18));
      jLabel_EntExt.setText("<html>Entidades externas a envolver</html>");
      jLabel_EntExt.setFont(fmeFrame.letra_bold);
      jPanel_EntExt = new JPanel();
      jPanel_EntExt.setLayout(null);
      jPanel_EntExt.setBounds(new java.awt.Rectangle(15, 50, 640, 190));
      jPanel_EntExt.setBorder(BorderFactory.createEtchedBorder());
      jPanel_EntExt.add(jLabel_EntExt, null);
      jPanel_EntExt.add(jButton_EntExtAdd, null);
      jPanel_EntExt.add(jButton_EntExtIns, null);
      jPanel_EntExt.add(jButton_EntExtDel, null);
      // Adding the scroll pane last triggers the creation of the scroll pane and the table.
      jPanel_EntExt.add(getJScrollPane_EntExt(), null);
    }
    return jPanel_EntExt;
  }

  /**
   * Public so other code can reach the scroll pane; it is created on the first call.
   */
  public JScrollPane getJScrollPane_EntExt() {
    if (jScrollPane_EntExt == null) {
      jScrollPane_EntExt = new JScrollPane();
      // The bounds must be set before setViewportView, because the table getter reads this pane's
      // width when it builds the table.
      jScrollPane_EntExt.setBounds(new java.awt.Rectangle(10, 40, 620, 134));
      jScrollPane_EntExt.setViewportView(getJTable_EntExt());
      jScrollPane_EntExt.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_EntExt.setBorder(BorderFactory.createEtchedBorder());
    }
    return jScrollPane_EntExt;
  }

  /**
   * Needs jScrollPane_EntExt to exist already. Calling this before getJScrollPane_EntExt would
   * dereference a null field.
   */
  public JTable getJTable_EntExt() {
    if (jTable_EntExt == null) {
      // The width passed here is the scroll pane's 620 pixels, since its bounds were set just
      // before.
      jTable_EntExt = new JTable_Tip(40, jScrollPane_EntExt.getWidth());
      jTable_EntExt.setFont(fmeFrame.letra);
      jTable_EntExt.setRowHeight(18);
      jTable_EntExt.setName("EntExt_Tabela");
      // With auto-resize off, columns keep their own widths and the table can grow wider than the
      // viewport. print_page later measures that extra width.
      jTable_EntExt.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_EntExt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_EntExt;
  }

  /**
   * Adds a row through the shared CBData.EntExt model without any confirmation step or
   * renumbering.
   */
  void jButton_EntExtAdd_mouseClicked(MouseEvent e) {
    CBData.EntExt.on_add_row();
  }

  /**
   * Deletes the selected row only when del_ins_ok("Apagar") allows it, then renumbers the rows
   * starting at 0 and refreshes the table view from CTabelas.
   */
  void jButton_EntExtDel_mouseClicked(MouseEvent e) {
    if (CBData.EntExt.del_ins_ok("Apagar")) {
      CBData.EntExt.on_del_row();
      CBData.EntExt.numerar(0);
      CTabelas.EntExt.refresh();
    }
  }

  /**
   * Same flow as delete: checks del_ins_ok("Inserir"), inserts a row, renumbers the rows from 0
   * and refreshes the view.
   */
  void jButton_EntExtIns_mouseClicked(MouseEvent e) {
    if (CBData.EntExt.del_ins_ok("Inserir")) {
      CBData.EntExt.on_ins_row();
      CBData.EntExt.numerar(0);
      CTabelas.EntExt.refresh();
    }
  }

  /**
   * Text section placed under the entity table, at y 250 with a height of 255.
   */
  private JPanel getJPanel_Fundam() {
    if (jPanel_Fundam == null) {
      jLabel_Fundam = new JLabel();
      jLabel_Fundam.setBounds(new java.awt.Rectangle(12, 10, 609, 18));
      jLabel_Fundam.setText("Competências específicas das entidades");
      jLabel_Fundam.setFont(fmeFrame.letra_bold);
      jPanel_Fundam = new JPanel();
      jPanel_Fundam.setLayout(null);
      jPanel_Fundam.setBounds(new java.awt.Rectangle(15, 250, 640, 255));
      jPanel_Fundam.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Fundam.setName("ent_ext_texto");
      jPanel_Fundam.add(jLabel_Fundam, null);
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
    }
    return jPanel_Fundam;
  }

  /**
   * The parent panel uses a null layout, so the 606 by 200 bounds set the size on screen and the
   * preferred size does not affect placement.
   */
  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      jScrollPane_Fundam.setBounds(new java.awt.Rectangle(15, 36, 606, 200));
      jScrollPane_Fundam.setPreferredSize(new java.awt.Dimension(250, 250));
      jScrollPane_Fundam.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam.setBorder(BorderFactory.createLineBorder(Color.black));
      jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
    }
    return jScrollPane_Fundam;
  }

  /**
   * Turns on word-wrapping so long text flows down inside the fixed 606-pixel width and scrolls
   * only vertically.
   */
  public JTextArea getJTextArea_Fundam() {
    if (jTextArea_Fundam == null) {
      jTextArea_Fundam = new JTextArea();
      jTextArea_Fundam.setFont(fmeFrame.letra);
      jTextArea_Fundam.setLineWrap(true);
      jTextArea_Fundam.setWrapStyleWord(true);
      jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundam;
  }

  /**
   * Built the same way as the entity section, with identical button positions, but placed at y
   * 515.
   */
  private JPanel getjPanel_EquipaCoord() {
    if (jPanel_EquipaCoord == null) {
      jButton_EquipaCoordAdd = new JButton(fmeFrame.novaLinha);
      jButton_EquipaCoordAdd.setBorder(BorderFactory.createEtchedBorder());
      jButton_EquipaCoordAdd.addMouseListener(new Frame_EntExt_jButton_EquipaCoordAdd_mouseAdapter(this));
      jButton_EquipaCoordAdd.setToolTipText("Nova Linha");
      jButton_EquipaCoordAdd.setBounds(new java.awt.Rectangle(517, 11, 30, 22));
      jButton_EquipaCoordIns = new JButton(fmeFrame.inserirLinha);
      jButton_EquipaCoordIns.setBorder(BorderFactory.createEtchedBorder());
      jButton_EquipaCoordIns.addMouseListener(new Frame_EntExt_jButton_EquipaCoordIns_mouseAdapter(this));
      jButton_EquipaCoordIns.setToolTipText("Inserir Linha");
      jButton_EquipaCoordIns.setBounds(new java.awt.Rectangle(557, 11, 30, 22));
      jButton_EquipaCoordDel = new JButton(fmeFrame.apagarLinha);
      jButton_EquipaCoordDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_EquipaCoordDel.addMouseListener(new Frame_EntExt_jButton_EquipaCoordDel_mouseAdapter(this));
      jButton_EquipaCoordDel.setToolTipText("Apagar Linha");
      jButton_EquipaCoordDel.setBounds(new java.awt.Rectangle(597, 11, 30, 22));
      jLabel_EquipaCoord = new JLabel();
      jLabel_EquipaCoord.setBounds(new java.awt.Rectangle(12, 10, 301, 18));
      jLabel_EquipaCoord.setText("<html>Equipa Coordenadora</html>");
      jLabel_EquipaCoord.setFont(fmeFrame.letra_bold);
      jPanel_EquipaCoord = new JPanel();
      jPanel_EquipaCoord.setLayout(null);
      jPanel_EquipaCoord.setBounds(new java.awt.Rectangle(15, 515, 640, 190));
      jPanel_EquipaCoord.setBorder(BorderFactory.createEtchedBorder());
      jPanel_EquipaCoord.add(jLabel_EquipaCoord, null);
      jPanel_EquipaCoord.add(jButton_EquipaCoordAdd, null);
      jPanel_EquipaCoord.add(jButton_EquipaCoordIns, null);
      jPanel_EquipaCoord.add(jButton_EquipaCoordDel, null);
      jPanel_EquipaCoord.add(getJScrollPane_EquipaCoord(), null);
    }
    return jPanel_EquipaCoord;
  }

  public JScrollPane getJScrollPane_EquipaCoord() {
    if (jScrollPane_EquipaCoord == null) {
      jScrollPane_EquipaCoord = new JScrollPane();
      jScrollPane_EquipaCoord.setBounds(new java.awt.Rectangle(10, 40, 620, 134));
      // The bounds are set before the table is created, because getJTable_EquipaCoord reads this
      // pane's width.
      jScrollPane_EquipaCoord.setViewportView(getJTable_EquipaCoord());
      jScrollPane_EquipaCoord.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_EquipaCoord.setBorder(BorderFactory.createEtchedBorder());
    }
    return jScrollPane_EquipaCoord;
  }

  /**
   * Like getJTable_EntExt, this needs its scroll pane to exist first, or the width lookup fails on
   * a null field.
   */
  public JTable getJTable_EquipaCoord() {
    if (jTable_EquipaCoord == null) {
      jTable_EquipaCoord = new JTable_Tip2(40, jScrollPane_EquipaCoord.getWidth());
      jTable_EquipaCoord.setFont(fmeFrame.letra);
      jTable_EquipaCoord.setRowHeight(18);
      jTable_EquipaCoord.setName("EquipaCoord_Tabela");
      jTable_EquipaCoord.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_EquipaCoord.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_EquipaCoord;
  }

  /**
   * Calls the shared CBData.EquipaCoord model directly.
   */
  void jButton_EquipaCoordAdd_mouseClicked(MouseEvent e) {
    CBData.EquipaCoord.on_add_row();
  }

  /**
   * Unlike the entity table, this calls on_del_row directly, with no del_ins_ok check, no
   * renumbering and no explicit refresh.
   */
  void jButton_EquipaCoordDel_mouseClicked(MouseEvent e) {
    CBData.EquipaCoord.on_del_row();
  }

  /**
   * Calls on_ins_row directly, with no permission check, renumbering or refresh here.
   */
  void jButton_EquipaCoordIns_mouseClicked(MouseEvent e) {
    CBData.EquipaCoord.on_ins_row();
  }

  /**
   * Last section, at y 715 with a height of 255, so its bottom edge is at 970.
   */
  private JPanel getJPanel_Fundam2() {
    if (jPanel_Fundam2 == null) {
      jLabel_Fundam2 = new JLabel();
      jLabel_Fundam2.setBounds(new java.awt.Rectangle(12, 10, 609, 18));
      jLabel_Fundam2.setText("Experiência da equipa em projectos de natureza semelhante");
      jLabel_Fundam2.setFont(fmeFrame.letra_bold);
      jPanel_Fundam2 = new JPanel();
      jPanel_Fundam2.setLayout(null);
      jPanel_Fundam2.setBounds(new java.awt.Rectangle(15, 715, 640, 255));
      jPanel_Fundam2.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Fundam2.setName("equipa_coord_texto");
      jPanel_Fundam2.add(jLabel_Fundam2, null);
      jPanel_Fundam2.add(getJScrollPane_Fundam2(), null);
    }
    return jPanel_Fundam2;
  }

  public JScrollPane getJScrollPane_Fundam2() {
    if (jScrollPane_Fundam2 == null) {
      jScrollPane_Fundam2 = new JScrollPane();
      jScrollPane_Fundam2.setBounds(new java.awt.Rectangle(15, 36, 606, 200));
      jScrollPane_Fundam2.setPreferredSize(new java.awt.Dimension(250, 250));
      jScrollPane_Fundam2.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam2.setBorder(BorderFactory.createLineBorder(Color.black));
      jScrollPane_Fundam2.setViewportView(getJTextArea_Fundam2());
    }
    return jScrollPane_Fundam2;
  }

  public JTextArea getJTextArea_Fundam2() {
    if (jTextArea_Fundam2 == null) {
      jTextArea_Fundam2 = new JTextArea();
      jTextArea_Fundam2.setFont(fmeFrame.letra);
      jTextArea_Fundam2.setLineWrap(true);
      jTextArea_Fundam2.setWrapStyleWord(true);
      jTextArea_Fundam2.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundam2;
  }

  /**
   * Sets up a new CHPrint for this page, fits it to the content width, fills in the header and
   * footer, then starts printing.
   */
  public void print_page() {
    String caption = fmeFrame.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // dx_expand is how much the table extends past its viewport. For example, a 700-wide table in
    // the 620-wide pane gives 80, and 0 when it fits.
    print_handler.dx_expand = jTable_EntExt.getWidth() - jScrollPane_EntExt.getWidth();
    int w = jPanel_EntExt.getWidth() + print_handler.dx_expand;
    // Scales to 1.25 times the widened panel width. For the 640-wide panel with 80 extra, w is 720
    // and the target is 900.
    print_handler.scaleToWidth((int) (1.25 * w));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;

    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeFrame.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    // The footer shows the "nome" value taken from CBData.Promotor.
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

    print_handler.print_page();
  }

  /**
   * Print callback that passes every page request on to the handler, so print_page must have run
   * first or print_handler is still null.
   */
  public int print(Graphics g, java.awt.print.PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  /**
   * Clears both tables and both texts in the shared data, but refreshes only the entity table's
   * view here.
   */
  public void clear_page() {
    CBData.EntExt.Clear();
    CBData.EntExtTxt.Clear();
    CBData.EquipaCoord.Clear();
    CBData.EquipaCoordTxt.Clear();
    CTabelas.EntExt.refresh();

  }

  /**
   * Collects the validation results of the four data objects, in page order, into one group
   * labelled with this page's caption.
   */
  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
    grp.add_grp(CBData.EntExt.validar(null));
    grp.add_grp(CBData.EntExtTxt.validar(null));
    grp.add_grp(CBData.EquipaCoord.validar(null));
    grp.add_grp(CBData.EquipaCoordTxt.validar(null));
    return grp;
  }
}
