/*
 * Holds the list of the promoter's own staff costs on page "QuadrosTecn". Each row names a person
 * by NIF and name, with qualification level, functional area, monthly pay, social-security rate,
 * duration and allocation percentage. on_update keeps the level and area codes in step with their
 * descriptions, then calls calculo, whose 0 result is ignored, and repaints. on_xml writes the
 * descriptions next to the codes, and validar checks the list against the investment table and the
 * tourism area rule.
 */
package fme;

class CBTabela_QuadrosTecn_Conj extends CBTabela
{	public String 	getPagina() { return "QuadrosTecn"; } 
	SteppedComboBox cboEstabs = null;		
	Frame_QuadrosTecn P12;

	
	CBTabela_QuadrosTecn_Conj()
	{	tag = "QuadrosTecn_Conj";
		
		   P12 = (Frame_QuadrosTecn)fmeFrame.Paginas.getPage("QuadrosTecn");
		// Without the page the constructor returns before started is set and before any column or
		// handler exists.
		if (P12==null)
			return;
		started = true;

		cols = new CHTabColModel[10];
	
		cols[0] = new CHTabColModel("nif","NIF",true,true,true,CFLib.VLD_NIF);
		cols[1] = new CHTabColModel("nome","Nome",true,true,true,null);
		cols[2] = new CHTabColModel("habilit","Nível (id)",true,true,false,null);
		cols[3] = new CHTabColModel("habilit_d","Nível de<br>Habilitações",false,true,true,null);
		cols[4] = new CHTabColModel("area","Área Funcional (id)",true,true,false,null);
		cols[5] = new CHTabColModel("area_d","Área<br>Funcional",false,true,true,null);
		cols[6] = new CHTabColModel("remuneracao","Remuneração<br>Mensal",true,true,true,CFLib.VLD_VALOR);
		cols[7] = new CHTabColModel("taxa","Taxa<br>de S.S.",true,true,true,CFLib.VLD_PERC_0);
		cols[8] = new CHTabColModel("n_meses","Duração<br>(meses)",true,true,true,CFLib.VLD_INT);
		cols[9] = new CHTabColModel("imputacao","%<br>Imputação",true,true,true,CFLib.VLD_PERC);
			
		init_dados(7);
		init_handler(P12.getJTable_QuadrosTecn_2());			// inicializar tabela principal (da página corrente)
		P12.getJTable_QuadrosTecn_2().addKeyListener(new TableKeyListener(this));
		
		handler.width = P12.getJScrollPane_QuadrosTecn_2().getWidth();			// fazer auto-fill da coluna com esta largura

		handler.set_col_text(0,0.11,null);
		handler.set_col_text(1,0.22,null);
		// Only the description columns 3 and 5 get combos; the id columns 2 and 4 are set from
		// them in on_update.
		handler.set_col_comboS(3,0.1,null,CTabelas.NiveisQual,1,120);
		handler.set_col_comboS(5,0.15,null,CTabelas.AreasFunc,1,220);			
		handler.set_col_text(6,0.13,"R");
		handler.set_col_text(7,0.08,"C");
		handler.set_col_text(8,0.08,"R");
		handler.set_col_text(9,0.1,"C");
		
		started = true;
	}
	void on_update(String colname,int nRow,String v)
	{				
		// Lookups run both ways on the shared tables (column 0 code, column 1 description); an
		// empty value clears the partner column.
		if(colname.equals("habilit_d"))
		{	String habilit = "";
			if(v.length()>0)
			{	habilit = CTabelas.NiveisQual.lookup(1,v,0);
			}
			setColValue("habilit",nRow,habilit);
		}
		if(colname.equals("habilit"))
		{	String habilit_d = "";
			if(v.length()>0)
			{	habilit_d = CTabelas.NiveisQual.lookup(0,v,1);
			}
			setColValue("habilit_d",nRow,habilit_d);
		}
		if(colname.equals("area_d"))
		{	String area = "";
			if (v.length() > 0)
			{	area = CTabelas.AreasFunc.lookup(1,v,0);
			}
			setColValue("area",nRow,area);
		}
		if(colname.equals("area"))
		{	String area_d = "";
			if (v.length() > 0)
				area_d = CTabelas.AreasFunc.lookup(0,v,1);
			setColValue("area_d",nRow,area_d);
		}
		
		// Runs after every update, whatever column changed.
		calculo();
		
		handler.j.repaint();
	}		
	double calculo()
	{	return 0;
	}
																		
													
	String on_xml(String tag,int row,String v)
	{	String s = "";
		if(tag.equals("habilit"))
		{	s = s + _lib.xml_encode("habilit_d", getColValue("habilit_d", row));
		}
		if(tag.equals("area"))
		{	s = s + _lib.xml_encode("area_d", getColValue("area_d", row));
		}
		return s;
	}
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{	TabError[] e;
		handler.stop_editing();			// editor activo?
	
		if(err_list == null)
		{	err_list = new CHValid_Grp(this, "Custos com o pessoal da entidade promotora");
		}
		// The list must not be empty when any investment row has class 405; the scan stops at the
		// first match.
		boolean qinv = false;
		for (int i=0;i<CBData.QInv.dados.size();i++)
		{	if (CBData.QInv.getColValue("classe",i).equals("405"))
			{	qinv = true;	
				break;
			}
		}
		if(isEmpty() && qinv)
		{	err_list.add_msg(new CHValid_Msg("quadros", "Lista vazia"));
		}
		for(int i = 0; i < dados.size(); i++)
		{	String mask = "RR-R-RRRRR";
			e = isIncompletAll(i, mask);
			for (int ii=0;e!=null && ii<e.length;ii++)
			{	err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));	// %L=> _(n+1)			
			}
			// The area check runs only when a description exists: with turismo "1" codes starting
			// with 1 are invalid, otherwise codes starting with 2 are.
			if(!getColValue("area_d", i).equals(""))
			{	String area = getColValue("area", i);
				if(CBData.turismo.equals("1") && area.startsWith("1"))									//alojamento e restauração não pode selecionar 1.
					err_list.add_msg(new CHValid_Msg("qtecnicos_conj", "Linha "+ (i+1) + ": Área Funcional inválida"));
				if(!CBData.turismo.equals("1") && area.startsWith("2"))
					err_list.add_msg(new CHValid_Msg("qtecnicos_conj", "Linha "+ (i+1) + ": Área Funcional inválida"));
			}
		}
		
		return err_list;
	}

}
