package fme;

import java.util.Vector;

/** Registo: lista de campos com nome, ligados a uma página */
abstract class CBRegisto extends XMLDataHandler implements CBData_Comum {
	Vector Campos= new Vector();		// CHCampo

	public abstract String getPagina();

	public void on_external_update(String tag) {
	}

	CHCampo getByName(String name) {
		for (int i=0; i<Campos.size(); i++)
			if (((CHCampo) Campos.elementAt(i)).tag.equals(name)) return (CHCampo) Campos.elementAt(i);
		return null;
	}

	/** lê os valores dos componentes */
	void extract() {
		for (int i=0; i<Campos.size(); i++) ((CHCampo) Campos.elementAt(i)).extract();
	}

	void Clear() {
		for (int i=0; i<Campos.size(); i++) ((CHCampo) Campos.elementAt(i)).clear();
	}

	boolean isEmpty() {
		extract();
		for (int i=0; i<Campos.size(); i++)
			if (!((CHCampo) Campos.elementAt(i)).isEmpty()) return false;
		return true;
	}

	/** reacção à alteração do campo tag */
	void on_update(String tag) {
	}

	/** XML a acrescentar depois do campo tag */
	String on_xml(String tag) {
		return "";
	}

	public String xmlPrint() {
		extract();
		String s= "";
		for (int i=0; i<Campos.size(); i++) {
			CHCampo c= (CHCampo) Campos.elementAt(i);
			s+= _lib.xml_encode(c.tag, c.v) + on_xml(c.tag);
		}
		return s;
	}

	void xmlValue(String tag, String v) {
		CHCampo c= getByName(tag);
		if (c==null) return;
		c.setStringValue(v);
		on_update(tag);
	}
}
