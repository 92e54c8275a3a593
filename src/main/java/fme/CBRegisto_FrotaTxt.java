/*
 * Binds a text area on the Transportes page to a "texto" field. Validation requires the text and
 * rejects anything longer than 32000 characters.
 */
package fme;

class CBRegisto_FrotaTxt extends CBRegisto {

  public String getPagina() {
    return "Transportes";
  }

  Frame_Transportes P;

  CBRegisto_FrotaTxt() {
    tag = "TxtFrota";
    P = (Frame_Transportes) fmeFrame.Paginas.getPage("Transportes");
    if (P == null)
      return;

    started = true;

    Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Accoes(), this));
  };

  CHValid_Grp validar(CHValid_Grp err_list) {

    if (err_list == null)
      err_list = new CHValid_Grp(this, "Acções a Implementar");

    extract();

    // Texto
    String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
    // The text is mandatory, with no dependence on other records.
    if (getByName("texto").isEmpty())
      err_list.add_msg(new CHValid_Msg("texto", "%o"));
    if (!getByName("texto").isEmpty() && getByName("texto").v.length() > 32000)
      err_list.add_msg(new CHValid_Msg("texto", erro));

    return err_list;
  }
};
