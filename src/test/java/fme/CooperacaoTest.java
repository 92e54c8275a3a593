/*
 * JUnit tests that drive the running form through Programa helpers, acting on Swing pages and
 * CBData tables as a user would and then checking the values derived from them. empresas fills the
 * promoter name and one ListaCoop row per given name, and titulos reads the tab titles of any page
 * that has a public jTabbedPane field; FormularioTest also uses both. Each test starts with
 * Programa.abrir and then works on the shared static CBData state, so each assert depends on the
 * steps before it in the same test.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTabbedPane;

import org.junit.Test;

/** A cooperação: co-promotores e os seus separadores, investimento, financiamento, quadros */
public class CooperacaoTest {
	/**
	 * Page ids whose tabbed panes hold one tab per co-promoter; the first test checks that all of
	 * them stay in step as rows are added and deleted.
	 */
	static String[] N= { "IdProm_1_N", "IdProm_3_N", "TxtEvolucao_N", "TxtProdutos_N", "Mercados_N", "Balanco_N", "DR_N", "PTrabalho_N" };

	/**
	 * Appends a mod-11 check digit to eight digits, weighting them 9 down to 2; a result of 10 or
	 * 11 becomes 0. For 50200000: 5·9 + 2·7 = 59, 59 % 11 = 4, 11 - 4 = 7, giving 502000007.
	 */
	static String nif(String p8) {
		int soma= 0;
		for (int i=0; i<8; i++) soma+= (p8.charAt(i)-'0')*(9-i);
		return p8 + (11-soma%11>=10 ? 0 : 11-soma%11);
	}

	static String titulos(String id) throws Exception {
		Object p= Programa.pagina(id);
		// getField finds only public fields, so a page without a public jTabbedPane throws
		// NoSuchFieldException, and the cast assumes the field holds a JTabbedPane.
		JTabbedPane t= (JTabbedPane) p.getClass().getField("jTabbedPane").get(p);
		String s= "";
		// Each title is wrapped in brackets and the results are concatenated, so three tabs give a
		// single string such as [1 - Alfa SA][2 - Beta Lda][3 - Gama Têx...].
		for (int i=0; i<t.getTabCount(); i++) s+= "[" + t.getTitleAt(i) + "]";
		return s;
	}

	/** promotor e dois co-promotores com nome e NIF */
	static void empresas(String... nomes) throws Exception {
		Frame_IdProm_1 p1= (Frame_IdProm_1) Programa.pagina("IdProm_1");
		PaginasTest.texto(p1.getJTextField_Nome(), "Promotora, Lda");
		for (int i=0; i<nomes.length; i++) {
			// A row is added through the ListaCoop add handler only when the list has no row at
			// index i yet, so rows the form already has are reused rather than duplicated.
			if (i>=CBData.ListaCoop.dados.size()) Programa.swing(() -> ((Frame_ListaCoop) Programa.pagina("ListaCoop")).jButton_ListaCoopAdd_mouseClicked(null));
			// Each co-promoter gets a distinct valid NIF built from its index; index 1 gives
			// 50200001 plus check digit 5, that is 502000015.
			Programa.celula(CBData.ListaCoop, i, "nif", nif("5020000" + i));
			Programa.celula(CBData.ListaCoop, i, "nome", nomes[i]);
		}
	}

