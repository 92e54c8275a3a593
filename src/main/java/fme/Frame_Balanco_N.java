/*
 * Shows one tab per co-promoter, each holding a Frame_Balanco for that co-promoter's balance
 * sheets; the tabs are added through nova_pagina. Printing, clearing and validating act on every
 * co-promoter when fmeFrame.contexto is not "toolbar", and only on the selected tab otherwise. Tab
 * i is matched to row i of ListaCoop and entry i of Lista_Balanco, so tabs must be inserted in
 * that order. Selecting a tab passes its index to ListaCoop.on_row.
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
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;



public class Frame_Balanco_N extends JInternalFrame  implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	private JPanel jContentPane = null;
	String tag = "";
	/**
	 * This fixed 660x1202 size also sets the frame size and the tab pane bounds.
	 */
	public Dimension getSize() { return new Dimension(660, 1202);}
	/**
	 * Only the tag is kept; params is not read.
	 */
	public void set_params(String _tag, HashMap params) { tag = _tag;}
	public JTabbedPane jTabbedPane = null;
	private JPanel jPanel_1 = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;
	public Frame_Balanco_N() {
		super();
		initialize();
	}

	private void initialize() {
        this.setSize(getSize());
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jLabel_P01.setText("   CO-PROMOTORES (Balanços Históricos e Previsionais)");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder());
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
		}
		return jContentPane;
	}

	public void print_page() {
		if (!fmeFrame.contexto.equals("toolbar")) {
			for (int i = 0; i < CBData.ListaCoop.dados.size(); i++) {
				Component p = getJTabbedPane().getComponentAt(i);
				// The inner frame is found by hit-testing point (100,100) of the tab's panel,
				// which lands on the Frame_Balanco because nova_pagina places it at 0,0 with size
				// 680x1400. The tag is copied before printing.
				p = p.getComponentAt(100,100);
				Frame_Balanco frame = (Frame_Balanco)p;
				frame.tag = tag;
				frame.print_page();
			}
			return;
		}
		int i = getJTabbedPane().getSelectedIndex();
		Component p = getJTabbedPane().getComponentAt(i);
		p = p.getComponentAt(100,100);
		Frame_Balanco frame = (Frame_Balanco)p;
		frame.tag = tag;
		frame.print_page();
		
	}
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}
	public void clear_page() {
		// The loop runs once per ListaCoop row, so Lista_Balanco needs at least as many entries.
		if (!fmeFrame.contexto.equals("toolbar")) {
			for (int i = 0; i < CBData.ListaCoop.dados.size(); i++) {
				((CBTabela_Balanco)CBData.ListaCoop.Lista_Balanco.elementAt(i)).Clear();
			}
			return;
		}
		int i = getJTabbedPane().getSelectedIndex();
		((CBTabela_Balanco)CBData.ListaCoop.Lista_Balanco.elementAt(i)).Clear();
	}
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		if (!fmeFrame.contexto.equals("toolbar")) {
			for (int i = 0; i < CBData.ListaCoop.dados.size(); i++) {
				// Co-promoters are numbered from 1, so index 0 yields " - co-promotor n.º 1" and
				// each message names its entity.
				String cp = " - co-promotor n.º " + (i+1);
				grp.add_grp(((CBTabela_Balanco)CBData.ListaCoop.Lista_Balanco.elementAt(i)).validar(null, cp));
			}
			return grp;
		}
		int i = getJTabbedPane().getSelectedIndex();
		String cp = " - co-promotor n.º " + (i+1);
		grp.add_grp(((CBTabela_Balanco)CBData.ListaCoop.Lista_Balanco.elementAt(i)).validar(null, cp));
		return grp;
	}
	public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// The pane starts at y=50, below the 40 px title row, and is 670 wide and 1152 high.
			jTabbedPane.setBounds(new Rectangle(0, 50, getSize().width + 10, getSize().height - 50));
			jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
			jTabbedPane.setFont(fmeFrame.letra);
			jTabbedPane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
			jTabbedPane.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent evt) {
					JTabbedPane pane = (JTabbedPane)evt.getSource();
					int sel = pane.getSelectedIndex();
					// Any exception from on_row is discarded, so a failure there never interrupts
					// the tab change.
					try {
						CBData.ListaCoop.on_row(sel);
					} catch(Exception e) {
					}
				}
			});
		}
		return jTabbedPane;
	}
	/**
	 * Builds a Frame_Balanco without a title bar (north pane removed and tirar_titulo called),
	 * wraps it in an absolutely laid-out panel and inserts it as tab indice. It uses the field
	 * directly, which the constructor has already set through initialize, getJContentPane and
	 * getJTabbedPane.
	 */
	public Frame_Balanco nova_pagina(String titulo, int indice) {
		Frame_Balanco pg = new Frame_Balanco();
		Dimension d = pg.getSize();
		pg.setPreferredSize(d);
		pg.setBounds(new Rectangle(0, 0, 680, 1400));
		((BasicInternalFrameUI) pg.getUI()).setNorthPane(null);
		pg.setVisible(true);
		pg.tirar_titulo();
		JPanel jp = new JPanel();
		jp.setLayout(null);
		jp.setBounds(new Rectangle(0, 0, 680, 1400));
		jp.add(pg,null);
		jp.setBorder(BorderFactory.createEmptyBorder());
		
		jTabbedPane.insertTab(titulo, null, jp, null, indice);
		jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		return pg;

	}
	
}
