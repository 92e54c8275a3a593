/*
 * Builds one fixed-layout Swing form page covering company size, shareholders, holdings, project
 * questions, qualification levels and financial autonomy data, for the promoter or for another
 * entity chosen by tab index. Every container has a null layout, so each component's place comes
 * only from its setBounds rectangle, and lazy getters create each component on first call and
 * return the same one afterwards. The cbd_* binding fields start null and nothing in this class
 * assigns them; the row buttons, clear_page and validar_pg act only on the bound ones, while
 * getDimensao picks the size record from the shareholder binding's tab_index. Printing takes two
 * steps: print_page creates and configures a CHPrint handler, and print then forwards every page
 * request to it.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Implements Pagina_Base through print_page, clear_page and validar_pg at the end of the class;
 * the other members build the components those methods and the bindings work with.
 */
public class Frame_IdProm_3 extends JInternalFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  
  /**
   * Replaced by a new handler on every print_page call and read by print, so it stays null until
   * print_page has run at least once.
   */
  CHPrint print_handler;
  
  // dados desta página (promotor, ou o co-promotor do separador)
  CBTabela_Socios cbd_socios = null;
  /**
   * Bindings for holdings, the PME declaration, project parameters, qualification levels and
   * financial autonomy; like cbd_socios they stay null until assigned from outside, and every use
   * in this class tests for null first.
   */
  CBTabela_Part cbd_part = null;
  CBRegisto_RecomPME cbd_recom_pme = null;
  CBRegisto_ParamProj cbd_param_proj = null;
  CBTabela_NivQual cbd_niv_qual = null;
  CBRegisto_AutoFin cbd_auto_fin = null;

  /**
   * Root panel with a null layout, created once by getJContentPane and installed by initialize.
   */
  private JPanel jContentPane = null;
  // ================================================================================================== Campos da Página Dimensão
  public JCheckBox jCheckBox_AutClear = new JCheckBox();
private ButtonGroup jButtonGroup_Aut = null;

private JLabel jLabel_P01 = null;
private JPanel jPanel_Dimensao = null;
private JLabel jLabel_Promotor = null;
/**
 * One-pixel line border in the system's inactive caption colour, used for the frame drawn around
 * the size-class choices.
 */
Border border_1 = BorderFactory.createLineBorder(SystemColor.inactiveCaption,1);
public JCheckBox jCheckBox_PessoaClear = new JCheckBox();
private JLabel jLabel_declara = null;
public JCheckBox jCheckBox_EmpresaClear = new JCheckBox();
private ButtonGroup jButtonGroup_Empresa = null;


  /**
   * Formulário do Promotor. <BR>
   */
  public Frame_IdProm_3() {
    // The no-argument JInternalFrame constructor gives an untitled frame that is not closable,
    // maximizable or iconifiable; initialize then builds the whole form before the constructor
    // returns.
    super();
    initialize();
  }

  /**
   * Reports a fixed 660 x 1253 instead of the 670 x 1000 set in initialize: the last panel runs
   * from y 1030 to 1242 and the panels span x 15 to 655, so the reported size covers the whole
   * stacked form plus a small margin.
   */
  public Dimension getSize() {
    return new Dimension(660,1253);
  }

  /**
   * getBounds returns a copy, so the shifted rectangle takes effect only through setBounds; dy is
   * subtracted, so a positive value moves the component up, for example y 50 with dy 40 becomes
   * 10.
   */
  void up_component(Component c,int dy) {
    Rectangle r = c.getBounds();
    r.y -= dy;
    c.setBounds( r );
  }//-------------------------------------------------------------------------- up_component()

  /**
   * Método tirar_titulo. <BR>
   * 
   * Força a visualização do formulário sem o Título.
   */
  public void tirar_titulo() {
    // Hides the 30-pixel title at y 10 and lifts all six panels by 40 to close the gap; the shift
    // is applied on every call, so a second call lifts them by 80 in total and the size panel ends
    // at y -30.
    jLabel_P01.setVisible(false);
    up_component(jPanel_Dimensao, 40);
    up_component(jPanel_Socios, 40);
    up_component(jPanel_Part, 40);
    up_component(jPanel_ParamProj, 40);
    up_component(jPanel_NivQual, 40);
    up_component(jPanel_AutFin, 40);
  }
  
  public void set_params(String _tag,HashMap hparams) {
	  // Only the tag is kept and hparams is not read; the tag later supplies the page caption for
	  // validation and printing through fmeFrame.Paginas.getCaption.
	  this.tag = _tag;
  }
  
  private void initialize() {
    // The frame starts 670 wide and 1000 high while getSize reports the full 1253-pixel height of
    // the stacked panels.
    this.setSize(670, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    // A null layout keeps the explicit setBounds positions of the title and the six panels instead
    // of letting a layout manager move them.
    getContentPane().setLayout(null);
    setDebugGraphicsOptions(0);
    setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }
  private JPanel getJContentPane() {
    // Built once. The title goes in first, then six panels from top to bottom at y 50, 275, 480,
    // 670, 770 and 1030, each 640 wide at x 15, which leaves a 10-pixel gap between panels, for
    // example 50 + 215 = 265 before 275.
    if (jContentPane == null) {
      jLabel_P01 = new JLabel();
      jLabel_P01.setBounds(new Rectangle(15, 10, 640, 30));
      jLabel_P01.setText("   CARACTERIZAÇÃO DO PROMOTOR");
      jLabel_P01.setFont(fmeFrame.letra_titulo);
      jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_P01, null);
      jContentPane.add(getJPanel_Dimensao(), null);
      jContentPane.add(getJPanel_Socios(), null);
      jContentPane.add(getJPanel_Part(), null);
      jContentPane.add(getJPanel_ParamProj(), null);
      jContentPane.add(getJPanel_NivQual(), null);
      jContentPane.add(getJPanel_AutFin(), null);
    }
    return jContentPane;
  }

