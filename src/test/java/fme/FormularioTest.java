/*
 * Tests actions on the whole form: validating every page, printing all pages to PDF, and resetting
 * with novo. They build state with CooperacaoTest.empresas and read results through
 * ProgramaTest.mensagens and ImprimirTest.novo_pdf.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** O formulário inteiro: Validar, Imprimir todas as páginas, Enviar, Novo */
public class FormularioTest {

	@Test
	public void validar_lista_as_mensagens_de_todas_as_paginas_e_separadores() throws Exception {
		fmeFrame f= Programa.abrir();
		CooperacaoTest.empresas("Alfa SA", "Beta Lda");
		fmeFrame.contexto= "menu";
		CHValid_Grp g= f.validar_tudo();
		String m= ProgramaTest.mensagens(g);
		for (String pg : new String[] { "Pág. 01", "Pág. 02", "Pág. 04", "Pág. 05", "Pág. 08", "Pág. 13", "Pág. 18" })
			assertTrue(pg, m.contains(pg));
		// Co-promoter messages name each co-promoter by number, so both added rows must appear.
		assertTrue(m, m.contains("co-promotor n.º 1") && m.contains("co-promotor n.º 2"));
		// escolher uma mensagem mostra a sua página
		Programa.swing(() -> f.mostrar_validacao(g, false));
		javax.swing.JList l= (javax.swing.JList) ((javax.swing.JScrollPane) f.janela_validacao.getContentPane().getComponent(0)).getViewport().getView();
		int i= 0;
		while (!((String) l.getModel().getElementAt(i)).contains("Pág. 18")) i++;
		final int k= i;
		Programa.swing(() -> l.setSelectedIndex(k));
		// Selecting that message switches the shown page to Proj_1.
		assertEquals("Proj_1", f.actual);
		Programa.swing(() -> f.janela_validacao.dispose());
	}

	@Test
	public void imprimir_do_menu_da_um_pdf_com_todas_as_paginas() throws Exception {
		fmeFrame f= Programa.abrir();
		// The start time is taken one second early so that a PDF whose modification time is
		// rounded down still counts as new.
		long t= System.currentTimeMillis() - 1000;
		fmeFrame.contexto= "menu";
		Programa.swing(() -> f.imprimir_tudo());
		File pdf= ImprimirTest.novo_pdf(t);
		assertNotNull(pdf);
		Process pi= new ProcessBuilder("pdfinfo", pdf.getPath()).start();
		String s= new String(pi.getInputStream().readAllBytes(), "UTF-8");
		// The page count is cut from pdfinfo's Pages: line, and at least one sheet per page id is
		// expected.
		int paginas= Integer.parseInt(s.replaceAll("(?s).*Pages:\\s*(\\d+).*", "$1"));
		assertTrue("folhas: " + paginas, paginas>=fmeFrame.Paginas.ids.size());
	}

	@Test
	public void novo_volta_ao_formulario_inicial() throws Exception {
		fmeFrame f= Programa.abrir();
		String inicial= CBData.xml();
		CooperacaoTest.empresas("Alfa SA", "Beta Lda", "Gama SA");
		Programa.celula(CBData.QInv, 0, "design", "Máquina");
		Programa.swing(() -> f.novo());
		// novo restores exactly the XML of a freshly opened form, and the two empty co-promoter
		// tabs.
		assertEquals(inicial, CBData.xml());
		assertEquals("[1 - ][2 - ]", CooperacaoTest.titulos("IdProm_3_N"));
	}
}
