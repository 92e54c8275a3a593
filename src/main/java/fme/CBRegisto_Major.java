/*
 * Holds the Major page's answers on cooperation, youth and female entrepreneurship, direct or
 * indirect majority holding, and a commitment declaration. on_update keeps the indirect-form text
 * area editable only when the holding is indirect, and may tick the female-entrepreneurship box by
 * default from configuration. Three validar_ methods each check one section and delegate to the
 * CBData.MajorCoop and CBData.MajorSocios lists. In each section, data that the checked options do
 * not call for must stay empty.
 */
package fme;

import java.awt.Color;

class CBRegisto_Major extends CBRegisto {

  public String getPagina() {
    return "Major";
  }

  Frame_Major P;

  CBRegisto_Major() {
    tag = "Major";
    P = (Frame_Major) fmeFrame.Paginas.getPage("Major");
    if (P == null)
      return;

    started = true;

    // The single value "1" is shared by every one-checkbox option below.
    String[] opt_v = { "1" };

    CHCampo_Opt opt_c = new CHCampo_Opt("coop", opt_v, this);
    opt_c.addComponent(P.getJCheckBox_MajorCoop());
    opt_c.dummy = P.jCheckBox_MajorCoopClear;
    Campos.add(opt_c);

    Campos.add(new CHCampo_TextArea("fund_coop", P.getJTextArea_Fundam(), this));

    CHCampo_Opt opt_ej = new CHCampo_Opt("empreend_jovem", opt_v, this);
    opt_ej.addComponent(P.getJCheckBox_MajorEmpreendJovem());
    opt_ej.dummy = P.jCheckBox_MajorEmpreendJovemClear;
    Campos.add(opt_ej);

    CHCampo_Opt opt_ef = new CHCampo_Opt("empreend_fem", opt_v, this);
    opt_ef.addComponent(P.getJCheckBox_MajorEmpreendFem());
    opt_ef.dummy = P.jCheckBox_MajorEmpreendFemClear;
    Campos.add(opt_ef);

    // Two checkboxes give "1" for a direct holding and "0" for an indirect one.
    CHCampo_Opt opt_d = new CHCampo_Opt("detem", this); // opções: 1 e 0
    opt_d.setOptions("1", "0");
    opt_d.addComponent(P.getJCheckBox_Directa());
    opt_d.addComponent(P.getJCheckBox_Indirecta());
    opt_d.dummy = P.jCheckBox_Detem_Clear;
    Campos.add(opt_d);

    Campos.add(new CHCampo_TextArea("forma_ind", P.getJTextArea_Texto(), this));

    CHCampo_Opt opt_ = new CHCampo_Opt("declaracao", opt_v, this);
    opt_.addComponent(P.getJCheckBox_Declaracao());
    opt_.dummy = P.jCheckBox_Declaracao_Clear;

    Campos.add(opt_);
  };

  /**
   * Re-applies the "detem" rule after data is loaded, so the text area's enabled state matches the
   * stored choice.
   */
  void after_open() {
    on_update("detem");
  }

  void on_update(String tag) {
    if (tag.equals("detem")) {
      // Only "0" (indirect) enables the text area. Any other value, empty included, disables it
      // and clears its text, which discards whatever was typed.
      if (getByName("detem").v.equals("0")) {
        P.jLabel_FormaInd.setForeground(fmeFrame.color_1);
        P.getJTextArea_Texto().setFocusable(true);
        P.getJTextArea_Texto().setEnabled(true);
        P.getJTextArea_Texto().setEditable(true);
        P.getJTextArea_Texto().setBackground(Color.white);
      } else {
        P.jLabel_FormaInd.setForeground(fmeFrame.color_2);
        P.getJTextArea_Texto().setText("");
        P.getJTextArea_Texto().setFocusable(false);
        P.getJTextArea_Texto().setEnabled(false);
        P.getJTextArea_Texto().setEditable(false);
        P.getJTextArea_Texto().setBackground(new Color(238, 238, 238));
      }
    }

    // para estabelecer default para empreend feminino
    if (!tag.equals("empreend_fem") && ((String) CParseConfig.hconfig.get("empreend_feminino")).equals("1")) {
      if (verify_fem()) {
        P.getJCheckBox_MajorEmpreendFem().setSelected(true);
        this.getByName("empreend_fem").setStringValue("1");
      }
    }
  };

