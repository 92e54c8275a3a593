/*
 * Builds the general-indicators grid on the Indic page as fourteen fixed rows numbered 1 to 14.
 * The label and unit of each row are filled in here, and the user enters the pre- and post-project
 * values. The handler is a CHTabQuadro, which carries per-row validators in row_vld. validar
 * checks each row for completeness, and on_xml adds each row's label and unit next to its number.
 */
package fme;

class CBTabela_IndicGerais extends CBTabela {
//___________________________________________________________________________

    @Override
    public String getPagina() {
        return "Indic";
    }

    Frame_Indic P;

//___________________________________________________________________________
    CBTabela_IndicGerais() {
        this.tag = "Indicadores";

        this.P = (Frame_Indic) fmeFrame.Paginas.getPage("Indic");
        if (this.P == null) {
            return;
        }

        this.started = true;

        // The second flag is false for the number, label and unit columns and true only for the
        // two value columns; the label and unit come from this constructor, not the user.
        this.cols = new CHTabColModel[5];
        this.cols[0] = new CHTabColModel("indicador", "N.º", true, false, true, null);
        this.cols[1] = new CHTabColModel("indicador_d", "Indicador", false, false, true, null);
        this.cols[2] = new CHTabColModel("unidade", "Unidades", false, false, true, null);
        this.cols[3] = new CHTabColModel("pre_proj", "Pré-Projecto", true, true, true, null);
        this.cols[4] = new CHTabColModel("pos_proj", "Pós-Projecto", true, true, true, null);

        this.init_dados(14);
        this.init_handler(new CHTabQuadro(), this.P.getJTable_IndicGerais());

        this.P.getJTable_IndicGerais().addKeyListener(new TableKeyListener(this));

        // Width is the scroll pane width less 2, and the five fractions below add up to 1.002.
        this.handler.width = this.P.getJScrollPane_IndicGerais().getWidth() - 2;
        this.handler.set_col_text(0, 0.04, "C");
        this.handler.set_col_text(1, 0.592, null);
        this.handler.set_col_text(2, 0.11, "C");
        this.handler.set_col_text(3, 0.130, "R");
        this.handler.set_col_text(4, 0.130, "R");
        ((CHTabQuadro) this.handler).start_rows();
        ((CHTabQuadro) this.handler).row_vld[0] = CFLib.VLD_VALOR_0;
        ((CHTabQuadro) this.handler).row_vld[10] = CFLib.VLD_NUM_0;
        ((CHTabQuadro) this.handler).row_vld[11] = CFLib.VLD_NUM_0;
        ((CHTabQuadro) this.handler).row_vld[12] = CFLib.VLD_NUM_0;
        ((CHTabQuadro) this.handler).row_vld[13] = CFLib.VLD_VALOR_0;

        // The per-row validators set just above work by row index. Rows 0 (MegaWatts) and 13
        // (KiloTon) use VLD_VALOR_0, rows 10 to 12 (counts) use VLD_NUM_0, and the Sim/Não rows 1
        // to 9 get none. keyCol points at the row-number column.
        this.keyCol = 0;

        // Row i gets the number i + 1, so the 14 rows requested from init_dados read 1 to 14.
        for (int i = 0; i < this.dados.size(); i++) {
            this.dados.elementAt(i)[0] = Integer.toString(i + 1);
        }

        this.dados.elementAt(0)[1] = "Produção de Energias Renováveis";
        this.dados.elementAt(1)[1] = "Certificação no âmbito do Sist. Português da Qualidade";
        this.dados.elementAt(2)[1] = "Certificação de Sistemas de Gestão da Qualidade";
        this.dados.elementAt(3)[1] = "Certificação de Sistemas de Gestão pela Qualidade Total";
        this.dados.elementAt(4)[1] = "Certificação de Sistemas de Gestão da Segurança e Saúde no Trabalho";
        this.dados.elementAt(5)[1] = "Certificação de Sistemas de Gestão Ambiental";
        this.dados.elementAt(6)[1] = "Certificação de Sistemas de Gestão da Investigação Desenvolvimento e Inovação";
        this.dados.elementAt(7)[1] = "Certificação de Sistemas de Gestão da Responsabilidade Social";
        this.dados.elementAt(8)[1] = "Certificação de Sistemas de Gestão da Higiene e Segurança Alimentar";
        this.dados.elementAt(9)[1] = "Certificação de Sistemas de Gestão de Recursos Humanos";
        this.dados.elementAt(10)[1] = "Patentes Nacionais";
        this.dados.elementAt(11)[1] = "Patentes Europeias";
        this.dados.elementAt(12)[1] = "Protótipos";
        this.dados.elementAt(13)[1] = "Emissão de gases com efeito de estufa";

        // Units line up with the labels by row index, so reordering or adding a row means changing
        // both lists and the row_vld entries together.
        this.dados.elementAt(0)[2] = "MegaWatts";
        this.dados.elementAt(1)[2] = "Sim/Não";
        this.dados.elementAt(2)[2] = "Sim/Não";
        this.dados.elementAt(3)[2] = "Sim/Não";
        this.dados.elementAt(4)[2] = "Sim/Não";
        this.dados.elementAt(5)[2] = "Sim/Não";
        this.dados.elementAt(6)[2] = "Sim/Não";
        this.dados.elementAt(7)[2] = "Sim/Não";
        this.dados.elementAt(8)[2] = "Sim/Não";
        this.dados.elementAt(9)[2] = "Sim/Não";
        this.dados.elementAt(10)[2] = "N.º";
        this.dados.elementAt(11)[2] = "N.º";
        this.dados.elementAt(12)[2] = "N.º";
        this.dados.elementAt(13)[2] = "KiloTon";

    }
//___________________________________________________________________________

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Indicadores Gerais");
        }

        for (int j = 0; j < this.dados.size(); j++) {

            // All five columns are marked 'R', including the fixed number, label and unit.
            String mask = "RRRRR";

            TabError[] e = this.isIncompletAll(j, mask);
            for (int ii = 0; e != null && ii < e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
            }
        }
        return err_list;
    }

    @Override
    String on_xml(String tag, int row, String v) {
        String s = "";

        // Only the indicador tag adds output, the label and unit from the same row, so the XML
        // carries them beside the number; every other tag returns an empty string.
        if (tag.equals("indicador")) {
            s += _lib.xml_encode("indicador_d", this.getColValue("indicador_d", row));
            s += _lib.xml_encode("unidade", this.getColValue("unidade", row));
        }

        return s;
    }
}
