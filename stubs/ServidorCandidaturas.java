// Substituto do servidor de submissão de candidaturas do sistema de incentivos,
// que não está disponível aqui. Recebe os formulários (XML com raiz <fme>),
// guarda-os tal como chegam e responde com um recibo numerado.
// NÃO é o serviço real: serve apenas para testar o envio ("Enviar") localmente.
//
// Uso: java stubs/ServidorCandidaturas.java [porta] [pasta]
//      (por omissão: porta 8765, pasta "candidaturas" no diretório de trabalho)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class ServidorCandidaturas {

	private static Path pasta;

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		pasta = Paths.get(args.length > 1 ? args[1] : "candidaturas").toAbsolutePath();
		Files.createDirectories(pasta);
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		servidor.createContext("/", ServidorCandidaturas::tratar);
		servidor.setExecutor(Executors.newFixedThreadPool(4));
		servidor.start();
		System.out.println("Servidor de candidaturas (substituto) em http://127.0.0.1:"
				+ servidor.getAddress().getPort() + "/candidatura, pasta " + pasta);
	}

	private static void tratar(HttpExchange troca) throws IOException {
		String metodo = troca.getRequestMethod();
		String caminho = troca.getRequestURI().getPath();
		try (troca) {
			if (!caminho.equals("/candidatura")) {
				responder(troca, 404, "Não encontrado: " + caminho);
			} else if (!metodo.equals("POST")) {
				troca.getResponseHeaders().set("Allow", "POST");
				responder(troca, 405, "Método não permitido: " + metodo);
			} else {
				byte[] corpo;
				try (InputStream in = troca.getRequestBody()) {
					corpo = in.readAllBytes();
				}
				String motivo = validar(corpo);
				if (motivo != null) {
					responder(troca, 400, "Recusado: " + motivo);
				} else {
					int n;
					try {
						n = guardar(corpo);
					} catch (IOException e) {
						responder(troca, 500, "Erro: não foi possível guardar o formulário (" + e + ")");
						return;
					}
					responder(troca, 200, "Recibo n.º " + n);
				}
			}
		}
	}

	// Devolve null se o corpo for um formulário (XML bem formado com raiz <fme>), senão o motivo da recusa.
	private static String validar(byte[] corpo) {
		if (corpo.length == 0)
			return "corpo vazio";
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			f.setFeature("http://xml.org/sax/features/external-general-entities", false);
			f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = f.newDocumentBuilder();
			db.setErrorHandler(new ErrorHandler() { // sem mensagens "[Fatal Error]" no stderr
				public void warning(SAXParseException e) {}
				public void error(SAXParseException e) throws SAXParseException { throw e; }
				public void fatalError(SAXParseException e) throws SAXParseException { throw e; }
			});
			String raiz = db.parse(new ByteArrayInputStream(corpo)).getDocumentElement().getTagName();
			return raiz.equals("fme") ? null : "a raiz é <" + raiz + ">, esperava-se <fme>";
		} catch (SAXParseException e) {
			return "XML mal formado (linha " + e.getLineNumber() + "): " + e.getMessage();
		} catch (Exception e) {
			return "XML inválido: " + e.getMessage();
		}
	}

	// Guarda o formulário tal como chegou em <pasta>/<n>.xml, com n = 1 + o maior número já guardado.
	private static synchronized int guardar(byte[] corpo) throws IOException {
		int n;
		try (Stream<Path> ficheiros = Files.list(pasta)) {
			n = 1 + ficheiros.map(p -> p.getFileName().toString())
					.filter(s -> s.matches("\\d{1,9}\\.xml"))
					.mapToInt(s -> Integer.parseInt(s.substring(0, s.length() - 4)))
					.max().orElse(0);
		}
		while (true) {
			try {
				Files.write(pasta.resolve(n + ".xml"), corpo, StandardOpenOption.CREATE_NEW);
				return n;
			} catch (FileAlreadyExistsException e) {
				n++; // outro processo a usar a mesma pasta
			}
		}
	}

	private static void responder(HttpExchange troca, int estado, String texto) throws IOException {
		byte[] b = (texto + "\n").getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		troca.sendResponseHeaders(estado, b.length);
		try (OutputStream out = troca.getResponseBody()) {
			out.write(b);
		}
		System.out.println(troca.getRequestMethod() + " " + troca.getRequestURI().getPath() + " -> " + estado + " " + texto);
	}
}
