package fme;

/** Interface comum dos registos e quadros de dados */
interface CBData_Comum {
	String getPagina();
	void on_external_update(String tag);
}
