/*
 * Holds one income statement page per co-promoter, each a Frame_DR embedded in its own tab of a
 * scrolling tabbed pane. Tab positions are used as indices into CBData.ListaCoop.Lista_DR, so tab
 * order must match list order. Printing, clearing and validation cover every co-promoter, except
 * in the "toolbar" context, where they affect only the selected tab. Selecting a tab reports the
 * new index to CBData.ListaCoop.on_row.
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

public class Frame_DR_N extends JInternalFrame implements Pagina_Base {
	 
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	private JPanel jContentPane = null;
	String tag = "";
	public  JTabbedPane jTabbedPane = null;
	private JPanel jPanel_1 = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;
	public Frame_DR_N() {
		super();
		initialize();
	}

	/**
	 * The tabbed pane's bounds are derived from this fixed 660x1365.
	 */
	public Dimension getSize(){
		return  new Dimension(660,1365);
	}
	
	public void set_params(String _tag, HashMap params) { 
		tag = _tag; 
	}
	
   private void initialize() {
		this.setSize(getSize());
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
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
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jLabel_P01.setText("   CO-PROMOTORES (Demonstra\u00e7\u00f5es de Resultados Hist\u00f3ricos e Previsionais)");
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

	/**
	 * The loop runs over the count in CBData.ListaCoop.dados, not the tab count, so it relies on
	 * one tab existing per co-promoter.
	 */
	@Override
	public void print_page() {
		if(!fmeFrame.contexto.equals("toolbar")){
			for (int i =0; i<CBData.ListaCoop.dados.size();i++){
				Component p = getJTabbedPane().getComponentAt(i);
				// Each tab panel holds a single frame at 0,0 sized 680x1400, so the point 100,100
				// always lands on that frame.
				p = p.getComponentAt(100, 100);
				Frame_DR frame = (Frame_DR)p; 
				// Copying the tag makes each printed frame look up this page's caption.
				frame.tag=tag;
				frame.print_page();
			}
		}
		else{  //Toolbar context
			int i= getJTabbedPane().getSelectedIndex();
			Component p = getJTabbedPane().getComponentAt(i);
			p = p.getComponentAt(100, 100);
			Frame_DR frame = (Frame_DR)p; 
			frame.tag=tag;
			frame.print_page();
		}
  }
  
  public	int print(Graphics g, PageFormat pf, int pageIndex)  {
	  		return print_handler.print(g,pf,pageIndex);		  
  }

	
 public void clear_page(){
	 
	// Outside the toolbar context, every co-promoter's table is cleared. Inside it, only the table
	// whose index matches the selected tab is cleared.
	if(!fmeFrame.contexto.equals("toolbar")){
		for (int i =0; i<CBData.ListaCoop.dados.size();i++){
			((CBTabela_DR)CBData.ListaCoop.Lista_DR.elementAt(i)).Clear();
		}
	}
	else{   //Toolbar context
		int i= getJTabbedPane().getSelectedIndex();
	    ((CBTabela_DR)CBData.ListaCoop.Lista_DR.elementAt(i)).Clear();
    }
 }

 public CHValid_Grp validar_pg(){
	 String cp; 
	 CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
	 if(!fmeFrame.contexto.equals("toolbar")){
  			for (int i =0; i<CBData.ListaCoop.dados.size();i++){
	    			// Numbering is 1-based, so the first co-promoter's messages end with "n.º 1".
	    			cp=" - co-promotor n.\u00ba "+(i+1);
	   			  grp.add_grp(((CBTabela_DR)CBData.ListaCoop.Lista_DR.elementAt(i)).validar(null, cp));
	     } 
			return grp;
	} else{   
	     int i= getJTabbedPane().getSelectedIndex();
			 cp=" - co-promotor n.\u00ba "+(i+1);
			 grp.add_grp(((CBTabela_DR)CBData.ListaCoop.Lista_DR.elementAt(i)).validar(null, cp));
	     return grp;
	}
}
	
	
	public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// Starts below the 50-pixel title row and is 10 pixels wider than the reported size,
			// so it fills 670x1315.
			jTabbedPane.setBounds(new Rectangle(0, 50, getSize().width+10, getSize().height-50));
			jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
			jTabbedPane.setFont(fmeFrame.letra);
			jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			jTabbedPane.addChangeListener(new ChangeListener() { 
				public void stateChanged(ChangeEvent evt) {
					int sel=((JTabbedPane)evt.getSource()).getSelectedIndex();
					try{
					 // Any exception from on_row, such as one raised for index -1 when the last
					 // tab goes, is discarded, so switching tabs never fails.
					 CBData.ListaCoop.on_row(sel);
					}catch(Exception e){}	
				}
			});
		}
		return jTabbedPane;
	}
 
	/**
	 * The caller must insert tabs in co-promoter order at index, since the other methods map tab i
	 * to list entry i.
	 */
	public Frame_DR nova_pagina(String title, int index){
		   Frame_DR pg = new Frame_DR();
		   Dimension d = pg.getSize();
		   pg.setPreferredSize(d);
		   pg.setBounds(new Rectangle(0, 0,680,1400));
		   ((BasicInternalFrameUI)pg.getUI()).setNorthPane(null);
		   pg.setVisible(true);
		   // Hiding the embedded frame's title and removing its north pane leaves only the tables
		   // under the tab strip.
		   pg.tirar_titulo();
		   
		   JPanel jp = new JPanel();
		   jp.setLayout(null); 
		   jp.setBounds(new Rectangle(0, 0,680,1400));
		   jp.add(pg, null);
		   jp.setBorder(BorderFactory.createEmptyBorder());
		  
	       // This relies on jTabbedPane having been built during initialize.
	       jTabbedPane.insertTab(title, null, jp, null,index);
	       jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT); 
	       return pg;
	    }

 
}
