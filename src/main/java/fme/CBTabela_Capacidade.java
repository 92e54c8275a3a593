/*
 * Builds the "Capacidade" grid on the "DescFisica" page: 34 fixed facility rows, each with an id,
 * a name and a unit, plus pre-project and post-project capacity columns that take values checked
 * with CFLib.VLD_VALOR. The constructor fills the id, name and unit of every row. validar then
 * adds a "capacidade" message when the table is empty under a tourism condition on CBData.
 */
package fme;

class CBTabela_Capacidade extends CBTabela {
  public String getPagina(){ return "DescFisica"; }

  Frame_DescFisica P09;

  /**
   * The tag is set before the page lookup, so it is present even when "DescFisica" is missing. In
   * that case the constructor returns with no columns, rows or handler, and started is not set.
   */
  CBTabela_Capacidade(){
    tag     = "Capacidade";
    P09     = (Frame_DescFisica)fmeFrame.Paginas.getPage("DescFisica");
    if (P09==null) return;

    started = true;

    cols = new CHTabColModel[5];
    cols[0] = new CHTabColModel("codigo"    ,"Id"            ,true ,false,false,null);
    cols[1] = new CHTabColModel("design"    ,"Componentes"   ,true ,false,true ,null);
    cols[2] = new CHTabColModel("unidade"   ,"Unidade"       ,false,false,true ,null);
    cols[3] = new CHTabColModel("pre_proj"  ,"Capacidade Pré-Projecto" ,true ,true,true ,CFLib.VLD_VALOR);
    cols[4] = new CHTabColModel("pos_proj"  ,"Capacidade Pós-Projecto" ,true ,true,true ,CFLib.VLD_VALOR);

    // Creates 34 rows, matching the labels at positions 0 to 33 set below.
    init_dados(34);
    init_handler(P09.getJTable_Capacidade());
    P09.getJTable_Capacidade().addKeyListener(new TableKeyListener(this));
    
    // The table uses the scroll pane's width less 2.
    handler.width = P09.getJScrollPane_Capacidade().getWidth()-2;
    // The column shares add up to 1.0 (0.3 + 0.2 + 0.25 + 0.25). The unit column uses "C" and both
    // capacity columns use "R".
    handler.set_col_text(1,0.3,null);
    handler.set_col_text(2,0.2,"C");
    handler.set_col_text(3,0.25,"R");
    handler.set_col_text(4,0.25,"R");

    keyCol = 0;
    // Ids run from "1" to "34" because each row's id is its position plus one.
    for (int i=0;i<dados.size();i++){
      dados.elementAt(i)[0]=Integer.toString(i+1);
    }

    dados.elementAt(0)[1]="Quartos Simples";
    dados.elementAt(1)[1]="Quartos Duplos";
    dados.elementAt(2)[1]="Quartos Triplos";
    dados.elementAt(3)[1]="Suites";
    dados.elementAt(4)[1]="Apartamentos T0";
    dados.elementAt(5)[1]="Apartamentos T1";
    dados.elementAt(6)[1]="Apartamentos T2";
    dados.elementAt(7)[1]="Outros Apartamentos";
    dados.elementAt(8)[1]="Moradias";
    dados.elementAt(9)[1]="Bungalows";
    dados.elementAt(10)[1]="Bares";
    dados.elementAt(11)[1]="Esplanadas";
    dados.elementAt(12)[1]="Snack-Bares";
    dados.elementAt(13)[1]="Restaurantes";
    dados.elementAt(14)[1]="Discotecas";
    dados.elementAt(15)[1]="Salas Polivalentes";
    dados.elementAt(16)[1]="Salas de Congressos";
    dados.elementAt(17)[1]="Salas de Reuniões";
    dados.elementAt(18)[1]="Campos de Golfe";
    dados.elementAt(19)[1]="Picadeiros";
    dados.elementAt(20)[1]="Mini-Golfe";
    dados.elementAt(21)[1]="Campos de Ténis";
    dados.elementAt(22)[1]="Piscinas";
    dados.elementAt(23)[1]="Ginásios";
    dados.elementAt(24)[1]="Sauna";
    dados.elementAt(25)[1]="Banho Turco";
    dados.elementAt(26)[1]="Jacuzzi";
    dados.elementAt(27)[1]="Squash";
    dados.elementAt(28)[1]="Gabinetes de Tratamento";
    dados.elementAt(29)[1]="Salas de Internet";
    dados.elementAt(30)[1]="Campos de Jogos";
    dados.elementAt(31)[1]="Campos de Futebol";
    dados.elementAt(32)[1]="Parques Infantis";
    dados.elementAt(33)[1]="Lojas";

    // Rows 10 to 17 are counted in "n.º lugares" and row 18 in "n.º buracos"; every other row uses
    // "n.º".
    dados.elementAt(0)[2]="n.º";
    dados.elementAt(1)[2]="n.º";
    dados.elementAt(2)[2]="n.º";
    dados.elementAt(3)[2]="n.º";
    dados.elementAt(4)[2]="n.º";
    dados.elementAt(5)[2]="n.º";
    dados.elementAt(6)[2]="n.º";
    dados.elementAt(7)[2]="n.º";
    dados.elementAt(8)[2]="n.º";
    dados.elementAt(9)[2]="n.º";
    dados.elementAt(10)[2]="n.º lugares";
    dados.elementAt(11)[2]="n.º lugares";
    dados.elementAt(12)[2]="n.º lugares";
    dados.elementAt(13)[2]="n.º lugares";
    dados.elementAt(14)[2]="n.º lugares";
    dados.elementAt(15)[2]="n.º lugares";
    dados.elementAt(16)[2]="n.º lugares";
    dados.elementAt(17)[2]="n.º lugares";
    dados.elementAt(18)[2]="n.º buracos";
    dados.elementAt(19)[2]="n.º";
    dados.elementAt(20)[2]="n.º";
    dados.elementAt(21)[2]="n.º";
    dados.elementAt(22)[2]="n.º";
    dados.elementAt(23)[2]="n.º";
    dados.elementAt(24)[2]="n.º";
    dados.elementAt(25)[2]="n.º";
    dados.elementAt(26)[2]="n.º";
    dados.elementAt(27)[2]="n.º";
    dados.elementAt(28)[2]="n.º";
    dados.elementAt(29)[2]="n.º";
    dados.elementAt(30)[2]="n.º";
    dados.elementAt(31)[2]="n.º";
    dados.elementAt(32)[2]="n.º";
    dados.elementAt(33)[2]="n.º";
    
 }

 /**
  * Accepts null and creates a new group, or adds to a group the caller passes in so messages from
  * several tables can collect in one place.
  */
 CHValid_Grp validar(CHValid_Grp err_list){
    if (err_list==null) err_list = new CHValid_Grp(this,"Capacidade");

    // The check applies only when CBData.turismo is "1" and CBData.cae starts with none of "791",
    // "799" or "77110". For example, cae "79110" skips it, while "55111" with an empty table adds
    // the message.
    if (CBData.turismo.equals("1") 
      && !CBData.cae.startsWith("791") && !CBData.cae.startsWith("799") && !CBData.cae.startsWith("77110"))
      if (isEmpty())
        err_list.add_msg(new CHValid_Msg("capacidade","%o"));
    // Returns the same group that was passed in or created above, whether or not a message was
    // added.
    return err_list;
  }

}
