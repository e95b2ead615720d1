/*
 * Stand-in for the app's results server (http://203.0.113.10/result.php), which can't be had here:
 * an HTTP server on 127.0.0.1 that answers GET /result.php?token=T with the file T.json of its folder,
 * and 404 where there is none. Used by the tests and by the start (Launch).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

public class ResultServer {

	public static HttpServer start(final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/result.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String token = "";
				String query = exchange.getRequestURI().getRawQuery();
				for (String param : query == null ? new String[0] : query.split("&"))
					if (param.startsWith("token="))
						token = URLDecoder.decode(param.substring(6), "UTF-8");
				File file = new File(folder, token + ".json");
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.getResponseHeaders().set("Content-Type", "application/json");
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
