/*
 * A text field checked by its CFType when focus leaves or Enter is pressed. A valid entry is shown
 * in normalized form and recorded through alterado. An invalid one raises an error dialog and
 * restores the last recorded value.
 */
package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/** Campo de texto, validado pelo seu tipo ao sair do campo */
class CHCampo_Text extends CHCampo {
	JTextField c;
	CFType vld;

	CHCampo_Text(String _tag, JTextField _c, CFType _vld) {
		this(_tag, _c, _vld, null);
	}

	CHCampo_Text(String _tag, JTextField _c, CFType _vld, CBRegisto _owner) {
		super(_tag, _owner);
		c= _c;
		vld= _vld;
		c.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Comparing with v skips the check when the text did not change.
				if (!c.getText().equals(v)) vldOnline();
			}
		});
		c.addActionListener(e -> { if (!c.getText().equals(v)) vldOnline(); });
	}

	String ler() {
		return c.getText();
	}

	void mostrar(String s) {
		c.setText(s);
	}

	void vldOnline() {
		if (vld!=null) {
			String s= vld.validar(c.getText());
			if (s==null) {
				erro("Valor inválido: \"" + c.getText() + "\"\nFormato esperado: " + vld.nome);
				mostrar(v);
				return;
			}
			mostrar(s);
		}
		alterado();
	}
}
