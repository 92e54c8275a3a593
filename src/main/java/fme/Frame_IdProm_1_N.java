/*
 * Shows co-promoter identification as a fixed-size frame with a logo, a title and a tabbed pane,
 * where each tab wraps one Frame_IdProm_1 page built by nova_pagina. Each row's data sits in
 * parallel vectors of CBData.ListaCoop (promoter, contact, consultant, CAE table, location table),
 * read at the same index as the tabs, so tab i and element i of each vector must describe the same
 * co-promoter. print_page, clear_page and validar_pg work on every row when fmeFrame.contexto is
 * not "toolbar", and otherwise only on the selected tab. Tab changes call ListaCoop.on_row, and
 * remove_pagina deletes a tab by index.
 */
package fme;

import java.awt.Color;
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

public class Frame_IdProm_1_N extends JInternalFrame implements Pagina_Base {
    private static final long serialVersionUID = 1L;

    /**
     * print forwards every call to this handler, so it must be set before print runs.
     */
    CHPrint print_handler;

	private JPanel jContentPane = null;
	
	/**
	 * Page tag from set_params; it is copied into each inner frame before printing and names the
	 * validation group.
	 */
	String tag = "";

	public JTabbedPane jTabbedPane = null;
    private JPanel jPanel_1 = null;

    private JLabel jLabel_P01 = null;
    private JLabel jLabel_QREN = null;
	
	/**
	 * This is the default constructor
	 */
    
	public Frame_IdProm_1_N() 
    {
		super();
	    initialize();
	}

    //////////////////////////////////////////////////////////////////////////
    
    public Dimension getSize() 
    {
        // Every call returns 660 x 1205, and the layout code in this class sizes against it.
        return new Dimension(660, 1205);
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
        this.setSize(getSize());
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        // With no layout manager, children are placed only by their absolute bounds.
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
            // Page logo
            jLabel_QREN = new JLabel();
            jLabel_QREN.setIcon(fmeFrame.logoPagina);
            // The logo sits at x 578, 76 wide, just right of the title, which ends at x 15 + 555 =
            // 570.
            jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
            
            // Title
            jLabel_P01 = new JLabel();
            jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
            jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
            jLabel_P01.setText("   CO-PROMOTORES (Identifica\u00e7\u00e3o)");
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

    public void print_page() {
        // Print (global)
        if (!fmeFrame.contexto.equals("toolbar"))
        {
            // The loop is bounded by the row count of ListaCoop.dados, so there must be at least
            // that many tabs, or getComponentAt throws IndexOutOfBoundsException.
            for (int i = 0; i<CBData.ListaCoop.dados.size() ; i++)
            {
                Component p = getJTabbedPane().getComponentAt(i);
                // Frame inside the tab panel
                p = p.getComponentAt(100, 100);
                // The component at point (100, 100) of the wrapper panel is the page that
                // nova_pagina placed at 0,0 with size 680 x 1400; the cast fails if something else
                // sits there.
                Frame_IdProm_1 frame = (Frame_IdProm_1)p;
                // The tag is copied before print_page so the inner page prints under this page's
                // tag.
                frame.tag = tag;
                frame.print_page();
            }
        }    
        // Print (local)
        else
        {
            // getSelectedIndex is -1 when no tab exists, and getComponentAt then throws, so this
            // branch needs a selected tab.
            int i = getJTabbedPane().getSelectedIndex();
                
            Component p = getJTabbedPane().getComponentAt(i);
            // Frame inside the tab panel
            p = p.getComponentAt(100, 100);
                
            Frame_IdProm_1 frame = (Frame_IdProm_1)p;
            frame.tag = tag;
            frame.print_page();
        }
    }

    //////////////////////////////////////////////////////////////////////////
    
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        return print_handler.print(g, pf, pageIndex);
    }

    public void clear_page() {
        // Clear (global)
        if (!fmeFrame.contexto.equals("toolbar"))
        {
            int i;
            for (i = 0; i<CBData.ListaCoop.dados.size() ; i++)
            {
                ((CBRegisto_Promotor)CBData.ListaCoop.Lista_Promotor.elementAt(i)).Clear();
                ((CBRegisto_Contacto)CBData.ListaCoop.Lista_Contacto.elementAt(i)).Clear();
                ((CBRegisto_Consultora)CBData.ListaCoop.Lista_Consultora.elementAt(i)).Clear();
                ((CBTabela_PromCae)CBData.ListaCoop.Lista_PromCae.elementAt(i)).Clear();
                ((CBTabela_PromLocal)CBData.ListaCoop.Lista_PromLocal.elementAt(i)).Clear();
                // nif and nome are read with getColValue after the five clears and passed back
                // through on_update for the same row, so the clears must come first.
                CBData.ListaCoop.on_update("nif", i, CBData.ListaCoop.getColValue("nif", i));
                CBData.ListaCoop.on_update("nome", i, CBData.ListaCoop.getColValue("nome", i));
            }
        }    
        // Clear (local)
        else
        {
            // In toolbar context only the selected row is cleared, using the tab index as the row
            // index in every vector.
            int i = getJTabbedPane().getSelectedIndex();

            ((CBRegisto_Promotor)CBData.ListaCoop.Lista_Promotor.elementAt(i)).Clear();
            ((CBRegisto_Contacto)CBData.ListaCoop.Lista_Contacto.elementAt(i)).Clear();
            ((CBRegisto_Consultora)CBData.ListaCoop.Lista_Consultora.elementAt(i)).Clear();
            ((CBTabela_PromCae)CBData.ListaCoop.Lista_PromCae.elementAt(i)).Clear();
            ((CBTabela_PromLocal)CBData.ListaCoop.Lista_PromLocal.elementAt(i)).Clear();
            
            // Re-apply nif and nome of the selected row
            String nif = CBData.ListaCoop.getColValue("nif", i);
            // The same read-then-update order as the global branch, for one row only.
            CBData.ListaCoop.on_update("nif", i, nif);
            String nome = CBData.ListaCoop.getColValue("nome", i);
            CBData.ListaCoop.on_update("nome", i, nome);
        }
    }

