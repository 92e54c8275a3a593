/*
 * Builds an internal page holding a fixed-position table of market rows and five row-edit buttons.
 * Each button goes through a small mouse adapter to a handler that acts on cbd_mercados only when
 * that field is set. The constructor creates the components lazily through a chain of getters:
 * content pane, then panel, then scroll pane, then table. Each piece is sized from the page width
 * w. A co-promoter tab can drop the title and shift the panel up. Printing goes through CHPrint,
 * while clearing and validation go through cbd_mercados, with the caption text looked up by the
 * page tag.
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

public class Frame_Mercados extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	/**
	 * Key under which the page caption is looked up for printing and validation; it stays empty
	 * until set_params runs.
	 */
	String tag = "";
	int w = 1850;					// largura da página (CBTabela_Mercados encolhe-a se n_anos<=4)

	// dados desta página (promotor, ou o co-promotor do separador)
	CBTabela_Mercados cbd_mercados = null;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;
	private JPanel jPanel_Mercados = null;
	private JLabel jLabel_Mercados = null;
	private JButton jButton_MercadosAdd = null;
	private JButton jButton_MercadosIns = null;
	private JButton jButton_MercadosDel = null;
	private JButton jButton_MercadosCopy = null;
	private JButton jButton_MercadosUp = null;
	private JScrollPane jScrollPane_Mercados = null;
	private JTable_Tip jTable_Mercados = null;

	public Frame_Mercados()
	{
		super();
		initialize();
	}

	public Dimension getSize()
	{
		// Height is fixed at 395. Width follows the current w, which initialize reads only once,
		// at construction time (1850 by default).
		return new Dimension(w, 395);
	}

	/**
	 * Params: n_anos
	 */
	int n_anos = 4;
	public void set_params(String _tag, HashMap params)
	{
		// n_anos keeps its default of 4 when the key is absent. A present value must be a String
		// holding an integer, or the cast or Integer.parseInt throws.
		tag = _tag;
		if (params.get("n_anos") != null)
			n_anos = Integer.parseInt((String) params.get("n_anos"));
	}

	void up_component(Component c, int i_dif)
	{
		// Moves a component up by i_dif pixels within its parent's null layout, keeping x, width
		// and height; a negative i_dif moves it down.
		Rectangle r = c.getBounds();
		r.y -= i_dif;
		c.setBounds(r);
	}

	/**
	 * Sem o título (separadores dos co-promotores).
	 */
	public void tirar_titulo()
	{
		jLabel_P01.setVisible(false);
		jLabel_QREN.setVisible(false);
		// Needs the panel that the constructor's getter chain built. The 40-pixel shift moves the
		// panel from y=50 to y=10, the row the title label used; a second call would shift it
		// again, to y=-30.
		up_component(jPanel_Mercados, 40);
	}

	private void initialize()
	{
		// w is already 1850 here because field initializers run before the constructor body, so
		// the frame is sized 1850x395. With a null layout, every child relies on its explicit
		// bounds.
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
			// The logo sits just right of the 555-wide title (15+555=570, logo at 578), inside the
			// 40-pixel band above the panel at y=50.
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jLabel_P01.setText("   CARACTERIZAÇÃO DO PROMOTOR");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(getJPanel_Mercados(), null);
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
		}
		return jContentPane;
	}

	public JPanel getJPanel_Mercados()
	{
		if (jPanel_Mercados == null)
		{
			// The buttons are spaced 40 pixels apart, from x=436 to x=596, to the right of the
			// 414-wide label that ends at x=426. Each adapter passes the click back to the
			// matching handler below.
			jButton_MercadosCopy = new JButton(fmeFrame.copiarLinha);
			jButton_MercadosCopy.setBorder(BorderFactory.createEtchedBorder());
			jButton_MercadosCopy.addMouseListener(new Frame_Mercados_jButton_MercadosCopy_mouseAdapter(this));
			jButton_MercadosCopy.setToolTipText("Copiar Linha");
			jButton_MercadosCopy.setBounds(new Rectangle(436, 11, 30, 22));
			jButton_MercadosUp = new JButton(fmeFrame.subirLinha);
			jButton_MercadosUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_MercadosUp.addMouseListener(new Frame_Mercados_jButton_MercadosUp_mouseAdapter(this));
			jButton_MercadosUp.setToolTipText("Trocar Linhas");
			jButton_MercadosUp.setBounds(new Rectangle(476, 11, 30, 22));
			jButton_MercadosAdd = new JButton(fmeFrame.novaLinha);
			jButton_MercadosAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_MercadosAdd.addMouseListener(new Frame_Mercados_jButton_MercadosAdd_mouseAdapter(this));
			jButton_MercadosAdd.setToolTipText("Nova Linha");
			jButton_MercadosAdd.setBounds(new Rectangle(516, 11, 30, 22));
			jButton_MercadosIns = new JButton(fmeFrame.inserirLinha);
			jButton_MercadosIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_MercadosIns.addMouseListener(new Frame_Mercados_jButton_MercadosIns_mouseAdapter(this));
			jButton_MercadosIns.setToolTipText("Inserir Linha");
			jButton_MercadosIns.setBounds(new Rectangle(556, 11, 30, 22));
			jButton_MercadosDel = new JButton(fmeFrame.apagarLinha);
			jButton_MercadosDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_MercadosDel.addMouseListener(new Frame_Mercados_jButton_MercadosDel_mouseAdapter(this));
			jButton_MercadosDel.setToolTipText("Apagar Linha");
			jButton_MercadosDel.setBounds(new Rectangle(596, 11, 30, 22));
			jLabel_Mercados = new JLabel();
			jLabel_Mercados.setBounds(new Rectangle(12, 13, 414, 18));
			jLabel_Mercados.setText("Actividade Económica por Mercado");
			jLabel_Mercados.setFont(fmeFrame.letra_bold);
			jPanel_Mercados = new JPanel();
			jPanel_Mercados.setLayout(null);
			// Widths derive from w: the panel is w-30 (1820 at the default) and, inside it at
			// x=10, the scroll pane is w-50 (1800), leaving a 10-pixel margin on the right.
			jPanel_Mercados.setBounds(new Rectangle(15, 50, w - 30, 335));
			jPanel_Mercados.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Mercados.add(jLabel_Mercados, null);
			jPanel_Mercados.add(jButton_MercadosCopy, null);
			jPanel_Mercados.add(jButton_MercadosUp, null);
			jPanel_Mercados.add(jButton_MercadosAdd, null);
			jPanel_Mercados.add(jButton_MercadosIns, null);
			jPanel_Mercados.add(jButton_MercadosDel, null);
			jPanel_Mercados.add(getJScrollPane_Mercados(), null);
		}
		return jPanel_Mercados;
	}

	public JScrollPane getJScrollPane_Mercados()
	{
		if (jScrollPane_Mercados == null)
		{
			jScrollPane_Mercados = new JScrollPane();
			// The bounds are set before the table is created because getJTable_Mercados reads this
			// scroll pane's width; in the other order the table would see a width of 0.
			jScrollPane_Mercados.setBounds(new Rectangle(10, 40, w - 50, 285));
			jScrollPane_Mercados.setViewportView(getJTable_Mercados());
			jScrollPane_Mercados.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Mercados;
	}

	public JTable getJTable_Mercados()
	{
		if (jTable_Mercados == null)
		{
			// Precondition: the scroll pane must already exist, since its width (1800 by default)
			// is passed in; calling this getter first would throw NullPointerException.
			jTable_Mercados = new JTable_Tip(40, jScrollPane_Mercados.getWidth());
			jTable_Mercados.setFont(fmeFrame.letra);
			jTable_Mercados.setRowHeight(18);
			jTable_Mercados.setName("Mercados_Tabela");
			// With auto-resize off, the table keeps its own column widths and may grow wider than
			// the viewport, which print_page measures.
			jTable_Mercados.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Mercados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Mercados;
	}

	// os botões actuam no quadro desta página (promotor ou co-promotor)
	void jButton_MercadosCopy_mouseClicked(MouseEvent e) {
		// Each handler does nothing while cbd_mercados is null, so the buttons only act once a
		// table object has been assigned to this page.
		if (cbd_mercados != null) cbd_mercados.on_copy_row();
	}
	void jButton_MercadosUp_mouseClicked(MouseEvent e) {
		if (cbd_mercados != null) cbd_mercados.on_up_row();
	}
	void jButton_MercadosAdd_mouseClicked(MouseEvent e) {
		if (cbd_mercados != null) cbd_mercados.on_add_row();
	}
	void jButton_MercadosIns_mouseClicked(MouseEvent e) {
		if (cbd_mercados != null) cbd_mercados.on_ins_row();
	}
	void jButton_MercadosDel_mouseClicked(MouseEvent e) {
		if (cbd_mercados != null) cbd_mercados.on_del_row();
	}

	//////////////////////////////////////////////////////////////////////////

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		// A fresh CHPrint is created on every call and kept in print_handler, which print later
		// delegates to.
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.setOrientation(PageFormat.LANDSCAPE);
		// dx_expand is how far the table extends past the visible scroll area; for example, a
		// table 2000 wide in the 1800-wide scroll pane gives 200.
		print_handler.dx_expand = jTable_Mercados.getWidth() - jScrollPane_Mercados.getWidth();
		// This local w shadows the field. With the 1820 panel it is 1820+200=2020, and the page is
		// scaled to 105% of that, 2121.
		int w = jPanel_Mercados.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer always takes the promoter's name from the shared CBData, even when this page
		// shows a co-promoter's data.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Relies on print_page having run first to create print_handler; before that,
		// print_handler is null.
		return print_handler.print(g, pf, pageIndex);
	}
	public void clear_page()
	{
		if (cbd_mercados != null) cbd_mercados.Clear();
	}
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// With no cbd_mercados, the group is returned empty but still titled with the page
		// caption.
		if (cbd_mercados != null) grp.add_grp(cbd_mercados.validar(null, ""));
		return grp;
	}
}
