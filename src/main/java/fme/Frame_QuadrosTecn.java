/*
 * Builds a fixed-layout internal frame page with a header, a personnel-cost table that has add,
 * insert and delete buttons, and a wrapped justification text area. Each component is created
 * lazily by a getter, only when its field is still null. Button clicks arrive through small mouse
 * adapter classes and are passed on to the shared CBData.QuadrosTecn_Conj object. clear_page and
 * validar_pg work on CBData.QuadrosTecn_Conj and CBData.QuadrosTecnTxt rather than on the widgets.
 * set_params stores the tag used to look up the page caption, and print_page must run before
 * print, because print_page creates the handler that print delegates to.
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

@SuppressWarnings({ "deprecation" })

public class Frame_QuadrosTecn extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  // Replaced by each print_page call and null until the first one, so print depends on print_page
  // having run.
  CHPrint print_handler;
  private JPanel jContentPane = null;
  private JLabel jLabel_P15 = null;
  private JLabel jLabel_QREN = null;
  private JTable_Tip jTable_QuadrosTecn_1 = null; 
  private JPanel jPanel_QuadrosTecn_2 = null;
  private JLabel jLabel_QuadrosTecn_2 = null;
  private JScrollPane jScrollPane_QuadrosTecn_2 = null;
  private JTable_Tip jTable_QuadrosTecn_2 = null;
  private JButton jButton_QuadrosTecn_2Add = null;
  private JButton jButton_QuadrosTecn_2Ins = null;
  private JButton jButton_QuadrosTecn_2Del = null;
  private JPanel jPanel_Fundam = null;
  private JLabel jLabel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;
  private JPanel jPanel_FormProf = null;
  private JLabel jLabel_FormProf = null;
  private JLabel jLabel_FSE = null;
  private JCheckBox jCheckBox_FSE_Sim = null;
  private JCheckBox jCheckBox_FSE_Nao = null;
  // Public and never placed on any panel; it is the third, hidden member of the FSE button group.
  public JCheckBox jCheckBox_FSE_Clear = new JCheckBox();
  private ButtonGroup jButtonGroup_FSE = null;
  // Page key set by set_params; empty until then, and passed to fmeFrame.Paginas.getCaption when
  // printing and validating.
  String tag = "";

  public Frame_QuadrosTecn() {
    super();
    initialize();
  }
  
  // Reports a fixed 630 by 610 size to every caller, whatever size initialize set with setSize.
  public Dimension getSize () { return new Dimension(630, 610); }

  
  // Defaults to "N" and keeps that value unless set_params receives a non-null "coop" entry.
  String coluna_coop = "N";
  @SuppressWarnings("rawtypes")
public void set_params(String _tag,HashMap params) {
    this.tag = _tag;
    if(params.get("coop") != null) {
      this.coluna_coop = (String) params.get("coop");
    }
  }
  
  // Runs once from the constructor, and getJContentPane builds the widget tree here, so the
  // header, the table panel and the justification panel all exist once the constructor returns.
  private void initialize() {
    this.setSize(670, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  // Built on the first call only; later calls return the same panel. Children use absolute bounds
  // in a null layout: the table panel at y 50 with height 230 ends at 280, which leaves a 10 pixel
  // gap before the justification panel at y 290.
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

      // quadro de custos com o pessoal
      jContentPane.add(getjPanel_QuadrosTecn_2(), null);
      
      // texto
      jContentPane.add(getJPanel_Fundam(), null);
    }
    
    return jContentPane;
  }

  
  // Modelo QuadrosTecn_2  
  private JPanel getjPanel_QuadrosTecn_2() {
    // The three buttons sit 40 pixels apart at x 517, 557 and 597, each 30 wide, so the last ends
    // at 627 inside this 640 wide panel; the scroll pane below starts at y 40.
    if (jPanel_QuadrosTecn_2 == null) {

      // button new line
      jButton_QuadrosTecn_2Add = new JButton(fmeFrame.novaLinha);
      jButton_QuadrosTecn_2Add.setBorder(BorderFactory.createEtchedBorder());
      // Each button forwards its click through an adapter class that holds this frame, so the
      // handler methods must keep package access for those classes to reach them.
      jButton_QuadrosTecn_2Add.addMouseListener(new Frame_QuadrosTecn_jButton_QuadrosTecn_2Add_mouseAdapter(this));
      jButton_QuadrosTecn_2Add.setToolTipText("Nova Linha");
      jButton_QuadrosTecn_2Add.setBounds(new Rectangle(517, 11, 30, 22));

      // button insert line
      jButton_QuadrosTecn_2Ins = new JButton(fmeFrame.inserirLinha);
      jButton_QuadrosTecn_2Ins.setBorder(BorderFactory.createEtchedBorder());
      jButton_QuadrosTecn_2Ins.addMouseListener(new Frame_QuadrosTecn_jButton_QuadrosTecn_2Ins_mouseAdapter(this));
      jButton_QuadrosTecn_2Ins.setToolTipText("Inserir Linha");
      jButton_QuadrosTecn_2Ins.setBounds(new Rectangle(557, 11, 30, 22));

      // button remove line
      jButton_QuadrosTecn_2Del = new JButton(fmeFrame.apagarLinha);
      jButton_QuadrosTecn_2Del.setBorder(BorderFactory.createEtchedBorder());
      jButton_QuadrosTecn_2Del.addMouseListener(new Frame_QuadrosTecn_jButton_QuadrosTecn_2Del_mouseAdapter(this));
      jButton_QuadrosTecn_2Del.setToolTipText("Apagar Linha");
      jButton_QuadrosTecn_2Del.setBounds(new Rectangle(597, 11, 30, 22));

      // label
      jLabel_QuadrosTecn_2 = new JLabel();
      jLabel_QuadrosTecn_2.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_QuadrosTecn_2.setText("<html>Custos com o pessoal da entidade promotora</html>");
      jLabel_QuadrosTecn_2.setFont(fmeFrame.letra_bold);

      // panel
      jPanel_QuadrosTecn_2 = new JPanel();
      jPanel_QuadrosTecn_2.setLayout(null);
      jPanel_QuadrosTecn_2.setBounds(new Rectangle(15, 50, 640, 230));
      jPanel_QuadrosTecn_2.setBorder(BorderFactory.createEtchedBorder());

      // add componentes to panel
      jPanel_QuadrosTecn_2.add(jLabel_QuadrosTecn_2, null); // label
      jPanel_QuadrosTecn_2.add(jButton_QuadrosTecn_2Add, null); // new line
      jPanel_QuadrosTecn_2.add(jButton_QuadrosTecn_2Ins, null); // insert line
      jPanel_QuadrosTecn_2.add(jButton_QuadrosTecn_2Del, null); // remove line
      // getJScrollPane_QuadrosTecn_2 also creates the table, so the table exists only once this
      // panel is built.
      jPanel_QuadrosTecn_2.add(getJScrollPane_QuadrosTecn_2(), null); // table
    }
    
    return jPanel_QuadrosTecn_2;
  }



  // Sets the scroll pane bounds before asking for the table, because the table constructor reads
  // this pane's width; with the bounds set first, the table receives 620 rather than 0.
  public JScrollPane getJScrollPane_QuadrosTecn_2() {
    if (jScrollPane_QuadrosTecn_2 == null) {
      jScrollPane_QuadrosTecn_2 = new JScrollPane();
      jScrollPane_QuadrosTecn_2.setBounds(new Rectangle(10, 40, 620, 180));
      jScrollPane_QuadrosTecn_2.setViewportView(getJTable_QuadrosTecn_2());
      jScrollPane_QuadrosTecn_2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_QuadrosTecn_2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_QuadrosTecn_2.setBorder(BorderFactory.createEtchedBorder());
    }
    
    return jScrollPane_QuadrosTecn_2;
  }


  // Needs jScrollPane_QuadrosTecn_2 to exist already, because the first call reads its width; if
  // this runs before the scroll pane is built, it throws NullPointerException.
  public JTable getJTable_QuadrosTecn_2() {
    if (jTable_QuadrosTecn_2 == null) {
      // Passes 40 and the scroll pane width, which is 620 when reached through
      // getJScrollPane_QuadrosTecn_2.
      jTable_QuadrosTecn_2 = new JTable_Tip(40, jScrollPane_QuadrosTecn_2.getWidth());
      jTable_QuadrosTecn_2.setFont(fmeFrame.letra);
      jTable_QuadrosTecn_2.setRowHeight(18);
      // Column auto resize is off, so the table can be wider than its viewport; print_page
      // measures that difference as dx_expand.
      jTable_QuadrosTecn_2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_QuadrosTecn_2.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);  
    }
    
    return jTable_QuadrosTecn_2;
  }
  
  
  // The three handlers ignore the event and hand the row action to the shared
  // CBData.QuadrosTecn_Conj object; the frame keeps no row state of its own.
  void jButton_QuadrosTecn_2Add_mouseClicked(MouseEvent e) {  CBData.QuadrosTecn_Conj.on_add_row(); }
  void jButton_QuadrosTecn_2Del_mouseClicked(MouseEvent e) {  CBData.QuadrosTecn_Conj.on_del_row(); }
  void jButton_QuadrosTecn_2Ins_mouseClicked(MouseEvent e) {  CBData.QuadrosTecn_Conj.on_ins_row(); }  


  // Panel spans y 290 to 600 below the table panel, and it is the only component here given a name
  // with setName.
  private JPanel getJPanel_Fundam() {
    if (jPanel_Fundam == null) {
      jLabel_Fundam = new JLabel();
      jLabel_Fundam.setBounds(new Rectangle(12, 10, 609, 18));
      jLabel_Fundam.setText("Fundamenta\u00e7\u00e3o");
      jLabel_Fundam.setFont(fmeFrame.letra_bold);

      jPanel_Fundam = new JPanel();
      jPanel_Fundam.setLayout(null);
      jPanel_Fundam.setBounds(new Rectangle(15, 290, 640, 310));
      jPanel_Fundam.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Fundam.setName("quadros_tecnicos_texto");

      jPanel_Fundam.add(jLabel_Fundam, null);
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
      
      
    }
    
    return jPanel_Fundam;
  }
  
  
  // In the null layout the 606 by 255 bounds decide the on-screen size, so the 250 by 250
  // preferred size does not change how large the pane appears.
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
    	// Word wrapping breaks long lines at word boundaries, so the text needs no horizontal
    	// scrolling and only the vertical bar appears when the text grows.
    	jTextArea_Fundam.setLineWrap(true);
    	jTextArea_Fundam.setWrapStyleWord(true);
    	jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }
    
    return jTextArea_Fundam;
  }

  
  // Formacao Profissional (FSE)
  private JPanel getjPanel_FormProf() {
    // Builds the professional-training panel at y 530 with its title, the question label and the
    // Sim and Nao boxes, which their getters create before the group is formed.
    if (jPanel_FormProf == null) {
      jLabel_FSE = new JLabel();
      jLabel_FSE.setBounds(new Rectangle(17, 40, 371, 18));
      jLabel_FSE.setText("Deseja apresentar formul\u00e1rio espec\u00edfico para os apoios no \u00e2mbito do FSE?");
      jLabel_FSE.setFont(fmeFrame.letra);
      
      jLabel_FormProf = new JLabel();
      jLabel_FormProf.setBounds(new Rectangle(12, 10, 301, 18));
      jLabel_FormProf.setText("<html>Forma\u00e7\u00e3o Profissional</html>");
      jLabel_FormProf.setFont(fmeFrame.letra_bold);
      
      
      jPanel_FormProf = new JPanel();
      jPanel_FormProf.setLayout(null);
      jPanel_FormProf.setBounds(new Rectangle(15, 530, 640, 80));
      jPanel_FormProf.setBorder(BorderFactory.createEtchedBorder());
    
      jPanel_FormProf.add(jLabel_FormProf, null);
      jPanel_FormProf.add(jLabel_FSE, null);
      jPanel_FormProf.add(getJCheckBox_FSE_Sim(), null);
      jPanel_FormProf.add(getJCheckBox_FSE_Nao(), null);
      // Must run after both checkboxes exist, because getJButtonGroup_FSE reads the fields
      // directly instead of calling their getters.
      getJButtonGroup_FSE();
    }
    
    return jPanel_FormProf;
  }
  
  
  public JCheckBox getJCheckBox_FSE_Sim() {
    if (jCheckBox_FSE_Sim == null) {
    	jCheckBox_FSE_Sim = new JCheckBox();
    	jCheckBox_FSE_Sim.setBounds(new Rectangle(390, 43, 47, 15));
    	jCheckBox_FSE_Sim.setText("Sim");
    	jCheckBox_FSE_Sim.setFont(fmeFrame.letra); 
    }
    
    return jCheckBox_FSE_Sim;
  }
  
  
  public JCheckBox getJCheckBox_FSE_Nao() {
    if (jCheckBox_FSE_Nao == null) {
    	jCheckBox_FSE_Nao = new JCheckBox();
    	jCheckBox_FSE_Nao.setBounds(new Rectangle(440, 43, 47, 15));
    	jCheckBox_FSE_Nao.setText("N\u00e3o");
    	jCheckBox_FSE_Nao.setFont(fmeFrame.letra);
    }
    
    return jCheckBox_FSE_Nao;
  }
  
  
  // A ButtonGroup keeps at most one member selected, so selecting the hidden Clear box from code
  // leaves both visible boxes unchecked.
  private ButtonGroup getJButtonGroup_FSE() {
    if (jButtonGroup_FSE == null) {
    	jButtonGroup_FSE = new ButtonGroup();
    	jButtonGroup_FSE.add(jCheckBox_FSE_Sim);
    	jButtonGroup_FSE.add(jCheckBox_FSE_Nao);
    	jButtonGroup_FSE.add(jCheckBox_FSE_Clear);
    }

    return jButtonGroup_FSE;
  }

    
  // Creates a fresh CHPrint for this frame and scales it to the panel plus any table overflow. It
  // then fills the header and footers from the page caption, the application title and the
  // promoter name before printing.
  public void print_page() {
    String caption = fmeFrame.Paginas.getCaption(tag);
    
    print_handler = new CHPrint(this);
    print_handler.start();
    
    // dx_expand is how much wider the table is than its scroll pane; with a 650 pixel table in the
    // 620 pane it is 30, and it is negative when the table is narrower.
    print_handler.dx_expand = jTable_QuadrosTecn_2.getWidth() - jScrollPane_QuadrosTecn_2.getWidth();
    
    // Continuing the example, w is 640 + 30 = 670, and scaleToWidth receives (int)(1.15 * 670),
    // which is 770 because the int cast truncates 770.5.
    int w=  jPanel_QuadrosTecn_2.getWidth() + print_handler.dx_expand;
    
    print_handler.scaleToWidth( (int) (1.15 * (w) ));
    
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeFrame.title; 
    print_handler.footer_pag =  _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }  

  // Delegates to the handler made by the latest print_page; if print_page has not run,
  // print_handler is still null and this throws NullPointerException.
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }
  

  // Resets the page through its CBData objects rather than through the widgets, clearing the table
  // rows first and then the justification text.
  public void clear_page() {
    CBData.QuadrosTecn_Conj.Clear();

    // fundamentação
    CBData.QuadrosTecnTxt.Clear();
  }
  
  
  //------------------------------------------------------------------------------------------------------
  // VALIDAR PAGINA
  //------------------------------------------------------------------------------------------------------
  public CHValid_Grp  validar_pg() {
    // The group is titled with the page caption looked up by tag, and it adds the table's
    // validation result first and the text's result second.
    CHValid_Grp grp = new CHValid_Grp( fmeFrame.Paginas.getCaption(tag) );
    
    // Quadro técnicos
    grp.add_grp( CBData.QuadrosTecn_Conj.validar(null) );
    
    // Fundamentação
    grp.add_grp( CBData.QuadrosTecnTxt.validar(null) );
    
    return grp;
  }  
}
