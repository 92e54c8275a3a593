/*
 * Builds a Swing page listing surcharge options, each row showing a description, a percentage and
 * a checkbox, above a titled free-text panel. initialize builds only the fixed shell. set_params
 * must then run to create the rows from the params map, and it grows the options panel and pushes
 * the text panel down to fit them. print_page configures print_handler, and print delegates to it.
 * clear_page does nothing, and validar_pg adds no checks.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class Frame_Maj extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Maj = null;
	private JPanel jPanel_Majoracoes = null;
	private JLabel jLabel_Texto_0 = null;
	private JLabel jLabel_Perc_0 = null;
	private JCheckBox jCheckBox_0 = null;
	private JLabel jLabel_Check_0 = null;
	private JPanel jPanel_Obs = null;
	private JLabel jLabel_ObsTitulo = null;
	private JScrollPane jScrollPane_ObsTexto = null;

	/**
	 * Parallel arrays in which index i describes one row; they are null until set_params creates
	 * them.
	 */
	public JLabel[] JLabel_Texto;
	public JLabel[] JLabel_Perc;
	public JLabel[] JLabel_Check;
	public JCheckBox[] JCheck_List;

	public Frame_Maj()
	{
		initialize();
	}
	
	/**
	 * Shown inside the observations panel through getJScrollPane_ObsTexto.
	 */
	private JTextArea jTextArea_Fundamento = null;
	
	public void set_params(String _tag, HashMap params)
	{
		// Assumes three map entries per row, of which only Design_k and Perc_k (1-based k) are
		// read; for example, 7 entries give n = 2 by integer division.
		int n = params.size() / 3;
		// Row pitch in pixels. Each row is 40 px tall, so consecutive rows are separated by a 10
		// px gap.
		int dh = 50;
		
		int i;
		JLabel_Texto = new JLabel[n];
		JLabel_Perc = new JLabel[n];
		JLabel_Check = new JLabel[n];
		JCheck_List = new JCheckBox[n];
		for (i = 0; i < n; i++)
		{
			JLabel_Texto[i] = new JLabel();
			// Labels are taken from 1-based keys, so row 0 reads Design_1 and Perc_1.
			JLabel_Texto[i].setText((String) params.get("Design_" + (i + 1)));
			JLabel_Texto[i].setBounds(new Rectangle(10, 13 + (i*dh), 514, 40));
			JLabel_Texto[i].setBorder(BorderFactory.createLineBorder(Color.black, 1));
			JLabel_Texto[i].setFont(fmeFrame.letra);
			jPanel_Majoracoes.add(JLabel_Texto[i], null);
			JLabel_Perc[i] = new JLabel();
			JLabel_Perc[i].setText((String) params.get("Perc_" + (i + 1)));
			JLabel_Perc[i].setBounds(new Rectangle(523, 13 + (i*dh), 56, 40));
			JLabel_Perc[i].setFont(fmeFrame.letra_bold);
			JLabel_Perc[i].setBorder(BorderFactory.createLineBorder(Color.black, 1));
			JLabel_Perc[i].setHorizontalAlignment(SwingConstants.CENTER);
			jPanel_Majoracoes.add(JLabel_Perc[i], null);
			JLabel_Check[i] = new JLabel();
			JLabel_Check[i].setBounds(new Rectangle(578, 13 + (i*dh), 52, 40));
			JLabel_Check[i].setHorizontalAlignment(SwingConstants.CENTER);
			JLabel_Check[i].setText("");
			JLabel_Check[i].setBorder(BorderFactory.createLineBorder(Color.black, 1));
			JLabel_Check[i].setFont(fmeFrame.letra_bold);
			jPanel_Majoracoes.add(JLabel_Check[i], null);
			JCheck_List[i] = new JCheckBox();
			JCheck_List[i].setFont(fmeFrame.letra);
			JCheck_List[i].setBorder(BorderFactory.createLineBorder(Color.black));
			JCheck_List[i].setDebugGraphicsOptions(0);
			JCheck_List[i].setBorderPainted(false);
			JCheck_List[i].setContentAreaFilled(true);
			JCheck_List[i].setBorderPaintedFlat(true);
			// The 18x18 box is centred in the 52x40 check cell: x 595 = 578 + 17 and y 25 = 13 +
			// 12 (plus i*dh).
			JCheck_List[i].setBounds(new Rectangle(595, 25 + (i*dh), 18, 18));
			JCheck_List[i].setMargin(new Insets(0, 0, 0, 0));
			JCheck_List[i].setFocusPainted(false);
			jPanel_Majoracoes.add(JCheck_List[i], null);
		}
		
		// grow the panel and push the next one down by one row per extra entry
		Dimension d = jPanel_Majoracoes.getSize();
		// i equals n after the loop, and the base height already fits one row. With n = 3 the
		// height grows by 2*50 = 100, from 70 to 170; with n = 0 nothing changes.
		d.height += (i > 0 ? (i-1)*dh : 0);
		jPanel_Majoracoes.setSize(d);

		Rectangle r = jPanel_Obs.getBounds();
		// The text panel moves down by the same amount, for example from y 134 to 234 when n = 3,
		// so it stays below the grown panel.
		r.y += (i > 0 ? (i-1)*dh : 0);
		jPanel_Obs.setBounds(r);
	
	}
	

	private void initialize()
	{
		this.setSize(670, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// A null layout means each component keeps the absolute bounds it was given, which is why
		// set_params must move the panels itself.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_Maj = new JLabel();
			jLabel_Maj.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_Maj.setText("MAJORAÇÕES");
			jLabel_Maj.setFont(fmeFrame.letra_titulo);
			jLabel_Maj.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Maj, null);
			jContentPane.add(getJPanel_Majoracoes(), null);
			jContentPane.add(getJPanel_Obs(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Majoracoes()
	{
		if (jPanel_Majoracoes == null)
		{
			jLabel_Check_0 = new JLabel();
			jLabel_Check_0.setBounds(new Rectangle(578, 13, 52, 40));
			jLabel_Check_0.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Check_0.setText("");
			jLabel_Check_0.setBorder(BorderFactory.createLineBorder(Color.black, 1));
			jLabel_Check_0.setFont(fmeFrame.letra_bold);
			jLabel_Texto_0 = new JLabel();
			jLabel_Texto_0.setText("Texto");
			jLabel_Texto_0.setBounds(new Rectangle(10, 13, 514, 40));
			jLabel_Texto_0.setBorder(BorderFactory.createLineBorder(Color.black, 1));
			jLabel_Texto_0.setFont(fmeFrame.letra);
			jLabel_Perc_0 = new JLabel();
			jLabel_Perc_0.setText("x%");
			jLabel_Perc_0.setBounds(new Rectangle(523, 13, 56, 40));
			jLabel_Perc_0.setFont(fmeFrame.letra_bold);
			jLabel_Perc_0.setBorder(BorderFactory.createLineBorder(Color.black, 1));
			jLabel_Perc_0.setHorizontalAlignment(SwingConstants.CENTER);
			// The base height of 70 fits one 40 px row starting at y 13; set_params adds 50 px for
			// each further row.
			jPanel_Majoracoes = new JPanel();
			jPanel_Majoracoes.setLayout(null);
			jPanel_Majoracoes.setBounds(new Rectangle(15, 50, 640, 70));
			jPanel_Majoracoes.setBorder(BorderFactory.createEtchedBorder());
		}
		return jPanel_Majoracoes;
	}

	/**
	 * Builds a checkbox styled like the per-row ones, placed at the first row's check position.
	 */
	public JCheckBox getJCheckBox_0()
	{
		if (jCheckBox_0 == null)
		{
			jCheckBox_0 = new JCheckBox();
			jCheckBox_0.setFont(fmeFrame.letra);
			jCheckBox_0.setBorder(BorderFactory.createLineBorder(Color.black));
			jCheckBox_0.setDebugGraphicsOptions(0);
			jCheckBox_0.setBorderPainted(false);
			jCheckBox_0.setContentAreaFilled(true);
			jCheckBox_0.setBorderPaintedFlat(true);
			jCheckBox_0.setBounds(new Rectangle(595, 25, 18, 18));
			jCheckBox_0.setMargin(new Insets(0, 0, 0, 0));
			jCheckBox_0.setFocusPainted(false);
		}
		return jCheckBox_0;
	}

	private JPanel getJPanel_Obs()
	{
		if (jPanel_Obs == null)
		{
			jPanel_Obs = new JPanel();
			jPanel_Obs.setLayout(null);
			// Starts at y 134, just below the options panel, which spans y 50 to 120 before any
			// growth.
			jPanel_Obs.setBounds(new Rectangle(15, 134, 640, 305));
			jPanel_Obs.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Obs.add(getJLabel_ObsTitulo());
			jPanel_Obs.add(getJScrollPane_ObsTexto());
		}
		return jPanel_Obs;
	}

	JLabel getJLabel_ObsTitulo()
	{
		if (jLabel_ObsTitulo == null)
		{
			jLabel_ObsTitulo = new JLabel();
			jLabel_ObsTitulo.setFont(fmeFrame.letra_bold);
			jLabel_ObsTitulo.setBorder(BorderFactory.createLineBorder(SystemColor.inactiveCaption, 1));
			jLabel_ObsTitulo.setText("  CRITÉRIO E - Contributo do projecto para a inovação e diversificação da oferta");
			jLabel_ObsTitulo.setBounds(new Rectangle(9, 11, 600, 25));
		}
		return jLabel_ObsTitulo;
	}

	public JScrollPane getJScrollPane_ObsTexto()
	{
		if (jScrollPane_ObsTexto == null)
		{
			jScrollPane_ObsTexto = new JScrollPane();
			jScrollPane_ObsTexto.setBounds(new Rectangle(13, 45, 597, 245));
			jScrollPane_ObsTexto.setPreferredSize(new Dimension(250, 250));
			jScrollPane_ObsTexto.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_ObsTexto.setViewportView(getJTextArea_Fundamento());
			jScrollPane_ObsTexto.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jScrollPane_ObsTexto;
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print_page()
	 */
	public void print_page()
	{
		// The caption is looked up under the fixed key "17" rather than a tag.
		String caption = fmeFrame.Paginas.getCaption("17");
		
		print_handler = new CHPrint(this);

		print_handler.start();
		
		// Scales to 105% of the options panel width; for example, 640 px gives 672.
		print_handler.scaleToWidth((int)(1.05*(getJPanel_Majoracoes().getWidth())));

		print_handler.margem_y = 50;
		
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		print_handler.print_page();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#clear_page()
	 */
	public void clear_page()
	{
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		// No validators are added, so the returned group is always empty.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Pagina_17"));

		return grp;
	}

	public JTextArea getJTextArea_Fundamento() 
	{
		if (jTextArea_Fundamento == null) 
		{
			jTextArea_Fundamento = new JTextArea();
			jTextArea_Fundamento.setFont(fmeFrame.letra);
			jTextArea_Fundamento.setLineWrap(true);
			jTextArea_Fundamento.setWrapStyleWord(true);
			jTextArea_Fundamento.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundamento;
	}

}
