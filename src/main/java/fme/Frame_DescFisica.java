/*
 * Builds a fixed-layout internal frame page for the physical description of a tourist development.
 * It has a title with a logo, a panel of three combo boxes (group, development, building regime),
 * and two tables for areas and capacity. Each component is created lazily by its getter the first
 * time it is asked for, and initialize pulls in the whole tree through getJContentPane. The page
 * holds no data of its own: clearing and validation go to CBData.Emp, CBData.Areas and
 * CBData.Capacidade, and printing goes through a CHPrint built on each print_page call.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class Frame_DescFisica extends JInternalFrame implements Pagina_Base
{
	/**
	 * Replaced on every print_page call and read by print, so print works only after print_page
	 * has run at least once.
	 */
	CHPrint print_handler;
	private static final long serialVersionUID = 1L;

	/**
	 * Page id from fme.cfg; it is the key used to fetch this page's caption from fmeFrame.Paginas,
	 * which returns "" for an unknown id.
	 */
	String tag = "";

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	// Empreendimento
	private JPanel jPanel_Emp = null;
	private JLabel jLabel_Emp = null;
	private JLabel jLabel_GrupoEmp = null;
	/**
	 * The combos are reachable through public getters but are not filled here; this class sets
	 * only their look and bounds.
	 */
	private JComboBox jComboBox_GrupoEmp = null;
	private JLabel jLabel_Empreendimento = null;
	private JComboBox jComboBox_Empreendimento = null;
	private JLabel jLabel_Regime = null;
	private JComboBox jComboBox_Regime = null;

	// Áreas
	private JPanel jPanel_Areas = null;
	private JLabel jLabel_Areas = null;
	private JScrollPane jScrollPane_Areas = null;
	private JTable_Tip jTable_Areas = null;

	// Capacidade
	private JPanel jPanel_Capacidade = null;
	private JLabel jLabel_Capacidade = null;
	private JScrollPane jScrollPane_Capacidade = null;
	private JTable_Tip jTable_Capacidade = null;

	public Frame_DescFisica()
	{
		super();
		initialize();
	}

	/**
	 * Reports a fixed 630 by 1060 size whatever bounds initialize sets, so callers asking for the
	 * size always get this constant.
	 */
	public Dimension getSize()
	{
		return new Dimension(630,1060);
	}

	public void set_params(String _tag, HashMap params)
	{
		// Only the id is kept; the parameter map built by CParseConfig.params is accepted, but
		// this page reads no key from it.
		tag = _tag;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		setSize(670, 1100);
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(0);
		setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578,5,76,35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15,10,555,30));
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jLabel_P01.setText("   DESCRIÇÃO FÍSICA DO EMPREENDIMENTO");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			// All children use absolute bounds, and the panels stack with 10-pixel gaps: Emp runs
			// from 50 to 50+114=164, Areas starts at 174 and ends at 174+183=357, and Capacidade
			// starts at 367 and ends at 367+687=1054.
			jContentPane.add(getJPanel_Emp(), null);
			jContentPane.add(getJPanel_Areas(), null);
			jContentPane.add(getJPanel_Capacidade(), null);
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
		}
		return jContentPane;
	}

	//////////////////////////////////////////////////////////////////////////
	// Empreendimento

	private JPanel getJPanel_Emp()
	{
		if (jPanel_Emp == null)
		{
			// Labels and combos share rows 23 pixels apart (y 38, 61, 84), with labels at x 16 and
			// combos at x 170, so a fourth row would go at y 107 and the 114-pixel panel height
			// would have to grow.
			jLabel_Emp = new JLabel();
			jLabel_Emp.setBounds(new Rectangle(12,10,400,18));
			jLabel_Emp.setText("Empreendimento Turístico");
			jLabel_Emp.setFont(fmeFrame.letra_bold);
			jLabel_GrupoEmp = new JLabel();
			jLabel_GrupoEmp.setBounds(new Rectangle(16,38,150,18));
			jLabel_GrupoEmp.setText("Grupo de Empreendimento");
			jLabel_GrupoEmp.setFont(fmeFrame.letra);
			jLabel_Empreendimento = new JLabel();
			jLabel_Empreendimento.setBounds(new Rectangle(16,61,150,18));
			jLabel_Empreendimento.setText("Empreendimento");
			jLabel_Empreendimento.setFont(fmeFrame.letra);
			jLabel_Regime = new JLabel();
			jLabel_Regime.setBounds(new Rectangle(16,84,150,18));
			jLabel_Regime.setText("Regime de Construção");
			jLabel_Regime.setFont(fmeFrame.letra);
			jPanel_Emp = new JPanel();
			jPanel_Emp.setLayout(null);
			jPanel_Emp.setBounds(new Rectangle(15,50,640,114));
			jPanel_Emp.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Emp.add(jLabel_Emp, null);
			jPanel_Emp.add(jLabel_GrupoEmp, null);
			jPanel_Emp.add(getJComboBox_GrupoEmp(), null);
			jPanel_Emp.add(jLabel_Empreendimento, null);
			jPanel_Emp.add(getJComboBox_Empreendimento(), null);
			jPanel_Emp.add(jLabel_Regime, null);
			jPanel_Emp.add(getJComboBox_Regime(), null);
		}
		return jPanel_Emp;
	}

	public JComboBox getJComboBox_GrupoEmp()
	{
		if (jComboBox_GrupoEmp == null)
		{
			jComboBox_GrupoEmp = new JComboBox();
			jComboBox_GrupoEmp.setBounds(new Rectangle(170,38,340,19));
			jComboBox_GrupoEmp.setBackground(Color.white);
			jComboBox_GrupoEmp.setFont(fmeFrame.letra);
		}
		return jComboBox_GrupoEmp;
	}

	public JComboBox getJComboBox_Empreendimento()
	{
		if (jComboBox_Empreendimento == null)
		{
			jComboBox_Empreendimento = new JComboBox();
			jComboBox_Empreendimento.setBounds(new Rectangle(170,61,340,19));
			jComboBox_Empreendimento.setBackground(Color.white);
			jComboBox_Empreendimento.setFont(fmeFrame.letra);
		}
		return jComboBox_Empreendimento;
	}

	public JComboBox getJComboBox_Regime()
	{
		if (jComboBox_Regime == null)
		{
			jComboBox_Regime = new JComboBox();
			jComboBox_Regime.setBounds(new Rectangle(170,84,340,19));
			jComboBox_Regime.setBackground(Color.white);
			jComboBox_Regime.setFont(fmeFrame.letra);
		}
		return jComboBox_Regime;
	}

	//////////////////////////////////////////////////////////////////////////
	// Áreas

	private JPanel getJPanel_Areas()
	{
		if (jPanel_Areas == null)
		{
			jLabel_Areas = new JLabel();
			jLabel_Areas.setBounds(new Rectangle(12,10,400,18));
			jLabel_Areas.setText("Áreas");
			jLabel_Areas.setFont(fmeFrame.letra_bold);
			jPanel_Areas = new JPanel();
			jPanel_Areas.setLayout(null);
			jPanel_Areas.setBounds(new Rectangle(15,174,640,183));
			jPanel_Areas.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Areas.add(jLabel_Areas, null);
			jPanel_Areas.add(getJScrollPane_Areas(), null);
		}
		return jPanel_Areas;
	}

	public JScrollPane getJScrollPane_Areas()
	{
		if (jScrollPane_Areas == null)
		{
			jScrollPane_Areas = new JScrollPane();
			// Bounds are set before the table is created because getJTable_Areas reads this scroll
			// pane's width (620) while building the table.
			jScrollPane_Areas.setBounds(new Rectangle(10,35,620,138));
			jScrollPane_Areas.setViewportView(getJTable_Areas());
			jScrollPane_Areas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Areas.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Areas;
	}

	public JTable getJTable_Areas()
	{
		if (jTable_Areas == null)
		{
			// Must first be reached through getJScrollPane_Areas; if called earlier,
			// jScrollPane_Areas is still null and getWidth throws a NullPointerException.
			jTable_Areas = new JTable_Tip(40, jScrollPane_Areas.getWidth());
			jTable_Areas.setFont(fmeFrame.letra);
			jTable_Areas.setRowHeight(18);
			jTable_Areas.getTableHeader().setFont(fmeFrame.letra);
			jTable_Areas.setName("Areas_Tabela");
			jTable_Areas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Areas;
	}

	//////////////////////////////////////////////////////////////////////////
	// Capacidade

	private JPanel getJPanel_Capacidade()
	{
		if (jPanel_Capacidade == null)
		{
			jLabel_Capacidade = new JLabel();
			jLabel_Capacidade.setBounds(new Rectangle(12,10,400,18));
			jLabel_Capacidade.setText("Capacidade");
			jLabel_Capacidade.setFont(fmeFrame.letra_bold);
			jPanel_Capacidade = new JPanel();
			jPanel_Capacidade.setLayout(null);
			jPanel_Capacidade.setBounds(new Rectangle(15,367,640,687));
			jPanel_Capacidade.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Capacidade.add(jLabel_Capacidade, null);
			jPanel_Capacidade.add(getJScrollPane_Capacidade(), null);
		}
		return jPanel_Capacidade;
	}

	public JScrollPane getJScrollPane_Capacidade()
	{
		if (jScrollPane_Capacidade == null)
		{
			jScrollPane_Capacidade = new JScrollPane();
			// Same order as for the areas table: bounds come first so getJTable_Capacidade gets
			// width 620, and the pane runs from y 35 to 677, leaving 10 pixels above the 687-pixel
			// panel bottom.
			jScrollPane_Capacidade.setBounds(new Rectangle(10,35,620,642));
			jScrollPane_Capacidade.setViewportView(getJTable_Capacidade());
			jScrollPane_Capacidade.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Capacidade.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Capacidade;
	}

	public JTable getJTable_Capacidade()
	{
		if (jTable_Capacidade == null)
		{
			// Depends on jScrollPane_Capacidade already existing, as the areas table does.
			jTable_Capacidade = new JTable_Tip(40, jScrollPane_Capacidade.getWidth());
			jTable_Capacidade.setFont(fmeFrame.letra);
			jTable_Capacidade.setRowHeight(18);
			jTable_Capacidade.getTableHeader().setFont(fmeFrame.letra);
			jTable_Capacidade.setName("Capacidade_Tabela");
			jTable_Capacidade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Capacidade;
	}

	//////////////////////////////////////////////////////////////////////////

	public void print_page()
	{
		// An unknown tag gives an empty caption, which is still passed to _lib for the title and
		// the page footer.
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales so the printed width is 5% wider than the 640-pixel Emp panel: 1.05 × 640 = 672.
		print_handler.scaleToWidth((int)(1.05 * jPanel_Emp.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g,PageFormat pf,int pageIndex)
	{
		// Delegates each page index to the handler from the last print_page; before any print_page
		// call, print_handler is null.
		return print_handler.print(g, pf, pageIndex);
	}
	public void clear_page()
	{
		// Emp is cleared first so that the group update on the next line runs against the emptied
		// group.
		CBData.Emp.Clear();
		CBData.Emp.on_update("grupo_empreend");	// repõe a lista completa de empreendimentos
		CBData.Areas.Clear();
		CBData.Capacidade.Clear();
	}
	public CHValid_Grp validar_pg() 
	{
		// The group takes this page's caption, and the child groups are added in this order:
		// areas, then capacity.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.Areas.validar(null));		// inclui o empreendimento
		grp.add_grp(CBData.Capacidade.validar(null));
		return grp;
	}

}
