/*
 * Maintains the table of planned technical-staff hires on page "QuadrosTecn_2". It keeps each code
 * column (area, habilit) in step with its description column, checks establishments against the
 * chosen company, and validates rows. Edits arrive through on_update, which rewrites the partner
 * column and, for "estab", sets the company filter on CTabelas.EstabsF1; _filter_populate_estabs
 * reads the same company prefix to fill the establishment combo. The company column follows the
 * page's coluna_coop flag, and cboEmpresas is only created when that flag is "S", so several
 * branches test it for null. on_xml adds description and company-number elements on export, and
 * validar checks completeness and the tourism-dependent area codes.
 */
package fme;

class CBTabela_QuadrosTecn extends CBTabela
{	public String 	getPagina() { return "QuadrosTecn_2"; } 
	public SteppedComboBox cboEstabs = null;
	public SteppedComboBox cboEmpresas = null;		// projetos coop
	Frame_QuadrosTecn_2 P_2;
	boolean col_coop = false;
	
	
	CBTabela_QuadrosTecn()
	{	tag = "QuadrosTecn";
		
		// Without the page the constructor stops here, before started is set and before any
		// column, handler or combo exists.
		P_2 = (Frame_QuadrosTecn_2)fmeFrame.Paginas.getPage("QuadrosTecn_2");
		if (P_2==null)
			return;
		started = true;

		// Copied once at construction; a later change to the page's coluna_coop is not seen by
		// this table.
		col_coop = P_2.coluna_coop.equals("S");

		cols = new CHTabColModel[12];
	
		cols[0] = new CHTabColModel("n_ordem","N.º",true,true,true,CFLib.VLD_INT);
		cols[1] = new CHTabColModel("area","Área Funcional (id)",true,true,false,null);
		cols[2] = new CHTabColModel("area_d","Área<br>Funcional",false,true,true,null);
		cols[3] = new CHTabColModel("area_form","Área de Formação",true,true,true,null);
		cols[4] = new CHTabColModel("habilit","Nível (id)",true,true,false,null);
		cols[5] = new CHTabColModel("habilit_d","Nível de<br>Habilit.",false,true,true,null);
		cols[6] = new CHTabColModel("data","Data prev.<br>contratação",true,true,true,CFLib.VLD_DATA);
		cols[7] = new CHTabColModel("n_meses","Duração<br>(meses)",true,true,true,CFLib.VLD_INT);
		// The fifth flag takes col_coop, so this column's setting follows the page's cooperation
		// flag instead of the fixed true of its neighbours.
		cols[8] = new CHTabColModel("empresa","Empresa<br>(proj. cooperação)",true,true,col_coop,null);		// projetos coop
		cols[9] = new CHTabColModel("estab","Estab.",true,true,true,null);
		cols[10] = new CHTabColModel("remuneracao","Remuneração<br>(mensal)",true,true,true,CFLib.VLD_VALOR);
		cols[11] = new CHTabColModel("taxa_segs","Taxa de<br>Segurança<br>Social",true,true,true,CFLib.VLD_PERC_0);
			
		init_dados(6);
		init_handler(P_2.getJTable_QuadrosTecn_1());			// inicializar tabela principal (da página corrente)
		P_2.getJTable_QuadrosTecn_1().addKeyListener(new TableKeyListener(this));
		
		handler.width = P_2.getJScrollPane_QuadrosTecn_1().getWidth();			// fazer auto-fill da coluna com esta largura

		// Only the description columns 2 and 5 get combos; the id columns 1 and 4 are filled from
		// them in on_update.
		handler.set_col_text(0,0.05,"C");
		handler.set_col_comboS(2,0.15,null,CTabelas.AreasFunc,1,220);
		handler.set_col_text(3,0.19,null);
		handler.set_col_comboS(5,0.085,null,CTabelas.NiveisQual,1,80);
		handler.set_col_text(6,0.12,null);
		handler.set_col_text(7,0.08,"R");
		if (col_coop)
		{
			cboEmpresas = handler.set_col_comboS(8,0.2,null,CTabelas.Empresas,1,280);		// projetos coop
		}
		// The combo is kept in cboEstabs so _filter_populate_estabs can refill it with the
		// establishments of the row's company.
		cboEstabs = handler.set_col_comboFD(9,0.075,"C",CTabelas.EstabsF1,1,200);
		handler.set_col_text(10,0.13,"R");
		handler.set_col_text(11,0.09,"R");
		
		started = true;
	}
	void on_update(String colname,int nRow,String v)
	{				
		// Each code/description pair is synced both ways through its shared table (column 0 code,
		// column 1 description); an empty value clears the partner column.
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
		if(colname.equals("estab"))									// estabelecimento
		{	boolean existe = false;
			// During XML load a non-empty establishment is checked against its company. The
			// company number is the empresa text before " -": "12 - Nome" has the hyphen at 3, so
			// substring(0,2) gives "12". Without cooperation lists the company stays "0" and the
			// main promoter is checked. An empty empresa gives -1, so the value is always
			// rejected.
			if (CBData.reading_xml && v.length() > 0)
			{	String empresa = "0";								// projetos coop
				if(CBData.ListaCoop.started)
				{	empresa = getColValue("empresa", nRow);
					if (empresa.length() > 0)
						empresa = empresa.substring(0, empresa.indexOf("-")-1);
				}
				int emp = empresa.length() > 0 ? Integer.parseInt(empresa) : -1;		// sem empresa não há estabelecimento
				if (emp>0)
				{	CBTabela_PromLocal pl = (CBTabela_PromLocal)CBData.ListaCoop.Lista_PromLocal.elementAt(emp-1);
					existe = pl.existe_estab(v);
				}
				else if (emp==0)
					existe = CBData.PromLocal.existe_estab(v);

				// An unknown establishment is blanked; the recursive call passes "" so it skips
				// both checks and only repaints.
				if (!existe)
				{	on_update("estab",nRow,"");
					setColValue("estab",nRow,"");
					return;
				}
			}
				
			if (v.length()>0)
			{	String empresa = "0";								// projetos coop
				if(CBData.ListaCoop.started)
				{	empresa = getColValue("empresa",nRow);
					if (empresa.length()>0)
						empresa = empresa.substring(0,empresa.indexOf("-")-1);
				}
				// Sets EstabsF1's filter on its column 3 to the company number, "0" when no
				// cooperation list is running.
				CTabelas.EstabsF1.set_filter(3,empresa);
			}
		}
		if(colname.equals("empresa"))									// projetos coop		limpar estab ao alterar a empresa
		{
			// Acts only when the company combo exists. The estab cell is cleared first, so the
			// following on_update sees "" and runs no check.
			if (cboEmpresas!=null)
			{	setColValue("estab",nRow,"");							// limpar estab
				on_update("estab",nRow,"");
			}
		}
		handler.j.repaint();
	}
	
