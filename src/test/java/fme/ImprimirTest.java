package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Imprimir: a página sai na impressora (a impressora PDF do CUPS, nestas máquinas) */
public class ImprimirTest {
	static File pasta= new File(System.getProperty("user.home"), "PDF");

	/** o PDF que a impressora acabou de escrever (fila vazia e o ficheiro já não cresce) */
	static File novo_pdf(long desde) throws Exception {
		long tamanho= -1;
		for (int i=0; i<120; i++) {
			Thread.sleep(500);
			Process p= new ProcessBuilder("lpstat", "-o").start();
			boolean fila_vazia= p.getInputStream().readAllBytes().length==0;
			File[] l= pasta.listFiles((d, n) -> n.endsWith(".pdf"));
			File novo= null;
			for (int k=0; l!=null && k<l.length; k++)
				if (l[k].lastModified()>=desde && (novo==null || l[k].lastModified()>novo.lastModified())) novo= l[k];
			if (fila_vazia && novo!=null && novo.length()==tamanho) return novo;
			tamanho= novo==null ? -1 : novo.length();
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
