/*
 * Reads the data file once at start, so edits need a restart. Request bodies are parsed as
 * URL-encoded forms. A found entry loses its first character and follows "code":200, so the entry
 * {"v":1} answers {"code":200,"v":1}; the HTTP status is always 200.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app's config server, on this machine only: api/queryConfigByKey answers the
 * key's entry of the data file (key=answer without its code); api/feedback appends the content
 * to the feedback file.
 * Run: java stubs/server/ConfigServer.java PORT DATA_FILE FEEDBACK_FILE
 */
public class ConfigServer {

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]), Path.of(args[1]), Path.of(args[2]));
    System.out.println("config server on port " + args[0] + ", feedback to " + Path.of(args[2]).toAbsolutePath());
  }

  public static HttpServer start(int port, Path data, Path feedback) throws IOException {
    Properties config = new Properties();
    try (Reader reader = Files.newBufferedReader(data)) {
      config.load(reader);
    }
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/api/queryConfigByKey", exchange -> {
      String entry = config.getProperty(form(exchange).getOrDefault("key", ""));
      reply(exchange, entry == null ? "{\"code\":404}" : "{\"code\":200," + entry.substring(1));
    });
    server.createContext("/api/feedback", exchange -> {
      String content = form(exchange).getOrDefault("content", "").trim();
      if (!content.isEmpty()) {
        Files.writeString(feedback, content + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        System.out.println("feedback: " + content);
      }
      reply(exchange, content.isEmpty() ? "{\"code\":400}" : "{\"code\":200}");
    });
    server.start();
    return server;
  }

  private static Map<String, String> form(HttpExchange exchange) throws IOException {
    Map<String, String> fields = new HashMap<>();
    for (String pair : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
      String[] field = pair.split("=", 2);
      if (field.length == 2) {
        fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
      }
    }
    return fields;
  }

  private static void reply(HttpExchange exchange, String json) throws IOException {
    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }
}
