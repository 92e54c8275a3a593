package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * Tabela que mostra o texto completo de uma célula como tooltip, quando
 * o texto tem mais de n caracteres ou não cabe na célula.
 * width: largura que a tabela ocupa (largura preferida fora de um scroll);
 * dentro de um JScrollPane a tabela enche a largura visível quando as colunas
 * são mais estreitas, e faz scroll horizontal quando são mais largas.
 */
class JTable_Tip extends JTable {
	private static final long serialVersionUID = 1L;
	int n;			// nº de caracteres a partir do qual se mostra o tooltip
	int largura;	// largura a ocupar

	public JTable_Tip(int n) {
		this(n, 0);
	}

	public JTable_Tip(int n, int width) {
		super();
		this.n = n;
		largura = width;
	}

	public String getToolTipText(MouseEvent e) {
		Point p = e.getPoint();
		int r = rowAtPoint(p);
		int c = columnAtPoint(p);
		if (r < 0 || c < 0) return super.getToolTipText(e);
		Object v = getValueAt(r, c);
		String s = v == null || v instanceof Boolean ? "" : v.toString().trim();
		if (s.length() == 0 || (s.length() <= n && !cortado(r, c)))
			return super.getToolTipText(e);
		if (s.toLowerCase().startsWith("<html>")) return s;
		s = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
		// textos compridos partem em várias linhas
		return s.length() > 80 ? "<html><body style='width:350px'>" + s + "</body></html>" : "<html>" + s + "</html>";
	}

	// o texto da célula é mais largo do que a coluna?
	private boolean cortado(int r, int c) {
		Component comp = prepareRenderer(getCellRenderer(r, c), r, c);
		return comp.getPreferredSize().width > getCellRect(r, c, false).width;
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if (!(getParent() instanceof JViewport) && d.width < largura) d.width = largura;
		return d;
	}

	// enche a largura do scroll se as colunas forem mais estreitas
	public boolean getScrollableTracksViewportWidth() {
		if (super.getScrollableTracksViewportWidth()) return true;
		return getParent() instanceof JViewport && super.getPreferredSize().width < getParent().getWidth();
	}
}
