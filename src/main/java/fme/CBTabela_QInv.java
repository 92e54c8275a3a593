/*
 * Backs the investment table: a grid of expense lines. Each line has amounts, an acquisition
 * year-month, coded classifications kept beside their descriptions, and an establishment whose
 * municipality and NUTS II region are filled from lookup tables. The constructor builds 22 column
 * models and editors from the page's frame, and two frame flags pick the cooperation or
 * joint-project company column. on_update is called with a column name, row and value; it keeps
 * each code column in step with its description column and cascades establishment to municipality
 * to NUTS II. It ends in calc_dados_projecto, which pushes totals, per-year figures and regional
 * percentages into shared CBData state that validar later reads.
 */
package fme;

/**
 * Table of investment lines bound to the frame registered as page QInv; the constructor sets tag
 * to Inv.
 */
class CBTabela_QInv extends CBTabela {
    /**
     * Same page key the constructor passes to fmeFrame.Paginas.getPage.
     */
    public String getPagina(){ return "QInv"; }
    /**
     * Establishment combo of column 17, built in the constructor; _filter_populate_estabs refills
     * a combo with the establishments of one row's company.
     */
    public SteppedComboBox cboEstabs = null;
    /**
     * Company combo for column 16, non-null only in cooperation mode; on_update and
     * _filter_populate_estabs test it to know that mode is on.
     */
    public SteppedComboBox cboEmpresas =null; 
    /**
     * PME combo for the same column 16, created only in joint-project mode.
     */
    public SteppedComboBox cboPME =null; 

    /**
     * Frame of page QInv; it supplies the JTable, its scroll pane and the two column flags.
     */
    Frame_QInv P12;

    /**
     * True when the frame's coluna_coop is "S"; it shows the company column with the cooperation
     * heading, and validar then requires empresa.
     */
    boolean col_coop = false;
    /**
     * True when the frame's coluna_conj is "S"; it enables the cost imputation and PME columns,
     * and validar then requires custos_d while no longer requiring estab.
     */
    boolean col_conj = false;

