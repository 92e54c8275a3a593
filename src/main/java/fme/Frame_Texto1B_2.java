package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Página de texto livre: uma por cada linha "pagina = id | Frame_Texto1B_2 | legenda | titulo=..."
 * do fme.cfg; os dados são o CBRegisto_Texto1B_2 com a mesma tag (CBData.Textos).
 */
public class Frame_Texto1B_2 extends JInternalFrame implements Pagina_Base
{
	CHPrint print_handler;
	private static final long serialVersionUID = 1L;

	String tag = "";
	String titulo = "";

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Txt = null;
	private JLabel jLabel_Txt = null;
	private JScrollPane jScrollPane_Txt = null;
	private JTextArea jTextArea_Txt = null;

	public Frame_Texto1B_2()
	{
		super();
		initialize();
	}

	public Dimension getSize()
	{
		return new Dimension(630,610);
	}

	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
		if (params.get("titulo") != null) titulo = (String)params.get("titulo");
		jLabel_P01.setText("   " + titulo.toUpperCase());
		jLabel_Txt.setText(titulo);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		setSize(670, 1000);
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(0);
		setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}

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
			jLabel_QREN.setBounds(new Rectangle(578,5,76,35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15,10,555,30));
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			jContentPane.add(getJPanel_Txt(), null);
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Txt()
	{
		if (jPanel_Txt == null)
		{
			jLabel_Txt = new JLabel();
			jLabel_Txt.setBounds(new Rectangle(12,10,600,18));
			jLabel_Txt.setFont(fmeFrame.letra_bold);
			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			jPanel_Txt.setBounds(new Rectangle(15,50,640,550));
			jPanel_Txt.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Txt.add(jLabel_Txt, null);
			jPanel_Txt.add(getJScrollPane_Txt(), null);
		}
		return jPanel_Txt;
	}

	public JScrollPane getJScrollPane_Txt()
	{
		if (jScrollPane_Txt == null)
		{
			jScrollPane_Txt = new JScrollPane();
			jScrollPane_Txt.setBounds(new Rectangle(15,36,606,500));
			jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt.setBorder(BorderFactory.createLineBorder(Color.black));
			jScrollPane_Txt.setViewportView(getJTextArea_Txt());
		}
		return jScrollPane_Txt;
	}

	public JTextArea getJTextArea_Txt()
	{
		if (jTextArea_Txt == null)
		{
			jTextArea_Txt = new JTextArea();
			jTextArea_Txt.setFont(fmeFrame.letra);
			jTextArea_Txt.setLineWrap(true);
			jTextArea_Txt.setWrapStyleWord(true);
			jTextArea_Txt.setMargin(new Insets(5,5,5,5));
		}
		return jTextArea_Txt;
	}

	// o registo desta página
	CBRegisto_Texto1B_2 getTexto()
	{
		for (int i=0; i<CBData.Textos.size(); i++)
			if (((CBRegisto_Texto1B_2)CBData.Textos.elementAt(i)).tag.equals(tag))
				return (CBRegisto_Texto1B_2)CBData.Textos.elementAt(i);
		return null;
	}

	//////////////////////////////////////////////////////////////////////////

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int)(1.05 * jPanel_Txt.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g,PageFormat pf,int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
	public void clear_page()
	{
		if (getTexto() != null) getTexto().Clear();
	}
	public CHValid_Grp validar_pg() 
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		if (getTexto() != null) grp.add_grp(getTexto().validar(null));
		return grp;
	}

}
