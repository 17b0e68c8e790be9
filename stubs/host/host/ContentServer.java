// Stand-in for the app's content server (readings, videos, sounds, live channels, map places, time
// and place reminders), which can't be had here. It serves {"data":[...]} on 127.0.0.1:8765, where
// the app's URL resources point: the path's last part names a list of the data file, and a record
// is served when each query parameter it holds (type, cat, lang, ...) has the asked value and, with
// date_come, when its date_insert is later.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ContentServer implements HttpHandler {
	public static final int PORT = 8765;
	private final JSONObject data;
	private final HttpServer server;

	public ContentServer(String json) throws IOException, JSONException {
		data = new JSONObject(json);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this);
		server.start();
	}

	public static ContentServer fromFile(String path) throws IOException, JSONException {
		return new ContentServer(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			serve(exchange);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private void serve(HttpExchange exchange) throws IOException, JSONException {
		String path = exchange.getRequestURI().getPath();
		JSONArray records = data.optJSONArray(path.substring(path.lastIndexOf('/') + 1));
		byte[] body;
		if (records == null) {
			body = "not found".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(404, body.length);
		} else {
			JSONArray served = new JSONArray();
			for (int i = 0; i < records.length(); i++) {
				if (matches(records.getJSONObject(i), exchange.getRequestURI().getRawQuery())) {
					served.put(records.get(i));
				}
			}
			body = new JSONObject().put("data", served).toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
		}
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static boolean matches(JSONObject record, String query) throws JSONException {
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			if (name.equals("date_come")) {
				if (record.optString("date_insert").compareTo(value.replace('_', ' ')) <= 0) {
					return false;
				}
			} else if (record.has(name) && !record.get(name).toString().equals(value)) {
				return false;
			}
		}
		return true;
	}
}