private JPanel getJPanel_Dimensao() {
	// Coordinates here are relative to the panel itself. jLabel_Dimensao is an empty bordered
	// label at (22, 38), 353 x 51, that frames the caption and the four size boxes, which lie
	// inside it between x 121 and 369 and y 44 and 84.
	if (jPanel_Dimensao == null) {
    jLabel_Dimensao_ = new JLabel();
    jLabel_Dimensao_.setBounds(new Rectangle(36, 46, 63, 16));
    jLabel_Dimensao_.setText("Dimensão");
    jLabel_Dimensao_.setFont(fmeFrame.letra);
    jLabel_Dimensao = new JLabel();
    jLabel_Dimensao.setBounds(new Rectangle(22, 38, 353, 51));
    jLabel_Dimensao.setText("");
    jLabel_Dimensao.setBorder(border_1);
    jLabel_declara = new JLabel();
    jLabel_declara.setBounds(new Rectangle(23, 97, 574, 49));
    jLabel_declara.setText("<html>Nos termos do n.º 5 da Recomendação da Comissão Europeia 2003/361/CE, declaro que para efeitos da qualificação da empresa como autónoma, parceira ou associada, os dados relativos aos limiares definidos para aferição do critério de PME, são os seguintes:</html>");
    jLabel_declara.setFont(fmeFrame.letra);
    // These constraints go to add below but have no effect, because the panel's layout is null and
    // a Container only hands constraints to a layout manager.
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 0;
    jLabel_Promotor = new JLabel();
    jLabel_Promotor.setText("Aferição do escalão dimensional da empresa");
    jLabel_Promotor.setBounds(new Rectangle(12, 10, 363, 18));
    jLabel_Promotor.setFont(fmeFrame.letra_bold);
    jPanel_Dimensao = new JPanel();
    jPanel_Dimensao.setLayout(null);
    jPanel_Dimensao.setBounds(new Rectangle(15, 50, 640, 215));
    jPanel_Dimensao.setBorder(BorderFactory.createEtchedBorder());
    jPanel_Dimensao.add(jLabel_Promotor, gridBagConstraints3);
    jPanel_Dimensao.add(jLabel_declara, null);
    // The declaration checkbox sits at x 604, just right of the 574-wide declaration text that
    // ends at x 597, and has the same 97 top edge.
    jPanel_Dimensao.add(getJCheckBox_visto(), null);
    jPanel_Dimensao.add(jLabel_Dimensao, null);
    jPanel_Dimensao.add(jLabel_Dimensao_, null);
    jPanel_Dimensao.add(getJCheckBox_Micro(), null);
    jPanel_Dimensao.add(getJCheckBox_Pequena(), null);
    jPanel_Dimensao.add(getJCheckBox_Media(), null);
    jPanel_Dimensao.add(getJCheckBox_NaoPME(), null);
    // Must run after the four size getters above, because ButtonGroup.add ignores null; grouping
    // earlier would leave the boxes unlinked and let several be ticked at once.
    getJButtonGroup_Dimensao();
    jLabel_nUTAs_pme = new JLabel();
    jLabel_nUTAs_pme.setBounds(new Rectangle(23, 154, 70, 18));
    jLabel_nUTAs_pme.setText("N.º UTAs");
    jLabel_nUTAs_pme.setFont(fmeFrame.letra);
    jLabel_VolNeg_pme = new JLabel();
    jLabel_VolNeg_pme.setBounds(new Rectangle(200, 154, 120, 18));
    jLabel_VolNeg_pme.setText("Volume de Negócios");
    jLabel_VolNeg_pme.setFont(fmeFrame.letra);
    jLabel_Activo_pme = new JLabel();
    jLabel_Activo_pme.setBounds(new Rectangle(440, 154, 55, 18));
    jLabel_Activo_pme.setText("Activo");
    jLabel_Activo_pme.setFont(fmeFrame.letra);
    // Red warning line that starts empty; its package visibility lets other classes in fme set its
    // text.
    jLabel_aviso_pme2 = new JLabel();
    jLabel_aviso_pme2.setBounds(new Rectangle(23, 178, 600, 30));
    jLabel_aviso_pme2.setText("");
    jLabel_aviso_pme2.setForeground(Color.red);
    jLabel_aviso_pme2.setFont(fmeFrame.letra);
    jButton_EntidadeSim = new JButton();
    // Placed to the right of the size frame, spanning x 395 to 623, with a tooltip naming the
    // promoter, shareholder and holding data it works from.
    jButton_EntidadeSim.setBounds(new Rectangle(395, 52, 228, 24));
    jButton_EntidadeSim.setText("Simular a dimensão da empresa");
    jButton_EntidadeSim.setToolTipText("Cálculo da dimensão com os dados do Promotor, dos Sócios e das Participações");
    jButton_EntidadeSim.setFont(fmeFrame.letra);
    jButton_EntidadeSim.addMouseListener(new Frame_IdProm_3_jButton_EntidadeSim_mouseAdapter(this));
    jPanel_Dimensao.add(jButton_EntidadeSim, null);
    // The three threshold fields share row y 154 with their captions, with the fields at x 95, 320
    // and 497 for UTAs, turnover and assets.
    jPanel_Dimensao.add(jLabel_nUTAs_pme, null);
    jPanel_Dimensao.add(getJTextField_nUTAs_pme(), null);
    jPanel_Dimensao.add(jLabel_VolNeg_pme, null);
    jPanel_Dimensao.add(getJTextField_VolNeg_pme(), null);
    jPanel_Dimensao.add(jLabel_Activo_pme, null);
    jPanel_Dimensao.add(getJTextField_Activo_pme(), null);
    jPanel_Dimensao.add(jLabel_aviso_pme2, null);
	}
	return jPanel_Dimensao;
}
private JLabel jLabel_nUTAs_pme = null;
private JTextField jTextField_nUTAs_pme = null;
private JLabel jLabel_VolNeg_pme = null;
private JTextField jTextField_VolNeg_pme = null;
private JLabel jLabel_Activo_pme = null;
private JTextField jTextField_Activo_pme = null;
JLabel jLabel_aviso_pme2 = null;
private JButton jButton_EntidadeSim = null;
/**
 * Public lazy getter: every call returns the same field, so outside code and this panel share one
 * component. Text is right-aligned, like the other two threshold fields.
 */
