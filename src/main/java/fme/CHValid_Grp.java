package fme;

import java.util.Vector;

/** Grupo de mensagens de validação (página, quadro ou registo) */
class CHValid_Grp {
	String titulo;
	String pagina= null;			// página onde estão os campos
	Vector msgs= new Vector();		// CHValid_Msg
	Vector grupos= new Vector();	// CHValid_Grp

	CHValid_Grp(String _titulo) {
		titulo= _titulo;
	}

	CHValid_Grp(CBData_Comum _owner, String _titulo) {
		this(_titulo);
		pagina= _owner.getPagina();
	}

	void add_msg(CHValid_Msg m) {
		msgs.add(m);
	}

	void add_grp(CHValid_Grp g) {
		if (g!=null) grupos.add(g);
	}

	/** número de mensagens do tipo indicado ('E' ou 'W'), incluindo as dos subgrupos */
	int conta(char tipo) {
		int n= 0;
		for (int i=0; i<msgs.size(); i++) if (((CHValid_Msg) msgs.elementAt(i)).tipo==tipo) n++;
		for (int i=0; i<grupos.size(); i++) n+= ((CHValid_Grp) grupos.elementAt(i)).conta(tipo);
		return n;
	}

	/** linhas para a lista: "titulo: mensagem", com a página de cada uma */
	void listar(Vector linhas, Vector paginas, String pg, String prefixo) {
		if (pagina!=null) pg= pagina;
		String t= prefixo.length()==0 ? titulo : prefixo + " / " + titulo;
		for (int i=0; i<msgs.size(); i++) {
			linhas.add(t + ": " + msgs.elementAt(i));
			paginas.add(pg);
		}
		for (int i=0; i<grupos.size(); i++)
			((CHValid_Grp) grupos.elementAt(i)).listar(linhas, paginas, pg, t);
	}
}
