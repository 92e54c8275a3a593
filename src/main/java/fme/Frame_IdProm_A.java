/*
 * Builds one fixed-layout form page as a Swing internal frame, in three etched panels stacked down
 * the content pane: territorial level with five region boxes and seven sector boxes, an IVA regime
 * choice with a pro-rata rate field, and a deferred-income value field. The constructor calls
 * initialize, which pulls the whole component tree into existence through lazy getters, each
 * creating its component once and reusing it afterwards. The level and sector boxes run vldOnline
 * on entries of CBData.Assoc when clicked. The page operations print, clear and validate through
 * CBData, CHPrint and CHValid_Grp, using the page caption found from the tag given to set_params.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Every container here uses a null layout, so each component keeps exactly the bounds set in its
 * getter, relative to its parent panel, and nothing reflows when the frame changes size.
 */
public class Frame_IdProm_A extends JInternalFrame implements Pagina_Base
{
	/**
	 * Created fresh by print_page and read by print; it stays null until print_page has run at
	 * least once.
	 */
	CHPrint print_handler;
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Promotor = null;

	public Border border_1 = BorderFactory.createLineBorder(new Color(0x33, 0x33, 0x33),1);
	/**
	 * Gray line border used for jLabel_Frame, the outline drawn around the region boxes.
	 */
	public Border border_2 = BorderFactory.createLineBorder(new Color(0x99, 0x99, 0x99),1);

	/**
	 * Label with empty text, used only for its border_2 outline around the five region boxes.
	 */
	public JLabel jLabel_Frame = null;
	
	private JLabel jLabel_NivelTerritorial = null;
	private JLabel jLabel_Nacional = null;
	private JLabel jLabel_Regional = null;
	private JCheckBox jCheckBox_Nac = null;
	private JCheckBox jCheckBox_Reg = null;
	/**
	 * Never placed on a panel but joined to the level group. Selecting it deselects Nacional and
	 * Regional, which is needed because a ButtonGroup member that is selected cannot be turned off
	 * by setSelected(false).
	 */
	public JCheckBox jCheckBox_NivelClear = new JCheckBox();

	/**
	 * Makes Nacional and Regional mutually exclusive, with jCheckBox_NivelClear as the hidden
	 * third member.
	 */
	private ButtonGroup jButtonGroup_Nivel = null;
	
	private JCheckBox jCheckBox_Norte = null;
	public JCheckBox jCheckBox_NorteClear = new JCheckBox();
	
	private JCheckBox jCheckBox_Centro = null;
	public JCheckBox jCheckBox_CentroClear = new JCheckBox();
	
	private JCheckBox jCheckBox_LVT = null;
	public JCheckBox jCheckBox_LVTClear = new JCheckBox();
	
	private JCheckBox jCheckBox_Alentejo = null;
	public JCheckBox jCheckBox_AlentejoClear = new JCheckBox();
	
	private JCheckBox jCheckBox_Algarve = null;
	public JCheckBox jCheckBox_AlgarveClear = new JCheckBox();
	
	private ButtonGroup jButtonGroup_Regional = null;
	
	private JLabel jLabel_RepSectorial = null;
	
	private JCheckBox jCheckBox_Construcao = null;
	public JCheckBox jCheckBox_ConstrucaoClear = new JCheckBox();
	
	private JCheckBox jCheckBox_Industria = null;
	public JCheckBox jCheckBox_IndustriaClear = new JCheckBox();
	
	private JCheckBox jCheckBox_Comercio = null;
	public JCheckBox jCheckBox_ComercioClear = new JCheckBox();
	
	private JCheckBox jCheckBox_Turismo = null;
	public JCheckBox jCheckBox_TurismoClear = new JCheckBox();
	
	private JCheckBox jCheckBox_Servicos = null;
	public JCheckBox jCheckBox_ServicosClear = new JCheckBox();
	
	private JCheckBox jCheckBox_Transportes = null;
	public JCheckBox jCheckBox_TransportesClear = new JCheckBox();
	
	private JCheckBox jCheckBox_Outros = null;
	public JCheckBox jCheckBox_OutrosClear = new JCheckBox();
	
	private JLabel jLabel_Industria = null;
	private JLabel jLabel_Construcao = null;
	private JLabel jLabel_Comercio = null;
	private JLabel jLabel_Turismo = null;
	private JLabel jLabel_Servicos = null;

