package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

/**
	Leitura do ficheiro de configuração (fme.cfg, no jar):
		chave = valor
		pagina = id | classe | legenda | param=valor; param=valor
*/
class CParseConfig {
	static HashMap hconfig= new HashMap();
	static Vector paginas= new Vector();		// String[] { id, classe, legenda, parâmetros }

	static void ler(String recurso) throws Exception {
		BufferedReader r= new BufferedReader(new InputStreamReader(CParseConfig.class.getResourceAsStream(recurso), "UTF-8"));
		String l;
		while ((l= r.readLine())!=null) {
			l= l.trim();
			int i= l.indexOf('=');
			if (l.startsWith("#") || i<0) continue;
			String k= l.substring(0, i).trim(), v= l.substring(i+1).trim();
			if (k.equals("pagina")) {
				String[] p= java.util.Arrays.copyOf(v.split("\\s*\\|\\s*", 4), 4);
				if (p[3]==null) p[3]= "";
				paginas.add(p);
			}
			else hconfig.put(k, v);
		}
		r.close();
	}

	/** parâmetros de uma página: "n_anos=4; coop=S" */
	static HashMap params(String s) {
		HashMap h= new HashMap();
		for (String p : s.split(";")) {
			int i= p.indexOf('=');
			if (i>0) h.put(p.substring(0, i).trim(), p.substring(i+1).trim());
		}
		return h;
	}
}
