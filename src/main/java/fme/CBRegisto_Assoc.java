/*
 * Binds the "IdProm_A" page's check boxes and one text box to named fields, lets the five region
 * boxes be used only while the territorial level is "R", and checks the entries for some kinds of
 * promoter. The constructor fills Campos in a fixed order. after_open then runs on_update once so
 * the region boxes match the level that was loaded, and later changes reach on_update by tag.
 * validar reads carac_jur from CBData.Promotor, so that record must already hold its value when
 * validation runs.
 */
package fme;

class CBRegisto_Assoc extends CBRegisto {
 @Override
public String getPagina() { return "IdProm_A"; }

 Frame_IdProm_A P01 = null;

 CBRegisto_Assoc() {
  tag = "Assoc";
  // bind para os componentes da Frame
  P01 = (Frame_IdProm_A)fmeFrame.Paginas.getPage("IdProm_A");
         // If the page is not registered, the constructor stops here: no fields are added and
         // started is not set to true.
         if (P01==null) return;

  started = true;
  CHCampo_Opt _opt;
  // One field covers two boxes. setOptions lists "N" then "R", and the boxes are added in the same
  // order, Nac then Reg. The dummy box is the clear box for the pair.
  CHCampo_Opt opt_niv = new CHCampo_Opt("nivel_territorial",this);
	   opt_niv.setOptions("N", "R");
    opt_niv.addComponent(P01.getJCheckBox_Nac());
    opt_niv.addComponent(P01.getJCheckBox_Reg());
    opt_niv.dummy = P01.jCheckBox_NivelClear;
  this.Campos.add(opt_niv);
  // The same one-element array is passed to every region and sector field below, so each of them
  // has the single option "1".
  String opt_vl[] = { "1" };
  _opt = new CHCampo_Opt("norte",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Norte());
   _opt.dummy = P01.jCheckBox_NorteClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("centro",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Centro());
   _opt.dummy = P01.jCheckBox_CentroClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("lvt",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_LVT());
   _opt.dummy = P01.jCheckBox_LVTClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("alentejo",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Alentejo());
   _opt.dummy = P01.jCheckBox_AlentejoClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("algarve",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Algarve());
   _opt.dummy = P01.jCheckBox_AlgarveClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("industria",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Industria());
   _opt.dummy = P01.jCheckBox_IndustriaClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("construcao",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Construcao());
   _opt.dummy = P01.jCheckBox_ConstrucaoClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("comercio",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Comercio());
   _opt.dummy = P01.jCheckBox_ComercioClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("turismo",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Turismo());
   _opt.dummy = P01.jCheckBox_TurismoClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("servicos",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Servicos());
   _opt.dummy = P01.jCheckBox_ServicosClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("transportes",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Transportes());
   _opt.dummy = P01.jCheckBox_TransportesClear;
  this.Campos.add(_opt);
  _opt = new CHCampo_Opt("outros",opt_vl,this);
    _opt.addComponent(P01.getJCheckBox_Outros());
   _opt.dummy = P01.jCheckBox_OutrosClear;
  this.Campos.add(_opt);
   // prov_dif is the only free-text field on this page and is checked with CFLib.VLD_VALOR.
   this.Campos.add(new CHCampo_Text("prov_dif",P01.getJTextField_ProvDiferidos() , CFLib.VLD_VALOR));
 }
 void after_open() {
  // Applies the level rule once, so the region boxes' enabled state matches the value just opened.
  on_update("nivel_territorial");
 }
 @Override
 void on_update(String tag) {
  // Only the level tag changes anything; every other tag falls through with no effect.
  if ( tag.equals("nivel_territorial") ) {
   if (this.getByName("nivel_territorial").v.equals("R") ) {
    P01.getJCheckBox_Norte().setEnabled(true);
    P01.getJCheckBox_Centro().setEnabled(true);
    P01.getJCheckBox_LVT().setEnabled(true);
    P01.getJCheckBox_Alentejo().setEnabled(true);
    P01.getJCheckBox_Algarve().setEnabled(true);
    P01.jLabel_Frame.setBorder(P01.border_1);
   }
   else {
    // Any value other than "R", including "N" or empty, disables and unticks all five region boxes
    // and switches the label to border_2, so regions ticked earlier don't stay selected.
    P01.getJCheckBox_Norte().setEnabled(false);
    P01.getJCheckBox_Norte().setSelected(false);
    P01.getJCheckBox_Centro().setEnabled(false);
    P01.getJCheckBox_Centro().setSelected(false);
    P01.getJCheckBox_LVT().setEnabled(false);
    P01.getJCheckBox_LVT().setSelected(false);
    P01.getJCheckBox_Alentejo().setEnabled(false);
    P01.getJCheckBox_Alentejo().setSelected(false);
    P01.getJCheckBox_Algarve().setEnabled(false);
    P01.getJCheckBox_Algarve().setSelected(false);
    P01.jLabel_Frame.setBorder(P01.border_2);
   }
  }
 }
 CHValid_Grp validar(CHValid_Grp err_list) {
  // Reuses a group the caller passes in, so several records can collect into one list. A titled
  // group is created only when none is given.
  if (err_list==null) err_list = new CHValid_Grp(this,"Representatividade Sectorial dos Associados");
  this.extract();
  // All checks run only when carac_jur is "202" or "203"; for any other value the list is returned
  // unchanged.
  if (CBData.Promotor.getByName("carac_jur").v.equals("202") ||
      CBData.Promotor.getByName("carac_jur").v.equals("203")) {
   // A missing level gives the "%o" message. A level of "R" with none of the five regions filled
   // gives a separate message; for example, "R" with only sector boxes ticked fails here.
   if (this.getByName("nivel_territorial").isEmpty()) {
    err_list.add_msg(new CHValid_Msg("nivel_territorial","N\u00edvel Territorial - %o"));
   }
   else if ( !this.getByName("nivel_territorial").isEmpty() && this.getByName("nivel_territorial").v.equals("R") &&
   this.getByName("norte").isEmpty() && this.getByName("centro").isEmpty() && this.getByName("lvt").isEmpty() &&
   this.getByName("alentejo").isEmpty() && this.getByName("algarve").isEmpty() )
    err_list.add_msg(new CHValid_Msg("nivel_territorial","N\u00edvel Territorial - tem de escolher pelo menos uma das regiões"));


   // At least one of the seven sector fields must be filled, and the message is attached to
   // "industria".
   if (this.getByName("industria").isEmpty() && this.getByName("construcao").isEmpty() &&
       this.getByName("comercio").isEmpty() && this.getByName("turismo").isEmpty() &&
       this.getByName("servicos").isEmpty() && this.getByName("transportes").isEmpty() &&
       this.getByName("outros").isEmpty() ) {
    err_list.add_msg(new CHValid_Msg("industria","Âmbito Sectorial - %o"));
   }
  }
  return err_list;
 }
}
