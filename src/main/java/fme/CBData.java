/*
 * Holds every data object of the form in static fields and keeps them, in creation order, in
 * `objectos`, the one list that both saving and reading walk. `criar` must run first. It rebuilds
 * all objects, registering each through `reg`, and then refreshes the combo lists that depend on
 * them. `xml` writes the started objects in that order under one root element. `abrir` parses a
 * file with SAX into the objects just created, routing each element to an object by depth and tag,
 * and then calls `after_open` on every object it touched. While a file is parsed, `reading_xml` is
 * true and `vs_old` takes the version found in the file.
 */
package fme;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Stack;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Todos os dados do formulário; criados depois das páginas */
class CBData {
	/**
	 * Written as the `versao` attribute of the root element by `xml`.
	 */
	static final String versao= "1.10 de 2009-06-01";
	/**
	 * Keeps `versao` unless the root of a file read by `abrir` carries its own `versao` attribute.
	 */
	static String vs_old= versao;			// versão do ficheiro lido
	/**
	 * True only while `abrir` parses; the finally block resets it even when parsing throws.
	 */
	static boolean reading_xml= false;

	/**
	 * These strings are reset by `criar` but are not registered objects, so `xml` never writes
	 * them.
	 */
	static String cae= "";
	static String turismo= "";
	static String investimento= "";
	static String elegivel= "";
	static String perc_internac= "";
	static String nuts_ii_101= "", nuts_ii_102= "", nuts_ii_103= "", nuts_ii_104= "", nuts_ii_105= "";

	static CBRegisto_Params Params;
	static CBRegisto_Promotor Promotor;
	static CBRegisto_Contacto Contacto;
	static CBRegisto_Consultora Consultora;
	static CBTabela_PromCae PromCae;
	static CBTabela_PromLocal PromLocal;
	static CBRegisto_Assoc Assoc;
	static CBRegisto_IVA IVA;
	static CBTabela_Tipologia Tipologia;
	static CBRegisto_DadosProjecto DadosProjecto;
	static CBRegisto_Responsavel Responsavel;
	static CBRegisto_Emp Emp;
	static CBTabela_Areas Areas;
	static CBTabela_Capacidade Capacidade;
	static Vector Textos= new Vector();			// CBRegisto_Texto1B_2, um por página Frame_Texto1B_2
	// promotor e co-promotores
	static CBRegisto_RecomPME RecomPME;
	static CBTabela_Socios Socios;
	static CBTabela_Part Participacoes;
	static CBRegisto_Dimensao Dimensao;
	static CBRegisto_ParamProj ParamProj;
	static CBTabela_NivQual NivQual;
	static CBRegisto_AutoFin AutoFin;
	static CBRegisto_Texto1B_1 TxtEvolucao, TxtProdutos;
	static CBTabela_Mercados Mercados;
	static CBTabela_Balanco Balanco;
	static CBTabela_BalancoFixed BalancoFixed;
	static CBTabela_DR DR;
	static CBTabela_DRFixed DRFixed;
	static CBTabela_PTrabalho PTrabalho;
	static CBTabela_ListaCoop ListaCoop;
	static CBRegisto_Coop Coop;
	static CBTabela_PME PME;
	static CBRegisto_CaracConjuntos CaracConjuntos;
	static CBTabela_QInv QInv;
	static CBTabela_Finan Finan;
	static CBTabela_QuadrosTecn QuadrosTecn;
	static CBTabela_QuadrosTecn_Conj QuadrosTecn_Conj;
	static CBRegisto_QuadrosTecnTxt QuadrosTecnTxt;
	static CBRegisto_Major Major;
	static CBTabela_MajorCoop MajorCoop;
	static CBTabela_MajorSocios MajorSocios;
	static CBTabela_IndicGerais IndicGerais;
	static CBTabela_IndicIDT IndicIDT;
	static CBRegisto_IndicTxt IndicTxt;
	static CBTabela_EntExt EntExt;
	static CBRegisto_EntExtTxt EntExtTxt;
	static CBTabela_EquipaCoord EquipaCoord;
	static CBRegisto_EquipaCoordTxt EquipaCoordTxt;
	static CBRegisto_FrotaTxt FrotaTxt;
	static CBTabela_Frota Frota;