	private JPanel jPanel_IVA = null;
	private JLabel jLabel_IVA = null;
	private JCheckBox jCheckBox_IVAGeral = null;
	private JCheckBox jCheckBox_IVAGeralClear = null;
	private JCheckBox jCheckBox_IVAReal = null;
	private JCheckBox jCheckBox_IVARealClear = null;
	private JCheckBox jCheckBox_IVAPro = null;
	private JCheckBox jCheckBox_IVAProClear = null;
	private JCheckBox jCheckBox_IVAIsento = null;
	private JCheckBox jCheckBox_IVAIsentoClear = null;
	
	private ButtonGroup jButtonGroup_IVA = null;
	private JLabel jLabel_TaxaPro = null;
	private JLabel jLabel_TaxaPro_ = null;
	
	/**
	 * Pro-rata rate entry, placed on the same row as the third IVA option.
	 */
	private JFormattedTextField jTextField_TaxaPro = null;
	/**
	 * Page key given by set_params; print_page and validar_pg use it to look up the caption
	 * through fmeFrame.Paginas.
	 */
	private String tag = "";
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;
	private JLabel jLabel_Assoc = null;

	
	/**
	 * Hidden extra member of the IVA group, playing the same clearing role as
	 * jCheckBox_NivelClear.
	 */
	public JCheckBox jCheckBox_IVAClear ;

	private JPanel jPanel_ProvDeferidos = null;

	private JLabel jLabel_ProvDiferidos = null;

	private JLabel jLabel_ProvDiferidosValor = null;

	private JFormattedTextField jTextField_ProvDiferidos = null;
	
	/**
	 * Builds the form at once, so the returned frame already holds all of its components.
	 */
	public Frame_IdProm_A()
	{
		super();
		// Must be assigned before initialize, because getJButtonGroup_IVA reads this field while
		// the tree is built. If the order were swapped, the group would get a null entry in place
		// of its clearing box.
		jCheckBox_IVAClear = new JCheckBox();
		initialize();
	}

	/**
	 * Moves c up by i_dif pixels and leaves x, width and height as they are. getBounds returns a
	 * copy, so setBounds has to write it back. For example, jPanel_Promotor at y 50 with i_dif 30
	 * ends at y 20. A negative i_dif moves the component down.
	 */
	void up_component(Component c, int i_dif)
	{
		Rectangle r = c.getBounds();
		r.y -= i_dif;
		c.setBounds(r);
	}
	/**
	 * Hides the title strip, which spans y 10 to 40, and lifts the Promotor panel 30 pixels into
	 * the freed space. Only that panel moves, so the IVA panel at y 270 and the deferred panel at
	 * y 405 stay where they are. Each further call lifts it another 30 pixels.
	 */
	public void tirar_titulo() {
		jLabel_P01.setVisible(false);
		up_component(jPanel_Promotor, 30);
	}
	/**
	 * Overrides Component.getSize so that callers asking for size always get 630 by 495, whatever
	 * the real bounds are. getWidth and getBounds still return the 670 by 1000 set in initialize.
	 * The lowest panel ends at y 485, inside the 495 reported here.
	 */
	public Dimension getSize()
	{
		return new Dimension(630,495);
	}
	