public JTextField getJTextField_nUTAs_pme() {
	if (jTextField_nUTAs_pme == null) {
    jTextField_nUTAs_pme = new JTextField();
    jTextField_nUTAs_pme.setBounds(new Rectangle(95, 154, 80, 18));
    jTextField_nUTAs_pme.setBorder(BorderFactory.createLineBorder(Color.black));
    jTextField_nUTAs_pme.setFont(fmeFrame.letra);
    jTextField_nUTAs_pme.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	return jTextField_nUTAs_pme;
}
/**
 * Turnover field, 100 wide at x 320, built with the same lazy pattern and styling as the UTAs
 * field.
 */
public JTextField getJTextField_VolNeg_pme() {
	if (jTextField_VolNeg_pme == null) {
    jTextField_VolNeg_pme = new JTextField();
    jTextField_VolNeg_pme.setBounds(new Rectangle(320, 154, 100, 18));
    jTextField_VolNeg_pme.setBorder(BorderFactory.createLineBorder(Color.black));
    jTextField_VolNeg_pme.setFont(fmeFrame.letra);
    jTextField_VolNeg_pme.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	return jTextField_VolNeg_pme;
}
/**
 * Assets field at x 497; its right edge at 597 lines up with the end of the declaration text
 * above.
 */
public JTextField getJTextField_Activo_pme() {
	if (jTextField_Activo_pme == null) {
    jTextField_Activo_pme = new JTextField();
    jTextField_Activo_pme.setBounds(new Rectangle(497, 154, 100, 18));
    jTextField_Activo_pme.setBorder(BorderFactory.createLineBorder(Color.black));
    jTextField_Activo_pme.setFont(fmeFrame.letra);
    jTextField_Activo_pme.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	return jTextField_Activo_pme;
}

// os dados de dimensão desta página (promotor, ou o co-promotor do separador)
CBRegisto_Dimensao getDimensao() {
	// Tab index 0, or no shareholder binding at all, selects the single CBData.Dimensao record;
	// any other index n selects element n - 1 of CBData.ListaCoop.Lista_Dimensao, so tab 1 maps to
	// element 0 and tab 3 to element 2.
	if (cbd_socios == null || cbd_socios.tab_index == 0) return CBData.Dimensao;
	// The element is cast because the list's static element type is not CBRegisto_Dimensao; an
	// element of another type would raise ClassCastException here.
	return (CBRegisto_Dimensao) CBData.ListaCoop.Lista_Dimensao.elementAt(cbd_socios.tab_index - 1);
}

void jButton_EntidadeSim_mouseClicked(MouseEvent e) {
	// Returns silently, with no dialog, when there is no size record to simulate.
	CBRegisto_Dimensao dim = getDimensao();
	if (dim == null) return;
	// A Swing cell being edited keeps its value in the editor until editing stops, so both tables,
	// where bound, stop editing before extract() runs.
	if (cbd_socios != null) cbd_socios.handler.stop_editing();
	if (cbd_part != null) cbd_part.handler.stop_editing();
	dim.extract();
	// simular_pme supplies the report as an HTML string that the pane renders; the pane is
	// read-only and the caret is set to 0 so a long report opens at its top.
	JEditorPane html = new JEditorPane("text/html", dim.simular_pme());
	html.setEditable(false);
	html.setCaretPosition(0);
	JScrollPane sp = new JScrollPane(html);
	// A preferred size of 680 x 480 bounds the dialog, and longer reports scroll inside it;
	// showMessageDialog is modal, so the method returns only after the dialog is closed.
	sp.setPreferredSize(new Dimension(680, 480));
	JOptionPane.showMessageDialog(this, sp, "Simulação da dimensão da empresa", JOptionPane.INFORMATION_MESSAGE);
}
private JLabel jLabel_Dimensao = null;
private JLabel jLabel_Dimensao_ = null;
private JCheckBox jCheckBox_Micro = null;
private JCheckBox jCheckBox_Pequena = null;
private JCheckBox jCheckBox_Media = null;
private JCheckBox jCheckBox_NaoPME = null;
/**
 * Fifth member of the size group that is never placed on a panel in this class; selecting it
 * deselects all four visible size boxes under ButtonGroup's one-at-a-time rule.
 */
public JCheckBox jCheckBox_DimensaoClear = new JCheckBox();
/**
 * Micro and Pequena share column x 121 and Media and Não PME share column x 266, forming a
 * two-by-two grid inside the bordered frame.
 */
public JCheckBox getJCheckBox_Micro() {
	if (jCheckBox_Micro == null) {
    jCheckBox_Micro = new JCheckBox();
    jCheckBox_Micro.setBounds(new Rectangle(121, 44, 119, 21));
    jCheckBox_Micro.setText("Micro empresa");
    jCheckBox_Micro.setFont(fmeFrame.letra);
	}
	return jCheckBox_Micro;
}
public JCheckBox getJCheckBox_Pequena() {
	if (jCheckBox_Pequena == null) {
    jCheckBox_Pequena = new JCheckBox();
    jCheckBox_Pequena.setBounds(new Rectangle(121, 63, 124, 21));
    jCheckBox_Pequena.setText("Pequena empresa");
    jCheckBox_Pequena.setFont(fmeFrame.letra);
	}
	return jCheckBox_Pequena;
}
public JCheckBox getJCheckBox_Media() {
	if (jCheckBox_Media == null) {
    jCheckBox_Media = new JCheckBox();
    jCheckBox_Media.setBounds(new Rectangle(266, 44, 103, 21));
    jCheckBox_Media.setText("Média empresa");
    jCheckBox_Media.setFont(fmeFrame.letra);
	}
	return jCheckBox_Media;
}
public JCheckBox getJCheckBox_NaoPME() {
	if (jCheckBox_NaoPME == null) {
    jCheckBox_NaoPME = new JCheckBox();
    jCheckBox_NaoPME.setBounds(new Rectangle(266, 63, 89, 21));
    jCheckBox_NaoPME.setText("Não PME");
    jCheckBox_NaoPME.setFont(fmeFrame.letra);
	}
	return jCheckBox_NaoPME;
}
private ButtonGroup jButtonGroup_Dimensao = null;
/**
 * Holds the four size boxes and the hidden clear box, so at most one of the five is selected at
 * any time.
 */
private ButtonGroup getJButtonGroup_Dimensao() {
	if (jButtonGroup_Dimensao == null) {
    jButtonGroup_Dimensao = new ButtonGroup();
    jButtonGroup_Dimensao.add(jCheckBox_Micro);
    jButtonGroup_Dimensao.add(jCheckBox_Pequena);
    jButtonGroup_Dimensao.add(jCheckBox_Media);
    jButtonGroup_Dimensao.add(jCheckBox_NaoPME);
    jButtonGroup_Dimensao.add(jCheckBox_DimensaoClear);                                                           
	}
	return jButtonGroup_Dimensao;
}
private JCheckBox jCheckBox_visto = null;
public JCheckBox jCheckBox_vistoClear = new JCheckBox();
public JCheckBox jCheckBox_RecomPMEClear = new JCheckBox();
// declaração da Recomendação da Comissão Europeia (CBRegisto_RecomPME)
public JCheckBox getJCheckBox_RecomPME() {
	// Alias: returns the same component as getJCheckBox_visto, so code using either name reads and
	// writes one box.
	return getJCheckBox_visto();
}
public JCheckBox getJCheckBox_visto() {
	// Sized 19 x 48 to match the height of the declaration text beside it; the border is set but
	// not painted, and the zero margin leaves the whole 19-pixel width for the check icon.
	if (jCheckBox_visto == null) {
    jCheckBox_visto = new JCheckBox();
    jCheckBox_visto.setBounds(new Rectangle(604, 97, 19, 48));
    jCheckBox_visto.setBorder(BorderFactory.createLineBorder(Color.black));
    jCheckBox_visto.setDebugGraphicsOptions(0);
    jCheckBox_visto.setBorderPainted(false);
    jCheckBox_visto.setContentAreaFilled(true);
    jCheckBox_visto.setFocusPainted(false);
    jCheckBox_visto.setMargin(new Insets(0, 0, 0, 0));
    jCheckBox_visto.setBorderPaintedFlat(true);
    jCheckBox_visto.setFont(fmeFrame.letra);
	}
	return jCheckBox_visto;
}
private JPanel jPanel_SociosPart = null;
private JLabel jLabel_SociosPart = null;
private JScrollPane jScrollPane_SociosPart = null;
private JTable_Tip jTable_SociosPart = null;
private JButton jButton_SociosPartAdd = null;
private JButton jButton_SociosPartIns = null;
private JButton jButton_SociosPartDel = null;

/**
 * Builds a panel at y 215 with a two-line title, a table view and add, insert and delete buttons
 * at x 517, 557 and 597, each 30 wide with 10-pixel spacing.
 */
private JPanel getJPanel_SociosPart() {
	if (jPanel_SociosPart == null) {
		
		jButton_SociosPartAdd = new JButton(fmeFrame.novaLinha);
    jButton_SociosPartAdd.setBounds(new Rectangle(517, 10, 30, 22));
    jButton_SociosPartAdd.setBorder(BorderFactory.createEtchedBorder());
    jButton_SociosPartAdd.setToolTipText("Nova Linha");
    jButton_SociosPartAdd.addMouseListener(new Frame_IdProm_3_jButton_SociosPartAdd_mouseAdapter(this));
    jButton_SociosPartIns = new JButton(fmeFrame.inserirLinha);
    jButton_SociosPartIns.setBounds(new Rectangle(557, 10, 30, 22));
    jButton_SociosPartIns.setBorder(BorderFactory.createEtchedBorder());
    jButton_SociosPartIns.setToolTipText("Inserir Linha");
    jButton_SociosPartIns.addMouseListener(new Frame_IdProm_3_jButton_SociosPartIns_mouseAdapter(this));
    jButton_SociosPartDel = new JButton(fmeFrame.apagarLinha);
    jButton_SociosPartDel.setBounds(new Rectangle(597, 10, 30, 22));
    jButton_SociosPartDel.setBorder(BorderFactory.createEtchedBorder());
    jButton_SociosPartDel.setToolTipText("Apagar Linha");
    jButton_SociosPartDel.addMouseListener(new Frame_IdProm_3_jButton_SociosPartDel_mouseAdapter(this));
    jLabel_SociosPart = new JLabel();
    jLabel_SociosPart.setBounds(new Rectangle(12, 10, 495, 32));
    jLabel_SociosPart.setText("<html>Empresas e particulares com participações ou participadas por via directa ou indirecta incluindo o próprio</html>");
    jLabel_SociosPart.setFont(fmeFrame.letra_bold);
    jPanel_SociosPart = new JPanel();
    jPanel_SociosPart.setLayout(null);
    jPanel_SociosPart.setBounds(new Rectangle(15, 215, 640, 195));
    jPanel_SociosPart.setBorder(BorderFactory.createEtchedBorder());
    jPanel_SociosPart.add(jLabel_SociosPart, null);
    jPanel_SociosPart.add(jButton_SociosPartAdd, null);
    jPanel_SociosPart.add(jButton_SociosPartDel, null);
    jPanel_SociosPart.add(jButton_SociosPartIns, null);
    jPanel_SociosPart.add(getJScrollPane_SociosPart(), null);
	}
	return jPanel_SociosPart;
}

public JScrollPane getJScrollPane_SociosPart() {
	if (jScrollPane_SociosPart == null) {
    jScrollPane_SociosPart = new JScrollPane();
    // Bounds are set before the table is created, so getJTable_SociosPart reads a width of 610
    // from this scroll pane.
    jScrollPane_SociosPart.setBounds(new Rectangle(14, 46, 610, 134));
    jScrollPane_SociosPart.setViewportView(getJTable_SociosPart());
    jScrollPane_SociosPart.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane_SociosPart.setBorder(BorderFactory.createEtchedBorder());
	}
	return jScrollPane_SociosPart;
}

void jButton_SociosPartAdd_mouseClicked(MouseEvent e) {
}


void jButton_SociosPartIns_mouseClicked(MouseEvent e) {
  
}

void jButton_SociosPartDel_mouseClicked(MouseEvent e) {
  
}
public JTable getJTable_SociosPart() {
	if (jTable_SociosPart == null) {
    // Reads jScrollPane_SociosPart's width, so the scroll pane must exist and have bounds first;
    // getJScrollPane_SociosPart calls this in that order.
    jTable_SociosPart = new JTable_Tip(40,jScrollPane_SociosPart.getWidth());
    jTable_SociosPart.setRowHeight(18);
    jTable_SociosPart.setFont(fmeFrame.letra);
    jTable_SociosPart.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}
	return jTable_SociosPart;
}
private JPanel jPanel_RelCapital = null;
private JLabel jLabel_RelCapital = null;
private JScrollPane jScrollPane_RelCapital = null;
private JTable_Tip jTable_RelCapital = null;
private JButton jButton_RelCapitalAdd = null;
private JButton jButton_RelCapitalIns = null;
private JButton jButton_RelCapitalDel = null;
/**
 * Same arrangement as the panel above, placed at y 420, for capital relations; its title is a
 * single 18-pixel line.
 */
private JPanel getJPanel_RelCapital() {
	if (jPanel_RelCapital == null) {
    jButton_RelCapitalAdd = new JButton(fmeFrame.novaLinha);
    jButton_RelCapitalAdd.setBounds(new Rectangle(517, 10, 30, 22));
    jButton_RelCapitalAdd.setBorder(BorderFactory.createEtchedBorder());
    jButton_RelCapitalAdd.setToolTipText("Nova Linha");
    // The row buttons here get listener objects of the same classes used for the panel above.
    jButton_RelCapitalAdd.addMouseListener(new Frame_IdProm_3_jButton_SociosPartAdd_mouseAdapter(this));
    jButton_RelCapitalIns = new JButton(fmeFrame.inserirLinha);
    jButton_RelCapitalIns.setBounds(new Rectangle(557, 10, 30, 22));
    jButton_RelCapitalIns.setBorder(BorderFactory.createEtchedBorder());
    jButton_RelCapitalIns.setToolTipText("Inserir Linha");
    jButton_RelCapitalIns.addMouseListener(new Frame_IdProm_3_jButton_SociosPartIns_mouseAdapter(this));
    jButton_RelCapitalDel = new JButton(fmeFrame.apagarLinha);
    jButton_RelCapitalDel.setBounds(new Rectangle(597, 10, 30, 22));
    jButton_RelCapitalDel.setBorder(BorderFactory.createEtchedBorder());
    jButton_RelCapitalDel.setToolTipText("Apagar Linha");
    jButton_RelCapitalDel.addMouseListener(new Frame_IdProm_3_jButton_SociosPartDel_mouseAdapter(this));
    jLabel_RelCapital = new JLabel();
    jLabel_RelCapital.setBounds(new Rectangle(12, 10, 495, 18));
    jLabel_RelCapital.setText("<html>Identificação das relações de capital entre as empresas e particulares identificados</html>");
    jLabel_RelCapital.setFont(fmeFrame.letra_bold);
    jPanel_RelCapital = new JPanel();
    jPanel_RelCapital.setLayout(null);
    jPanel_RelCapital.setBounds(new Rectangle(15, 420, 640, 195));
    jPanel_RelCapital.setBorder(BorderFactory.createEtchedBorder());
    jPanel_RelCapital.add(jLabel_RelCapital, null);
    jPanel_RelCapital.add(jButton_RelCapitalAdd, null);
    jPanel_RelCapital.add(jButton_RelCapitalDel, null);
    jPanel_RelCapital.add(jButton_RelCapitalIns, null);
    jPanel_RelCapital.add(getJScrollPane_RelCapital(), null);
	}
	return jPanel_RelCapital;
}
public JScrollPane getJScrollPane_RelCapital() {
	if (jScrollPane_RelCapital == null) {
    jScrollPane_RelCapital = new JScrollPane();
    jScrollPane_RelCapital.setBounds(new Rectangle(14, 46, 610, 134));
    jScrollPane_RelCapital.setViewportView(getJTable_RelCapital());
    jScrollPane_RelCapital.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane_RelCapital.setBorder(BorderFactory.createEtchedBorder());
	}
	return jScrollPane_RelCapital;
}
public JTable getJTable_RelCapital() {
	if (jTable_RelCapital == null) {
    // Built without the width argument used by the shareholder and holding tables, so it does not
    // depend on its scroll pane's bounds.
    jTable_RelCapital = new JTable_Tip(40);
    jTable_RelCapital.setRowHeight(18);
    jTable_RelCapital.setFont(fmeFrame.letra);
    jTable_RelCapital.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}
	return jTable_RelCapital;
}
// ================================================================================================== Sócios e Participações
private JPanel jPanel_Socios = null;
private JLabel jLabel_Socios = null;
private JScrollPane jScrollPane_Socios = null;
private JTable_Tip jTable_Socios = null;
private JButton jButton_SociosAdd = null;
private JButton jButton_SociosIns = null;
private JButton jButton_SociosDel = null;
private JLabel jLabel_socios_mais = null;
private JCheckBox jCheckBox_sociosSim = null;
private JCheckBox jCheckBox_sociosNao = null;
public JCheckBox jCheckBox_sociosClear = new JCheckBox();
private ButtonGroup jButtonGroup_socios = null;
/**
 * Shareholder panel at y 275: title, row buttons, a table view 127 high starting at y 38, and a
 * yes/no question at y 169 below the view, which ends at 165.
 */
private JPanel getJPanel_Socios() {
	if (jPanel_Socios == null) {
    jButton_SociosAdd = new JButton(fmeFrame.novaLinha);
    // The add, insert and delete buttons sit at x 517, 557 and 597, each 30 wide, to the right of
    // the 495-wide title.
    jButton_SociosAdd.setBounds(new Rectangle(517, 10, 30, 22));
    jButton_SociosAdd.setBorder(BorderFactory.createEtchedBorder());
    jButton_SociosAdd.setToolTipText("Nova Linha");
    jButton_SociosAdd.addMouseListener(new Frame_IdProm_3_jButton_SociosAdd_mouseAdapter(this));
    jButton_SociosIns = new JButton(fmeFrame.inserirLinha);
    jButton_SociosIns.setBounds(new Rectangle(557, 10, 30, 22));
    jButton_SociosIns.setBorder(BorderFactory.createEtchedBorder());
    jButton_SociosIns.setToolTipText("Inserir Linha");
    jButton_SociosIns.addMouseListener(new Frame_IdProm_3_jButton_SociosIns_mouseAdapter(this));
    jButton_SociosDel = new JButton(fmeFrame.apagarLinha);
    jButton_SociosDel.setBounds(new Rectangle(597, 10, 30, 22));
    jButton_SociosDel.setBorder(BorderFactory.createEtchedBorder());
    jButton_SociosDel.setToolTipText("Apagar Linha");
    jButton_SociosDel.addMouseListener(new Frame_IdProm_3_jButton_SociosDel_mouseAdapter(this));
    jLabel_Socios = new JLabel();
    jLabel_Socios.setBounds(new Rectangle(12, 10, 495, 18));
    jLabel_Socios.setText("Participantes no Capital do Promotor");
    jLabel_Socios.setFont(fmeFrame.letra_bold);
    jLabel_socios_mais = new JLabel();
    jLabel_socios_mais.setBounds(new Rectangle(18, 169, 470, 18));
    jLabel_socios_mais.setText("Os sócios indicados têm outros sócios ou participações?");
    jLabel_socios_mais.setFont(fmeFrame.letra);
    jPanel_Socios = new JPanel();
    jPanel_Socios.setLayout(null);
    jPanel_Socios.setBounds(new Rectangle(15, 275, 640, 195));
    jPanel_Socios.setBorder(BorderFactory.createEtchedBorder());
    jPanel_Socios.add(jLabel_Socios, null);
    jPanel_Socios.add(jButton_SociosAdd, null);
    jPanel_Socios.add(jButton_SociosIns, null);
    jPanel_Socios.add(jButton_SociosDel, null);
    jPanel_Socios.add(getJScrollPane_Socios(), null);
    jPanel_Socios.add(jLabel_socios_mais, null);
    jPanel_Socios.add(getJCheckBox_sociosSim(), null);
    jPanel_Socios.add(getJCheckBox_sociosNao(), null);
    // Grouping comes after both yes/no boxes exist, since ButtonGroup skips null members.
    getJButtonGroup_socios();
	}
	return jPanel_Socios;
}
public JScrollPane getJScrollPane_Socios() {
	if (jScrollPane_Socios == null) {
    jScrollPane_Socios = new JScrollPane();
    // Bounds first, then the table: getJTable_Socios sizes itself from this pane's 610-pixel
    // width.
    jScrollPane_Socios.setBounds(new Rectangle(14, 38, 610, 127));
    jScrollPane_Socios.setViewportView(getJTable_Socios());
    jScrollPane_Socios.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane_Socios.setBorder(BorderFactory.createEtchedBorder());
	}
	return jScrollPane_Socios;
}
public JTable getJTable_Socios() {
	if (jTable_Socios == null) {
    // Needs jScrollPane_Socios to exist already; getJScrollPane_Socios creates and positions it
    // before asking for the table, and calling this getter before that would dereference a null
    // field.
    jTable_Socios = new JTable_Tip(40, jScrollPane_Socios.getWidth());
    jTable_Socios.setRowHeight(18);
    jTable_Socios.setFont(fmeFrame.letra);
    jTable_Socios.setName("Socios_Tabela");
    // AUTO_RESIZE_OFF keeps column widths fixed, and when they exceed the view the scroll pane's
    // default as-needed policy shows a horizontal bar; only one row can be selected at a time.
    jTable_Socios.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTable_Socios.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	return jTable_Socios;
}
public JCheckBox getJCheckBox_sociosSim() {
	if (jCheckBox_sociosSim == null) {
    jCheckBox_sociosSim = new JCheckBox();
    jCheckBox_sociosSim.setBounds(new Rectangle(510, 169, 54, 18));
    jCheckBox_sociosSim.setText("Sim");
    jCheckBox_sociosSim.setFont(fmeFrame.letra);
	}
	return jCheckBox_sociosSim;
}
public JCheckBox getJCheckBox_sociosNao() {
	if (jCheckBox_sociosNao == null) {
    jCheckBox_sociosNao = new JCheckBox();
    jCheckBox_sociosNao.setBounds(new Rectangle(568, 169, 54, 18));
    jCheckBox_sociosNao.setText("Não");
    jCheckBox_sociosNao.setFont(fmeFrame.letra);
	}
	return jCheckBox_sociosNao;
}
private ButtonGroup getJButtonGroup_socios() {
	if (jButtonGroup_socios == null) {
    jButtonGroup_socios = new ButtonGroup();
    jButtonGroup_socios.add(jCheckBox_sociosSim);
    jButtonGroup_socios.add(jCheckBox_sociosNao);
    // The hidden clear box lets the answer be unset: selecting it deselects both Sim and Não.
    jButtonGroup_socios.add(jCheckBox_sociosClear);
	}
	return jButtonGroup_socios;
}

// os botões actuam no quadro desta página (promotor ou co-promotor)
void jButton_SociosAdd_mouseClicked(MouseEvent e) {
	// Each row action is ignored while cbd_socios is null, so the buttons do nothing until a
	// shareholder binding is assigned.
	if (cbd_socios != null) cbd_socios.on_add_row();
}
void jButton_SociosIns_mouseClicked(MouseEvent e) {
	if (cbd_socios != null) cbd_socios.on_ins_row();
}
void jButton_SociosDel_mouseClicked(MouseEvent e) {
	if (cbd_socios != null) cbd_socios.on_del_row();
}

private JPanel jPanel_Part = null;
private JLabel jLabel_Part = null;
private JScrollPane jScrollPane_Part = null;
private JTable_Tip jTable_Part = null;
private JButton jButton_PartAdd = null;
private JButton jButton_PartIns = null;
private JButton jButton_PartDel = null;
private JLabel jLabel_part_mais = null;
private JCheckBox jCheckBox_partSim = null;
private JCheckBox jCheckBox_partNao = null;
public JCheckBox jCheckBox_partClear = new JCheckBox();
private ButtonGroup jButtonGroup_part = null;
/**
 * Holdings panel at y 480, 15 pixels shorter than the shareholder panel: its table view is 110
 * high and the yes/no question sits at y 154.
 */
private JPanel getJPanel_Part() {
	if (jPanel_Part == null) {
    jButton_PartAdd = new JButton(fmeFrame.novaLinha);
    jButton_PartAdd.setBounds(new Rectangle(517, 10, 30, 22));
    jButton_PartAdd.setBorder(BorderFactory.createEtchedBorder());
    jButton_PartAdd.setToolTipText("Nova Linha");
    jButton_PartAdd.addMouseListener(new Frame_IdProm_3_jButton_PartAdd_mouseAdapter(this));
    jButton_PartIns = new JButton(fmeFrame.inserirLinha);
    jButton_PartIns.setBounds(new Rectangle(557, 10, 30, 22));
    jButton_PartIns.setBorder(BorderFactory.createEtchedBorder());
    jButton_PartIns.setToolTipText("Inserir Linha");
    jButton_PartIns.addMouseListener(new Frame_IdProm_3_jButton_PartIns_mouseAdapter(this));
    jButton_PartDel = new JButton(fmeFrame.apagarLinha);
    jButton_PartDel.setBounds(new Rectangle(597, 10, 30, 22));
    jButton_PartDel.setBorder(BorderFactory.createEtchedBorder());
    jButton_PartDel.setToolTipText("Apagar Linha");
    jButton_PartDel.addMouseListener(new Frame_IdProm_3_jButton_PartDel_mouseAdapter(this));
    jLabel_Part = new JLabel();
    jLabel_Part.setBounds(new Rectangle(12, 10, 495, 18));
    jLabel_Part.setText("Participações do Promotor no Capital de Outras Entidades");
    jLabel_Part.setFont(fmeFrame.letra_bold);
    jLabel_part_mais = new JLabel();
    jLabel_part_mais.setBounds(new Rectangle(18, 154, 470, 18));
    jLabel_part_mais.setText("As participadas indicadas têm outros sócios ou participações?");
    jLabel_part_mais.setFont(fmeFrame.letra);
    jPanel_Part = new JPanel();
    jPanel_Part.setLayout(null);
    jPanel_Part.setBounds(new Rectangle(15, 480, 640, 180));
    jPanel_Part.setBorder(BorderFactory.createEtchedBorder());
    jPanel_Part.add(jLabel_Part, null);
    jPanel_Part.add(jButton_PartAdd, null);
    jPanel_Part.add(jButton_PartIns, null);
    jPanel_Part.add(jButton_PartDel, null);
    jPanel_Part.add(getJScrollPane_Part(), null);
    jPanel_Part.add(jLabel_part_mais, null);
    jPanel_Part.add(getJCheckBox_partSim(), null);
    jPanel_Part.add(getJCheckBox_partNao(), null);
    getJButtonGroup_part();
	}
	return jPanel_Part;
}
public JScrollPane getJScrollPane_Part() {
	if (jScrollPane_Part == null) {
    jScrollPane_Part = new JScrollPane();
    jScrollPane_Part.setBounds(new Rectangle(14, 38, 610, 110));
    jScrollPane_Part.setViewportView(getJTable_Part());
    // Horizontal scrolling is off and the table keeps JTable's default auto-resize mode, so unlike
    // the shareholder table its columns are stretched or squeezed to fit the 610-pixel width.
    jScrollPane_Part.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane_Part.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane_Part.setBorder(BorderFactory.createEtchedBorder());
	}
	return jScrollPane_Part;
}
public JTable getJTable_Part() {
	if (jTable_Part == null) {
    // Same ordering rule as the shareholder table: jScrollPane_Part must exist before this getter
    // runs.
    jTable_Part = new JTable_Tip(40, jScrollPane_Part.getWidth());
    jTable_Part.setRowHeight(18);
    jTable_Part.setFont(fmeFrame.letra);
    jTable_Part.setName("Part_Tabela");
    jTable_Part.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	return jTable_Part;
}
public JCheckBox getJCheckBox_partSim() {
	if (jCheckBox_partSim == null) {
    jCheckBox_partSim = new JCheckBox();
    jCheckBox_partSim.setBounds(new Rectangle(510, 154, 54, 18));
    jCheckBox_partSim.setText("Sim");
    jCheckBox_partSim.setFont(fmeFrame.letra);
	}
	return jCheckBox_partSim;
}
public JCheckBox getJCheckBox_partNao() {
	if (jCheckBox_partNao == null) {
    jCheckBox_partNao = new JCheckBox();
    jCheckBox_partNao.setBounds(new Rectangle(568, 154, 54, 18));
    jCheckBox_partNao.setText("Não");
    jCheckBox_partNao.setFont(fmeFrame.letra);
	}
	return jCheckBox_partNao;
}
private ButtonGroup getJButtonGroup_part() {
	if (jButtonGroup_part == null) {
    jButtonGroup_part = new ButtonGroup();
    jButtonGroup_part.add(jCheckBox_partSim);
    jButtonGroup_part.add(jCheckBox_partNao);
    jButtonGroup_part.add(jCheckBox_partClear);
	}
	return jButtonGroup_part;
}

void jButton_PartAdd_mouseClicked(MouseEvent e) {
	// Acts on whatever holdings binding is in cbd_part at click time, and does nothing while it is
	// null.
	if (cbd_part != null) cbd_part.on_add_row();
}
void jButton_PartIns_mouseClicked(MouseEvent e) {
	if (cbd_part != null) cbd_part.on_ins_row();
}
void jButton_PartDel_mouseClicked(MouseEvent e) {
	if (cbd_part != null) cbd_part.on_del_row();
}
private JPanel jPanel_ParamProj = null;
private JLabel jLabel_ParamProj = null;
private JLabel jLabel_param_1 = null;
private JLabel jLabel_Sim = null;
private JLabel jLabel_Nao = null;
private JCheckBox jCheckBox_Sim_1 = null;
private JCheckBox jCheckBox_Nao_1 = null;
public JCheckBox jCheckBox_1Clear = new JCheckBox();
/**
 * Two yes/no questions in rows at y 38 and 60; the Sim and Não headers at x 550 and 590 sit above
 * the unlabeled boxes in the same 40-wide centred columns.
 */
private JPanel getJPanel_ParamProj() {
	if (jPanel_ParamProj == null) {
    jLabel_param_1 = new JLabel();
    jLabel_param_1.setBounds(new Rectangle(18, 38, 545, 19));
    jLabel_param_1.setText("Possui ou pertence a um grupo empresarial com facturação anual consolidada superior a 75.000.000 Euros* . . .");
    jLabel_param_1.setFont(fmeFrame.letra);
    jLabel_Sim = new JLabel();
    jLabel_Sim.setBounds(new Rectangle(550, 20, 40, 19));
    jLabel_Sim.setText("Sim");
    jLabel_Sim.setFont(fmeFrame.letra);
    jLabel_Sim.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Nao = new JLabel();
    jLabel_Nao.setBounds(new Rectangle(590, 20, 40, 19));
    jLabel_Nao.setText("Não");
    jLabel_Nao.setFont(fmeFrame.letra);
    jLabel_Nao.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_ParamProj = new JLabel();
    jLabel_ParamProj.setText("Parametrização do Projecto");
    jLabel_ParamProj.setBounds(new Rectangle(12, 6, 304, 18));
    jLabel_ParamProj.setFont(fmeFrame.letra_bold);
    jPanel_ParamProj = new JPanel();
    jPanel_ParamProj.setLayout(null);
    jPanel_ParamProj.setBounds(new Rectangle(15, 670, 640, 90));
    jPanel_ParamProj.setBorder(BorderFactory.createEtchedBorder());
    jPanel_ParamProj.add(jLabel_ParamProj);
    jPanel_ParamProj.add(jLabel_param_1);
    jPanel_ParamProj.add(jLabel_Sim);
    jPanel_ParamProj.add(jLabel_Nao);
    jPanel_ParamProj.add(getJCheckBox_Sim_1(), null);
    jPanel_ParamProj.add(getJCheckBox_Nao_1(), null);
    // Each question is grouped only after its two boxes have been created, since ButtonGroup
    // ignores null members.
    getJButtonGroup_1();
    jLabel_param_2 = new JLabel();
    jLabel_param_2.setBounds(new Rectangle(18, 60, 545, 19));
    jLabel_param_2.setText("Pretende candidatar-se aos benefícios fiscais previstos no DL 409/99? . . .");
    jLabel_param_2.setFont(fmeFrame.letra);
    jPanel_ParamProj.add(jLabel_param_2);
    jPanel_ParamProj.add(getJCheckBox_Sim_2(), null);
    jPanel_ParamProj.add(getJCheckBox_Nao_2(), null);
    getJButtonGroup_2();
	}
	return jPanel_ParamProj;
}
/**
 * The text is empty because the header label above the column names the answer.
 */
public JCheckBox getJCheckBox_Sim_1() {
	if (jCheckBox_Sim_1 == null) {
    jCheckBox_Sim_1 = new JCheckBox();
    jCheckBox_Sim_1.setBounds(new Rectangle(550, 38, 40, 19));
    jCheckBox_Sim_1.setText("");
    jCheckBox_Sim_1.setFont(fmeFrame.letra);
    jCheckBox_Sim_1.setHorizontalAlignment(SwingConstants.CENTER);
	}
	return jCheckBox_Sim_1;
}
public JCheckBox getJCheckBox_Nao_1() {
	if (jCheckBox_Nao_1 == null) {
    jCheckBox_Nao_1 = new JCheckBox();
    jCheckBox_Nao_1.setBounds(new Rectangle(590, 38, 40, 19));
    jCheckBox_Nao_1.setText("");
    jCheckBox_Nao_1.setFont(fmeFrame.letra);
    jCheckBox_Nao_1.setHorizontalAlignment(SwingConstants.CENTER);
	}
	return jCheckBox_Nao_1;
}
private JLabel jLabel_param_2 = null;
private JCheckBox jCheckBox_Sim_2 = null;
private JCheckBox jCheckBox_Nao_2 = null;
public JCheckBox jCheckBox_2Clear = new JCheckBox();
public JCheckBox getJCheckBox_Sim_2() {
	if (jCheckBox_Sim_2 == null) {
    jCheckBox_Sim_2 = new JCheckBox();
    jCheckBox_Sim_2.setBounds(new Rectangle(550, 60, 40, 19));
    jCheckBox_Sim_2.setText("");
    jCheckBox_Sim_2.setFont(fmeFrame.letra);
    jCheckBox_Sim_2.setHorizontalAlignment(SwingConstants.CENTER);
	}
	return jCheckBox_Sim_2;
}
public JCheckBox getJCheckBox_Nao_2() {
	if (jCheckBox_Nao_2 == null) {
    jCheckBox_Nao_2 = new JCheckBox();
    jCheckBox_Nao_2.setBounds(new Rectangle(590, 60, 40, 19));
    jCheckBox_Nao_2.setText("");
    jCheckBox_Nao_2.setFont(fmeFrame.letra);
    jCheckBox_Nao_2.setHorizontalAlignment(SwingConstants.CENTER);
	}
	return jCheckBox_Nao_2;
}
private ButtonGroup jButtonGroup_2 = null;
/**
 * Question two's Sim, Não and clear box; at most one is selected, and selecting the clear box
 * resets the answer.
 */
private ButtonGroup getJButtonGroup_2() {
	if (jButtonGroup_2 == null) {
    jButtonGroup_2 = new ButtonGroup();
    jButtonGroup_2.add(jCheckBox_Sim_2);
    jButtonGroup_2.add(jCheckBox_Nao_2);
    jButtonGroup_2.add(jCheckBox_2Clear);
	}
	return jButtonGroup_2;
}
private ButtonGroup jButtonGroup_1 = null;
/**
 * Same rule for question one, whose boxes sit on row y 38.
 */
private ButtonGroup getJButtonGroup_1() {
	if (jButtonGroup_1 == null) {
    jButtonGroup_1 = new ButtonGroup();
    jButtonGroup_1.add(jCheckBox_Sim_1);
    jButtonGroup_1.add(jCheckBox_Nao_1);
    jButtonGroup_1.add(jCheckBox_1Clear);
	}
	return jButtonGroup_1;
}
private JPanel jPanel_NivQual = null;
private JLabel jLabel_NivQual = null;
private JScrollPane jScrollPane_NivQual = null;
private JTable_Tip jTable_NivQual = null;
private JLabel jLabel_NivQual_nota = null;
/**
 * Qualification-levels panel at y 770, 250 high: a 300 x 188 table view on the left, ending at y
 * 224, with a small right-aligned note starting right at that line.
 */
private JPanel getJPanel_NivQual() {
	if (jPanel_NivQual == null) {
    jLabel_NivQual = new JLabel();
    jLabel_NivQual.setBounds(new Rectangle(12, 10, 495, 18));
    jLabel_NivQual.setText("<html>Distribuição dos Postos de Trabalho por Níveis de Qualificação</html>");
    jLabel_NivQual.setFont(fmeFrame.letra_bold);
    jLabel_NivQual_nota = new JLabel();
    jLabel_NivQual_nota.setBounds(new Rectangle(15, 224, 298, 18));
    jLabel_NivQual_nota.setText("(último ano anterior ao da candidatura)");
    jLabel_NivQual_nota.setFont(fmeFrame.letra_pequena);
    jLabel_NivQual_nota.setHorizontalAlignment(SwingConstants.RIGHT);
    jPanel_NivQual = new JPanel();
    jPanel_NivQual.setLayout(null);
    jPanel_NivQual.setBounds(new Rectangle(15, 770, 640, 250));
    jPanel_NivQual.setBorder(BorderFactory.createEtchedBorder());
    jPanel_NivQual.add(jLabel_NivQual, null);
    jPanel_NivQual.add(getJScrollPane_NivQual(), null);
    jPanel_NivQual.add(jLabel_NivQual_nota, null);
	}
	return jPanel_NivQual;
}
public JScrollPane getJScrollPane_NivQual() {
	if (jScrollPane_NivQual == null) {
    jScrollPane_NivQual = new JScrollPane();
    jScrollPane_NivQual.setBounds(new Rectangle(14, 36, 300, 188));
    jScrollPane_NivQual.setViewportView(getJTable_NivQual());
    // Both scroll bars are turned off, so only what fits inside the 188-pixel view is shown.
    jScrollPane_NivQual.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane_NivQual.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    jScrollPane_NivQual.setBorder(BorderFactory.createEtchedBorder());
	}
	return jScrollPane_NivQual;
}
public JTable getJTable_NivQual() {
	if (jTable_NivQual == null) {
    // Auto-resize is off and the view has no horizontal bar, so columns wider than the 300-pixel
    // view are cut off at its edge.
    jTable_NivQual = new JTable_Tip(40);
    jTable_NivQual.setRowHeight(18);
    jTable_NivQual.setFont(fmeFrame.letra);
    jTable_NivQual.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}
	return jTable_NivQual;
}
private JPanel jPanel_AutFin = null;
private JLabel jLabel_AutFin = null;
private JLabel jLabel_BI = null;
private JCheckBox jCheckBox_BISim = null;
private JCheckBox jCheckBox_BINao = null;
public JCheckBox jCheckBox_BIClear = new JCheckBox();
private ButtonGroup jButtonGroup_BI = null;
private JLabel jLabel_DataBI = null;
private JTextField jTextField_DataBI = null;
private JLabel jLabel_DataBIFormat = null;
private JLabel jLabel_Valores = null;
private JLabel jLabel_Activo = null;
private JFormattedTextField jTextField_Activo = null;
private JLabel jLabel_CapProp = null;
private JFormattedTextField jTextField_CapProp = null;
private JLabel jLabel_Sup = null;
private JFormattedTextField jTextField_Sup = null;
private JLabel jLabel_SupCons = null;
private JFormattedTextField jTextField_SupCons = null;
/**
 * Financial autonomy panel at y 1030: an interim-balance yes/no at y 60, a date field at y 140
 * with its format hint just above, and a right-hand grid of four labelled amounts.
 */
private JPanel getJPanel_AutFin() {
	if (jPanel_AutFin == null) {
    jLabel_AutFin = new JLabel();
    jLabel_AutFin.setBounds(new Rectangle(12, 10, 495, 18));
    jLabel_AutFin.setText("<html>Dados para o Cálculo da Autonomia Financeira</html>");
    jLabel_AutFin.setFont(fmeFrame.letra_bold);
    jLabel_BI = new JLabel();
    jLabel_BI.setBounds(new Rectangle(18, 36, 610, 18));
    jLabel_BI.setVerticalTextPosition(SwingConstants.CENTER);
    jLabel_BI.setVerticalAlignment(SwingConstants.CENTER);
    jLabel_BI.setText("<html>Possui Balanço Intercalar certificado por um ROC para efeitos de apresentação de situação económico-financeira equilibrada?</html>");
    jLabel_BI.setHorizontalTextPosition(SwingConstants.LEFT);
    jLabel_BI.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel_BI.setRequestFocusEnabled(true);
    jLabel_BI.setFont(fmeFrame.letra);
    jLabel_DataBI = new JLabel();
    jLabel_DataBI.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel_DataBI.setToolTipText("");
    jLabel_DataBI.setOpaque(false);
    jLabel_DataBI.setDoubleBuffered(false);
    jLabel_DataBI.setBorder(null);
    jLabel_DataBI.setFont(fmeFrame.letra);
    jLabel_DataBI.setHorizontalTextPosition(SwingConstants.LEFT);
    jLabel_DataBI.setText("Data do Balanço Intercalar");
    jLabel_DataBI.setVerticalAlignment(SwingConstants.CENTER);
    jLabel_DataBI.setVerticalTextPosition(SwingConstants.CENTER);
    jLabel_DataBI.setBounds(new Rectangle(18, 140, 158, 18));
    jLabel_DataBIFormat = new JLabel();
    jLabel_DataBIFormat.setBounds(new Rectangle(149, 123, 93, 18));
    jLabel_DataBIFormat.setVerticalTextPosition(SwingConstants.CENTER);
    jLabel_DataBIFormat.setVerticalAlignment(SwingConstants.CENTER);
    jLabel_DataBIFormat.setText("(aaaa-mm-dd)");
    jLabel_DataBIFormat.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel_DataBIFormat.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_DataBIFormat.setFont(fmeFrame.letra);
    jLabel_Valores = new JLabel();
    jLabel_Valores.setFont(fmeFrame.letra_bold);
    jLabel_Valores.setBorder(BorderFactory.createLineBorder(Color.black));
    jLabel_Valores.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Valores.setText("Valores a considerar para a Autonomia Financeira");
    // The heading and four rows form one bordered grid: rows start at y 113, 133, 153 and 173 and
    // are 21 high, so each 1-pixel border overlaps the next; labels span x 302 to 504, fields x
    // 503 to 619, and the heading x 302 to 619.
    jLabel_Valores.setBounds(new Rectangle(302, 87, 317, 27));
    jLabel_Activo = new JLabel();
    jLabel_Activo.setFont(fmeFrame.letra);
    jLabel_Activo.setBorder(BorderFactory.createLineBorder(Color.black));
    jLabel_Activo.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel_Activo.setText("    Total do Activo Líquido");
    jLabel_Activo.setBounds(new Rectangle(302, 113, 202, 21));
    jLabel_CapProp = new JLabel();
    jLabel_CapProp.setFont(fmeFrame.letra);
    jLabel_CapProp.setBorder(BorderFactory.createLineBorder(Color.black));
    jLabel_CapProp.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel_CapProp.setText("    Total do Capital Próprio");
    jLabel_CapProp.setBounds(new Rectangle(302, 133, 202, 21));
    jLabel_Sup = new JLabel();
    jLabel_Sup.setFont(fmeFrame.letra);
    jLabel_Sup.setBorder(BorderFactory.createLineBorder(Color.black));
    jLabel_Sup.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel_Sup.setText("    Suprimentos");
    jLabel_Sup.setBounds(new Rectangle(302, 153, 202, 21));
    jLabel_SupCons = new JLabel();
    jLabel_SupCons.setFont(fmeFrame.letra);
    jLabel_SupCons.setBorder(BorderFactory.createLineBorder(Color.black));
    jLabel_SupCons.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel_SupCons.setText("    Suprimentos a consolidar");
    jLabel_SupCons.setBounds(new Rectangle(302, 173, 202, 21));
    jPanel_AutFin = new JPanel();
    jPanel_AutFin.setLayout(null);
    jPanel_AutFin.setBounds(new Rectangle(15, 1030, 640, 212));
    jPanel_AutFin.setBorder(BorderFactory.createEtchedBorder());
    jPanel_AutFin.add(jLabel_AutFin, null);
    jPanel_AutFin.add(jLabel_BI, null);
    jPanel_AutFin.add(getJCheckBox_BISim(), null);
    jPanel_AutFin.add(getJCheckBox_BINao(), null);
    // Grouped once both balance boxes exist, together with the hidden clear box.
    getJButtonGroup_BI();
    jPanel_AutFin.add(jLabel_DataBI, null);
    jPanel_AutFin.add(getJTextField_DataBI(), null);
    jPanel_AutFin.add(jLabel_DataBIFormat, null);
    jPanel_AutFin.add(jLabel_Valores, null);
    jPanel_AutFin.add(jLabel_Activo, null);
    jPanel_AutFin.add(getJTextField_Activo(), null);
    jPanel_AutFin.add(jLabel_CapProp, null);
    jPanel_AutFin.add(getJTextField_CapProp(), null);
    jPanel_AutFin.add(jLabel_Sup, null);
    jPanel_AutFin.add(getJTextField_Sup(), null);
    jPanel_AutFin.add(jLabel_SupCons, null);
    jPanel_AutFin.add(getJTextField_SupCons(), null);
	}
	return jPanel_AutFin;
}
public JCheckBox getJCheckBox_BISim() {
	if (jCheckBox_BISim == null) {
    jCheckBox_BISim = new JCheckBox();
    jCheckBox_BISim.setBounds(new Rectangle(94, 60, 54, 17));
    jCheckBox_BISim.setText("Sim");
    jCheckBox_BISim.setFont(fmeFrame.letra);
	}
	return jCheckBox_BISim;
}
public JCheckBox getJCheckBox_BINao() {
	if (jCheckBox_BINao == null) {
    jCheckBox_BINao = new JCheckBox();
    jCheckBox_BINao.setBounds(new Rectangle(152, 60, 54, 17));
    jCheckBox_BINao.setText("Não");
    jCheckBox_BINao.setFont(fmeFrame.letra);
	}
	return jCheckBox_BINao;
}
private ButtonGroup getJButtonGroup_BI() {
	if (jButtonGroup_BI == null) {
    jButtonGroup_BI = new ButtonGroup();
    jButtonGroup_BI.add(jCheckBox_BISim);
    jButtonGroup_BI.add(jCheckBox_BINao);
    jButtonGroup_BI.add(jCheckBox_BIClear);
	}
	return jButtonGroup_BI;
}
/**
 * Plain text field; the (aaaa-mm-dd) label is the only hint of the expected form, and the field
 * itself enforces no format.
 */
public JTextField getJTextField_DataBI() {
	if (jTextField_DataBI == null) {
    jTextField_DataBI = new JTextField();
    jTextField_DataBI.setBorder(BorderFactory.createLineBorder(Color.black));
    jTextField_DataBI.setFont(fmeFrame.letra);
    jTextField_DataBI.setBounds(new Rectangle(155, 140, 82, 18));
	}
	return jTextField_DataBI;
}
public JFormattedTextField getJTextField_Activo() {
	if (jTextField_Activo == null) {
    // Created without a formatter, so the field accepts any typed text; the other three amount
    // fields are built the same way.
    jTextField_Activo = new JFormattedTextField();
    jTextField_Activo.setBounds(new Rectangle(503, 113, 116, 21));
    jTextField_Activo.setBorder(BorderFactory.createLineBorder(Color.black));
    jTextField_Activo.setFont(fmeFrame.letra);
    jTextField_Activo.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	return jTextField_Activo;
}
public JFormattedTextField getJTextField_CapProp() {
	if (jTextField_CapProp == null) {
    jTextField_CapProp = new JFormattedTextField();
    jTextField_CapProp.setBounds(new Rectangle(503, 133, 116, 21));
    jTextField_CapProp.setBorder(BorderFactory.createLineBorder(Color.black));
    jTextField_CapProp.setFont(fmeFrame.letra);
    jTextField_CapProp.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	return jTextField_CapProp;
}
public JFormattedTextField getJTextField_Sup() {
	if (jTextField_Sup == null) {
    jTextField_Sup = new JFormattedTextField();
    jTextField_Sup.setBounds(new Rectangle(503, 153, 116, 21));
    jTextField_Sup.setBorder(BorderFactory.createLineBorder(Color.black));
    jTextField_Sup.setFont(fmeFrame.letra);
    jTextField_Sup.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	return jTextField_Sup;
}
public JFormattedTextField getJTextField_SupCons() {
	if (jTextField_SupCons == null) {
    jTextField_SupCons = new JFormattedTextField();
    jTextField_SupCons.setBounds(new Rectangle(503, 173, 116, 21));
    jTextField_SupCons.setBorder(BorderFactory.createLineBorder(Color.black));
    jTextField_SupCons.setFont(fmeFrame.letra);
    jTextField_SupCons.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	return jTextField_SupCons;
}

// ==================================================================================================== Funcionalidade de Formulário

  /* (non-Javadoc)
   * @see fme.Pagina_Base#print_page()
   */
  
  String tag = "";
  
  /**
   * Builds a new CHPrint each time and configures it before printing: content is scaled to 1.05
   * times the size panel's 640 width, i.e. 672, margem_y is 50, and header, footer page and
   * promoter name come from the page caption, the application title and the promoter's nome field.
   */
  public void print_page() {
  	String caption = fmeFrame.Paginas.getCaption(tag);
  	
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.scaleToWidth((int)(1.05*this.jPanel_Dimensao.getWidth()));
    print_handler.margem_y = 50;
    print_handler.header =_lib.get_titulo(caption);
    print_handler.footer_medida = fmeFrame.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v; 
    print_handler.print_page();
  }

  /**
   * Forwards every page request to the handler made by the latest print_page, so print_page must
   * run before this is called.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  /**
   * Bound records are cleared one by one; the size record is cleared and then given on_update("")
   * with no null check, so getDimensao must return a record whenever this runs.
   */
  public void clear_page() {
    if (cbd_recom_pme != null) cbd_recom_pme.Clear();
    if (cbd_socios != null) cbd_socios.Clear();
    if (cbd_part != null) cbd_part.Clear();
    getDimensao().Clear();
    getDimensao().on_update("");
    if (cbd_param_proj != null) cbd_param_proj.Clear();
    if (cbd_niv_qual != null) cbd_niv_qual.Clear();
    if (cbd_auto_fin != null) cbd_auto_fin.Clear();
  };

  /*
   * (non-Javadoc)
   * @see fme.Pagina_Base#validar_pg()
   */
  public CHValid_Grp validar_pg() {
  	
  	// Collects one group titled with the page caption; each bound record adds its validar(null,
  	// "") result in a fixed order, declaration first and financial autonomy last, and the size
  	// record is always validated, as in clear_page.
  	CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
  	if (cbd_recom_pme != null) grp.add_grp(cbd_recom_pme.validar(null,""));
  	if (cbd_socios != null) grp.add_grp(cbd_socios.validar(null,""));
  	if (cbd_part != null) grp.add_grp(cbd_part.validar(null,""));
  	grp.add_grp(getDimensao().validar(null,""));
  	if (cbd_param_proj != null) grp.add_grp(cbd_param_proj.validar(null,""));
  	if (cbd_niv_qual != null) grp.add_grp(cbd_niv_qual.validar(null,""));
  	if (cbd_auto_fin != null) grp.add_grp(cbd_auto_fin.validar(null,""));
  	
  	return grp;
  }

}

/**
 * Holds the frame and passes each click to jButton_SociosPartAdd_mouseClicked; MouseAdapter
 * supplies empty bodies for the other mouse events. Registered on both the socios-part and
 * capital-relations add buttons.
 */
class Frame_IdProm_3_jButton_SociosPartAdd_mouseAdapter extends java.awt.event.MouseAdapter {
  Frame_IdProm_3 adaptee;

  Frame_IdProm_3_jButton_SociosPartAdd_mouseAdapter(Frame_IdProm_3 adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * mouseClicked fires only when press and release happen at the same spot, so a press that drags
   * before release triggers nothing.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_SociosPartAdd_mouseClicked(e);
  }
}


/**
 * Same forwarding for the insert buttons of the socios-part and capital-relations panels.
 */
class Frame_IdProm_3_jButton_SociosPartIns_mouseAdapter extends java.awt.event.MouseAdapter {
  Frame_IdProm_3 adaptee;

  Frame_IdProm_3_jButton_SociosPartIns_mouseAdapter(Frame_IdProm_3 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_SociosPartIns_mouseClicked(e);
  }
}

/**
 * Same forwarding for the delete buttons of those two panels.
 */
class Frame_IdProm_3_jButton_SociosPartDel_mouseAdapter extends java.awt.event.MouseAdapter {
  Frame_IdProm_3 adaptee;

  Frame_IdProm_3_jButton_SociosPartDel_mouseAdapter(Frame_IdProm_3 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_SociosPartDel_mouseClicked(e);
  }
}
