package fme;

import javax.swing.JOptionPane;

/** Campo de um registo, ligado a um componente da página */
abstract class CHCampo {
	String tag;
	String v= "";
	CBRegisto owner= null;
	boolean a_escrever= false;		// alteração feita pelo programa, não pelo utilizador

	CHCampo(String _tag, CBRegisto _owner) {
		tag= _tag;
		owner= _owner;
	}

	/** valor mostrado pelo componente */
	abstract String ler();

	/** mostra o valor no componente */
	abstract void mostrar(String s);

	boolean isEmpty() {
		return v.trim().length()==0;
	}

	void clear() {
		setStringValue("");
	}

	double valueAsDouble() {
		return Pagina_Base._lib.to_double(v);
	}

	String getStringValue() {
		return v;
	}

	void setStringValue(String s) {
		v= s==null ? "" : s;
		a_escrever= true;
		try { mostrar(v); } finally { a_escrever= false; }
	}

	void extract() {
		v= ler();
	}

	/** o utilizador alterou o componente */
	void alterado() {
		if (a_escrever) return;
		v= ler();
		if (owner!=null) owner.on_update(tag);
	}

	void vldOnline() {
		alterado();
	}

	static void erro(String msg) {
		JOptionPane.showMessageDialog(null, msg, "Erro", JOptionPane.ERROR_MESSAGE);
	}
}