	/**
	 * Creation order in `criar` is element order in the saved XML; `abrir` builds its tag map from
	 * this list.
	 */
	static Vector objectos= new Vector();		// pela ordem do ficheiro

	/**
	 * Returns its argument so callers can register, cast and assign in one expression; registering
	 * the same object twice would write it twice.
	 */
	static XMLDataHandler reg(XMLDataHandler o) {
		objectos.add(o);
		return o;
	}

	/**
	 * Replaces every object of the previous form. Several constructors return early without
	 * setting `started` when their page is missing; such objects stay in `objectos` but are
	 * skipped by `xml` and `abrir`. `Params` is created first because `CBTabela_Finan`'s
	 * constructor binds to it, and `QInv` precedes `Finan`.
	 */
	static void criar() {
		// A fresh list, so objects of the earlier form are neither saved nor matched when reading.
		objectos= new Vector();
		vs_old= versao;
		cae= turismo= investimento= elegivel= perc_internac= nuts_ii_101= nuts_ii_102= nuts_ii_103= nuts_ii_104= nuts_ii_105= "";
		Params= (CBRegisto_Params) reg(new CBRegisto_Params());
		Promotor= (CBRegisto_Promotor) reg(new CBRegisto_Promotor());
		Contacto= (CBRegisto_Contacto) reg(new CBRegisto_Contacto());
		Consultora= (CBRegisto_Consultora) reg(new CBRegisto_Consultora());
		PromCae= (CBTabela_PromCae) reg(new CBTabela_PromCae());
		PromLocal= (CBTabela_PromLocal) reg(new CBTabela_PromLocal());
		Assoc= (CBRegisto_Assoc) reg(new CBRegisto_Assoc());
		IVA= (CBRegisto_IVA) reg(new CBRegisto_IVA());
		Tipologia= (CBTabela_Tipologia) reg(new CBTabela_Tipologia());
		DadosProjecto= (CBRegisto_DadosProjecto) reg(new CBRegisto_DadosProjecto());
		Responsavel= (CBRegisto_Responsavel) reg(new CBRegisto_Responsavel());
		Textos= new Vector();
		// One text record per configured page of type `Frame_Texto1B_2`, built from the page id
		// and the `titulo` parameter; they are saved between `Responsavel` and `Emp`.
		for (int i=0; i<CParseConfig.paginas.size(); i++) {
			String[] p= (String[]) CParseConfig.paginas.elementAt(i);
			if (p[1].equals("Frame_Texto1B_2"))
				Textos.add(reg(new CBRegisto_Texto1B_2(p[0], (String) CParseConfig.params(p[3]).get("titulo"))));
		}
		Emp= (CBRegisto_Emp) reg(new CBRegisto_Emp());
		Areas= (CBTabela_Areas) reg(new CBTabela_Areas());
		Capacidade= (CBTabela_Capacidade) reg(new CBTabela_Capacidade());
		// promotor: páginas IdProm_3, TxtEvolucao, TxtProdutos, Mercados, Balanco, DR, PTrabalho
		RecomPME= (CBRegisto_RecomPME) reg(new CBRegisto_RecomPME());
		Socios= (CBTabela_Socios) reg(new CBTabela_Socios());
		Participacoes= (CBTabela_Part) reg(new CBTabela_Part());
		Dimensao= (CBRegisto_Dimensao) reg(new CBRegisto_Dimensao());
		ParamProj= (CBRegisto_ParamProj) reg(new CBRegisto_ParamProj());
		NivQual= (CBTabela_NivQual) reg(new CBTabela_NivQual());
		AutoFin= (CBRegisto_AutoFin) reg(new CBRegisto_AutoFin());
		TxtEvolucao= (CBRegisto_Texto1B_1) reg(new CBRegisto_Texto1B_1("TxtEvolucao", "Evolução da entidade promotora"));
		TxtProdutos= (CBRegisto_Texto1B_1) reg(new CBRegisto_Texto1B_1("TxtProdutos", "Produtos/Mercadorias/Serviços e Mercados"));
		Mercados= (CBTabela_Mercados) reg(new CBTabela_Mercados());
		Balanco= (CBTabela_Balanco) reg(new CBTabela_Balanco());
		// Not passed to `reg`, so never written and never matched by tag when reading.
		BalancoFixed= new CBTabela_BalancoFixed();		// só rótulos, com a tag "Balanco": fora do ficheiro
		DR= (CBTabela_DR) reg(new CBTabela_DR());
		DRFixed= new CBTabela_DRFixed();				// só rótulos, com a tag "DR": fora do ficheiro
		PTrabalho= (CBTabela_PTrabalho) reg(new CBTabela_PTrabalho());
		// co-promotores: depois das páginas _N e de tudo o que cada co-promotor cria; lidos antes do QInv e dos QuadrosTecn
		ListaCoop= (CBTabela_ListaCoop) reg(new CBTabela_ListaCoop());
		Coop= (CBRegisto_Coop) reg(new CBRegisto_Coop());
		PME= (CBTabela_PME) reg(new CBTabela_PME());
		CaracConjuntos= (CBRegisto_CaracConjuntos) reg(new CBRegisto_CaracConjuntos());
		QInv= (CBTabela_QInv) reg(new CBTabela_QInv());
		Finan= (CBTabela_Finan) reg(new CBTabela_Finan());
		QuadrosTecn= (CBTabela_QuadrosTecn) reg(new CBTabela_QuadrosTecn());
		QuadrosTecn_Conj= (CBTabela_QuadrosTecn_Conj) reg(new CBTabela_QuadrosTecn_Conj());
		QuadrosTecnTxt= (CBRegisto_QuadrosTecnTxt) reg(new CBRegisto_QuadrosTecnTxt());
		Major= (CBRegisto_Major) reg(new CBRegisto_Major());
		MajorCoop= (CBTabela_MajorCoop) reg(new CBTabela_MajorCoop());
		MajorSocios= (CBTabela_MajorSocios) reg(new CBTabela_MajorSocios());
		IndicGerais= (CBTabela_IndicGerais) reg(new CBTabela_IndicGerais());
		IndicIDT= (CBTabela_IndicIDT) reg(new CBTabela_IndicIDT());
		IndicTxt= (CBRegisto_IndicTxt) reg(new CBRegisto_IndicTxt());
		EntExt= (CBTabela_EntExt) reg(new CBTabela_EntExt());
		EntExtTxt= (CBRegisto_EntExtTxt) reg(new CBRegisto_EntExtTxt());
		EquipaCoord= (CBTabela_EquipaCoord) reg(new CBTabela_EquipaCoord());
		EquipaCoordTxt= (CBRegisto_EquipaCoordTxt) reg(new CBRegisto_EquipaCoordTxt());
		FrotaTxt= (CBRegisto_FrotaTxt) reg(new CBRegisto_FrotaTxt());
		Frota= (CBTabela_Frota) reg(new CBTabela_Frota());
		// listas dos combos de empresas e de PME (estáticas: sem as do formulário anterior)
		if (ListaCoop.started && Promotor.started) CTabelas.Empresas.refresh();
		if (PME.started) CTabelas.PME.refresh();
		CTabelas.EntExt.refresh();
		// Runs last, after every object exists and is registered.
		if (Params.started) Params.init();
	}

