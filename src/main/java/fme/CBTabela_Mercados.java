/*
 * Edits, serialises and validates one entity's table of economic activity by market. Each row has
 * a type and a country, each held as an id column plus a description column, then a quantity/value
 * pair for every year from -3 to +7 around the application year. initialize builds the 28 columns,
 * the two-row grouped header and the cell editors, and shrinks the window when fewer future years
 * are used. on_update keeps each id and its description in sync, on_xml writes the description
 * next to the id, and on_external_update relabels the year columns with real years. validar reads
 * those relabelled column names to decide which year cells are required.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

////////////////////////////////////////////////////////////////////////
// Tabela Mercados
class CBTabela_Mercados extends CBTabela {
    
    /**
     * Frame page that owns the JTable, scroll pane and panel; initialize registers this table back
     * into its cbd_mercados field.
     */
    Frame_Mercados P12;
    @Override
    public String getPagina() { return "Mercados"; };
    
    /**
     * In validar, index n above 0 reads element n-1 of Lista_Promotor, and only index 0 reports an
     * empty list.
     */
    int tab_index = 0;      // 0: Promotor; n: Entidade i
    /**
     * Replaced by P12.n_anos in initialize; it sets how many future years (4 to 7) are shown, laid
     * out and validated.
     */
    int n_anos = 4;
    
    /**
     * If no "Mercados" page is registered, initialize is skipped, so this constructor neither sets
     * started nor registers the table with a frame.
     */
    CBTabela_Mercados() {
        super();
        tag = "Mercados";
        P12 = (Frame_Mercados) fmeFrame.Paginas.getPage("Mercados");
        if (P12 == null)
            return;
        initialize();
    }
    
    /**
     * Used per entity; p must be non-null because initialize dereferences it straight away.
     */
    CBTabela_Mercados(Frame_Mercados p, int idx) {
        super();
        tag = "Mercados";
        tab_index = idx;
        P12 = p;
        initialize();
    }

    /**
     * Column order is fixed; validar's mask, its loop from 6 to 27 and the header positions all
     * depend on these indices.
     */
    void initialize() {
        P12.cbd_mercados = this;
        started = true;
        
        n_anos = P12.n_anos;
        // Columns 6 to 27 are quantity/value pairs, years -3 to +7; for years +5 to +7 the fifth
        // argument depends on n_anos, one year at a time.
        cols = new CHTabColModel[28];
        cols[0] = new CHTabColModel("tipo", "Tipo (id)", true, true, false, null);
        cols[1] = new CHTabColModel("tipo_d", "Tipo", false, true, true, null);
        cols[2] = new CHTabColModel("design", "Designação do Bem / Serviço", true, true, true, null);
        cols[3] = new CHTabColModel("unidade", "Unidade<br>Física", true, true, true, null);
        cols[4] = new CHTabColModel("pais", "Mercado<br>(País) (id)", true, true, false, null);
        cols[5] = new CHTabColModel("pais_d", "Mercado<br>(País)", false, true, true, null);
        cols[6] = new CHTabColModel("quant_p3", "Q -3", true, true, true, CFLib.VLD_NUM_0);
        cols[7] = new CHTabColModel("val_p3", "V -3", true, true, true, CFLib.VLD_VALOR_0);
        cols[8] = new CHTabColModel("quant_p2", "Q -2", true, true, true, CFLib.VLD_NUM_0);
        cols[9] = new CHTabColModel("val_p2", "V -2", true, true, true, CFLib.VLD_VALOR_0);
        cols[10] = new CHTabColModel("quant_p1", "Q -1", true, true, true, CFLib.VLD_NUM_0);
        cols[11] = new CHTabColModel("val_p1", "V -1", true, true, true, CFLib.VLD_VALOR_0);
        cols[12] = new CHTabColModel("quant_0", "Q 0", true, true, true, CFLib.VLD_NUM_0);
        cols[13] = new CHTabColModel("val_0", "V 0", true, true, true, CFLib.VLD_VALOR_0);
        cols[14] = new CHTabColModel("quant_1", "Q 1", true, true, true, CFLib.VLD_NUM_0);
        cols[15] = new CHTabColModel("val_1", "V 1", true, true, true, CFLib.VLD_VALOR_0);
        cols[16] = new CHTabColModel("quant_2", "Q 2", true, true, true, CFLib.VLD_NUM_0);
        cols[17] = new CHTabColModel("val_2", "V 2", true, true, true, CFLib.VLD_VALOR_0);
        cols[18] = new CHTabColModel("quant_3", "Q 3", true, true, true, CFLib.VLD_NUM_0);
        cols[19] = new CHTabColModel("val_3", "V 3", true, true, true, CFLib.VLD_VALOR_0);
        cols[20] = new CHTabColModel("quant_4", "Q 4", true, true, true, CFLib.VLD_NUM_0);
        cols[21] = new CHTabColModel("val_4", "V 4", true, true, true, CFLib.VLD_VALOR_0);
        cols[22] = new CHTabColModel("quant_5", "Q 5", true, true, n_anos >= 5, CFLib.VLD_NUM_0);
        cols[23] = new CHTabColModel("val_5", "V 5", true, true, n_anos >= 5, CFLib.VLD_VALOR_0);
        cols[24] = new CHTabColModel("quant_6", "Q 6", true, true, n_anos >= 6, CFLib.VLD_NUM_0);
        cols[25] = new CHTabColModel("val_6", "V 6", true, true, n_anos >= 6, CFLib.VLD_VALOR_0);
        cols[26] = new CHTabColModel("quant_7", "Q 7", true, true, n_anos >= 7, CFLib.VLD_NUM_0);
        cols[27] = new CHTabColModel("val_7", "V 7", true, true, n_anos >= 7, CFLib.VLD_VALOR_0);

        init_dados(13);
        init_handler(P12.getJTable_Mercados());
        P12.getJTable_Mercados().addKeyListener(new TableKeyListener(this));
        handler.width = P12.getJScrollPane_Mercados().getWidth();
        
        //Configura o header
        ui = new GroupableTableHeaderUI();
            // Header positions count only the displayed columns, skipping the id columns 0 and 4,
            // so the model pair 6/7 sits at header 4/5. Fixed captions cover both header rows, and
            // each year caption covers its Quant./Valor pair.
            ui.setH(2, P12.getJTable_Mercados());  //Set Header nr rows
            ui.add_col(0, 0, 1, 2, "Tipo");
            ui.add_col(1, 0, 1, 2, "Designação do Bem / Serviço");
            ui.add_col(2, 0, 1, 2, "<html><div style='text-align:center'>Unidade<br>Física</div></html>");                                                                                                                                                             
            ui.add_col(3, 0, 1, 2, "<html><div style='text-align:center'>Mercado<br>(País)</div></html>");
        
            ui.add_col(4, 0, 2, 1, "Ano -3");
             ui.add_col(4, 1, 1, 1, "Quant.");
             ui.add_col(5, 1, 1, 1, "Valor");
            ui.add_col(6, 0, 2, 1, "Ano -2");
             ui.add_col(6, 1, 1, 1, "Quant.");
             ui.add_col(7, 1, 1, 1, "Valor");
            ui.add_col(8, 0, 2, 1, "Ano -1");
             ui.add_col(8, 1, 1, 1, "Quant.");
             ui.add_col(9, 1, 1, 1, "Valor");
            ui.add_col(10, 0, 2, 1, "Ano 0");
             ui.add_col(10, 1, 1, 1, "Quant.");
             ui.add_col(11, 1, 1, 1, "Valor");
            ui.add_col(12, 0, 2, 1, "Ano +1");
             ui.add_col(12, 1, 1, 1, "Quant.");
             ui.add_col(13, 1, 1, 1, "Valor");
            ui.add_col(14, 0, 2, 1, "Ano +2");
             ui.add_col(14, 1, 1, 1, "Quant.");
             ui.add_col(15, 1, 1, 1, "Valor");
            ui.add_col(16, 0, 2, 1, "Ano +3");
             ui.add_col(16, 1, 1, 1, "Quant.");
             ui.add_col(17, 1, 1, 1, "Valor");
            ui.add_col(18, 0, 2, 1, "Ano +4");
             ui.add_col(18, 1, 1, 1, "Quant.");
             ui.add_col(19, 1, 1, 1, "Valor");               
            
             // The headers for years +5, +6 and +7 are added together once n_anos exceeds 4.
             if (n_anos > 4) {
             ui.add_col(20, 0, 2, 1, "Ano +5");
             ui.add_col(20, 1, 1, 1, "Quant.");
             ui.add_col(21, 1, 1, 1, "Valor");
             
            ui.add_col(22, 0, 2, 1, "Ano +6");
             ui.add_col(22, 1, 1, 1, "Quant.");
             ui.add_col(23, 1, 1, 1, "Valor");
             
            ui.add_col(24, 0, 2, 1, "Ano +7");
             ui.add_col(24, 1, 1, 1, "Quant.");
             ui.add_col(25, 1, 1, 1, "Valor");
             }
         
        // The header UI is installed only after every group is added.
        P12.getJTable_Mercados().getTableHeader().setUI(ui);
        
        //Tipo de linha
             handler.set_col_comboS(1, .04, null, CTabelas.TipoMercado, 1, 120);
             handler.set_col_text(2, .10, null);
             handler.set_col_text(3, .03, "C");
             // The country combo takes descriptions from CTabelas.Pais; choosing one reaches
             // on_update, which fills the hidden pais id.
             handler.set_col_comboS(5, .052, null, CTabelas.Pais, 1, 170);
             // Year cells are right-aligned, and quantity columns are narrower than value columns.
             handler.set_col_text(6, .025, "R");
             handler.set_col_text(7, .045, "R");
             handler.set_col_text(8, .025, "R");
             handler.set_col_text(9, .045, "R");
             handler.set_col_text(10, .025, "R");
             handler.set_col_text(11, .045, "R");
             handler.set_col_text(12, .025, "R");
             handler.set_col_text(13, .045, "R");
             handler.set_col_text(14, .025, "R");
             handler.set_col_text(15, .045, "R");
             handler.set_col_text(16, .025, "R");
             handler.set_col_text(17, .045, "R");
             handler.set_col_text(18, .025, "R");
             handler.set_col_text(19, .045, "R");
             handler.set_col_text(20, .025, "R");
             handler.set_col_text(21, .045, "R");
             // Columns 22 to 27 get editors only when more than four future years are used.
             if (n_anos > 4) {
             handler.set_col_text(22, .025, "R");
             handler.set_col_text(23, .045, "R");
             handler.set_col_text(24, .025, "R");
             handler.set_col_text(25, .045, "R");
             handler.set_col_text(26, .025, "R");
             handler.set_col_text(27, .045, "R");             
             }
        
        // Com menos anos de futuro, encolhe a tabela e esconde as colunas a mais
             if (n_anos <= 4) {
                 Rectangle r = P12.getJScrollPane_Mercados().getBounds();
                 // The cast truncates before multiplying. For example, width 1000 with n_anos 4
                 // gives (int)70 * 3 = 210 pixels removed from the pane, the panel and the frame.
                 int dif = (int) (r.width*0.07)*(7-n_anos);  // largura das colunas escondidas
                 r.width -= dif;
                 P12.getJScrollPane_Mercados().setBounds(r);
                 r = P12.getJPanel_Mercados().getBounds();
                 r.width -= dif;
                 P12.getJPanel_Mercados().setBounds(r);
                 Dimension d = P12.getSize();
                 d.width -= dif;
                 // P12.w keeps the reduced width; the preferred size, not setSize, carries the new
                 // dimension.
                 P12.w = d.width;
                 P12.setSize(P12.getSize());
                 P12.setPreferredSize(d);
                 P12.repaint();
             }
             
        // Ties this table to the application-year parameter; on_external_update below handles the
        // "ano_cand" tag by relabelling the year columns.
        CBData.Params.bind_ano_cand_update(this);       
    }
    

    // Includes here automatic handling of IDs based on descriptions, both for import and user edit
    @Override
    void on_update(String colname, int nRow, String v) {
        // Editing a type description looks up its id (table column 1 to column 0); an empty
        // description clears the id.
        if (colname.equals("tipo_d")) {
            String tipo = "";
            if (v.length() > 0)
                tipo = CTabelas.TipoMercado.lookup(1, v, 0);
            setColValue("tipo", nRow, tipo);
        }
        if (colname.equals("tipo")) {
            // Id "04" clears both the id and the description, so the row keeps no type
            // description.
            if (v.equals("04")) { // remove a descricao dos "Outros"
                v = "";
                setColValue("tipo", nRow, "");
            }
            String tipo_d = "";
            if (v.length() > 0)
                tipo_d = CTabelas.TipoMercado.lookup(0, v, 1);                             
            setColValue("tipo_d", nRow, tipo_d);
        }
        // Country works the same way against CTabelas.Pais, in both directions.
        if (colname.equals("pais_d")) {
            String pais = "";
            if (v.length() > 0)
                pais = CTabelas.Pais.lookup(1, v, 0);
            setColValue("pais", nRow, pais);
        }
        if (colname.equals("pais")) {
            String pais_d = "";
            if (v.length() > 0)
                pais_d = CTabelas.Pais.lookup(0, v, 1);                             
            setColValue("pais_d", nRow, pais_d);
        }
    }

    /**
     * When the id tag of a row is serialised, the matching description element is returned to be
     * written beside it; every other tag gets an empty string.
     */
    @Override
    String on_xml(String tag, int row, String v) {
        String s = "";
        if (tag.equals("tipo"))
            s += _lib.xml_encode("tipo_d", getColValue("tipo_d", row));
        if (tag.equals("pais"))
            s += _lib.xml_encode("pais_d", getColValue("pais_d", row));
        return s;
    }
    
    
        ////////////////// Reage ao evento
    @Override
    public void on_external_update(String tag) {
            // Before initialize has run there are no columns or frame to relabel.
            if (!started)
                return;

           //Configura o header
            ui = new GroupableTableHeaderUI();
            // The header is rebuilt from scratch each time. The second-row Quant./Valor labels are
            // always added, but the year captions and the new UI are applied only for "ano_cand".
            ui.setH(2, P12.getJTable_Mercados());  //Set Header nr rows
            ui.add_col(0, 0, 1, 2, "Tipo");
            ui.add_col(1, 0, 1, 2, "Designação do Bem / Serviço");
            ui.add_col(2, 0, 1, 2, "<html><div style='text-align:center'>Unidade<br>Física</div></html>");                                                                                                                                                             
            ui.add_col(3, 0, 1, 2, "<html><div style='text-align:center'>Mercado<br>(País)</div></html>");
        
            ui.add_col(4, 1, 1, 1, "Quant.");
            ui.add_col(5, 1, 1, 1, "Valor");

            ui.add_col(6, 1, 1, 1, "Quant.");
            ui.add_col(7, 1, 1, 1, "Valor");

            ui.add_col(8, 1, 1, 1, "Quant.");
            ui.add_col(9, 1, 1, 1, "Valor");

            ui.add_col(10, 1, 1, 1, "Quant.");
            ui.add_col(11, 1, 1, 1, "Valor");

            ui.add_col(12, 1, 1, 1, "Quant.");
            ui.add_col(13, 1, 1, 1, "Valor");

            ui.add_col(14, 1, 1, 1, "Quant.");
            ui.add_col(15, 1, 1, 1, "Valor");
            
            ui.add_col(16, 1, 1, 1, "Quant.");
            ui.add_col(17, 1, 1, 1, "Valor");
            
            ui.add_col(18, 1, 1, 1, "Quant.");
            ui.add_col(19, 1, 1, 1, "Valor"); 
            
            if (n_anos > 4) {
             ui.add_col(20, 1, 1, 1, "Quant.");
             ui.add_col(21, 1, 1, 1, "Valor");
             
            ui.add_col(22, 1, 1, 1, "Quant.");
            ui.add_col(23, 1, 1, 1, "Valor");
             
            ui.add_col(24, 1, 1, 1, "Quant.");
            ui.add_col(25, 1, 1, 1, "Valor");
             }
          
            if (tag.equals("ano_cand")) {
                int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
                // With ano 2020, header 4 reads "2017" and cols[6].col_name becomes "2017
                // (Quant.)". validar parses the year back from this name, up to the first space.
                ui.add_col(4, 0, 2, 1, ano - 3 + ""); cols[6].col_name = (ano - 3) + " (Quant.)"; cols[7].col_name = (ano - 3) + " (Valor)";
                ui.add_col(6, 0, 2, 1, ano - 2 + ""); cols[8].col_name = (ano - 2) + " (Quant.)"; cols[9].col_name = (ano - 2) + " (Valor)";
                ui.add_col(8, 0, 2, 1, ano - 1 + ""); cols[10].col_name = (ano - 1) + " (Quant.)"; cols[11].col_name = (ano - 1) + " (Valor)";
                ui.add_col(10, 0, 2, 1, ano + ""); cols[12].col_name = (ano + 0) + " (Quant.)"; cols[13].col_name = (ano + 0) + " (Valor)";
                ui.add_col(12, 0, 2, 1, ano + 1 + ""); cols[14].col_name = (ano + 1) + " (Quant.)"; cols[15].col_name = (ano + 1) + " (Valor)";
                ui.add_col(14, 0, 2, 1, ano + 2 + ""); cols[16].col_name = (ano + 2) + " (Quant.)"; cols[17].col_name = (ano + 2) + " (Valor)";
                ui.add_col(16, 0, 2, 1, ano + 3 + ""); cols[18].col_name = (ano + 3) + " (Quant.)"; cols[19].col_name = (ano + 3) + " (Valor)";
                ui.add_col(18, 0, 2, 1, ano + 4 + ""); cols[20].col_name = (ano + 4) + " (Quant.)"; cols[21].col_name = (ano + 4) + " (Valor)";
                if (n_anos > 4) {
                    ui.add_col(20, 0, 2, 1, ano + 5 + ""); cols[22].col_name = (ano + 5) + " (Quant.)"; cols[23].col_name = (ano + 5) + " (Valor)";
                    ui.add_col(22, 0, 2, 1, ano + 6 + ""); cols[24].col_name = (ano + 6) + " (Quant.)"; cols[25].col_name = (ano + 6) + " (Valor)";
                    ui.add_col(24, 0, 2, 1, ano + 7 + ""); cols[26].col_name = (ano + 7) + " (Quant.)"; cols[27].col_name = (ano + 7) + " (Valor)";
                }
           
                    
            //Configura o header
            P12.getJTable_Mercados().getTableHeader().setUI(ui);    
            }
    }
    
    ///////////////////////////////////////////
    // Valida esta tabela devolve um Err_List completo.
    // Caso esteja vazio, da respectiva entidade (pelo menos no caso da Comissão!)
    CHValid_Grp validar(CHValid_Grp err_list, String cp) {
        // cp is appended to the group title only when it is non-empty.
        String titulo = "Actividade económica por mercado";
        if (cp.length() > 0)
            titulo += cp;
        // A null err_list starts a new group; otherwise messages are appended to the caller's
        // group, which is what is returned.
        if (err_list == null)
            err_list = new CHValid_Grp(this, titulo);
        if (!started) // Erro comum
            return err_list;
        
        // Regras de preenchimento:
        // - se vazio -> apenas a comissão
        // - se incompleta -> todos
        
        if (isEmpty() && tab_index == 0)
            err_list.add_msg(new CHValid_Msg("mercados", "Lista vazia"));
        
        // ano_inicial defaults to the application year when no valid start date is found.
        int ano_cand = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
        int ano_inicial = ano_cand;
        String v=CBData.Promotor.getByName("dt_inicio_act").v;
        if (tab_index>0) {
            // Entities beyond the promoter read their own activity start date from Lista_Promotor
            // at tab_index-1.
            CBRegisto_Promotor prom = (CBRegisto_Promotor)CBData.ListaCoop.Lista_Promotor.elementAt(tab_index-1);
            v = prom.getByName("dt_inicio_act").v;
        }
        // Only a 10-character date is used, with the year in its first four characters; anything
        // else keeps ano_cand.
        if (v.length()==10)
            ano_inicial=Integer.parseInt(v.substring(0, 4));
        
        // Dados apenas faltam a partir do ano de início de actividade
        int idx_i = 10 - (ano_cand-ano_inicial-1)*2;
        // Column index from which empty year cells count as missing. With ano_cand 2020, a start
        // in 2019 gives 10 (year -1) and a start in 2020 gives 12 (year 0). A start long ago goes
        // below 0 and is clamped, so all years from column 6 are checked.
        if (idx_i < 0)
            idx_i = 0;
        
        // Conforme a data de fim do projecto: na extensão i20 até 3 anos depois, nas outras até 1 ano depois.
        int ano_fim = ano_cand + n_anos;
        // Esta data não existe ? neste caso usa o máximo.
        String vf = CBData.DadosProjecto.getByName("dt_fim").v;
        // Without a 10-character end date, the last required year is ano_cand + n_anos; with one,
        // it is the end year plus 1, or plus 3 when the "extensao" setting is "i20".
        if (vf.length() == 10 && !CParseConfig.hconfig.get("extensao").equals("i20"))
            ano_fim = Integer.parseInt(vf.substring(0,4)) + 1;
        if (vf.length() == 10 && CParseConfig.hconfig.get("extensao").equals("i20"))
            ano_fim = Integer.parseInt(vf.substring(0,4)) + 3;
        
        // Each row gets the completeness check first; blank rows then skip the per-year checks.
        for (int j=0; j<dados.size(); j++) {
            // Verifica se a linha está incompleta
            String mask = "-RRR-R----------------------";
            // The mask has 28 characters, one per column; the R positions 1, 2, 3 and 5 make type,
            // designation, unit and country required.
            TabError[] e = isIncompletAll(j, mask);
            for (int ii=0; e != null && ii < e.length; ii++)
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
                    
            // A blank row can still have produced messages from isIncompletAll above, since that
            // check runs first.
            if (isRowEmpty(j)) // Linha em branco!
                continue;
            // The upper bound drops hidden years: n_anos 4 gives 22, covering columns 6 to 21
            // (years -3 to +4), and n_anos 7 covers all 28.
            for (int i=6; i<28-(7-n_anos)*2; i++) {
                String ano_s = cols[i].col_name;
                String s = dados.elementAt(j)[i];
                // A cell is reported only if it is empty, at or past idx_i, and its year is not
                // after ano_fim. For example, with ano_fim 2023, the empty 2024 cells pass.
                if (i >= idx_i && s.length()==0 && (int) _lib.to_double(ano_s.substring(0, ano_s.indexOf(' '))) <= ano_fim)
                    err_list.add_msg(new CHValid_Msg("mercados", "Linha "+(j+1)+" incompleta: " + ano_s + " - %o"));
            }
        }
        
        // The same group is returned whether it was passed in or created here.
        return err_list;
    }
}
