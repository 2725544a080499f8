package api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.veltaren.android.helper.Constants;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the course platform's API server, which can't be had here: a small working
 * replacement on the JDK's HTTP server, started in-process on 127.0.0.1 with a free port. Its
 * accounts and its table of countries by the caller's address come from standin-data.txt beside it. It prints each request it serves.
 */
public class ApiStandIn {
	private final HttpServer server;
	// Users by their bearer token
	private final Map<String, JsonObject> accounts = new HashMap<>();
	// Country ids by the caller's address
	private final Map<String, String> countries = new HashMap<>();
	// Device registrations by their device token
	public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();

	public ApiStandIn() throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/api/standin-data.txt"))) {
			String[] fields = line.trim().split("\\s+");
			if (fields[0].equals("account")) {
				JsonObject user = new JsonObject();
				user.addProperty("id", Long.parseLong(fields[2]));
				user.addProperty("email", fields[3]);
				accounts.put(fields[1], user);
			} else if (fields[0].equals("country")) {
				countries.put(fields[1], fields[2]);
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		serve("/api-2.0/users/me", this::currentUser);
		serve("/api-2.0/visits", this::visit);
		serve("/api-2.0/devices", this::registerDevice);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(String path, HttpHandler handler) {
		server.createContext(path, exchange -> {
			System.out.println("API stand-in: " + exchange.getRequestMethod() + " "
					+ exchange.getRequestURI().getPath()
					+ " Authorization=" + exchange.getRequestHeaders().getFirst("Authorization")
					+ " Cookie=" + exchange.getRequestHeaders().getFirst("Cookie"));
			handler.handle(exchange);
		});
	}

	private void currentUser(HttpExchange exchange) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		JsonObject user = authorization == null ? null
				: accounts.get(authorization.replaceFirst("^Bearer ", ""));
		if (user == null) {
			answer(exchange, HttpURLConnection.HTTP_UNAUTHORIZED, null);
		} else {
			answer(exchange, HttpURLConnection.HTTP_OK, user);
		}
	}

	/**
	 * A new visit; the visitor of the request's visitor cookie, or a new one.
	 */
	private void visit(HttpExchange exchange) throws IOException {
		Map<String, String> cookies = new HashMap<>();
		String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookieHeader != null) {
			for (String cookie : cookieHeader.split(";\\s*")) {
				String[] pair = cookie.split("=", 2);
				cookies.put(pair[0], pair[1]);
			}
		}
		JsonObject visitor = new JsonObject();
		visitor.addProperty("hash", cookies.getOrDefault(Constants.UDEMY_VISITOR_COOKIE_VALUE, newHash()));
		JsonObject country = new JsonObject();
		country.addProperty("id", countries.get(exchange.getRemoteAddress().getAddress().getHostAddress()));
		JsonObject visit = new JsonObject();
		visit.addProperty("hash", newHash());
		visit.add("visitor", visitor);
		visit.add("country", country);
		answer(exchange, HttpURLConnection.HTTP_OK, visit);
	}

	/**
	 * Keeps the registration by its device token, in place of an earlier one for that token.
	 */
	private void registerDevice(HttpExchange exchange) throws IOException {
		JsonObject registration;
		try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
			registration = new JsonParser().parse(body).getAsJsonObject();
		}
		devices.put(registration.getAsJsonObject("parameters").get("deviceToken").getAsString(), registration);
		System.out.println("API stand-in: device registered: " + registration);
		answer(exchange, HttpURLConnection.HTTP_OK, registration);
	}

	private static String newHash() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static void answer(HttpExchange exchange, int status, JsonObject body) throws IOException {
		byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
