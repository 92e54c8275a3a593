/*
 * Builds a free-text page: a title bar and logo above one bordered panel that holds a heading, an
 * optional multi-line subheading and a word-wrapping text area in a scroll pane. The constructor
 * builds every widget. set_params then fills in the texts and, when given a subheading line count,
 * pushes the text area down and makes the panel and page 18 pixels taller per line. Printing,
 * clearing and validation use the CBData record chosen by the tag, and print works only after
 * print_page.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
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
 * Página de texto livre (page id = tag: "TxtEvolucao", "TxtProdutos").
 * Params: TITULO, DESIGN, SUBDESIGN e L_SUBDESIGN (n.º de linhas do SUBDESIGN).
 */
public class Frame_Texto1B_1 extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	String tag = "";
	int n_linhas = 0;			// linhas do subtítulo

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;
	private JPanel jPanel_Txt = null;
	private JLabel jLabel_Design = null;
	private JLabel jLabel_SubDesign = null;
	private JScrollPane jScrollPane_Txt = null;
	private JTextArea jTextArea_Txt = null;

	public Frame_Texto1B_1()
	{
		super();
		initialize();
	}

	public Dimension getSize()
	{
		// Grows 18 per subheading line: 3 lines give 720 + 54 = 774. With none, the height is the
		// panel's bottom (50 + 660 = 710) plus 10.
		return new Dimension(660, 720 + n_linhas * 18);
	}

	/**
	 * A positive i_dif moves c up; a negative one moves it down, as set_params does.
	 */
	void up_component(Component c, int i_dif)
	{
		Rectangle r = c.getBounds();
		r.y -= i_dif;
		c.setBounds(r);
	}

	/**
	 * Sem o título (separadores dos co-promotores).
	 */
	public void tirar_titulo()
	{
		jLabel_P01.setVisible(false);
		jLabel_QREN.setVisible(false);
		// Lifts the panel from y 50 to 10 into the freed title row; getSize still reports the same
		// height.
		up_component(jPanel_Txt, 40);
	}

	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
		if (params == null) return;
		// Every key is optional, and a null map only stores the tag.
		if (params.get("TITULO") != null) jLabel_P01.setText("   " + params.get("TITULO"));
		if (params.get("DESIGN") != null) jLabel_Design.setText((String) params.get("DESIGN"));
		// The html wrapper lets the label break the text over several lines, but nothing shows
		// until L_SUBDESIGN gives the label a height.
		if (params.get("SUBDESIGN") != null) jLabel_SubDesign.setText("<html>" + params.get("SUBDESIGN") + "</html>");
		if (params.get("L_SUBDESIGN") != null)
		{
			// o subtítulo ocupa n_linhas: desce o texto e alonga a página
			n_linhas = Integer.parseInt((String) params.get("L_SUBDESIGN"));
			// The value must be a numeric String, or parsing throws. For example, "2" gives a
			// label 36 tall, moves the scroll pane from y 36 to 72, grows the panel from 660 to
			// 696 and the page to 660 by 756. Each further call with this key shifts and grows
			// them again from where they are.
			jLabel_SubDesign.setSize(jLabel_SubDesign.getWidth(), n_linhas * 18);
			up_component(jScrollPane_Txt, -n_linhas * 18);
			jPanel_Txt.setSize(jPanel_Txt.getWidth(), jPanel_Txt.getHeight() + n_linhas * 18);
			setSize(getSize());
			setPreferredSize(getSize());
		}
	}

	private void initialize()
	{
		// n_linhas is still 0 here, so the frame starts at 660 by 720.
		setSize(getSize());
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(0);
		setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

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
			jLabel_P01.setText("   CARACTERIZAÇÃO DO PROMOTOR");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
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
			jLabel_Design = new JLabel();
			jLabel_Design.setBounds(new Rectangle(12, 10, 609, 18));
			jLabel_Design.setText("");
			jLabel_Design.setFont(fmeFrame.letra_bold);
			jLabel_SubDesign = new JLabel();
			// Starts 0 tall, so the subheading takes no space until set_params sizes it.
			jLabel_SubDesign.setBounds(new Rectangle(15, 31, 606, 0));
			jLabel_SubDesign.setText("");
			jLabel_SubDesign.setVerticalAlignment(JLabel.TOP);
			jLabel_SubDesign.setFont(fmeFrame.letra);
			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			jPanel_Txt.setBounds(new Rectangle(15, 50, 640, 660));
			jPanel_Txt.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Txt.add(jLabel_Design, null);
			jPanel_Txt.add(jLabel_SubDesign, null);
			jPanel_Txt.add(getJScrollPane_Txt(), null);
		}
		return jPanel_Txt;
	}

	public JScrollPane getJScrollPane_Txt()
	{
		if (jScrollPane_Txt == null)
		{
			jScrollPane_Txt = new JScrollPane();
			// 36 + 610 = 646 leaves 14 pixels below the text area inside the 660-tall panel.
			jScrollPane_Txt.setBounds(new Rectangle(15, 36, 606, 610));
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
			jTextArea_Txt.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Txt;
	}

	// os dados desta página (página "TxtEvolucao" ou "TxtProdutos")
	CBRegisto_Texto1B_1 getTexto()
	{
		// Any other tag yields null, and clear_page and validar_pg then leave the data alone.
		if (tag.equals("TxtEvolucao")) return CBData.TxtEvolucao;
		if (tag.equals("TxtProdutos")) return CBData.TxtProdutos;
		return null;
	}

	//////////////////////////////////////////////////////////////////////////

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Passes 1.05 * 640 = 672.
		print_handler.scaleToWidth((int)(1.05 * jPanel_Txt.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int pageIndex)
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
		// When getTexto is null, the group comes back empty under the page caption.
		if (getTexto() != null) grp.add_grp(getTexto().validar(null, ""));
		return grp;
	}
}
