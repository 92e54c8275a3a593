package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.IdentityHashMap;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.RootPaneContainer;

/**
 * Impressão de uma página do formulário (java.awt.print).
 * A página é escalada para a largura útil da folha (scaleToWidth) e partida
 * na vertical em tantas folhas quantas forem precisas; cada folha leva o
 * cabeçalho (header) em cima e os rodapés em baixo.
 * Imprime na impressora por omissão, sem diálogo. Entre inicio_lote() e
 * fim_lote() as páginas são juntas num único trabalho de impressão.
 */
class CHPrint {
	public int margem_x, margem_y;	// posição do conteúdo na área útil (pontos)
	public int dx_expand;			// > 0: alarga os scrolls com barra horizontal para mostrar as tabelas inteiras
	public String header, footer_medida, footer_pag, footer_promotor;

	Pagina_Base page;
	int largura;					// largura (px) da página que ocupa a largura útil da folha
	int orientacao;

	static final int RODAPE = 22;	// altura reservada ao rodapé (pontos)
	static final int MARGEM = 28;	// margens do papel (pontos, ~1 cm)
	static Book lote = null;		// impressão em lote aberta

	// estado alterado durante a impressão de uma folha, reposto no fim
	private final ArrayList<Runnable> repor = new ArrayList<Runnable>();
	private final IdentityHashMap<Component, Rectangle> orig = new IdentityHashMap<Component, Rectangle>();

	CHPrint(Pagina_Base page) {
		this.page = page;
		start();
	}

	void start() {
		margem_x = margem_y = dx_expand = 0;
		header = footer_medida = footer_pag = footer_promotor = "";
		largura = 0;
		orientacao = PageFormat.PORTRAIT;
		// página nunca mostrada: faz já o layout, para que as larguras que o
		// chamador lê a seguir (dx_expand, scaleToWidth) sejam as reais
		if (!((Component) page).isDisplayable()) layout((Component) page);
	}

	void scaleToWidth(int w) { largura = w; }

	/** PageFormat.LANDSCAPE (0), PORTRAIT (1) ou REVERSE_LANDSCAPE (2) */
	void setOrientation(int o) { orientacao = o; }

	//************************************************* 
	// Impressão
	//************************************************* 
	void print_page() {
		PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat pf = formato(job);
		if (lote != null) {
			// no Book os índices são globais: desconta as folhas das páginas anteriores
			final int base = lote.getNumberOfPages();
			lote.append((g, f, i) -> print(g, f, i - base), pf, n_folhas(pf));
			return;
		}
		// nome do trabalho sem acentos (o cups-pdf usa-o no nome do ficheiro)
		String nome = Normalizer.normalize(texto(header), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
		job.setJobName(nome.trim().length() == 0 ? "fme" : nome);
		job.setPrintable(page, pf);
		imprimir(job);
	}

	/** abre uma impressão em lote: as páginas seguintes vão para o mesmo trabalho */
	static void inicio_lote() {
		lote = new Book();
	}

	/** imprime num só trabalho todas as páginas do lote e fecha-o */
	static void fim_lote() {
		Book b = lote;
		lote = null;
		if (b == null || b.getNumberOfPages() == 0) return;
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setJobName("fme");
		job.setPageable(b);
		imprimir(job);
	}

	private static void imprimir(PrinterJob job) {
		try {
			job.print();
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(null, "Não foi possível imprimir.\n" + e.getMessage(),
					"Imprimir", JOptionPane.ERROR_MESSAGE);
		}
	}

	private PageFormat formato(PrinterJob job) {
		PageFormat pf = job.defaultPage();
		Paper p = pf.getPaper();
		p.setImageableArea(MARGEM, MARGEM, p.getWidth() - 2 * MARGEM, p.getHeight() - 2 * MARGEM);
		pf.setPaper(p);
		pf.setOrientation(orientacao);
		return job.validatePage(pf);
	}

	//************************************************* 
	// Geometria: escala e altura (px da página) de cada folha
	//************************************************* 
	private Dimension tamanho() {
		Dimension d = ((Component) page).getSize();
		if (d.width <= 0 || d.height <= 0) d = ((Component) page).getPreferredSize();
		return d;
	}

	private double escala(PageFormat pf, Dimension d) {
		int w = largura > 0 ? largura : d.width + Math.max(0, dx_expand);
		return pf.getImageableWidth() / Math.max(1, w);
	}

	private int fatia(PageFormat pf, double s) {
		return Math.max(1, (int) ((pf.getImageableHeight() - margem_y - RODAPE) / s));
	}

	int n_folhas(PageFormat pf) {
		Dimension d = tamanho();
		int h = fatia(pf, escala(pf, d));
		return Math.max(1, (d.height + h - 1) / h);
	}

	int print(Graphics g, PageFormat pf, int pageIndex) {
		Dimension d = tamanho();
		double s = escala(pf, d);
		int h = fatia(pf, s);
		if (pageIndex < 0 || pageIndex >= n_folhas(pf)) return Printable.NO_SUCH_PAGE;

		int ix = (int) pf.getImageableX(), iy = (int) pf.getImageableY();
		int iw = (int) pf.getImageableWidth(), ih = (int) pf.getImageableHeight();
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(Color.black);
		g2.setFont(new Font("SansSerif", Font.BOLD, 10));
		g2.drawString(texto(header), ix + margem_x, iy + 12);
		g2.setFont(new Font("SansSerif", Font.PLAIN, 7));
		int y = iy + ih - 4;
		g2.drawLine(ix, y - 10, ix + iw, y - 10);
		String pag = texto(footer_pag) + " - " + (pageIndex + 1);
		escrever(g2, texto(footer_medida), ix, y, 0);
		escrever(g2, pag, ix + iw, y, 2);
		// o promotor ao centro do espaço entre os outros dois, em letra mais pequena se não couber
		int esq = g2.getFontMetrics().stringWidth(texto(footer_medida)) + 10;
		int livre = iw - esq - g2.getFontMetrics().stringWidth(pag) - 10;
		int wp = g2.getFontMetrics().stringWidth(texto(footer_promotor));
		if (wp > livre) g2.setFont(g2.getFont().deriveFont(7f * livre / wp));
		escrever(g2, texto(footer_promotor), ix + esq + livre / 2, y, 1);

		// conteúdo: a fatia pageIndex da página, escalada
		g2.translate(ix + margem_x, iy + margem_y);
		g2.scale(s, s);
		g2.clipRect(0, 0, (int) Math.ceil((iw - margem_x) / s), h);
		g2.translate(0, -pageIndex * h);
		Component c = page instanceof RootPaneContainer ? ((RootPaneContainer) page).getContentPane() : (Component) page;
		repor.clear();
		orig.clear();
		try {
			preparar(c, d);
			AffineTransform t = g2.getTransform();
			Rectangle r = g2.getClipBounds();
			if (t.getScaleY() >= 0) c.printAll(g2);
			else if (!r.isEmpty()) {
				// impressão em faixas (raster): a faixa vem com o y invertido, e as bordas da Swing
				// fazem dessa escala um traço de largura negativa; a fatia vai numa imagem, como a faixa
				double kx = Math.abs(t.getScaleX()), ky = Math.abs(t.getScaleY());
				BufferedImage img = new BufferedImage((int) Math.ceil(r.width * kx), (int) Math.ceil(r.height * ky), BufferedImage.TYPE_INT_RGB);
				Graphics2D gi = img.createGraphics();
				gi.setColor(Color.white);
				gi.fillRect(0, 0, img.getWidth(), img.getHeight());
				gi.scale(kx, ky);
				gi.translate(-r.x, -r.y);
				c.printAll(gi);
				gi.dispose();
				g2.drawImage(img, r.x, r.y, r.width, r.height, null);
			}
		} finally {
			for (int i = repor.size() - 1; i >= 0; i--) repor.get(i).run();
			if (!repor.isEmpty()) {
				layout((Component) page);
				c.repaint();
			}
			g2.dispose();
		}
		return Printable.PAGE_EXISTS;
	}

	private static String texto(String s) { return s == null ? "" : s; }

	// alinhamento: 0 esquerda, 1 centro, 2 direita
	private static void escrever(Graphics2D g, String s, int x, int y, int alinh) {
		int w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x - alinh * w / 2, y);
	}

