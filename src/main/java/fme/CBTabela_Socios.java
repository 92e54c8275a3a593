/*
 * Keeps the table of participants in the promoter's capital on page "IdProm_3", one row per
 * partner with type, country, tax number, share, turnover, assets, work units, gender and age.
 * Both constructors end in initialize, which registers the table in the frame's cbd_socios, builds
 * the columns and attaches the handler. The two-argument form takes a frame and a tab index, which
 * validar uses. on_update syncs the three code/description pairs and marks upd on user edits,
 * getMask picks each row's mask for validar, and on_xml exports the descriptions beside the codes.
 */
package fme;

class CBTabela_Socios extends CBTabela		
{	public String 	getPagina() { return "IdProm_3"; } 
	/**
	 * Set only by on_update outside XML loading; nothing here resets it.
	 */
	boolean upd = false;					// houve alguma alteração?
	Frame_IdProm_3 P01;
	/**
	 * 0 unless given to the second constructor; only index 0 reports an empty list as an error.
	 */
	int tab_index = 0;
	CBTabela_Socios()
	{	P01 = (Frame_IdProm_3)fmeFrame.Paginas.getPage("IdProm_3");				// sócios da entidade promotora (página "IdProm_3")
		// When the page is absent no initialization runs and the table has no columns or handler.
		if (P01==null)
			return;
		
		initialize();
	}
	CBTabela_Socios(Frame_IdProm_3 frame, int idx)
	{	P01 = frame;
		tab_index = idx;																// índice do tabbed
		initialize();
	}
	void initialize()
	{	
		// Each initialize overwrites cbd_socios, so the frame points at the most recently built
		// table.
		P01.cbd_socios = this;
		tag = "Socios";
	
		started = true;
				
		cols = new CHTabColModel[13];
		cols[0] = new CHTabColModel("tipo_soc","Tipo(id)",true,true,false,null);	
		cols[1] = new CHTabColModel("tipo_soc_d","\nTipo",false,true,true,null);		
		cols[2] = new CHTabColModel("pais","País (id)",true,true,false,null);
		cols[3] = new CHTabColModel("pais_d","País",false,true,true,null);
		cols[4] = new CHTabColModel("nif","NIF/NIPC",true,true,true,CFLib.VLD_NIF);
		cols[5] = new CHTabColModel("design","Designação",true,true,true,null);
		cols[6] = new CHTabColModel("perc","Particip.<br>%",true,true,true,CFLib.VLD_PERC);	
		cols[7] = new CHTabColModel("vol_neg","Vol. Neg.",true,true,true,CFLib.VLD_VALOR_0);
		cols[8] = new CHTabColModel("activo","Activo",true,true,true,CFLib.VLD_VALOR_0);
		cols[9] = new CHTabColModel("uta","UTAs",true,true,true,CFLib.VLD_VALOR);
		cols[10] = new CHTabColModel("genero","Género (id)",true,true,false,null);	
		cols[11] = new CHTabColModel("genero_d","Género",false,true,true,null);		
		cols[12] = new CHTabColModel("idade","Idade",true,true,true,CFLib.VLD_INT);

		init_dados(4);									// init dados
		init_handler(P01.getJTable_Socios());			// inicializar tabela principal (da página corrente)
		P01.getJTable_Socios().addKeyListener(new TableKeyListener(this));
		
		// 20 pixels are held back from the scroll pane width before the column fractions are
		// applied.
		handler.width = P01.getJScrollPane_Socios().getWidth()-20;			// fazer auto-fill da coluna com esta largura

		handler.set_col_comboS(1,0.105,null,CTabelas.TipoPart,1,340);
		handler.set_col_comboS(3,0.150,null,CTabelas.Pais,1,170);
		handler.set_col_text(4,0.128,null);
		handler.set_col_text(5,0.213,null);
		handler.set_col_text(6,0.075,"R");
		handler.set_col_text(7,0.135,"R");	
		handler.set_col_text(8,0.135,"R");	
		handler.set_col_text(9,0.065,"R");
		handler.set_col_comboS(11,0.09,null,CTabelas.Genero,1,50);

		handler.set_col_text(12,0.065,"R");
	}
	void on_update(String colname,int nRow,String v)
	{	
		// Each code/description pair is synced both ways through its lookup table (column 0 code,
		// column 1 description); an empty value clears the partner.
		if(colname.equals("tipo_soc_d"))							// tipo (participante)
		{	String tipo_soc = "";
			if(v.length()>0)
			{	tipo_soc = CTabelas.TipoPart.lookup(1,v,0);
			}
			setColValue("tipo_soc",nRow,tipo_soc);
		}		
		if(colname.equals("tipo_soc"))
		{	String tipo_soc_d = "";
			if(v.length()>0)
			{	tipo_soc_d = CTabelas.TipoPart.lookup(0,v,1);
			}
			setColValue("tipo_soc_d",nRow,tipo_soc_d);
		}
		if(colname.equals("pais_d"))							// país
		{	String pais = "";
			if(v.length()>0)
			{	pais = CTabelas.Pais.lookup(1,v,0);
			}
			setColValue("pais",nRow,pais);
		}
		if(colname.equals("pais"))
		{	String pais_d = "";
			if(v.length()>0)
			{	pais_d = CTabelas.Pais.lookup(0,v,1);
			}
			setColValue("pais_d",nRow,pais_d);
		}
		if(colname.equals("genero_d"))							// género
		{	String genero = "";
			if(v.length()>0)
			{	genero = CTabelas.Genero.lookup(1,v,0);
			}
			setColValue("genero",nRow,genero);
		}
		if(colname.equals("genero"))
		{	String genero_d = "";
			if(v.length()>0)
			{	genero_d = CTabelas.Genero.lookup(0,v,1);
			}
			setColValue("genero_d",nRow,genero_d);
		}
		// Values set while XML is being read do not count as changes.
		if (!CBData.reading_xml) upd = true;
	}
	
	
	CHValid_Grp validar(CHValid_Grp err_list, String cp)
	{	TabError[] e;
	

		String titulo = "Participantes no Capital do Promotor";
		// cp is appended as given; an empty cp leaves the base title.
		if (cp.length()>0)
			titulo += cp;

		handler.stop_editing();			// editor activo?

		if(err_list == null)
		{	err_list = new CHValid_Grp(this, titulo);	
		}
		// An empty list fails only when tab_index is 0, and validation ends there. On other tabs
		// an empty list goes on, and the row and percentage checks find nothing to report.
		if (isEmpty() && tab_index==0)
		{	err_list.add_msg(new CHValid_Msg("socios", "Lista vazia"));
			return err_list;
		}
		for (int i=0;i<dados.size();i++)
		{	e = isIncompletAll(i,getMask(i));					// obter TabError[] para a linha i
			for (int ii=0;e!=null && ii<e.length;ii++)
			{	err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o", "Linha %L: %T - Neste Caso Não Preenche")));
			}																																								// %L=> _(n+1)
		}
		// Shares must sum to 100 after _lib.round: 60 + 40 passes, 60 + 30 fails. The check is
		// skipped for an empty list.
		double p = getSum("perc");
		if (_lib.round(p)!=100 && !isEmpty())
		{	err_list.add_msg(new CHValid_Msg("100%","Deve indicar as Participações correspondentes a 100% do Capital"));
		}
		if(!isUnique("nif"))
		{	err_list.add_msg(new CHValid_Msg("unique","Não podem existir NIF's repetidos"));
		}
		return err_list;
	}
	