    //////////////////////////////////////////////////////////////////////////
    
    public CHValid_Grp validar_pg() {
        // The group is captioned with the page title that fmeFrame.Paginas gives for this tag.
        CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
    
        // Validate (global)
        if (!fmeFrame.contexto.equals("toolbar"))
        {
            int i;
            for (i=0; i<CBData.ListaCoop.dados.size(); i++)
            {
                // The suffix uses a 1-based number: row 0 gives " - co-promoter n.º 1", and it is
                // attached to each message from that row.
                String cp = " - co-promotor n.º "+(i+1);

                // Each row's results are merged in a fixed order: promoter, contact, consultant,
                // CAE table, location table.
                grp.add_grp(((CBRegisto_Promotor)CBData.ListaCoop.Lista_Promotor.elementAt(i)).validar(null, cp));
                grp.add_grp(((CBRegisto_Contacto)CBData.ListaCoop.Lista_Contacto.elementAt(i)).validar(null, cp));
                grp.add_grp(((CBRegisto_Consultora)CBData.ListaCoop.Lista_Consultora.elementAt(i)).validar(null, cp));
                grp.add_grp(((CBTabela_PromCae)CBData.ListaCoop.Lista_PromCae.elementAt(i)).validar(null, cp));
                grp.add_grp(((CBTabela_PromLocal)CBData.ListaCoop.Lista_PromLocal.elementAt(i)).validar(null, cp));
            }
        }    
        // Validate (local)
        else
        {
            // Validates only the selected tab's row; its number in the messages is that index plus
            // one.
            int i = getJTabbedPane().getSelectedIndex();
                
            String cp = " - co-promotor n.º "+(i+1);

            grp.add_grp(((CBRegisto_Promotor)CBData.ListaCoop.Lista_Promotor.elementAt(i)).validar(null, cp));
            grp.add_grp(((CBRegisto_Contacto)CBData.ListaCoop.Lista_Contacto.elementAt(i)).validar(null, cp));
            grp.add_grp(((CBRegisto_Consultora)CBData.ListaCoop.Lista_Consultora.elementAt(i)).validar(null, cp));
            grp.add_grp(((CBTabela_PromCae)CBData.ListaCoop.Lista_PromCae.elementAt(i)).validar(null, cp));
            grp.add_grp(((CBTabela_PromLocal)CBData.ListaCoop.Lista_PromLocal.elementAt(i)).validar(null, cp));
        }
        
        // The group is returned even when nothing was added.
        return grp;
    }
    
    //////////////////////////////////////////////////////////////////////////
    
	public JTabbedPane getJTabbedPane()
    {
		if (jTabbedPane == null)
        {
			jTabbedPane = new JTabbedPane();
			// The tab area starts at y 50 below the title and is 660 + 10 = 670 wide and 1205 - 50
			// = 1155 high.
			jTabbedPane.setBounds(new Rectangle(0, 50, getSize().width+10, getSize().height-50));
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

    public Frame_IdProm_1 nova_pagina(String s, int n)
    {
        Frame_IdProm_1 pg = new Frame_IdProm_1();
        
        Dimension d = pg.getSize();
        pg.setPreferredSize(d);
        // The page is given 680 x 1400, larger than the tab area, while its preferred size comes
        // from its own getSize.
        pg.setBounds(new Rectangle (0, 0, 680, 1400));
        ((BasicInternalFrameUI)pg.getUI()).setNorthPane(null);
        pg.setVisible(true);

        pg.setBackground(Color.green);
        
        // tirar_titulo is called on the new page after it is made visible and before it is wrapped
        // in a tab.
        pg.tirar_titulo();
        
        JPanel jp = new JPanel();
        jp.setLayout(null);                
        jp.setBounds(new Rectangle (0, 0, 680, 1400));
        // The page sits at 0,0 in the wrapper, which is why print_page finds it at point (100,
        // 100).
        jp.add(pg, null);
        
        jp.setBorder(BorderFactory.createEmptyBorder());
        // insertTab places the tab at index n and shifts later tabs right, so n should match the
        // row's index in ListaCoop.
        jTabbedPane.insertTab(s, null, jp, null, n);
        
        jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

        return pg;
    }

    public void remove_pagina(int n)
    {
        // Later tabs shift left by one, so the tab index of each following co-promoter drops by
        // one as well.
        jTabbedPane.removeTabAt(n);
    }
}
