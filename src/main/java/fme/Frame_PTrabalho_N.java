/*
 * Hosts the "CO-PROMOTORES (Postos de Trabalho)" page as an internal frame with a title label, a
 * logo and a tabbed pane. Each tab, added through nova_pagina, wraps one Frame_PTrabalho.
 * Printing, clearing and validating act on every co-promoter when fmeFrame.contexto is not
 * "toolbar", and only on the selected tab otherwise. Tab index i is paired with entry i of
 * CBData.ListaCoop, so tabs and list entries must stay in the same order.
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

public class Frame_PTrabalho_N extends JInternalFrame implements Pagina_Base
 {
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	
	/**
	 * Page key stored by set_params; print_page copies it into each child frame, and validar_pg
	 * uses it to look up the group caption.
	 */
	String tag="";
	
	public JTabbedPane jTabbedPane = null;
	
	private JPanel jPanel_1 = null;
	
	private JLabel jLabel_P01 = null;
	
	private JLabel jLabel_QREN = null;
	
	
public Frame_PTrabalho_N()
 {			
	super();
	initialize();
 }	
/**
 * Fixed size, whatever the real bounds are; initialize and the tabbed pane bounds are both derived
 * from it.
 */
public Dimension getSize() { return new Dimension(660,445); }
public void set_params(String _tag, HashMap params) { tag = _tag; }
private void initialize()
 {			
	this.setSize(getSize());		
	this.setContentPane(getJContentPane());		
	this.setResizable(false);		
	this.setBorder(null);		
	this.getContentPane().setLayout(null);
	this.setDebugGraphicsOptions(0);
	this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
 }				
private JPanel getJContentPane()
 {		
	// Built once; with a null layout, every child needs the absolute bounds set here.
	if (jContentPane == null) {
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));

			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jLabel_P01.setText("   CO-PROMOTORES (Postos de Trabalho)");
			jLabel_P01.setFont(fmeFrame.letra_titulo);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder());
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
		}
	return jContentPane;
 }
public void print_page()
 {
	Frame_PTrabalho frame = null;
	
	// Any context other than "toolbar" prints every co-promoter's page in tab order.
	if(!fmeFrame.contexto.equals("toolbar"))
	 {					
		// The count comes from dados, so there must be a tab for each entry or getComponentAt
		// throws.
		for(int i=0;i<CBData.ListaCoop.dados.size();i++)
		 {
			Component p = getJTabbedPane().getComponentAt(i);
			// The point (100,100) falls inside the Frame_PTrabalho that nova_pagina places at 0,0
			// with size 680x1400, so this returns that child frame.
			p = p.getComponentAt(100,100);
			frame = (Frame_PTrabalho)p;	
			frame.tag = tag;	
			frame.print_page();
		 }
		return;
	 }	
	else
	 {
		int i=getJTabbedPane().getSelectedIndex();
		Component p = getJTabbedPane().getComponentAt(i);
		p = p.getComponentAt(100,100);
		frame = (Frame_PTrabalho)p;
		frame.tag = tag;	
		frame.print_page();
	 }	
 }
public int print(Graphics g, PageFormat pf, int pageIndex) { return print_handler.print(g, pf, pageIndex); }
public void clear_page()
 {
	// Clears the data tables in Lista_PTrabalho rather than the frames, matched by index to the
	// tabs.
	if(!fmeFrame.contexto.equals("toolbar"))
	 {					
		for(int i=0;i<CBData.ListaCoop.dados.size();i++)
		 {
			((CBTabela_PTrabalho)CBData.ListaCoop.Lista_PTrabalho.elementAt(i)).Clear();
		 }
		return;
	 }	
	else
	 {
		int i=getJTabbedPane().getSelectedIndex();
		((CBTabela_PTrabalho)CBData.ListaCoop.Lista_PTrabalho.elementAt(i)).Clear();		
	 }		
 }
public CHValid_Grp validar_pg()
 {
	CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));	
	int i;
	String cp;			
	if(!fmeFrame.contexto.equals("toolbar"))
	 {					
		for(i=0;i<CBData.ListaCoop.dados.size();i++)
		 {
			// Tab index 0 gives " - co-promotor n.º 1", so messages number co-promoters from one.
			cp = " - co-promotor n.º "+(i+1);
			grp.add_grp(((CBTabela_PTrabalho)CBData.ListaCoop.Lista_PTrabalho.elementAt(i)).validar(null,cp));
		 }
	 }	
	else
	 {
		i = getJTabbedPane().getSelectedIndex();
		cp = " - co-promotor n.º "+(i+1);
		grp.add_grp(((CBTabela_PTrabalho)CBData.ListaCoop.Lista_PTrabalho.elementAt(i)).validar(null,cp));
	 }	
	return(grp);
 }
public JTabbedPane getJTabbedPane()
 {		
	if (jTabbedPane == null)
	 {		
		jTabbedPane = new JTabbedPane();	
		// With the fixed 660x445 size this gives 670 wide and 395 tall, starting below the
		// 50-pixel header strip.
		jTabbedPane.setBounds(new Rectangle(0, 50, this.getSize().width+10,this.getSize().height-50));	
		jTabbedPane.setBorder(BorderFactory.createEmptyBorder());	
		jTabbedPane.setFont(fmeFrame.letra);
		jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		jTabbedPane.addChangeListener(new ChangeListener() 
		 { 
			public void stateChanged(ChangeEvent evt)	
			 {
				int sel = ((JTabbedPane)evt.getSource()).getSelectedIndex();
				// Keeps the selected row of ListaCoop in step with the tab; any exception is
				// discarded, so switching tabs never fails.
				try { CBData.ListaCoop.on_row(sel); } catch(Exception ex) { }		
			 }		
		 });
	}
	return jTabbedPane;
 }
public Frame_PTrabalho nova_pagina(String s, int n)
 {
	Frame_PTrabalho pg = new Frame_PTrabalho();
	Dimension d = pg.getSize();	
	pg.setPreferredSize(d);	
	pg.setBounds(new Rectangle(0, 0, 680,1400));	
	((BasicInternalFrameUI)pg.getUI()).setNorthPane(null);	
	pg.setVisible(true);
	pg.tirar_titulo();
	
	JPanel jp = new JPanel();
	jp.setLayout(null);
	jp.setBounds(new Rectangle(0, 0, 680,1400));
	jp.add(pg, null);
	jp.setBorder(BorderFactory.createEmptyBorder());
	// Uses the field directly; the constructor has already built it through getJContentPane. The
	// tab goes in at position n, which must be between 0 and the current tab count.
	jTabbedPane.insertTab(s, null, jp, null, n);	
	jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
	return(pg);
 }
}
