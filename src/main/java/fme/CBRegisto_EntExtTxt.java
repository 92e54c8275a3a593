/*
 * Binds one text area on the EntExt page to a record field named "texto" and validates it. The
 * text is required only while CBData.EntExt holds data, and any text over 32000 characters is
 * rejected.
 */
package fme;

class CBRegisto_EntExtTxt extends CBRegisto {

  public String getPagina() {
    return "EntExt";
  }

  Frame_EntExt P;

  CBRegisto_EntExtTxt() {
    tag = "TxtEntExt";
    P = (Frame_EntExt) fmeFrame.Paginas.getPage("EntExt");
    // Without the page, the record stays unstarted and has no fields.
    if (P == null)
      return;

    started = true;

    Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Fundam(), this));
  };

  CHValid_Grp validar(CHValid_Grp err_list) {

    if (err_list == null)
      err_list = new CHValid_Grp(this, "Competências específicas das entidades");

    extract();

    // Texto
    String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
    // An empty text is an error only if the related record is not empty.
    if (getByName("texto").isEmpty() && !CBData.EntExt.isEmpty()) {
      err_list.add_msg(new CHValid_Msg("texto", "%o"));
    }
    if (!getByName("texto").isEmpty() && getByName("texto").v.length() > 32000)
      err_list.add_msg(new CHValid_Msg("texto", erro));

    return err_list;
  }
};
