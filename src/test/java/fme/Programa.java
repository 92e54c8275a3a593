/*
 * Starts the application once per JVM and keeps it in static state shared by every test class,
 * with helpers that run code on the Swing event thread. abrir reads the configuration, starts a
 * daemon watcher that records and closes modal dialogs, then builds and shows the frame and waits
 * for it. On every call it also runs novo, so each caller starts from a new form in the same
 * window. swing rethrows on the caller any exception raised on the event thread.
 */
package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** Arranca o programa como o main, uma vez, e corre acções na thread do Swing */
class Programa {
	/**
	 * Stays null until the first abrir; abrir is synchronized, so two test threads cannot both
	 * build a frame.
	 */
	static fmeFrame janela;

	/**
	 * Each entry is the textos() of one dialog window, so tests can search it for a message.
	 */
	static Vector<String> dialogos= new Vector<String>();	// diálogos modais mostrados (e fechados)

	static synchronized fmeFrame abrir() throws Exception {
		if (janela==null) {
			CParseConfig.ler("/fme/fme.cfg");
			Thread t= new Thread(() -> {			// responde aos diálogos modais como quem os lê e fecha
				while (true) {
					// Polls every 100 ms; an interrupt ends the thread.
					try { Thread.sleep(100); } catch (InterruptedException e) { return; }
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
							dialogos.add(textos(w));
							// A modal dialog blocks the code that opened it until closed, so
							// without this a test would hang; dispose is queued on the event
							// thread rather than called from this one.
							SwingUtilities.invokeLater(() -> w.dispose());
						}
				}
			});
			// Daemon, so this endless loop does not keep the JVM alive after the tests end.
			t.setDaemon(true);
			t.start();
			// invokeAndWait makes sure the frame exists before novo runs below.
			SwingUtilities.invokeAndWait(() -> { janela= new fmeFrame(); janela.setVisible(true); });
		}
		swing(() -> janela.novo());
		return janela;
	}

	/**
	 * Like Runnable, but may throw checked exceptions.
	 */
	interface Accao { void correr() throws Exception; }

	static void swing(Accao a) throws Exception {
		// One-element array because the lambda cannot assign a local; it carries the exception
		// from the event thread back here.
		Exception[] erro= new Exception[1];
		SwingUtilities.invokeAndWait(() -> { try { a.correr(); } catch (Exception e) { erro[0]= e; } });
		// Rethrown as the original exception, so a test failure shows the real cause.
		if (erro[0]!=null) throw erro[0];
	}

	static String textos(Component c) {
		String s= c instanceof JLabel ? ((JLabel) c).getText() + " " : "";
		if (c instanceof javax.swing.JOptionPane && ((javax.swing.JOptionPane) c).getMessage() instanceof String) s+= ((javax.swing.JOptionPane) c).getMessage() + " ";
		if (c instanceof javax.swing.text.JTextComponent) s+= ((javax.swing.text.JTextComponent) c).getText() + " ";
		// Depth-first, so texts follow component order, each followed by a space.
		if (c instanceof Container) for (Component k : ((Container) c).getComponents()) s+= textos(k);
		return s;
	}

	/** escreve na célula como o utilizador (coluna pelo nome) */
	static void celula(CBTabela t, int row, String col, String v) throws Exception {
		JTable j= t.handler.j;
		// setValueAt on a JTable takes a view column, so the index from getColIndex is passed
		// through convertColumnIndexToView and still hits the right column if columns are
		// reordered.
		swing(() -> j.setValueAt(v, row, j.convertColumnIndexToView(t.getColIndex(col))));
	}

	static Object pagina(String id) {
		return fmeFrame.Paginas.getPage(id);
	}
}