	@Test
	public void co_promotores_criam_renumeram_e_apagam_separadores() throws Exception {
		Programa.abrir();
		empresas("Alfa SA", "Beta Lda", "Gama Têxteis");
		// With three co-promoters, every page in N shows three numbered tabs, and the longest name
		// is shortened with an ellipsis.
		for (String id : N) assertEquals(id, "[1 - Alfa SA][2 - Beta Lda][3 - Gama Têx...]", titulos(id));
		// Keeps a reference to the third co-promoter's balance table so the test can later show
		// that deletion moves the same object instead of rebuilding it.
		CBTabela_Balanco b3= (CBTabela_Balanco) CBData.ListaCoop.Lista_Balanco.elementAt(2);
		Programa.celula(b3, 3, "val_0", "3000");
		Frame_ListaCoop pl= (Frame_ListaCoop) Programa.pagina("ListaCoop");
		// The row must be selected before the delete handler is called, because the handler
		// removes the selected row, here Beta Lda.
		Programa.swing(() -> { pl.getJTable_ListaCoop().setRowSelectionInterval(1, 1); pl.jButton_ListaCoopDel_mouseClicked(null); });
		// After the delete, the tabs renumber, the remaining row's n_ordem drops from 3 to 2, and
		// b3 shifts to index 1 with its value kept and shown with two decimals.
		for (String id : N) assertEquals(id, "[1 - Alfa SA][2 - Gama Têx...]", titulos(id));
		assertEquals("2", CBData.ListaCoop.getColValue("n_ordem", 1));
		assertSame(b3, CBData.ListaCoop.Lista_Balanco.elementAt(1));
		assertEquals("3000.00", b3.getColValue("val_0", 3));
		// pelo menos dois
		Programa.swing(() -> { pl.getJTable_ListaCoop().setRowSelectionInterval(0, 0); pl.jButton_ListaCoopDel_mouseClicked(null); });
		// Deleting Alfa SA leaves Gama as number 1 and an empty second tab, since the list keeps
		// at least two rows.
		assertEquals("[1 - Gama Têx...][2 - ]", titulos("DR_N"));
		// apagar um co-promotor que os Quadros Técnicos nomeiam é recusado
		Programa.celula(CBData.QuadrosTecn, 0, "empresa", "1 - Gama Têxteis");
		// The dialog count is taken before the delete, so the assert below checks that a new
		// message appeared rather than matching an older one.
		int d= Programa.dialogos.size();
		Programa.swing(() -> { pl.getJTable_ListaCoop().setRowSelectionInterval(0, 0); pl.jButton_ListaCoopDel_mouseClicked(null); });
		assertTrue(Programa.dialogos.toString(), Programa.dialogos.size()>d && Programa.dialogos.lastElement().contains("Quadros Técnicos"));
		// The refusal leaves both rows in place, with Gama Têxteis still first.
		assertEquals(2, CBData.ListaCoop.dados.size());
		assertEquals("Gama Têxteis", CBData.ListaCoop.getColValue("nome", 0));
	}

	@Test
	public void formulario_com_co_promotores_grava_e_abre_igual() throws Exception {
		fmeFrame f= Programa.abrir();
		empresas("Alfa SA", "Beta Lda", "Gama Têxteis");
		// Gives each of the three co-promoters Mercados, DR and TxtEvolucao values that differ by
		// index, so a save and reopen that swapped or dropped a co-promoter would show up.
		for (int i=0; i<3; i++) {
			Programa.celula((CBTabela) CBData.ListaCoop.Lista_Mercados.elementAt(i), 0, "design", "Produto " + i);
			Programa.celula((CBTabela) CBData.ListaCoop.Lista_DR.elementAt(i), 2, "val_0", "" + (100*(i+1)));
			((CBRegisto_Texto1B_1) CBData.ListaCoop.Lista_TxtEvolucao.elementAt(i)).getByName("texto").setStringValue("Evolução " + i);
		}
		// gravar_e_abrir already asserts that the whole XML is unchanged; the checks after it
		// confirm that the tabs and the per-index tables were rebuilt from it.
		PaginasTest.gravar_e_abrir(f);
		assertEquals("[1 - Alfa SA][2 - Beta Lda][3 - Gama Têx...]", titulos("Mercados_N"));
		assertEquals("Produto 2", ((CBTabela) CBData.ListaCoop.Lista_Mercados.elementAt(2)).getColValue("design", 0));
		assertEquals("Evolução 1", ((CBRegisto_Texto1B_1) CBData.ListaCoop.Lista_TxtEvolucao.elementAt(1)).getByName("texto").v);
	}

	@Test
	public void balanco_e_dr_somam_os_totais() throws Exception {
		Programa.abrir();
		CBTabela_Balanco b= CBData.Balanco;
		Programa.celula(b, 3, "val_0", "1000");		// despesas de I&D
		Programa.celula(b, 5, "val_0", "500");		// imobilizações corpóreas
		Programa.celula(b, 8, "val_0", "200");		// amortizações (a abater)
		// Totals derived from the typed rows: row 2 takes row 3's 1000, row 1 adds row 5 for 1500,
		// and row 25 subtracts the 200 in row 8, giving 1300.
		assertEquals("1000.00", b.getColValue("val_0", 2));
		assertEquals("1500.00", b.getColValue("val_0", 1));
		assertEquals("1300.00", b.getColValue("val_0", 25));
		CBTabela_DR dr= CBData.DR;
		Programa.celula(dr, 2, "val_0", "800");
		Programa.celula(dr, 3, "val_0", "200");
		// DR row 1 is the sum of rows 2 and 3: 800 + 200 = 1000.
		assertEquals("1000.00", dr.getColValue("val_0", 1));
	}

