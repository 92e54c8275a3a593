/*
 * Holds the promoter's size-category form: a declared dimension from 1 to 4, UTA count, turnover,
 * assets, and two yes/no answers about further links of partners and holdings. These are bound to
 * checkboxes and text fields of an IdProm_3 page. check_pme adds the promoter's own figures to
 * those of qualifying partners and holdings, derives a category and compares it with the declared
 * one. on_update turns that result into a warning label, validar builds the error list, and
 * simular_pme renders the same calculation as an HTML report. When tab_index is above zero,
 * partners, holdings, promoter and expected dimension come from row tab_index-1 of the
 * CBData.ListaCoop lists instead of the main CBData tables.
 */
package fme;

class CBRegisto_Dimensao extends CBRegisto
{
@Override
public String getPagina(){return "IdProm_3";}

/**
 * Page whose components initialize binds. If the no-arg constructor finds no page, it stays null
 * and no fields are added.
 */
Frame_IdProm_3 IdProm_3=null;
/**
 * Zero means the main promoter. A positive value selects row tab_index-1 of the CBData.ListaCoop
 * lists and also lets validar skip an empty record.
 */
int tab_index=0;

CBRegisto_Dimensao() {
  IdProm_3=(Frame_IdProm_3) fmeFrame.Paginas.getPage("IdProm_3");
  // Without the page there are no components to bind, so initialize is skipped.
  if (IdProm_3==null) return;
  initialize();
}

CBRegisto_Dimensao(Frame_IdProm_3 p, int idx) {
 IdProm_3=p;
 tab_index=idx;
 initialize();
}

void initialize()
{
 tag="Dimensao";
 started=true;

 // Values map in order to the Micro, Pequena, Media and NaoPME checkboxes, so 1 is the smallest
 // category and 4 is not an SME; check_pme relies on this ordering when comparing the codes as
 // strings.
 String opt_vl[]={"1","2","3","4"};
 CHCampo_Opt opt_dim=new CHCampo_Opt("dimensao",opt_vl,this);
 opt_dim.addComponent(IdProm_3.getJCheckBox_Micro());
 opt_dim.addComponent(IdProm_3.getJCheckBox_Pequena());
 opt_dim.addComponent(IdProm_3.getJCheckBox_Media());
 opt_dim.addComponent(IdProm_3.getJCheckBox_NaoPME());
 opt_dim.dummy=IdProm_3.jCheckBox_DimensaoClear;
 Campos.add(opt_dim);

 // n_uta uses VLD_VALOR while activo and vol_neg use VLD_VALOR_0. These field names are looked up
 // with getByName throughout the class, so renaming one breaks those lookups.
 Campos.add(new CHCampo_Text ("n_uta",IdProm_3.getJTextField_nUTAs_pme(),CFLib.VLD_VALOR,this));
 Campos.add(new CHCampo_Text ("activo",IdProm_3.getJTextField_Activo_pme(),CFLib.VLD_VALOR_0,this));
 Campos.add(new CHCampo_Text ("vol_neg",IdProm_3.getJTextField_VolNeg_pme(),CFLib.VLD_VALOR_0,this));

 CHCampo_Opt opt_s=new CHCampo_Opt("socios_mais",this);
 // The values 1 and 0 are what on_update and simular_pme test against the string 1.
 opt_s.setOptions("1","0");
 opt_s.addComponent(IdProm_3.getJCheckBox_sociosSim());
 opt_s.addComponent(IdProm_3.getJCheckBox_sociosNao());
 opt_s.dummy=IdProm_3.jCheckBox_sociosClear;
 Campos.add(opt_s);

 CHCampo_Opt opt_p=new CHCampo_Opt("part_mais",this);
 opt_p.setOptions("1","0");
 opt_p.addComponent(IdProm_3.getJCheckBox_partSim());
 opt_p.addComponent(IdProm_3.getJCheckBox_partNao());
 opt_p.dummy=IdProm_3.jCheckBox_partClear;
 Campos.add(opt_p);
}



/**
 * vol_neg is not among the checked fields, so the warnings in on_update can appear while turnover
 * is still blank.
 */
boolean tem_dados()
{
  boolean ok=true;
  ok&=getByName("dimensao").v.length()>0;
  ok&=getByName("n_uta").v.length()>0;
  ok&=getByName("activo").v.length()>0;
  ok&=getByName("socios_mais").v.length()>0;
  ok&=getByName("part_mais").v.length()>0;
  return ok;
}

/**
 * Refreshes the warning label as soon as the record is opened; on_update ignores its tag argument.
 */
void after_open() { on_update(""); }

@Override
void on_update(String tag) // Actualiza aviso
{ 
 // The contradiction warning takes precedence. The second warning fires only when all answers
 // exist, one of the yes/no answers is 1, and the declared dimension is 1, 2 or 3, because the
 // calculation then leaves indirect links out. Otherwise the label is cleared.
 if (tem_dados() && !check_pme())   
   IdProm_3.jLabel_aviso_pme2.setText
    ("<html><u>Os dados veiculados parecem contradizer a dimensão assinalada</u></html>");
 else if (tem_dados() && 
          (getByName("part_mais").v.equals("1")|| getByName("socios_mais").v.equals("1")) &&
          getByName("dimensao").v.compareTo("4")<0)   
   IdProm_3.jLabel_aviso_pme2.setText
    ("<html><u>Os dados veiculados não permitem aferir a dimensão, que será objecto " +
             "de verificação complementar em sede de Análise.</u></html>");
 else
    IdProm_3.jLabel_aviso_pme2.setText(""); 
}

CHValid_Grp validar(CHValid_Grp err_list,String cp) 
{
 String titulo="Aferição do escalão dimensional do Promotor";
 // cp is appended as it stands, so callers supply any separator themselves.
 if (cp.length()>0) titulo=titulo+cp;
 if (err_list==null) err_list=new CHValid_Grp(this,titulo);
 extract();
 // An empty list entry is not validated at all. For the main promoter (tab_index 0), an empty form
 // still yields the required-field messages.
 if (isEmpty() && (tab_index>0)) return err_list;

// Validacao simples
 if (getByName("dimensao").isEmpty())
    err_list.add_msg(new CHValid_Msg("dimensao",
                                    "Dimensão - %o"));
 else if (tab_index>0) 
     {
      // For a list entry, the declared dimension must equal column dimensao of the same row in the
      // company list. A blank column value skips the comparison.
      String dim=CBData.ListaCoop.getColValue("dimensao",tab_index-1);
      if ((!dim.equals("")) && (!dim.equals(getByName("dimensao").v)))
         err_list.add_msg(new CHValid_Msg("dimensao",
                               "Dimensão - difere da seleccionada na Lista de Empresas"));
     }
 
 // The cast truncates any fractional part of ano_cand.
 int ano_cand=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
 int ano=ano_cand;
 CBRegisto_Promotor prom=CBData.Promotor;
 String v=CBData.Promotor.getByName("dt_inicio_act").v;
 if (tab_index>0) {
   prom=(CBRegisto_Promotor)CBData.ListaCoop.Lista_Promotor.elementAt(tab_index-1);
   v=prom.getByName("dt_inicio_act").v;
   }

 // Only a 10-character date is parsed, and its first four characters are taken as the year. Any
 // other length leaves ano equal to ano_cand, so the figures below are not required.
 if (v.length()==10) ano=Integer.parseInt(v.substring(0,4));
 // UTA, turnover and assets become mandatory only when activity began in a year before the
 // candidature year and carac_jur is not 199.
 if ((ano<ano_cand) && (!prom.getByName("carac_jur").v.equals("199"))) {
  if (getByName("n_uta").isEmpty()) err_list.add_msg(new CHValid_Msg("n_uta","N.º UTAs - %o"));
  if (getByName("vol_neg").isEmpty()) err_list.add_msg(new CHValid_Msg("vol_neg","Volume de Negócios - %o"));
  if (getByName("activo").isEmpty()) err_list.add_msg(new CHValid_Msg("activo","Activo - %o"));
  }
  
 // The two yes/no answers are required in every case that reaches this point.
 if (getByName("socios_mais").isEmpty())
    err_list.add_msg(new CHValid_Msg("socios_mais",
                                     "Os sócios indicados têm outros sócios ou participações ? - %o"));
 if (getByName("part_mais").isEmpty())
    err_list.add_msg(new CHValid_Msg("part_mais",
                                     "As participadas indicadas têm outros sócios ou participações ? - %o"));

 return err_list;
}

// Verifica se a dimensão assinalada não é inferior à calculada com os dados do promotor, sócios e participadas
boolean check_pme() {
   // Totals start from the promoter's own figures, each counted at 100%.
   double n_pt_tt=0.0,vol_neg_tt=0.0,activo_tt=0.0,n_pt=0.0,vol_neg=0.0,activo=0.0,perc=0.0;
   n_pt=_lib.to_double(getByName("n_uta").v);
   vol_neg=_lib.to_double(getByName("vol_neg").v);
   activo=_lib.to_double(getByName("activo").v);
   n_pt_tt+=n_pt;
   vol_neg_tt+=vol_neg;
   activo_tt+=activo;
   
   CBTabela_Socios socios=CBData.Socios;
   if (tab_index>0) {
    socios=(CBTabela_Socios) CBData.ListaCoop.Lista_Socios.elementAt(tab_index-1);
    }
   // Rows flagged by isIncomplet and partners of type 01 or 08 are skipped. A share under 25 adds
   // nothing, 25 to 50 adds that percentage of each figure, and above 50 adds the full figures.
   // Example: a partner holding 40% with 10 UTA adds 4 UTA, while at 60% it adds all 10.
   for (int i=0;i<socios.dados.size();i++) {
    String mask=socios.getMask(i);
    if (socios.isIncomplet(i,mask)!=null) continue;
    
    String tipo_soc=socios.getColValue("tipo_soc",i);
    if (tipo_soc.equals("01") || tipo_soc.equals("08")) continue; // tipos 01 e 08 não entram no cálculo

    perc=_lib.to_double(socios.getColValue("perc",i));
    n_pt=_lib.to_double(socios.getColValue("uta",i));
    vol_neg=_lib.to_double(socios.getColValue("vol_neg",i));
    activo=_lib.to_double(socios.getColValue("activo",i));
    if (perc<25) continue;
    if (perc<=50) {n_pt_tt+=(perc*n_pt)/100.0; vol_neg_tt+=(perc*vol_neg)/100.0;activo_tt+=(perc*activo)/100.0;}
    else {n_pt_tt+=n_pt; vol_neg_tt+=vol_neg; activo_tt+=activo;}
   }

   CBTabela_Part part=CBData.Participacoes;
   if (tab_index>0) {
    part=(CBTabela_Part) CBData.ListaCoop.Lista_Part.elementAt(tab_index-1);
   }

   // Holdings follow the same share rules as partners, but with no type filter.
   for (int i=0;i<part.dados.size();i++) {
    String mask=part.getMask(i);
    if (part.isIncomplet(i,mask)!=null) continue;

    perc=_lib.to_double(part.getColValue("perc",i));
    n_pt=_lib.to_double(part.getColValue("uta",i));
    vol_neg=_lib.to_double(part.getColValue("vol_neg",i));
    activo=_lib.to_double(part.getColValue("activo",i));
    if (perc<25) continue;
    if (perc<=50) {n_pt_tt+=(perc*n_pt)/100.0;vol_neg_tt+=(perc*vol_neg)/100.0;activo_tt+=(perc*activo)/100.0;}
    else {n_pt_tt+=n_pt; vol_neg_tt+=vol_neg; activo_tt+=activo;}
   }
   // Thresholds are tried from smallest upwards, and each needs the UTA bound plus either the
   // turnover or the assets bound. A zero UTA total yields an empty category; every dimension
   // compares as not less than empty, so the check then passes.
   String tipo_pme="4";   
   if (n_pt_tt==0.0) tipo_pme="";
   else if ((n_pt_tt<10) && (vol_neg_tt<=2000000 || activo_tt<=2000000)) tipo_pme="1";
   else if ((n_pt_tt<50) && (vol_neg_tt<=10000000 || activo_tt<=10000000)) tipo_pme="2";
   else if ((n_pt_tt<250) && (vol_neg_tt<=50000000 || activo_tt<=43000000)) tipo_pme="3";   
   // Single-character codes compare lexicographically in numeric order. Example: own 8 UTA plus a
   // 40% partner with 10 UTA gives 12, which is category 2 if turnover or assets is at most
   // 10000000. A declared 1 is then less than 2 and the method returns false, whereas declaring a
   // larger category than the computed one is accepted.
   if (getByName("dimensao").v.compareTo(tipo_pme)<0) return false;

   return true;
}

/**
 * Builds an HTML report: a row for the promoter, one per counted partner and holding, a total row,
 * the threshold reference table, and a closing sentence naming the category.
 */
String simular_pme()
{
   double n_pt_tt=0.0,vol_neg_tt=0.0,activo_tt=0.0,n_pt=0.0,vol_neg=0.0,activo=0.0,perc=0.0;
   // reg is reused for every row. Each row overwrites slots 2 to 4, and partner and holding rows
   // also overwrite slots 0 and 1.
   String reg[]={"","","","",""}; // nif,design,uta,vol_neg,activo
   reg[2]=getByName("n_uta").v;
   reg[3]=getByName("vol_neg").v;
   reg[4]=getByName("activo").v;
   n_pt_tt+=_lib.to_double(reg[2]);
   vol_neg_tt+=_lib.to_double(reg[3]);
   activo_tt+=_lib.to_double(reg[4]);
   String html="<html>";
    html+="<head></head>";
    html+="<body>";
    // The red note warns that indirect links are not part of the calculation when either yes/no
    // answer is 1.
    if (getByName("part_mais").v.equals("1")||getByName("socios_mais").v.equals("1"))
      html+="<font color='#CC0000'><strong>Cálculo com base apenas nos Sócios e Participações directas</strong></font><br><br>";
    html+="<table border='0' cellspacing='1' cellpadding='1'>";
    html+="<font color='#990000'>";          
    html+="<tr bgcolor='#AAAAAA'>";
    html+="<td width='90'>NIF</td>";
    html+="<td>Designação</td>";
    html+="<td width='100' align='center'>Tipo</td>";
    html+="<td width='50' align='right'>%</td>";
    html+="<td width='60' align='right'>N.º PT</td>";
    html+="<td width='100' align='right'>Vol. Negócios</td>";
    html+="<td width='100' align='right'>Activo</td>";
    html+="</tr>";        
    html+="</font>";
    // nivel 0 makes html_tr print the promoter's nif and nome instead of reg[0] and reg[1], which
    // are still empty at this point.
    html+=html_tr(0,0,"100","",reg);

    CBTabela_Socios socios=CBData.Socios;
    if (tab_index>0) {
     socios=(CBTabela_Socios) CBData.ListaCoop.Lista_Socios.elementAt(tab_index-1);
     }
    for (int i=0;i<socios.dados.size();i++) {
     String mask=socios.getMask(i);
     if (socios.isIncomplet(i,mask)!=null) continue;

     String tipo_soc=socios.getColValue("tipo_soc",i);
     if (tipo_soc.equals("01") || tipo_soc.equals("08")) continue; // tipos 01 e 08 não entram no cálculo
     
     perc=_lib.to_double(socios.getColValue("perc",i));
     n_pt=_lib.to_double(socios.getColValue("uta",i));
     vol_neg=_lib.to_double(socios.getColValue("vol_neg",i));
     activo=_lib.to_double(socios.getColValue("activo",i));
     if (perc<25) continue;
     // Setting perc to 100 makes the row show 100% with the full figures, so the arithmetic below
     // covers both the proportional and the full case.
     if (perc>50) perc=100.0;
      
     reg[2]=_lib.to_string((perc*n_pt)/100.0);         
     reg[3]=_lib.to_string((perc*vol_neg)/100.0);
     reg[4]=_lib.to_string((perc*activo)/100.0);         
     n_pt_tt+=((perc*n_pt)/100.0); 
     vol_neg_tt+=((perc*vol_neg)/100.0);
     activo_tt+=((perc*activo)/100.0);
      reg[0]=socios.getColValue("nif",i);
      reg[1]=socios.getColValue("design",i);
      html+=html_tr(-1,1,perc+"","",reg);
    }

   CBTabela_Part part=CBData.Participacoes;
   if (tab_index>0) {
    part=(CBTabela_Part) CBData.ListaCoop.Lista_Part.elementAt(tab_index-1);
    }

  for (int i=0;i<part.dados.size();i++) {
   String mask=part.getMask(i);
   if (part.isIncomplet(i,mask)!=null) continue;
   
   perc=_lib.to_double(part.getColValue("perc",i));
   n_pt=_lib.to_double(part.getColValue("uta",i));
   vol_neg=_lib.to_double(part.getColValue("vol_neg",i));
   activo=_lib.to_double(part.getColValue("activo",i));
   if (perc<25) continue;
   // Unlike the partner loop, perc is kept as entered above 50, so a holding at 60% shows 60% next
   // to its full figures.
   if (perc<=50)         

       {reg[2]=_lib.to_string((perc*n_pt)/100.0);
        reg[3]=_lib.to_string((perc*vol_neg)/100.0);
        reg[4]=_lib.to_string((perc*activo)/100.0);
       n_pt_tt+=((perc*n_pt)/100.0);
       vol_neg_tt+=((perc*vol_neg)/100.0);
       activo_tt+=((perc*activo)/100.0);
       }
   else 
       {reg[2]=_lib.to_string(n_pt);
        reg[3]=_lib.to_string(vol_neg);
        reg[4]=_lib.to_string(activo);       
        n_pt_tt+=n_pt; vol_neg_tt+=vol_neg; activo_tt+=activo;}
   reg[0]=part.getColValue("nif",i);
   reg[1]=part.getColValue("design",i);      
   html+=html_tr(-1,1,perc+"","",reg);        
 }
   html+="<tr bgcolor='#AAAAAA'>";        
   html+="<td colspan='4'>TOTAL</td>";
   html+=html_td(_lib.to_format(n_pt_tt),"r","");
   html+=html_td(_lib.to_format(vol_neg_tt),"r","");         
   html+=html_td(_lib.to_format(activo_tt),"r","");         
   html+="</tr>";        
   html+="</table>";
   
   html+="<br><table bgcolor='#EEEEEE' align='center' width='350' border='0' cellspacing='1' cellpadding='1'>";
   html+="<font color='#FFFFFF'><tr style='text-align:center'>";
   html+="<td height='70' width='80' bgcolor='#B6B6B6'>Categoria da Empresa </td>";
   html+="<td width='80' bgcolor='#B6B6B6'>Efectivos: Unidade de Trabalho-Ano (UTA) </td>";
   html+="<td width='80' bgcolor='#B6B6B6'>Volume de negócios anual </td>";
   html+="<td width='30' bgcolor='#B6B6B6'></td>";
   html+="<td width='80' bgcolor='#B6B6B6'>Balanço total anual </td>";
   html+="</tr></font>";
   html+="<tr style='text-align:center'>";
   html+="<td height='50' width='80' bgcolor='#C1C1C1'>Média</td>";
   html+="<td width='80' bgcolor='#C1C1C1'> &lt; 250 </td>";
   html+="<td width='80' bgcolor='#C1C1C1'> &lt;= 50 milhões de euros </td>";
   html+="<td width='30' bgcolor='#C1C1C1'>ou</td>";
   html+="<td width='80' bgcolor='#C1C1C1'> &lt;= 43 milhões de euros </td>";
   html+="</tr>";
   html+="<tr style='text-align:center'>";
   html+="<td height='50' width='80' bgcolor='#D3D3D3'>Pequena</td>";
   html+="<td width='80' bgcolor='#D3D3D3'> &lt; 50 </td>";
   html+="<td width='80' bgcolor='#D3D3D3'> &lt;= 10 milhões de euros </td>";
   html+="<td width='30' bgcolor='#D3D3D3'>ou</td>";
   html+="<td width='80' bgcolor='#D3D3D3'> &lt;= 10 milhões de euros </td>";
   html+="</tr>";
   html+="<tr style='text-align:center'>";
   html+="<td height='50' width='80' bgcolor='#E2E2E2'>Micro</td>";
   html+="<td width='80' bgcolor='#E2E2E2'> &lt; 10 </td>";
   html+="<td width='80' bgcolor='#E2E2E2'> &lt;= 2 milhões de euros </td>";
   html+="<td width='30' bgcolor='#E2E2E2'>ou</td>";
   html+="<td width='80' bgcolor='#E2E2E2'> &lt;= 2 milhões de euros </td>";
   html+="</tr>";          
   html+="</table>";

   // Uses the same thresholds as check_pme but has no zero-UTA case, so all-zero totals are
   // reported as Micro Empresa.
   String tipo_pme="Não PME";
   if ((n_pt_tt<10) && (vol_neg_tt<=2000000 || activo_tt<=2000000)) tipo_pme="Micro Empresa";
   else if ((n_pt_tt<50) && (vol_neg_tt<=10000000 || activo_tt<=10000000)) tipo_pme="Pequena Empresa";
   else if ((n_pt_tt<250) && (vol_neg_tt<=50000000 || activo_tt<=43000000)) tipo_pme="Média Empresa";
   
   html+="<br><br>De acordo com os dados preenchidos, e com a tabela apresentada, esta empresa afigura-se como <strong>"+
         tipo_pme+"</strong>.";
   html+="<br>&nbsp;</body></html>";
   return html;
}

// html table_row
String html_tr(int i,int nivel,String _perc,String link,String reg[])
{
   // _perc must parse as a double; callers pass 100 or a double converted with +"", such as 40.0.
   double perc=Double.parseDouble(_perc);
    String html="";
    String bgcolor="";
    if (nivel==0) bgcolor="bgcolor='#C3C3C3'";
    if (nivel==1) bgcolor="bgcolor='#D8D8D8'";
    // The promoter row takes nif and nome from the same promoter record that validar uses for this
    // tab_index, and leaves the type and percentage cells blank.
    if (nivel==0)       
      {
       CBRegisto_Promotor prom=CBData.Promotor;
       if (tab_index>0) {
         prom=(CBRegisto_Promotor)CBData.ListaCoop.Lista_Promotor.elementAt(tab_index-1);
         }
       html+="<tr "+bgcolor+">";
       html+=html_td(prom.getByName("nif").v,"","");
       html+=html_td(prom.getByName("nome").v,"","");
       html+=html_td("","","");
       html+=html_td("","c","");
       html+=html_td(_lib.to_format(_lib.to_double(reg[2])),"r","");
       html+=html_td(_lib.to_format(_lib.to_double(reg[3])),"r","");
       html+=html_td(_lib.to_format(_lib.to_double(reg[4])),"r","");
       html+="</tr>";
       return html;       
      }

   // Partner and holding rows show reg[0], reg[1], a blank type cell, and the percentage formatted
   // by _lib.to_format followed by a % sign.
   html+="<tr "+bgcolor+">";
   html+=html_td(reg[0],"","");
   html+=html_td(reg[1],"","");
   html+=html_td("","c","");
   html+=html_td(_lib.to_format(perc)+"%","r","");
   
   html+=html_td(_lib.to_format(_lib.to_double(reg[2])),"r","");
   html+=html_td(_lib.to_format(_lib.to_double(reg[3])),"r","");
   html+=html_td(_lib.to_format(_lib.to_double(reg[4])),"r","");
   return html;    
}

// html célula da table_row 
String html_td(String s,String align,String c)
{
 // Any non-empty c is replaced by a fixed colour attribute, so its content only acts as a switch.
 // With an empty c, the font tag gets no attribute.
 if (c.length()>0) c="color='#990066'";
 // Only r and c are recognised; any other align value produces no alignment attribute.
 if (align.equals("r")) align=" align='right'"; else if (align.equals("c")) align=" align='center'"; else align="";
 s="<td"+align+"><font "+c+">"+s+"</font></td>";
 return s;
}


}
