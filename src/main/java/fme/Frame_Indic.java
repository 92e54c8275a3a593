/*
 * Lays out the project data page as an internal frame: a title with a logo over three stacked
 * panels holding a general indicators table, an I&DT indicators table and a free-text
 * justification area. Components are created lazily by their getters, and each scroll pane is
 * created before its table because the table reads the pane's width. Clearing and validation act
 * on CBData.IndicGerais, CBData.IndicIDT and CBData.IndicTxt, and print_page builds a fresh
 * CHPrint that print then relies on.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

public class Frame_Indic extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set by each print_page and used by print; it is null until the first print_page.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_IndicGerais = null;
	private JLabel jLabel_IndicGerais = null;
	private JScrollPane jScrollPane_IndicGerais = null;
	private JTable_Tip jTable_IndicGerais = null;
	private JPanel jPanel_IndicIDT = null;
	private JLabel jLabel_IndicIDT = null;
	private JScrollPane jScrollPane_IndicIDT = null;
	private JTable_Tip jTable_IndicIDT = null;
	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;

	/**
	 * Page id given by set_params; it is the key for this page's caption in fmeFrame.Paginas.
	 */
	String tag = "";

	public Frame_Indic()
	{
		super();
		initialize();
	}

	public Dimension getSize()
	{
		// Fixed size reported to callers; the lowest panel ends at 504+255=759, inside the 780
		// height.
		return new Dimension(660, 780);
	}

	public void set_params(String _tag, HashMap params)
	{
		// The parameter map is not read; only the id is kept, for the caption lookup.
		tag = _tag;
	}

	private void initialize()
	{
		this.setSize(670, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Null layout throughout: every component depends on its explicit bounds, so moving a
		// panel means changing its y and the y of every panel below it.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane()
	{
		// Built once, and the three panel getters are reached only from here, placed top to bottom
		// at y 50, 385 and 504, each 10 pixels below the end of the panel above (50+325=375,
		// 385+109=494).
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
			jContentPane.add(getJPanel_IndicGerais(), null);
			jContentPane.add(getJPanel_IndicIDT(), null);
			jContentPane.add(getJPanel_Fundam(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_IndicGerais()
	{
		if (jPanel_IndicGerais == null)
		{
			jLabel_IndicGerais = new JLabel();
			jLabel_IndicGerais.setBounds(new Rectangle(12, 10, 471, 18));
			jLabel_IndicGerais.setText("Indicadores Gerais");
			jLabel_IndicGerais.setFont(fmeFrame.letra_bold);
			jPanel_IndicGerais = new JPanel();
			jPanel_IndicGerais.setLayout(null);
			jPanel_IndicGerais.setBounds(new Rectangle(15, 50, 640, 325));
			jPanel_IndicGerais.setBorder(BorderFactory.createEtchedBorder());
			jPanel_IndicGerais.add(jLabel_IndicGerais, null);
			jPanel_IndicGerais.add(getJScrollPane_IndicGerais(), null);
		}
		return jPanel_IndicGerais;
	}

	public JScrollPane getJScrollPane_IndicGerais()
	{
		if (jScrollPane_IndicGerais == null)
		{
			jScrollPane_IndicGerais = new JScrollPane();
			jScrollPane_IndicGerais.setName("IndicGerais_ScrollPane");
			// Bounds are set before setViewportView so that getJTable_IndicGerais sees a width of
			// 610 when it creates the table.
			jScrollPane_IndicGerais.setBounds(new Rectangle(15, 36, 610, 275));
			jScrollPane_IndicGerais.setViewportView(getJTable_IndicGerais());
			jScrollPane_IndicGerais.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_IndicGerais.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_IndicGerais.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_IndicGerais;
	}

	public JTable getJTable_IndicGerais()
	{
		if (jTable_IndicGerais == null)
		{
			// Because this reads jScrollPane_IndicGerais, the getter must first run from
			// getJScrollPane_IndicGerais; an earlier call finds the pane null and throws.
			jTable_IndicGerais = new JTable_Tip(40, jScrollPane_IndicGerais.getWidth());
			jTable_IndicGerais.setFont(fmeFrame.letra);
			jTable_IndicGerais.setName("IndicGerais_Tabela");
			jTable_IndicGerais.setRowHeight(18);
			// With auto-resize off, the columns keep their own widths, so the table may be wider
			// than the 610-pixel viewport; print_page measures that excess.
			jTable_IndicGerais.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_IndicGerais.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_IndicGerais;
	}

	private JPanel getJPanel_IndicIDT()
	{
		if (jPanel_IndicIDT == null)
		{
			jLabel_IndicIDT = new JLabel();
			jLabel_IndicIDT.setBounds(new Rectangle(12, 10, 471, 18));
			jLabel_IndicIDT.setText("Indicadores de I&DT");
			jLabel_IndicIDT.setFont(fmeFrame.letra_bold);
			jPanel_IndicIDT = new JPanel();
			jPanel_IndicIDT.setLayout(null);
			jPanel_IndicIDT.setBounds(new Rectangle(15, 385, 640, 109));
			jPanel_IndicIDT.setBorder(BorderFactory.createEtchedBorder());
			jPanel_IndicIDT.add(jLabel_IndicIDT, null);
			jPanel_IndicIDT.add(getJScrollPane_IndicIDT(), null);
		}
		return jPanel_IndicIDT;
	}

	public JScrollPane getJScrollPane_IndicIDT()
	{
		if (jScrollPane_IndicIDT == null)
		{
			jScrollPane_IndicIDT = new JScrollPane();
			jScrollPane_IndicIDT.setName("IndicIDT_ScrollPane");
			// The pane is 59 pixels high with no vertical scroll bar, so after the 36-pixel header
			// set in getJTable_IndicIDT, about one 18-pixel row stays visible.
			jScrollPane_IndicIDT.setBounds(new Rectangle(15, 36, 610, 59));
			jScrollPane_IndicIDT.setViewportView(getJTable_IndicIDT());
			jScrollPane_IndicIDT.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_IndicIDT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_IndicIDT.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_IndicIDT;
	}

	public JTable getJTable_IndicIDT()
	{
		if (jTable_IndicIDT == null)
		{
			// Same ordering rule as the general table: jScrollPane_IndicIDT must already exist.
			jTable_IndicIDT = new JTable_Tip(40, jScrollPane_IndicIDT.getWidth());
			jTable_IndicIDT.setFont(fmeFrame.letra);
			jTable_IndicIDT.setName("IndicIDT_Tabela");
			jTable_IndicIDT.setRowHeight(18);
			jTable_IndicIDT.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_IndicIDT.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable_IndicIDT.getTableHeader().setFont(fmeFrame.letra);
			// The header width is taken from the pane (610), so the header spans the viewport.
			jTable_IndicIDT.getTableHeader().setPreferredSize(new Dimension(jScrollPane_IndicIDT.getWidth(), 36));	// cabeçalho de duas linhas
		}
		return jTable_IndicIDT;
	}

	private JPanel getJPanel_Fundam()
	{
		if (jPanel_Fundam == null)
		{
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(12, 10, 609, 18));
			jLabel_Fundam.setText("Fundamentação dos Indicadores");
			jLabel_Fundam.setFont(fmeFrame.letra_bold);
			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setBounds(new Rectangle(15, 504, 640, 255));
			jPanel_Fundam.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Fundam.setName("indic_texto");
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
			// The text area sits in a 606 by 200 pane at y 36, which leaves 255-236=19 pixels
			// below it in the panel.
			jScrollPane_Fundam.setBounds(new Rectangle(15, 36, 606, 200));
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
			// Wraps at word boundaries, so long text grows downwards and the pane's vertical
			// scroll bar appears as needed instead of the text scrolling sideways.
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam;
	}

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// dx_expand is how much wider the table is than its scroll pane; adding it to the
		// 640-pixel panel width lets the printout cover the whole table. For example, a 700-pixel
		// table in a 610-pixel pane gives 90, so w=730 and the scaled width is 766.
		print_handler.dx_expand = jTable_IndicGerais.getWidth() - jScrollPane_IndicGerais.getWidth();
		int w = jPanel_IndicGerais.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;

		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Delegates to the handler built by the latest print_page.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// Clears the three data sets behind this page; the components themselves are not touched
		// here.
		CBData.IndicGerais.Clear();
		CBData.IndicIDT.Clear();
		CBData.IndicTxt.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		// Collects the three validation groups under this page's caption, in order: the two
		// tables, then the text.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.IndicGerais.validar(null));
		grp.add_grp(CBData.IndicIDT.validar(null));
		grp.add_grp(CBData.IndicTxt.validar(null));
		return grp;
	}
}
