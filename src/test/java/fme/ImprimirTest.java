package fme;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Imprimir: a página sai na impressora (a impressora PDF do CUPS, nestas máquinas) */
public class ImprimirTest {
	/**
	 * Folder where the CUPS PDF printer writes its files.
	 */
	static File pasta= new File(System.getProperty("user.home"), "PDF");

	/** o PDF que a impressora acabou de escrever (fila vazia e o ficheiro já não cresce) */
	static File novo_pdf(long desde) throws Exception {
		// Polls every 500 ms, at most 120 times (60 s). Returns the newest PDF modified at or
		// after desde, once the print queue is empty and the size equals the previous poll.
		// Returns null on timeout.
		long tamanho= -1;
		for (int i=0; i<120; i++) {
			Thread.sleep(500);
			Process p= new ProcessBuilder("lpstat", "-o").start();
			boolean fila_vazia= p.getInputStream().readAllBytes().length==0;
			File[] l= pasta.listFiles((d, n) -> n.endsWith(".pdf"));
			File novo= null;
			for (int k=0; l!=null && k<l.length; k++)
				if (l[k].lastModified()>=desde && (novo==null || l[k].lastModified()>novo.lastModified())) novo= l[k];
			// tamanho holds the previous poll's size, so the file must keep the same size across
			// two polls.
			if (fila_vazia && novo!=null && novo.length()==tamanho) return novo;
			tamanho= novo==null ? -1 : novo.length();
		}
		return null;
	}

	@Test
	public void imprimir_pagina_da_um_pdf() throws Exception {
		Programa.abrir();
		PaginasTest.texto(((Frame_IdProm_1) Programa.pagina("IdProm_1")).getJTextField_Nome(), "Empresa Exemplo de Componentes, Lda");
		long t= System.currentTimeMillis() - 1000;
		Frame_Params p= (Frame_Params) Programa.pagina("Params");
		fmeFrame.contexto= "toolbar";
		Programa.swing(() -> p.print_page());
		File pdf= novo_pdf(t);
		assertNotNull("nenhum PDF em " + pasta, pdf);
		// ISO-8859-1 maps each byte to one char, so the binary file can be read for its header.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
		// rodapé: o nome do promotor começa depois do nome do sistema, à esquerda
		String caixas= new String(new ProcessBuilder("pdftotext", "-bbox", pdf.getPath(), "-").start().getInputStream().readAllBytes(), "UTF-8");
		assertTrue(caixas, x(caixas, "PME", "xMax") < x(caixas, "Empresa", "xMin"));

		// a impressão em faixas (raster) dá à página um Graphics com o y invertido
		BufferedImage faixa= new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g= faixa.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 612, 792);
		// Translate, then flip, so y grows upwards as in banded printing.
		g.translate(0, 792);
		g.scale(1, -1);
		int[] r= new int[1];
		Programa.swing(() -> r[0]= p.print(g, new PageFormat(), 0));
		assertEquals(Printable.PAGE_EXISTS, r[0]);
		int escuros= 0;
		// Counts pixels whose blue channel is below 128 inside the margins.
		for (int y=100; y<700; y++) for (int x=72; x<540; x++) if ((faixa.getRGB(x, y) & 0xff)<128) escuros++;
		assertTrue("a página não foi desenhada", escuros>1000);
	}

	/** coordenada (xMin, xMax) da última palavra w em pdftotext -bbox */
	static double x(String caixas, String w, String qual) {
		// Every match overwrites v, so the last occurrence wins. Returns -1 when the word is
		// absent.
		java.util.regex.Matcher m= java.util.regex.Pattern.compile(qual + "=\"([0-9.]+)\"[^>]*>" + w + "</word>").matcher(caixas);
		double v= -1;
		while (m.find()) v= Double.parseDouble(m.group(1));
		return v;
	}
}
