/*
 * Manages the partners table on the Major page, created with three rows. Each row holds a NIF,
 * name, share percentage, gender id and description, age and role. A combo bound to
 * CTabelas.Genero sits on the description column, and on_update keeps the id and the description
 * matched in both directions. validar checks rows and NIF uniqueness only when the list is not
 * empty, and on_xml writes the description next to the id.
 */
package fme;

//______________________________________________________________________________
class CBTabela_MajorSocios extends CBTabela {
//______________________________________________________________________________

    @Override
    public String getPagina() {
        return "Major";
    }

    /**
     * Becomes true on an on_update that happens outside XML loading.
     */
    boolean upd = false;

    Frame_Major P01;
    int tab_index = 0;

//______________________________________________________________________________
    CBTabela_MajorSocios() {
        super();
        this.tag = "MajorSocios";

        this.P01 = (Frame_Major) fmeFrame.Paginas.getPage("Major");
        if (this.P01 == null) {
            return;
        }

        this.initialize();
    }
//______________________________________________________________________________

    void initialize() {
        this.started = true;

        this.cols = new CHTabColModel[7];
        this.cols[0] = new CHTabColModel("nif", "NIF", true, true, true, CFLib.VLD_NIF);
        this.cols[1] = new CHTabColModel("nome", "Nome", true, true, true, null);
        this.cols[2] = new CHTabColModel("perc", "Particip.<br>%", true, true, true, CFLib.VLD_PERC);
        this.cols[3] = new CHTabColModel("genero", "Género (id)", true, true, false, null);
        this.cols[4] = new CHTabColModel("genero_d", "Género", false, true, true, null);
        this.cols[5] = new CHTabColModel("idade", "Idade", true, true, true, CFLib.VLD_INT);
        this.cols[6] = new CHTabColModel("cargo", "Cargo", true, true, true, null);

        this.init_dados(3);
        this.init_handler(this.P01.getJTable_Socios());

        this.P01.getJTable_Socios().addKeyListener(new TableKeyListener(this));

        // Width is the scroll pane width less 20; column 3, the gender id, gets no width of its
        // own.
        this.handler.width = this.P01.getJScrollPane_Socios().getWidth() - 20;

        this.handler.set_col_text(0, 0.128, null);
        this.handler.set_col_text(1, 0.34, null);
        this.handler.set_col_text(2, 0.075, "R");
        // The gender combo sits on the description column and draws its entries from
        // CTabelas.Genero.
        this.handler.set_col_comboS(4, 0.09, null, CTabelas.Genero, 1, 50);
        this.handler.set_col_text(5, 0.065, "R");
        this.handler.set_col_text(6, 0.335, null);
    }
//_________________________________________________________________________________________________

    @Override
    void on_update(String colname, int nRow, String v) {

        // Keep the gender id and its description in sync
        if (colname.equals("genero_d")) {
            String genero = "";

            // lookup(1, v, 0) maps a description to its id; an empty description clears the id
            // instead of being looked up.
            if (v.length() > 0) {
                genero = CTabelas.Genero.lookup(1, v, 0);
            }

            this.setColValue("genero", nRow, genero);
        }

        if (colname.equals("genero")) {
            String genero_d = "";

            // The reverse mapping, from an id to its description; an empty id clears the
            // description.
            if (v.length() > 0) {
                genero_d = CTabelas.Genero.lookup(0, v, 1);
            }

            this.setColValue("genero_d", nRow, genero_d);
        }

        // Changes made while XML is being read are not flagged.
        if (!CBData.reading_xml) {
            this.upd = true;
        }
    }
//_________________________________________________________________________________________________

    CHValid_Grp validar(CHValid_Grp err_list) {

        String titulo = "Majoração de Empreendedorismo";

        this.handler.stop_editing();

        if (err_list == null) {
            err_list = new CHValid_Grp(this, titulo);
        }

        if (!this.isEmpty()) {

            for (int i = 0; i < this.dados.size(); i++) {
                // Column 3, the gender id, is marked '-', while its description at column 4 is
                // 'R'; a second format string is also passed to msg.
                TabError[] e = this.isIncompletAll(i, "RRR-RRR");
                for (int ii = 0; e != null && ii < e.length; ii++) {
                    err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o", "Linha %L: %T - Neste Caso Não Preenche")));
                }
            }

            if (!this.isUnique("nif")) {
                err_list.add_msg(new CHValid_Msg("unique", "Não podem existir NIF's repetidos"));
            }

            // A non-empty list returns here, so the empty-list message below is added only when
            // isEmpty is true.
            return err_list;
        }

        err_list.add_msg(new CHValid_Msg("socios", "Lista vazia"));

        return err_list;
    }
//_________________________________________________________________________________________________

    @Override
    String on_xml(String tag, int row, String v) {
        String s = "";

        // Only the genero tag adds output, writing the matching description beside the id; other
        // tags add nothing.
        if (tag.equals("genero")) {
            s += _lib.xml_encode("genero_d", this.getColValue("genero_d", row));
        }

        return s;
    }

}
//______________________________________________________________________________