	/**
	 * Returns true at the first row with an establishment; an empty table gives false.
	 */
	boolean existem_estabs()
	{	for (int i=0;i<dados.size();i++)
		{	if (getColValue("estab",i).length()>0)
				return true;
		}
		return false;
	}
	/**
	 * Every row is cleared through setColValue and then on_update, so the same repaint path runs
	 * as for a manual clear.
	 */
	void limpar_estabs()
	{	for (int i=0;i<dados.size();i++)
		{	setColValue("estab",i,"");
			on_update("estab",i,"");
		}
	}
																			// PREENCHIMENTO DO COMBOBOX DE ESTABELECIMENTOS	
	void _filter_populate_estabs(SteppedComboBox cboEstabs, int row)
	{	String empresa = "0";								// projetos coop
		// Here the row's company is read only when cboEmpresas exists, whereas on_update tests
		// ListaCoop.started; otherwise "0" is used for the filter.
		if (cboEmpresas!=null)
		{	empresa = getColValue("empresa",row);
			if (empresa.length()>0)
				empresa = empresa.substring(0,empresa.indexOf("-")-1);
		}					
		String estabs = getColValue("estab",row);											// o valor que está na tabela
		CTabelas.EstabsF1.set_filter(3,empresa);									// índice 3
		CTabelas.EstabsF1._populateComboBox(cboEstabs,0);
		if (estabs.length()>0)													// seleccionar o valor actual
		{	int n = CTabelas.EstabsF1.getIndexFromCode(estabs);
			if (n>=0)
				cboEstabs.setSelectedIndex(n+1);			
		}
	}

														
													
	/**
	 * Returns the extra XML written beside a tag: the description for habilit and area, and for
	 * empresa an "emp" element holding only the number before " -", empty when the cell is empty.
	 */
	String on_xml(String tag,int row,String v)
	{	String s = "";
		if(tag.equals("habilit"))
		{	s = s + _lib.xml_encode("habilit_d", getColValue("habilit_d", row));
		}
		if(tag.equals("area"))
		{	s = s + _lib.xml_encode("area_d", getColValue("area_d", row));
		}
		if(tag.equals("empresa"))									// projetos coop
		{	String emp = "";
			if (v.length()>0)
				emp = v.substring(0,v.indexOf("-")-1);
			s = s + _lib.xml_encode("emp", emp);
		}
		return s;
	}
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{	TabError[] e;
		handler.stop_editing();			// editor activo?
	
		if(err_list == null)
		{	err_list = new CHValid_Grp(this, "Contratação de quadros técnicos");
		}
		boolean qinv = false;				// se há QInv com classe 315 ou 401, a lista de quadros técnicos não pode ficar vazia
		for (int i=0;i<CBData.QInv.dados.size();i++)
		{	if (CBData.QInv.getColValue("classe",i).equals("315") || CBData.QInv.getColValue("classe",i).equals("401"))
			{	qinv = true;
				break;
			}
		}
		if(isEmpty() && qinv)
		{	err_list.add_msg(new CHValid_Msg("quadros", "Lista vazia"));
		}
		for(int i = 0; i < dados.size(); i++)
		{	StringBuffer mask = new StringBuffer("R-RR-RRR-RRR");
			if (col_coop)
				mask.setCharAt(getColIndex("empresa"), 'R');				// projetos coop
			e = isIncompletAll(i, mask.toString());
			for (int ii=0;e!=null && ii<e.length;ii++)
			{	err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));	// %L=> _(n+1)	
			}		
			if(!getColValue("area_d", i).equals(""))
			{	String area = getColValue("area", i);
				// Area codes are checked by first digit, and only when a description is set: with
				// turismo "1" codes starting with 1 fail, otherwise codes starting with 2 fail.
				if(CBData.turismo.equals("1") && area.startsWith("1"))									//alojamento e restauração não pode selecionar 1.
					err_list.add_msg(new CHValid_Msg("qtecnicos", "Linha "+ (i+1) + ": Área Funcional inválida"));
				if(!CBData.turismo.equals("1") && area.startsWith("2"))
					err_list.add_msg(new CHValid_Msg("qtecnicos", "Linha "+ (i+1) + ": Área Funcional inválida"));
			}
		}
				
		return err_list;
	}

}