	String getMask(int nRow)
	{	StringBuffer mask = new StringBuffer("-R-R-RRRRR---");					// máscara por defeito para a linha
		
		String codigo = dados.elementAt(nRow)[getColIndex("tipo_soc")];		// valor do campo "tipo_soc" na linha nRow
	
		// Type "01" puts 'N' at vol_neg, activo and uta and 'R' at genero_d and idade.
		if (codigo!=null && codigo.equals("01"))
			mask.replace(0,10,"-R-R-RRNNN-RR");							// força preenchimento de género e idade
		// Codes compare as strings, so "02" to "05" inclusive match, e.g. "04"; "10" is above "05"
		// and falls outside.
		if (codigo!=null && codigo.compareTo("02")>=0 && codigo.compareTo("05")<=0)
			mask.replace(0,10,"-R-R-RRRRR-NN");							// força preenchimento de Activo e Volume de Negócios
		// Type "08" leaves only tipo_soc_d and perc as 'R'.
		if (codigo!=null && codigo.equals("08"))
			mask.replace(0,10,"-R----R------");
			
		int pais_idx = getColIndex("pais");
		String pais = dados.elementAt(nRow)[pais_idx];
		// A country code of "PT" makes nif 'R'. Type "08" is checked after it and sets nif back to
		// '-', so type "08" with "PT" ends with nif not required.
		if (pais.length()>0 && pais.equals("PT"))				
			mask.setCharAt(getColIndex("nif"),'R');
		if(codigo!=null && codigo.equals("08"))
			mask.setCharAt(getColIndex("nif"),'-');
			
		return mask.toString();
	}
	 
	/**
	 * Returns the description elements written alongside the tipo_soc, pais and genero codes;
	 * other tags add nothing.
	 */
	String on_xml(String tag,int row,String v)
	{	String s = "";
		if(tag.equals("tipo_soc"))										// junta a descrição ao código
		{	s = s + _lib.xml_encode("tipo_soc_d", getColValue("tipo_soc_d", row));
		}
		if(tag.equals("pais"))
		{	s = s + _lib.xml_encode("pais_d", getColValue("pais_d", row));
		}
		if(tag.equals("genero"))
		{	s = s + _lib.xml_encode("genero_d", getColValue("genero_d", row));
		}
		return s;
	}
}
