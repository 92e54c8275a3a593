/*
 * Binds the text area on the Indic page to a "texto" field holding the justification of the
 * indicators. The text is required only when either indicator record has been started and holds
 * data, and text over 32000 characters is rejected.
 */
package fme;

class CBRegisto_IndicTxt extends CBRegisto {

  public String getPagina() {
    return "Indic";
  }

  Frame_Indic P;

  CBRegisto_IndicTxt() {
    tag = "TxtIndic";
    P = (Frame_Indic) fmeFrame.Paginas.getPage("Indic");
    if (P == null)
      return;

    started = true;

    Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Fundam(), this));
  };

  CHValid_Grp validar(CHValid_Grp err_list) {

    if (err_list == null)
      err_list = new CHValid_Grp(this, "Fundamentação dos Indicadores");

    extract();

    // Fundamentação
    String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
    // Each record's started flag is tested before isEmpty, so a record whose page was never built
    // cannot force this text to be filled.
    if (getByName("texto").isEmpty() && ((CBData.IndicGerais.started && !CBData.IndicGerais.isEmpty()) ||
      (CBData.IndicIDT.started && !CBData.IndicIDT.isEmpty())))
      err_list.add_msg(new CHValid_Msg("texto", "%o"));
    if (!getByName("texto").isEmpty() && getByName("texto").v.length() > 32000)
      err_list.add_msg(new CHValid_Msg("texto", erro));

    return err_list;
  }
};
