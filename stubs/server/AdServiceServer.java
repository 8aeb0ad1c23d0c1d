// Stand-in for the app maker's back end (not reachable here): a small HTTP server on this machine that
// takes the JSON the app posts, keeps each request as one line in a file of its data folder and answers
// as the app expects. Start: java -cp maven/app/target/classes server.AdServiceServer [port] [folder]
// (defaults 18080, maven/app/target/ad-service); the app reaches it through the ad_service_base_url setting.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class AdServiceServer {
  public static final int DEFAULT_PORT = 18080;

  private final HttpServer http;
  /** Where the kept requests go: one file per endpoint, one line per request. */
  public final File folder;

  private AdServiceServer(HttpServer http, File folder) {
    this.http = http;
    this.folder = folder;
  }

  /** Starts the server on 127.0.0.1:[port]; the requests it keeps go under [folder]. */
  public static AdServiceServer start(int port, File folder) throws IOException {
    folder.mkdirs();
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    AdServiceServer server = new AdServiceServer(http, folder);
    http.createContext("/api/client/feedback/submit", exchange -> server.keep(exchange, "feedback.jsonl"));
    http.start();
    return server;
  }

  public void stop() {
    http.stop(0);
  }

  /** The file in which the requests of [name] are kept. */
  public File file(String name) {
    return new File(folder, name);
  }

  /** Keeps a posted JSON object as one line of [name]; code 200 once kept, 400 for anything else. */
  private void keep(HttpExchange exchange, String name) throws IOException {
    String body = read(exchange.getRequestBody()).trim();
    if (!"POST".equals(exchange.getRequestMethod()) || !body.startsWith("{") || !body.endsWith("}")) {
      answer(exchange, 400, "{\"code\":400,\"message\":\"a JSON object is required\",\"data\":null,\"timestamp\":"
          + System.currentTimeMillis() + "}");
      return;
    }
    synchronized (this) {
      try (Writer out = new OutputStreamWriter(new FileOutputStream(file(name), true), StandardCharsets.UTF_8)) {
        out.write(body.replace('\n', ' ').replace('\r', ' '));
        out.write('\n');
      }
    }
    answer(exchange, 200, "{\"code\":200,\"message\":\"success\",\"data\":null,\"timestamp\":" + System.currentTimeMillis() + "}");
  }

  private static String read(InputStream in) throws IOException {
    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
  }

  private static void answer(HttpExchange exchange, int status, String json) throws IOException {
    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
    File folder = new File(args.length > 1 ? args[1] : "maven/app/target/ad-service");
    start(port, folder);
    System.out.println("ad service stand-in on http://127.0.0.1:" + port + ", keeping requests in " + folder.getAbsolutePath());
  }
}
