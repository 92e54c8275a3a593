/*
 * Drives the whole application through the frame shared by Programa: startup menus and page
 * navigation, a real mouse click that must start cell editing, a save, new and open round trip
 * compared through the XML, then page validation and clearing. Field changes run inside
 * Programa.swing, and assertions run on the test thread after it returns.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTable;

import org.junit.Test;

/** O programa como um todo: arranque, Novo/Abrir/Gravar, Validar, Limpar */
public class ProgramaTest {

	/**
	 * One line per menu, "Title: item item(off)"; null entries are skipped and disabled items get
	 * "(off)". Example: Ficheiro with Novo and a disabled Gravar gives "Ficheiro: Novo
	 * Gravar(off)\n".
	 */
	static String texto_menus(JMenuBar mb) {
		String s= "";
		for (int i=0; i<mb.getMenuCount(); i++) {
			JMenu m= mb.getMenu(i);
			s+= m.getText() + ":";
			for (int k=0; k<m.getItemCount(); k++) if (m.getItem(k)!=null) s+= " " + m.getItem(k).getText() + (m.getItem(k).isEnabled() ? "" : "(off)");
			s+= "\n";
		}
		return s;
	}

	@Test
	public void arranque_abre_a_janela_com_menus_e_paginas() throws Exception {
		fmeFrame f= Programa.abrir();
		String menus= texto_menus(f.getJMenuBar());
		// startsWith lets further menus follow; every item listed must be enabled, since none
		// carries "(off)".
		assertTrue(menus, menus.startsWith("Ficheiro: Novo Abrir... Gravar Gravar como... Imprimir Sair\nAcções: Validar Página Validar Limpar Página Enviar\n"));
		assertTrue(f.isShowing());
		// todas as páginas configuradas abrem da navegação
		for (int i=0; i<fmeFrame.Paginas.ids.size(); i++) {
			final int k= i;
			// After each selection, the panel must show the very object registered under f.actual,
			// and f.actual must be the i-th configured id.
			Programa.swing(() -> f.navegacao.setSelectedIndex(k));
			assertSame(Programa.pagina(f.actual), f.painel.getComponent(0));
			assertEquals(fmeFrame.Paginas.ids.elementAt(i), f.actual);
		}
		// o primeiro clique numa célula de uma página acabada de mostrar começa a editá-la, e o editor fica com o foco
		Programa.swing(() -> { if (f.janela_validacao!=null) f.janela_validacao.dispose(); f.toFront(); f.navegacao.requestFocus(); });
		// Waits at most 2 s (20 × 100 ms) for focus, then carries on regardless.
		for (int i=0; i<20 && !f.isFocused(); i++) Thread.sleep(100);
		Programa.swing(() -> f.navegacao.setSelectedIndex(fmeFrame.Paginas.ids.indexOf("ListaCoop")));
		JTable lc= ((Frame_ListaCoop) Programa.pagina("ListaCoop")).getJTable_ListaCoop();
		Robot r= new Robot();
		// waitForIdle lets the page be laid out before its screen position is read.
		r.waitForIdle();
		Point p= lc.getLocationOnScreen();
		Rectangle c= lc.getCellRect(0, 2, true);
		// Screen point = table origin + cell offset + half the cell size, i.e. the centre of row
		// 0, column 2.
		r.mouseMove(p.x + c.x + c.width/2, p.y + c.y + c.height/2);
		r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		r.waitForIdle();
		// Extra pause for focus to reach the editor after the click events are handled.
		Thread.sleep(300);
		boolean[] editar= new boolean[1];
		Programa.swing(() -> editar[0]= lc.isEditing() && lc.getEditorComponent().isFocusOwner());
		assertTrue(editar[0]);
	}

