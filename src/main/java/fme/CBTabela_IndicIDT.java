/*
 * Holds a single-row I&D indicator table on the Indic page, with row id 51. It takes values for
 * the two years before the application year, that year itself and the project's conclusion year.
 * The constructor registers the table for updates of the parameter ano_cand, and
 * on_external_update then renames the three year headers and repaints them.
 */
package fme;

class CBTabela_IndicIDT extends CBTabela {
//___________________________________________________________________________

    @Override
    public String getPagina() {
        return "Indic";
    }

    Frame_Indic P;

//___________________________________________________________________________
    CBTabela_IndicIDT() {
        this.tag = "IndicadoresIDT";

        this.P = (Frame_Indic) fmeFrame.Paginas.getPage("Indic");
        if (this.P == null) {
            return;
        }

        this.started = true;

        this.cols = new CHTabColModel[6];
        this.cols[0] = new CHTabColModel("indicador", "Indicador (Id)", true, false, false, null);
        this.cols[1] = new CHTabColModel("indicador_d", "Indicador", true, false, true, null);
        this.cols[2] = new CHTabColModel("val_p2", "Ano -2", true, true, true, CFLib.VLD_VALOR_0);
        this.cols[3] = new CHTabColModel("val_p1", "Ano -1", true, true, true, CFLib.VLD_VALOR_0);
        this.cols[4] = new CHTabColModel("val_0", "Ano 0", true, true, true, CFLib.VLD_VALOR_0);
        this.cols[5] = new CHTabColModel("val_fim_proj", "No Ano de Conclusão<br>do Projecto", true, true, true, CFLib.VLD_VALOR_0);

        this.init_dados(1);
        this.init_handler(this.P.getJTable_IndicIDT());

        this.P.getJTable_IndicIDT().addKeyListener(new TableKeyListener(this));

        // Column 0 gets no width here; the five sized columns take fractions that add up to 1.0.
        this.handler.width = this.P.getJScrollPane_IndicIDT().getWidth() - 2;
        this.handler.set_col_text(1, 0.32, null);
        this.handler.set_col_text(2, 0.160, "R");
        this.handler.set_col_text(3, 0.160, "R");
        this.handler.set_col_text(4, 0.160, "R");
        this.handler.set_col_text(5, 0.200, "R");

        this.keyCol = 0;

        this.dados.elementAt(0)[0] = "51";
        this.dados.elementAt(0)[1] = "Total das despesas de I&D";

        CBData.Params.bind_ano_cand_update(this);
    }

//__________________________________________________________________________________________________
    @Override
    public void on_external_update(String tag) {
        // Updates that arrive when the constructor returned early are ignored, since then cols and
        // handler were never set up.
        if (!this.started) {
            return;
        }

        if (tag.equals("ano_cand")) {

            // The double is truncated to an int. With ano_cand 100 the headers become 98, 99 and
            // 100, while the conclusion-year header keeps its text.
            int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();

            // Column headers show the actual years relative to the application year
            this.cols[ 2].col_name = Integer.toString(ano - 2);
            this.cols[ 3].col_name = Integer.toString(ano - 1);
            this.cols[ 4].col_name = Integer.toString(ano);

            this.handler.repaint_col_names();
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Indicadores de I&DT");
        }

        for (int i = 0; i < this.dados.size(); i++) {

            // The id and label columns are marked '-', leaving only the four value columns marked
            // 'R'.
            String mask = "--RRRR";

            TabError[] e = this.isIncompletAll(i, mask);
            for (int ii = 0; e != null && ii < e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
            }
        }
        return err_list;
    }
}
