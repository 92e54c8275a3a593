/*
 * Maps the "IdProm_3" page's yes/no box pair and five text boxes to fields, and checks them as a
 * unit according to the yes/no answer. Both constructors end in initialize, which also stores this
 * record in the frame's cbd_auto_fin. validar takes its year limit from CBData.Params. It then
 * requires or forbids the value fields depending on whether bal_intercalar is "1" or "0".
 */
package fme;

class CBRegisto_AutoFin extends CBRegisto {
 @Override
public String getPagina() { return "IdProm_3"; }

 Frame_IdProm_3 P02 = null;
 /**
  * Set only by the second constructor; the bal_intercalar answer is demanded only when the index
  * is 0.
  */
 int       tab_index = 0;
 CBRegisto_AutoFin() {
  // bind para os componentes da Frame
  P02 = (Frame_IdProm_3)fmeFrame.Paginas.getPage("IdProm_3");
         // Without the page, initialize is never called, so no fields are built and started stays
         // unset.
         if (P02==null) return;

  initialize();

 }
 /**
  * For callers that already hold the frame; the index decides whether the yes/no answer is
  * mandatory.
  */
 CBRegisto_AutoFin(Frame_IdProm_3 frame,int index) {
  P02 = frame;
  tab_index = index;
  initialize();
 }
 void initialize() {
  tag = "AutonomiaFinanc";

  started = true;
  P02.cbd_auto_fin = this;

  CHCampo_Opt opt_BI_;
  opt_BI_ = new CHCampo_Opt("bal_intercalar");
   // "1" goes with BISim and "0" with BINao, in the order the boxes are added.
   opt_BI_.setOptions("1","0");
   opt_BI_.addComponent(P02.getJCheckBox_BISim());
   opt_BI_.addComponent(P02.getJCheckBox_BINao());
   opt_BI_.dummy = P02.jCheckBox_BIClear;
  Campos.add(opt_BI_);
  Campos.add(new CHCampo_Text("data",P02.getJTextField_DataBI() , CFLib.VLD_DATA));
  Campos.add(new CHCampo_Text("act_liq",P02.getJTextField_Activo() , CFLib.VLD_VALOR));
  Campos.add(new CHCampo_Text("cap_prop",P02.getJTextField_CapProp() , CFLib.VLD_VALOR_S));
  Campos.add(new CHCampo_Text("suprim",P02.getJTextField_Sup() , CFLib.VLD_VALOR));
  Campos.add(new CHCampo_Text("suprim_cons",P02.getJTextField_SupCons() , CFLib.VLD_VALOR));
 }
 CHValid_Grp validar(CHValid_Grp err_list,String cp) {
  String titulo = "Dados para o Cálculo da Autonomia Financeira";
  // cp is appended to the title to tell groups apart; an empty cp keeps the plain title.
  if (cp.length()>0) titulo += cp;
  String msg = "";
  if (err_list==null) err_list = new CHValid_Grp(this,titulo);
  this.extract();
  CBData.Promotor.extract();

  // validacoes aqui:

  if (this.getByName("bal_intercalar").isEmpty() && tab_index==0)
   err_list.add_msg(new CHValid_Msg("bal_intercalar","Possui Balanço Intercalar certificado por um ROC - %o"));

  if (this.getByName("bal_intercalar").v.equals("1")) {
   msg = "Se há Balanço Intercalar: ";
   if (this.getByName("data").isEmpty())
    err_list.add_msg(new CHValid_Msg("data",msg+"Data - %o"));
   else {
    // The year is read from the first four characters of data. It must equal ano_cand or the year
    // before: with ano_cand N, years N and N-1 pass, and any other year adds a message built with
    // 'W'.
    int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
    int ano_bal = Integer.parseInt(this.getByName("data").v.substring(0,4));
    if (ano_bal!=ano && ano_bal!=(ano-1))
     err_list.add_msg(new CHValid_Msg("ano",'W',"Ano do Balanço Intercalar deve ser o mesmo ou o anterior ao de Referência"+" ("+ano+")"));
   }

   if (this.getByName("act_liq").isEmpty())
    err_list.add_msg(new CHValid_Msg("act_liq",msg+"Activo - %o"));
   if (this.getByName("cap_prop").isEmpty())
    err_list.add_msg(new CHValid_Msg("cap_prop",msg+"Capital Próprio - %o"));

   double suprim = this.getByName("suprim").valueAsDouble();
   double suprim_c = this.getByName("suprim_cons").valueAsDouble();
   // Both amounts go through _lib.round before the comparison, so only a difference that survives
   // rounding adds the message.
   if (_lib.round(suprim_c) > _lib.round(suprim))
    err_list.add_msg(new CHValid_Msg("suprim_cons","Suprimentos a consolidar não podem ser superiores a Suprimentos"));
  } // bal_intercalar==1
  // Without an interim balance every value field must be empty, and each filled one gets its own
  // message.
  if (this.getByName("bal_intercalar").v.equals("0")) {
   msg = "Se não há Balanço Intercalar: ";
   if (!this.getByName("data").isEmpty())
    err_list.add_msg(new CHValid_Msg("data",msg+"Data - Neste Caso Não Preenche"));

   if (!this.getByName("act_liq").isEmpty())
    err_list.add_msg(new CHValid_Msg("act_liq",msg+"Activo - Neste Caso Não Preenche"));
   if (!this.getByName("cap_prop").isEmpty())
    err_list.add_msg(new CHValid_Msg("cap_prop",msg+"Capital Próprio - Neste Caso Não Preenche"));
   if (!this.getByName("suprim").isEmpty())
    err_list.add_msg(new CHValid_Msg("suprim",msg+"Suprimentos - Neste Caso Não Preenche"));
   if (!this.getByName("suprim_cons").isEmpty())
    err_list.add_msg(new CHValid_Msg("suprim_cons",msg+"Suprimentos a Consolidar - Neste Caso Não Preenche"));
  } // bal_intercalar==0

  return err_list;
 }

}
