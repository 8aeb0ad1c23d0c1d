// Stand-in for the app maker's back end (not reachable here): a small HTTP server on this machine that
// takes what the app sends (feedback, activation, realtime revenue, ad-switch queries), keeps each
// request as one line in a file of its data folder and answers as the app expects. Start: java -cp maven/app/target/classes server.AdServiceServer [port] [folder]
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
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    http.createContext("/api/client/feedback/submit", exchange -> server.keep(exchange, "feedback.jsonl",
        body -> "\"data\":null,\"timestamp\":" + System.currentTimeMillis()));
    http.createContext("/api/v1/activation", exchange -> server.keep(exchange, "activation.jsonl",
        body -> "\"data\":{\"totalCount\":1,\"successCount\":1,\"failCount\":0,\"message\":\"kept\"},\"success\":true"));
    http.createContext("/api/v1/android/ad/realtime/revenue", exchange -> server.keep(exchange, "revenue.jsonl", body -> {
      Matcher requestId = Pattern.compile("\"requestId\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
      return "\"data\":{\"requestId\":\"" + (requestId.find() ? requestId.group(1) : "") + "\",\"message\":\"kept\"}";
    }));
    http.createContext("/api/v1/android/ad/switch", server::adSwitch);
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

  /**
   * Keeps a posted JSON object as one line of [name]; code 200 once kept, with [data] (a revenue
   * report gets its requestId back), and 400 for anything else.
   */
  private void keep(HttpExchange exchange, String name, Function<String, String> data) throws IOException {
    String body = read(exchange.getRequestBody()).trim();
    if (!"POST".equals(exchange.getRequestMethod()) || !body.startsWith("{") || !body.endsWith("}")) {
      answer(exchange, 400, "{\"code\":400,\"message\":\"a JSON object is required\",\"data\":null,\"timestamp\":"
          + System.currentTimeMillis() + "}");
      return;
    }
    append(name, body);
    answer(exchange, 200, "{\"code\":200,\"message\":\"success\"," + data.apply(body) + "}");
  }

  private synchronized void append(String name, String line) throws IOException {
    try (Writer out = new OutputStreamWriter(new FileOutputStream(file(name), true), StandardCharsets.UTF_8)) {
      out.write(line.replace('\n', ' ').replace('\r', ' '));
      out.write('\n');
    }
  }

  /**
   * The ad switch: the query is kept as one line of switch.log; ads are on unless the device
   * reports a risk (VPN, developer mode, USB debugging, no SIM, charging full, a screenshot or a
   * screen recording), for five minutes.
   */
  private void adSwitch(HttpExchange exchange) throws IOException {
    String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
    append("switch.log", query);
    String risk = null;
    for (String flag : new String[] {"vpnOn", "devMode", "usbMode", "noSim", "chargingFull", "screenshot", "screenRecord"}) {
      if (("&" + query + "&").contains("&" + flag + "=1&")) {
        risk = flag;
        break;
      }
    }
    answer(exchange, 200, "{\"code\":200,\"message\":\"success\",\"data\":{\"adEnabled\":" + (risk == null)
        + ",\"mode\":\"" + (risk == null ? "normal" : "risk") + "\",\"modeLabel\":\"" + (risk == null ? "正常" : "风险")
        + "\",\"ttlSeconds\":300,\"serverTime\":" + System.currentTimeMillis() + ",\"disabledReason\":"
        + (risk == null ? "null" : "\"" + risk + "\"") + "}}");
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