	//************************************************* 
	// Prepara a página para imprimir (e regista como repor o estado):
	// layout se não estiver visível, cabeçalhos das tabelas, tamanho,
	// alargamento dos scrolls (dx_expand)
	//************************************************* 
	private void preparar(Component c, Dimension d) {
		Component p = (Component) page;
		if (!p.isDisplayable()) {
			guardar(p);
			if (p.getWidth() <= 0 || p.getHeight() <= 0) p.setSize(d);
			for (JScrollPane sp : scrolls(p, new ArrayList<JScrollPane>()))
				if (sp.getViewport().getView() instanceof JTable && sp.getColumnHeader() == null) {
					sp.setColumnHeaderView(((JTable) sp.getViewport().getView()).getTableHeader());
					repor.add(() -> sp.setColumnHeader(null));
				}
			layout(p);
		}
		if (c.getWidth() <= 0 || c.getHeight() <= 0) {
			guardar(c);
			c.setSize(d);
			layout(c);
		}
		if (dx_expand <= 0) return;
		boolean alterou = false;
		for (JScrollPane sp : scrolls(c, new ArrayList<JScrollPane>())) {
			JViewport vp = sp.getViewport();
			if (vp.getView() == null || !sp.getHorizontalScrollBar().isVisible()) continue;
			int dx = vp.getView().getWidth() - vp.getWidth();
			if (dx <= 0) continue;
			Point pos = vp.getViewPosition();
			repor.add(() -> vp.setViewPosition(pos));
			vp.setViewPosition(new Point(0, pos.y));
			// alarga o scroll e os contentores até à página
			for (Component a = sp; a != null; a = a.getParent()) {
				int w = guardar(a).width + dx;
				if (a.getWidth() < w) a.setSize(w, a.getHeight());
				if (a == c) break;
			}
			alterou = true;
		}
		if (alterou) layout(c);
	}

	// guarda (uma vez) o tamanho/posição original do componente; devolve-o
	private Rectangle guardar(Component a) {
		Rectangle r = orig.get(a);
		if (r == null) {
			Rectangle b = r = a.getBounds();
			orig.put(a, b);
			repor.add(() -> a.setBounds(b));
		}
		return r;
	}

	private static ArrayList<JScrollPane> scrolls(Component c, ArrayList<JScrollPane> l) {
		if (c instanceof JScrollPane) l.add((JScrollPane) c);
		else if (c instanceof Container)
			for (Component f : ((Container) c).getComponents()) scrolls(f, l);
		return l;
	}

	// layout recursivo (validate() não faz nada em componentes não visíveis)
	private static void layout(Component c) {
		if (!(c instanceof Container)) return;
		((Container) c).doLayout();
		for (Component f : ((Container) c).getComponents()) layout(f);
	}
}
