package fme;

/** Escrita e leitura em XML dos registos e quadros */
abstract class XMLDataHandler {
	static final CFLib _lib= Pagina_Base._lib;
	String tag= "";				// nome do elemento no ficheiro
	boolean started= false;		// ligado à sua página

	/** fragmento XML com os dados (sem o elemento envolvente) */
	public abstract String xmlPrint();

	/** início de um elemento dentro dos dados */
	public void xmlBegin(String path) {
	}

	/** objecto que recebe os elementos encaixados em path (null: este) */
	public XMLDataHandler getHandler(String path) {
		return null;
	}

	/** valor lido de um elemento simples */
	void xmlValue(String tag, String v) {
	}

	/** depois de lido o ficheiro */
	void after_open() {
	}
}