	@Test
	public void investimento_enche_os_totais_do_projecto_e_o_financiamento() throws Exception {
		Programa.abrir();
		empresas("Alfa SA", "Beta Lda");
		PaginasTest.texto(((Frame_IdProm_1) Programa.pagina("IdProm_1")).getJTextField_Nome(), "Promotora Nova, Lda");
		// Renaming the promoter refreshes QInv's company choices at once; item 1 is company 0, the
		// promoter.
		assertEquals("0 - Promotora Nova, Lda", CBData.QInv.cboEmpresas.getItemAt(1));
		CBTabela_PromLocal p0= CBData.PromLocal, pa= (CBTabela_PromLocal) CBData.ListaCoop.Lista_PromLocal.elementAt(0);
		// Sets establishment 1 of the promoter and of the first co-promoter, which the QInv rows
		// below point to with estab 1.
		Programa.celula(p0, 0, "design", "Sede"); Programa.celula(p0, 0, "morada", "Rua A"); Programa.celula(p0, 0, "concelho_d", "Coimbra");
		Programa.celula(pa, 0, "design", "Fábrica"); Programa.celula(pa, 0, "morada", "Rua C"); Programa.celula(pa, 0, "concelho_d", "Faro");
		CBTabela_QInv q= CBData.QInv;
		// Two investment rows: 100000, of which 80000 is eligible, by the promoter in 2026-03, and
		// 50000, all eligible, by Alfa SA in 2027-06. The promoter row still uses the old name,
		// and the totals show it is counted anyway.
		String[][] l= { { "2026-03", "100000", "80000", "0 - Promotora, Lda" }, { "2027-06", "50000", "50000", "1 - Alfa SA" } };
		for (int r=0; r<l.length; r++) {
			Programa.celula(q, r, "n_ordem", "" + (r+1));
			Programa.celula(q, r, "design", "Equipamento " + r);
			Programa.celula(q, r, "calendario", l[r][0]);
			Programa.celula(q, r, "investimento", l[r][1]);
			Programa.celula(q, r, "elegivel", l[r][2]);
			Programa.celula(q, r, "empresa", l[r][3]);
			Programa.celula(q, r, "estab", "1");
		}
		// Project totals are column sums: 100000 + 50000 = 150000 invested and 80000 + 50000 =
		// 130000 eligible.
		assertEquals(150000.0, CBData.DadosProjecto.getByName("investimento").valueAsDouble(), 0.001);
		assertEquals(130000.0, CBData.DadosProjecto.getByName("elegivel").valueAsDouble(), 0.001);
		// Row 0's concelho and nuts_ii codes are filled from the promoter's establishment 1, whose
		// concelho was set to Coimbra.
		assertEquals("0603", q.getColValue("concelho", 0));
		assertEquals("102", q.getColValue("nuts_ii", 0));
		CBTabela_Finan fi= CBData.Finan;
		int ano= Integer.parseInt(CBData.Params.getByName("ano_cand").v);
		// Finan columns are named by their offset from ano_cand: val_N for N years after it and
		// val_pN for N years before it. With ano_cand 2026, 2026 maps to val_0 and 2027 to val_1;
		// with 2027, 2026 maps to val_p1.
		String c26= "val_" + (2026-ano<0 ? "p" + (ano-2026) : "" + (2026-ano)), c27= "val_" + (2027-ano<0 ? "p" + (ano-2027) : "" + (2027-ano));
		// The promoter's 2026 investment lands in row linha(20) and Alfa's 2027 investment in row
		// linha(21), each in its own year's column.
		assertEquals("100000.00", fi.getColValue(c26, fi.linha(20)));
		assertEquals("50000.00", fi.getColValue(c27, fi.linha(21)));
		// Alfa's establishment has 50000 eligible out of 50000 invested, hence 100.00 percent.
		assertEquals("100.00", pa.getColValue("perc_eleg", 0));
		// um ficheiro com um estabelecimento sem empresa abre: o estabelecimento fica por escolher
		Programa.celula(CBData.QuadrosTecn, 0, "area_form", "Gestão");
		Programa.celula(CBData.QuadrosTecn, 0, "empresa", "1 - Alfa SA");
		Programa.celula(CBData.QuadrosTecn, 0, "estab", "1");
		File fich= File.createTempFile("form", ".q12");
		fich.deleteOnExit();
		Programa.swing(() -> Programa.janela.gravar(fich));
		// String.replace blanks every empresa element equal to 1 - Alfa SA, which covers both QInv
		// row 1 and the QuadrosTecn row, so the reopened file has rows that name no company.
		Files.write(fich.toPath(), new String(Files.readAllBytes(fich.toPath()), "UTF-8").replace("<empresa>1 - Alfa SA</empresa>", "<empresa></empresa>").getBytes("UTF-8"));
		Programa.swing(() -> Programa.janela.abrir(fich));
		// Reopening keeps the rest of each row but clears estab wherever the company is missing,
		// while row 0, whose company was untouched, keeps estab 1.
		assertEquals("Equipamento 1", CBData.QInv.getColValue("design", 1));
		assertEquals("", CBData.QInv.getColValue("estab", 1));
		assertEquals("1", CBData.QInv.getColValue("estab", 0));
		assertEquals("Gestão", CBData.QuadrosTecn.getColValue("area_form", 0));
		assertEquals("", CBData.QuadrosTecn.getColValue("estab", 0));
	}

