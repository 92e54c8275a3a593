package fme;

/** Ano de candidatura: quatro algarismos; os limites vêm da configuração */
class CFType_AnoCand extends CFType {
	static int ano_inicial= 0;
	static int ano_final= 9999;

	CFType_AnoCand() {
		super("aaaa", "[0-9]{4}");
	}
}
