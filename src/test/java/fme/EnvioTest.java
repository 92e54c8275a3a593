/*
 * Tests sending the form to a candidature server that runs as a separate Java process on a free
 * local port and writes each received form into a temporary folder. Class setup starts the server,
 * waits until it accepts connections, opens the program and points the servidor setting at it;
 * teardown destroys the process. The test checks that an invalid form is refused with no file
 * written, and that a complete one is stored byte for byte as Gravar writes it.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Enviar: o formulário validado vai ao servidor de candidaturas (o substituto de stubs/, nesta máquina) */
public class EnvioTest {
	static Process servidor;
	static File pasta;

	@BeforeClass
	public static void arrancar_servidor() throws Exception {
		int porta;
		// Binding port 0 lets the system choose a free port, which is read and then released so
		// the server can bind it.
		try (ServerSocket s= new ServerSocket(0)) { porta= s.getLocalPort(); }
		pasta= Files.createTempDirectory("candidaturas").toFile();
		servidor= new ProcessBuilder("java", "stubs/ServidorCandidaturas.java", "" + porta, pasta.getPath()).inheritIO().start();
		// Polls up to 100 times at 200 ms, about 20 s in all, until a connection succeeds; if none
		// does, setup carries on without an error.
		for (int i=0; i<100; i++) {
			try (Socket s= new Socket("127.0.0.1", porta)) { break; } catch (Exception e) { Thread.sleep(200); }
		}
		Programa.abrir();
		CParseConfig.hconfig.put("servidor", "http://127.0.0.1:" + porta + "/candidatura");
	}

	@AfterClass
	public static void parar_servidor() {
		servidor.destroy();
	}

	@Test
	public void envio_recusado_com_erros_e_aceite_completo() throws Exception {
		fmeFrame f= Programa.abrir();
		// formulário com um campo obrigatório vazio: recusado, com a lista
		String[] r= { "" };
		// The one-element array lets the lambda, which runs on the Swing thread, hand its result
		// back; null means the send was refused.
		Programa.swing(() -> r[0]= f.enviar());
		assertNull(r[0]);
		assertTrue(f.janela_validacao.getTitle(), f.janela_validacao.getTitle().startsWith("Envio recusado"));
		javax.swing.JList l= (javax.swing.JList) ((javax.swing.JScrollPane) f.janela_validacao.getContentPane().getComponent(0)).getViewport().getView();
		String lista= "";
		for (int i=0; i<l.getModel().getSize(); i++) lista+= l.getModel().getElementAt(i) + "\n";
		assertTrue(lista, lista.contains("NIF - Preenchimento obrigatório"));
		// An empty folder shows that the refused form never reached the server.
		assertEquals(0, pasta.list().length);

		// o mesmo formulário completo: recebido, guardado tal como o Gravar o escreve, e o recibo mostrado
		File completo= new File(getClass().getResource("/fme/completo.q12").toURI());
		Programa.swing(() -> f.abrir(completo));
		File gravado= File.createTempFile("form", ".q12");
		gravado.deleteOnExit();
		Programa.swing(() -> f.gravar(gravado));
		int d= Programa.dialogos.size();
		Programa.swing(() -> fmeFrame.jMenuAccoes_Enviar.doClick());
		assertTrue(Programa.dialogos.toString(), Programa.dialogos.size()>d && Programa.dialogos.lastElement().contains("Recibo n.º 1"));
		// The first submission gets receipt 1 and is stored as 1.xml, and that file must match
		// what gravar writes for the same form.
		assertArrayEquals(Files.readAllBytes(gravado.toPath()), Files.readAllBytes(new File(pasta, "1.xml").toPath()));
	}
}
