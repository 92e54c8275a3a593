package fme;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Tabela de consulta (códigos e designações).
 * Cada linha de data_table é um String[]; a coluna cCol guarda o código
 * e a coluna dCol a designação mostrada nas listas de escolha.
 * Os dados vêm de um ficheiro de texto em /fme/tabelas/ (UTF-8): uma linha
 * por registo, colunas separadas por TAB; linhas começadas por '#' e linhas
 * em branco são ignoradas.
 */
class CTabela {
	String name = "";				// nome do campo em CTabelas (ex.: "Distritos")
	int cCol = 0;					// coluna do código
	int dCol = 1;					// coluna mostrada nos combos
	Vector data_table = new Vector();	// linhas: String[]

	// tabela vazia (as subclasses CEmpresas, CPME preenchem-na elas próprias)
	CTabela() {
	}

	// tabela lida de um ficheiro; fica registada pelo nome em CTabelas
	CTabela(String name, String ficheiro) {
		this.name = name;
		carregar(ficheiro);
		CTabelas.registar(this);
	}

	// lê o recurso /fme/tabelas/<ficheiro>
	void carregar(String ficheiro) {
		String path = "/fme/tabelas/" + ficheiro;
		InputStream in = CTabela.class.getResourceAsStream(path);
		if (in == null) {
			System.err.println("CTabela: ficheiro não encontrado: " + path);
			return;
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String linha;
			boolean primeira = true;
			while ((linha = r.readLine()) != null) {
				if (primeira && linha.length() > 0 && linha.charAt(0) == '\uFEFF') linha = linha.substring(1);	// BOM
				primeira = false;
				if (linha.endsWith("\r")) linha = linha.substring(0, linha.length() - 1);
				if (linha.trim().length() == 0) continue;
				if (linha.startsWith("#")) continue;
				data_table.add(linha.split("\t", -1));
			}
		} catch (Exception e) {
			System.err.println("CTabela: erro a ler " + path + ": " + e);
		}
	}

	// valor da coluna col de uma linha ("" se a linha não tiver essa coluna)
	static String col(String[] row, int col) {
		if (row == null || col < 0 || col >= row.length || row[col] == null) return "";
		return row[col];
	}

	/** primeira linha cuja coluna keyCol é igual a v -> a sua coluna resCol; null se não existir */
	String lookup(int keyCol, String v, int resCol) {
		if (v == null) return null;
		for (int i = 0; i < data_table.size(); i++) {
			String[] row = (String[])data_table.elementAt(i);
			if (keyCol < row.length && v.equals(row[keyCol])) return col(row, resCol);
		}
		return null;
	}

	/** designação do código, ou "" se o código não existir */
	String getDesign(String code) {
		String s = lookup(cCol, code, dCol);
		return s == null ? "" : s;
	}

	/** índice (base 0) em data_table da linha com este código; -1 se não existir */
	int getIndexFromCode(String code) {
		if (code == null) return -1;
		for (int i = 0; i < data_table.size(); i++) {
			String[] row = (String[])data_table.elementAt(i);
			if (cCol < row.length && code.equals(row[cCol])) return i;
		}
		return -1;
	}

	/**
	 * Coluna col da linha idx contada como no combo: 0 é o item em branco,
	 * 1 é a linha 0 de data_table. "" fora dos limites.
	 */
	String getColFromIndex(int idx, int col) {
		int i = idx - 1;
		if (i < 0 || i >= data_table.size()) return "";
		return col((String[])data_table.elementAt(i), col);
	}

	public boolean _populateComboBox(JComboBox cbo) {
		return preencher(cbo, dCol);
	}

	public boolean _populateComboBox(JComboBox cbo, int col) {
		return preencher(cbo, col);
	}

	// não chama os métodos públicos: CEmpresas/CPME redefinem-nos e chamam o super
	private boolean preencher(JComboBox cbo, int col) {
		cbo.removeAllItems();
		cbo.addItem("");
		for (int i = 0; i < data_table.size(); i++) {
			cbo.addItem(col((String[])data_table.elementAt(i), col));
		}
		return true;
	}
}
