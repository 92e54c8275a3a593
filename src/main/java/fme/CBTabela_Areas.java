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
		
		cols= new CHTabColModel[4];	// colunas
		cols[0]= new CHTabColModel("codigo",  "Id",          true,  false, false,  null         );
		cols[1]= new CHTabColModel("design",  "Designação",  true,  false, true, null         );
		cols[2]= new CHTabColModel("unidade", "Unidade",     false, false, true, null         );
		cols[3]= new CHTabColModel("area",    "Área",        true,  true,  true, CFLib.VLD_VALOR  );
		init_dados(6);
		init_handler(P09.getJTable_Areas());
		P09.getJTable_Areas().addKeyListener(new TableKeyListener(this));
		handler.width= P09.getJScrollPane_Areas().getWidth()-2;	// alargar ao máximo...
		handler.set_col_text(1, 0.6505, null);
		handler.set_col_text(2, 0.15, "C");
		handler.set_col_text(3, 0.20, "R");
		keyCol= 0;
		
		// preparar a "ordem pré-estabelecida" das linhas
		String [] i= dados.elementAt(0); i[0]= "01";
		i= dados.elementAt(1); i[0]= "02";
		i= dados.elementAt(2); i[0]= "03";
		i= dados.elementAt(3); i[0]= "04";
		i= dados.elementAt(4); i[0]= "05";
		i= dados.elementAt(5); i[0]= "06";

		// designações das linhas
		i= dados.elementAt(0); i[1]= "Área do Terreno existente";
		i= dados.elementAt(1); i[1]= "Área do Terreno a adquirir";
		i= dados.elementAt(2); i[1]= "Área de Construção existente";
		i= dados.elementAt(3); i[1]= "Área de Construção a ampliar";
		i= dados.elementAt(4); i[1]= "Área Total de Construção";
		i= dados.elementAt(5); i[1]= "Área de Logradouro";
		for(int l=0; l<dados.size(); ++l) {
			i= dados.elementAt(l);
			i[2]= "m2";
		}
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list= new CHValid_Grp(this, "Áreas");
		
		// turismo fora dos CAE 791, 799 e 77110: validar os dados da empresa
		if (CBData.turismo.equals("1") && !CBData.cae.startsWith("791") && !CBData.cae.startsWith("799") && !CBData.cae.startsWith("77110")) {
			CBData.Emp.validar(err_list);
		}
		return err_list;
	} 
}
