/*
 * Shows a fixed-size internal frame holding a title label and a tabbed pane, where each tab wraps
 * one Frame_Financ page built by nova_pagina. getSize is overridden to return 680 x 940, and
 * initialize and both lazy getters read it to size the frame, the title and the tab area.
 * Selecting a tab passes its index to CBData.ListaCoop.on_row, so the tab order has to follow the
 * row order of that list. print forwards to print_handler, print_page and clear_page do nothing,
 * and validar_pg returns null.
 */
package fme;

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

public class Frame_Financ_N extends JInternalFrame implements Pagina_Base {
    private static final long serialVersionUID = 1L;

    /**
     * print forwards every call to this handler, so it must be set before print runs.
     */
    CHPrint print_handler;

	private JPanel jContentPane = null;
	
	/**
	 * Stores the page tag; set_params is the only shown setter.
	 */
	String tag = "";

	public JTabbedPane jTabbedPane = null;
    private JPanel jPanel_1 = null;
    private JLabel jLabel_P01 = null;
	
	/**
	 * This is the default constructor
	 */
    
	public Frame_Financ_N() 
    {
		super();
	    initialize();
	}

    //////////////////////////////////////////////////////////////////////////
    
    public Dimension getSize() 
    {
        // Every call returns 680 x 940, whatever setSize was given, so layout code that calls
        // getSize always sees these numbers.
        return new Dimension(680, 940);
    }

    //////////////////////////////////////////////////////////////////////////
    
    public void set_params(String _tag, HashMap params) 
    {
        // Only the tag is kept; the params map is not read.
        tag = _tag;
    }

    //////////////////////////////////////////////////////////////////////////
    
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() 
    {
        // The size is set before the content pane is built, and the getters called from
        // getJContentPane also read the fixed getSize.
        this.setSize(getSize());
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        // With no layout manager, children are placed only by the absolute bounds set in
        // getJContentPane and getJTabbedPane.
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    }

    //////////////////////////////////////////////////////////////////////////
    
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
    private JPanel getJContentPane() 
    {
		if (jContentPane == null)
        {
            // Title
            jLabel_P01 = new JLabel();
            // The title spans from x 5 with width 680 - 5 = 675 and height 25.
            jLabel_P01.setBounds(new Rectangle(5, 9, getSize().width-5, 25));
            jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
            jLabel_P01.setText("   COPROMOTORES (Financiamento do Projeto)");
            jLabel_P01.setFont(fmeFrame.letra_titulo);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
            jContentPane.setBorder(BorderFactory.createEmptyBorder());
            // The tabbed pane is created here during construction, so nova_pagina can use the
            // jTabbedPane field directly afterwards.
            jContentPane.add(getJTabbedPane(), null);
            jContentPane.add(jLabel_P01, null);
		}
		return jContentPane;
	}

    public void print_page() {
    }

    //////////////////////////////////////////////////////////////////////////
    
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        return print_handler.print(g, pf, pageIndex);
    }

    public void clear_page() {
        
    }

    //////////////////////////////////////////////////////////////////////////
    
    public CHValid_Grp validar_pg() {
        return null;
    }
    
    //////////////////////////////////////////////////////////////////////////
    
	public JTabbedPane getJTabbedPane()
    {
		if (jTabbedPane == null)
        {
			jTabbedPane = new JTabbedPane();
			// The tab area starts at y 40 under the title, 675 wide and 940 - 30 = 910 high.
			jTabbedPane.setBounds(new Rectangle(5, 40, getSize().width-5, getSize().height-30));
			jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
			jTabbedPane.setFont(fmeFrame.letra);
            jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
            jTabbedPane.addChangeListener(new ChangeListener() 
            {
                public void stateChanged(ChangeEvent evt) 
                {
                    JTabbedPane pane = (JTabbedPane)evt.getSource();
                    int sel = pane.getSelectedIndex();
                    
                    // Select the matching co-promoter row
                    try {
                        // getSelectedIndex returns -1 when no tab is selected; whatever on_row
                        // throws is caught and dropped, so a tab change never fails.
                        CBData.ListaCoop.on_row(sel);
                    }
                    catch(Exception ee)
                    {
                    }
                }
            });
		}
		return jTabbedPane;
	}

    ///////////////////////////////////////////////////////////////////////////

    public Frame_Financ nova_pagina(String s, int n)
    {
        Frame_Financ pg = new Frame_Financ();
        
        Dimension d = pg.getSize();
        pg.setPreferredSize(d);
        // The page is given 680 x 1400, taller than the 910-pixel tab area, while its preferred
        // size comes from its own getSize.
        pg.setBounds(new Rectangle (0, 0, 680, 1400));
        ((BasicInternalFrameUI)pg.getUI()).setNorthPane(null);
        // The title bar was removed just above, so the page shows only its content inside the tab.
        pg.setVisible(true);

        pg.tirar_titulo();
        
        JPanel jp = new JPanel();
        jp.setLayout(null);                
        jp.setBounds(new Rectangle (0, 0, 680, 1400));
        jp.add(pg, null);
        
        jp.setBorder(BorderFactory.createEmptyBorder());
        // insertTab places the tab at index n and shifts later tabs right; n must be between 0 and
        // the current tab count.
        jTabbedPane.insertTab(s, null, jp, null, n);
        
        // Re-applies scrolling tabs after the insert, so a long row of tabs scrolls instead of
        // wrapping.
        jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

        return pg;
    }
}
