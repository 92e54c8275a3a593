/*
 * Builds the fixed-layout project data page as a non-resizable internal frame and links it to the
 * shared project records for printing, clearing and validation. The constructor runs initialize,
 * which pulls in the content pane. Each getter creates its component on its first call and returns
 * that same component afterwards. Panels call their children's getters while they are built, so
 * the whole widget tree exists once the constructor returns. Five bordered panels sit at absolute
 * positions, one below the other. print_page prepares a CHPrint bound to this frame, which print
 * later delegates to, while clear_page and validar_pg act on CBData records rather than on the
 * widgets.
 */
package fme;

import java.awt.Color;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class Frame_Proj_1 extends JInternalFrame implements Pagina_Base
{
	/**
	 * Created anew by each print_page call and read by print, so print must come after print_page
	 * on this frame.
	 */
	CHPrint print_handler;
	private static final long serialVersionUID = 1L;

	/**
	 * Page id stored by set_params and used to look up the page caption for printing and
	 * validation.
	 */
	String tag = "";

	// altura da página; CBTabela_Tipologia acrescenta-lhe o que o quadro cresce
	int h = 485;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	// Tipologia do projecto
	private JPanel jPanel_Projecto = null;
	private JLabel jLabel_Projecto = null;
	private JScrollPane jScrollPane_Tipologia = null;
	private JTable_Tip jTable_Tipologia = null;

	// Fundamentação
	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;

	// Calendarização e investimento
	private JPanel jPanel_Calendar = null;
	private JLabel jLabel_Calendar = null;
	private JLabel jLabel_DtInicio = null;
	private JTextField jTextField_DtInicio = null;
	private JLabel jLabel_DtInicio_fmt = null;
	private JLabel jLabel_DtFim = null;
	private JTextField jTextField_DtFim = null;
	private JLabel jLabel_DtFim_fmt = null;
	private JLabel jLabel_Investimento = null;
	private JTextField jTextField_Investimento = null;
	private JLabel jLabel_Elegivel = null;
	private JTextField jTextField_Elegivel = null;

	// Responsável técnico
	private JPanel jPanel_Responsavel = null;
	private JLabel jLabel_Responsavel = null;
	private JLabel jLabel_Nome = null;
	private JTextField jTextField_Nome = null;
	private JLabel jLabel_Funcao = null;
	private JTextField jTextField_Funcao = null;
	private JLabel jLabel_Telemovel = null;
	private JTextField jTextField_Telemovel = null;
	private JLabel jLabel_Email = null;
	private JTextField jTextField_Email = null;

	// Actividade económica
	private JPanel jPanel_CAE = null;
	private JLabel jLabel_CAE = null;

	public Frame_Proj_1()
	{
		super();
		initialize();
	}

	/**
	 * Callers get a width of 630 and the current h, not the 670 by 1000 bounds set in initialize;
	 * a change to h shows up on the next call.
	 */
	public Dimension getSize()
	{
		return new Dimension(630,h);
	}

	/**
	 * Only the tag is stored; this page reads nothing from the map, so a null map is accepted.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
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
		// With no layout manager, every child keeps the absolute rectangle set in its getter, so
		// resizing one panel means shifting the y of each panel below it and adjusting h.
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
		// Adding the panels runs their getters, which build the rest of the page, so this single
		// call creates every widget; panels go in before the title and logo.
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			// The title bar spans x 15 to 570, leaving room for this 76-wide logo at 578.
			jLabel_QREN.setBounds(new Rectangle(578,5,76,35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15,10,555,30));
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jLabel_P01.setText("   DADOS DO PROJECTO");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			jContentPane.add(getJPanel_Projecto(), null);
			jContentPane.add(getJPanel_Fundam(), null);
			jContentPane.add(getJPanel_Calendar(), null);
			jContentPane.add(getJPanel_Responsavel(), null);
			jContentPane.add(getJPanel_CAE(), null);
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
		}
		return jContentPane;
	}

	//////////////////////////////////////////////////////////////////////////
	// Tipologia do projecto

	public JPanel getJPanel_Projecto()
	{
		if (jPanel_Projecto == null)
		{
			// Every panel heading uses the same spot, x 12 and y 10 with height 18; field rows
			// start at y 38 below it.
			jLabel_Projecto = new JLabel();
			jLabel_Projecto.setBounds(new Rectangle(12,10,400,18));
			jLabel_Projecto.setText("Tipologia do Projecto");
			jLabel_Projecto.setFont(fmeFrame.letra_bold);
			jPanel_Projecto = new JPanel();
			jPanel_Projecto.setLayout(null);
			// Panels are 640 wide at x 15 and stacked with 10-pixel gaps; this one ends at 153,
			// and the next starts at 163.
			jPanel_Projecto.setBounds(new Rectangle(15,50,640,103));
			jPanel_Projecto.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Projecto.add(jLabel_Projecto, null);
			// Adding the scroll pane builds it and, through it, the table.
			jPanel_Projecto.add(getJScrollPane_Tipologia(), null);
		}
		return jPanel_Projecto;
	}

	public JScrollPane getJScrollPane_Tipologia()
	{
		if (jScrollPane_Tipologia == null)
		{
			jScrollPane_Tipologia = new JScrollPane();
			// Bounds must be set before the viewport is filled, because getJTable_Tipologia reads
			// this scroll pane's width (620) when it creates the table.
			jScrollPane_Tipologia.setBounds(new Rectangle(10,35,620,58));
			jScrollPane_Tipologia.setViewportView(getJTable_Tipologia());
			// With no horizontal scroll bar, anything wider than the viewport cannot be scrolled
			// into view.
			jScrollPane_Tipologia.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Tipologia.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Tipologia;
	}

	public JTable getJTable_Tipologia()
	{
		if (jTable_Tipologia == null)
		{
			// Relies on jScrollPane_Tipologia already existing with its bounds set;
			// getJScrollPane_Tipologia calls this getter only after setBounds, so the width passed
			// is 620.
			jTable_Tipologia = new JTable_Tip(40, jScrollPane_Tipologia.getWidth());
			jTable_Tipologia.setFont(fmeFrame.letra);
			// Rows of 18 in a 58-tall scroll pane leave about three rows visible before scrolling
			// is needed.
			jTable_Tipologia.setRowHeight(18);
			jTable_Tipologia.setName("Tipologia_Tabela");
			jTable_Tipologia.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// lista de escolha: sem cabeçalho (o quadro tem a altura das linhas)
			jTable_Tipologia.getTableHeader().setPreferredSize(new Dimension(0,0));
		}
		return jTable_Tipologia;
	}

	//////////////////////////////////////////////////////////////////////////
	// Fundamentação

	public JPanel getJPanel_Fundam()
	{
		if (jPanel_Fundam == null)
		{
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(12,10,400,18));
			jLabel_Fundam.setText("Fundamentação");
			jLabel_Fundam.setFont(fmeFrame.letra_bold);
			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			// 163 = 50 + 103 + 10; this panel holds only its heading and ends at 201.
			jPanel_Fundam.setBounds(new Rectangle(15,163,640,38));
			jPanel_Fundam.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Fundam.add(jLabel_Fundam, null);
		}
		return jPanel_Fundam;
	}

	//////////////////////////////////////////////////////////////////////////
	// Calendarização e investimento

	public JPanel getJPanel_Calendar()
	{
		if (jPanel_Calendar == null)
		{
			jLabel_Calendar = new JLabel();
			jLabel_Calendar.setBounds(new Rectangle(12,10,400,18));
			jLabel_Calendar.setText("Calendarização e Investimento do Projecto");
			jLabel_Calendar.setFont(fmeFrame.letra_bold);
			jLabel_DtInicio = new JLabel();
			// Calendar rows are 23 apart (y 38 and 61). Labels sit at x 16, fields at 140, format
			// hints at 227, and the investment column starts at 340.
			jLabel_DtInicio.setBounds(new Rectangle(16,38,120,18));
			jLabel_DtInicio.setText("Data de Início");
			jLabel_DtInicio.setFont(fmeFrame.letra);
			jLabel_DtInicio_fmt = new JLabel();
			jLabel_DtInicio_fmt.setBounds(new Rectangle(227,38,75,18));
			jLabel_DtInicio_fmt.setText("(aaaa-mm-dd)");
			jLabel_DtInicio_fmt.setFont(fmeFrame.letra_pequena);
			jLabel_DtFim = new JLabel();
			jLabel_DtFim.setBounds(new Rectangle(16,61,120,18));
			jLabel_DtFim.setText("Data de Fim");
			jLabel_DtFim.setFont(fmeFrame.letra);
			jLabel_DtFim_fmt = new JLabel();
			jLabel_DtFim_fmt.setBounds(new Rectangle(227,61,75,18));
			jLabel_DtFim_fmt.setText("(aaaa-mm-dd)");
			jLabel_DtFim_fmt.setFont(fmeFrame.letra_pequena);
			jLabel_Investimento = new JLabel();
			jLabel_Investimento.setBounds(new Rectangle(340,38,160,18));
			jLabel_Investimento.setText("Investimento Total (euros)");
			jLabel_Investimento.setFont(fmeFrame.letra);
			jLabel_Elegivel = new JLabel();
			jLabel_Elegivel.setBounds(new Rectangle(340,61,160,18));
			jLabel_Elegivel.setText("Investimento Elegível (euros)");
			jLabel_Elegivel.setFont(fmeFrame.letra);
			jPanel_Calendar = new JPanel();
			jPanel_Calendar.setLayout(null);
			// 211 = 163 + 38 + 10; the panel is 92 tall for the heading plus two field rows and
			// ends at 303.
			jPanel_Calendar.setBounds(new Rectangle(15,211,640,92));
			jPanel_Calendar.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Calendar.add(jLabel_Calendar, null);
			jPanel_Calendar.add(jLabel_DtInicio, null);
			jPanel_Calendar.add(getJTextField_DtInicio(), null);
			jPanel_Calendar.add(jLabel_DtInicio_fmt, null);
			jPanel_Calendar.add(jLabel_DtFim, null);
			jPanel_Calendar.add(getJTextField_DtFim(), null);
			jPanel_Calendar.add(jLabel_DtFim_fmt, null);
			jPanel_Calendar.add(jLabel_Investimento, null);
			jPanel_Calendar.add(getJTextField_Investimento(), null);
			jPanel_Calendar.add(jLabel_Elegivel, null);
			jPanel_Calendar.add(getJTextField_Elegivel(), null);
		}
		return jPanel_Calendar;
	}

	public JTextField getJTextField_DtInicio()
	{
		if (jTextField_DtInicio == null)
		{
			jTextField_DtInicio = new JTextField();
			// Same row as its label; 80 wide, so it ends at 220, just before the format hint at
			// 227.
			jTextField_DtInicio.setBounds(new Rectangle(140,38,80,18));
			jTextField_DtInicio.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_DtInicio.setHorizontalAlignment(SwingConstants.CENTER);
			jTextField_DtInicio.setFont(fmeFrame.letra);
		}
		return jTextField_DtInicio;
	}

	public JTextField getJTextField_DtFim()
	{
		if (jTextField_DtFim == null)
		{
			jTextField_DtFim = new JTextField();
			jTextField_DtFim.setBounds(new Rectangle(140,61,80,18));
			jTextField_DtFim.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_DtFim.setHorizontalAlignment(SwingConstants.CENTER);
			jTextField_DtFim.setFont(fmeFrame.letra);
		}
		return jTextField_DtFim;
	}

	// calculado no quadro de investimentos: só leitura
	public JTextField getJTextField_Investimento()
	{
		if (jTextField_Investimento == null)
		{
			jTextField_Investimento = new JTextField();
			jTextField_Investimento.setBounds(new Rectangle(505,38,120,18));
			jTextField_Investimento.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Investimento.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextField_Investimento.setEditable(false);
			// Besides being read-only, the field cannot take focus, so tab traversal skips it and
			// the caret never lands in it.
			jTextField_Investimento.setFocusable(false);
			jTextField_Investimento.setFont(fmeFrame.letra);
		}
		return jTextField_Investimento;
	}

	// calculado no quadro de investimentos: só leitura
	public JTextField getJTextField_Elegivel()
	{
		if (jTextField_Elegivel == null)
		{
			jTextField_Elegivel = new JTextField();
			jTextField_Elegivel.setBounds(new Rectangle(505,61,120,18));
			jTextField_Elegivel.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Elegivel.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextField_Elegivel.setEditable(false);
			// Same read-only, non-focusable setup as the total investment field.
			jTextField_Elegivel.setFocusable(false);
			jTextField_Elegivel.setFont(fmeFrame.letra);
		}
		return jTextField_Elegivel;
	}

	//////////////////////////////////////////////////////////////////////////
	// Responsável técnico pelo projecto

	public JPanel getJPanel_Responsavel()
	{
		if (jPanel_Responsavel == null)
		{
			jLabel_Responsavel = new JLabel();
			jLabel_Responsavel.setBounds(new Rectangle(12,10,400,18));
			jLabel_Responsavel.setText("Responsável Técnico pelo Projecto");
			jLabel_Responsavel.setFont(fmeFrame.letra_bold);
			jLabel_Nome = new JLabel();
			jLabel_Nome.setBounds(new Rectangle(16,38,120,18));
			jLabel_Nome.setText("Nome");
			jLabel_Nome.setFont(fmeFrame.letra);
			jLabel_Funcao = new JLabel();
			jLabel_Funcao.setBounds(new Rectangle(16,61,120,18));
			jLabel_Funcao.setText("Função no promotor");
			jLabel_Funcao.setFont(fmeFrame.letra);
			jLabel_Telemovel = new JLabel();
			// The third row (y 84) holds both the mobile and e-mail entries.
			jLabel_Telemovel.setBounds(new Rectangle(16,84,120,18));
			jLabel_Telemovel.setText("Telemóvel");
			jLabel_Telemovel.setFont(fmeFrame.letra);
			jLabel_Email = new JLabel();
			jLabel_Email.setBounds(new Rectangle(340,84,60,18));
			jLabel_Email.setText("E-mail");
			jLabel_Email.setFont(fmeFrame.letra);
			jPanel_Responsavel = new JPanel();
			jPanel_Responsavel.setLayout(null);
			// 313 = 211 + 92 + 10; the panel is 114 tall to fit three field rows and ends at 427.
			jPanel_Responsavel.setBounds(new Rectangle(15,313,640,114));
			jPanel_Responsavel.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Responsavel.add(jLabel_Responsavel, null);
			jPanel_Responsavel.add(jLabel_Nome, null);
			jPanel_Responsavel.add(getJTextField_Nome(), null);
			jPanel_Responsavel.add(jLabel_Funcao, null);
			jPanel_Responsavel.add(getJTextField_Funcao(), null);
			jPanel_Responsavel.add(jLabel_Telemovel, null);
			jPanel_Responsavel.add(getJTextField_Telemovel(), null);
			jPanel_Responsavel.add(jLabel_Email, null);
			jPanel_Responsavel.add(getJTextField_Email(), null);
		}
		return jPanel_Responsavel;
	}

	public JTextField getJTextField_Nome()
	{
		if (jTextField_Nome == null)
		{
			jTextField_Nome = new JTextField();
			// 485 wide, from x 140 to 625, the same right edge as the investment fields (505 +
			// 120).
			jTextField_Nome.setBounds(new Rectangle(140,38,485,18));
			jTextField_Nome.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Nome.setFont(fmeFrame.letra);
		}
		return jTextField_Nome;
	}

	public JTextField getJTextField_Funcao()
	{
		if (jTextField_Funcao == null)
		{
			jTextField_Funcao = new JTextField();
			jTextField_Funcao.setBounds(new Rectangle(140,61,485,18));
			jTextField_Funcao.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Funcao.setFont(fmeFrame.letra);
		}
		return jTextField_Funcao;
	}

	public JTextField getJTextField_Telemovel()
	{
		if (jTextField_Telemovel == null)
		{
			jTextField_Telemovel = new JTextField();
			// 180 wide, ending at 320, just before the e-mail label at 340.
			jTextField_Telemovel.setBounds(new Rectangle(140,84,180,18));
			jTextField_Telemovel.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Telemovel.setFont(fmeFrame.letra);
		}
		return jTextField_Telemovel;
	}

	public JTextField getJTextField_Email()
	{
		if (jTextField_Email == null)
		{
			jTextField_Email = new JTextField();
			// 405 + 220 = 625, keeping the common right edge of the page's fields.
			jTextField_Email.setBounds(new Rectangle(405,84,220,18));
			jTextField_Email.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Email.setFont(fmeFrame.letra);
		}
		return jTextField_Email;
	}

	//////////////////////////////////////////////////////////////////////////
	// Actividade económica do projecto

	public JPanel getJPanel_CAE()
	{
		if (jPanel_CAE == null)
		{
			jLabel_CAE = new JLabel();
			jLabel_CAE.setBounds(new Rectangle(12,10,500,18));
			jLabel_CAE.setText("Actividade Económica do Projecto (CAE Rev.3)");
			jLabel_CAE.setFont(fmeFrame.letra_bold);
			jPanel_CAE = new JPanel();
			jPanel_CAE.setLayout(null);
			// 437 = 313 + 114 + 10; this is the last panel in the stack.
			jPanel_CAE.setBounds(new Rectangle(15,437,640,38));
			jPanel_CAE.setBorder(BorderFactory.createEtchedBorder());
			jPanel_CAE.add(jLabel_CAE, null);
		}
		return jPanel_CAE;
	}

	//////////////////////////////////////////////////////////////////////////

	public void print_page()
	{
		// The caption found by tag feeds the printed header and page footer through _lib.
		String caption = fmeFrame.Paginas.getCaption(tag);
		// A fresh handler is made on each call; print forwards to whichever handler was made last.
		print_handler = new CHPrint(this);
		print_handler.start();
		// Passes 1.05 times the panel width: 1.05 * 640 = 672.
		print_handler.scaleToWidth((int)(1.05 * jPanel_Projecto.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// Footer values are read at this moment, so later edits to the promoter name need another
		// print_page call.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g,PageFormat pf,int pageIndex)
	{
		// Depends on print_page having run first, because print_handler is only assigned there.
		return print_handler.print(g, pf, pageIndex);
	}
	public void clear_page()
	{
		// Clears the shared records, not the widgets.
		CBData.Tipologia.Clear();
		// investimento e elegível vêm do quadro de investimentos: ficam
		CBData.DadosProjecto.getByName("dt_inicio").clear();
		// With the line above, these two dates are the only DadosProjecto fields this page clears.
		CBData.DadosProjecto.getByName("dt_fim").clear();
		CBData.Responsavel.Clear();
	}
	public CHValid_Grp validar_pg() 
	{
		// Results are grouped under the page caption, with the three records checked in page
		// order: type, project data and responsible person.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.Tipologia.validar(null));
		grp.add_grp(CBData.DadosProjecto.validar(null));
		grp.add_grp(CBData.Responsavel.validar(null));
		return grp;
	}

}
