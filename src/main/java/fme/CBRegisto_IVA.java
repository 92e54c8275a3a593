/*
 * Turns four checkboxes on the IdProm_A page into one "regime" option valued "1" to "4", alongside
 * a percentage field for the pro-rata rate. When exporting, on_xml expands the single regime value
 * into four 0/1 flags. validar applies its checks only to promoters whose "carac_jur" is 202 or
 * 203.
 */
package fme;

class CBRegisto_IVA extends CBRegisto {

  public String getPagina() {
    return "IdProm_A";
  }

  Frame_IdProm_A P01;

  CBRegisto_IVA() {
    tag = "RegimeIVA";
    P01 = (Frame_IdProm_A) fmeFrame.Paginas.getPage("IdProm_A");
    if (P01 == null)
      return;

    started = true;

    // Each value pairs by position with the checkbox added below: "1" general, "2" real
    // allocation, "3" pro-rata, "4" exempt.
    String[] opt_v = { "1", "2", "3", "4" };
    CHCampo_Opt opt = new CHCampo_Opt("regime", opt_v, this);
    opt.addComponent(P01.getJCheckBox_IVAGeral());
    opt.addComponent(P01.getJCheckBox_IVAReal());
    opt.addComponent(P01.getJCheckBox_IVAPro());
    opt.addComponent(P01.getJCheckBox_IVAIsento());
    opt.dummy = P01.jCheckBox_IVAClear;

    Campos.add(opt);
    Campos.add(new CHCampo_Text("taxa_pro_rata", P01.getJTextField_TaxaPro(), CFLib.VLD_PERC));
  };

  void on_update(String tag) {
  };

  String on_xml(String tag) {

    String s = "";

    // Only the "regime" tag is expanded; every other tag contributes an empty string.
    if (!tag.equals("regime"))
      return s;

    String v = this.getByName("regime").v;

    // For example, regime "3" yields geral 0, afect_real 0, pro_rata 1, isento 0, so exactly one
    // flag is 1 for a valid choice.
    if (v.equals("1")) {
      s += _lib.xml_encode("geral", "1");
      s += _lib.xml_encode("afect_real", "0");
      s += _lib.xml_encode("pro_rata", "0");
      s += _lib.xml_encode("isento", "0");
    } else if (v.equals("2")) {
      s += _lib.xml_encode("geral", "0");
      s += _lib.xml_encode("afect_real", "1");
      s += _lib.xml_encode("pro_rata", "0");
      s += _lib.xml_encode("isento", "0");

    } else if (v.equals("3")) {
      s += _lib.xml_encode("geral", "0");
      s += _lib.xml_encode("afect_real", "0");
      s += _lib.xml_encode("pro_rata", "1");
      s += _lib.xml_encode("isento", "0");
    } else if (v.equals("4")) {
      s += _lib.xml_encode("geral", "0");
      s += _lib.xml_encode("afect_real", "0");
      s += _lib.xml_encode("pro_rata", "0");
      s += _lib.xml_encode("isento", "1");
    } else {
      // An empty or unrecognised regime writes all four flags as 0.
      s += _lib.xml_encode("geral", "0");
      s += _lib.xml_encode("afect_real", "0");
      s += _lib.xml_encode("pro_rata", "0");
      s += _lib.xml_encode("isento", "0");
    }

    return s;
  };

  CHValid_Grp validar(CHValid_Grp err_list) {

    if (err_list == null)
      err_list = new CHValid_Grp(this, "Regime de IVA");

    extract();

    // For any other legal nature the group comes back with no messages from this record.
    if (CBData.Promotor.getByName("carac_jur").v.equals("202")
        || CBData.Promotor.getByName("carac_jur").v.equals("203")) {

      // The else-if chain adds at most one message. A missing regime comes first; the rate is
      // required for regime 3 and must stay empty for any other regime.
      if (getByName("regime").isEmpty())
        err_list.add_msg(new CHValid_Msg("regime", "Regime - %o"));
      else if (getByName("regime").v.equals("3") && getByName("taxa_pro_rata").isEmpty())
        err_list.add_msg(new CHValid_Msg("taxa_pro_rata", "Taxa do regime \"pro-rata\" - %o"));
      else if (!getByName("regime").v.equals("3") && !getByName("taxa_pro_rata").isEmpty()) {
        err_list.add_msg(new CHValid_Msg("taxa_pro_rata",
          "Taxa do regime \"pro-rata\" - Neste Caso Não Preenche"));
      }
    }

    return err_list;
  }
};