  /**
   * True as soon as "detem" holds any value, direct or indirect.
   */
  boolean verify_fem() {
    if (!this.getByName("detem").v.equals(""))
      return true;
    return false;
  }

  /**
   * The cooperation list is validated into this same group only when "coop" is ticked; otherwise
   * the list must be empty.
   */
  CHValid_Grp validar_1(CHValid_Grp err_list) {

    if (err_list == null)
      err_list = new CHValid_Grp(this, "Lista de empresas com quem coopera");

    this.extract();

    if (this.getByName("coop").v.equals("1"))
      CBData.MajorCoop.validar(err_list);

    if (!this.getByName("coop").v.equals("1") && !CBData.MajorCoop.isEmpty())
      err_list.add_msg(new CHValid_Msg("major_coop", "Neste Caso Não Preenche"));

    return err_list;
  }

  CHValid_Grp validar_2(CHValid_Grp err_list) {

    if (err_list == null)
      err_list = new CHValid_Grp(this, "Majoração de Empreendedorismo");

    this.extract();

    // Claiming either majoration requires the holding answer, the indirect-form text when the
    // holding is indirect, a valid partner list, and the declaration.
    if (this.getByName("empreend_jovem").v.equals("1") || this.getByName("empreend_fem").v.equals("1")) {

      if (this.getByName("detem").isEmpty())
        err_list.add_msg(new CHValid_Msg("detem", "Detém participação igual ou superior a 50% - %o"));
      else if (this.getByName("detem").v.equals("0") && this.getByName("forma_ind").isEmpty())
        err_list.add_msg(new CHValid_Msg("forma_ind", "Forma de Participação Indirecta - %o"));

      String erro_mesg = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
      if (!this.getByName("forma_ind").isEmpty() &&
        this.getByName("forma_ind").v.length() > 32000)
        err_list.add_msg(new CHValid_Msg("forma_ind", erro_mesg));

      // The partner list's messages are added to this group rather than a group of its own.
      CBData.MajorSocios.validar(err_list);

      if (this.getByName("declaracao").isEmpty())
        err_list.add_msg(new CHValid_Msg("declaracao", "Compromete(m)-se a manter as funções executivas... - %o"));
    }

    // valida ausencia de compromisso caso nao haja Em.Jov. ou Em.Fem.
    if (!this.getByName("empreend_jovem").v.equals("1") && !this.getByName("empreend_fem").v.equals("1")) {
      if (!this.getByName("detem").isEmpty())
        err_list.add_msg(new CHValid_Msg("detem", "Detém participação igual ou superior a 50% - Neste Caso Não Preenche"));

      String erro_mesg = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
      if (!this.getByName("forma_ind").isEmpty() &&
        this.getByName("forma_ind").v.length() > 32000)
        err_list.add_msg(new CHValid_Msg("forma_ind", erro_mesg));

      if (!CBData.MajorSocios.isEmpty())
        err_list.add_msg(new CHValid_Msg("declaracao", "Lista - Neste Caso Não Preenche"));
      
      if (!this.getByName("declaracao").isEmpty())
        err_list.add_msg(new CHValid_Msg("declaracao", "Compromete-se a manter as funções executivas... - Neste Caso Não Preenche"));
    }

    return err_list;
  }

  /**
   * The cooperation justification is required and capped at 32000 characters when "coop" is
   * ticked, and must be empty when it is not.
   */
  CHValid_Grp validar_3(CHValid_Grp err_list) {

    if (err_list == null)
      err_list = new CHValid_Grp(this, "Fundamentação da cooperação");

    this.extract();

    if (this.getByName("coop").v.equals("1")) {

      String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
      if (this.getByName("fund_coop").isEmpty())
        err_list.add_msg(new CHValid_Msg("fund_coop", "%o"));
      if (!this.getByName("fund_coop").isEmpty() &&
        this.getByName("fund_coop").v.length() > 32000)
        err_list.add_msg(new CHValid_Msg("fund_coop", erro));


    }
    
    if (!this.getByName("coop").v.equals("1") && !this.getByName("fund_coop").isEmpty())
      err_list.add_msg(new CHValid_Msg("fund_coop", "Neste Caso Não Preenche"));

    return err_list;
  }
}
;
