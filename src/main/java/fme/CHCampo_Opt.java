/*
 * Keeps a field's value in a set of check boxes where box i stands for valores[i]: reading returns
 * the value of the first selected box, or an empty string, and showing a value selects only the
 * matching box.
 */
package fme;

import java.util.Vector;

import javax.swing.JCheckBox;

/** Opções em caixas de verificação (Sim/Não, ...); dummy é a caixa escondida que as limpa */
class CHCampo_Opt extends CHCampo {
	Vector comps= new Vector();
	String[] valores= { "1", "0" };
	JCheckBox dummy= null;

	CHCampo_Opt(String _tag) {
		this(_tag, null);
	}

	CHCampo_Opt(String _tag, CBRegisto _owner) {
		super(_tag, _owner);
	}

	CHCampo_Opt(String _tag, String[] _valores, CBRegisto _owner) {
		super(_tag, _owner);
		valores= _valores;
	}

	void setOptions(String on, String off) {
		valores= new String[] { on, off };
	}

	void addComponent(JCheckBox c) {
		comps.add(c);
		c.addItemListener(e -> alterado());
	}

	String ler() {
		for (int i=0; i<comps.size(); i++)
			if (((JCheckBox) comps.elementAt(i)).isSelected()) return valores[i];
		return "";
	}

	void mostrar(String s) {
		boolean algum= false;
		for (int i=0; i<comps.size(); i++) {
			boolean b= valores[i].equals(s);
			((JCheckBox) comps.elementAt(i)).setSelected(b);
			algum|= b;
		}
		// When no value matches, for example an empty value, the dummy box is selected instead, if
		// one is set.
		if (!algum && dummy!=null) dummy.setSelected(true);
	}
}
