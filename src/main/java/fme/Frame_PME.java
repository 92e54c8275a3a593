/*
 * Builds a fixed-layout internal page with two parts: a form of joint-project characteristics and
 * a table of participating PME rows. It routes row buttons, printing, clearing and validation to
 * the shared CBData.PME and CBData.CaracConjuntos objects. Components are built lazily by getters:
 * initialize installs the content pane, the content pane pulls in both panels, and each panel
 * pulls in its own fields, table and buttons. Row buttons reach this class through small
 * MouseAdapter classes that call the package-private jButton_*_mouseClicked methods. print_page
 * must run before print, because print only forwards to the CHPrint handler that print_page
 * creates.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class Frame_PME extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by each print_page call; print relies on it having been set there first.
	 */
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_P15 = null;
	private JLabel jLabel_QREN = null;
	private JPanel jPanel_PME = null;
	private JLabel jLabel_PME = null;
	private JScrollPane jScrollPane_PME = null;
	private JTable_Tip jTable_PME = null;
	private JButton jButton_PMECopy = null;
	private JButton jButton_PMEUp = null;
	private JButton jButton_PMEAdd = null;
	private JButton jButton_PMEIns = null;
	private JButton jButton_PMEDel = null;
	private JLabel jLabel_notas = null;
	/**
	 * Page key stored by set_params; it is used to look up the page caption for the print header
	 * and footer and for the validation group title. It stays empty until set_params runs.
	 */
	String tag="";
	private JPanel jPanel_PME0 = null;
	private JLabel jLabel_N_PME = null;
	private JTextField jTextField_n_PME_apres = null;
	private JLabel jLabel_ProjConj = null;
	private JLabel jLabel_Elegivel = null;
	private JTextField jTextField_n_PME_prev = null;
	private JLabel jLabel_N_PME_A = null;
	private JLabel jLabel_N_PME_P = null;
	private JTextField jTextField_Eleg_apres = null;
	private JLabel jLabel_RegiaoUnica = null;
	private JCheckBox jCheckBox_Regiao_Sim = null;
	private JCheckBox jCheckBox_Regiao_Nao = null;
	/**
	 * Never placed on a panel, but it shares the region ButtonGroup with Sim and Não. Selecting it
	 * through this public field therefore leaves neither visible box selected.
	 */
	public JCheckBox jCheckBox_RegiaoClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Regiao = null;
	public JLabel jLabel_RegiaoInv = null;
	public JLabel jLabel_Declaracao = null;
	private JCheckBox jCheckBox_Declaracao = null;
	public JCheckBox jCheckBox_DeclaracaoClear = new JCheckBox();
	private SteppedComboBox jComboBox_Regiao = null;

	/**
	 * Reports a fixed 1460 by 585 size rather than the 1470 by 1000 set in initialize, so callers
	 * asking this page for its size get these numbers.
	 */
	public Dimension getSize(){
	    return new Dimension(1460,585);
	}

	/**
	 * Only the tag is stored; the map is not read here.
	 */
	public void set_params(String _tag,HashMap params){
		tag=_tag;
	}

	public Frame_PME() {
		super();
		initialize();
	}

	/**
	 * Uses a null layout with no border, so every child sits exactly at the rectangle given in its
	 * setBounds call.
	 */
	private void initialize() {
        this.setSize(1470, 1000);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * Built once: later calls return the same panel. It stacks the title bar and logo at the top,
	 * the characteristics panel at y 50 and the PME table panel at y 275.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P15 = new JLabel();
			jLabel_P15.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P15.setText("   DADOS DO PROJECTO");
			jLabel_P15.setFont(fmeFrame.letra_titulo);
			jLabel_P15.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P15, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_PME(), null);
			jContentPane.add(getJPanel_PME0(), null);
		}
		return jContentPane;
	}

	/**
	 * Lays out the row buttons in a strip at y 14, 40 pixels apart, to the right of the heading.
	 * The table sits below them, with the notes label under the table.
	 */
	private JPanel getJPanel_PME() {
		if (jPanel_PME == null) {
			jButton_PMECopy = new JButton(fmeFrame.copiarLinha);
			jButton_PMECopy.setBorder(BorderFactory.createEtchedBorder());
			jButton_PMECopy.addMouseListener(new Frame_PME_jButton_PMECopy_mouseAdapter(this));
			jButton_PMECopy.setToolTipText("Copiar Linha");
			jButton_PMECopy.setBounds(new Rectangle(436, 14, 30, 22));
			jButton_PMEUp = new JButton(fmeFrame.subirLinha);
			jButton_PMEUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_PMEUp.addMouseListener(new Frame_PME_jButton_PMEUp_mouseAdapter(this));
			jButton_PMEUp.setToolTipText("Trocar Linhas");
			jButton_PMEUp.setBounds(new Rectangle(476, 14, 30, 22));
			jButton_PMEAdd = new JButton(fmeFrame.novaLinha);
			jButton_PMEAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_PMEAdd.addMouseListener(new Frame_PME_jButton_PMEAdd_mouseAdapter(this));
			jButton_PMEAdd.setToolTipText("Nova Linha");
			jButton_PMEAdd.setBounds(new Rectangle(516, 14, 30, 22));
			jButton_PMEIns = new JButton(fmeFrame.inserirLinha);
			jButton_PMEIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_PMEIns.addMouseListener(new Frame_PME_jButton_PMEIns_mouseAdapter(this));
			jButton_PMEIns.setToolTipText("Inserir Linha");
			jButton_PMEIns.setBounds(new Rectangle(556, 14, 30, 22));
			jButton_PMEDel = new JButton(fmeFrame.apagarLinha);
			jButton_PMEDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_PMEDel.addMouseListener(new Frame_PME_jButton_PMEDel_mouseAdapter(this));
			jButton_PMEDel.setToolTipText("Apagar Linha");
			jButton_PMEDel.setBounds(new Rectangle(596, 14, 30, 22));
			jLabel_PME = new JLabel();
			jLabel_PME.setBounds(new Rectangle(11, 13, 414, 18));
			jLabel_PME.setText("<html>Identificação das PME envolvidas (50% com um mínimo de 5 PME)</html>");
			jLabel_PME.setFont(fmeFrame.letra_bold);
			jLabel_notas = new JLabel();
			jLabel_notas.setBounds(new Rectangle(16, 212, 1017, 91));
			jLabel_notas.setText("<html><u>Notas</u>:<br>- Pré-Projecto: Valor médio de vendas nos últimos três anos completos anteriores à candidatura;<br>- Pós-Projecto: Valor previsto de vendas um ano após a data de conclusão do projecto;<br>- Marca: Identificar as marcas da empresa (de produtos e serviços da empresa ou marca 'nome da Empresa'), no caso de possuir/prever posicionamento nos mercados alvo do plano conjunto com essas marcas;<br>- Mercado alvo prioritário: Identificação do mercado para a empresa considerado prioritário dos mercados alvo do plano conjunto;<br>- Objectivo dominante: Identificação do objectivo dominante da empresa no mercado alvo prioritário identificada na coluna anterior.</html>");
			jLabel_notas.setFont(fmeFrame.letra_pequena);
			jPanel_PME = new JPanel();
			jPanel_PME.setLayout(null);
			jPanel_PME.setBounds(new Rectangle(15, 275, 1440, 305));
			jPanel_PME.setBorder(BorderFactory.createEtchedBorder());
            jPanel_PME.add(jLabel_PME, null);
            jPanel_PME.add(jButton_PMEAdd, null);
            jPanel_PME.add(jButton_PMEIns, null);
            jPanel_PME.add(jButton_PMEDel, null);
            jPanel_PME.add(jLabel_notas, null);
            jPanel_PME.add(getJScrollPane_PME(), null);
		}
		return jPanel_PME;
	}

	/**
	 * The bounds must be set before getJTable_PME runs, because the table constructor reads this
	 * scroll pane's width (1406). With horizontal scrolling turned off, columns beyond that width
	 * are cut off on screen; print_page measures that overflow.
	 */
	public JScrollPane getJScrollPane_PME() {
		if (jScrollPane_PME == null) {
			jScrollPane_PME = new JScrollPane();
			jScrollPane_PME.setBounds(new Rectangle(15, 39, 1406, 172));
			jScrollPane_PME.setViewportView(getJTable_PME());
			jScrollPane_PME.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_PME.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_PME.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_PME;
	}

	public JTable getJTable_PME() {
		if (jTable_PME == null) {
			// jScrollPane_PME must already exist here; calling this getter before
			// getJScrollPane_PME would dereference a null field.
			jTable_PME = new JTable_Tip(60,jScrollPane_PME.getWidth());
			jTable_PME.setFont(fmeFrame.letra);
			jTable_PME.setRowHeight(18);
			jTable_PME.setName("PME_Tabela");
			jTable_PME.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_PME.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_PME;
	}

    /**
     * After the copy, it runs the same on_update("",0,"") refresh that delete uses. Unlike add,
     * insert and delete, it does not renumber.
     */
    void jButton_PMECopy_mouseClicked(MouseEvent e) {
		CBData.PME.on_copy_row();
		CBData.PME.on_update("",0,"");
    }
    /**
     * Only swaps rows; no refresh or renumbering follows.
     */
    void jButton_PMEUp_mouseClicked(MouseEvent e) {
		CBData.PME.on_up_row();
    }
    /**
     * Renumbers right after the append so the new row gets its number at once.
     */
    void jButton_PMEAdd_mouseClicked(MouseEvent e) {
		CBData.PME.on_add_row();
		CBData.PME.numerar(0);
    }
    /**
     * del_ins_ok decides whether to go ahead for the action "Apagar"; if it returns false, nothing
     * changes. When it goes ahead, the order is delete, then refresh, then renumber.
     */
    void jButton_PMEDel_mouseClicked(MouseEvent e) {
		if(CBData.PME.del_ins_ok("Apagar")){
			CBData.PME.on_del_row();
			CBData.PME.on_update("",0,"");
			CBData.PME.numerar(0);
		}
    }
    /**
     * Same check as delete but for "Inserir"; insert is followed by a renumber only, with no
     * on_update call.
     */
    void jButton_PMEIns_mouseClicked(MouseEvent e) {
		if(CBData.PME.del_ins_ok("Inserir")){
			CBData.PME.on_ins_row();
			CBData.PME.numerar(0);
		}
    }

	/**
	 * Sets up a fresh landscape print job for the whole page. The page is widened by the amount
	 * the table overflows its scroll pane, so the hidden columns fit on paper. For example, a
	 * table 1600 wide in the 1406 scroll pane gives dx_expand 194, so w = 1440 + 194 = 1634 and
	 * the scale target is (int)(1.05 × 1634) = 1715. If the table is narrower than the scroll
	 * pane, dx_expand is negative and the target shrinks.
	 */
	public void print_page() {
		String caption=fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.setOrientation(PageFormat.LANDSCAPE);
		print_handler.dx_expand = jTable_PME.getWidth() - jScrollPane_PME.getWidth();
		int w = jPanel_PME.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		// The header and the page footer come from the caption found by tag. The promoter footer
		// is the current value of the Promotor field "nome".
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Printable callback that hands every page request to the handler made in print_page.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Always clears the project characteristics and refreshes the regiao_unica field afterwards.
	 * The PME table is cleared only when the context is not "toolbar".
	 */
	public void clear_page() {
		CBData.CaracConjuntos.Clear();
		CBData.CaracConjuntos.on_update("regiao_unica");
		if(!fmeFrame.contexto.equals("toolbar")){
			CBData.PME.Clear();
		}
	}

	/**
	 * Groups the errors under the page caption: the characteristics results are added first, then
	 * the PME table results, each called with null.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.CaracConjuntos.validar(null));
		grp.add_grp(CBData.PME.validar(null));
		return grp;
	}

	/**
	 * Built once, like the other panels. Every component here is placed by absolute bounds inside
	 * the 640 by 217 box.
	 */
	private JPanel getJPanel_PME0() {
		if (jPanel_PME0 == null) {
			jLabel_Declaracao = new JLabel();
			jLabel_Declaracao.setBounds(new Rectangle(15, 155, 576, 55));
			jLabel_Declaracao.setText("<html>" +
					"Declaro ter verificado que todas as empresas identificadas como participantes no projecto conjunto cumprem " +
					"todas as condições específicas de elegibilidade estabelecidas no SI Qualificação PME, e que irei verificar o " +
					"cumprimento dessas mesmas condições para as empresas a identificar como participantes no projecto conjunto " +
					"até à celebração do contrato." + 
					"</html>");
			jLabel_Declaracao.setFont(fmeFrame.letra);
			jLabel_RegiaoInv = new JLabel();
			jLabel_RegiaoInv.setBounds(new Rectangle(15, 126, 250, 18));
			jLabel_RegiaoInv.setText("<html>Região onde o Investimento vai estar concentrado</html>");
			jLabel_RegiaoInv.setFont(fmeFrame.letra);
			jLabel_RegiaoInv.setForeground(fmeFrame.color_2);
			jLabel_RegiaoUnica = new JLabel();
			jLabel_RegiaoUnica.setBounds(new Rectangle(15, 95, 279, 18));
			jLabel_RegiaoUnica.setText("<html>O Investimento vai estar concentrado numa só Região ?</html>");
			jLabel_RegiaoUnica.setFont(fmeFrame.letra);
			jLabel_N_PME_P = new JLabel();
			jLabel_N_PME_P.setBounds(new Rectangle(416, 35, 52, 18));
			jLabel_N_PME_P.setText("Previsto");
			jLabel_N_PME_P.setFont(fmeFrame.letra_italico);
			jLabel_N_PME_A = new JLabel();
			jLabel_N_PME_A.setBounds(new Rectangle(261, 35, 72, 18));
			jLabel_N_PME_A.setText("<html>Apresentado</html>");
			jLabel_N_PME_A.setFont(fmeFrame.letra_italico);
			jLabel_Elegivel = new JLabel();
			jLabel_Elegivel.setBounds(new Rectangle(15, 65, 221, 18));
			jLabel_Elegivel.setText("<html>Investimento Elegível Total </html>");
			jLabel_Elegivel.setFont(fmeFrame.letra);
			jLabel_ProjConj = new JLabel();
			jLabel_ProjConj.setBounds(new Rectangle(15, 11, 586, 14));
			jLabel_ProjConj.setText("<html>Características do projecto conjunto</html>");
			jLabel_ProjConj.setFont(fmeFrame.letra_bold);
			jLabel_N_PME = new JLabel();
			jLabel_N_PME.setBounds(new Rectangle(15, 35, 224, 18));
			jLabel_N_PME.setText("<html>N.º de PME envolvidas no projecto conjunto</html>");
			jLabel_N_PME.setFont(fmeFrame.letra);
			jPanel_PME0 = new JPanel();
			jPanel_PME0.setLayout(null);
			jPanel_PME0.setBounds(new Rectangle(15, 50, 640, 217));
			jPanel_PME0.setBorder(BorderFactory.createEtchedBorder());
			jPanel_PME0.add(jLabel_N_PME, null);
			jPanel_PME0.add(getjTextField_n_PME_apres(), null);
			jPanel_PME0.add(jLabel_ProjConj, null);
			jPanel_PME0.add(jLabel_Elegivel, null);
			jPanel_PME0.add(getjTextField_n_PME_prev(), null);
			jPanel_PME0.add(jLabel_N_PME_A, null);
			jPanel_PME0.add(jLabel_N_PME_P, null);
			jPanel_PME0.add(getjTextField_Eleg_apres(), null);
			jPanel_PME0.add(jLabel_RegiaoUnica, null);
			jPanel_PME0.add(getJCheckBox_Regiao_Sim(), null);
			jPanel_PME0.add(getjCheckBox_Regiao_Nao(), null);
			// This must come after the Sim and Não getters above, because the group adds those
			// fields. Called earlier, it would add null buttons.
			getJButtonGroup_Regiao();
			jPanel_PME0.add(jLabel_RegiaoInv, null);
			jPanel_PME0.add(getJComboBox_Regiao(), null);
			jPanel_PME0.add(jLabel_Declaracao, null);
			jPanel_PME0.add(getjCheckBox_Declaracao(), null);
			}
		return jPanel_PME0;
	}

	/**
	 * Neither editable nor focusable, so the user cannot type here; the value shown is set by
	 * code.
	 */
	public JTextField getjTextField_n_PME_apres() {
		if (jTextField_n_PME_apres == null) {
			jTextField_n_PME_apres = new JTextField();
			jTextField_n_PME_apres.setBounds(new Rectangle(332, 35, 52, 18));
			jTextField_n_PME_apres.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_n_PME_apres.setHorizontalAlignment(JTextField.RIGHT);
			jTextField_n_PME_apres.setEditable(false);
			jTextField_n_PME_apres.setFocusable(false);
			jTextField_n_PME_apres.setFont(fmeFrame.letra);
		}
		return jTextField_n_PME_apres;
	}

	/**
	 * Unlike the presented count to its left, this field stays editable and focusable for user
	 * input.
	 */
	public JTextField getjTextField_n_PME_prev() {
		if (jTextField_n_PME_prev == null) {
			jTextField_n_PME_prev = new JTextField();
			jTextField_n_PME_prev.setBounds(new Rectangle(466, 35, 51, 18));
			jTextField_n_PME_prev.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_n_PME_prev.setHorizontalAlignment(JTextField.RIGHT);
			jTextField_n_PME_prev.setFont(fmeFrame.letra);
		}
		return jTextField_n_PME_prev;
	}

	/**
	 * Read-only like the presented PME count; the value shown is set by code.
	 */
	public JTextField getjTextField_Eleg_apres() {
		if (jTextField_Eleg_apres == null) {
			jTextField_Eleg_apres = new JTextField();
			jTextField_Eleg_apres.setBounds(new Rectangle(284, 65, 100, 18));
			jTextField_Eleg_apres.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Eleg_apres.setFocusable(false);
			jTextField_Eleg_apres.setEditable(false);
			jTextField_Eleg_apres.setHorizontalAlignment(JTextField.RIGHT);
			jTextField_Eleg_apres.setFont(fmeFrame.letra);
		}
		return jTextField_Eleg_apres;
	}

	public JCheckBox getJCheckBox_Regiao_Sim() {
		if (jCheckBox_Regiao_Sim == null) {
			jCheckBox_Regiao_Sim = new JCheckBox();
			jCheckBox_Regiao_Sim.setBounds(new Rectangle(295, 94, 45, 20));
			jCheckBox_Regiao_Sim.setFont(fmeFrame.letra);
			jCheckBox_Regiao_Sim.setText("Sim");
			// Each click reruns the online check of regiao_unica; any exception from that check is
			// discarded, so it never reaches the event thread.
			jCheckBox_Regiao_Sim.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					try {
						CBData.CaracConjuntos.getByName("regiao_unica").vldOnline();
					} catch (Exception e1) {
					}
				}
			});
		}
		return jCheckBox_Regiao_Sim;
	}

	public JCheckBox getjCheckBox_Regiao_Nao() {
		if (jCheckBox_Regiao_Nao == null) {
			jCheckBox_Regiao_Nao = new JCheckBox();
			jCheckBox_Regiao_Nao.setBounds(new Rectangle(345, 94, 52, 20));
			jCheckBox_Regiao_Nao.setText("Não");
			jCheckBox_Regiao_Nao.setFont(fmeFrame.letra);
			// Same check as the Sim box, so the field is rechecked whichever answer is chosen.
			jCheckBox_Regiao_Nao.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					try {
						CBData.CaracConjuntos.getByName("regiao_unica").vldOnline();
					} catch (Exception e1) {
					}
				}
			});
		}
		return jCheckBox_Regiao_Nao;
	}

	/**
	 * Makes Sim, Não and the hidden clear box mutually exclusive, so at most one of the three is
	 * selected.
	 */
	private ButtonGroup getJButtonGroup_Regiao() {
		if (jButtonGroup_Regiao == null) {
			jButtonGroup_Regiao = new ButtonGroup();
			jButtonGroup_Regiao.add(jCheckBox_Regiao_Sim);
			jButtonGroup_Regiao.add(jCheckBox_Regiao_Nao);
			jButtonGroup_Regiao.add(jCheckBox_RegiaoClear);
		}
		return jButtonGroup_Regiao;
	}

	public JComboBox getJComboBox_Regiao() {
		if (jComboBox_Regiao == null) {
			jComboBox_Regiao = new SteppedComboBox();
			jComboBox_Regiao.setBounds(new Rectangle(284, 126, 100, 18));
			jComboBox_Regiao.setBorder(BorderFactory.createLineBorder(Color.black,1));
			jComboBox_Regiao.setFont(fmeFrame.letra);
			jComboBox_Regiao.setBackground(Color.WHITE);
			// Starts disabled and not editable; no code in this class enables it.
			jComboBox_Regiao.setEnabled(false);
			jComboBox_Regiao.setEditable(false);
			// A change of selection reruns the online check of nuts_II, and any exception is
			// discarded.
			jComboBox_Regiao.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					try {
						CBData.CaracConjuntos.getByName("nuts_II").vldOnline();
					} catch (Exception e1) {
					}
				}
			});
		}
		return jComboBox_Regiao;
	}

	/**
	 * Has no text or listener of its own: the declaration label to its left carries the wording.
	 * Its font is set directly instead of coming from fmeFrame.
	 */
	public JCheckBox getjCheckBox_Declaracao() {
		if (jCheckBox_Declaracao == null) {
			jCheckBox_Declaracao = new JCheckBox();
			jCheckBox_Declaracao.setBounds(new Rectangle(598, 174, 24, 22));
			jCheckBox_Declaracao.setText("");
			jCheckBox_Declaracao.setFont(new Font("Tahoma", Font.PLAIN, 11));
		}
		return jCheckBox_Declaracao;
	}

}
