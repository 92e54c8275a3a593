/*
 * Shared field types and conversion helpers. A CFType either matches a regular expression or
 * parses a number with fixed decimals, an optional sign and a maximum. VLD_DATA and VLD_NIF run an
 * extra check once the base format passes. Stored numbers use a dot and two decimals, while
 * to_format groups digits in the Portuguese style for reading.
 */
package fme;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Biblioteca de funções e tipos de campo */
class CFLib {
	static final CFType VLD_ANO_CAND= new CFType_AnoCand();
	static final CFType VLD_ANO_MES= new CFType("aaaa-mm", "[0-9]{4}-(0[1-9]|1[0-2])");
	static final CFType VLD_COD_POSTAL= new CFType("nnnn-nnn", "[0-9]{4}-[0-9]{3}");
	static final CFType VLD_EMAIL= new CFType("endereço de e-mail", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	static final CFType VLD_INT= new CFType("número inteiro", "[0-9]+");
	static final CFType VLD_NUM_0= new CFType("número inteiro", 0, false, -1);
	static final CFType VLD_VALOR= new CFType("valor", 2, false, -1);
	static final CFType VLD_VALOR_0= new CFType("valor sem casas decimais", 0, false, -1);
	static final CFType VLD_VALOR_S= new CFType("valor", 2, true, -1);
	/**
	 * The maximum of 100 rejects "100.5". The unsigned pattern rejects any minus sign.
	 */
	static final CFType VLD_PERC= new CFType("percentagem (0 a 100)", 2, false, 100);
	static final CFType VLD_PERC_0= new CFType("percentagem inteira (0 a 100)", 0, false, 100);

	static final CFType VLD_DATA= new CFType("aaaa-mm-dd", "[0-9]{4}-[0-9]{2}-[0-9]{2}") {
		String validar(String s) {
			s= super.validar(s);
			if (s==null || s.length()==0) return s;
			SimpleDateFormat f= new SimpleDateFormat("yyyy-MM-dd");
			// Strict parsing rejects dates that the pattern accepts, such as month 13 or a 31st of
			// April.
			f.setLenient(false);
			try { f.parse(s); } catch (Exception e) { return null; }
			return s;
		}
	};

	// NIF: nove algarismos, o último de controlo (módulo 11)
	static final CFType VLD_NIF= new CFType("NIF (9 algarismos)", "[0-9]{9}") {
		String validar(String s) {
			s= super.validar(s);
			if (s==null || s.length()==0) return s;
			int soma= 0;
			// The weights run from 9 down to 2. For 12345678 the sum is 156, and 156 mod 11 is 2,
			// so the check digit is 11 - 2 = 9. A remainder of 0 or 1 gives 11 or 10, which map to
			// 0.
			for (int i=0; i<8; i++) soma+= (s.charAt(i)-'0')*(9-i);
			int c= 11 - soma%11;
			if (c>=10) c= 0;
			return (s.charAt(8)-'0')==c ? s : null;
		}
	};

	double round(double d) {
		return Math.round(d*100.0)/100.0;
	}

	double to_double(String s) {
		if (s==null) return 0.0;
		try { return Double.parseDouble(s.trim()); }
		catch (NumberFormatException e) { return 0.0; }
	}

	String to_string(double d) {
		return String.format(Locale.US, "%.2f", d);
	}

	/** valor formatado para leitura: 1.234,50 */
	String to_format(double d) {
		NumberFormat f= NumberFormat.getNumberInstance(new Locale("pt", "PT"));
		f.setMinimumFractionDigits(2);
		f.setMaximumFractionDigits(2);
		return f.format(d);
	}

	int numUnNull(String s) {
		// Blank or unparseable text counts as 0. The cast truncates, so "3.9" gives 3.
		return (int) to_double(s);
	}

	String xml_encode(String tag, String v) {
		if (v==null) v= "";
		// The ampersand is replaced first, so the entities added by the later replacements are not
		// escaped again.
		v= v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		return "<"+tag+">"+v+"</"+tag+">\n";
	}

	// legendas das páginas: "Pág. 01 - Título"
	String get_titulo(String caption) {
		// "Pág. 01 - Título" splits into the title "Título" and the page "Pág. 01". Without the
		// separator, the title is the whole caption and the page is empty.
		int i= caption.indexOf(" - ");
		return i<0 ? caption : caption.substring(i+3);
	}

	String get_pagina(String caption) {
		int i= caption.indexOf(" - ");
		return i<0 ? "" : caption.substring(0, i);
	}
}
