/*
 * Shows the financing page as an internal frame holding one table in a bordered panel, with both
 * scrollbars shown only as needed. initialize reaches getJContentPane, which builds the title, the
 * logo and getJPanel_Finan; that panel then builds the scroll pane and, from its width, the table.
 * Printing, clearing and validation all act on the shared CBData.Finan data, and printing goes
 * through a CHPrint handler made anew by each print_page call.
 */
package fme;

import java.awt.Component;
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

public class Frame_Financ extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_P16 = null;
  private JLabel jLabel_QREN = null;
  private JPanel jPanel_Finan = null;
  private JLabel jLabel_Finan = null;
  private JScrollPane jScrollPane_Finan = null;
  private JTable_Tip jTable_Finan = null;
  String tag = "";

  public Frame_Financ() {
    super();
    initialize();
  }

  /**
   * A fixed size, not the 870x1000 set in initialize; 860 is the panel's right edge, 15 + 840 =
   * 855, plus 5.
   */
  public Dimension getSize() { return new Dimension(860, 455); }

  @SuppressWarnings("rawtypes")
  public void set_params(String _tag, HashMap params) {
    // Only the tag is kept, and params is not read. The tag is the key print_page and validar_pg
    // use to look up the page caption.
    this.tag = _tag;
  }

  private void initialize() {
    this.setSize(870, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  void up_component(Component c, int i_dif) {
    Rectangle r = c.getBounds();
    r.y -= i_dif;
    c.setBounds(r);
  }

  /**
   * Sem o título (separadores dos co-promotores).
   */
  void tirar_titulo() {
    // The panel moves up 40 pixels, from y 50 to 10, the spot of the hidden title; each further
    // call moves it up again.
    jLabel_P16.setVisible(false);
    jLabel_QREN.setVisible(false);
    up_component(jPanel_Finan, 40);
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_QREN = new JLabel();
      jLabel_QREN.setIcon(fmeFrame.logoPagina);
      jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
      jLabel_P16 = new JLabel();
      jLabel_P16.setBounds(new Rectangle(15, 10, 555, 30));
      jLabel_P16.setText("   FINANCIAMENTO DO PROJECTO");
      jLabel_P16.setFont(fmeFrame.letra_titulo);
      jLabel_P16.setBorder(BorderFactory.createEtchedBorder());
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_P16, null);
      jContentPane.add(jLabel_QREN, null);
      jContentPane.add(getJPanel_Finan(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Finan() {
    if (jPanel_Finan == null) {
      jLabel_Finan = new JLabel();
      jLabel_Finan.setBounds(new Rectangle(12, 10, 500, 18));
      jLabel_Finan.setText("Quadro de Financiamento");
      jLabel_Finan.setFont(fmeFrame.letra_bold);
      jPanel_Finan = new JPanel();
      jPanel_Finan.setLayout(null);
      jPanel_Finan.setBounds(new Rectangle(15, 50, 840, 398));
      jPanel_Finan.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Finan.add(jLabel_Finan, null);
      jPanel_Finan.add(getJScrollPane_Finan(), null);
    }
    return jPanel_Finan;
  }

  public JScrollPane getJScrollPane_Finan() {
    if (jScrollPane_Finan == null) {
      jScrollPane_Finan = new JScrollPane();
      // Bounds come before setViewportView, so getJTable_Finan, which runs inside it, reads a
      // width of 820.
      jScrollPane_Finan.setBounds(new Rectangle(10, 40, 820, 348));
      jScrollPane_Finan.setViewportView(getJTable_Finan());
      jScrollPane_Finan.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Finan.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Finan.setBorder(BorderFactory.createEtchedBorder());
    }
    return jScrollPane_Finan;
  }

  public JTable getJTable_Finan() {
    if (jTable_Finan == null) {
      // jScrollPane_Finan must already exist here, which holds when this getter is reached from
      // getJScrollPane_Finan.
      jTable_Finan = new JTable_Tip(40, jScrollPane_Finan.getWidth());
      jTable_Finan.setFont(fmeFrame.letra);
      jTable_Finan.setRowHeight(18);
      jTable_Finan.setName("Finan_Tabela");
      jTable_Finan.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Finan.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_Finan;
  }

  public void print_page() {
    String caption = fmeFrame.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // A 1000-pixel table in the 820-pixel pane gives dx_expand 180, so w = 840 + 180 = 1020 and
    // the scale width is (int)(1.05 * 1020) = 1071. A table narrower than the pane makes dx_expand
    // negative and shrinks w.
    print_handler.dx_expand = jTable_Finan.getWidth() - jScrollPane_Finan.getWidth();
    int w = jPanel_Finan.getWidth() + print_handler.dx_expand;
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
    // Needs print_handler, which only print_page creates.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.Finan.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
    // The group is titled with the page caption and holds the results of CBData.Finan.validar.
    grp.add_grp(CBData.Finan.validar(null));
    return grp;
  }
}
