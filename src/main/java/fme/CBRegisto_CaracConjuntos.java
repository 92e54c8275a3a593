/*
 * Binds the "PME" page to fields for a joint project: two counts, an amount, a single-region
 * yes/no, a NUTS_II region combo and a declaration box. on_update ties the combo to the yes/no
 * answer. on_xml adds the region's description to the XML for nuts_ii, and validar checks the
 * counts, the region and the declaration. Clear is narrowed so that elegivel_apres keeps its
 * value.
 */
package fme;

class CBRegisto_CaracConjuntos extends CBRegisto {
 @Override
public String getPagina() { return "PME"; }

 Frame_PME P01;
 CBRegisto_CaracConjuntos() {
  tag = "Conjuntos";
  // bind para os componentes da Frame
  P01 = (Frame_PME)fmeFrame.Paginas.getPage("PME");
         if (P01==null) return;

  started = true;

  Campos.add(new CHCampo_Text("n_pme_prev",P01.getjTextField_n_PME_prev(), CFLib.VLD_INT));
  Campos.add(new CHCampo_Text("n_pme_apres",P01.getjTextField_n_PME_apres(), CFLib.VLD_INT));
  Campos.add(new CHCampo_Text("elegivel_apres",P01.getjTextField_Eleg_apres(), CFLib.VLD_VALOR));

  CHCampo_Opt _opt;

  _opt = new CHCampo_Opt("regiao_unica",this);
    _opt.setOptions("1","0");
   _opt.addComponent(P01.getJCheckBox_Regiao_Sim());
   _opt.addComponent(P01.getjCheckBox_Regiao_Nao());
   _opt.dummy = P01.jCheckBox_RegiaoClear;
  this.Campos.add(_opt);

  // The combo takes its entries from the "NUTS_II" table, the same table on_xml uses for the
  // description.
  this.Campos.add(new CHCampo_Combo("nuts_ii","NUTS_II",P01.getJComboBox_Regiao(),this));


  String opt_v[] = { "1" };
  CHCampo_Opt opt_d = new CHCampo_Opt("declaracao",opt_v,this);
   opt_d.addComponent(P01.getjCheckBox_Declaracao());
   opt_d.dummy = P01.jCheckBox_DeclaracaoClear;
  this.Campos.add(opt_d);

 } // end ctor
 @Override
 void Clear() {   // limpa todos os campos excepto o elegivel_apres
   // Walks Campos and clears every field except elegivel_apres, which keeps its amount.
   for(int i=0; i<Campos.size(); i++)
    if (!((CHCampo)Campos.elementAt(i)).tag.equals("elegivel_apres")) ((CHCampo)Campos.elementAt(i)).clear();
 }
 void after_open() {
  on_update("regiao_unica");
 }
 @Override
 void on_update(String tag) {
  if (tag.equals("regiao_unica") ) {
   if (this.getByName("regiao_unica").v.equals("1") ) {
    P01.jLabel_RegiaoInv.setForeground(fmeFrame.color_1);
    P01.getJComboBox_Regiao().setEnabled(true);
    P01.getJComboBox_Regiao().setForeground((fmeFrame.color_1));
   } else {
    // An answer of "0" or none wipes nuts_ii and resets the combo to index 0 before disabling it,
    // so no region lingers while the investment is not concentrated.
    P01.jLabel_RegiaoInv.setForeground(fmeFrame.color_2);
    this.getByName("nuts_ii").v = "";
    P01.getJComboBox_Regiao().setSelectedIndex(0);
    P01.getJComboBox_Regiao().setEnabled(false);
    P01.getJComboBox_Regiao().setForeground((fmeFrame.color_2));
   }
   }
 }
 @Override
 String on_xml(String tag) {
  String xml = "";
  // Only nuts_ii adds XML. It gives an empty nuts_ii_d element when no code is set, otherwise the
  // code's description from CTabelas.NUTS_II; every other tag returns "".
  if (tag.equals("nuts_ii")) {
   String code = this.getByName(tag).getStringValue();
   if (code.length()==0)
    xml +=  "<nuts_ii_d/>\n";
   else  xml += _lib.xml_encode("nuts_ii_d",CTabelas.NUTS_II.getDesign(code));
  }
  return xml;
 }

 CHValid_Grp validar(CHValid_Grp err_list) {
  if (err_list==null) err_list = new CHValid_Grp(this,"Características do projecto conjunto");
  this.extract();

  if (this.getByName("n_pme_prev").isEmpty())
   err_list.add_msg(new CHValid_Msg("n_pme_prev","N.º de PME envolvidas no projecto conjunto (Previsto) - %o"));
  else { // validado se valor semanticamente correcto:
   // Both counts pass through _lib.numUnNull, and the presented count is checked only once the
   // planned one is filled. It warns when presented is below half of planned or below 5. For
   // example, 20 planned with 8 presented warns (8 < 10), 6 with 4 warns (4 < 5), and 8 with 5
   // passes.
   int prev = _lib.numUnNull(this.getByName("n_pme_prev").v);
   int apres = _lib.numUnNull(this.getByName("n_pme_apres").v);
   if (apres < prev*0.5 || apres < 5)
    err_list.add_msg(new CHValid_Msg("n_pme_prev",'W',"N.º de PME envolvidas no projecto conjunto - o Apresentado deverá ser 50% do Previsto, com um mínimo de 5"));
  }

  if (this.getByName("regiao_unica").isEmpty())
   err_list.add_msg(new CHValid_Msg("regiao_unica","O Investimento vai estar concentrado numa só Região ? - %o"));
  else {
   // A region is required only for "1"; a "0" answer with a region filled is rejected.
   if (this.getByName("regiao_unica").v.equals("1")) { // so' exige se nao for multiregionais
    if (this.getByName("nuts_ii").isEmpty())
     err_list.add_msg(new CHValid_Msg("nuts_ii","Região onde o Investimento vai estar concentrado - %o"));
   }
   else if (this.getByName("regiao_unica").v.equals("0") && !this.getByName("nuts_ii").isEmpty())
    err_list.add_msg(new CHValid_Msg("nuts_ii","Região onde o Investimento vai estar concentrado - Neste Caso Não Preenche"));
  }
  // The declaration box must be ticked before the group is returned.
  if (this.getByName("declaracao").isEmpty())
   err_list.add_msg(new CHValid_Msg("declaracao","Declaro ter verificado que todas as empresas identificadas... - %o"));
  return err_list;
 }
}
