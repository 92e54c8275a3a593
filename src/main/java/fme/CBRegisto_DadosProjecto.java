/*
 * Holds the project calendar record: two dates checked as yyyy-mm-dd and two read-only amounts.
 * The constructor binds each field to a text field of the "Proj_1" page, and it adds no fields
 * when that page is absent. validar requires both dates and requires the end to come after the
 * start.
 */
package fme;

import javax.swing.JTextField;

class CBRegisto_DadosProjecto extends CBRegisto {
	@Override
	public String getPagina() {
		return "Proj_1";
	}
	Frame_Proj_1 P07;
	CBRegisto_DadosProjecto() {
		tag= "DadosProjecto";
		P07= (Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1");
		if (P07==null) return;
		started=true;

		Campos.add( new CHCampo_Text    ("dt_inicio", P07.getJTextField_DtInicio(), CFLib.VLD_DATA, this) );
		Campos.add( new CHCampo_Text    ("dt_fim", P07.getJTextField_DtFim(), CFLib.VLD_DATA, this) );
		// escritos pelo quadro de investimentos (CBTabela_QInv, setStringValue)
		Campos.add( valor("investimento", P07.getJTextField_Investimento()) );
		Campos.add( valor("elegivel", P07.getJTextField_Elegivel()) );
	}

	// campo só de leitura com um valor, mostrado com duas casas decimais
	CHCampo_Text valor(String tag, JTextField c) {
		// Only the display changes. For example, "1234.5" shows as "1234.50", and a blank value
		// stays blank instead of becoming "0.00". These fields have no type and no owner, so edits
		// here never reach on_update.
		return new CHCampo_Text(tag, c, null) {
			void mostrar(String s) {
				super.mostrar(s.trim().length()==0 ? "" : _lib.to_string(_lib.to_double(s)));
			}
		};
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list= new CHValid_Grp(this, "Calendarização do Projecto");

		extract();
		// Fixed-width year-month-day strings sort like the dates they hold, so compareTo gives
		// date order. Equal dates are rejected. With no start date, only the missing-date message
		// is added.
		String ini= getByName("dt_inicio").v, fim= getByName("dt_fim").v;
		if( getByName("dt_inicio").isEmpty() )
			err_list.add_msg(new CHValid_Msg("dt_inicio", "Data de Início - %o"));
		if( getByName("dt_fim").isEmpty() )
			err_list.add_msg(new CHValid_Msg("dt_fim", "Data de Fim - %o"));
		else if( !getByName("dt_inicio").isEmpty() && fim.compareTo(ini)<=0 )
			err_list.add_msg(new CHValid_Msg("dt_fim", "Data de Fim - tem de ser posterior à Data de Início"));

		return err_list;
	}
}
