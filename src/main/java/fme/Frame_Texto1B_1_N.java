/*
 * Presents one text page per co-promoter as tabs. Each tab holds an embedded Frame_Texto1B_1 page
 * created by nova_pagina. The tag given to set_params picks which per-co-promoter record list,
 * Lista_TxtEvolucao or Lista_TxtProdutos, clearing and validation work on. Printing, clearing and
 * validating cover every co-promoter unless fmeFrame.contexto is "toolbar", in which case only the
 * selected tab is handled. Tab index i is assumed to match entry i of CBData.ListaCoop, and
 * switching tabs moves ListaCoop to that row.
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

public class Frame_Texto1B_1_N extends JInternalFrame implements  Pagina_Base
{
    private static final long serialVersionUID = 1L;
    
	  CHPrint print_handler;
	  private JPanel jContentPane = null;
	  /**
	   * Page tag, copied into each embedded page before it prints; it is "" until set_params runs.
	   */
	  String tag = "";
    public  JTabbedPane jTabbedPane = null;

	    /**
	     * This is the default constructor
	     */
	    public Frame_Texto1B_1_N()
	    {
	        super();
	        initialize();
	    }

	    @Override
	    public Dimension getSize()
	    {
	        // base height plus 18 pixels per extra subdesign line
	        return new Dimension(660, 730 + n_linhas * 18 + 35);
	    }

  public String s_titulo   = "";
  public String s_design   = "";
  public String s_subdesign   = "";
  public String s_l_subdesign   = "";
  public HashMap s_params;

  /**
   * L_SUBDESIGN, when present, must be a decimal string or parseInt throws; e.g. "3" sets n_linhas
   * to 3, adds 54 pixels to the tab pane height and makes the frame 660 x 819.
   */
  public void set_params(String _tag,HashMap params)
  {
    tag = _tag;
    s_params = params;

    if (params.get("L_SUBDESIGN")!=null)
    { 
    	n_linhas = Integer.parseInt((String)params.get("L_SUBDESIGN"));
    	jTabbedPane.setSize(jTabbedPane.getWidth(),jTabbedPane.getHeight()+n_linhas*18);
		setSize(getSize());
		setPreferredSize(getSize());               
    }
  }

	private void initialize() 
	{
        // n_linhas is still 0 here, so the frame starts at 660 x 765 and only grows once
        // set_params reads L_SUBDESIGN.
        setSize(getSize());
        setContentPane(getJContentPane());
        setResizable(false);
        setBorder(null);
        getContentPane().setLayout(null);
        setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}

    private JPanel jPanel_1 = null;
    private JLabel jLabel_P01 = null;
    private JLabel jLabel_QREN = null;
   
    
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
	            jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
	            
	            jLabel_P01 = new JLabel();
	            jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
	            jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
	            jLabel_P01.setText("   CO-PROMOTORES");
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
			  if (!fmeFrame.contexto.equals("toolbar"))
			  {
		          // Loops over the co-promoter count rather than the tab count, so there must be
		          // at least one tab per co-promoter.
		          for (int i=0;i<CBData.ListaCoop.dados.size();i++)
		          {
		        	Component p = getJTabbedPane().getComponentAt(i);
		        	// The tab component is the holder JPanel from nova_pagina, whose embedded page
		        	// covers (0,0) to 680x1400, so the point (100,100) lands on that page for tabs
		        	// built there.
		        	p = p.getComponentAt(100,100);
		        	Frame_Texto1B_1 frame = (Frame_Texto1B_1)p;		        	 	
		        	frame.tag = tag;
		        	frame.print_page();
		          }
		          return;
			  }  
			  // getSelectedIndex returns -1 when the pane has no tabs, and that index is then
			  // passed straight to getComponentAt.
			  int i = getJTabbedPane().getSelectedIndex();
			  Component p = getJTabbedPane().getComponentAt(i);
			  p = p.getComponentAt(100,100);
			  Frame_Texto1B_1 frame = (Frame_Texto1B_1)p;		        	 	
			  frame.tag = tag;
			  frame.print_page();
		  }
		  
		  
		  public int print(Graphics g,PageFormat pf,int pageIndex)
		  {
		    return print_handler.print(g,pf,pageIndex);
		  }
		  
		  
  		public void clear_page() 
  		{
  			if (!fmeFrame.contexto.equals("toolbar"))
  			{
  				for (int i=0;i<CBData.ListaCoop.dados.size();i++)
  				{
		    		// Only these two tags map to a record list; with any other tag the loop clears
		    		// nothing.
		    		if (tag.equals("TxtEvolucao_N"))
		    			((CBRegisto_Texto1B_1)CBData.ListaCoop.Lista_TxtEvolucao.elementAt(i)).Clear();
		    		if (tag.equals("TxtProdutos_N"))
		    			((CBRegisto_Texto1B_1)CBData.ListaCoop.Lista_TxtProdutos.elementAt(i)).Clear();  			
  				}
  				return;
  			}  			
	    	int i =  getJTabbedPane().getSelectedIndex();
    		if (tag.equals("TxtEvolucao_N"))
    			((CBRegisto_Texto1B_1)CBData.ListaCoop.Lista_TxtEvolucao.elementAt(i)).Clear();
    		if (tag.equals("TxtProdutos_N"))
    			((CBRegisto_Texto1B_1)CBData.ListaCoop.Lista_TxtProdutos.elementAt(i)).Clear();
	    }
  		
		public CHValid_Grp validar_pg() 
		{
			String cp;
			// Results for all co-promoters are gathered under one group captioned with this page's
			// caption.
			CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));

			if (!fmeFrame.contexto.equals("toolbar"))
			{
				for (int i=0;i<CBData.ListaCoop.dados.size();i++)
				{
  					// Co-promoter numbers are 1-based, so tab 0 reports as " - co-promotor n.º 1".
  					cp = " - co-promotor n.º " + (i+1);
		    		if (tag.equals("TxtEvolucao_N"))
		    			grp.add_grp(((CBRegisto_Texto1B_1)CBData.ListaCoop.Lista_TxtEvolucao.elementAt(i)).validar(null,cp));
		    		if (tag.equals("TxtProdutos_N"))
		    			grp.add_grp(((CBRegisto_Texto1B_1)CBData.ListaCoop.Lista_TxtProdutos.elementAt(i)).validar(null,cp));
				}
				return grp;
			}  			
			int i =  getJTabbedPane().getSelectedIndex();
			cp = " - co-promotor n.º " + (i+1);
    		if (tag.equals("TxtEvolucao_N"))
    			grp.add_grp(((CBRegisto_Texto1B_1)CBData.ListaCoop.Lista_TxtEvolucao.elementAt(i)).validar(null,cp));
    		if (tag.equals("TxtProdutos_N"))
    			grp.add_grp(((CBRegisto_Texto1B_1)CBData.ListaCoop.Lista_TxtProdutos.elementAt(i)).validar(null,cp));

			return grp;
		}
		

	    /**
	     * This method initializes jTabbedPane	
	     * 	
	     * @return javax.swing.JTabbedPane	
	     */
	    public JTabbedPane getJTabbedPane()
	    {
	        if (jTabbedPane == null)
	        {
	            jTabbedPane = new JTabbedPane();
	            // Bounds come from getSize at creation, when n_linhas is 0; set_params later adds
	            // n_linhas*18 to the height.
	            jTabbedPane.setBounds(new Rectangle(0, 50,getSize().width+10,getSize().height+n_linhas*18-50));
	            jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
	            this.jTabbedPane.setFont(fmeFrame.letra);
	            this.jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
  
	      
	            jTabbedPane.addChangeListener
	            (
	                     new ChangeListener() 
	                     {
	                       public void stateChanged(ChangeEvent evt) 
	                       {
	                         JTabbedPane pane = (JTabbedPane)evt.getSource();	                         
	                         int sel = pane.getSelectedIndex();
	                         try
	                         {
	                        	 // Keeps the current row of ListaCoop equal to the selected tab;
	                        	 // any exception from on_row is discarded, so a tab switch never
	                        	 // raises an error.
	                        	 CBData.ListaCoop.on_row(sel);
	                         }
	                         catch (Exception e) {}
	                       }
	                     }
	             ) ;
	        }
	        return jTabbedPane;
	    }
	    
	    
	    /**
	     * Builds the page for one co-promoter and inserts it as tab n with caption s; n must lie
	     * between 0 and the current tab count or insertTab throws.
	     */
	    public Frame_Texto1B_1 nova_pagina(String s,int n)
		{
	        	Frame_Texto1B_1 pg = new Frame_Texto1B_1();
		        Dimension d = pg.getSize();
	    
				pg.setPreferredSize(d);
				pg.setBounds(new Rectangle(0, 0, 680,1400));
	            ((BasicInternalFrameUI)pg.getUI()).setNorthPane(null);	        
				pg.setVisible(true);
				// The embedded page gets this page's tag and parameter map as they stand at this
				// call.
				pg.set_params(tag,s_params);
				pg.tirar_titulo();
			
				
				JPanel jp = new JPanel();
				jp.setLayout(null);
				jp.setBounds(new Rectangle(0, 0, 680,1400));
				jp.add(pg, null);
				jp.setBorder(BorderFactory.createEmptyBorder());
				jTabbedPane.insertTab(s,null,jp,null,n);
	            jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
				return pg;
		}

		/**
		 * Extra subdesign lines read from L_SUBDESIGN; each adds 18 pixels to the frame and tab
		 * pane height.
		 */
		private int n_linhas = 0;
	
	}