    /**
     * Returns at once, without setting started, when page QInv is not registered; otherwise it
     * builds the columns, attaches the handler and key listener, and sets up each shown column's
     * editor.
     */
    CBTabela_QInv() {
        tag = "Inv";
        P12 = (Frame_QInv) fmeFrame.Paginas.getPage("QInv");
        if(P12 == null) return;

        started = true;
        col_coop = P12.coluna_coop.equals("S");
        col_conj = P12.coluna_conj.equals("S");

        // Columns come in id/description pairs such as classe/classe_d and mercado/mercado_d.
        // validar's fixed 22-character mask gives character k to cols[k], so any change in this
        // order must be matched there.
        cols = new CHTabColModel[22];
        cols[0]            = new CHTabColModel("n_ordem"    , "N.º"       ,  true,  true, true, CFLib.VLD_INT);
        cols[1]            = new CHTabColModel("design"     , "Designação", true, true, true, null);
        cols[2]            = new CHTabColModel("excepcao"   , "Excepção"   , true, true, true, null);
        cols[2].is_check   = true;
        cols[3]            = new CHTabColModel("calendario" , "Aquisição<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES);
        cols[4]            = new CHTabColModel("investimento","Investimento"   , true, true,true, CFLib.VLD_VALOR);
        cols[5]            = new CHTabColModel("elegivel"   , "Elegível"    , true, true, true, CFLib.VLD_VALOR_0);

        cols[6]            = new CHTabColModel("classe"   , "Classificação das Despesas (id)"    , true, true, false, null);
        cols[7]            = new CHTabColModel("classe_d" , "Classificação das Despesas"    , false, true, true, null);

        cols[8]            = new CHTabColModel("mercado"  , "Mercado (id)"      , true,  true, false, null);
        cols[9]            = new CHTabColModel("mercado_d", "Mercado"         , false, true, true, null);

        cols[10]            = new CHTabColModel("tipologia" , "Tipologia de Investimento (id)", true, true, false, null);
        cols[11]            = new CHTabColModel("tipologia_d", "Tipologia de Investimento", false, true, true, null);

        cols[12]            = new CHTabColModel("custos"  , "Imputação de Custos (id)", true, true, false, null);
        cols[13]            = new CHTabColModel("custos_d", "Imputação de Custos<br>(proj. conjuntos)", false, true, col_conj, null);

        cols[14]            = new CHTabColModel("poc"  , "POC (id)", true, true, false, null);
        cols[15]            = new CHTabColModel("poc_d", "POC", false, true, true, null);

        // The heading follows the mode. The stored value has the form "code - description", and
        // code elsewhere cuts it to the text before the character that precedes the first dash, so
        // "2 - Name" gives "2".
        cols[16]            = new CHTabColModel("empresa"  , col_coop ? "Empresa<br>(proj. cooperação)" : "PME's<br> (proj. conjuntos)", true, true, col_coop||col_conj, null);

        cols[17]            = new CHTabColModel("estab"    , "Estab."   , true, true, true, null);

        cols[18]            = new CHTabColModel("concelho" , "Concelho (id)", true, true, false, null);
        cols[19]            = new CHTabColModel("concelho_d","Concelho"   , false, false, true, null);

        cols[20]            = new CHTabColModel("nuts_ii" , "NUTS II (id)", false, true, false, null);
        cols[21]            = new CHTabColModel("nuts_ii_d", "NUTS II", false, false, true, null);

        init_dados(14);
        init_handler(P12.getJTable_QInv());

        P12.getJTable_QInv(). addKeyListener(new TableKeyListener(this));

        handler.width      = P12.getJScrollPane_QInv().getWidth();

        handler.set_col_text(0, 0.08, "C");
        handler.set_col_text(1, 0.25, null);    //Designação
        handler.set_col_check(2, 0.08);
        handler.set_col_text(3, 0.10, null);    //Calendario
        handler.set_col_text(4, 0.15, "R");     //Investimento
        handler.set_col_text(5, 0.15, "R");     //Elegível
	    
        // Combos sit only on description columns; on_update fills the matching id column by
        // lookup.
        handler.set_col_comboS(7, 0.25, null, CTabelas.TipoDesp, 1,380);
        handler.set_col_comboS(9, 0.25, null, CTabelas.Pais, 1,170);
        handler.set_col_comboS(11, 0.25, null, CTabelas.TipoProj, 1 ,350);
        if(col_conj)
            handler.set_col_comboS(13, 0.20, null, CTabelas.ImpCustos, 1,180);
        handler.set_col_comboS(15, 0.25, null, CTabelas.Rubricas, 1, 320);

        // Both branches configure column 16; if both flags were "S", the PME setup runs second.
        if(col_coop)
            cboEmpresas = handler.set_col_comboS(16, 0.20, null, CTabelas.Empresas, 1,280);
        if(col_conj)
            cboPME = handler.set_col_comboS(16, 0.20, null, CTabelas.PME, 1,280);

        // Column 17 draws from EstabsF1, whose rows are filtered by company before use.
        cboEstabs = handler.set_col_comboFD(17, 0.075, "C", CTabelas.EstabsF1, 1,200);

        handler.set_col_text(19, 0.20, null);   //Concelhos

        handler.set_col_text(21, 0.15, null);   //NUTS_II
	   
        started = true;
    }
     
    /**
     * Handles a new value v in column colname of row nRow. Branches update dependent columns with
     * setColValue and may call on_update again to cascade. Each call that does not return early
     * ends with calc_dados_projecto and a repaint, so one establishment edit recomputes the totals
     * several times.
     */
    void on_update(String colname, int nRow, String v) {
	    
        // Description-to-code lookups read table column 1 and return column 0, and
        // code-to-description swaps them. An empty value clears the partner column instead of
        // looking it up.
        if(colname.equals("custos_d")) {
            String custos = "";
            if(v.length() > 0)
                 custos = CTabelas.ImpCustos.lookup(1, v, 0);
            setColValue("custos", nRow, custos);
	    
        }
	
        if(colname.equals("custos")) {
            String custos_d = "";
            if(v.length() > 0)
                custos_d = CTabelas.ImpCustos.lookup(0, v,1);
            setColValue("custos_d", nRow, custos_d);
        }

        if(colname.equals("classe_d")) {
            String classe = "";
            if(v.length() > 0)
                classe = CTabelas.TipoDesp.lookup(1, v, 0);
            setColValue("classe", nRow, classe);

        }
        if(colname.equals("classe")) {
            // Class codes 305, 306, 307 and 316 are refused. The row's code is blanked and v is
            // emptied, so the description below is cleared too.
            if(v.equals("305") || v.equals("306") || v.equals("307")){
                v = "";
                setColValue("classe", nRow, ""); }

            if(v.equals("316")){
                v = "";
                setColValue("classe", nRow, ""); }

            String classe_d = "";
            if(v.length() > 0)
                classe_d = CTabelas.TipoDesp.lookup(0, v,1);
            setColValue("classe_d", nRow, classe_d);
        }
        if(colname.equals("mercado_d")) {
            String mercado = "";
            if(v.length() > 0)
                mercado = CTabelas.Pais.lookup(1, v, 0);
            setColValue("mercado", nRow, mercado);
        }
        if(colname.equals("mercado")) {
            String mercado_d = "";
            if(v.length() > 0)
                mercado_d = CTabelas.Pais.lookup(0, v,1);
            setColValue("mercado_d", nRow, mercado_d);
        }
        if(colname.equals("poc_d")) {
            String poc = "";
            if(v.length() > 0) {
        		poc = CTabelas.Rubricas.lookup(1, v, 0);
            }
            setColValue("poc", nRow, poc);
        }
        if(colname.equals("poc")) {
            String poc_d = "";
            if(v.length() > 0) {
    			poc_d = CTabelas.Rubricas.lookup(0, v, 1);
    		}
            setColValue("poc_d", nRow, poc_d);
        }
        if(colname.equals("tipologia_d")) {
            String tipologia = "";
            if(v.length() > 0)
                tipologia = CTabelas.TipoProj.lookup(1, v, 0);
            setColValue("tipologia", nRow, tipologia);
        }
        if(colname.equals("tipologia")) {
            // Under aviso 2009_17 only an empty tipologia or 08 is kept; any other code is cleared
            // like the refused classes above.
            if(((String)CParseConfig.hconfig.get("aviso")).equals("2009_17")) {
                if(!v.equals("") && !v.equals("08")) {
                    v = "";
                    setColValue("tipologia", nRow, "");
                }
            }

            String tipologia_d = "";
            if(v.length() > 0)
                tipologia_d = CTabelas.TipoProj.lookup(0, v,1);
            setColValue("tipologia_d", nRow, tipologia_d);
        }
        if(colname.equals("estab")) {
            boolean existe = false;
            // While XML is being read, a non-empty establishment must belong to the row's company.
            // The company is 0 when the cooperation list has not started, -1 when the empresa cell
            // is empty, and otherwise the code before the dash. A positive code checks
            // Lista_PromLocal element code-1 (empresa "3 - X" checks element 2), 0 checks the main
            // promoter, and -1 never matches.
            if(CBData.reading_xml && v.length()>0){
            
                String empresa ="0";
                if(CBData.ListaCoop.started) {
                    empresa = getColValue("empresa", nRow);
                    if(empresa.length()>0)
                        empresa = empresa.substring(0, empresa.indexOf("-")-1);
                }
                int emp = empresa.length()>0 ? Integer.parseInt(empresa) : -1;     //sem empresa não há estabelecimento
                if(emp > 0) {              
                    CBTabela_PromLocal pl = (CBTabela_PromLocal)CBData.ListaCoop.Lista_PromLocal.elementAt(emp-1);
                    existe = pl.existe_estab(v);
                }else if(emp == 0)
                    existe = CBData.PromLocal.existe_estab(v);
            
                // On failure, the recursive call with an empty value clears municipality and
                // region and runs the totals, and then the cell itself is emptied. The return
                // skips this call's own totals.
                if(existe == false){
                    on_update("estab", nRow, "");
                    setColValue("estab", nRow, "");
                    return;
                }
            }

            String concelho ="";
            String concelho_d ="";
            // The EstabsF1 filter on column 3 is set to the company before the municipality
            // (column 2) is looked up from the establishment code (column 0). The filter stays set
            // on the shared table afterwards.
            if(v.length()>0) {
                String empresa= "0";
                if(CBData.ListaCoop.started) {
                    empresa = getColValue("empresa", nRow);
                    if(empresa.length()>0)
                        empresa = empresa.substring(0, empresa.indexOf("-")-1);
                }
                CTabelas.EstabsF1.set_filter(3, empresa);
                concelho = CTabelas.EstabsF1.lookup(0,v,2);
            }
            setColValue("concelho", nRow, concelho);
            //force update
            on_update("concelho", nRow, concelho);

            // With the company combo present, the row's company refreshes its eligible percentages
            // through upd_interv_proj with its code, and codes of 0 or below go to
            // CBData.PromLocal. Without the combo, the promoter is refreshed with 0.
            if(cboEmpresas !=null){
                //Actualizar a percentagem elegivel desde a empresa (quadro intervenções do projecto)
                String empresa = getColValue("empresa", nRow);
                if(empresa.length()>0){
                    empresa = empresa.substring(0, empresa.indexOf("-")-1);
                    int emp = Integer.parseInt(empresa);
                    if(emp > 0) {              
                        CBTabela_PromLocal pl = (CBTabela_PromLocal)CBData.ListaCoop.Lista_PromLocal.elementAt(emp-1);
                        pl.upd_interv_proj(emp);
                    }else
                        CBData.PromLocal.upd_interv_proj(emp);
                }
            }else{
                //Actualizar a percentagem elegivel desde a promotora (quadro intervenções do projecto)
                CBData.PromLocal.upd_interv_proj(0);
            }
        }

        if(colname.equals("concelho")){
            // While XML is being read, a municipality on a row with no establishment is dropped
            // along with its description and region. The call then returns before the totals.
            if(CBData.reading_xml && v.length()>0){
                String estab = getColValue("estab", nRow);
                if(estab.length() == 0) {
                    setColValue("concelho", nRow, "");
                    setColValue("concelho_d", nRow, "");
                    //força update
                    on_update("nuts_ii", nRow, "");   //nuts_ii
                    setColValue("nuts_ii", nRow, "");
                    return;
                }
            }


            String concelho_d = "";
            if(v.length()>0)
                concelho_d = CTabelas.Concelhos.lookup(0, v,1);
            setColValue("concelho_d", nRow, concelho_d);

            // The region is the first three characters of column 2 of the Concelhos row at idx+1,
            // and that value must hold at least three characters or substring throws. A result of
            // 999 or an empty result clears both NUTS II columns.
            if(v.length()>0){
                //Obter a região nuts_ii correspondente desde a tabela dos concelhos
                int idx = CTabelas.Concelhos.getIndexFromCode(v);
                String nuts = CTabelas.Concelhos.getColFromIndex(idx+1, 2).substring(0,3);
                if(nuts.length()>0 && !nuts.equals("999")){
                    setColValue("nuts_ii", nRow, nuts);
                    //força update
                    on_update("nuts_ii", nRow, nuts);
                }
                else {
                    setColValue("nuts_ii", nRow, "");
                    setColValue("nuts_ii_d", nRow, "");
                }
            }
            else {
                setColValue("nuts_ii", nRow, "");
                on_update("nuts_ii", nRow, "");   //nuts_ii
            }
        }
        // In cooperation mode a company change clears the row's establishment, and the cascade
        // clears its municipality and region.
        if(colname.equals("empresa")){

            String estab = getColValue("estab", nRow);
            if(estab.length() > 0 && cboEmpresas != null){
                setColValue("estab", nRow, "");
                on_update("estab", nRow, "");
            }
        }
        if(colname.equals("nuts_ii")) {
            String nuts_ii_d = "";
            if(v.length() > 0)
                nuts_ii_d = CTabelas.NUTS_II.lookup(0, v,1);
            setColValue("nuts_ii_d", nRow, nuts_ii_d);
        }

        // Runs at the end of every call that has not returned early, whether or not colname
        // matched one of the branches above.
        calc_dados_projecto();
        handler.j.repaint();
    }

    /**
     * Returns true at the first row that has an establishment, and false for an empty table.
     */
    boolean existem_estabs() {
        for(int i=0; i<dados.size(); i++)
            if(getColValue("estab", i).length() > 0)
                return true;
        return false;
    }

    /**
     * Clears every row's establishment and cascades each clear through on_update, so municipality,
     * NUTS II, eligible percentages and totals follow.
     */
    void limpar_estabs() {
        for(int i=0; i<dados.size(); i++) {
            setColValue("estab", i, "");
            on_update("estab", i, "");
        }
    }

    /**
     * Refills the given combo with the establishments of the row's company and reselects the row's
     * current value. In cooperation mode the company is the code before the dash in empresa; an
     * empty empresa leaves a single blank item. In other modes the company is 0.
     */
    void _filter_populate_estabs(SteppedComboBox cboEstabs, int row) {
        String empresa ="";
        if(cboEmpresas !=null) {
            empresa = getColValue("empresa", row);
            if(empresa.length()>0)
                empresa = empresa.substring(0, empresa.indexOf("-")-1);
        }
        else
            empresa = "0";
        String estabs = getColValue("estab", row);

        if(empresa.length() == 0) {
            cboEstabs.removeAllItems();
            cboEstabs.addItem("");
        } else {
            // This leaves EstabsF1 filtered on column 3, the same shared filter that on_update
            // sets for its estab lookup.
            CTabelas.EstabsF1.set_filter(3,empresa);
            CTabelas.EstabsF1._populateComboBox(cboEstabs, 0/*Cod*/);
        }

        if(estabs.length()>0) {
            // The combo index is the EstabsF1 index plus one; a code not found leaves the
            // selection as populated.
            int n = CTabelas.EstabsF1.getIndexFromCode(estabs);
            if(n>=0)
                cboEstabs.setSelectedIndex(n+1);
        }
    }
        
    /**
     * Builds extra XML elements for a tag. Each id column brings its description, concelho also
     * brings both NUTS II columns, and empresa is written only as its code under emp. Any other
     * tag yields an empty string.
     */
    String on_xml(String tag, int row, String v){
        String s = ""; 
        if(tag.equals("classe"))
            s += _lib.xml_encode("classe_d", getColValue("classe_d", row));
        if(tag.equals("poc"))
            s += _lib.xml_encode("poc_d", getColValue("poc_d", row));
        if(tag.equals("tipologia"))
            s += _lib.xml_encode("tipologia_d", getColValue("tipologia_d", row));
        if(tag.equals("mercado"))
            s += _lib.xml_encode("mercado_d", getColValue("mercado_d", row));
        if(tag.equals("custos"))
            s += _lib.xml_encode("custos_d", getColValue("custos_d", row));
        if(tag.equals("concelho")) {
            s += _lib.xml_encode("concelho_d", getColValue("concelho_d", row));
            s += _lib.xml_encode("nuts_ii", getColValue("nuts_ii", row));
            s += _lib.xml_encode("nuts_ii_d", getColValue("nuts_ii_d", row));
        }
        if(tag.equals("empresa")) {
            //O valor tem a forma "empresa - descrição"; no XML vai apenas a parte da empresa, com a tag "emp"
            String emp = "";
            if(v.length()>0)
                emp = v.substring(0, v.indexOf("-")-1);     //le apenas a abrevd. empresa
            s += _lib.xml_encode("emp", emp);
        }    
        return s;        
    }
 
    /**
     * Does nothing until the financing table has started. Totals pass through _lib.round and are
     * stored twice: as display strings in CBData fields and as Double.toString text in
     * DadosProjecto.
     */
    void calc_dados_projecto(){
        if(!CBData.Finan.started) return;

        double inv  = _lib.round(getSum("investimento"));
        CBData.investimento = _lib.to_string(inv);
        CBData.DadosProjecto.getByName("investimento").setStringValue(Double.toString(inv));

        double eleg = _lib.round(getSum("elegivel"));
        CBData.elegivel     = _lib.to_string(eleg);

        CBData.DadosProjecto.getByName("elegivel").setStringValue(Double.toString(eleg));

        if(CBData.CaracConjuntos.started == true){
         //Actualizar o pedido de incentivo (em Proj.Conjuntos o Pedido de Incentivo e o elegível separam-se; noutros projectos são iguais).  
            CBData.CaracConjuntos.getByName("elegivel_apres").setStringValue(Double.toString(eleg));
        }

        // Per-year figures need a reference year; with none, only the totals above are updated.
        String ano_cand= CBData.Params.getByName("ano_cand").getStringValue();
        if(ano_cand.length()>0) {
            // linha(20) and linha(21) give the financing rows that receive the investment and
            // eligible amounts per year.
            int row_inv = CBData.Finan.linha(20);
            int row_eleg= CBData.Finan.linha(21);

            int ano = Integer.parseInt(ano_cand);

            //Totais por ano (ano de referência - 1 em diante) no quadro de financiamento
            String inv_1 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano-1))));
            // Columns 2 to 8 cover years ano-1 to ano+5; with ano_cand 2010, column 2 gets the
            // 2009 sum and column 8 the 2015 sum. getSum receives the year as a string.
            CBData.Finan.dados.elementAt(row_inv)[2] = inv_1;

            String eleg_1 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano-1))));
            CBData.Finan.dados.elementAt(row_eleg)[2]  = eleg_1;

            String inv0 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano))));
            CBData.Finan.dados.elementAt(row_inv)[3] = inv0;

            String eleg0 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano))));
            CBData.Finan.dados.elementAt(row_eleg)[3]  = eleg0;

            String inv1 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+1))));
            CBData.Finan.dados.elementAt(row_inv)[4] = inv1;

            String eleg1 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano+1))));
            CBData.Finan.dados.elementAt(row_eleg)[4]  = eleg1;

            String inv2 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+2))));
            CBData.Finan.dados.elementAt(row_inv)[5] = inv2;

            String eleg2 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano+2))));
            CBData.Finan.dados.elementAt(row_eleg)[5]  = eleg2;

            String inv3 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+3))));
            CBData.Finan.dados.elementAt(row_inv)[6] = inv3;

            String eleg3 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano+3))));
            CBData.Finan.dados.elementAt(row_eleg)[6]  = eleg3;

            String inv4 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+4))));
            CBData.Finan.dados.elementAt(row_inv)[7] = inv4;

            String eleg4 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano+4))));
            CBData.Finan.dados.elementAt(row_eleg)[7]  = eleg4; 

            String inv5 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+5))));
            CBData.Finan.dados.elementAt(row_inv)[8] = inv5;

            String eleg5 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano+5))));
            CBData.Finan.dados.elementAt(row_eleg)[8]  = eleg5; 

            // Columns 9 and 10 (years ano+6 and ano+7) are written only when reg_especial is 1 or
            // aviso is 2008_i2; otherwise this method leaves them as they were.
            if(((String)CParseConfig.hconfig.get("reg_especial")).equals("1") ||
                 ((String)CParseConfig.hconfig.get("aviso")).equals("2008_i2")) {
                String inv6 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+6))));
                CBData.Finan.dados.elementAt(row_inv)[9] = inv6;

                String eleg6 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano+6))));
                CBData.Finan.dados.elementAt(row_eleg)[9]  = eleg6; 

                String inv7 = _lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+7))));
                CBData.Finan.dados.elementAt(row_inv)[10] = inv7;

                String eleg7 = _lib.to_string(_lib.round(getSum("elegivel", Integer.toString(ano+7))));
                CBData.Finan.dados.elementAt(row_eleg)[10]  = eleg7;
            }

            //Refrescar os ratios do quadro
            CBData.Finan.on_update("val_p1", row_inv, "");
            CBData.Finan.on_update("val_p1", row_eleg, "");

            //Calcular o investimento apresentado (se o projecto for internacionalizável)
            //e na região NUTS II (se região de actuação multiregional); nos dois casos em %
            double internac= 0.0;
            double nute_101= 0.0;
            double nute_102= 0.0;
            double nute_103= 0.0;
            double nute_104= 0.0;
            double nute_105= 0.0;
            double inv_0 = 0.0;

            // One pass sums investment with tipologia 11 over all rows. It also builds the base
            // inv_0 and the investment per NUTS II code 101 to 105, using only company-0 rows when
            // the cooperation list has started and all rows otherwise.
            for(int i=0; i<dados.size(); i++) {
                if(getColValue("tipologia", i).equals("11")) 
                    internac = internac + _lib.to_double(getColValue("investimento", i));

                if(CBData.ListaCoop.started) {
                    String empresa = getColValue("empresa", i);
                    if(empresa.length()!=0) {
                        empresa = empresa.substring(0, empresa.indexOf("-")-1);
                        /*apenas a empresa 0 (promotora); excluir as empresas cooperantes*/
                        if(empresa.equals("0")){
                            inv_0 = inv_0 + _lib.to_double(getColValue("investimento", i));
                            if(getColValue("nuts_ii", i).equals("101")) 
                                nute_101 = nute_101 + _lib.to_double(getColValue("investimento", i));
                            if(getColValue("nuts_ii", i).equals("102")) 
                                nute_102 = nute_102 + _lib.to_double(getColValue("investimento", i));
                            if(getColValue("nuts_ii", i).equals("103")) 
                                nute_103 = nute_103 + _lib.to_double(getColValue("investimento", i));
                            if(getColValue("nuts_ii", i).equals("104")) 
                                nute_104 = nute_104 + _lib.to_double(getColValue("investimento", i));
                            if(getColValue("nuts_ii", i).equals("105")) 
                                nute_105 = nute_105 + _lib.to_double(getColValue("investimento", i));
                        }
                    }
                }
                else {
                    inv_0 = inv_0 + _lib.to_double(getColValue("investimento", i));
                    if(getColValue("nuts_ii", i).equals("101")) 
                        nute_101 = nute_101 + _lib.to_double(getColValue("investimento", i));
                    if(getColValue("nuts_ii", i).equals("102")) 
                        nute_102 = nute_102 + _lib.to_double(getColValue("investimento", i));
                    if(getColValue("nuts_ii", i).equals("103")) 
                        nute_103 = nute_103 + _lib.to_double(getColValue("investimento", i));
                    if(getColValue("nuts_ii", i).equals("104")) 
                        nute_104 = nute_104 + _lib.to_double(getColValue("investimento", i));
                    if(getColValue("nuts_ii", i).equals("105")) 
                        nute_105 = nute_105 + _lib.to_double(getColValue("investimento", i));
                }
            }
            // The international share is taken over inv, the rounded total of all rows, while the
            // regional shares use inv_0; a zero base gives 0. With inv_0 at 200000 and 50000 in
            // region 102, nuts_ii_102 is 25.
            double perc_internac = inv>0 ? internac/inv*100.0 : 0.0;
            CBData.perc_internac = _lib.to_string(perc_internac);

            double perc_nute_101 = inv_0>0 ? nute_101/inv_0*100.0 : 0.0;
            CBData.nuts_ii_101 = _lib.to_string(perc_nute_101);
            double perc_nute_102 = inv_0>0 ? nute_102/inv_0*100.0 : 0.0;
            CBData.nuts_ii_102 = _lib.to_string(perc_nute_102);
            double perc_nute_103 = inv_0>0 ? nute_103/inv_0*100.0 : 0.0;
            CBData.nuts_ii_103 = _lib.to_string(perc_nute_103);
            double perc_nute_104 = inv_0>0 ? nute_104/inv_0*100.0 : 0.0;
            CBData.nuts_ii_104 = _lib.to_string(perc_nute_104);
            double perc_nute_105 = inv_0>0 ? nute_105/inv_0*100.0 : 0.0;
            CBData.nuts_ii_105 = _lib.to_string(perc_nute_105);

            //Investimentos situados fora do ano de candidatura +-1 ano
            for(int i=0; i<dados.size(); i++) {
                if(getColValue("calendario", i).length()==7) {
                    int ano_qi= Integer.parseInt(getColValue("calendario", i).substring(0,4));
                    if(ano_qi<(ano-1) || ano_qi>(ano+1)) {
                        return;
                    }
                }
            }
        }
    }

    /** verifica a integridade dos dados*/       
    CHValid_Grp validar(CHValid_Grp err_list){
        // Ends any open cell edit before values are read. Messages are added to err_list, or to a
        // new group named for the table, which is returned.
        handler.stop_editing();

        if(err_list==null)
            err_list = new CHValid_Grp(this, "Quadro de Investimentos");
        
        if(isEmpty())
            err_list.add_msg(new CHValid_Msg("q_invest", "Lista vazia"));

        boolean quadros_tecn = false;
        boolean custos_pessoal = false;

        // aviso is split on '_', and its second part picks the regional checks at the end, so the
        // value needs at least one underscore. aviso and reg_especial must both be present in the
        // config, or the casts followed by equals fail.
        String[] aviso = ((String)CParseConfig.hconfig.get("aviso")).split("_");

        for(int i=0; i<dados.size(); i++) {

            // Holds one character per column in cols order; positions marked R go to
            // isIncompletAll. The base mask marks number, designation, calendar, both amounts, and
            // the class, type, POC and establishment columns.
            StringBuffer mask = new StringBuffer("RR-RRR-R---R---R-R----");

            // Joint mode adds custos_d and removes estab, cooperation mode adds empresa, and
            // classes starting with 305 or 306 add mercado_d.
            if(col_conj)
                mask.setCharAt(getColIndex("custos_d"), 'R');

            if(col_conj)
                mask.setCharAt(getColIndex("estab"), '-');

            if(col_coop)
                mask.setCharAt(getColIndex("empresa"), 'R');

            String classe = getColValue("classe", i);
            if(classe.startsWith("305") || classe.startsWith("306")) {
                mask.setCharAt(getColIndex("mercado_d"), 'R');
            }
            TabError e[] = isIncompletAll(i, mask.toString());
            for(int ii=0; e!=null && ii<e.length; ii++)
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));

            // Year-month text compares correctly as a string because both sides are yyyy-mm. For
            // example, calend 2009-12 against dt_inicio 2010-01-15 is earlier and gives a warning,
            // while a month after dt_fim is an error. Dates not 10 characters long or calendars
            // not 7 long skip these checks.
            int col_calend = CBData.QInv.getColIndex("calendario");
            String dt_inicio = CBData.DadosProjecto.getByName("dt_inicio").v;
            String dt_fim = CBData.DadosProjecto.getByName("dt_fim").v;
            String calend = dados.elementAt(i)[col_calend];
            if(dt_inicio.length()==10) {
                if(calend.length()==7) {
                    if(calend.compareTo(dt_inicio.substring(0,7))<0) 
                        err_list.add_msg(new CHValid_Msg("dt_inicio", 'W', "Linha "+(i+1)+": Calendarização Ano-Mês anterior à Data de Início do Projecto"));
                }
            }
            if(dt_fim.length()==10) {
                if(calend.length()==7) {
                    if(dt_fim.substring(0,7).compareTo(calend)<0) 
                        err_list.add_msg(new CHValid_Msg("dt_fim", "Linha "+(i+1)+": Calendarização Ano-Mês posterior à Data de Fim do Projecto"));
                }
            }
            // Calendar years more than five after, or more than one before, ano_cand are errors,
            // or warnings under reg_especial 1; with ano_cand 2010, 2016 and 2008 are flagged. A
            // non-empty calendar must start with four digits.
            String a = CBData.Params.getByName("ano_cand").v;
            if(!a.equals("")) {
                int ano_cand = Integer.parseInt(a);
                if(calend.length()>0) {
                    String ano_calend = calend.substring(0,4);
                    if(Integer.parseInt(ano_calend)>(ano_cand+5) &&
                                !((String)CParseConfig.hconfig.get("reg_especial")).equals("1")) {
                        err_list.add_msg(new CHValid_Msg("calendario", "Linha "+(i+1)+": Calendarização Ano-Mês - ano posterior a "+(ano_cand+5)+" (Ano de Referência + 5)"));
                    }
                    if(Integer.parseInt(ano_calend)>(ano_cand+5) &&
                                ((String)CParseConfig.hconfig.get("reg_especial")).equals("1")) {
                        err_list.add_msg(new CHValid_Msg("calendario", 'W', "Linha "+(i+1)+": Calendarização Ano-Mês - ano posterior a "+(ano_cand+5)+" (Ano de Referência + 5)"));
                    }
                    if(Integer.parseInt(ano_calend)<(ano_cand-1) &&
                                   !((String)CParseConfig.hconfig.get("reg_especial")).equals("1")) {
                        err_list.add_msg(new CHValid_Msg("calendario", "Linha "+(i+1)+": Calendarização Ano-Mês - ano anterior a "+(ano_cand-1)+" (Ano de Referência - 1)"));
                    }
                    if(Integer.parseInt(ano_calend)<(ano_cand-1) &&
                                   ((String)CParseConfig.hconfig.get("reg_especial")).equals("1")) {
                        err_list.add_msg(new CHValid_Msg("calendario", 'W', "Linha "+(i+1)+": Calendarização Ano-Mês - ano anterior a "+(ano_cand-1)+" (Ano de Referência - 1)"));
                    }
                }
            }

            // Both amounts are read from CBData.QInv and pass through _lib.round before they are
            // compared.
            double inv = _lib.to_double(CBData.QInv.dados.elementAt(i)[CBData.QInv.getColIndex("investimento")]);
            double eleg = _lib.to_double(CBData.QInv.dados.elementAt(i)[CBData.QInv.getColIndex("elegivel")]);

            if(_lib.round(eleg) > _lib.round(inv)) 
                err_list.add_msg(new CHValid_Msg("elegivel", "Linha "+(i+1)+": o Elegível não pode ser superior ao Investimento"));

            if(eleg>0.0 && getColValue("classe", i).equals("999"))
                err_list.add_msg(new CHValid_Msg("calendario", 'W', "Linha "+(i+1)+": despesa classificada como 'Despesas não elegíveis' com valor Elegível > 0"));

            // An empty tipologia passes. A non-empty one passes only if it is found in
            // CBData.Tipologia with select 1, so a code missing from that table fails.
            String tip = getColValue("tipologia", i);
            boolean tip_selected = false;
            if(!tip.equals("")) {
                for(int ii=0; ii<CBData.Tipologia.dados.size(); ii++) {
                    if(tip.equals(CBData.Tipologia.getColValue("tipologia", ii))) {
                        if(CBData.Tipologia.getColValue("select", ii).equals("1")) {
                            tip_selected = true;
                        }
                        break;
                    }
                }
            } else {
                tip_selected = true;
            }
            if(!tip_selected) {
                err_list.add_msg(new CHValid_Msg("tipologia", "Linha "+(i+1)+": Tipologia de Investimento não seleccionada na página de Dados do Projecto"));
            }

            // In joint mode, a cost imputation code of 03 on a row with no company gives a
            // warning.
            if(col_conj &&
               getColValue("custos", i).equals("03") &&
               getColValue("empresa", i).equals("")) 
                err_list.add_msg(new CHValid_Msg("custos", 'W', "Linha "+(i+1)+": os custos Individualizáveis (PME's do Acordo) devem ser imputados a uma das PME's do acordo"));

            if(getColValue("concelho", i).equals("9999")) 
                err_list.add_msg(new CHValid_Msg("concelho", "Linha "+(i+1)+": Não pode apresentar investimentos no Estrangeiro"));

            // These flags feed the two table-wide checks after the loop: a non-empty QuadrosTecn
            // needs a class 315 or 401 line, and a non-empty QuadrosTecn_Conj needs a 405 line.
            if(getColValue("classe", i).equals("315") || getColValue("classe", i).equals("401"))
                quadros_tecn = true;

            if(getColValue("classe", i).equals("405"))
                custos_pessoal = true;
        }

        if(quadros_tecn == false && CBData.QuadrosTecn.started && !CBData.QuadrosTecn.isEmpty())
            err_list.add_msg(new CHValid_Msg("classe", "Obrigatório incluir despesas com contratação de pessoal"));
    
        if(custos_pessoal == false && CBData.QuadrosTecn_Conj.started && !CBData.QuadrosTecn_Conj.isEmpty())
            err_list.add_msg(new CHValid_Msg("classe", "Obrigatório incluir custos com pessoal"));

                String aviso_n_deve_lx_alg="Nos projectos com investimentos localizados nas regiões de Lisboa ou Algarve o promotor deve apresentar candidatura autónoma para os investimentos localizados em cada uma dessas regiões.";

                String aviso_n_deve_alg="Nos projectos com investimentos localizados na região do Algarve o promotor deve apresentar candidatura autónoma para os investimentos localizados nessa região.";

                String aviso_n_pode_lisboa="Nos termos do Aviso de Abertura, o projecto não deverá incluir investimentos localizados na região NUTS II Lisboa.";

                // The regional checks read the percentages calc_dados_projecto last stored in
                // CBData, so they reflect its most recent run with Finan started and ano_cand set.
                // Region 105 is flagged only when its share is above 0 and not exactly 100.
                if(aviso[1].equals("21")||aviso[1].equals("22")||aviso[1].equals("23")) {
		 //Avisos não deverão incluir investimentos situados em Lisboa ou Algarve
                    if(_lib.to_double(CBData.nuts_ii_103) > 0.0){
                        err_list.add_msg(new CHValid_Msg("concelho", 'W', aviso_n_pode_lisboa));
                    }
                    if(_lib.to_double(CBData.nuts_ii_105) > 0.0 && _lib.to_double(CBData.nuts_ii_105)!= 100){
                        err_list.add_msg(new CHValid_Msg("concelho", 'W', aviso_n_deve_alg));
                    }
                }else if(aviso[1].equals("33")){ 
                   //Avisos não deverão incluir investimentos situados em Lisboa
                    if(_lib.to_double(CBData.nuts_ii_103) > 0.0){
                        err_list.add_msg(new CHValid_Msg("concelho", 'W', aviso_n_pode_lisboa));
                    }
                } else if(aviso[1].equals("17") || aviso[1].equals("18") || aviso[1].equals("19") || aviso[1].equals("20")) {
		 //Avisos não deverão incluir investimentos situados em Lisboa 
                    if(_lib.to_double(CBData.nuts_ii_103) > 0.0){
                        err_list.add_msg(new CHValid_Msg("concelho", 'W', aviso_n_pode_lisboa));
                    }
                } 

                // Under reg_especial 1, a non-empty table needs an eligible total in DadosProjecto
                // of at least 25 000 000.
                if(!isEmpty() && ((String)CParseConfig.hconfig.get("reg_especial")).equals("1") &&
                    _lib.to_double(CBData.DadosProjecto.getByName("elegivel").v) < 25000000.00) {
                    err_list.add_msg(new CHValid_Msg("investimento", "O total do investimento elegível deve corresponder a uma despesa mínima de 25 milhões de euros"));
                }
        return err_list;
    }
}
