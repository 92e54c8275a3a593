/*
 * Defines the road-freight fleet table on the Transportes page, created with six rows. Its five
 * columns hold the plate, gross weight, engine displacement, age and an intervention check box.
 * The constructor binds the table to the page's JTable and sizes its columns from the scroll pane
 * width. validar then reports an empty list and every incomplete row the mask finds.
 */
package fme;

class CBTabela_Frota extends CBTabela {
//___________________________________________________________________________

    @Override
    public String getPagina() {
        return "Transportes";
    }

    Frame_Transportes P;

//___________________________________________________________________________
    CBTabela_Frota() {
        this.tag = "Frota";

        this.P = (Frame_Transportes) fmeFrame.Paginas.getPage("Transportes");
        // Without the Transportes page the constructor stops here, so started stays false and no
        // columns, rows or handler are created.
        if (this.P == null) {
            return;
        }

        this.started = true;

        this.cols = new CHTabColModel[5];
        this.cols[0] = new CHTabColModel("matricula", "Matrícula", true, true, true, null);
        this.cols[1] = new CHTabColModel("peso", "Peso Bruto<br>(kg)", true, true, true, CFLib.VLD_INT);
        this.cols[2] = new CHTabColModel("cilindrada", "Cilindrada do<br>Motor (cm3)", true, true, true, CFLib.VLD_INT);
        this.cols[3] = new CHTabColModel("idade", "Idade (1)<br>(nº de anos)", true, true, true, CFLib.VLD_INT);
        this.cols[4] = new CHTabColModel("interv", "Veículo<br>Intervencionado", true, true, true, null);
        this.cols[4].is_check = true;

        this.init_dados(6);
        this.init_handler(this.P.getJTable_Frota());

        this.P.getJTable_Frota().addKeyListener(new TableKeyListener(this));

        // Column widths are fractions of the scroll pane width: 0.195 for each of the four text
        // columns and 0.18 for the check column, 0.96 in all.
        this.handler.width = this.P.getJScrollPane_Frota().getWidth();
        this.handler.set_col_text(0, 0.195, "C");
        this.handler.set_col_text(1, 0.195, "C");
        this.handler.set_col_text(2, 0.195, "C");
        this.handler.set_col_text(3, 0.195, "C");
        this.handler.set_col_check(4, 0.18);

        this.started = true;
    }
//___________________________________________________________________________

    CHValid_Grp validar(CHValid_Grp err_list) {
        // Editing is stopped first so that a value still in a cell editor is part of what gets
        // checked.
        this.handler.stop_editing();

        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Identificação Quantificada da Frota de Transportes Rodoviários de Mercadorias");
        }

        if (this.isEmpty()) {
            err_list.add_msg(new CHValid_Msg("q_invest", "Lista vazia"));
        }
        for (int i = 0; i < this.dados.size(); i++) {

            // The mask has one character per column, in column order; the check column is the only
            // one marked '-' instead of 'R'.
            StringBuffer mask = new StringBuffer("RRRR-");

            TabError[] e = this.isIncompletAll(i, mask.toString());
            for (int ii = 0; e != null && ii < e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
            }
        }
        return err_list;
    }
}
