package fme;

import java.util.regex.Pattern;

/** Tipo de um campo: valida e normaliza o valor introduzido */
class CFType {
	String nome;				// descrição do formato, para as mensagens
	Pattern formato;			// formato aceite (já sem espaços)
	int decimais= -1;			// >=0: valor numérico com estas casas decimais
	boolean sinal= false;		// aceita valores negativos
	double maximo= -1;			// >=0: valor máximo

	CFType(String _nome, String _formato) {
		nome= _nome;
		formato= Pattern.compile(_formato);
	}

	CFType(String _nome, int _decimais, boolean _sinal, double _maximo) {
		this(_nome, _sinal ? "-?[0-9]*([.][0-9]*)?" : "[0-9]*([.][0-9]*)?");
		decimais= _decimais;
		sinal= _sinal;
		maximo= _maximo;
	}

	/** devolve o valor normalizado, ou null se não for válido */
	String validar(String s) {
		s= s.trim();
		if (s.length()==0) return s;
		if (decimais>=0) s= s.replace(" ", "").replace(",", ".");
		if (!formato.matcher(s).matches()) return null;
		if (decimais<0) return s;
		if (s.equals("-") || s.equals(".") || s.equals("-.")) return null;
		double d= Double.parseDouble(s);
		if (maximo>=0 && d>maximo) return null;
		return String.format(java.util.Locale.US, "%."+decimais+"f", d);
	}
}
