/*
 * Builds the promoter identification page as five stacked panels, for identification, contacts,
 * economic activities, establishments and the consulting entity, each created lazily by its getter
 * from getJContentPane. The page can stand for the main promoter or a co-promoter. The cbd_ fields
 * hold that entity's records, and getPromLocal falls back to the shared CBData.PromLocal when no
 * establishment record is set. The establishments table takes its name from that record's
 * tab_index, and the add, insert and delete buttons forward to the same record. clear_page clears
 * the records held in the cbd_ fields, while validar_pg and the print footer read the CBData
 * records.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class Frame_IdProm_1 extends JInternalFrame implements Pagina_Base
{
	/**
	 * Replaced on each print_page call; print uses it, so print must follow print_page.
	 */
	CHPrint print_handler;
	private static final long serialVersionUID = 1L;

	String tag = "";

	// dados desta página (promotor, ou o co-promotor do separador)
	CBRegisto_Promotor cbd_promotor = null;
	CBRegisto_Contacto cbd_contacto = null;
	CBRegisto_Consultora cbd_consultora = null;
	CBTabela_PromCae cbd_promcae = null;
	CBTabela_PromLocal cbd_promlocal = null;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	// Identificação do promotor
	private JPanel jPanel_Promotor = null;
	private JLabel jLabel_Promotor = null;
	private JLabel jLabel_NIF = null;
	private JTextField jTextField_NIF = null;
	private JLabel jLabel_Nome = null;
	private JTextField jTextField_Nome = null;
	private JLabel jLabel_DtInicioAct = null;
	private JTextField jTextField_DtInicioAct = null;
	private JLabel jLabel_DtInicioAct_fmt = null;
	private JLabel jLabel_CaracJur = null;
	private JComboBox jComboBox_CaracJur = null;

	// Contactos
	private JPanel jPanel_Contacto = null;
	private JLabel jLabel_Contacto = null;
	private JLabel jLabel_CSim = null;
	private JLabel jLabel_CNao = null;
	private JLabel jLabel_CContacto = null;
	private JCheckBox jCheckBox_CSim = null;
	private JCheckBox jCheckBox_CNao = null;
	/**
	 * This box is created with the field, is public and is never added to a panel. It is the third
	 * member of the Sim/Não group, so selecting it deselects both visible boxes and the page then
	 * shows neither answer.
	 */
	public JCheckBox jCheckBox_CContactoClear = new JCheckBox();
	private ButtonGroup jButtonGroup_CContacto = null;
	private JLabel jLabel_CMorada = null;
	private JTextField jTextField_CMorada = null;
	private JLabel jLabel_CLocalidade = null;
	private JTextField jTextField_CLocalidade = null;
	private JLabel jLabel_CCodPostal = null;
	private JTextField jTextField_CCodPostal = null;
	private JTextField jTextField_CCodPostalLocal = null;
	private JLabel jLabel_CDistrito = null;
	private JComboBox jComboBox_CDistrito = null;
	private JLabel jLabel_CConcelho = null;
	private JComboBox jComboBox_CConcelho = null;
	private JLabel jLabel_CTelefone = null;
	private JTextField jTextField_CTelefone = null;
	private JLabel jLabel_CTelefax = null;
	private JTextField jTextField_CTelefax = null;
	private JLabel jLabel_CEmail = null;
	private JTextField jTextField_CEmail = null;
	private JLabel jLabel_CUrl = null;
	private JTextField jTextField_CUrl = null;

	// Actividades económicas
	private JPanel jPanel_CAE = null;
	private JLabel jLabel_CAE = null;
	private JScrollPane jScrollPane_CAE = null;
	private JTable_Tip jTable_CAE = null;

	// Estabelecimentos
	private JPanel jPanel_PromLocal = null;
	private JLabel jLabel_PromLocal = null;
	private JButton jButton_PromLocalAdd = null;
	private JButton jButton_PromLocalIns = null;
	private JButton jButton_PromLocalDel = null;
	private JScrollPane jScrollPane_PromLocal = null;
	private JTable_Tip jTable_PromLocal = null;

	// Entidade consultora
	private JPanel jPanel_Consultora = null;
	private JLabel jLabel_Consultora = null;
	private JLabel jLabel_ConsNome = null;
	private JTextField jTextField_ConsNome = null;
	private JLabel jLabel_ConsNIF = null;
	private JTextField jTextField_ConsNIF = null;
	private JLabel jLabel_ConsContacto = null;
	private JTextField jTextField_ConsContacto = null;
	private JLabel jLabel_ConsTelefone = null;
	private JTextField jTextField_ConsTelefone = null;
	private JLabel jLabel_ConsEmail = null;
	private JTextField jTextField_ConsEmail = null;

	public Frame_IdProm_1()
	{
		super();
		initialize();
	}

	void up_component(Component c, int i_dif)
	{
		Rectangle r = c.getBounds();
		r.y -= i_dif;
		c.setBounds(r);
	}

	/**
	 * Sem o título (separadores dos co-promotores).
	 */
	public void tirar_titulo() {
		// All five panels move up by the same 40 pixels, so their 10-pixel gaps stay: 50 to 10,
		// 175 to 135, 387 to 347, 538 to 498 and 712 to 672.
		jLabel_P01.setVisible(false);
		jLabel_QREN.setVisible(false);
		up_component(jPanel_Promotor, 40);
		up_component(jPanel_Contacto, 40);
		up_component(jPanel_CAE, 40);
		up_component(jPanel_PromLocal, 40);
		up_component(jPanel_Consultora, 40);
	}

	public Dimension getSize()
	{
		// A fixed height of 856, which is the bottom of the consulting panel (712 + 134 = 846)
		// plus 10. The frame's actual size, set in initialize, is 670x1000.
		return new Dimension(630,856);
	}

	public void set_params(String _tag, HashMap params)
	{
		// Only the tag is stored; params is never read, so a null map does no harm here.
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
		// The frame has no border and cannot be resized, and with the null layout set below, every
		// panel keeps the bounds fixed in its getter.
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
			jLabel_P01.setText("   IDENTIFICAÇÃO DO PROMOTOR");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			// The panels are built here in top-to-bottom order, and their y values (50, 175, 387,
			// 538, 712) leave 10 pixels between each panel's bottom edge and the next panel.
			jContentPane.add(getJPanel_Promotor(), null);
			jContentPane.add(getJPanel_Contacto(), null);
			jContentPane.add(getJPanel_CAE(), null);
			jContentPane.add(getJPanel_PromLocal(), null);
			jContentPane.add(getJPanel_Consultora(), null);
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
		}
		return jContentPane;
	}

	//////////////////////////////////////////////////////////////////////////
	// Identificação do promotor

	private JPanel getJPanel_Promotor()
	{
		if (jPanel_Promotor == null)
		{
			jLabel_Promotor = new JLabel();
			// Labels take a 120-pixel column at x 16 and fields start at x 140, with rows 23
			// pixels apart: 38, 61, 84.
			jLabel_Promotor.setBounds(new Rectangle(12,10,400,18));
			jLabel_Promotor.setText("Identificação do Promotor");
			jLabel_Promotor.setFont(fmeFrame.letra_bold);
			jLabel_NIF = new JLabel();
			jLabel_NIF.setBounds(new Rectangle(16,38,120,18));
			jLabel_NIF.setText("NIF");
			jLabel_NIF.setFont(fmeFrame.letra);
			jLabel_DtInicioAct = new JLabel();
			jLabel_DtInicioAct.setBounds(new Rectangle(290,38,170,18));
			jLabel_DtInicioAct.setText("Data de início de actividade");
			jLabel_DtInicioAct.setFont(fmeFrame.letra);
			// Right alignment puts the label's text against the date field, which starts at x 468,
			// 8 pixels past the label's end at 290 + 170 = 460.
			jLabel_DtInicioAct.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_DtInicioAct_fmt = new JLabel();
			jLabel_DtInicioAct_fmt.setBounds(new Rectangle(555,38,75,18));
			// A plain hint label to the right of the date field (468 + 80 = 548, plus 7); nothing
			// in this file checks the date format.
			jLabel_DtInicioAct_fmt.setText("(aaaa-mm-dd)");
			jLabel_DtInicioAct_fmt.setFont(fmeFrame.letra_pequena);
			jLabel_Nome = new JLabel();
			jLabel_Nome.setBounds(new Rectangle(16,61,120,18));
			jLabel_Nome.setText("Nome");
			jLabel_Nome.setFont(fmeFrame.letra);
			jLabel_CaracJur = new JLabel();
			jLabel_CaracJur.setBounds(new Rectangle(16,84,120,18));
			jLabel_CaracJur.setText("Natureza Jurídica");
			jLabel_CaracJur.setFont(fmeFrame.letra);
			jPanel_Promotor = new JPanel();
			jPanel_Promotor.setLayout(null);
			jPanel_Promotor.setBounds(new Rectangle(15,50,640,115));
			jPanel_Promotor.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Promotor.add(jLabel_Promotor, null);
			jPanel_Promotor.add(jLabel_NIF, null);
			jPanel_Promotor.add(getJTextField_NIF(), null);
			jPanel_Promotor.add(jLabel_DtInicioAct, null);
			jPanel_Promotor.add(getJTextField_DtInicioAct(), null);
			jPanel_Promotor.add(jLabel_DtInicioAct_fmt, null);
			jPanel_Promotor.add(jLabel_Nome, null);
			jPanel_Promotor.add(getJTextField_Nome(), null);
			jPanel_Promotor.add(jLabel_CaracJur, null);
			jPanel_Promotor.add(getJComboBox_CaracJur(), null);
		}
		return jPanel_Promotor;
	}

	public JTextField getJTextField_NIF()
	{
		if (jTextField_NIF == null)
		{
			jTextField_NIF = new JTextField();
			// The NIF field is 85 pixels wide and shares row 38 with the start-of-activity date on
			// the right half.
			jTextField_NIF.setBounds(new Rectangle(140,38,85,18));
			jTextField_NIF.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_NIF.setFont(fmeFrame.letra);
		}
		return jTextField_NIF;
	}

	public JTextField getJTextField_Nome()
	{
		if (jTextField_Nome == null)
		{
			jTextField_Nome = new JTextField();
			jTextField_Nome.setBounds(new Rectangle(140,61,485,18));
			jTextField_Nome.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Nome.setFont(fmeFrame.letra);
		}
		return jTextField_Nome;
	}

	public JTextField getJTextField_DtInicioAct()
	{
		if (jTextField_DtInicioAct == null)
		{
			jTextField_DtInicioAct = new JTextField();
			jTextField_DtInicioAct.setBounds(new Rectangle(468,38,80,18));
			jTextField_DtInicioAct.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_DtInicioAct.setHorizontalAlignment(SwingConstants.CENTER);
			jTextField_DtInicioAct.setFont(fmeFrame.letra);
		}
		return jTextField_DtInicioAct;
	}

	public JComboBox getJComboBox_CaracJur()
	{
		if (jComboBox_CaracJur == null)
		{
			// The combo is created empty, and this file adds no items to it.
			jComboBox_CaracJur = new JComboBox();
			jComboBox_CaracJur.setBounds(new Rectangle(140,84,320,19));
			jComboBox_CaracJur.setBackground(Color.white);
			jComboBox_CaracJur.setFont(fmeFrame.letra);
		}
		return jComboBox_CaracJur;
	}

	//////////////////////////////////////////////////////////////////////////
	// Contactos

	private JPanel getJPanel_Contacto()
	{
		if (jPanel_Contacto == null)
		{
			jLabel_Contacto = new JLabel();
			jLabel_Contacto.setBounds(new Rectangle(12,10,400,18));
			jLabel_Contacto.setText("Contactos do Promotor");
			jLabel_Contacto.setFont(fmeFrame.letra_bold);
			// The Sim and Não captions sit above the two check boxes at x 550 and 590, each 40
			// pixels wide, so each caption centres over its box.
			jLabel_CSim = new JLabel();
			jLabel_CSim.setBounds(new Rectangle(550,10,40,18));
			jLabel_CSim.setText("Sim");
			jLabel_CSim.setFont(fmeFrame.letra);
			jLabel_CSim.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_CNao = new JLabel();
			jLabel_CNao.setBounds(new Rectangle(590,10,40,18));
			jLabel_CNao.setText("Não");
			jLabel_CNao.setFont(fmeFrame.letra);
			jLabel_CNao.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_CContacto = new JLabel();
			jLabel_CContacto.setBounds(new Rectangle(16,30,500,18));
			jLabel_CContacto.setText("Dados de contacto diferentes dos da Sede Social?");
			jLabel_CContacto.setFont(fmeFrame.letra);
			jLabel_CMorada = new JLabel();
			jLabel_CMorada.setBounds(new Rectangle(16,56,120,18));
			jLabel_CMorada.setText("Morada");
			jLabel_CMorada.setFont(fmeFrame.letra);
			jLabel_CLocalidade = new JLabel();
			jLabel_CLocalidade.setBounds(new Rectangle(16,79,120,18));
			jLabel_CLocalidade.setText("Localidade");
			jLabel_CLocalidade.setFont(fmeFrame.letra);
			jLabel_CCodPostal = new JLabel();
			jLabel_CCodPostal.setBounds(new Rectangle(16,102,120,18));
			jLabel_CCodPostal.setText("Código Postal");
			jLabel_CCodPostal.setFont(fmeFrame.letra);
			jLabel_CDistrito = new JLabel();
			jLabel_CDistrito.setBounds(new Rectangle(16,125,120,18));
			jLabel_CDistrito.setText("Distrito");
			jLabel_CDistrito.setFont(fmeFrame.letra);
			jLabel_CConcelho = new JLabel();
			jLabel_CConcelho.setBounds(new Rectangle(340,125,60,18));
			jLabel_CConcelho.setText("Concelho");
			jLabel_CConcelho.setFont(fmeFrame.letra);
			jLabel_CTelefone = new JLabel();
			jLabel_CTelefone.setBounds(new Rectangle(16,149,120,18));
			jLabel_CTelefone.setText("Telefone(s)");
			jLabel_CTelefone.setFont(fmeFrame.letra);
			jLabel_CTelefax = new JLabel();
			jLabel_CTelefax.setBounds(new Rectangle(340,149,60,18));
			jLabel_CTelefax.setText("Telefax");
			jLabel_CTelefax.setFont(fmeFrame.letra);
			jLabel_CEmail = new JLabel();
			jLabel_CEmail.setBounds(new Rectangle(16,172,120,18));
			jLabel_CEmail.setText("E-mail");
			jLabel_CEmail.setFont(fmeFrame.letra);
			jLabel_CUrl = new JLabel();
			jLabel_CUrl.setBounds(new Rectangle(340,172,60,18));
			jLabel_CUrl.setText("URL");
			jLabel_CUrl.setFont(fmeFrame.letra);
			jPanel_Contacto = new JPanel();
			jPanel_Contacto.setLayout(null);
			jPanel_Contacto.setBounds(new Rectangle(15,175,640,202));
			jPanel_Contacto.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Contacto.add(jLabel_Contacto, null);
			jPanel_Contacto.add(jLabel_CSim, null);
			jPanel_Contacto.add(jLabel_CNao, null);
			jPanel_Contacto.add(jLabel_CContacto, null);
			jPanel_Contacto.add(getJCheckBox_CSim(), null);
			jPanel_Contacto.add(getJCheckBox_CNao(), null);
			// Both check boxes must exist by this point: the group getter reads jCheckBox_CSim and
			// jCheckBox_CNao directly and not through their getters.
			getJButtonGroup_CContacto(); // Colocar no Frame apenas
			jPanel_Contacto.add(jLabel_CMorada, null);
			jPanel_Contacto.add(getJTextField_CMorada(), null);
			jPanel_Contacto.add(jLabel_CLocalidade, null);
			jPanel_Contacto.add(getJTextField_CLocalidade(), null);
			jPanel_Contacto.add(jLabel_CCodPostal, null);
			jPanel_Contacto.add(getJTextField_CCodPostal(), null);
			jPanel_Contacto.add(getJTextField_CCodPostalLocal(), null);
			jPanel_Contacto.add(jLabel_CDistrito, null);
			jPanel_Contacto.add(getJComboBox_CDistrito(), null);
			jPanel_Contacto.add(jLabel_CConcelho, null);
			jPanel_Contacto.add(getJComboBox_CConcelho(), null);
			jPanel_Contacto.add(jLabel_CTelefone, null);
			jPanel_Contacto.add(getJTextField_CTelefone(), null);
			jPanel_Contacto.add(jLabel_CTelefax, null);
			jPanel_Contacto.add(getJTextField_CTelefax(), null);
			jPanel_Contacto.add(jLabel_CEmail, null);
			jPanel_Contacto.add(getJTextField_CEmail(), null);
			jPanel_Contacto.add(jLabel_CUrl, null);
			jPanel_Contacto.add(getJTextField_CUrl(), null);
		}
		return jPanel_Contacto;
	}

	public JCheckBox getJCheckBox_CSim()
	{
		if (jCheckBox_CSim == null)
		{
			jCheckBox_CSim = new JCheckBox();
			jCheckBox_CSim.setBounds(new Rectangle(550,30,40,18));
			// The box has no text of its own; its captions are the Sim and Não labels in the row
			// above.
			jCheckBox_CSim.setText("");
			jCheckBox_CSim.setFont(fmeFrame.letra);
			jCheckBox_CSim.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_CSim;
	}

	public JCheckBox getJCheckBox_CNao()
	{
		if (jCheckBox_CNao == null)
		{
			jCheckBox_CNao = new JCheckBox();
			jCheckBox_CNao.setBounds(new Rectangle(590,30,40,18));
			jCheckBox_CNao.setText("");
			jCheckBox_CNao.setFont(fmeFrame.letra);
			jCheckBox_CNao.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_CNao;
	}

	private ButtonGroup getJButtonGroup_CContacto()
	{
		if (jButtonGroup_CContacto == null)
		{
			// Joining the boxes in one ButtonGroup means at most one of them is selected, so
			// picking Sim deselects Não and the reverse.
			jButtonGroup_CContacto = new ButtonGroup();
			jButtonGroup_CContacto.add(jCheckBox_CSim);
			jButtonGroup_CContacto.add(jCheckBox_CNao);
			jButtonGroup_CContacto.add(jCheckBox_CContactoClear);
		}
		return jButtonGroup_CContacto;
	}

	public JTextField getJTextField_CMorada()
	{
		if (jTextField_CMorada == null)
		{
			jTextField_CMorada = new JTextField();
			// Contact rows use the same 16/140 columns as the identification panel; the right-hand
			// fields (Concelho, Telefax, URL) start at x 405, with their labels at 340.
			jTextField_CMorada.setBounds(new Rectangle(140,56,485,18));
			jTextField_CMorada.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_CMorada.setFont(fmeFrame.letra);
		}
		return jTextField_CMorada;
	}

	public JTextField getJTextField_CLocalidade()
	{
		if (jTextField_CLocalidade == null)
		{
			jTextField_CLocalidade = new JTextField();
			jTextField_CLocalidade.setBounds(new Rectangle(140,79,250,18));
			jTextField_CLocalidade.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_CLocalidade.setFont(fmeFrame.letra);
		}
		return jTextField_CLocalidade;
	}

	public JTextField getJTextField_CCodPostal()
	{
		if (jTextField_CCodPostal == null)
		{
			jTextField_CCodPostal = new JTextField();
			jTextField_CCodPostal.setBounds(new Rectangle(140,102,60,18));
			jTextField_CCodPostal.setBorder(BorderFactory.createLineBorder(Color.black));
			// The tooltip shows the expected pattern only; this field has no input check here.
			jTextField_CCodPostal.setToolTipText("nnnn-nnn");
			jTextField_CCodPostal.setFont(fmeFrame.letra);
		}
		return jTextField_CCodPostal;
	}

	public JTextField getJTextField_CCodPostalLocal()
	{
		if (jTextField_CCodPostalLocal == null)
		{
			jTextField_CCodPostalLocal = new JTextField();
			// The locality field starts at x 205, 5 pixels past the end of the 60-pixel code field
			// that starts at 140.
			jTextField_CCodPostalLocal.setBounds(new Rectangle(205,102,185,18));
			jTextField_CCodPostalLocal.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_CCodPostalLocal.setToolTipText("Localidade do código postal");
			jTextField_CCodPostalLocal.setFont(fmeFrame.letra);
		}
		return jTextField_CCodPostalLocal;
	}

	public JComboBox getJComboBox_CDistrito()
	{
		if (jComboBox_CDistrito == null)
		{
			jComboBox_CDistrito = new JComboBox();
			// The district and municipality combos share row 125 and, like the legal-form combo,
			// start empty.
			jComboBox_CDistrito.setBounds(new Rectangle(140,125,180,19));
			jComboBox_CDistrito.setBackground(Color.white);
			jComboBox_CDistrito.setFont(fmeFrame.letra);
		}
		return jComboBox_CDistrito;
	}

	public JComboBox getJComboBox_CConcelho()
	{
		if (jComboBox_CConcelho == null)
		{
			jComboBox_CConcelho = new JComboBox();
			jComboBox_CConcelho.setBounds(new Rectangle(405,125,220,19));
			jComboBox_CConcelho.setBackground(Color.white);
			jComboBox_CConcelho.setFont(fmeFrame.letra);
		}
		return jComboBox_CConcelho;
	}

	public JTextField getJTextField_CTelefone()
	{
		if (jTextField_CTelefone == null)
		{
			jTextField_CTelefone = new JTextField();
			jTextField_CTelefone.setBounds(new Rectangle(140,149,180,18));
			jTextField_CTelefone.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_CTelefone.setFont(fmeFrame.letra);
		}
		return jTextField_CTelefone;
	}

	public JTextField getJTextField_CTelefax()
	{
		if (jTextField_CTelefax == null)
		{
			jTextField_CTelefax = new JTextField();
			jTextField_CTelefax.setBounds(new Rectangle(405,149,220,18));
			jTextField_CTelefax.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_CTelefax.setFont(fmeFrame.letra);
		}
		return jTextField_CTelefax;
	}

	public JTextField getJTextField_CEmail()
	{
		if (jTextField_CEmail == null)
		{
			jTextField_CEmail = new JTextField();
			jTextField_CEmail.setBounds(new Rectangle(140,172,180,18));
			jTextField_CEmail.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_CEmail.setFont(fmeFrame.letra);
		}
		return jTextField_CEmail;
	}

	public JTextField getJTextField_CUrl()
	{
		if (jTextField_CUrl == null)
		{
			jTextField_CUrl = new JTextField();
			jTextField_CUrl.setBounds(new Rectangle(405,172,220,18));
			jTextField_CUrl.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_CUrl.setFont(fmeFrame.letra);
		}
		return jTextField_CUrl;
	}

	//////////////////////////////////////////////////////////////////////////
	// Actividades económicas (CAE)

	private JPanel getJPanel_CAE()
	{
		if (jPanel_CAE == null)
		{
			jLabel_CAE = new JLabel();
			jLabel_CAE.setBounds(new Rectangle(12,10,500,18));
			jLabel_CAE.setText("Actividade(s) Económica(s) do Promotor (CAE Rev.3)");
			jLabel_CAE.setFont(fmeFrame.letra_bold);
			jPanel_CAE = new JPanel();
			jPanel_CAE.setLayout(null);
			// This panel sits at y 387, 10 below the contact panel's bottom edge at 175 + 202 =
			// 377.
			jPanel_CAE.setBounds(new Rectangle(15,387,640,141));
			jPanel_CAE.setBorder(BorderFactory.createEtchedBorder());
			jPanel_CAE.add(jLabel_CAE, null);
			jPanel_CAE.add(getJScrollPane_CAE(), null);
		}
		return jPanel_CAE;
	}

	public JScrollPane getJScrollPane_CAE()
	{
		if (jScrollPane_CAE == null)
		{
			jScrollPane_CAE = new JScrollPane();
			// Bounds come before setViewportView, so getJTable_CAE, which runs inside it, reads a
			// width of 620.
			jScrollPane_CAE.setBounds(new Rectangle(10,35,620,96));
			jScrollPane_CAE.setViewportView(getJTable_CAE());
			jScrollPane_CAE.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_CAE.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_CAE;
	}

	public JTable getJTable_CAE()
	{
		if (jTable_CAE == null)
		{
			// Unlike the Balanco and Financ tables, no AUTO_RESIZE_OFF is set, so JTable's default
			// resizing fits the columns to the view. This fits with the horizontal scrollbar never
			// being shown.
			jTable_CAE = new JTable_Tip(40, jScrollPane_CAE.getWidth());
			jTable_CAE.setFont(fmeFrame.letra);
			jTable_CAE.setRowHeight(18);
			jTable_CAE.setName("PromCae_Tabela");
			jTable_CAE.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_CAE;
	}

	//////////////////////////////////////////////////////////////////////////
	// Estabelecimentos

	private JPanel getJPanel_PromLocal()
	{
		if (jPanel_PromLocal == null)
		{
			jButton_PromLocalAdd = new JButton(fmeFrame.novaLinha);
			jButton_PromLocalAdd.setBorder(BorderFactory.createEtchedBorder());
			// Each button gets its own adapter built with this frame; the three buttons are 30
			// pixels wide at x 517, 557 and 597.
			jButton_PromLocalAdd.addMouseListener(new Frame_IdProm_1_jButton_PromLocalAdd_mouseAdapter(this));
			jButton_PromLocalAdd.setToolTipText("Nova Linha");
			jButton_PromLocalAdd.setBounds(new Rectangle(517,11,30,22));
			jButton_PromLocalIns = new JButton(fmeFrame.inserirLinha);
			jButton_PromLocalIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_PromLocalIns.addMouseListener(new Frame_IdProm_1_jButton_PromLocalIns_mouseAdapter(this));
			jButton_PromLocalIns.setToolTipText("Inserir Linha");
			jButton_PromLocalIns.setBounds(new Rectangle(557,11,30,22));
			jButton_PromLocalDel = new JButton(fmeFrame.apagarLinha);
			jButton_PromLocalDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_PromLocalDel.addMouseListener(new Frame_IdProm_1_jButton_PromLocalDel_mouseAdapter(this));
			jButton_PromLocalDel.setToolTipText("Apagar Linha");
			jButton_PromLocalDel.setBounds(new Rectangle(597,11,30,22));
			jLabel_PromLocal = new JLabel();
			jLabel_PromLocal.setBounds(new Rectangle(12,10,400,18));
			jLabel_PromLocal.setText("Estabelecimentos do Promotor");
			jLabel_PromLocal.setFont(fmeFrame.letra_bold);
			jPanel_PromLocal = new JPanel();
			jPanel_PromLocal.setLayout(null);
			jPanel_PromLocal.setBounds(new Rectangle(15,538,640,164));
			jPanel_PromLocal.setBorder(BorderFactory.createEtchedBorder());
			jPanel_PromLocal.add(jLabel_PromLocal, null);
			jPanel_PromLocal.add(jButton_PromLocalAdd, null);
			jPanel_PromLocal.add(jButton_PromLocalIns, null);
			jPanel_PromLocal.add(jButton_PromLocalDel, null);
			jPanel_PromLocal.add(getJScrollPane_PromLocal(), null);
		}
		return jPanel_PromLocal;
	}

	public JScrollPane getJScrollPane_PromLocal()
	{
		if (jScrollPane_PromLocal == null)
		{
			jScrollPane_PromLocal = new JScrollPane();
			jScrollPane_PromLocal.setBounds(new Rectangle(10,40,620,114));
			jScrollPane_PromLocal.setViewportView(getJTable_PromLocal());
			jScrollPane_PromLocal.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			// The vertical scrollbar is always shown, so the space left for the table stays the
			// same whether or not the rows overflow.
			jScrollPane_PromLocal.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_PromLocal.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_PromLocal;
	}

	public JTable getJTable_PromLocal()
	{
		if (jTable_PromLocal == null)
		{
			// nome "PromLocal_<n>" (FreguesiaCellEditor): 0 = promotor, n = co-promotor n;
			// lido do quadro, porque o n.º do co-promotor muda quando a lista de empresas muda
			jTable_PromLocal = new JTable_Tip(40, jScrollPane_PromLocal.getWidth()) {
				private static final long serialVersionUID = 1L;
				// Overriding getName instead of calling setName makes the name follow
				// cbd_promlocal at every call. A tab_index of 2 gives "PromLocal_2", and no record
				// gives "PromLocal_0".
				public String getName() {
					return "PromLocal_" + (cbd_promlocal == null ? 0 : cbd_promlocal.tab_index);
				}
			};
			jTable_PromLocal.setFont(fmeFrame.letra);
			jTable_PromLocal.setRowHeight(18);
			jTable_PromLocal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_PromLocal;
	}

	// o quadro de estabelecimentos desta página (promotor ou co-promotor)
	CBTabela_PromLocal getPromLocal()
	{
		// When no establishment record is assigned to this page, the shared CBData.PromLocal is
		// used.
		return cbd_promlocal != null ? cbd_promlocal : CBData.PromLocal;
	}

	void jButton_PromLocalAdd_mouseClicked(MouseEvent e) {
		// The null check only matters when both cbd_promlocal and CBData.PromLocal are null;
		// otherwise the new row is left to the record's on_add_row.
		if (getPromLocal() != null) getPromLocal().on_add_row();
	}
	void jButton_PromLocalDel_mouseClicked(MouseEvent e) {
		// Deletion goes to the same record getPromLocal picks, so a co-promoter page never touches
		// the main promoter's table.
		if (getPromLocal() != null) getPromLocal().on_del_row();
	}
	void jButton_PromLocalIns_mouseClicked(MouseEvent e) {
		// Insertion, like add and delete, is handled by the selected record's own method.
		if (getPromLocal() != null) getPromLocal().on_ins_row();
	}

	//////////////////////////////////////////////////////////////////////////
	// Entidade consultora

	private JPanel getJPanel_Consultora()
	{
		if (jPanel_Consultora == null)
		{
			jLabel_Consultora = new JLabel();
			jLabel_Consultora.setBounds(new Rectangle(12,10,400,18));
			jLabel_Consultora.setText("Entidade Consultora");
			jLabel_Consultora.setFont(fmeFrame.letra_bold);
			jLabel_ConsNome = new JLabel();
			jLabel_ConsNome.setBounds(new Rectangle(16,35,120,18));
			jLabel_ConsNome.setText("Nome");
			jLabel_ConsNome.setFont(fmeFrame.letra);
			jLabel_ConsNIF = new JLabel();
			jLabel_ConsNIF.setBounds(new Rectangle(16,58,120,18));
			jLabel_ConsNIF.setText("NIF");
			jLabel_ConsNIF.setFont(fmeFrame.letra);
			jLabel_ConsContacto = new JLabel();
			jLabel_ConsContacto.setBounds(new Rectangle(16,81,120,18));
			jLabel_ConsContacto.setText("Pessoa de contacto");
			jLabel_ConsContacto.setFont(fmeFrame.letra);
			jLabel_ConsTelefone = new JLabel();
			jLabel_ConsTelefone.setBounds(new Rectangle(16,104,120,18));
			jLabel_ConsTelefone.setText("Telefone");
			jLabel_ConsTelefone.setFont(fmeFrame.letra);
			jLabel_ConsEmail = new JLabel();
			jLabel_ConsEmail.setBounds(new Rectangle(340,104,60,18));
			jLabel_ConsEmail.setText("E-mail");
			jLabel_ConsEmail.setFont(fmeFrame.letra);
			jPanel_Consultora = new JPanel();
			jPanel_Consultora.setLayout(null);
			// This panel sits at y 712, 10 below the establishments panel's bottom edge at 538 +
			// 164 = 702; its rows run 35, 58, 81, 104, 23 apart.
			jPanel_Consultora.setBounds(new Rectangle(15,712,640,134));
			jPanel_Consultora.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Consultora.add(jLabel_Consultora, null);
			jPanel_Consultora.add(jLabel_ConsNome, null);
			jPanel_Consultora.add(getJTextField_ConsNome(), null);
			jPanel_Consultora.add(jLabel_ConsNIF, null);
			jPanel_Consultora.add(getJTextField_ConsNIF(), null);
			jPanel_Consultora.add(jLabel_ConsContacto, null);
			jPanel_Consultora.add(getJTextField_ConsContacto(), null);
			jPanel_Consultora.add(jLabel_ConsTelefone, null);
			jPanel_Consultora.add(getJTextField_ConsTelefone(), null);
			jPanel_Consultora.add(jLabel_ConsEmail, null);
			jPanel_Consultora.add(getJTextField_ConsEmail(), null);
		}
		return jPanel_Consultora;
	}

	public JTextField getJTextField_ConsNome()
	{
		if (jTextField_ConsNome == null)
		{
			jTextField_ConsNome = new JTextField();
			jTextField_ConsNome.setBounds(new Rectangle(140,35,485,18));
			jTextField_ConsNome.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_ConsNome.setFont(fmeFrame.letra);
		}
		return jTextField_ConsNome;
	}

	public JTextField getJTextField_ConsNIF()
	{
		if (jTextField_ConsNIF == null)
		{
			jTextField_ConsNIF = new JTextField();
			jTextField_ConsNIF.setBounds(new Rectangle(140,58,85,18));
			jTextField_ConsNIF.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_ConsNIF.setFont(fmeFrame.letra);
		}
		return jTextField_ConsNIF;
	}

	public JTextField getJTextField_ConsContacto()
	{
		if (jTextField_ConsContacto == null)
		{
			jTextField_ConsContacto = new JTextField();
			jTextField_ConsContacto.setBounds(new Rectangle(140,81,250,18));
			jTextField_ConsContacto.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_ConsContacto.setFont(fmeFrame.letra);
		}
		return jTextField_ConsContacto;
	}

	public JTextField getJTextField_ConsTelefone()
	{
		if (jTextField_ConsTelefone == null)
		{
			jTextField_ConsTelefone = new JTextField();
			jTextField_ConsTelefone.setBounds(new Rectangle(140,104,180,18));
			jTextField_ConsTelefone.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_ConsTelefone.setFont(fmeFrame.letra);
		}
		return jTextField_ConsTelefone;
	}

	public JTextField getJTextField_ConsEmail()
	{
		if (jTextField_ConsEmail == null)
		{
			jTextField_ConsEmail = new JTextField();
			jTextField_ConsEmail.setBounds(new Rectangle(405,104,220,18));
			jTextField_ConsEmail.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_ConsEmail.setFont(fmeFrame.letra);
		}
		return jTextField_ConsEmail;
	}

	//////////////////////////////////////////////////////////////////////////

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// The page is scaled to 105% of the promoter panel's width, (int)(1.05 * 640) = 672.
		// Unlike the Balanco and Financ pages, no dx_expand or margem_x is set here.
		print_handler.scaleToWidth((int)(1.05 * jPanel_Promotor.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer takes the name field of CBData.Promotor, whichever entity this page is
		// showing.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g,PageFormat pf,int pageIndex)
	{
		// This uses the handler created by the last print_page call.
		return print_handler.print(g, pf, pageIndex);
	}
	public void clear_page()
	{
		// Only records assigned to this page are cleared. The establishment table is always
		// cleared, through getPromLocal's fallback when no record is assigned.
		if (cbd_promotor != null) cbd_promotor.Clear();
		if (cbd_contacto != null) cbd_contacto.Clear();
		if (cbd_consultora != null) cbd_consultora.Clear();
		if (cbd_promcae != null) cbd_promcae.Clear();
		getPromLocal().Clear();
	}
	public CHValid_Grp validar_pg() 
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// The results come from the shared CBData records, each called with null and an empty
		// string, and are added in page order: promoter, contact, consultant, CAE and
		// establishments.
		grp.add_grp(CBData.Promotor.validar(null, ""));
		grp.add_grp(CBData.Contacto.validar(null, ""));
		grp.add_grp(CBData.Consultora.validar(null, ""));
		grp.add_grp(CBData.PromCae.validar(null, ""));
		grp.add_grp(CBData.PromLocal.validar(null, ""));
		return grp;
	}

}
