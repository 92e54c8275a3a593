/*
 * Shows the balance-sheet page as an internal frame with two tables side by side in a bordered
 * panel. The narrow left table never scrolls horizontally; the wider right one does, and
 * checkSelection keeps their selected rows equal. Widgets are built lazily: initialize reaches
 * getJContentPane, which builds the title, the logo and getJPanel_Balanco, which then builds each
 * scroll pane before the table inside it. Each table getter reads its scroll pane's width, so that
 * pane must already exist and be sized. Printing, clearing and validation act on the shared
 * CBData.Balanco data, and printing goes through a CHPrint handler made anew by each print_page
 * call.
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
import javax.swing.event.ListSelectionEvent;

public class Frame_Balanco extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	/**
	 * Assigned by print_page and read by print, so print only works after at least one print_page
	 * call.
	 */
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;
	private JPanel jPanel_Balanco = null;
	private JLabel jLabel_Balanco = null;
	private JScrollPane jScrollPane_Balanco = null;
	private JTable_Tip jTable_Balanco = null;
	private JScrollPane jScrollPane_Balanco_Fixed = null;
	private JTable_Tip jTable_Balanco_Fixed = null;
	String tag = "";

	public Frame_Balanco() {
		super();
		initialize();
	}

	/**
	 * Reports a fixed 660x1170 rather than the 670x1300 set in initialize; the height is the
	 * panel's bottom edge, 50 + 1110 = 1160, plus 10.
	 */
	public Dimension getSize() {
		return new Dimension(660, 1170);
	}

	/**
	 * Params: n_anos
	 */
	int n_anos = 4;
	/**
	 * Keeps the previous n_anos, 4 by default, when the key is absent. A present value must be a
	 * String holding a decimal integer, or the cast or Integer.parseInt throws.
	 */
	public void set_params(String _tag, HashMap params) {
		tag = _tag;
		if (params.get("n_anos") != null)
			n_anos = Integer.parseInt((String) params.get("n_anos"));
	}

	/**
	 * Moves the component up by amount pixels and leaves x, width and height as they are; a
	 * negative amount moves it down.
	 */
	void up_component(Component component, int amount) {
		Rectangle r = component.getBounds();
		r.y = r.y - amount;
		component.setBounds(r);
	}

	/**
	 * Hides the title and logo and moves the panel up 40 pixels, from y 50 to 10, where the hidden
	 * title sat. A second call moves it again, to -30.
	 */
	public void tirar_titulo() {
		jLabel_P01.setVisible(false);
		jLabel_QREN.setVisible(false);
		up_component(jPanel_Balanco, 40);
	}

	private void initialize() {
		this.setSize(670, 1300);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With no layout manager, every child keeps exactly the bounds given in its getter.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setText("   CARACTERIZA\u00c7\u00c3O DO PROMOTOR");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Balanco(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Balanco() {
		if (jPanel_Balanco == null) {
			jLabel_Balanco = new JLabel();
			jLabel_Balanco.setBounds(new Rectangle(12, 10, 541, 18));
			jLabel_Balanco.setText("<html>Balan\u00e7os Hist\u00f3ricos e Previsionais</html>");
			jLabel_Balanco.setFont(fmeFrame.letra_bold);
			jPanel_Balanco = new JPanel();
			jPanel_Balanco.setLayout(null);
			jPanel_Balanco.setBounds(new Rectangle(15, 50, 640, 1110));
			jPanel_Balanco.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Balanco.add(jLabel_Balanco, null);
			jPanel_Balanco.add(getJScrollPane_Balanco_Fixed(), null);
			jPanel_Balanco.add(getJScrollPane_Balanco(), null);
		}
		return jPanel_Balanco;
	}

	public JScrollPane getJScrollPane_Balanco_Fixed() {
		if (jScrollPane_Balanco_Fixed == null) {
			jScrollPane_Balanco_Fixed = new JScrollPane();
			// The bounds are set before setViewportView, so getJTable_Balanco_Fixed, which runs
			// inside that call, reads a width of 256 and not 0.
			jScrollPane_Balanco_Fixed.setBounds(new Rectangle(16, 36, 256, 1058));
			jScrollPane_Balanco_Fixed.setViewportView(getJTable_Balanco_Fixed());
			jScrollPane_Balanco_Fixed.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Balanco_Fixed.setName("BalancoF_ScrollPane");
			jScrollPane_Balanco_Fixed.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Balanco_Fixed;
	}

	public JScrollPane getJScrollPane_Balanco() {
		if (jScrollPane_Balanco == null) {
			jScrollPane_Balanco = new JScrollPane();
			jScrollPane_Balanco.setBounds(new Rectangle(270, 36, 350, 1058));
			jScrollPane_Balanco.setViewportView(getJTable_Balanco());
			jScrollPane_Balanco.setName("Balanco_ScrollPane");
			jScrollPane_Balanco.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Balanco;
	}

	public JTable getJTable_Balanco_Fixed() {
		if (jTable_Balanco_Fixed == null) {
			// This reads jScrollPane_Balanco_Fixed, so it only works when reached from
			// getJScrollPane_Balanco_Fixed after that pane is created. The override passes every
			// selection change on to checkSelection, marked as coming from the fixed table.
			jTable_Balanco_Fixed = new JTable_Tip(25, jScrollPane_Balanco_Fixed.getWidth()) {
				private static final long serialVersionUID = 1L;
				public void valueChanged(ListSelectionEvent e) {
					super.valueChanged(e);
					checkSelection(true);
				}
			};
			jTable_Balanco_Fixed.setName("BalancoF_Tabela");
			jTable_Balanco_Fixed.setRowHeight(18);
			jTable_Balanco_Fixed.setFont(fmeFrame.letra);
			jTable_Balanco_Fixed.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Balanco_Fixed.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Balanco_Fixed;
	}

	public JTable getJTable_Balanco() {
		if (jTable_Balanco == null) {
			jTable_Balanco = new JTable_Tip(25, jScrollPane_Balanco.getWidth()) {
				private static final long serialVersionUID = 1L;
				public void valueChanged(ListSelectionEvent e) {
					super.valueChanged(e);
					checkSelection(false);
				}
			};
			jTable_Balanco.setName("Balanco_Tabela");
			jTable_Balanco.setRowHeight(18);
			jTable_Balanco.setFont(fmeFrame.letra);
			jTable_Balanco.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Balanco.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Balanco;
	}

	// a linha seleccionada numa tabela é seleccionada na outra
	private void checkSelection(boolean isFixedTable) {
		// The fixed table is built before the other one, so this guard covers events that fire
		// while only one of the tables exists.
		if (jTable_Balanco_Fixed == null || jTable_Balanco == null) return;
		int fixedSelectedIndex = jTable_Balanco_Fixed.getSelectedRow();
		int selectedIndex = jTable_Balanco.getSelectedRow();
		// Equal rows end the exchange. Selecting a row on the other table fires that table's
		// valueChanged, which comes back here, finds both rows equal and does nothing. For
		// example, clicking row 3 on the left while nothing is selected on the right gives 3 and
		// -1, so row 3 is selected on the right. A cleared selection (-1) is not copied, nor is a
		// row past the other table's row count.
		if (fixedSelectedIndex != selectedIndex) {
			if (isFixedTable && fixedSelectedIndex >= 0 && fixedSelectedIndex < jTable_Balanco.getRowCount())
				jTable_Balanco.setRowSelectionInterval(fixedSelectedIndex, fixedSelectedIndex);
			else if (!isFixedTable && selectedIndex >= 0 && selectedIndex < jTable_Balanco_Fixed.getRowCount())
				jTable_Balanco_Fixed.setRowSelectionInterval(selectedIndex, selectedIndex);
		}
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// dx_expand is the width of the table beyond its scroll pane. A 500-pixel table in the
		// 350-pixel pane gives 150, so w = 640 + 150 = 790 and the page is scaled to (int)(1.05 *
		// 790) = 829.
		print_handler.dx_expand = jTable_Balanco.getWidth() - jScrollPane_Balanco.getWidth();
		int w = jPanel_Balanco.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// This uses the handler from the most recent print_page call.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() { CBData.Balanco.Clear(); }

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// The group is titled with this page's caption and holds the results of validating
		// CBData.Balanco.
		grp.add_grp(CBData.Balanco.validar(null, ""));
		return grp;
	}
}
