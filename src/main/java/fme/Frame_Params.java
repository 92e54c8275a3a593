/*
 * Builds a fixed-layout Swing internal frame with four parts: a header of labels filled from the
 * configuration map, a parameters panel with paired Sim/Não check boxes, a strategy combo box and
 * a year field, and a free-text justification area. Each component is created lazily by its
 * getter. initialize builds the content pane, whose getter builds three panels, and each panel
 * getter calls the getters of its children. The string values of CParseConfig.hconfig decide
 * several texts and which controls are disabled. The page-interface methods at the end print
 * through a CHPrint handler that print_page creates and print reuses, and they clear and validate
 * through CBData.Params.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * A page of the application, sized and positioned by absolute bounds rather than a layout manager.
 */
public class Frame_Params extends JInternalFrame implements Pagina_Base 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Replaced by a new handler on every print_page call; print dereferences it, so it stays null
	 * until print_page has run once.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	
	private JLabel jLabel_Params = null;
	private JPanel jPanel_Inicio = null;
	private JLabel jLabel_QREN = null;
	private JLabel jLabel_UE = null;
	private JLabel jLabel_Fase = null;
	private JLabel jLabel_Aviso = null;
	private JLabel jLabel_Sistema = null;	
	private JLabel jLabel_Modalidade = null;
	private JPanel jPanel_Params = null;
	private JTable_Tip jTable_Financ = null;
	
	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;
	
	private JComboBox jComboBox_Sistema = null;
	private JLabel jLabel_RegEspecial = null;
	private JCheckBox jCheckBox_RegEspecial_Sim = null;
	private JCheckBox jCheckBox_RegEspecial_Nao = null;
	/**
	 * Never added to a panel, but it is added to the same ButtonGroup as the visible Sim and Não
	 * boxes. A ButtonGroup keeps at most one member selected, so selecting this hidden box from
	 * outside deselects both visible ones.
	 */
	public JCheckBox jCheckBox_RegEspecial_Clear = new JCheckBox();
	
	private ButtonGroup jButtonGroup_RegEspecial = null;
	private JLabel jLabel_EnqEstrategias = null;
	private JCheckBox jCheckBox_EnqEstrategias_Sim = null;
	private JCheckBox jCheckBox_EnqEstrategias_Nao = null;
	public JCheckBox jCheckBox_EnqEstrategias_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_EnqEstrategias = null;
	private JLabel jLabel_Qual = null;
	private SteppedComboBox jComboBox_Estrategia = null;
	
	private JTextField jTextField_AnoCand = null;
	private JLabel jLabel_AnoCand = null;
	
	/**
	 * Key used to look up this page's caption in print_page and validar_pg; it stays empty until
	 * set_params is called.
	 */
	String tag="";
	
	public Frame_Params()	
	{
		super();
		initialize();
	}

	/**
	 * Reports a fixed 630 by 710 to any caller of getSize, whatever bounds the frame actually has.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(630,710);
	}
	
	/**
	 * Only the tag is kept; the params map is not read.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
		
	}
	
	/**
	 * The content pane is installed before the null layout is set, so every child keeps the
	 * absolute bounds given in its getter.
	 */
	private void initialize()
	{
		this.setSize(670, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);		
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));		
	}
	
	/**
	 * The three panels stack vertically without overlapping: Inicio spans y 10 to 255 (10+245),
	 * Params spans 265 to 380 (265+115), and Fundam spans 390 to 700 (390+310).
	 */
	private JPanel getJContentPane() 
	{
		if (jContentPane == null) 
		{
			jLabel_Params = new JLabel();
			jLabel_Params.setBounds(new Rectangle(15, 10, 640, 31));
			jLabel_Params.setText("   ENQUADRAMENTO NA FASE/CONCURSO");
			jLabel_Params.setFont(fmeFrame.letra_titulo);
			jLabel_Params.setBorder(BorderFactory.createEtchedBorder());
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(getJPanel_Inicio(), null);
			
			jContentPane.add(getJPanel_Params(), null);
			
			jContentPane.add(getJPanel_Fundam(), null);			
		}
		return jContentPane;
	}
	
	private JPanel getJPanel_Inicio() 
	{
		if (jPanel_Inicio == null) 
		{	
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoAcerca);
			jLabel_QREN.setBounds(new Rectangle(211, 6, 127, 57));
			
			jLabel_UE = new JLabel();
			jLabel_UE.setIcon(fmeFrame.logoUE);
			jLabel_UE.setBounds(new Rectangle(14, 6, 195, 53));
			
			jLabel_Fase = new JLabel();
			jLabel_Fase.setBounds(new Rectangle(15, 78, 610, 39));			
			jLabel_Fase.setHorizontalAlignment(SwingConstants.CENTER);
			// The "aviso" value must be present and contain an underscore, or split/indexing
			// fails. Traced with "2008_i2": the parts are "2008" and "i2", so the label reads "=
			// Aviso i2/SI/2008 =".
			String[] aviso = ((String)CParseConfig.hconfig.get("aviso")).split("_");
			jLabel_Fase.setText("= Aviso " + aviso[1] + "/SI/" + aviso[0] + " =");
			// These overrides run after the text is built, so the label is blank when reg_especial
			// is "1" or when aviso is exactly "2008_i2".
			if(((String)CParseConfig.hconfig.get("reg_especial")).equals("1"))
				jLabel_Fase.setText("");
			if(((String)CParseConfig.hconfig.get("aviso")).equals("2008_i2"))
				jLabel_Fase.setText("");
			jLabel_Fase.setFont(fmeFrame.letra_bold);
			
			jLabel_Aviso = new JLabel();
			jLabel_Aviso.setBounds(new Rectangle(15, 154, 610, 55));			
			jLabel_Aviso.setHorizontalAlignment(SwingConstants.CENTER);	
			// The HTML div lets the configured description wrap over several centred lines inside
			// the 55-pixel-high label.
			jLabel_Aviso.setText("<html><div style='text-align:center'>" + (String)CParseConfig.hconfig.get("aviso_d") + "</div></html>");			
			jLabel_Aviso.setFont(fmeFrame.letra_titulo3);
			
			jLabel_Sistema = new JLabel();
			jLabel_Sistema.setBounds(new Rectangle(15, 116, 610, 39));			
			jLabel_Sistema.setHorizontalAlignment(SwingConstants.CENTER);	
			jLabel_Sistema.setText((String)CParseConfig.hconfig.get("sistema"));			
			jLabel_Sistema.setFont(fmeFrame.letra_titulo1);
			
			jLabel_Modalidade = new JLabel();
			jLabel_Modalidade.setBounds(new Rectangle(15, 209, 610, 22));			
			jLabel_Modalidade.setHorizontalAlignment(SwingConstants.CENTER);	
			jLabel_Modalidade.setText((String)CParseConfig.hconfig.get("modalidade"));			
			jLabel_Modalidade.setFont(fmeFrame.letra_titulo2);
			
			jPanel_Inicio = new JPanel();
			// Children of this panel are placed relative to the panel, so the logos at y 6 sit
			// inside its etched border.
			jPanel_Inicio.setBounds(new Rectangle(15, 10, 640, 245));
			jPanel_Inicio.setLayout(null);
			jPanel_Inicio.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Inicio.add(jLabel_QREN, null);
			jPanel_Inicio.add(jLabel_UE, null);
			jPanel_Inicio.add(jLabel_Fase, null);
			jPanel_Inicio.add(jLabel_Aviso, null);			
			jPanel_Inicio.add(jLabel_Sistema, null);			
			jPanel_Inicio.add(jLabel_Modalidade, null);			
			
		}
		return jPanel_Inicio;
	}
	
	private JPanel getJPanel_Params() 
	{
		if (jPanel_Params == null) 
		{	
			jLabel_AnoCand = new JLabel();
			jLabel_AnoCand.setBounds(new Rectangle(20, 20, 105, 18));
			jLabel_AnoCand.setText("Ano de Referência");
			jLabel_AnoCand.setFont(fmeFrame.letra);
			
			jLabel_EnqEstrategias = new JLabel();
			jLabel_EnqEstrategias.setBounds(new Rectangle(20, 80, 269, 18));
			jLabel_EnqEstrategias.setText("Enquadramento em Estratégias de Eficiência Colectiva");
			jLabel_EnqEstrategias.setFont(fmeFrame.letra);
			
			jLabel_Qual = new JLabel();
			jLabel_Qual.setBounds(new Rectangle(382, 80, 40, 18));
			jLabel_Qual.setText("Qual?");
			jLabel_Qual.setFont(fmeFrame.letra);
			jLabel_Qual.setHorizontalAlignment(SwingConstants.RIGHT);
			
			// An ef_colectiva of "0" greys these two labels with color_2. The check-box and combo
			// getters test the same key to disable those controls, so the whole strategy row
			// appears inactive together.
			if(((String)CParseConfig.hconfig.get("ef_colectiva")).equals("0"))
			{
				jLabel_EnqEstrategias.setForeground(fmeFrame.color_2);
				jLabel_Qual.setForeground(fmeFrame.color_2);
			}
			
			jLabel_RegEspecial = new JLabel();
			jLabel_RegEspecial.setBounds(new Rectangle(20, 50, 143, 18));
			jLabel_RegEspecial.setText("Projecto de Regime Especial");
			jLabel_RegEspecial.setFont(fmeFrame.letra);
			// The Regime Especial row is always shown greyed and its boxes are always disabled, so
			// the user cannot change it; only the configuration decides whether Sim starts
			// selected.
			jLabel_RegEspecial.setForeground(fmeFrame.color_2);
			
			jPanel_Params = new JPanel();
			jPanel_Params.setLayout(null);
			jPanel_Params.setBounds(new Rectangle(15, 265, 640, 115));
			jPanel_Params.setBorder(BorderFactory.createEtchedBorder());
			
			jPanel_Params.add(jLabel_RegEspecial, null);
			
			jPanel_Params.add(getJCheckBox_RegEspecial_Sim(), null);
			jPanel_Params.add(getJCheckBox_RegEspecial_Nao(), null);			
			
			// The group adds the check-box fields directly instead of calling their getters, so it
			// must be built after the two lines above have created them.
			getJButtonGroup_RegEspecial();
			
			jPanel_Params.add(jLabel_EnqEstrategias, null);
			
			jPanel_Params.add(getJCheckBox_EnqEstrategias_Sim(), null);
			jPanel_Params.add(getJCheckBox_EnqEstrategias_Nao(), null);			
			
			// The same ordering rule applies here: the Sim and Não strategy boxes must already
			// exist when the group reads the fields.
			getJButtonGroup_EnqEstrategias();
			
			jPanel_Params.add(jLabel_Qual, null);
			jPanel_Params.add(getJComboBox_Estrategia(), null);
			
			jPanel_Params.add(getJTextField_AnoCand(), null);			
			jPanel_Params.add(jLabel_AnoCand, null);			
		}
		return jPanel_Params;
	}
	
	
	
	/**
	 * Public so other code can read or set the selection; the box starts selected only when
	 * reg_especial is "1".
	 */
	public JCheckBox getJCheckBox_RegEspecial_Sim() 
	{
		if (jCheckBox_RegEspecial_Sim == null) 
		{
			jCheckBox_RegEspecial_Sim = new JCheckBox();
			jCheckBox_RegEspecial_Sim.setBounds(new Rectangle(170, 50, 48, 19));
			jCheckBox_RegEspecial_Sim.setText("Sim");
			jCheckBox_RegEspecial_Sim.setFont(fmeFrame.letra);
			jCheckBox_RegEspecial_Sim.setEnabled(false);
			
			if(((String)CParseConfig.hconfig.get("reg_especial")).equals("1"))
				jCheckBox_RegEspecial_Sim.setSelected(true);
			
		}
		return jCheckBox_RegEspecial_Sim;
	}
	
	public JCheckBox getJCheckBox_RegEspecial_Nao() 
	{
		if (jCheckBox_RegEspecial_Nao == null) 
		{
			jCheckBox_RegEspecial_Nao = new JCheckBox();
			jCheckBox_RegEspecial_Nao.setBounds(new Rectangle(219, 50, 48, 19));
			jCheckBox_RegEspecial_Nao.setText("Não");
			jCheckBox_RegEspecial_Nao.setFont(fmeFrame.letra);
			jCheckBox_RegEspecial_Nao.setEnabled(false);
		}
		return jCheckBox_RegEspecial_Nao;
	}
	
	private ButtonGroup getJButtonGroup_RegEspecial() 
	{
		if (jButtonGroup_RegEspecial == null) 
		{
			jButtonGroup_RegEspecial = new ButtonGroup();
			jButtonGroup_RegEspecial.add(jCheckBox_RegEspecial_Sim);
			jButtonGroup_RegEspecial.add(jCheckBox_RegEspecial_Nao);
			jButtonGroup_RegEspecial.add(jCheckBox_RegEspecial_Clear);
		}
		return jButtonGroup_RegEspecial;
	}
	
	/**
	 * Selectable only when ef_colectiva is not "0"; the group makes it exclusive with Não and the
	 * hidden clear box.
	 */
	public JCheckBox getJCheckBox_EnqEstrategias_Sim() 
	{
		if (jCheckBox_EnqEstrategias_Sim == null) 
		{
			jCheckBox_EnqEstrategias_Sim = new JCheckBox();
			jCheckBox_EnqEstrategias_Sim.setBounds(new Rectangle(292, 80, 44, 19));
			jCheckBox_EnqEstrategias_Sim.setText("Sim");
			jCheckBox_EnqEstrategias_Sim.setFont(fmeFrame.letra);
			if(((String)CParseConfig.hconfig.get("ef_colectiva")).equals("0"))
				jCheckBox_EnqEstrategias_Sim.setEnabled(false);
		}
		return jCheckBox_EnqEstrategias_Sim;
	}
	
	public JCheckBox getJCheckBox_EnqEstrategias_Nao() 
	{
		if (jCheckBox_EnqEstrategias_Nao == null) 
		{
			jCheckBox_EnqEstrategias_Nao = new JCheckBox();
			jCheckBox_EnqEstrategias_Nao.setBounds(new Rectangle(334, 80, 48, 19));
			jCheckBox_EnqEstrategias_Nao.setText("Não");
			jCheckBox_EnqEstrategias_Nao.setFont(fmeFrame.letra);
			if(((String)CParseConfig.hconfig.get("ef_colectiva")).equals("0"))
				jCheckBox_EnqEstrategias_Nao.setEnabled(false);
		}
		
		return jCheckBox_EnqEstrategias_Nao;
	}
	
	private ButtonGroup getJButtonGroup_EnqEstrategias() 
	{
		if (jButtonGroup_EnqEstrategias == null) 
		{
			jButtonGroup_EnqEstrategias = new ButtonGroup();
			jButtonGroup_EnqEstrategias.add(jCheckBox_EnqEstrategias_Sim);
			jButtonGroup_EnqEstrategias.add(jCheckBox_EnqEstrategias_Nao);
			jButtonGroup_EnqEstrategias.add(jCheckBox_EnqEstrategias_Clear);
		}
		return jButtonGroup_EnqEstrategias;
	}
	
	/**
	 * The drop-down list opens 350 pixels wide, wider than the 193-pixel box, so long strategy
	 * names stay readable. No items are added here.
	 */
	public SteppedComboBox getJComboBox_Estrategia() 
	{
		if (jComboBox_Estrategia == null) 
		{
			
			jComboBox_Estrategia = new SteppedComboBox();
			jComboBox_Estrategia.setBounds(new Rectangle(427, 80, 193, 18));
			jComboBox_Estrategia.setBorder(BorderFactory.createLineBorder(Color.black));
			jComboBox_Estrategia.setBackground(Color.WHITE);
			jComboBox_Estrategia.setFont(fmeFrame.letra);
			jComboBox_Estrategia.setPopupWidth(350);
			
			if(((String)CParseConfig.hconfig.get("ef_colectiva")).equals("0"))
				jComboBox_Estrategia.setEnabled(false);
		}
		return jComboBox_Estrategia;
	}
	
	//************************************************* 
	//Tabelas de dados
	//************************************************* 
	public JTable getJTable_Financ() 
	{
		// Created on first call with 18-pixel rows, no automatic column resizing and single-row
		// selection; later calls return the same instance.
		if (jTable_Financ == null) 
		{
			jTable_Financ = new JTable_Tip(30);
			jTable_Financ.setRowHeight(18);
			jTable_Financ.setFont(fmeFrame.letra);
			jTable_Financ.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Financ.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Financ;
	}
	
		
	//************************************************* 
	//Painel para fundamentnar o enquadramento
	//************************************************* 
	private JPanel getJPanel_Fundam() 
	{
		if (jPanel_Fundam == null) 
		{	
			// The heading changes with the configuration. With reg_especial "0" and an aviso other
			// than "2008_i2" it refers to the "Aviso de Abertura"; in every other case it refers
			// to the "Sistema de Incentivos". The strategy clause is appended in both cases.
			String s = "Fundamentação do enquadramento";
			if(((String)CParseConfig.hconfig.get("reg_especial")).equals("0") &&
					!((String)CParseConfig.hconfig.get("aviso")).equals("2008_i2") )
				s+= " no Aviso de Abertura";
			else
				s+= " no Sistema de Incentivos";
			
			s+= " e, quando aplicável, na Estratégia de Eficiência Colectiva Seleccionada";
			
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(14, 8, 609, 27));		
			// Wrapping the text in html lets the long heading break onto a second line within the
			// 27-pixel-high label.
			jLabel_Fundam.setText("<html>" + s + "</html>");
			jLabel_Fundam.setFont(fmeFrame.letra_bold);		
			
			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setBounds(new Rectangle(15, 390, 640, 310));
			jPanel_Fundam.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Fundam.setName("cond_eleg_texto");
			
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}	
	public JScrollPane getJScrollPane_Fundam() 
	{
		if (jScrollPane_Fundam == null) 
		{
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(new Rectangle(15, 36, 606, 255));
			// The parent panel uses a null layout, so the bounds above fix the displayed size and
			// this preferred size does not affect placement there.
			jScrollPane_Fundam.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam.setBorder(BorderFactory.createLineBorder(Color.black));
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
		}
		return jScrollPane_Fundam;
	}
	public JTextArea getJTextArea_Fundam() 
	{
		if (jTextArea_Fundam == null) 
		{
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeFrame.letra);
			// Word wrapping keeps lines within the viewport width, so in practice only the
			// vertical scroll bar set above is needed.
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5,5,5,5));
			
		}
		return jTextArea_Fundam;
	}
	
	public JTextField getJTextField_AnoCand() 
	{
		if (jTextField_AnoCand == null) 
		{
			jTextField_AnoCand = new JTextField();
			jTextField_AnoCand.setBounds(new Rectangle(174, 20, 42, 18));
			jTextField_AnoCand.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_AnoCand.setFont(fmeFrame.letra);
			
			// Every time the field gains focus it sets CBRegisto_Params.mostra to 1; nothing in
			// this class resets it.
			jTextField_AnoCand.addFocusListener(new FocusAdapter(){ public void focusGained(FocusEvent e)						
			{
				CBRegisto_Params.mostra=1;
			}});
		}
		return jTextField_AnoCand;
	}
	
	//************************************************* 
	//
	//	Funcoes iterface de pagina
	//
	//************************************************* 
	
	public void print_page()
	{
		// The caption found through the tag feeds the header and page footer, so set_params should
		// have set the tag before printing.
		String caption = fmeFrame.Paginas.getCaption(tag);
		
		//Print
		print_handler = new CHPrint(this);
		print_handler.start();
		// The printout is scaled to 5% wider than the header panel, e.g. 1.05 × 640 = 672 pixels.
		print_handler.scaleToWidth((int)(1.05*this.jPanel_Inicio.getWidth()));		
		print_handler.margem_y = 50;

		// formata cabecalho
		print_handler.header = _lib.get_titulo(caption);

		// formata footer
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag    = _lib.get_pagina(caption);
		// The footer carries the value stored under "nome" in CBData.Promotor.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;		
		
		// efectuar impressao
		print_handler.print_page();		
	}	
	/**
	 * Delegates to the handler created by the latest print_page call and returns its page status
	 * for pageIndex.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g,pf,pageIndex);
	}		
	/**
	 * Clear runs before init, so the parameter data is emptied first and then set up again.
	 */
	public void clear_page()
	{
		CBData.Params.Clear();
		CBData.Params.init();
	}
	
	/**
	 * Both validation results are collected under this page's caption, in order: validar_1 first,
	 * then validar_2, each called with a null argument.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));		
		grp.add_grp( CBData.Params.validar_1(null));
		grp.add_grp( CBData.Params.validar_2(null));	
		return grp;
	}

	
}