	/** o formulário em XML */
	static String xml() {
		String s= "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme versao=\"" + versao + "\">\n";
		for (int i=0; i<objectos.size(); i++) {
			XMLDataHandler o= (XMLDataHandler) objectos.elementAt(i);
			// Unstarted objects are omitted; each started object's content goes inside an element
			// named by its tag, e.g. `<Finan>` with one `<Reg>` per row.
			if (o.started) s+= "<" + o.tag + ">\n" + o.xmlPrint() + "</" + o.tag + ">\n";
		}
		return s + "</fme>\n";
	}

	/** lê um ficheiro para o formulário (acabado de criar) */
	static void abrir(File f) throws Exception {
		// Only started objects can receive data; if two shared a tag, the later one would win.
		final HashMap porTag= new HashMap();
		for (int i=0; i<objectos.size(); i++) {
			XMLDataHandler o= (XMLDataHandler) objectos.elementAt(i);
			if (o.started) porTag.put(o.tag, o);
		}
		// Insertion-ordered and free of duplicates, so `after_open` runs once per object, in the
		// order its data first appeared.
		final LinkedHashSet lidos= new LinkedHashSet();
		CBTabela_ListaCoop.xml_n_copromotores= -1;		// co-promotores já lidos (só o Clear() o repunha)
		reading_xml= true;
		try {
			SAXParserFactory fabrica= SAXParserFactory.newInstance();
			// The parser fetches no external entities or external DTD, so only the given file is
			// read.
			fabrica.setFeature("http://xml.org/sax/features/external-general-entities", false);		// entidades e DTD externos não são lidos
			fabrica.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			fabrica.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			fabrica.newSAXParser().parse(f, new DefaultHandler() {
				// Slash-joined names of the open elements from the root, e.g. "/fme/Finan/Reg".
				String path= "";
				Stack<XMLDataHandler> h= new Stack<XMLDataHandler>();
				// `h` and `nivel` move together: the handler receiving values and the depth of the
				// element that pushed it.
				Stack<Integer> nivel= new Stack<Integer>();		// nível onde cada objecto começou
				StringBuilder txt= new StringBuilder();
				// Set on every start and cleared on every end, so at an end it is still true only
				// when no child element came in between, i.e. the element is a leaf.
				boolean folha= false;

				public void startElement(String uri, String local, String name, Attributes a) {
					path+= "/" + name;
					// Depth from the path: "/fme/Finan" splits into "", "fme", "Finan", giving 3 -
					// 1 = 2.
					int d= path.split("/").length - 1;
					txt.setLength(0);
					folha= true;
					// Depth 1 is the root: only its version is read.
					if (d==1) { if (a.getValue("versao")!=null) vs_old= a.getValue("versao"); return; }
					XMLDataHandler o= null;
					// Depth 2 selects an object by tag; an unknown tag pushes nothing, and with an
					// empty stack its children are ignored.
					if (d==2) o= (XMLDataHandler) porTag.get(name);
					else if (h.size()>0) {
						// Deeper elements may yield a sub-handler; otherwise the current one is
						// told the element began, which for tables advances `xml_row` on each
						// "/Reg".
						o= h.peek().getHandler(path);
						if (o==null) h.peek().xmlBegin(path);
					}
					// The object is recorded as read even if no value reaches it.
					if (o!=null) { h.push(o); nivel.push(d); lidos.add(o); }
				}

				// The parser may split one text node into several calls, so pieces are appended
				// and cleared at each start.
				public void characters(char[] c, int s, int l) {
					txt.append(c, s, l);
				}

				public void endElement(String uri, String local, String name) {
					int d= path.split("/").length - 1;
					// True when this end closes the element that pushed the current handler.
					boolean dono= nivel.size()>0 && nivel.peek()==d;
					// Leaf text below depth 2 goes to the current handler, e.g.
					// "/fme/Finan/Reg/val_1" at depth 4 becomes `Finan.xmlValue("val_1", text)`;
					// `Reg` itself is not a leaf.
					if (folha && !dono && h.size()>0 && d>2) h.peek().xmlValue(name, txt.toString());
					if (dono) { h.pop(); nivel.pop(); }
					folha= false;
					path= path.substring(0, path.lastIndexOf('/'));
				}
			});
		} finally {
			reading_xml= false;
		}
		// Runs only after a complete parse; an exception leaves this loop unreached.
		for (Object o : lidos) ((XMLDataHandler) o).after_open();
	}
}
