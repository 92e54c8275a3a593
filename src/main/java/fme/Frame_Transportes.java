/*
 * Builds the transport page: a free-text panel for the actions to carry out and a fleet table
 * panel with add, insert and delete row buttons, all placed with absolute coordinates. The row
 * buttons send their clicks through mouse adapter classes back to the jButton_*_mouseClicked
 * handlers, which act on CBData.Frota. clear_page and validar_pg work on both CBData.FrotaTxt and
 * CBData.Frota. print_page must run before print, since it creates the CHPrint handler that print
 * uses. tirar_titulo hides the heading and moves both panels up into its space.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.ListSelectionModel;

public class Frame_Transportes extends JInternalFrame implements Pagina_Base
{
    private static final long serialVersionUID = 1L;
	
	  CHPrint print_handler;
	private JPanel jContentPane = null;


  private JLabel jLabel_P01 = null;
  private JLabel jLabel_QREN = null;

  public Frame_Transportes() 
    {
        super();
        initialize(); 
    }

	/**
	 * Reports a fixed 660 x 570, regardless of the 670 x 1000 size set in initialize.
	 */
	public Dimension getSize() 
  {
      return new Dimension(660,570);	
  }

  /**
   * Moves c up by n pixels while keeping its x, width and height; a negative n moves it down.
   */
  void up_component(Component c,int n)
  {
  	Rectangle r = c.getBounds();
  	r.y-=n;
  	c.setBounds(r);
  }

  /**
   * Panels move from y=50 to 10 and from y=350 to 310; each further call moves them another 40
   * pixels.
   */
  public void tirar_titulo()
  {
  	jLabel_P01.setVisible(false);
      jLabel_QREN.setVisible(false);
      up_component(jPanel_Accoes,40);
      up_component(jPanel_Frota,40);
  }
  
  int n_anos = 4;
  String tag = "";

  /**
   * Only the tag is kept; the params map is not read.
   */
  public void set_params(String _tag,HashMap params)
  {
    tag = _tag;
  }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        this.setSize(670, 1000);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        // Builds the heading, the logo and both panels once, then returns the same pane on later
        // calls.
        if (jContentPane == null) 
        {
            jLabel_QREN = new JLabel();
            jLabel_QREN.setIcon(fmeFrame.logoPagina);
            jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
            
            jLabel_P01 = new JLabel();
            jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
            jLabel_P01.setText("   DADOS DO PROJECTO");
            jLabel_P01.setFont(fmeFrame.letra_titulo);
            jLabel_P01.setBorder(BorderFactory.createEtchedBorder());

            jContentPane = new JPanel();
            jContentPane.setLayout(null);
            jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            jContentPane.add(jLabel_P01, null);
            jContentPane.add(jLabel_QREN, null);                       
            jContentPane.add(getJPanel_Accoes(), null);
            jContentPane.add(getJPanel_Frota(), null);
            
        }
        return jContentPane;
    }

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		// A new handler is created on every call and replaces the one print will use.
		print_handler = new CHPrint(this);
    	print_handler.start();
    	// The table can be wider than its viewport because auto-resize is off and horizontal
    	// scrolling is disabled; e.g. a 600 pixel table in the 474 pixel viewport gives dx_expand
    	// 126.
    	print_handler.dx_expand = jTable_Frota.getWidth()-jScrollPane_Frota.getWidth();
    	int w = jPanel_Frota.getWidth()+print_handler.dx_expand;
		// Continuing the example, w = 640 + 126 = 766 and the page is scaled to fit
		// (int)(1.05*766) = 804 pixels, leaving a 5% margin.
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50; 
				
		// Header and page footer come from the page caption; the other footer fields are the frame
		// title and the promoter name.
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
  
	public int print(Graphics g,PageFormat pf,int pageIndex)
	{
		// Relies on print_handler having been created by print_page.
		return print_handler.print(g,pf,pageIndex);
	}

	public void clear_page() 
	{
		// Clears the action text record and then the fleet table record.
		CBData.FrotaTxt.Clear();
		CBData.Frota.Clear();
	}

	public CHValid_Grp validar_pg() 
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// Adds the text record's result and then the fleet table's result to the group.
		grp.add_grp(CBData.FrotaTxt.validar(null));
		grp.add_grp(CBData.Frota.validar(null));
		return grp;
	}

	private JPanel jPanel_Accoes = null;
	private JLabel jLabel_Accoes = null;
	private JScrollPane jScrollPane_Accoes = null;
	private JTextArea jTextArea_Accoes = null;
	private JPanel jPanel_Frota = null;
	private JLabel jLabel_Frota = null;
	private JScrollPane jScrollPane_Frota = null;
	private JTable_Tip jTable_Frota = null;
	private JLabel jLabel_Frota_nota = null;
	private JButton jButton_FrotaAdd = null;
	private JButton jButton_FrotaIns = null;
	private JButton jButton_FrotaDel = null;

	/**
	 * This method initializes jPanel_Accoes	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Accoes() 
	{
		if (jPanel_Accoes == null) 
		{
			jLabel_Accoes = new JLabel();
			jLabel_Accoes.setBounds(new Rectangle(12, 10, 616, 30));
			jLabel_Accoes.setText("<html><b>Acções a Implementar</b><br>Descrição do projecto com a indicação do nº de intervenções nos veículos e as medidas propostas no projecto de investimento</html>");
			jLabel_Accoes.setFont(fmeFrame.letra);
	
			jPanel_Accoes = new JPanel();
			jPanel_Accoes.setName("Accoes_Quadro");
	        jPanel_Accoes.setLayout(null);
	        // Action panel covers y 50 to 340 and the fleet panel y 350 to 560, which fits within
	        // the 570 pixel height from getSize.
	        jPanel_Accoes.setBounds(new Rectangle(15, 50, 640, 290));
	        jPanel_Accoes.setBorder(BorderFactory.createEtchedBorder());	        
	        jPanel_Accoes.add(jLabel_Accoes, null);
	        jPanel_Accoes.add(getJScrollPane_Accoes(), null);
		}
		return jPanel_Accoes;
	}

	/**
	 * This method initializes jScrollPane_Accoes	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Accoes() 
	{
		if (jScrollPane_Accoes == null) 
		{
			jScrollPane_Accoes = new JScrollPane();
			jScrollPane_Accoes.setName("PTrabalho_ScrollPane");
			// Placed under the two-line heading label, which covers y 10 to 40 inside the panel.
			jScrollPane_Accoes.setBounds(new Rectangle(16, 42, 612, 235));
			jScrollPane_Accoes.setViewportView(getJTextArea_Accoes());
			jScrollPane_Accoes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Accoes.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jScrollPane_Accoes;
	}

	/**
	 * This method initializes jTextArea_Accoes	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Accoes() 
	{
		if (jTextArea_Accoes == null) 
		{
			jTextArea_Accoes = new JTextArea();
			jTextArea_Accoes.setFont(fmeFrame.letra);
			jTextArea_Accoes.setLineWrap(true);
			jTextArea_Accoes.setWrapStyleWord(true);
			jTextArea_Accoes.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Accoes;
	}

	
	private JPanel getJPanel_Frota() {
		if (jPanel_Frota == null) {
			// Buttons sit 40 pixels apart at x 517, 557 and 597, to the right of the table's
			// scroll pane.
			jButton_FrotaAdd = new JButton(fmeFrame.novaLinha);
			jButton_FrotaAdd.setBorder(BorderFactory.createEtchedBorder());
			// The adapter calls back jButton_FrotaAdd_mouseClicked on this frame; the insert and
			// delete adapters do the same for their handlers.
			jButton_FrotaAdd.addMouseListener(new Frame_Frota_jButton_FrotaAdd_mouseAdapter(this)); 
			jButton_FrotaAdd.setToolTipText("Nova Linha");
			jButton_FrotaAdd.setBounds(new Rectangle(517, 11, 30, 22));
			jButton_FrotaIns = new JButton(fmeFrame.inserirLinha);
			jButton_FrotaIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_FrotaIns.addMouseListener(new Frame_Frota_jButton_FrotaIns_mouseAdapter(this));				
			jButton_FrotaIns.setToolTipText("Inserir Linha");
			jButton_FrotaIns.setBounds(new Rectangle(557, 11, 30, 22));
			jButton_FrotaDel = new JButton(fmeFrame.apagarLinha);
			jButton_FrotaDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_FrotaDel.addMouseListener(new Frame_Frota_jButton_FrotaDel_mouseAdapter(this));		
			jButton_FrotaDel.setToolTipText("Apagar Linha");
			jButton_FrotaDel.setBounds(new Rectangle(597, 11, 30, 22));
			jLabel_Frota = new JLabel();
			jLabel_Frota.setBounds(new Rectangle(12, 10, 471, 18));
			jLabel_Frota.setText("<html>Identificação Quantificada da Frota de Transportes Rodoviários de Mercadorias</html>");
			jLabel_Frota.setFont(fmeFrame.letra_bold);
			
			jLabel_Frota_nota = new JLabel();
			// Footnote sits at y=190, just under the scroll pane, which ends at y=189.
			jLabel_Frota_nota.setBounds(new Rectangle(12, 190, 471, 18));
			jLabel_Frota_nota.setText("<html>(1) Expressa em nº inteiro de anos, contados a partir da 1ª matrícula</html>");
			jLabel_Frota_nota.setFont(fmeFrame.letra_pequena);
			jPanel_Frota = new JPanel();
			jPanel_Frota.setName("PTrabalho_Quadro");
	        jPanel_Frota.setLayout(null);
	        jPanel_Frota.setBounds(new Rectangle(15, 350, 640, 210));
	        jPanel_Frota.setBorder(BorderFactory.createEtchedBorder());	        
	        jPanel_Frota.add(jLabel_Frota, null);
	        jPanel_Frota.add(jLabel_Frota_nota, null);
	        jPanel_Frota.add(jButton_FrotaAdd, null);
	        jPanel_Frota.add(jButton_FrotaIns, null);
	        jPanel_Frota.add(jButton_FrotaDel, null);
	        jPanel_Frota.add(getJScrollPane_Frota(), null);
		}
		return jPanel_Frota;
	}

	/**
	 * This method initializes jScrollPane_Frota	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Frota() 
	{
		if (jScrollPane_Frota == null) 
		{
			jScrollPane_Frota = new JScrollPane();
			jScrollPane_Frota.setName("PTrabalho_ScrollPane");
			// Bounds are set before setViewportView because getJTable_Frota reads this pane's
			// width, 474, when it builds the table.
			jScrollPane_Frota.setBounds(new Rectangle(16, 36, 474, 153));
			jScrollPane_Frota.setViewportView(getJTable_Frota());
	      jScrollPane_Frota.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	      jScrollPane_Frota.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	      jScrollPane_Frota.setBorder(BorderFactory.createEtchedBorder());
			
		}
		return jScrollPane_Frota;
	}

	/**
	 * This method initializes jTable_Frota	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getJTable_Frota() 
	{
		if (jTable_Frota == null) 
		{
			// Requires jScrollPane_Frota to exist already; getJScrollPane_Frota meets this by
			// creating the pane and setting its bounds before calling here.
			jTable_Frota = new JTable_Tip(40,jScrollPane_Frota.getWidth());
			jTable_Frota.setFont(fmeFrame.letra);
			jTable_Frota.setName("PTrabalho_Tabela");
			jTable_Frota.setRowHeight(18);
			// With auto-resize off, columns keep their own widths, and print_page compensates for
			// any width beyond the viewport through dx_expand.
			jTable_Frota.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Frota.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);			
		}
		return jTable_Frota;
	}


	void jButton_FrotaAdd_mouseClicked(MouseEvent e) 
	{
		// Row handling is delegated to CBData.Frota; which row is inserted or deleted is decided
		// there, not by this frame.
		CBData.Frota.on_add_row();
	}


	void jButton_FrotaDel_mouseClicked(MouseEvent e) 
	{
		CBData.Frota.on_del_row();
	}


	void jButton_FrotaIns_mouseClicked(MouseEvent e) 
	{
		CBData.Frota.on_ins_row();
	} 
}
