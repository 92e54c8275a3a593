/*
 * Shows a jobs table for one company, either the promoter or a co-promoter tab, with five buttons
 * that copy, swap, append, insert and delete rows. Every button, clear_page and validar_pg act on
 * cbd_ptrabalho, which this class never assigns; until it is set from outside, the buttons and
 * clear_page do nothing and validation returns only the captioned group. tirar_titulo hides the
 * title and lifts the panel for use in a tab, and print_page builds the CHPrint that print then
 * uses.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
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
import javax.swing.ListSelectionModel;

public class Frame_PTrabalho extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Replaced by each print_page call; print depends on it having been set.
	 */
	CHPrint print_handler;

	String tag = "";

	// dados desta página (promotor, ou o co-promotor do separador)
	CBTabela_PTrabalho cbd_ptrabalho = null;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;
	private JPanel jPanel_PTrabalho = null;
	private JLabel jLabel_PTrabalho = null;
	private JButton jButton_PTrabalhoAdd = null;
	private JButton jButton_PTrabalhoIns = null;
	private JButton jButton_PTrabalhoDel = null;
	private JButton jButton_PTrabalhoCopy = null;
	private JButton jButton_PTrabalhoUp = null;
	private JScrollPane jScrollPane_PTrabalho = null;
	private JTable_Tip jTable_PTrabalho = null;

	public Frame_PTrabalho()
	{
		super();
		initialize();
	}

	public Dimension getSize()
	{
		// Fixed 660 by 400 size; initialize also uses it as the frame size, and the panel ends at
		// 50+340=390.
		return new Dimension(660, 400);
	}

	/**
	 * Params: n_anos
	 */
	int n_anos = 4;
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
		// n_anos keeps its default of 4 when the key is absent. A non-numeric value throws
		// NumberFormatException, which CPaginas catches, logging the page as not created and
		// leaving it out.
		if (params.get("n_anos") != null)
			n_anos = Integer.parseInt((String) params.get("n_anos"));
	}

	/**
	 * Moves a component up by i_dif pixels while keeping its x, width and height; a negative value
	 * moves it down.
	 */
	void up_component(Component c, int i_dif)
	{
		Rectangle r = c.getBounds();
		r.y -= i_dif;
		c.setBounds(r);
	}

	/**
	 * Sem o título (separadores dos co-promotores).
	 */
	public void tirar_titulo()
	{
		// Used for co-promoter tabs: it hides the title and logo and raises the panel by 40
		// pixels, from y 50 to 10. Each further call raises the panel another 40 pixels.
		jLabel_P01.setVisible(false);
		jLabel_QREN.setVisible(false);
		up_component(jPanel_PTrabalho, 40);
	}

	private void initialize()
	{
		// Sizes the frame from getSize, so changing that value resizes both.
		setSize(getSize());
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(0);
		setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jLabel_P01.setText("   CARACTERIZAÇÃO DO PROMOTOR");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(getJPanel_PTrabalho(), null);
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
		}
		return jContentPane;
	}

	public JPanel getJPanel_PTrabalho()
	{
		if (jPanel_PTrabalho == null)
		{
			// Buttons sit 40 pixels apart from x 436 to 596 and are each 30 wide, so the last ends
			// at 626 inside the 640-pixel panel; the label ends at 12+414=426, just before the
			// first button.
			jButton_PTrabalhoCopy = new JButton(fmeFrame.copiarLinha);
			jButton_PTrabalhoCopy.setBorder(BorderFactory.createEtchedBorder());
			jButton_PTrabalhoCopy.addMouseListener(new Frame_PTrabalho_jButton_PTrabalhoCopy_mouseAdapter(this));
			jButton_PTrabalhoCopy.setToolTipText("Copiar Linha");
			jButton_PTrabalhoCopy.setBounds(new Rectangle(436, 11, 30, 22));
			jButton_PTrabalhoUp = new JButton(fmeFrame.subirLinha);
			jButton_PTrabalhoUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_PTrabalhoUp.addMouseListener(new Frame_PTrabalho_jButton_PTrabalhoUp_mouseAdapter(this));
			jButton_PTrabalhoUp.setToolTipText("Trocar Linhas");
			jButton_PTrabalhoUp.setBounds(new Rectangle(476, 11, 30, 22));
			jButton_PTrabalhoAdd = new JButton(fmeFrame.novaLinha);
			jButton_PTrabalhoAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_PTrabalhoAdd.addMouseListener(new Frame_PTrabalho_jButton_PTrabalhoAdd_mouseAdapter(this));
			jButton_PTrabalhoAdd.setToolTipText("Nova Linha");
			jButton_PTrabalhoAdd.setBounds(new Rectangle(516, 11, 30, 22));
			jButton_PTrabalhoIns = new JButton(fmeFrame.inserirLinha);
			jButton_PTrabalhoIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_PTrabalhoIns.addMouseListener(new Frame_PTrabalho_jButton_PTrabalhoIns_mouseAdapter(this));
			jButton_PTrabalhoIns.setToolTipText("Inserir Linha");
			jButton_PTrabalhoIns.setBounds(new Rectangle(556, 11, 30, 22));
			jButton_PTrabalhoDel = new JButton(fmeFrame.apagarLinha);
			jButton_PTrabalhoDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_PTrabalhoDel.addMouseListener(new Frame_PTrabalho_jButton_PTrabalhoDel_mouseAdapter(this));
			jButton_PTrabalhoDel.setToolTipText("Apagar Linha");
			jButton_PTrabalhoDel.setBounds(new Rectangle(596, 11, 30, 22));
			jLabel_PTrabalho = new JLabel();
			jLabel_PTrabalho.setBounds(new Rectangle(12, 13, 414, 18));
			jLabel_PTrabalho.setText("Postos de Trabalho do Promotor");
			jLabel_PTrabalho.setFont(fmeFrame.letra_bold);
			jPanel_PTrabalho = new JPanel();
			jPanel_PTrabalho.setLayout(null);
			jPanel_PTrabalho.setBounds(new Rectangle(15, 50, 640, 340));
			jPanel_PTrabalho.setBorder(BorderFactory.createEtchedBorder());
			jPanel_PTrabalho.add(jLabel_PTrabalho, null);
			jPanel_PTrabalho.add(jButton_PTrabalhoCopy, null);
			jPanel_PTrabalho.add(jButton_PTrabalhoUp, null);
			jPanel_PTrabalho.add(jButton_PTrabalhoAdd, null);
			jPanel_PTrabalho.add(jButton_PTrabalhoIns, null);
			jPanel_PTrabalho.add(jButton_PTrabalhoDel, null);
			jPanel_PTrabalho.add(getJScrollPane_PTrabalho(), null);
		}
		return jPanel_PTrabalho;
	}

	public JScrollPane getJScrollPane_PTrabalho()
	{
		if (jScrollPane_PTrabalho == null)
		{
			jScrollPane_PTrabalho = new JScrollPane();
			// Bounds are set before the table is created because getJTable_PTrabalho reads this
			// pane's width (620). No scroll bar policy is set, so Swing's default shows scroll
			// bars as needed.
			jScrollPane_PTrabalho.setBounds(new Rectangle(10, 40, 620, 290));
			jScrollPane_PTrabalho.setViewportView(getJTable_PTrabalho());
			jScrollPane_PTrabalho.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_PTrabalho;
	}

	public JTable getJTable_PTrabalho()
	{
		if (jTable_PTrabalho == null)
		{
			// Must first be reached through getJScrollPane_PTrabalho; otherwise
			// jScrollPane_PTrabalho is null here.
			jTable_PTrabalho = new JTable_Tip(40, jScrollPane_PTrabalho.getWidth());
			jTable_PTrabalho.setFont(fmeFrame.letra);
			jTable_PTrabalho.setRowHeight(18);
			jTable_PTrabalho.setName("PTrabalho_Tabela");
			// Auto-resize off keeps the column widths, so a table wider than 620 pixels scrolls
			// sideways in the pane, and print_page measures that extra width.
			jTable_PTrabalho.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_PTrabalho.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_PTrabalho;
	}

	// os botões actuam no quadro desta página (promotor ou co-promotor)
	void jButton_PTrabalhoCopy_mouseClicked(MouseEvent e) {
		// Acts only once cbd_ptrabalho is assigned; the same null check guards each button handler
		// below.
		if (cbd_ptrabalho != null) cbd_ptrabalho.on_copy_row();
	}
	void jButton_PTrabalhoUp_mouseClicked(MouseEvent e) {
		if (cbd_ptrabalho != null) cbd_ptrabalho.on_up_row();
	}
	void jButton_PTrabalhoAdd_mouseClicked(MouseEvent e) {
		if (cbd_ptrabalho != null) cbd_ptrabalho.on_add_row();
	}
	void jButton_PTrabalhoIns_mouseClicked(MouseEvent e) {
		if (cbd_ptrabalho != null) cbd_ptrabalho.on_ins_row();
	}
	void jButton_PTrabalhoDel_mouseClicked(MouseEvent e) {
		if (cbd_ptrabalho != null) cbd_ptrabalho.on_del_row();
	}

	//////////////////////////////////////////////////////////////////////////

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Extra table width beyond the pane: for example, an 800-pixel table in a 620-pixel pane
		// gives 180, so w = 640+180 = 820, scaled to 1.05 × 820 = 861.
		print_handler.dx_expand = jTable_PTrabalho.getWidth() - jScrollPane_PTrabalho.getWidth();
		int w = jPanel_PTrabalho.getWidth() + print_handler.dx_expand;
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
		// Delegates to the handler from the most recent print_page.
		return print_handler.print(g, pf, pageIndex);
	}
	public void clear_page()
	{
		// Clears only this page's table; nothing happens before one is assigned.
		if (cbd_ptrabalho != null) cbd_ptrabalho.Clear();
	}
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// Without an assigned table, the group has only its caption; with one, that table's
		// validation group is added.
		if (cbd_ptrabalho != null) grp.add_grp(cbd_ptrabalho.validar(null, ""));
		return grp;
	}
}
