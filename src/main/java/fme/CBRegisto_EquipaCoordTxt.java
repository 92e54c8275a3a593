/*
 * Binds the second text area of the EntExt page to its own "texto" field under a separate tag.
 * Validation makes the text mandatory and caps it at 32000 characters.
 */
package fme;

class CBRegisto_EquipaCoordTxt extends CBRegisto {

  public String getPagina() {
    return "EntExt";
  }

  Frame_EntExt P;

  CBRegisto_EquipaCoordTxt() {
    tag = "TxtEquipaCoord";
    P = (Frame_EntExt) fmeFrame.Paginas.getPage("EntExt");
    if (P == null)
      return;

    started = true;

    Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Fundam2(), this));
  };

  CHValid_Grp validar(CHValid_Grp err_list) {

    if (err_list == null)
      err_list = new CHValid_Grp(this, "Experiência da equipa em projectos de natureza semelhante");

    extract();

    // Texto
    String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
    // Unlike the EntExt text, an empty text is always reported here, whatever other records hold.
    if (getByName("texto").isEmpty())
      err_list.add_msg(new CHValid_Msg("texto", "%o"));
    // The length check runs only on non-empty text, so at most one of these two messages is added.
    if (!getByName("texto").isEmpty() && getByName("texto").v.length() > 32000)
      err_list.add_msg(new CHValid_Msg("texto", erro));

    return err_list;
  }
};
