/*
 * One validation message: field tag, type ('E' by default, 'W' warning), text, and an optional
 * cell position that is -1 when unset.
 */
package fme;

/** Mensagem de validação; tipo 'E' erro, 'W' aviso */
class CHValid_Msg {
	String tag;
	char tipo= 'E';
	String msg;
	int row= -1, col= -1;

	CHValid_Msg(String _tag, String _msg) {
		tag= _tag;
		// Each "%o" becomes the mandatory-field phrase.
		msg= _msg.replace("%o", "Preenchimento obrigatório");
	}

	CHValid_Msg(String _tag, char _tipo, String _msg) {
		this(_tag, _msg);
		tipo= _tipo;
	}

	CHValid_Msg(String _tag, String _msg, int _row, int _col) {
		this(_tag, _msg);
		row= _row;
		col= _col;
	}

	public String toString() {
		return (tipo=='W' ? "Aviso: " : "") + msg;
	}
}
