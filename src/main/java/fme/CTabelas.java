package fme;

import java.util.Hashtable;

/**
 * Tabelas de consulta da aplicação, carregadas de /fme/tabelas/*.txt,
 * e registo por nome (CHCampo_Combo procura as tabelas pelo nome).
 */
class CTabelas {
	// registo por nome: tem de ser criado antes das tabelas, que se registam ao serem construídas
	static Hashtable registo = new Hashtable();

	static void registar(CTabela t) {
		if (t != null && t.name != null && t.name.length() > 0) registo.put(t.name, t);
	}

	/** tabela registada com este nome; null se não houver */
	static CTabela get(String name) {
		if (name == null) return null;
		return (CTabela)registo.get(name);
	}

	// tabela vazia, preenchida durante a execução
	static CTabela vazia(String name) {
		CTabela t = new CTabela();
		t.name = name;
		registar(t);
		return t;
	}

	static CTabela AreasFunc        = new CTabela("AreasFunc",        "AreasFunc.txt");			// áreas funcionais: 1xx geral, 2xx alojamento/restauração
	static CTabela Cae              = new CTabela("Cae",              "Cae.txt");				// CAE Rev.3 (parcial)
	static CTabela CaracJur         = new CTabela("CaracJur",         "CaracJur.txt");			// natureza jurídica
	static CTabela Concelhos        = new CTabela("Concelhos",        "Concelhos.txt");			// código, designação, NUTS, distrito
	static CTabela Dimensao         = new CTabela("Dimensao",         "Dimensao.txt");
	static CTabela Distritos        = new CTabela("Distritos",        "Distritos.txt");
	static CTabela EEC              = new CTabela("EEC",              "EEC.txt");				// estratégias de eficiência colectiva
	static CTabela Empreendimentos  = new CTabela("Empreendimentos",  "Empreendimentos.txt");	// código, designação, grupo
	static CTabela Freguesias       = new CTabela("Freguesias",       "Freguesias.txt");		// código, designação, concelho (parcial)
	static CTabela Genero           = new CTabela("Genero",           "Genero.txt");
	static CTabela GrupoEmpreend    = new CTabela("GrupoEmpreend",    "GrupoEmpreend.txt");
	static CTabela ImpCustos        = new CTabela("ImpCustos",        "ImpCustos.txt");
	static CTabela NUTS_II          = new CTabela("NUTS_II",          "NUTS_II.txt");
	static CTabela NiveisQual       = new CTabela("NiveisQual",       "NiveisQual.txt");
	static CTabela ObjectivosDom    = new CTabela("ObjectivosDom",    "ObjectivosDom.txt");
	static CTabela Pais             = new CTabela("Pais",             "Pais.txt");				// ISO 3166-1 alfa-2
	static CTabela RegimeConstrucao = new CTabela("RegimeConstrucao", "RegimeConstrucao.txt");
	static CTabela Rubricas         = new CTabela("Rubricas",         "Rubricas.txt");			// contas POC
	static CTabela TipoDesp         = new CTabela("TipoDesp",         "TipoDesp.txt");
	static CTabela TipoMercado      = new CTabela("TipoMercado",      "TipoMercado.txt");
	static CTabela TipoPart         = new CTabela("TipoPart",         "TipoPart.txt");
	static CTabela TipoProj         = new CTabela("TipoProj",         "TipoProj.txt");

	// vistas filtradas
	static CTabelaF1 EmpreendimentosF1 = new CTabelaF1("EmpreendimentosF1", Empreendimentos);	// filtro: coluna 2 = grupo
	static CTabelaF1 FreguesiasF1      = new CTabelaF1("FreguesiasF1",      Freguesias);		// filtro: coluna 2 = concelho
	static CTabelaF2 ConcelhosF2       = new CTabelaF2("ConcelhosF2",       Concelhos);			// filtro: coluna 3 = distrito

	// estabelecimentos do promotor e dos co-promotores, preenchida durante a execução:
	// 0 código do estabelecimento, 1 designação, 2 concelho, 3 n.º da empresa ("0" = promotor)
	static CTabela   Estabs   = vazia("Estabs");
	static CTabelaF1 EstabsF1 = new CTabelaF1("EstabsF1", Estabs);								// filtro: coluna 3 = empresa

	// empresas do projecto (promotor "0" e co-promotores de CBData.ListaCoop) e PME de CBData.PME, preenchidas durante a execução
	static CEmpresas Empresas = new CEmpresas();
	static CPME      PME      = new CPME();
	static CEntExt   EntExt   = new CEntExt();		// entidades externas de CBData.EntExt (Equipa Coordenadora)
}
