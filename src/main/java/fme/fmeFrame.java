/*
 * Runs the form application: main loads the configuration, then builds this window on the Swing
 * thread. The constructor assembles menus, a toolbar and a navigation list, and then calls novo to
 * create fresh pages and data. Choosing a list entry calls mostrar, which places that page's
 * internal frame alone inside painel. Open and save go through CBData as UTF-8 XML. Validation
 * gathers each page's validar_pg into one CHValid_Grp, which drives both the message dialog and
 * the check that must pass before enviar posts the XML to the configured server. Fonts, icons,
 * menu items, contexto and Paginas are static and shared with the pages.
 */
package fme;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.HierarchyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/** Janela principal: menus, barra de ferramentas, navegação e a página actual */
public class fmeFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	// letra das páginas: Arial, ou uma de métricas iguais
	static String familia= familia("Arial", "Liberation Sans", "Nimbus Sans");
	/**
	 * Static initialisers run in textual order, so familia must stay above these fonts, or they
	 * would be built before the family name is resolved.
	 */
	static Font letra= new Font(familia, Font.PLAIN, 11);
	static Font letra_bold= new Font(familia, Font.BOLD, 11);
	static Font letra_italico= new Font(familia, Font.ITALIC, 11);
	static Font letra_pequena= new Font(familia, Font.PLAIN, 9);
	static Font letra_titulo= new Font(familia, Font.BOLD, 13);
	static Font letra_titulo1= new Font(familia, Font.BOLD, 18);
	static Font letra_titulo2= new Font(familia, Font.BOLD, 14);
	static Font letra_titulo3= new Font(familia, Font.PLAIN, 12);
	static Color color_1= Color.black;				// activo
	static Color color_2= new Color(0x99, 0x99, 0x99);	// inactivo

	// imagens: marcadores em branco
	static ImageIcon novaLinha= imagem(16, 16), inserirLinha= imagem(16, 16), apagarLinha= imagem(16, 16);
	static ImageIcon copiarLinha= imagem(16, 16), subirLinha= imagem(16, 16);
	static ImageIcon logoPagina= imagem(76, 35), logoAcerca= imagem(127, 57), logoUE= imagem(195, 53);

	static String title= "";
	/**
	 * Each action sets this before it runs: toolbar buttons set "toolbar", most menu entries set
	 * "menu", and "Validar Página" in the menu also sets "toolbar" because it acts on the current
	 * page.
	 */
	static String contexto= "";			// "toolbar": acções sobre a página e o separador actuais
	static CPaginas Paginas;

	/**
	 * These items are static and therefore shared by the whole program; novo disables every one of
	 * them.
	 */
	static JMenuItem jMenuFile_Save= new JMenuItem("Gravar");
	static JMenuItem jMenuFile_SaveAs= new JMenuItem("Gravar como...");
	static JMenuItem jMenuFile_Imprimir= new JMenuItem("Imprimir");
	static JMenuItem jMenuAccoes_ValidarPagina= new JMenuItem("Validar Página");
	static JMenuItem jMenuAccoes_Validar= new JMenuItem("Validar");
	static JMenuItem jMenuAccoes_Limpar= new JMenuItem("Limpar Página");
	static JMenuItem jMenuAccoes_Enviar= new JMenuItem("Enviar");

	/**
	 * Vetoes only a change to selected=TRUE; deselection and every other property pass through
	 * untouched.
	 */
	static VetoableChangeListener nao_seleccionar= e -> {
		if (e.getPropertyName().equals(JInternalFrame.IS_SELECTED_PROPERTY) && e.getNewValue()==Boolean.TRUE) throw new PropertyVetoException("", e);
	};

	JList navegacao= new JList();
	JPanel painel= new JPanel(null);
	/**
	 * Null after novo, and set by mostrar; pagina() uses it to look up the current page.
	 */
	String actual= null;				// página mostrada
	File ficheiro= null;
	JDialog janela_validacao= null;

	/**
	 * Returns the first requested family that is installed, for example "Liberation Sans" when
	 * Arial is absent, and falls back to the logical font "Dialog" when none of them is installed.
	 */
	static String familia(String... nomes) {
		java.util.List<String> instaladas= java.util.Arrays.asList(java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		for (String n : nomes) if (instaladas.contains(n)) return n;
		return "Dialog";
	}

	/**
	 * A new ARGB image starts with every pixel at zero alpha, so each icon is a fully transparent
	 * placeholder of the given size.
	 */
	static ImageIcon imagem(int w, int h) {
		return new ImageIcon(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB));
	}

	public static void main(String[] args) throws Exception {
		// The configuration must be loaded before the frame exists, because the constructor reads
		// "sistema" and novo builds pages that read hconfig.
		CParseConfig.ler("/fme/fme.cfg");
		SwingUtilities.invokeLater(() -> new fmeFrame().setVisible(true));
	}

	fmeFrame() {
		title= (String) CParseConfig.hconfig.get("sistema");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1000, 760);

		JMenuBar mb= new JMenuBar();
		JMenu f= new JMenu("Ficheiro");
		f.add(item("Novo", () -> novo()));
		f.add(item("Abrir...", () -> abrir()));
		f.add(acao(jMenuFile_Save, () -> gravar(false)));
		f.add(acao(jMenuFile_SaveAs, () -> gravar(true)));
		f.addSeparator();
		f.add(acao(jMenuFile_Imprimir, () -> { contexto= "menu"; imprimir_tudo(); }));
		f.addSeparator();
		f.add(item("Sair", () -> System.exit(0)));
		JMenu a= new JMenu("Acções");
		a.add(acao(jMenuAccoes_ValidarPagina, () -> { contexto= "toolbar"; mostrar_validacao(pagina().validar_pg(), false); }));
		a.add(acao(jMenuAccoes_Validar, () -> { contexto= "menu"; mostrar_validacao(validar_tudo(), false); }));
		a.add(acao(jMenuAccoes_Limpar, () -> { contexto= "menu"; pagina().clear_page(); }));
		a.addSeparator();
		// enviar returns null when validation blocks the send, and no information box is shown
		// then, since the validation dialog has already appeared.
		a.add(acao(jMenuAccoes_Enviar, () -> { String r= enviar(); if (r!=null) JOptionPane.showMessageDialog(this, r, "Enviar", JOptionPane.INFORMATION_MESSAGE); }));
		mb.add(f);
		mb.add(a);
		setJMenuBar(mb);

		JToolBar tb= new JToolBar();
		tb.setFloatable(false);
		tb.add(botao("Validar Página", () -> mostrar_validacao(pagina().validar_pg(), false)));
		tb.add(botao("Limpar Página", () -> pagina().clear_page()));
		tb.add(botao("Imprimir Página", () -> pagina().print_page()));

		navegacao.setFont(letra);
		navegacao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Ignores adjusting events and index -1, which occurs when setListData clears the
		// selection in novo.
		navegacao.addListSelectionListener(e -> {
			int i= navegacao.getSelectedIndex();
			if (!e.getValueIsAdjusting() && i>=0) mostrar((String) Paginas.ids.elementAt(i));
		});
		JScrollPane nav= new JScrollPane(navegacao);
		nav.setPreferredSize(new Dimension(250, 100));
		JScrollPane sp= new JScrollPane(painel);
		sp.getVerticalScrollBar().setUnitIncrement(18);

		getContentPane().add(tb, BorderLayout.NORTH);
		getContentPane().add(nav, BorderLayout.WEST);
		getContentPane().add(sp, BorderLayout.CENTER);
		// as páginas, e os separadores dos co-promotores, não se deixam seleccionar: o clique que seleccionava
		// uma página mandava o foco para o seu primeiro componente, e perdia-se
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			// The mask delivers only HierarchyEvents, which makes the cast hold; the contains
			// check stops repeated hierarchy changes from adding the same vetoer more than once.
			Component c= ((HierarchyEvent) e).getComponent();
			if (c instanceof JInternalFrame && !Arrays.asList(((JInternalFrame) c).getVetoableChangeListeners()).contains(nao_seleccionar))
				((JInternalFrame) c).addVetoableChangeListener(nao_seleccionar);
		}, AWTEvent.HIERARCHY_EVENT_MASK);
		// Runs last, so the list, panel and menu items already exist when the first page is
		// selected.
		novo();
	}

	JMenuItem item(String s, Runnable r) {
		return acao(new JMenuItem(s), r);
	}

	JMenuItem acao(JMenuItem m, Runnable r) {
		m.setFont(letra);
		m.addActionListener(e -> r.run());
		return m;
	}

	JButton botao(String s, Runnable r) {
		JButton b= new JButton(s);
		b.setFont(letra);
		b.addActionListener(e -> { contexto= "toolbar"; r.run(); });
		return b;
	}

	/**
	 * Throws ClassCastException if the page registered for actual does not implement Pagina_Base.
	 */
	Pagina_Base pagina() {
		return (Pagina_Base) Paginas.getPage(actual);
	}

	/** formulário novo: páginas e dados criados de raiz */
	void novo() {
		// Every action item starts disabled for a new form.
		for (JMenuItem m : new JMenuItem[] { jMenuFile_Save, jMenuFile_SaveAs, jMenuFile_Imprimir, jMenuAccoes_ValidarPagina,
				jMenuAccoes_Validar, jMenuAccoes_Limpar, jMenuAccoes_Enviar }) m.setEnabled(false);
		Paginas= new CPaginas();
		CBData.criar();
		ficheiro= null;
		Vector legendas= new Vector();
		for (int i=0; i<Paginas.ids.size(); i++) legendas.add(Paginas.getCaption((String) Paginas.ids.elementAt(i)));
		// Cleared before the selection so that mostrar does not return early when the first page's
		// id matches the one shown before.
		actual= null;
		navegacao.setListData(legendas);
		if (legendas.size()>0) navegacao.setSelectedIndex(0);
		setTitle(title);
	}

	void mostrar(String id) {
		// This guard also stops recursion: the setSelectedIndex at the end fires the list listener
		// again with the same id.
		if (id.equals(actual)) return;
		// The cast to BasicInternalFrameUI needs a look-and-feel whose frame UI extends the basic
		// one, and removing the north pane drops the title bar.
		JInternalFrame p= (JInternalFrame) Paginas.getPage(id);
		((BasicInternalFrameUI) p.getUI()).setNorthPane(null);
		p.setBorder(null);
		// For Frame_QuadrosTecn_2 with its text area, getSize gives 630x625; the table panel's
		// right edge 655+15 raises the width to 670, and the text panel's bottom 615+15 raises the
		// height to 630.
		Dimension d= p.getSize();		// o tamanho da página, alargado até ao que ela contém
		for (java.awt.Component c : p.getContentPane().getComponents()) {
			d.width= Math.max(d.width, c.getX()+c.getWidth()+15);
			d.height= Math.max(d.height, c.getY()+c.getHeight()+15);
		}
		p.setBounds(0, 0, d.width, d.height);
		p.setVisible(true);
		painel.removeAll();
		painel.add(p);
		// painel has a null layout, so this preferred size is the only thing that tells the scroll
		// pane how far it can scroll.
		painel.setPreferredSize(d);
		painel.revalidate();
		painel.repaint();
		// actual is set before the list selection changes, so the re-entrant mostrar call stops at
		// the guard.
		actual= id;
		navegacao.setSelectedIndex(Paginas.ids.indexOf(id));
	}

	void abrir() {
		JFileChooser fc= escolher();
		if (fc.showOpenDialog(this)!=JFileChooser.APPROVE_OPTION) return;
		try {
			abrir(fc.getSelectedFile());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Não foi possível ler o ficheiro:\n" + e.getMessage(), "Abrir", JOptionPane.ERROR_MESSAGE);
		}
	}

	void abrir(File f) throws Exception {
		// novo runs first, so a failed read leaves a fresh empty form with no file and a plain
		// title rather than half-loaded data.
		novo();
		CBData.abrir(f);
		ficheiro= f;
		setTitle(title + " - " + f.getName());
	}

	void gravar(boolean como) {
		// A cancelled dialog saves nothing and leaves ficheiro unchanged.
		if (como || ficheiro==null) {
			JFileChooser fc= escolher();
			if (fc.showSaveDialog(this)!=JFileChooser.APPROVE_OPTION) return;
			ficheiro= fc.getSelectedFile();
			String ext= "." + CParseConfig.hconfig.get("extensao");
			// With extension "q12", the name "proj" becomes "proj.q12", while "proj.q12" is kept
			// as is.
			if (!ficheiro.getName().endsWith(ext)) ficheiro= new File(ficheiro.getPath() + ext);
		}
		try {
			// ficheiro already points to the chosen file at this point, even if the write below
			// fails.
			gravar(ficheiro);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Não foi possível gravar o ficheiro:\n" + e.getMessage(), "Gravar", JOptionPane.ERROR_MESSAGE);
		}
	}

	void gravar(File f) throws Exception {
		// Files.write with no options creates the file or truncates it, so the previous content is
		// fully replaced.
		Files.write(f.toPath(), CBData.xml().getBytes(StandardCharsets.UTF_8));
		ficheiro= f;
		setTitle(title + " - " + f.getName());
	}

	JFileChooser escolher() {
		JFileChooser fc= new JFileChooser(ficheiro);
		String ext= (String) CParseConfig.hconfig.get("extensao");
		fc.setFileFilter(new FileNameExtensionFilter("Formulário (*." + ext + ")", ext));
		return fc;
	}

	/** validação de todas as páginas */
	CHValid_Grp validar_tudo() {
		CHValid_Grp g= new CHValid_Grp("Formulário");
		for (int i=0; i<Paginas.ids.size(); i++) {
			CHValid_Grp p= ((Pagina_Base) Paginas.getPage((String) Paginas.ids.elementAt(i))).validar_pg();
			// Groups that do not name their page are tagged with that page's id here, so a message
			// in the dialog can navigate back to its page.
			if (p!=null && p.pagina==null) p.pagina= (String) Paginas.ids.elementAt(i);
			g.add_grp(p);
		}
		return g;
	}

	/** lista as mensagens; escolher uma mostra a sua página */
	void mostrar_validacao(CHValid_Grp g, boolean envio) {
		// A single-page group without a page takes the page currently shown; the whole-form group
		// is recognised by its "Formulário" title.
		if (g.pagina==null && !g.titulo.equals("Formulário")) g.pagina= actual;
		final Vector linhas= new Vector(), pgs= new Vector();
		// linhas and pgs are filled in parallel, so entry i of the list belongs to page id pgs[i].
		g.listar(linhas, pgs, actual, "");
		// Only one validation dialog stays open, because the old one is disposed before each new
		// check, including when the new check finds no messages.
		if (janela_validacao!=null) janela_validacao.dispose();
		if (linhas.size()==0) {
			JOptionPane.showMessageDialog(this, "Não foram encontrados erros.", "Validação", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		final JList l= new JList(linhas);
		l.setFont(letra);
		l.addListSelectionListener(e -> {
			int i= l.getSelectedIndex();
			// Selecting a message whose page id matches no registered page does nothing.
			if (i>=0 && Paginas.getPage((String) pgs.elementAt(i))!=null) mostrar((String) pgs.elementAt(i));
		});
		// The title counts 'E' messages as errors and 'W' messages as warnings, and begins
		// differently when the dialog results from a refused send.
		janela_validacao= new JDialog(this, (envio ? "Envio recusado - " : "Validação - ") + g.conta('E') + " erro(s), " + g.conta('W') + " aviso(s)");
		janela_validacao.getContentPane().add(new JScrollPane(l));
		l.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		janela_validacao.setSize(700, 400);
		janela_validacao.setLocationRelativeTo(this);
		janela_validacao.setVisible(true);
	}

	void imprimir_tudo() {
		CHPrint.inicio_lote();
		try {
			for (int i=0; i<Paginas.ids.size(); i++) ((Pagina_Base) Paginas.getPage((String) Paginas.ids.elementAt(i))).print_page();
		} finally {
			// The batch is closed in finally, so a page that throws while printing still ends the
			// batch.
			CHPrint.fim_lote();
		}
	}

	/** envia o formulário validado ao servidor de candidaturas; devolve a resposta */
	String enviar() {
		contexto= "menu";
		CHValid_Grp g= validar_tudo();
		// A single error stops the send; warnings alone do not.
		if (g.conta('E')>0) {
			mostrar_validacao(g, true);
			return null;
		}
		String r;
		try {
			HttpURLConnection c= (HttpURLConnection) new URL((String) CParseConfig.hconfig.get("servidor")).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			try (OutputStream o= c.getOutputStream()) { o.write(CBData.xml().getBytes(StandardCharsets.UTF_8)); }
			// Status codes of 400 and above read the error body, so the server's refusal text is
			// returned instead of an exception.
			InputStream in= c.getResponseCode()<400 ? c.getInputStream() : c.getErrorStream();
			r= new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		} catch (Exception e) {
			// Every failure, from a malformed "servidor" URL to a read error, becomes a returned
			// message rather than an exception.
			r= "Não foi possível contactar o servidor: " + e.getMessage();
		}
		return r;
	}
}
