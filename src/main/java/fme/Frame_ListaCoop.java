/*
 * Builds a fixed-layout Swing page with a table of the companies involved in the project and a
 * free-text area, and plugs it into the page framework through Pagina_Base. The constructor calls
 * initialize, which builds the whole component tree once through the lazy getters. The four row
 * buttons forward clicks through adapter classes to handlers that edit CBData.ListaCoop and then
 * refresh CTabelas.Empresas. Printing is split in two steps: print_page creates and configures
 * print_handler, and print only delegates to it. Clearing and validation act on CBData.ListaCoop
 * and CBData.Coop.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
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
import javax.swing.JTextArea;

public class Frame_ListaCoop extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned only in print_page and used by print, so it is null until print_page has run at
	 * least once.
	 */
	CHPrint print_handler;
	
	private JPanel jContentPane = null;
	private JLabel jLabel_Lista = null;
	private JLabel jLabel_QREN = null;
	private JPanel jPanel_ListaCoop = null;
	private JLabel jLabel_ListaCoop = null;
	private JScrollPane jScrollPane_ListaCoop = null;
	private JTableX jTable_ListaCoop = null;
	private JButton jButton_ListaCoopUp = null;
	private JButton jButton_ListaCoopAdd = null;
	private JButton jButton_ListaCoopIns = null;
	private JButton jButton_ListaCoopDel = null;
	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;
	
	/**
	 * Set by set_params and used as the key for the page caption in print_page and validar_pg; it
	 * stays empty until set_params is called.
	 */
	String tag = "";

	public Frame_ListaCoop()
	{
		initialize();
		
	}

	/**
	 * Always reports 660x613, whatever size initialize actually set on the frame (670x1000).
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660,613);
	}
	
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#set_params(java.lang.String, java.util.HashMap)
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}
	
	private void initialize()
	{
        this.setSize(670, 1000);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        // With a null layout, every child is placed only by its own setBounds rectangle; no layout
        // manager recomputes positions.
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane()
	{
		// The tree is built only on the first call, which initialize makes; later calls return the
		// same panel.
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_Lista = new JLabel();
			jLabel_Lista.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_Lista.setText("   EMPRESAS ENVOLVIDAS NO PROJECTO");
			jLabel_Lista.setFont(fmeFrame.letra_titulo);
			jLabel_Lista.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Lista, null);
			jContentPane.add(jLabel_QREN, null);
			// The list panel spans y 50 to 283 and the text panel starts at y 293, leaving a 10 px
			// gap between them.
			jContentPane.add(getJPanel_ListaCoop(), null);
			jContentPane.add(getJPanel_Fundam(), null);
		}
		return jContentPane;
	}
	
	private JPanel getJPanel_ListaCoop()
	{
		if (jPanel_ListaCoop == null)
		{
			// The four 30 px buttons sit 40 px apart at x 477, 517, 557 and 597, so the last one
			// ends at 627 inside the 640 px panel.
			jButton_ListaCoopUp = new JButton(fmeFrame.subirLinha);
			jButton_ListaCoopUp.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			// Each adapter is given this frame and calls back the matching *_mouseClicked method
			// below.
			jButton_ListaCoopUp.addMouseListener(new Frame_ListaCoop_jButton_ListaCoopUp_mouseAdapter(this));
			jButton_ListaCoopUp.setToolTipText("Trocar Linhas");
			jButton_ListaCoopUp.setBounds(new Rectangle(477, 11, 30, 22));
			jButton_ListaCoopAdd = new JButton(fmeFrame.novaLinha);
			jButton_ListaCoopAdd.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jButton_ListaCoopAdd.addMouseListener(new Frame_ListaCoop_jButton_ListaCoopAdd_mouseAdapter(this));
			jButton_ListaCoopAdd.setToolTipText("Nova Linha");
			jButton_ListaCoopAdd.setBounds(new Rectangle(517, 11, 30, 22));
			jButton_ListaCoopIns = new JButton(fmeFrame.inserirLinha);
			jButton_ListaCoopIns.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jButton_ListaCoopIns.addMouseListener(new Frame_ListaCoop_jButton_ListaCoopIns_mouseAdapter(this));
			jButton_ListaCoopIns.setToolTipText("Inserir Linha");
			jButton_ListaCoopIns.setBounds(new Rectangle(557, 11, 30, 22));
			jButton_ListaCoopDel = new JButton(fmeFrame.apagarLinha);
			jButton_ListaCoopDel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jButton_ListaCoopDel.addMouseListener(new Frame_ListaCoop_jButton_ListaCoopDel_mouseAdapter(this));
			jButton_ListaCoopDel.setToolTipText("Apagar Linha");
			jButton_ListaCoopDel.setBounds(new Rectangle(597, 11, 30, 22));
			jLabel_ListaCoop = new JLabel();
			jLabel_ListaCoop.setBounds(new Rectangle(12, 10, 381, 18));
			jLabel_ListaCoop.setText("Lista de Empresas");
			jLabel_ListaCoop.setFont(fmeFrame.letra_bold);
			jPanel_ListaCoop = new JPanel();
			jPanel_ListaCoop.setLayout(null);
			jPanel_ListaCoop.setBounds(new Rectangle(15, 50, 640, 233));
			jPanel_ListaCoop.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jPanel_ListaCoop.add(jLabel_ListaCoop, null);
			jPanel_ListaCoop.add(jButton_ListaCoopUp, null);
			jPanel_ListaCoop.add(jButton_ListaCoopAdd, null);
			jPanel_ListaCoop.add(jButton_ListaCoopIns, null);
			jPanel_ListaCoop.add(jButton_ListaCoopDel, null);
			jPanel_ListaCoop.add(getJScrollPane_ListaCoop(), null);
		}
		return jPanel_ListaCoop;
	}
	
	public JScrollPane getJScrollPane_ListaCoop()
	{
		if (jScrollPane_ListaCoop == null)
		{
			jScrollPane_ListaCoop = new JScrollPane();
			jScrollPane_ListaCoop.setBounds(new Rectangle(10, 41, 619, 179));
			jScrollPane_ListaCoop.setViewportView(getJTable_ListaCoop());
			jScrollPane_ListaCoop.setName("ListaCoop_ScrollPane");
			jScrollPane_ListaCoop.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_ListaCoop.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_ListaCoop;
	}

	public JTableX getJTable_ListaCoop()
	{
		if (jTable_ListaCoop == null) 
		{
			jTable_ListaCoop = new JTableX();
			jTable_ListaCoop.setRowHeight(18);
			jTable_ListaCoop.setFont(fmeFrame.letra);
			jTable_ListaCoop.setName("ListaCoop_Tabela");
			// With auto-resize off, the columns keep their widths, so the table can be wider than
			// the 619 px scroll pane; print_page uses that extra width.
			jTable_ListaCoop.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_ListaCoop;
	}

	private JPanel getJPanel_Fundam()
	{
		if (jPanel_Fundam == null)
		{
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(12, 10, 446, 18));
			jLabel_Fundam.setText("<html>Factores que induziram a opção pela modalidade de cooperação</html>");
			jLabel_Fundam.setFont(fmeFrame.letra_bold);
			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setBounds(new Rectangle(15, 293, 640, 310));
			jPanel_Fundam.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jPanel_Fundam.setName("cond_eleg_texto");
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}
	

	public JScrollPane getJScrollPane_Fundam()
	{
		if (jScrollPane_Fundam == null)
		{
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(new Rectangle(15, 36, 606, 255));
			jScrollPane_Fundam.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Fundam.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam.setBorder(BorderFactory.createLineBorder(Color.black));
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
		}
		return jScrollPane_Fundam;
	}
	
	public JTextArea getJTextArea_Fundam() 
	{
		if (jTextArea_Fundam == null) 
		{
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeFrame.letra);
			// Together with word-wrap style, long lines break at word boundaries instead of
			// scrolling sideways.
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam;
	}

	void jButton_ListaCoopCopy_mouseClicked(MouseEvent e)
	{
		CBData.ListaCoop.on_copy_row();
	}

	void jButton_ListaCoopUp_mouseClicked(MouseEvent e)
	{
		CBData.ListaCoop.on_up_row();
	}

	void jButton_ListaCoopAdd_mouseClicked(MouseEvent e)
	{
		// The Empresas table is refreshed after each row change so that it reflects the edited
		// list.
		CBData.ListaCoop.on_add_row();
		CTabelas.Empresas.refresh();
	}

	void jButton_ListaCoopDel_mouseClicked(MouseEvent e)
	{
		// del_ins_ok is given the action label, and the row is removed only when it returns true.
		if (CBData.ListaCoop.del_ins_ok("Apagar"))
		{
			CBData.ListaCoop.on_del_row();
			CTabelas.Empresas.refresh();
			// Revalidating and repainting the handler's component makes the view redraw after a
			// row is removed.
			CBData.ListaCoop.handler.j.revalidate();
			CBData.ListaCoop.handler.j.repaint();
		}
	}

	void jButton_ListaCoopIns_mouseClicked(MouseEvent e)
	{
		if (CBData.ListaCoop.del_ins_ok("Inserir"))
		{
			CBData.ListaCoop.on_ins_row();
			CTabelas.Empresas.refresh();
		}
	}
	
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print_page()
	 */
	public void print_page()
	{
		// The caption comes from the tag given to set_params and feeds both the header and the
		// page footer.
		String caption = fmeFrame.Paginas.getCaption(this.tag);
		
		print_handler = new CHPrint(this);

		print_handler.start();
		
		// Widens the print area by however much the table exceeds its viewport. For example, a 700
		// px table in a 619 px pane gives 81, so w = 640 + 81 = 721, which is scaled to
		// (int)(1.05*721) = 757.
		print_handler.dx_expand = jTable_ListaCoop.getWidth() - jScrollPane_ListaCoop.getWidth();
		int w = jPanel_ListaCoop.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*(w)));

		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the promoter's "nome" field value.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		print_handler.print_page();
	}
	
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Depends on print_handler having been set up by print_page.
		return print_handler.print(g, pf, pageIndex);
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#clear_page()
	 */
	public void clear_page()
	{
		// In the "toolbar" context the company rows are kept and only CBData.Coop is cleared; in
		// any other context both are cleared.
		if (!fmeFrame.contexto.equals("toolbar"))
		{
			CBData.ListaCoop.Clear();
		}
		CBData.Coop.Clear();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		// Groups the results of both data blocks under this page's caption.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(this.tag));
		grp.add_grp(CBData.ListaCoop.validar(null));
		grp.add_grp(CBData.Coop.validar(null));
		return grp;
	}


}