	@Test
	public void gravar_novo_abrir_mostra_os_mesmos_valores() throws Exception {
		fmeFrame f= Programa.abrir();
		Frame_Params p= (Frame_Params) Programa.pagina("Params");
		Frame_IdProm_1 p1= (Frame_IdProm_1) Programa.pagina("IdProm_1");
		Programa.swing(() -> {
			p.getJTextField_AnoCand().setText("2026");
			// postActionEvent fires the field's action listeners as Enter would.
			p.getJTextField_AnoCand().postActionEvent();
			p.getJCheckBox_EnqEstrategias_Sim().doClick();
			p.getJComboBox_Estrategia().setSelectedIndex(2);
			p.getJTextArea_Fundam().setText("Fundamentação do enquadramento.");
			p1.getJTextField_NIF().setText("500000000");
			p1.getJTextField_NIF().postActionEvent();
			p1.getJTextField_Nome().setText("Empresa Exemplo, Lda");
			p1.getJTextField_Nome().postActionEvent();
			// Combo index 0 is an entry before the table rows, as the loop from 1 and the size()+1
			// count below also assume.
			p1.getJComboBox_CDistrito().setSelectedIndex(CTabelas.Distritos.getIndexFromCode("11")+1);
			JTable cae= p1.getJTable_CAE();
			cae.setValueAt("62010", 0, 0);
			cae.setValueAt("60", 0, 2);
			cae.setValueAt("62020", 1, 0);
			cae.setValueAt("40", 1, 2);
		});
		// o distrito filtra os concelhos: só os de Lisboa (11xx) são oferecidos
		int n= p1.getJComboBox_CConcelho().getItemCount();
		assertTrue(n>5);
		// ConcelhosF2 rows line up with combo items from index 1; each code must begin with the
		// district code "11".
		for (int i=1; i<n; i++) assertEquals("11", CTabelas.ConcelhosF2.getColFromIndex(i, 0).substring(0, 2));
		Programa.swing(() -> p1.getJComboBox_CConcelho().setSelectedItem("Lisboa"));
		// Choosing by name must store the code in the contact data.
		assertEquals("1106", CBData.Contacto.getByName("concelho").v);
		assertEquals("Actividades de programação informática", CBData.PromCae.getColValue("cae_d", 0));

		File fich= File.createTempFile("form", ".q12");
		// XML is taken before saving; the file must match it exactly once decoded as UTF-8.
		String xml= CBData.xml();
		Programa.swing(() -> f.gravar(fich));
		assertEquals(xml, new String(Files.readAllBytes(fich.toPath()), "UTF-8"));

		Programa.swing(() -> f.novo());
		Frame_IdProm_1 novo= (Frame_IdProm_1) Programa.pagina("IdProm_1");
		assertEquals("", novo.getJTextField_NIF().getText());
		assertEquals("", CBData.PromCae.getColValue("cae", 0));
		// After novo the concelho combo is no longer filtered: all table rows plus the leading
		// entry.
		int todos= CTabelas.Concelhos.data_table.size() + 1;
		assertEquals(todos, novo.getJComboBox_CConcelho().getItemCount());

		Programa.swing(() -> f.abrir(fich));
		Frame_Params p_= (Frame_Params) Programa.pagina("Params");
		Frame_IdProm_1 p1_= (Frame_IdProm_1) Programa.pagina("IdProm_1");
		assertEquals("2026", p_.getJTextField_AnoCand().getText());
		assertTrue(p_.getJCheckBox_EnqEstrategias_Sim().isSelected());
		assertEquals(2, p_.getJComboBox_Estrategia().getSelectedIndex());
		assertEquals("500000000", p1_.getJTextField_NIF().getText());
		assertEquals("Empresa Exemplo, Lda", p1_.getJTextField_Nome().getText());
		assertEquals("Lisboa", p1_.getJComboBox_CConcelho().getSelectedItem());
		assertEquals("62020", p1_.getJTable_CAE().getValueAt(1, 0));
		// Equal XML after reopening means the round trip lost no value.
		assertEquals(xml, CBData.xml());
		Programa.swing(() -> p1_.clear_page());
		// Clearing the page also drops the district filter.
		assertEquals(todos, p1_.getJComboBox_CConcelho().getItemCount());
		fich.delete();
	}

	@Test
	public void validar_pagina_vazia_pede_o_ano_e_limpar_esvazia() throws Exception {
		Programa.abrir();
		Frame_Params p= (Frame_Params) Programa.pagina("Params");
		assertFalse(CBData.Params.getByName("ano_cand").isEmpty());		// o ano actual, pré-preenchido
		// Static field, not reset here, so later tests in the same JVM still see "toolbar".
		fmeFrame.contexto= "toolbar";
		Programa.swing(() -> {
			p.getJTextField_AnoCand().setText("");
			p.getJTextField_AnoCand().postActionEvent();
			p.getJTextArea_Fundam().setText("algum texto");
		});
		String msgs= mensagens(p.validar_pg());
		assertTrue(msgs, msgs.contains("Ano de Referência - Preenchimento obrigatório"));
		// The filled text area must produce no message naming "fundamento".
		assertFalse(msgs, msgs.contains("fundamento"));

		Programa.swing(() -> p.clear_page());
		assertEquals("", p.getJTextArea_Fundam().getText());
		assertEquals("", CBData.Params.getByName("fundamento").v);
	}

	/**
	 * listar fills l with the messages; toString gives "[a, b, …]", so one contains check searches
	 * them all. pg is filled too but not returned.
	 */
	static String mensagens(CHValid_Grp g) {
		java.util.Vector l= new java.util.Vector(), pg= new java.util.Vector();
		g.listar(l, pg, "", "");
		return l.toString();
	}
}
