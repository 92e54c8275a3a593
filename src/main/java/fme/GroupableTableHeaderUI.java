package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

/**
 * Cabeçalho de tabela com várias linhas e células agrupadas (como colspan /
 * rowspan em HTML). Uso:
 *   ui = new GroupableTableHeaderUI();
 *   ui.setH(2, tabela);
 *   ui.add_col(4, 0, 2, 1, "Ano -3");	// colunas 4 e 5, linha 0
 *   ui.add_col(4, 1, 1, 1, "Quant.");
 *   tabela.getTableHeader().setUI(ui);
 * As colunas são índices de colunas visíveis; as larguras vêm do modelo de
 * colunas. Colunas sem nenhuma célula mostram o seu nome em toda a altura.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI {
	private int nrows = 1;
	private JTable table = null;
	private final ArrayList<Celula> celulas = new ArrayList<Celula>();

	private static class Celula {
		int col, row, colspan, rowspan;
		String text;
	}

	/** nº de linhas do cabeçalho (altura = nrows * altura das linhas da tabela) */
	void setH(int nrows, JTable t) {
		this.nrows = Math.max(1, nrows);
		table = t;
		if (header != null) header.revalidate();
	}

	/** célula na coluna visível col, linha row, ocupando colspan colunas e rowspan linhas */
	void add_col(int col, int row, int colspan, int rowspan, String text) {
		for (int i = celulas.size() - 1; i >= 0; i--)
			if (celulas.get(i).col == col && celulas.get(i).row == row) celulas.remove(i);
		Celula c = new Celula();
		c.col = col;
		c.row = row;
		c.colspan = Math.max(1, colspan);
		c.rowspan = Math.max(1, rowspan);
		c.text = text;
		celulas.add(c);
		if (header != null) header.repaint();
	}

	public void installUI(JComponent c) {
		super.installUI(c);
		header.setReorderingAllowed(false);		// os grupos não se podem partir
	}

	private int alturaLinha() {
		JTable t = table != null ? table : header.getTable();
		return t != null && t.getRowHeight() > 0 ? t.getRowHeight() : 18;
	}

	public Dimension getPreferredSize(JComponent c) {
		return new Dimension(header.getColumnModel().getTotalColumnWidth(), nrows * alturaLinha());
	}

	public void paint(Graphics g, JComponent c) {
		TableColumnModel cm = header.getColumnModel();
		int nc = cm.getColumnCount();
		if (nc == 0) return;
		int[] x = new int[nc + 1];
		for (int i = 0; i < nc; i++)
			x[i + 1] = x[i] + cm.getColumn(i).getWidth();
		int h = header.getHeight();
		Rectangle clip = g.getClipBounds();
		boolean[] coberta = new boolean[nc];
		for (Celula k : celulas) {
			if (k.col < 0 || k.col >= nc || k.row >= nrows) continue;
			int c2 = Math.min(nc, k.col + k.colspan);
			for (int i = k.col; i < c2; i++) coberta[i] = true;
			int y1 = k.row * h / nrows;
			int y2 = Math.min(nrows, k.row + k.rowspan) * h / nrows;
			pintar(g, clip, k.text, k.col, new Rectangle(x[k.col], y1, x[c2] - x[k.col], y2 - y1));
		}
		for (int i = 0; i < nc; i++)
			if (!coberta[i]) pintar(g, clip, cm.getColumn(i).getHeaderValue(), i, new Rectangle(x[i], 0, x[i + 1] - x[i], h));
		rendererPane.removeAll();
	}

	// pinta uma célula com o aspecto do renderer do cabeçalho (borda, texto centrado)
	private void pintar(Graphics g, Rectangle clip, Object text, int col, Rectangle r) {
		if (r.width <= 0 || r.height <= 0 || (clip != null && !clip.intersects(r))) return;
		Component comp = header.getDefaultRenderer().getTableCellRendererComponent(header.getTable(), text, false, false, -1, col);
		if (comp instanceof JLabel) ((JLabel) comp).setHorizontalAlignment(SwingConstants.CENTER);
		rendererPane.paintComponent(g, comp, header, r.x, r.y, r.width, r.height, true);
	}
}
