/*
 * Keeps the Equipa Coordenadora list on the EntExt page, where each row has an internal or
 * external type, an entity, a training area, a qualification level as an id and a text kept in
 * step, and a role. CBTabela_EntExt.del_ins_ok reads its entidade values, taking the number before
 * the first space. validar requires at least one row and checks the required columns of each row.
 */
package fme;

class CBTabela_EquipaCoord extends CBTabela{
	public String getPagina(){
   return "EntExt";
  }

  Frame_EntExt P;

	public SteppedComboBox cboEntExt = null;

  CBTabela_EquipaCoord()
  {
    tag = "EquipaCoord";
    P = (Frame_EntExt) fmeFrame.Paginas.getPage("EntExt");
    if (P == null)
      return;
    started = true;
    cols = new CHTabColModel[6];
		int i = 0;
		cols[i++] = new CHTabColModel("tipo",         "Interna/<br>Externa",            true,     true, true, null);
		cols[i++] = new CHTabColModel("entidade",     "Entidade",                       true,     true, true, null);
		cols[i++] = new CHTabColModel("area",   	    "Área de Formação",               true,     true, true, null);
		cols[i++] = new CHTabColModel("nivel",   	    "Nível (id)",                     true,     true, false, null);
		cols[i++] = new CHTabColModel("nivel_d",   	  "Nível de<br>Habilitações",       false,    true, true, null);
		cols[i++] = new CHTabColModel("funcao",       "Função na Equipa",               true,     true, true, null  );


    init_dados(5);
    init_handler(P.getJTable_EquipaCoord());
    P.getJTable_EquipaCoord().addKeyListener(new TableKeyListener(this));

    handler.width =  P.getJScrollPane_EquipaCoord().getWidth();

    // setup
		String[] tipo={"","Interna","Externa"};
		handler.set_col_comboL(0,   0.090, "C",   tipo, 1, 60);
		// The entity combo starts with no items; its reference is kept in the public field
		// cboEntExt.
		cboEntExt = handler.set_col_comboF(1,   0.100, "C",   null, 1, 200); /* pq é uma combo vazia*/
    handler.set_col_text(2,   0.300, null );
		handler.set_col_comboS(4, 0.150,    null,  CTabelas.NiveisQual,  1, 90);
	  handler.set_col_text(5,   0.325, null );

  }

	void on_update(String colname, int nRow, String v)
  {
		// Setting tipo to anything other than Externa, blank included, clears the entity.
		if( colname.equals("tipo") && !v.equals("Externa"))
      setColValue("entidade", nRow, "");
	  if( colname.equals("nivel_d"))
    {
      String nivel = "";
      if( v.length() > 0) nivel = CTabelas.NiveisQual.lookup(1, v, 0);
      setColValue("nivel", nRow, nivel);
    }
    if( colname.equals("nivel"))
    {
      String nivel_d = "";
      if( v.length() > 0) nivel_d = CTabelas.NiveisQual.lookup(0, v, 1);
      setColValue("nivel_d",nRow, nivel_d);
    }
    handler.j.repaint();
  }

	String on_xml(String tag, int row, String v)
  {
    String s = "";
    if( tag.equals("nivel"))
    {
      s += _lib.xml_encode("nivel_d",  getColValue("nivel_d", row));
    }
    return s;
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    handler.stop_editing();
    if (err_list == null)
      err_list = new CHValid_Grp(this,"Equipa Coordenadora");

    if( isEmpty()) err_list.add_msg(new CHValid_Msg("ent_ext", "Lista vazia"));
    TabError[] e;
    for (int i = 0; i < dados.size(); i++)
    {
      // R marks required columns by index: tipo, area, nivel_d and funcao. For an Externa row,
      // column 1 also becomes R, giving "RRR-RR", so the entity is required only on those rows.
      StringBuffer mask = new StringBuffer("R-R-RR");
      if(getColValue("tipo", i).equals("Externa"))
        mask.setCharAt(getColIndex("entidade"), 'R');
      e = isIncompletAll(i, mask.toString());
      for( int ii = 0; e != null && ii < e.length; ii++)
        err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
    }
    return err_list;
  }
}
