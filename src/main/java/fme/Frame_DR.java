/*
 * Shows one page of historical and forecast income statements as two side-by-side tables in an
 * internal frame with fixed pixel layout. A narrow left table has no horizontal scrollbar, and a
 * wider right table can scroll. The tables mirror each other's row selection through
 * checkSelection. on_resize widens the right side up to its table's width. print_page scales the
 * panel, plus any hidden table width, onto a printed page. Clearing and validation act on the
 * shared CBData.DR data, not on the widgets.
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

public class Frame_DR extends JInternalFrame  implements Pagina_Base{
    
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	private JPanel jContentPane = null;
    private JLabel jLabel_P01 = null;
    private JLabel jLabel_QREN = null;
    private JPanel jPanel_DR = null;
    private JLabel jLabel_DR = null;
    private JScrollPane jScrollPane_DR = null;
    private JTable_Tip jTable_DR = null;
    private JScrollPane jScrollPane_DR_Fixed = null;
 
	private JTable_Tip jTable_DR_Fixed = null;
	String tag="";
	public Frame_DR() {
		super();
		initialize();
	}

	/**
	 * Reports a fixed 660x1330 whatever the frame's real bounds are, so callers that size or print
	 * the page from this get that constant.
	 */
	public Dimension getSize(){
		return  new Dimension(660,1330);
	}
	
	
	/**
	 * Params: n_anos
	 */
	int n_anos = 4;
	/**
	 * Parses n_anos as a decimal string, so a non-numeric value throws NumberFormatException. A
	 * missing key keeps the default of 4.
	 */
	public void set_params(String _tag, HashMap params) { 
		tag = _tag; 
		if(params.get("n_anos") != null)
			n_anos = Integer.parseInt((String)params.get("n_anos"));
	}
	
	/**
	 * Shifts the component up by amount pixels. With a null layout this moves it on screen
	 * directly.
	 */
	void up_component(Component component, int amount){
		Rectangle r = component.getBounds();
			r.y=r.y-amount;
		component.setBounds(r);
	}
	
	/**
	 * Hides the title bar labels and lifts the panel from y=50 to y=10. A host that supplies its
	 * own heading calls this so the gap left above the tables is removed.
	 */
	public void tirar_titulo(){
		jLabel_P01.setVisible(false);
		jLabel_QREN.setVisible(false);
		up_component(jPanel_DR, 40);

	}
	
	
	private void initialize() {
		this.setSize(670, 1500);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// The null layout means every child is placed by the absolute bounds set in the getters
		// below.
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
			jContentPane.add(getJPanel_DR(), null);

		}
		return jContentPane;
	}

	private JPanel getJPanel_DR(){
		if(jPanel_DR == null){
			jLabel_DR = new JLabel();
			jLabel_DR.setBounds(new Rectangle(12, 10, 541, 18));
			jLabel_DR.setText("<html>Demonstra\u00e7\u00f5es de Resultados Hist\u00f3ricos e Previsionais</html>");
			jLabel_DR.setFont(fmeFrame.letra_bold);
			jPanel_DR = new JPanel();
			jPanel_DR.setLayout(null);
			// Placed at y=50 to clear the 40-pixel title row. tirar_titulo depends on this offset.
			jPanel_DR.setBounds(new Rectangle(15, 50, 640, 1270));
			jPanel_DR.setBorder(BorderFactory.createEtchedBorder());
			jPanel_DR.add(jLabel_DR, null);
			jPanel_DR.add(getJScrollPane_DR_Fixed(), null);
			jPanel_DR.add(getJScrollPane_DR(), null);
		}
		return jPanel_DR;
	}

	
	public JScrollPane getJScrollPane_DR_Fixed(){
		if(jScrollPane_DR_Fixed == null){
			jScrollPane_DR_Fixed = new JScrollPane();
			// The left column ends near x=272, just past where the right pane starts at x=270, so
			// the two tables read as one grid.
			jScrollPane_DR_Fixed.setBounds(new Rectangle(16, 36, 256, 1217));
			jScrollPane_DR_Fixed.setViewportView(getJTable_DR_Fixed());
			jScrollPane_DR_Fixed.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_DR_Fixed.setName("DRF_ScrollPane");
			jScrollPane_DR_Fixed.setBorder(BorderFactory.createEtchedBorder());
		}	
		return jScrollPane_DR_Fixed;
	}	

	public JScrollPane getJScrollPane_DR() {
		if (jScrollPane_DR == null) {
			jScrollPane_DR = new JScrollPane();
			jScrollPane_DR.setBounds(new Rectangle(270, 36, 350, 1217));
			jScrollPane_DR.setViewportView(getJTable_DR());
			jScrollPane_DR.setName("DR_ScrollPane");
			jScrollPane_DR.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_DR;
	}	
 
  
	public JTable getJTable_DR_Fixed() {
		if (jTable_DR_Fixed == null) {
			// The scroll pane's width is read here, so this must run from getJScrollPane_DR_Fixed
			// after the pane is created and its bounds are set. It then receives 256.
			jTable_DR_Fixed = new JTable_Tip(25, jScrollPane_DR_Fixed.getWidth()) {
			public void valueChanged(ListSelectionEvent e) {
				super.valueChanged(e);
				checkSelection(true);
			}
			};
			jTable_DR_Fixed.setName("DRF_Tabela");
			jTable_DR_Fixed.setRowHeight(18);
			jTable_DR_Fixed.setFont(fmeFrame.letra);
			jTable_DR_Fixed.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
			jTable_DR_Fixed.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    }
		return jTable_DR_Fixed;
	}
	

	public JTable getJTable_DR() {
		if (jTable_DR == null) {
			// Same ordering rule as the fixed table: jScrollPane_DR must already exist, and at
			// this point it passes 350.
			jTable_DR = new JTable_Tip(25,jScrollPane_DR.getWidth()){
			public void valueChanged(ListSelectionEvent e) {
			super.valueChanged(e);
			checkSelection(false);
			}
			};
			jTable_DR.setName("DR_Tabela");
			jTable_DR.setRowHeight(18);
			jTable_DR.setFont(fmeFrame.letra);
			jTable_DR.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
			jTable_DR.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	
				}
		return jTable_DR;
		}	
	   
 
	/**
	 * Copies the selected row from the table that fired to the other table. Once both show the
	 * same index, the second table's own event finds them equal and stops, so the mirroring does
	 * not loop. An index of -1, meaning no selection, is never copied, so clearing one table
	 * leaves the other's selection in place.
	 */
	private void checkSelection(boolean isFixedTable) {
		int fixedSelectedIndex = jTable_DR_Fixed.getSelectedRow();
		int selectedIndex = jTable_DR.getSelectedRow();
			if (fixedSelectedIndex != selectedIndex) {
				if(isFixedTable && fixedSelectedIndex >= 0)
					jTable_DR.setRowSelectionInterval(fixedSelectedIndex,fixedSelectedIndex);
				else if(!isFixedTable && selectedIndex >= 0)
					jTable_DR_Fixed.setRowSelectionInterval(selectedIndex,selectedIndex);
		}
	}	
  
  /**
   * The panel grows only as far as the space beyond its 640 base plus both side margins allows,
   * capped at the right table's width plus its x offset plus 20. Example: content width 800 and
   * margin 15 give dw=130, so w=770. If the table is 400 wide, max=690, so w=690 and the scroll
   * pane becomes 690-270-20=400. When there is no spare width, w=640 and the pane returns to 350.
   */
  void on_resize(){
		int pw = getContentPane().getWidth();
		int org = 640;
		int margem_x = jPanel_DR.getX();
		int i_margem_x = jScrollPane_DR.getX();
		int max = jTable_DR.getWidth()+ i_margem_x + 20;
		int w;
				   
		   if (pw > org+2*margem_x){
			  	 int dw = pw - (org + 2*margem_x);
			  	 if(org + dw > max) 
			  	   w = max;
			  	 else
				      w = org + dw;
		    }
		   else  w = org; 
		   jPanel_DR.setBounds(jPanel_DR.getX(), jPanel_DR.getY(), w, jPanel_DR.getHeight());
		   jScrollPane_DR.setBounds(jScrollPane_DR.getX(), jScrollPane_DR.getY(),
					 w - i_margem_x -20, jScrollPane_DR.getHeight());
 }

  
  public void print_page() {
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Horizontal content hidden by the right scroll pane is added back, so the printout
		// includes every column. Example: a 500-wide table in a 350-wide pane adds 150.
		print_handler.dx_expand=jTable_DR.getWidth()- jScrollPane_DR.getWidth();
		int w = jPanel_DR.getWidth()+ print_handler.dx_expand;
		// Scales to 5% more than the full width. With a 640 panel and 150 extra, that is 1.05*790,
		// about 829.
		print_handler.scaleToWidth((int)(1.05* w));
		print_handler.margem_x=10;
		print_handler.margem_y=50;
		print_handler.header= _lib.get_titulo(caption);
		print_handler.footer_medida= fmeFrame.title ;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
  }
	/**
	 * Works only after print_page has created print_handler.
	 */
	public  int print(Graphics g, PageFormat pf, int pageIndex)  {
		return print_handler.print(g,pf,pageIndex);		  
	}
  
  public void clear_page(){ CBData.DR.Clear(); }
  
  /**
   * Builds one group titled with this page's caption from the DR data's own validation, passing an
   * empty suffix.
   */
  public CHValid_Grp validar_pg(){
	  CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
	  grp.add_grp(CBData.DR.validar(null, ""));
	  return grp;
  }
  
}