	@Test
	public void entidade_sim_mostra_a_dimensao_pme() throws Exception {
		Programa.abrir();
		Frame_IdProm_3 p3= (Frame_IdProm_3) Programa.pagina("IdProm_3");
		// 20 UTAs, a turnover of 5000000 and assets of 3000000 are expected to be classed as
		// Pequena when Entidade Sim is pressed.
		PaginasTest.texto(p3.getJTextField_nUTAs_pme(), "20");
		PaginasTest.texto(p3.getJTextField_VolNeg_pme(), "5000000");
		PaginasTest.texto(p3.getJTextField_Activo_pme(), "3000000");
		int d= Programa.dialogos.size();
		Programa.swing(() -> p3.jButton_EntidadeSim_mouseClicked(null));
		assertTrue(Programa.dialogos.toString(), Programa.dialogos.size()>d && Programa.dialogos.lastElement().contains("Pequena"));
		// um sócio com exactamente 50% conta a metade, na simulação como no aviso da dimensão: 5 + 8/2 UTAs, Micro
		PaginasTest.texto(p3.getJTextField_nUTAs_pme(), "5");
		PaginasTest.texto(p3.getJTextField_VolNeg_pme(), "100000");
		PaginasTest.texto(p3.getJTextField_Activo_pme(), "100000");
		Programa.celula(CBData.Socios, 0, "tipo_soc_d", "Empresa nacional");
		Programa.celula(CBData.Socios, 0, "pais_d", "Portugal");
		Programa.celula(CBData.Socios, 0, "nif", "500000000");
		Programa.celula(CBData.Socios, 0, "design", "Sócia SA");
		for (String[] c : new String[][] { { "perc", "50" }, { "uta", "8" }, { "vol_neg", "100000" }, { "activo", "100000" } }) Programa.celula(CBData.Socios, 0, c[0], c[1]);
		// doClick runs each box's listeners as a user click would, before the simulation is read.
		Programa.swing(() -> { p3.getJCheckBox_sociosNao().doClick(); p3.getJCheckBox_partNao().doClick(); p3.getJCheckBox_Micro().doClick(); });
		assertTrue(CBData.Dimensao.simular_pme().contains("<strong>Micro Empresa</strong>"));
		assertEquals("", p3.jLabel_aviso_pme2.getText());
		// níveis de qualificação: os totais, e depois de Limpar o quadro vazio é pedido outra vez
		PaginasTest.texto(((Frame_IdProm_1) Programa.pagina("IdProm_1")).getJTextField_DtInicioAct(), "2010-01-01");
		Programa.celula(CBData.NivQual, 2, "homens", "4");
		// Row 8's total column reflects the 4 men entered in row 2.
		assertEquals("4", CBData.NivQual.getColValue("total", 8));
		Programa.swing(() -> p3.clear_page());
		assertEquals("", CBData.NivQual.getColValue("total", 8));
		assertTrue(ProgramaTest.mensagens(p3.validar_pg()).contains("Níveis de Habilitações"));
	}

	@Test
	public void pme_e_quadros_tecnicos_validam_as_suas_linhas() throws Exception {
		Programa.abrir();
		Programa.celula(CBData.PME, 0, "design", "PME Um");
		// A row with only its design filled is reported as incomplete by the PME page's
		// validation.
		String m= ProgramaTest.mensagens(((Pagina_Base) Programa.pagina("PME")).validar_pg());
		assertTrue(m, m.contains("Linha 1 incompleta"));
		// outro concelho esvazia a freguesia, e o seu código
		Programa.celula(CBData.PME, 0, "concelho_d", "Porto");
		Programa.celula(CBData.PME, 0, "freguesia_d", "Bonfim");
		assertEquals("131202", CBData.PME.getColValue("freguesia", 0));
		Programa.celula(CBData.PME, 0, "concelho_d", "Coimbra");
		assertEquals("", CBData.PME.getColValue("freguesia", 0));
		Programa.celula(CBData.QuadrosTecn, 0, "n_ordem", "1");
		// A QuadrosTecn row with only n_ordem filled is flagged by the validation of page
		// QuadrosTecn_2.
		m= ProgramaTest.mensagens(((Pagina_Base) Programa.pagina("QuadrosTecn_2")).validar_pg());
		assertTrue(m, m.contains("Linha 1"));
	}
}
