/*
 * Long-text field without validation: changed text is recorded through alterado on focus loss, and
 * each shown value scrolls back to its start.
 */
package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

/** Campo de texto longo */
class CHCampo_TextArea extends CHCampo {
	JTextArea c;

	CHCampo_TextArea(String _tag, JTextArea _c, CBRegisto _owner) {
		super(_tag, _owner);
		c= _c;
		c.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (!c.getText().equals(v)) alterado();
			}
		});
	}

	String ler() {
		return c.getText();
	}

	void mostrar(String s) {
		c.setText(s);
		c.setCaretPosition(0);
	}
}
