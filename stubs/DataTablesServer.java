/*
 * Stand-in for the app's use-period (licence) web server, api/data_tables/, which can't be had
 * here. It is not that server: it refuses every login and every remaining-days request, and
 * records usage logs by printing them. JDK only; it listens on 127.0.0.1 alone.
 *
 * Start: java stubs/DataTablesServer.java PORT   (0 takes a free port; the first line tells it)
 * Point the app at it: -DgalvaTia.baseUrl=http://127.0.0.1:PORT/api/data_tables/
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class DataTablesServer {
    static final String PATH = "/api/data_tables/";

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        // USER_ID, TOUCHBOOK_ID, PHONE_ADDRESS: the login is always refused.
        server.createContext(PATH + "regist_bt.php", exchange -> answer(exchange, 101, "login refused"));
        // Same fields: no remaining days are ever granted.
        server.createContext(PATH + "getRemainDate.php", exchange -> answer(exchange, 201, "no use period"));
        // USER_ACCOUNT, USER_ID, START_DATE, START_TIME, END_DATE, END_TIME: printed and recorded.
        server.createContext(PATH + "regist_user_connect_log.php", exchange -> answer(exchange, 300, "connect log recorded"));
        server.start();
        System.out.println("DataTablesServer listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Prints the request's path and its form fields on one line, then answers JSON with the
     * given code.
     */
    static void answer(HttpExchange exchange, int code, String message) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder(exchange.getRequestURI().getPath().substring(PATH.length()));
        for (String pair : body.split("&")) {
            line.append(' ').append(URLDecoder.decode(pair, StandardCharsets.UTF_8));
        }
        System.out.println(line);

        byte[] reply = ("{\"returnCode\":" + code + ",\"returnMsg\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
