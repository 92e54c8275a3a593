/*
 * Contract for form pages that can be printed, take parameters by tag, clear themselves and
 * validate, sharing one static CFLib.
 */
package fme;

import java.awt.print.Printable;
import java.util.HashMap;

/** Interface das páginas do formulário */
interface Pagina_Base extends Printable {
	CFLib _lib= new CFLib();

	void set_params(String tag, HashMap params);
	void print_page();
	void clear_page();
	CHValid_Grp validar_pg();
}
