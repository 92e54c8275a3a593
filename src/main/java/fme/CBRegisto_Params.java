package fme;

import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBRegisto_Params extends CBRegisto {
	@Override
	public String getPagina() {
		return "Params";
	}

	/**
	 * If the Params page is absent the constructor stops here, leaving started false and no fields
	 * registered.
	 */
	CBRegisto_Params() {
		tag= "Parametros";
		Frame_Params P= (Frame_Params) fmeFrame.Paginas.getPage("Params");
		if (P==null) return;
		started=true;
		Campos.add(new CHCampo_Text    ("ano_cand", P.getJTextField_AnoCand(), CFLib.VLD_ANO_CAND, this));
		CHCampo_Opt opt_g_1 = new CHCampo_Opt("ef_colectiva", this);
		// validar_1 treats "1" as the answer that makes the EEC choice mandatory.
		opt_g_1.setOptions("1", "0");
		opt_g_1.addComponent(P.getJCheckBox_EnqEstrategias_Sim());
		opt_g_1.addComponent(P.getJCheckBox_EnqEstrategias_Nao());
		opt_g_1.dummy= P.jCheckBox_EnqEstrategias_Clear;
		Campos.add(opt_g_1);
		Campos.add(new CHCampo_Combo   ("eec", "EEC", P.getJComboBox_Estrategia(), this));
		Campos.add(new CHCampo_TextArea("fundamento", P.getJTextArea_Fundam(), this));
		
		// activar Menu de Ficheiro
		fmeFrame.jMenuFile_Imprimir.setEnabled(true);
		fmeFrame.jMenuAccoes_ValidarPagina.setEnabled(true);
		fmeFrame.jMenuAccoes_Validar       .setEnabled(true);
		fmeFrame.jMenuAccoes_Limpar        .setEnabled(true);
		fmeFrame.jMenuAccoes_Enviar        .setEnabled(true);
		fmeFrame.jMenuFile_Save.setEnabled(true);
		fmeFrame.jMenuFile_SaveAs.setEnabled(true);
		
		// ler ano_inicial e ano_final para validação de Ano_cand
		if (CParseConfig.hconfig.get("ano_cand_inicial")!=null) CFType_AnoCand.ano_inicial= Integer.parseInt( CParseConfig.hconfig.get("ano_cand_inicial").toString() );
		if (CParseConfig.hconfig.get("ano_cand_final"  )!=null) CFType_AnoCand.ano_final  = Integer.parseInt( CParseConfig.hconfig.get("ano_cand_final"  ).toString() );
	}
	
	/**
	 * Messages are appended to the group passed in; a new group is created only when the caller
	 * passes null.
	 */
	CHValid_Grp validar_1(CHValid_Grp err_list) {
		if (err_list==null) err_list= new CHValid_Grp(this, "Enquadramento no Aviso de Abertura");
		extract();

		// ano candidatura
		if (getByName("ano_cand").isEmpty())
			err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Referência - %o"));
		else
		{
			// Bounds are inclusive: with a range of 2007 to 2013, 2013 passes and 2014 is
			// rejected.
			int ano= Integer.parseInt( getByName("ano_cand").v );
			if (ano<CFType_AnoCand.ano_inicial || ano>CFType_AnoCand.ano_final)
				err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Candidatura inválido"));
		}

		// The configuration must define ef_colectiva, otherwise this line throws; any value other
		// than "1" skips both checks.
		if( ((String)CParseConfig.hconfig.get("ef_colectiva")).equals("1"))	// alguns concursos não necessitam do campo de eec
		{
			if ( getByName("ef_colectiva").isEmpty() )
				err_list.add_msg(new CHValid_Msg("ef_colectiva", "Enquadramento em Estratégias de Eficiência Colectiva - %o"));
			else if ( getByName("ef_colectiva").v.equals("1") && getByName("eec").isEmpty())
				err_list.add_msg(new CHValid_Msg("ef_colectiva_txt", "Enquadramento em Estratégias de Eficiência Colectiva / Qual? - %o"));
		}
		
		return err_list;
	}
	
	CHValid_Grp validar_2(CHValid_Grp err_list) {
		if (err_list==null) err_list= new CHValid_Grp(this, "Fundamentação do enquadramento no Aviso de Abertura...");
		extract();

		// campo de texto
		if (getByName("fundamento").isEmpty())
			err_list.add_msg(new CHValid_Msg("fundamento", "%o"));
		String erro= "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
		// The limit is inclusive: exactly 32000 characters is accepted, 32001 is not.
		if (!getByName("fundamento").isEmpty() && getByName("fundamento").v.length()>32000)
			err_list.add_msg(new CHValid_Msg("fundamento", erro));
		
		return err_list;
	}
	
	
	/**
	 * The configuration must define aviso whenever empreend_feminino is not "1", otherwise the
	 * test throws.
	 */
	void init() {	
		// nestas configurações o ano não é pré-preenchido
		if ((CParseConfig.hconfig.get("empreend_feminino")!=null && ((String)CParseConfig.hconfig.get("empreend_feminino")).equals("1")) ||
				((String)CParseConfig.hconfig.get("aviso")).equals("2008_i2"))
			return;
		
		Date d= new Date();
		// Date.getYear counts from 1900, so 1900 is added back to get the full year.
		int ano= 1900+d.getYear();	// assume o ano actual
		getByName("ano_cand").setStringValue( "" + ano );
		// Notifies subscribers of the prefilled year, just as a user edit would.
		on_update("ano_cand");
	}
	
	
	
	
/** Mostrar uma única vez a mensagem de aviso */
static int mostra= 0;

	// reagir às alterações
	@Override
	void on_update(String tag) {
		// Only ano_cand is handled; subscribers are notified in bind order even when the warning
		// is skipped.
		if( tag.equals("ano_cand") ) {
			// avisar que o ano é a referência dos quadros indexados a anos
			if (mostra==1 && !CBData.reading_xml && !getByName(tag).v.equals("") )
			{
				// Cleared before the dialog so the warning shows once per arming; mostra is static
				// and shared by every instance.
				mostra= 0;
				String s= "Este Ano serve de referência para todos os quadros indexados a anos!\n";
				s+= "P.f. verifique a correspondência entre os anos das colunas e os dados preenchidos!";
				JOptionPane.showMessageDialog(null, s, "Aviso", JOptionPane.WARNING_MESSAGE);
			}

			// notificar os subscritores do evento de alteração do ano de candidatura
			for( int i=0; i<ano_cand_updates.size(); ++i )
				( (CBData_Comum) ano_cand_updates.elementAt(i) ).on_external_update(tag);
		}
	}
	
	// xml com a designação da estratégia escolhida
	@Override
	String on_xml(String tag) {
		// Tags other than eec add nothing to the XML; an empty code writes an empty eec_d element
		// instead of a lookup.
		String s= "";
		if( tag.equals("eec") )
		{
			String c= getByName(tag).getStringValue();
			if( c.length() == 0 )
				s+= "<eec_d/>\n";
			else
				s+= _lib.xml_encode( "eec_d", CTabelas.EEC.getDesign( c ) );
		}
		return s;
	}

	
	// subscrição do evento 'alteração do ano de candidatura'
	Vector ano_cand_updates= new Vector();
	
	
	/**
		subscrever o evento 'alteração do ano de candidatura'
		@param d					Componente dos dados que se subscreve
		
		NOTA: Os subscritores implementam o método on_external_update().
	*/	
	void bind_ano_cand_update(CBData_Comum d)
	{	ano_cand_updates.add(d);
	}
}
