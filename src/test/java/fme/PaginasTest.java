/*
 * Tests for single pages of the form. Each test fills fields or table cells through Swing, checks
 * the validation messages, and saves and reopens the form to check that the values survive.
 * gravar_e_abrir and texto are the shared steps and are also used by CooperacaoTest; several tests
 * then check that clear_page or novo resets the page.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JTable;

import org.junit.Test;

/** As páginas fora da cooperação: preencher, gravar/abrir, derivar e validar */
public class PaginasTest {

	static File gravar_e_abrir(fmeFrame f) throws Exception {
		File fich= File.createTempFile("form", ".q12");
		fich.deleteOnExit();
		String xml= CBData.xml();
		// Save, reset with novo and reopen all run in one Swing call, and the XML captured before
		// must equal the XML after, so any field that is not saved or not restored fails here.
		Programa.swing(() -> { f.gravar(fich); f.novo(); f.abrir(fich); });
		assertEquals(xml, CBData.xml());
		return fich;
	}

	static void texto(javax.swing.JTextField c, String s) throws Exception {
		// postActionEvent fires the field's action listeners as Enter would, so any handler bound
		// to the field runs after setText.
		Programa.swing(() -> { c.setText(s); c.postActionEvent(); });
	}

	@Test
	public void caracterizacao_do_promotor_associacao() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_IdProm_1 p1= (Frame_IdProm_1) Programa.pagina("IdProm_1");
		Frame_IdProm_A pa= (Frame_IdProm_A) Programa.pagina("IdProm_A");
		// só uma associação (natureza jurídica 202) tem de preencher a representatividade
		assertEquals("[]", ProgramaTest.mensagens(pa.validar_pg()));
		// The combo's item index is one past the table index, hence the +1.
		Programa.swing(() -> p1.getJComboBox_CaracJur().setSelectedIndex(CTabelas.CaracJur.getIndexFromCode("202")+1));
		String m= ProgramaTest.mensagens(pa.validar_pg());
		assertTrue(m, m.contains("Nível Territorial - Preenchimento obrigatório"));
		assertTrue(m, m.contains("Âmbito Sectorial - Preenchimento obrigatório"));
		// Ticking Reg, Norte and Turismo fills both required choices; after reopening, Norte must
		// be enabled as well as selected.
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
		// The Tipologia table has one row per TipoProj entry.
		assertEquals(CTabelas.TipoProj.data_table.size(), p.getJTable_Tipologia().getRowCount());
		String m= ProgramaTest.mensagens(p.validar_pg());
		assertTrue(m, m.contains("Tipologia - Preenchimento obrigatório"));
		assertTrue(m, m.contains("Data de Início - Preenchimento obrigatório"));
		// Ticking row 1 clears the Tipologia message, while an end date before the start date must
		// still be rejected.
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
		// clear_page unticks the row and empties the dates.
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
		// Choosing group 1 narrows the Empreendimento list to entries whose column 2 equals the
		// stored grupo_empreend; item 0 is left out of the check.
		assertTrue(n>1 && n<todos);
		for (int i=1; i<n; i++) assertEquals(grupo, CTabelas.EmpreendimentosF1.getColFromIndex(i, 2));
		// A comma decimal is accepted and stored with two decimals, so 1500,5 comes back as
		// 1500.50.
		Programa.swing(() -> { p.getJComboBox_Empreendimento().setSelectedIndex(1); areas.setValueAt("1500,5", 0, 2); });
		gravar_e_abrir(f);
		Frame_DescFisica p_= (Frame_DescFisica) Programa.pagina("DescFisica");
		assertEquals("1500.50", p_.getJTable_Areas().getValueAt(0, 2));
		assertEquals(1, p_.getJComboBox_Empreendimento().getSelectedIndex());
		// turismo (CAE principal 55xxx): os dados do empreendimento passam a ser pedidos
		Programa.swing(() -> p_.clear_page());
		Frame_IdProm_1 p1= (Frame_IdProm_1) Programa.pagina("IdProm_1");
		// A CAE starting with 55 on IdProm_1 makes DescFisica require the enterprise data.
		Programa.swing(() -> p1.getJTable_CAE().setValueAt("55111", 0, 0));
		String m= ProgramaTest.mensagens(p_.validar_pg());
		assertTrue(m, m.contains("Grupo de Empreendimento - Preenchimento obrigatório"));
		// limpar as CAE, ou um formulário novo, deixa de ser turismo
		Programa.swing(() -> p1.clear_page());
		assertFalse(ProgramaTest.mensagens(p_.validar_pg()).contains("Grupo de Empreendimento"));
		// Calling novo after setting the CAE must also drop the requirement.
		Programa.swing(() -> { p1.getJTable_CAE().setValueAt("55111", 0, 0); f.novo(); });
		assertFalse(ProgramaTest.mensagens(((Pagina_Base) Programa.pagina("DescFisica")).validar_pg()).contains("Grupo de Empreendimento"));
	}

	@Test
	public void paginas_de_texto() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_Texto1B_2 p= (Frame_Texto1B_2) Programa.pagina("TxtDescricao");
		String m= ProgramaTest.mensagens(p.validar_pg());
		assertTrue(m, m.contains("Descrição do Projecto: Preenchimento obrigatório"));
		// Markup characters check that the text is written into the XML and read back unchanged;
		// TxtEstrategia staying empty shows that texts do not leak between pages.
		Programa.swing(() -> { p.getJTextArea_Txt().setText("Um projecto <novo> & bom."); p.getJTextArea_Txt().requestFocus(); });
		gravar_e_abrir(f);
		assertEquals("Um projecto <novo> & bom.", ((Frame_Texto1B_2) Programa.pagina("TxtDescricao")).getJTextArea_Txt().getText());
		assertEquals("", ((Frame_Texto1B_2) Programa.pagina("TxtEstrategia")).getJTextArea_Txt().getText());
	}

	@Test
	public void entidades_externas_alimentam_a_equipa_coordenadora() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_EntExt p= (Frame_EntExt) Programa.pagina("EntExt");
		String m= ProgramaTest.mensagens(p.validar_pg());
		assertTrue(m, m.contains("Lista vazia"));
		Programa.swing(() -> { p.jButton_EntExtAdd_mouseClicked(null); p.jButton_EntExtAdd_mouseClicked(null); });
		Programa.celula(CBData.EntExt, 0, "design", "Universidade A");
		Programa.celula(CBData.EntExt, 1, "design", "Instituto B");
		Programa.celula(CBData.EntExt, 1, "pais_d", "Portugal");
		// Choosing a country name stores its code, so Portugal gives PT.
		assertEquals("PT", CBData.EntExt.getColValue("pais", 1));
		// EquipaCoord lists each entity as number - name, and item 2 is the second entity.
		assertEquals("2 - Instituto B", CBData.EquipaCoord.cboEntExt.getItemAt(2));
		Programa.celula(CBData.EquipaCoord, 0, "entidade", "2 - Instituto B");
		// apagar uma entidade que a equipa usa é recusado
		int d= Programa.dialogos.size();
		// Deleting row 1, which EquipaCoord uses, must raise a dialog and keep the row.
		Programa.swing(() -> { p.getJTable_EntExt().setRowSelectionInterval(1, 1); p.jButton_EntExtDel_mouseClicked(null); });
		assertTrue(Programa.dialogos.size()>d);
		assertEquals("Instituto B", CBData.EntExt.getColValue("design", 1));
		// uma linha vazia antes de uma entidade: a entidade guarda o seu N.º depois de gravar e abrir
		Programa.celula(CBData.EntExt, 3, "design", "Centro D");
		Programa.celula(CBData.EquipaCoord, 1, "entidade", "4 - Centro D");
		gravar_e_abrir(f);
		assertEquals("2 - Instituto B", CBData.EquipaCoord.getColValue("entidade", 0));
		assertEquals("Centro D", CBData.EntExt.getColValue("design", 3));
		assertEquals("4", CBData.EntExt.getColValue("n_ordem", 3));
	}

	@Test
	public void frota_de_transportes() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_Transportes p= (Frame_Transportes) Programa.pagina("Transportes");
		// Add creates one row, then Ins with row 0 selected inserts another, giving two rows.
		Programa.swing(() -> { p.jButton_FrotaAdd_mouseClicked(null); p.getJTable_Frota().setRowSelectionInterval(0, 0); p.jButton_FrotaIns_mouseClicked(null); });
		Programa.celula(CBData.Frota, 0, "matricula", "AA-00-01");
		Programa.celula(CBData.Frota, 1, "matricula", "AA-00-02");
		Programa.celula(CBData.Frota, 1, "peso", "3500");
		String m= ProgramaTest.mensagens(p.validar_pg());
		// Row 0 has only a matricula, so it is reported incomplete, while row 1 also has a weight.
		assertTrue(m, m.contains("Linha 1 incompleta"));
		gravar_e_abrir(f);
		assertEquals("AA-00-02", CBData.Frota.getColValue("matricula", 1));
		Programa.swing(() -> ((Pagina_Base) Programa.pagina("Transportes")).clear_page());
		// clear_page removes every Frota row.
		assertTrue(CBData.Frota.isEmpty());
	}

	@Test
	public void indicadores_seguem_o_ano_de_candidatura() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_Params pp= (Frame_Params) Programa.pagina("Params");
		texto(pp.getJTextField_AnoCand(), "2027");
		// With ano_cand 2027, IndicIDT column 3 is headed 2026, and reopening rebuilds the same
		// header.
		assertEquals("2026", CBData.IndicIDT.cols[3].col_name);
		Programa.celula(CBData.IndicGerais, 0, "pre_proj", "12,4");
		assertEquals("12", CBData.IndicGerais.getColValue("pre_proj", 0));		// validador da linha: sem casas decimais
		gravar_e_abrir(f);
		assertEquals("2026", CBData.IndicIDT.cols[3].col_name);
		assertEquals("12", CBData.IndicGerais.getColValue("pre_proj", 0));
	}

	@Test
	public void majoracoes() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_Major p= (Frame_Major) Programa.pagina("Major");
		// The MajorCoop box must be ticked before its list is used; a row with only a NIF stays
		// incomplete until a design is set.
		Programa.swing(() -> { p.getJCheckBox_MajorCoop().doClick(); p.jButton_MajorCoopAdd_mouseClicked(null); });
		Programa.celula(CBData.MajorCoop, 0, "nif", "500000000");
		String m= ProgramaTest.mensagens(p.validar_pg());
		assertTrue(m, m.contains("Linha 1 incompleta"));
		Programa.celula(CBData.MajorCoop, 0, "design", "Parceira SA");
		gravar_e_abrir(f);
		assertEquals("Parceira SA", CBData.MajorCoop.getColValue("design", 0));
		// The tick itself is saved and restored along with the row.
		assertTrue(((Frame_Major) Programa.pagina("Major")).getJCheckBox_MajorCoop().isSelected());
	}
}
