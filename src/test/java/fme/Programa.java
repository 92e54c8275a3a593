package fme;

import javax.swing.SwingUtilities;

/** Arranca o programa como o main, uma vez, e corre acções na thread do Swing */
class Programa {
	static fmeFrame janela;

	static synchronized fmeFrame abrir() throws Exception {
		if (janela==null) {
			CParseConfig.ler("/fme/fme.cfg");
			SwingUtilities.invokeAndWait(() -> { janela= new fmeFrame(); janela.setVisible(true); });
		}
		swing(() -> janela.novo());
		return janela;
	}

	interface Accao { void correr() throws Exception; }

	static void swing(Accao a) throws Exception {
		Exception[] erro= new Exception[1];
		SwingUtilities.invokeAndWait(() -> { try { a.correr(); } catch (Exception e) { erro[0]= e; } });
		if (erro[0]!=null) throw erro[0];
	}

	static Object pagina(String id) {
		return fmeFrame.Paginas.getPage(id);
	}
}
