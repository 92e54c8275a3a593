/*
 * Turns each "pagina" entry that CParseConfig has already read into a page object, created by
 * reflection from "fme." plus the class name, and indexes the page and its caption by id.
 */
package fme;

import java.util.HashMap;
import java.util.Vector;

/** Registo das páginas configuradas (fme.cfg) */
class CPaginas {
	Vector ids= new Vector();
	HashMap paginas= new HashMap();
	HashMap legendas= new HashMap();

	CPaginas() {
		for (int i=0; i<CParseConfig.paginas.size(); i++) {
			String[] p= (String[]) CParseConfig.paginas.elementAt(i);
			try {
				// Any failure here, including in set_params or the cast, skips the page before ids
				// is touched, so ids holds only pages that were created.
				Pagina_Base pg= (Pagina_Base) Class.forName("fme." + p[1]).getDeclaredConstructor().newInstance();
				pg.set_params(p[0], CParseConfig.params(p[3]));
				ids.add(p[0]);
				paginas.put(p[0], pg);
				legendas.put(p[0], p[2]);
			} catch (Exception e) {
				System.err.println("Página " + p[0] + " (" + p[1] + ") não criada: " + e);
			}
		}
	}

	Object getPage(String name) {
		return paginas.get(name);
	}

	String getCaption(String tag) {
		Object s= legendas.get(tag);
		return s==null ? "" : (String) s;
	}
}
