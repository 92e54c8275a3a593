/*
 * Keeps the list of cooperating companies on the Major page, created with three rows, each holding
 * a NIF and a company name. The constructor hands the column and handler setup to initialize,
 * which runs only when the page exists. validar reports an empty list, incomplete rows and
 * repeated NIFs.
 */
package fme;

//______________________________________________________________________________
class CBTabela_MajorCoop extends CBTabela {
    @Override
    public String getPagina() {
        return "Major";
    }

    Frame_Major P;

//______________________________________________________________________________
    CBTabela_MajorCoop() {
        super();
        this.tag = "MajorCoop";

        this.P = (Frame_Major) fmeFrame.Paginas.getPage("Major");
        if (this.P == null) {
            return;
        }

        this.initialize();

    }
//______________________________________________________________________________

    void initialize() {
        this.started = true;

        this.cols = new CHTabColModel[2];
        this.cols[0] = new CHTabColModel("nif", "NIF", true, true, true, CFLib.VLD_NIF);
        this.cols[1] = new CHTabColModel("design", "Designação Social", true, true, true, null);

        this.init_dados(3);
        this.init_handler(this.P.getJTable_MajorCoop());

        this.P.getJTable_MajorCoop().addKeyListener(new TableKeyListener(this));

        // Widths are fractions of the scroll pane width less 2: 0.15 for the NIF and 0.82 for the
        // name.
        this.handler.width = this.P.getJScrollPane_MajorCoop().getWidth() - 2;
        this.handler.set_col_text(0, 0.15, null);
        this.handler.set_col_text(1, 0.82, null);
    }

//______________________________________________________________________________
    @Override
    void on_update(String tag, int nRow, String v) {

            }
//______________________________________________________________________________

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Lista de empresas com quem coopera");
        }

        if (this.isEmpty()) {
            err_list.add_msg(new CHValid_Msg("major_coop", "Lista vazia"));
        }

        for (int i = 0; i < this.dados.size(); i++) {

            // Both columns are marked 'R' in the mask.
            TabError[] e = this.isIncompletAll(i, "RR");
            for (int ii = 0; e != null && ii < e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
            }
        }

        // Duplicates are checked across all rows, apart from the per-row checks, and produce one
        // message however many repeats there are.
        if (!this.isUnique("nif")) {
            err_list.add_msg(new CHValid_Msg("unique", "Não podem existir NIF's repetidos"));
        }

        return err_list;
    }
//______________________________________________________________________________
}
