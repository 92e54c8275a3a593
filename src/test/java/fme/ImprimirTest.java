package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Imprimir: a página sai na impressora (a impressora PDF do CUPS, nestas máquinas) */
public class ImprimirTest {
	static File pasta= new File(System.getProperty("user.home"), "PDF");

	static File novo_pdf(long desde) throws Exception {
		for (int i=0; i<60; i++) {
			File[] l= pasta.listFiles((d, n) -> n.endsWith(".pdf"));
			for (int k=0; l!=null && k<l.length; k++)
				if (l[k].lastModified()>=desde && l[k].length()>0 && Files.readAllLines(l[k].toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).size()>0) return l[k];
			Thread.sleep(500);
		}
		return null;
	}

	@Test
	public void imprimir_pagina_da_um_pdf() throws Exception {
		Programa.abrir();
		long t= System.currentTimeMillis() - 1000;
		Frame_Params p= (Frame_Params) Programa.pagina("Params");
		fmeFrame.contexto= "toolbar";
		Programa.swing(() -> p.print_page());
		File pdf= novo_pdf(t);
		assertNotNull("nenhum PDF em " + pasta, pdf);
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
	}
}
