/*
 * Keeps the list of external entities, where each row holds a number, a country as an id and a
 * name kept in step, an entity name and a check flag. Every edit renumbers column 0 and refreshes
 * CTabelas.EntExt. Before a row is inserted or deleted, del_ins_ok checks that no Equipa
 * Coordenadora row refers to that number or a higher one. validar reports rows that lack a country
 * name or an entity name.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_EntExt extends CBTabela
{
  public String getPagina()
  {
    return "EntExt";
  }

  Frame_EntExt P;

	CBTabela_EntExt()
  {
    tag = "EntExt";
    P = (Frame_EntExt) fmeFrame.Paginas.getPage("EntExt");
    if (P == null)
      return;
    started = true;
    force_xml = true;     // as linhas vazias também: o N.º de cada entidade, que a Equipa Coordenadora usa, é a sua linha
    cols = new CHTabColModel[5];
		int i = 0;
		cols[i++] = new CHTabColModel("n_ordem",      "N.º",         true,      false, true,   null);
		cols[i++] = new CHTabColModel("pais",         "País (id)",   true,      true,  false,  null);
		cols[i++] = new CHTabColModel("pais_d",       "País",        false,     true,  true,   null);
		cols[i++] = new CHTabColModel("design",       "Nome",   	   true,      true,  true,   null);
		cols[i++] = new CHTabColModel("sct",          "SCT",         true,      true,  true,   null );
		cols[i-1].is_check = true;

    init_dados(5);
    init_handler(P.getJTable_EntExt());
    P.getJTable_EntExt().addKeyListener(new TableKeyListener(this));

    handler.width =  P.getJScrollPane_EntExt().getWidth();

    // setup

    handler.set_col_text(0,   0.065, "C");
    handler.set_col_comboS(2, 0.200, null,  CTabelas.Pais, 1,  170);
    handler.set_col_text(3,   0.600, null);
    handler.set_col_check(4,  0.100);
	}

  /**
   * Returns true when no row is selected, when the selection is past the last row, or when its N.º
   * is empty. Because N.º is the row position, inserting or deleting at N.º 3 shifts numbers 3 and
   * above; so if any EquipaCoord entidade, read as the number before its first space, is 3 or
   * more, an error dialog is shown and false is returned.
   */
  boolean del_ins_ok(String option)
  {
    handler.stop_editing();
    int n = handler.j.getSelectedRow(), m = handler.j.getRowCount();
    boolean em_uso = false;
    String msg = "";

    if( n >= m || n == -1) return true;
    String ent_ext = this.getColValue("n_ordem", n);
    if( ent_ext.length() == 0)
      return true;
    int ent_ext_ = Integer.parseInt(ent_ext);

    for( int i = 0; i < CBData.EquipaCoord.dados.size(); i++)
    {
      String ent_ext_ec = CBData.EquipaCoord.getColValue("entidade", i);
      if( ent_ext_ec.length() == 0) continue;
      int ent_ext_ec_ = Integer.parseInt(ent_ext_ec.split(" ")[0]);
      if( ent_ext_ <= ent_ext_ec_)
      {
        em_uso = true;
        msg = "Já existem linhas na Equipa Coordenadora com a Entidade Externa N.º "
            + ent_ext + " e/ou superior.\n"
            + "Impossível " + option + " Linha!";
        break;
      }
    }

    if( em_uso) JOptionPane.showMessageDialog(null, msg, option+" Linha", JOptionPane.ERROR_MESSAGE, null);
    else return true;
    return false;
  }

  /**
   * Any column edit triggers the renumbering and refresh below, not only country edits. A country
   * name is mapped to its id through CTabelas.Pais column 1 to column 0, an id the other way, and
   * an empty value clears the other column.
   */
  void on_update(String colname, int nRow, String v)
  {
    if( colname.equals("pais_d"))
    {
      String pais = "";
      if( v.length() > 0) pais = CTabelas.Pais.lookup(1, v, 0);
      setColValue("pais", nRow, pais);
    }
    if( colname.equals("pais"))
    {
      String pais_d = "";
      if( v.length() > 0) pais_d = CTabelas.Pais.lookup(0, v, 1);
      setColValue("pais_d",nRow, pais_d);
    }
    numerar(0);
    CTabelas.EntExt.refresh();
    handler.j.repaint();
  }

  String on_xml(String tag, int row, String v)
  {
    String s = "";
    if( tag.equals("pais"))
    {
      s += _lib.xml_encode("pais_d",  getColValue("pais_d", row));
    }
    return s;
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    handler.stop_editing();
    if (err_list == null)
      err_list = new CHValid_Grp(this,"Entidades externas a envolver");

    TabError[] e;
    for (int i = 0; i < dados.size(); i++)
    {
      // Mask characters line up with column indices: the R at 2 and 3 makes pais_d and design
      // required.
      StringBuffer mask = new StringBuffer("--RR-");
      e = isIncompletAll(i, mask.toString());
      for( int ii = 0; e != null && ii < e.length; ii++)
        err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
    }
    return err_list;
  }
}
