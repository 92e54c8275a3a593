package fme;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JTable;

import org.junit.Test;

/** As páginas fora do núcleo de cooperação: preencher, gravar/abrir, derivar e validar */
public class PaginasTest {

	static File gravar_e_abrir(fmeFrame f) throws Exception {
		File fich= File.createTempFile("form", ".q12");
		fich.deleteOnExit();
		String xml= CBData.xml();
		Programa.swing(() -> { f.gravar(fich); f.novo(); f.abrir(fich); });
		assertEquals(xml, CBData.xml());
		return fich;
	}

	static void texto(javax.swing.JTextField c, String s) throws Exception {
		Programa.swing(() -> { c.setText(s); c.postActionEvent(); });
	}

	@Test
	public void caracterizacao_do_promotor_associacao() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_IdProm_1 p1= (Frame_IdProm_1) Programa.pagina("IdProm_1");
		Frame_IdProm_A pa= (Frame_IdProm_A) Programa.pagina("IdProm_A");
		// só uma associação (natureza jurídica 202) tem de preencher a representatividade
		assertEquals("[]", ProgramaTest.mensagens(pa.validar_pg()));
		Programa.swing(() -> p1.getJComboBox_CaracJur().setSelectedIndex(CTabelas.CaracJur.getIndexFromCode("202")+1));
		String m= ProgramaTest.mensagens(pa.validar_pg());
		assertTrue(m, m.contains("Nível Territorial - Preenchimento obrigatório"));
		assertTrue(m, m.contains("Âmbito Sectorial - Preenchimento obrigatório"));
		Programa.swing(() -> { pa.getJCheckBox_Reg().doClick(); pa.getJCheckBox_Norte().doClick(); pa.getJCheckBox_Turismo().doClick(); });
		gravar_e_abrir(f);
		Frame_IdProm_A pa_= (Frame_IdProm_A) Programa.pagina("IdProm_A");
		assertTrue(pa_.getJCheckBox_Norte().isEnabled() && pa_.getJCheckBox_Norte().isSelected());	// after_open repõe as regiões
		assertTrue(pa_.getJCheckBox_Turismo().isSelected());
		assertFalse(ProgramaTest.mensagens(pa_.validar_pg()).contains("Nível Territorial"));
	}

	@Test
	public void dados_do_projecto() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_Proj_1 p= (Frame_Proj_1) Programa.pagina("Proj_1");
		assertEquals(CTabelas.TipoProj.data_table.size(), p.getJTable_Tipologia().getRowCount());
		String m= ProgramaTest.mensagens(p.validar_pg());
		assertTrue(m, m.contains("Tipologia - Preenchimento obrigatório"));
		assertTrue(m, m.contains("Data de Início - Preenchimento obrigatório"));
		Programa.swing(() -> p.getJTable_Tipologia().setValueAt(Boolean.TRUE, 1, 1));
		texto(p.getJTextField_DtInicio(), "2026-09-01");
		texto(p.getJTextField_DtFim(), "2026-03-01");
		texto(p.getJTextField_Nome(), "Ana Silva");
		m= ProgramaTest.mensagens(p.validar_pg());
		assertTrue(m, m.contains("Data de Fim - tem de ser posterior à Data de Início"));
		assertFalse(m, m.contains("Tipologia -"));
		gravar_e_abrir(f);
		Frame_Proj_1 p_= (Frame_Proj_1) Programa.pagina("Proj_1");
		assertEquals(Boolean.TRUE, p_.getJTable_Tipologia().getValueAt(1, 1));
		assertEquals("2026-09-01", p_.getJTextField_DtInicio().getText());
		assertEquals("Ana Silva", p_.getJTextField_Nome().getText());
		Programa.swing(() -> p_.clear_page());
		assertEquals(Boolean.FALSE, p_.getJTable_Tipologia().getValueAt(1, 1));
		assertEquals("", p_.getJTextField_DtInicio().getText());
	}

	@Test
	public void descricao_fisica() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_DescFisica p= (Frame_DescFisica) Programa.pagina("DescFisica");
		JTable areas= p.getJTable_Areas();
		assertEquals("Área do Terreno existente", areas.getValueAt(0, 0));		// linhas fixas
		int todos= p.getJComboBox_Empreendimento().getItemCount();
		Programa.swing(() -> p.getJComboBox_GrupoEmp().setSelectedIndex(1));
		String grupo= CBData.Emp.getByName("grupo_empreend").v;
		int n= p.getJComboBox_Empreendimento().getItemCount();
		assertTrue(n>1 && n<todos);
		for (int i=1; i<n; i++) assertEquals(grupo, CTabelas.EmpreendimentosF1.getColFromIndex(i, 2));
		Programa.swing(() -> { p.getJComboBox_Empreendimento().setSelectedIndex(1); areas.setValueAt("1500,5", 0, 2); });
		gravar_e_abrir(f);
		Frame_DescFisica p_= (Frame_DescFisica) Programa.pagina("DescFisica");
		assertEquals("1500.50", p_.getJTable_Areas().getValueAt(0, 2));
		assertEquals(1, p_.getJComboBox_Empreendimento().getSelectedIndex());
		// turismo (CAE principal 55xxx): os dados do empreendimento passam a ser pedidos
		Programa.swing(() -> p_.clear_page());
		Frame_IdProm_1 p1= (Frame_IdProm_1) Programa.pagina("IdProm_1");
		Programa.swing(() -> p1.getJTable_CAE().setValueAt("55111", 0, 0));
		String m= ProgramaTest.mensagens(p_.validar_pg());
		assertTrue(m, m.contains("Grupo de Empreendimento - Preenchimento obrigatório"));
	}

	@Test
	public void paginas_de_texto() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_Texto1B_2 p= (Frame_Texto1B_2) Programa.pagina("TxtDescricao");
		String m= ProgramaTest.mensagens(p.validar_pg());
		assertTrue(m, m.contains("Descrição do Projecto: Preenchimento obrigatório"));
		Programa.swing(() -> { p.getJTextArea_Txt().setText("Um projecto <novo> & bom."); p.getJTextArea_Txt().requestFocus(); });
		gravar_e_abrir(f);
		assertEquals("Um projecto <novo> & bom.", ((Frame_Texto1B_2) Programa.pagina("TxtDescricao")).getJTextArea_Txt().getText());
		assertEquals("", ((Frame_Texto1B_2) Programa.pagina("TxtEstrategia")).getJTextArea_Txt().getText());
	}
}
