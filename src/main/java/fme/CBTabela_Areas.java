/*
 * Builds a fixed six-row area table on the DescFisica page, with codes 01 to 06, preset
 * designations and the unit m2 already filled in. Its validation runs no table checks of its own;
 * for tourism outside certain CAE prefixes it hands the same message group to the company data
 * validation.
 */
package fme;

class CBTabela_Areas extends CBTabela {
	@Override
	public String getPagina() {
		return "DescFisica";
	}
	Frame_DescFisica P09;
	CBTabela_Areas() {
		tag= "Areas";
		P09= (Frame_DescFisica) fmeFrame.Paginas.getPage("DescFisica");
		if (P09==null) return;
		started=true;
		
		// Four columns: code, designation, unit and area; only the area column carries the value
		// validator.
		cols= new CHTabColModel[4];	// colunas
		cols[0]= new CHTabColModel("codigo",  "Id",          true,  false, false,  null         );
		cols[1]= new CHTabColModel("design",  "Designação",  true,  false, true, null         );
		cols[2]= new CHTabColModel("unidade", "Unidade",     false, false, true, null         );
		cols[3]= new CHTabColModel("area",    "Área",        true,  true,  true, CFLib.VLD_VALOR  );
		init_dados(6);
		init_handler(P09.getJTable_Areas());
		P09.getJTable_Areas().addKeyListener(new TableKeyListener(this));
		// Width is the scroll pane width minus 2; the fractions for columns 1 to 3 are 0.6505,
		// 0.15 and 0.20, which sum to 1.0005.
		handler.width= P09.getJScrollPane_Areas().getWidth()-2;	// alargar ao máximo...
		handler.set_col_text(1, 0.6505, null);
		handler.set_col_text(2, 0.15, "C");
		handler.set_col_text(3, 0.20, "R");
		// Rows are keyed by column 0, the preset code.
		keyCol= 0;
		
		// preparar a "ordem pré-estabelecida" das linhas
		String [] linha= dados.elementAt(0); linha[0]= "01";
		linha= dados.elementAt(1); linha[0]= "02";
		linha= dados.elementAt(2); linha[0]= "03";
		linha= dados.elementAt(3); linha[0]= "04";
		linha= dados.elementAt(4); linha[0]= "05";
		linha= dados.elementAt(5); linha[0]= "06";

		// designações das linhas
		linha= dados.elementAt(0); linha[1]= "Área do Terreno existente";
		linha= dados.elementAt(1); linha[1]= "Área do Terreno a adquirir";
		linha= dados.elementAt(2); linha[1]= "Área de Construção existente";
		linha= dados.elementAt(3); linha[1]= "Área de Construção a ampliar";
		linha= dados.elementAt(4); linha[1]= "Área Total de Construção";
		linha= dados.elementAt(5); linha[1]= "Área de Logradouro";
		// Each of the six rows gets m2 as its unit.
		for(int l=0; l<dados.size(); ++l) {
			linha= dados.elementAt(l);
			linha[2]= "m2";
		}
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list= new CHValid_Grp(this, "Áreas");
		
		// turismo fora dos CAE 791, 799 e 77110: validar os dados da empresa
		if (CBData.turismo.equals("1") && !CBData.cae.startsWith("791") && !CBData.cae.startsWith("799") && !CBData.cae.startsWith("77110")) {
			// Emp's messages go into this group under the Áreas title; with turismo "1", cae 79110
			// is excluded by the 791 prefix, while 55100 triggers the check.
			CBData.Emp.validar(err_list);
		}
		return err_list;
	} 
}