	/**
	 * Only the tag is kept and params is ignored. Call this before print_page or validar_pg so
	 * their caption lookups use the intended key.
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
		// The real frame size is 670 by 1000, wide enough for the 640-wide panels at x 15, which
		// end at x 655. setContentPane triggers building the whole tree through getJContentPane.
		setSize(670, 1000);
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(0);
		// Removes any upper size limit, so containers that read the maximum size never clamp this
		// frame.
		setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		// The null check makes the builder run once. Later calls return the same pane, so none of
		// its children are created or added twice.
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			// Page logo in the top-right corner at x 578, beside the title strip that ends at x
			// 570.
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new java.awt.Rectangle(578,5,76,35));
			jLabel_Assoc = new JLabel();
			jLabel_Assoc.setBounds(new java.awt.Rectangle(14,58,222,20));
			jLabel_Assoc.setText("Caracterização da Associação");
			jLabel_Assoc.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new java.awt.Rectangle(15,10,555,30));
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			// The leading spaces indent the title text away from the etched border on the left.
			jLabel_P01.setText("   CARACTERIZAÇÃO DO PROMOTOR");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			// Three panels go straight onto the content pane, stacked at y 50, 270 and 405 with
			// 10-pixel gaps. Each getter builds its own panel's children on this first call.
			jContentPane.add(getJPanel_Promotor(), null);
			jContentPane.add(getJPanel_IVA(), null);
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_ProvDeferidos(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Promotor
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Promotor()
	{
		if (jPanel_Promotor == null)
		{
			jLabel_Frame = new JLabel();
			// Spans x 132 to 403 and y 64 to 112, boxing the region boxes that occupy x 140 to 390
			// and y 70 to 107.
			jLabel_Frame.setBounds(new Rectangle(132,64,271,48));
			jLabel_Frame.setText("");
			jLabel_Frame.setBorder(border_2);
			jLabel_NivelTerritorial = new JLabel();
			jLabel_NivelTerritorial.setFont(fmeFrame.letra_bold);
			jLabel_NivelTerritorial.setBounds(new java.awt.Rectangle(16,20,109,18));
			jLabel_NivelTerritorial.setText("Nível Territorial");
			jLabel_Nacional = new JLabel();
			jLabel_Nacional.setFont(fmeFrame.letra);
			jLabel_Nacional.setBounds(new java.awt.Rectangle(48,45,77,18));
			jLabel_Nacional.setText("Nacional");
			jLabel_Regional = new JLabel();
			jLabel_Regional.setFont(fmeFrame.letra);
			jLabel_Regional.setBounds(new java.awt.Rectangle(48,70,77,18));
			jLabel_Regional.setText("Regional");
			jLabel_RepSectorial = new JLabel();
			jLabel_RepSectorial.setFont(fmeFrame.letra_bold);
			jLabel_RepSectorial.setBounds(new java.awt.Rectangle(16,129,109,18));
			jLabel_RepSectorial.setText("Âmbito Sectorial");
			jLabel_Industria = new JLabel();
			jLabel_Industria.setFont(fmeFrame.letra);
			jLabel_Industria.setBounds(new Rectangle(48,205,77,18));
			jLabel_Industria.setText("Indústria");
			jLabel_Construcao = new JLabel();
			jLabel_Construcao.setFont(fmeFrame.letra);
			jLabel_Construcao.setBounds(new Rectangle(48,180,77,18));
			jLabel_Construcao.setText("Construção");
			jLabel_Comercio = new JLabel();
			jLabel_Comercio.setFont(fmeFrame.letra);
			jLabel_Comercio.setBounds(new Rectangle(48,230,77,18));
			jLabel_Comercio.setText("Comércio");
			jLabel_Turismo = new JLabel();
			jLabel_Turismo.setFont(fmeFrame.letra);
			jLabel_Turismo.setBounds(new Rectangle(48,255,77,18));
			jLabel_Turismo.setText("Turismo");
			jLabel_Servicos = new JLabel();
			jLabel_Servicos.setFont(fmeFrame.letra);
			jLabel_Servicos.setBounds(new Rectangle(48,280,77,18));
			jLabel_Servicos.setText("Serviços");
			jPanel_Promotor = new JPanel();
			jPanel_Promotor.setLayout(null);
			// Panel from y 50 to 260. tirar_titulo moves it by changing this y value.
			jPanel_Promotor.setBounds(new java.awt.Rectangle(15,50,640,210));
			jPanel_Promotor.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Promotor.add(jLabel_NivelTerritorial, null);
			jPanel_Promotor.add(getJCheckBox_Nac(), null);
			jPanel_Promotor.add(getJCheckBox_Reg(), null);
			// Must come after getJCheckBox_Nac and getJCheckBox_Reg, because the group reads those
			// fields directly and would otherwise receive nulls.
			getJButtonGroup_Nivel(); // Colocar no Frame apenas
			
			jPanel_Promotor.add(getJCheckBox_Norte(), null);
			jPanel_Promotor.add(getJCheckBox_Centro(), null);
			jPanel_Promotor.add(getJCheckBox_LVT(), null);
			jPanel_Promotor.add(getJCheckBox_Alentejo(), null);
			jPanel_Promotor.add(getJCheckBox_Algarve(), null);
			// Added after the region boxes, so it sits lower in the z-order and is painted behind
			// them instead of covering them.
			jPanel_Promotor.add(jLabel_Frame, null);
			jPanel_Promotor.add(jLabel_RepSectorial, null);
			// The order of adding does not matter under a null layout. The boxes appear by their x
			// bounds, from Construção at x 68 to Outros at x 488.
			jPanel_Promotor.add(getJCheckBox_Industria(), null);
			jPanel_Promotor.add(getJCheckBox_Construcao(), null);
			jPanel_Promotor.add(getJCheckBox_Comercio(), null);
			jPanel_Promotor.add(getJCheckBox_Turismo(), null);
			jPanel_Promotor.add(getJCheckBox_Servicos(), null);
			jPanel_Promotor.add(getJCheckBox_Transportes(), null);
			jPanel_Promotor.add(getJCheckBox_Outros(), null);
		}
		return jPanel_Promotor;
	}
	/**
	 * This method initializes jCheckBox_Nac
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Nac()
	{
		// Lazy getter: it builds the box on first call and returns the same instance afterwards.
		// It is public so code outside the class can reach the box.
		if (jCheckBox_Nac == null)
		{
			jCheckBox_Nac = new JCheckBox();
			jCheckBox_Nac.setBounds(new java.awt.Rectangle(35,45,80,18));
			jCheckBox_Nac.setText("Nacional");
			// The text sits to the left of the tick and the pair is right-aligned in its 80-pixel
			// slot, so the ticks line up under each other with Regional below.
			jCheckBox_Nac.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_Nac.setHorizontalAlignment(SwingConstants.RIGHT);
			jCheckBox_Nac.setFont(fmeFrame.letra);
			// On each click, the validation of the Assoc entry for territorial level runs
			// immediately.
			jCheckBox_Nac.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try {
						// Any exception from the lookup or the check is dropped here, so a failure
						// never reaches the Swing event thread and the click still takes effect.
						CBData.Assoc.getByName("nivel_territorial").vldOnline();
					} catch (Exception e1) {
					} 
				}}
			);		
		}
		return jCheckBox_Nac;
	}
	/**
	 * This method initializes jCheckBox_Reg
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Reg()
	{
		if (jCheckBox_Reg == null)
		{
			jCheckBox_Reg = new JCheckBox();
			jCheckBox_Reg.setBounds(new java.awt.Rectangle(35,70,80,18));
			jCheckBox_Reg.setText("Regional");
			jCheckBox_Reg.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_Reg.setHorizontalAlignment(SwingConstants.RIGHT);
			jCheckBox_Reg.setFont(fmeFrame.letra);
			jCheckBox_Reg.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try {
						// Uses the same key as Nacional, because both boxes feed one shared level
						// value.
						CBData.Assoc.getByName("nivel_territorial").vldOnline();
					} catch (Exception e1) {
					} 
				}});
		}
		return jCheckBox_Reg;
	}
	/**
	 * This method initializes jButtonGroup
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_Nivel()
	{
		if (jButtonGroup_Nivel == null)
		{
			// Adding a box to a ButtonGroup deselects it if another selected box is already there,
			// so at most one of the three stays selected.
			jButtonGroup_Nivel = new ButtonGroup();
			jButtonGroup_Nivel.add(jCheckBox_Nac);
			jButtonGroup_Nivel.add(jCheckBox_Reg);
			// Hidden member: selecting it is how the visible pair gets cleared.
			jButtonGroup_Nivel.add(jCheckBox_NivelClear);
		}
		return jButtonGroup_Nivel;
	}

	/**
	 * This method initializes jCheckBox_Norte
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Norte()
	{
		if (jCheckBox_Norte == null)
		{
			jCheckBox_Norte = new JCheckBox();
			// The five region boxes sit in one row at x 140, 190, 240, 290 and 340, each 50 wide,
			// with the text centred under the tick.
			jCheckBox_Norte.setBounds(new java.awt.Rectangle(140,70,50,37));
			jCheckBox_Norte.setText("Norte");
			jCheckBox_Norte.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Norte.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Norte.setVerticalTextPosition(SwingConstants.BOTTOM);
			// Created disabled and given no listener; nothing in this class enables them or reacts
			// to their state.
			jCheckBox_Norte.setEnabled(false);
			jCheckBox_Norte.setFont(fmeFrame.letra);
		}
		return jCheckBox_Norte;
	}

	/**
	 * This method initializes jCheckBox_Centro
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Centro()
	{
		if (jCheckBox_Centro == null)
		{
			jCheckBox_Centro = new JCheckBox();
			jCheckBox_Centro.setBounds(new java.awt.Rectangle(190,70,50,37));
			jCheckBox_Centro.setText("Centro");
			jCheckBox_Centro.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Centro.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Centro.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_Centro.setEnabled(false);
			jCheckBox_Centro.setFont(fmeFrame.letra);
		}
		return jCheckBox_Centro;
	}

	/**
	 * This method initializes jCheckBox_LVT
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_LVT()
	{
		if (jCheckBox_LVT == null)
		{
			jCheckBox_LVT = new JCheckBox();
			jCheckBox_LVT.setBounds(new java.awt.Rectangle(240,70,50,37));
			jCheckBox_LVT.setText("Lisboa");
			jCheckBox_LVT.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_LVT.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_LVT.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_LVT.setEnabled(false);
			jCheckBox_LVT.setFont(fmeFrame.letra);
		}
		return jCheckBox_LVT;
	}

	/**
	 * This method initializes jCheckBox_Alentejo
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Alentejo()
	{
		if (jCheckBox_Alentejo == null)
		{
			jCheckBox_Alentejo = new JCheckBox();
			jCheckBox_Alentejo.setBounds(new java.awt.Rectangle(290,70,50,37));
			jCheckBox_Alentejo.setText("Alentejo");
			jCheckBox_Alentejo.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Alentejo.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Alentejo.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_Alentejo.setEnabled(false);
			jCheckBox_Alentejo.setFont(fmeFrame.letra);
		}
		return jCheckBox_Alentejo;
	}

	/**
	 * This method initializes jCheckBox_Algarve
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Algarve()
	{
		if (jCheckBox_Algarve == null)
		{
			jCheckBox_Algarve = new JCheckBox();
			jCheckBox_Algarve.setBounds(new java.awt.Rectangle(340,70,50,37));
			jCheckBox_Algarve.setText("Algarve");
			jCheckBox_Algarve.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Algarve.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Algarve.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_Algarve.setEnabled(false);
			jCheckBox_Algarve.setFont(fmeFrame.letra);
		}
		return jCheckBox_Algarve;
	}

	/**
	 * This method initializes jCheckBox_Construcao
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Construcao()
	{
		if (jCheckBox_Construcao == null)
		{
			jCheckBox_Construcao = new JCheckBox();
			// Sector boxes step 70 pixels from x 68. The seventh starts at 488 and ends at 558,
			// inside the 640-wide panel.
			jCheckBox_Construcao.setBounds(new Rectangle(68,155,70,40));
			jCheckBox_Construcao.setText("Construção");
			jCheckBox_Construcao.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Construcao.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Construcao.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_Construcao.setFont(fmeFrame.letra);
			// Each sector box validates its own Assoc entry, named after the sector, as soon as it
			// is toggled.
			jCheckBox_Construcao.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try {
						CBData.Assoc.getByName("construcao").vldOnline();
					} catch (Exception e1) {
					} 
				}});
		}
		return jCheckBox_Construcao;
	}

	/**
	 * This method initializes jCheckBox_Industria
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Industria()
	{
		if (jCheckBox_Industria == null)
		{
			jCheckBox_Industria = new JCheckBox();
			jCheckBox_Industria.setBounds(new Rectangle(138,155,70,40));
			jCheckBox_Industria.setText("Indústria");
			jCheckBox_Industria.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Industria.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Industria.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_Industria.setFont(fmeFrame.letra);
			jCheckBox_Industria.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try {
						CBData.Assoc.getByName("industria").vldOnline();
					} catch (Exception e1) {
 				} 
				}});
		}
		return jCheckBox_Industria;
	}

	/**
	 * This method initializes jCheckBox_Comercio
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Comercio()
	{
		if (jCheckBox_Comercio == null)
		{
			jCheckBox_Comercio = new JCheckBox();
			jCheckBox_Comercio.setBounds(new Rectangle(208,155,70,40));
			jCheckBox_Comercio.setText("Comércio");
			jCheckBox_Comercio.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Comercio.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Comercio.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_Comercio.setFont(fmeFrame.letra);
			jCheckBox_Comercio.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try {
						CBData.Assoc.getByName("comercio").vldOnline();
					} catch (Exception e1) {
					} 
				}});
		}
		return jCheckBox_Comercio;
	}

	/**
	 * This method initializes jCheckBox_Turismo
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Turismo()
	{
		if (jCheckBox_Turismo == null)
		{
			jCheckBox_Turismo = new JCheckBox();
			jCheckBox_Turismo.setBounds(new Rectangle(278,155,70,40));
			jCheckBox_Turismo.setText("Turismo");
			jCheckBox_Turismo.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Turismo.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Turismo.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_Turismo.setFont(fmeFrame.letra);
			jCheckBox_Turismo.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try {
						CBData.Assoc.getByName("turismo").vldOnline();
					} catch (Exception e1) {
					} 
				}});
		}
		return jCheckBox_Turismo;
	}

	/**
	 * This method initializes jCheckBox_Servicos
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Servicos()
	{
		if (jCheckBox_Servicos == null)
		{
			jCheckBox_Servicos = new JCheckBox();
			jCheckBox_Servicos.setBounds(new Rectangle(348,155,70,40));
			jCheckBox_Servicos.setText("Serviços");
			jCheckBox_Servicos.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Servicos.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Servicos.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_Servicos.setFont(fmeFrame.letra);
			jCheckBox_Servicos.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try {
						CBData.Assoc.getByName("servicos").vldOnline();
					} catch (Exception e1) {
					} 
				}});
		}
		return jCheckBox_Servicos;
	}

	/**
	 * This method initializes jCheckBox_Transportes
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Transportes()
	{
		if (jCheckBox_Transportes == null)
		{
			jCheckBox_Transportes = new JCheckBox();
			// Like Outros, this sector has no matching side label. Its text appears only under the
			// tick.
			jCheckBox_Transportes.setBounds(new Rectangle(418,155,70,40));
			jCheckBox_Transportes.setText("Transportes");
			jCheckBox_Transportes.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Transportes.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Transportes.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_Transportes.setFont(fmeFrame.letra);
			jCheckBox_Transportes.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try {
						CBData.Assoc.getByName("transportes").vldOnline();
					} catch (Exception e1) {
					} 
				}});
		}
		return jCheckBox_Transportes;
	}

	/**
	 * This method initializes jCheckBox_Outros
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Outros()
	{
		if (jCheckBox_Outros == null)
		{
			jCheckBox_Outros = new JCheckBox();
			jCheckBox_Outros.setBounds(new Rectangle(488,155,70,40));
			jCheckBox_Outros.setText("Outros");
			jCheckBox_Outros.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Outros.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Outros.setVerticalTextPosition(SwingConstants.BOTTOM);
			jCheckBox_Outros.setFont(fmeFrame.letra);
			jCheckBox_Outros.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try {
						CBData.Assoc.getByName("outros").vldOnline();
					} catch (Exception e1) {
					} 
				}});
		}
		return jCheckBox_Outros;
	}

	/**
	 * This method initializes jPanel_IVA	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_IVA()
	{
		if (jPanel_IVA == null)
		{
			jLabel_IVA = new JLabel();
			// Bold heading across the top of the IVA panel.
			jLabel_IVA.setBounds(new Rectangle(12,10,458,18));
			jLabel_IVA.setText("Regime de IVA");
			jLabel_IVA.setFont(fmeFrame.letra_bold);
			jLabel_TaxaPro = new JLabel();
			jLabel_TaxaPro.setFont(fmeFrame.letra);
			jLabel_TaxaPro.setText("Taxa do regime \"pro-rata\"");
			// Label text ends just before the rate field at x 367. The percent sign at x 415
			// follows the field, which ends at 413.
			jLabel_TaxaPro.setBounds(new Rectangle(231,75,137,16));
			jLabel_TaxaPro_ = new JLabel();
			jLabel_TaxaPro_.setFont(fmeFrame.letra);
			jLabel_TaxaPro_.setText("%");
			jLabel_TaxaPro_.setBounds(new Rectangle(415,75,23,16));
			jPanel_IVA = new JPanel();
			jPanel_IVA.setBorder(BorderFactory.createEtchedBorder());
			// Panel from y 270 to 395, 10 pixels below the Promotor panel.
			jPanel_IVA.setBounds(new java.awt.Rectangle(15,270,640,125));
			jPanel_IVA.setLayout(null);
			jPanel_IVA.add(jLabel_IVA, null);
			jPanel_IVA.add(getJCheckBox_IVAGeral(), null);
			jPanel_IVA.add(getJCheckBox_IVAReal(), null);
			jPanel_IVA.add(getJCheckBox_IVAPro(), null);
			jPanel_IVA.add(getJCheckBox_IVAIsento(), null);
			// Called after all four option getters so that the group is built from boxes that
			// already exist.
			getJButtonGroup_IVA();
			jPanel_IVA.add(jLabel_TaxaPro, null);
			jPanel_IVA.add(getJTextField_TaxaPro(), null);
			jPanel_IVA.add(jLabel_TaxaPro_, null);
		}
		return jPanel_IVA;
	}

	/**
	 * This method initializes jCheckBox_IVAGeral	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_IVAGeral()
	{
		if (jCheckBox_IVAGeral == null)
		{
			jCheckBox_IVAGeral = new JCheckBox();
			// The four options are stacked at y 33, 54, 75 and 96, roughly 21 pixels apart. The
			// third lines up with the rate field at y 73.
			jCheckBox_IVAGeral.setBounds(new Rectangle(18,33,178,16));
			jCheckBox_IVAGeral.setText("1. Regime Geral");
			jCheckBox_IVAGeral.setFont(fmeFrame.letra);
		}
		return jCheckBox_IVAGeral;
	}

	/**
	 * This method initializes jCheckBox_IVAIsento	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_IVAIsento()
	{
		if (jCheckBox_IVAIsento == null)
		{
			jCheckBox_IVAIsento = new JCheckBox();
			jCheckBox_IVAIsento.setBounds(new Rectangle(18,96,178,16));
			jCheckBox_IVAIsento.setText("4. Regime de Isenção");
			jCheckBox_IVAIsento.setFont(fmeFrame.letra);
		}
		return jCheckBox_IVAIsento;
	}

	/**
	 * This method initializes jCheckBox_IVAReal	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_IVAReal()
	{
		if (jCheckBox_IVAReal == null)
		{
			jCheckBox_IVAReal = new JCheckBox();
			jCheckBox_IVAReal.setBounds(new Rectangle(18,54,185,16));
			jCheckBox_IVAReal.setText("2. Regime de afectação real");
			jCheckBox_IVAReal.setFont(fmeFrame.letra);
		}
		return jCheckBox_IVAReal;
	}

	/**
	 * This method initializes jCheckBox_IVAPro	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_IVAPro()
	{
		if (jCheckBox_IVAPro == null)
		{
			jCheckBox_IVAPro = new JCheckBox();
			jCheckBox_IVAPro.setBounds(new Rectangle(18,75,154,16));
			jCheckBox_IVAPro.setText("3. Regime \"pro-rata\"");
			jCheckBox_IVAPro.setFont(fmeFrame.letra);
		}
		return jCheckBox_IVAPro;
	}

	/**
	 * This method initializes jButtonGroup_IVA	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_IVA()
	{
		if (jButtonGroup_IVA == null)
		{
			// Exactly one of the four regimes can be selected, or none once jCheckBox_IVAClear is
			// selected.
			jButtonGroup_IVA = new ButtonGroup();
			jButtonGroup_IVA.add(jCheckBox_IVAGeral);
			jButtonGroup_IVA.add(jCheckBox_IVAReal);
			jButtonGroup_IVA.add(jCheckBox_IVAPro);
			jButtonGroup_IVA.add(jCheckBox_IVAIsento);
			// Non-null only because the constructor creates it before initialize runs.
			jButtonGroup_IVA.add(jCheckBox_IVAClear);
		}
		return jButtonGroup_IVA;
	}

	/**
	 * This method initializes jTextField_TaxaPro	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_TaxaPro()
	{
		if (jTextField_TaxaPro == null)
		{
			// Built with the no-argument constructor and with no formatter set here.
			jTextField_TaxaPro = new JFormattedTextField();
			jTextField_TaxaPro.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_TaxaPro.setHorizontalAlignment(SwingConstants.RIGHT);
			// Right-aligned text in a 46-pixel box, immediately left of the percent label.
			jTextField_TaxaPro.setBounds(new Rectangle(367,73,46,18));
			jTextField_TaxaPro.setFont(fmeFrame.letra);
		}
		return jTextField_TaxaPro;
	}

	public void print_page()
	{
		// The caption comes from the tag stored by set_params and feeds both the header and the
		// page footer.
		String caption = fmeFrame.Paginas.getCaption(tag);
		// A new handler on every call replaces any earlier one, so a later print call uses the
		// settings made here.
		print_handler = new CHPrint(this);
		print_handler.start();
		// The page is scaled to 5 percent beyond the Promotor panel's width, for example 1.05 ×
		// 640 = 672 pixels, cast down to an int.
		print_handler.scaleToWidth((int)(1.05 * jPanel_Promotor.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The promoter's name is read from CBData at print time, so the footer shows the current
		// value.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	/**
	 * Delegates to the handler created by print_page. Called before print_page has run,
	 * print_handler is null and this throws a NullPointerException.
	 */
	public int print(Graphics g,PageFormat pf,int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
	/**
	 * Resets this page's data by clearing both the Assoc and IVA stores.
	 */
	public void clear_page()
	{
		CBData.Assoc.Clear();
		// after_open runs on Assoc right after its Clear; IVA gets only Clear.
		CBData.Assoc.after_open();
		CBData.IVA.Clear();
	}
	public CHValid_Grp validar_pg() 
	{
		// The group is labelled with the page caption, so the tag must already be set.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// Assoc results are added before IVA results, and both validar calls receive null.
		grp.add_grp(CBData.Assoc.validar(null));		
		grp.add_grp(CBData.IVA.validar(null));		
		return grp;
	}
	void jButton_PromLocalAdd_mouseClicked(MouseEvent e) {
		CBData.PromLocal.on_add_row();
	}
	void jButton_PromLocalDel_mouseClicked(MouseEvent e) {
		CBData.PromLocal.on_del_row();
	}
	void jButton_PromLocalIns_mouseClicked(MouseEvent e) {
		CBData.PromLocal.on_ins_row();
	}

	/**
	 * This method initializes jPanel_ProvDeferidos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_ProvDeferidos() {
		// Panel from y 405 to 485, the lowest of the three. The label and value field share the
		// row at about y 42.
		if (jPanel_ProvDeferidos == null) {
			jLabel_ProvDiferidosValor = new JLabel();
			jLabel_ProvDiferidosValor.setBounds(new java.awt.Rectangle(16,43,452,15));
			// This long text has to fit in 452 pixels before the value field, which starts at x
			// 490.
			jLabel_ProvDiferidosValor.setText("Valor dos proveitos diferidos relativos a incentivo não reembolsável de projectos encerrados");
			jLabel_ProvDiferidosValor.setFont(fmeFrame.letra);
			jLabel_ProvDiferidos = new JLabel();
			jLabel_ProvDiferidos.setBounds(new java.awt.Rectangle(12,10,458,18));
			jLabel_ProvDiferidos.setText("Proveitos Diferidos");
			jLabel_ProvDiferidos.setFont(fmeFrame.letra_bold);
			jPanel_ProvDeferidos = new JPanel();
			jPanel_ProvDeferidos.setLayout(null);
			jPanel_ProvDeferidos.setBounds(new java.awt.Rectangle(15,405,640,80));
			jPanel_ProvDeferidos.setBorder(BorderFactory.createEtchedBorder());
			jPanel_ProvDeferidos.add(jLabel_ProvDiferidos, null);
			jPanel_ProvDeferidos.add(jLabel_ProvDiferidosValor, null);
			jPanel_ProvDeferidos.add(getJTextField_ProvDiferidos(), null);
		}
		return jPanel_ProvDeferidos;
	}
	/**
	 * This method initializes jTextField_ProvDiferidos	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_ProvDiferidos() {
		if (jTextField_ProvDiferidos == null) {
			jTextField_ProvDiferidos = new JFormattedTextField();
			// Right-aligned amount field, 118 pixels wide, ending at x 608 inside the 640-wide
			// panel.
			jTextField_ProvDiferidos.setBounds(new java.awt.Rectangle(490,42,118,18));
			jTextField_ProvDiferidos.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_ProvDiferidos.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextField_ProvDiferidos.setFont(fmeFrame.letra);
		}
		return jTextField_ProvDiferidos;
	}

}
