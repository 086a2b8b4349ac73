// Stand-in for the app's web service (ApiConstants.BASE_URL, PAY_FOR_CHANNEL_URL): a local HTTP server for tests and the start.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiConstants;

/**
 * Answers POST and GET /webservice/&lt;method&gt; on the loopback address. Parameters come from the
 * query, a form-encoded body or a multipart/form-data body; replies are JSON.
 */
public final class WebServiceStub {

    private static final String PATH = "/webservice/";

    private final HttpServer http;
    private final WebServiceMethods methods;
    private final Gson gson = new Gson();

    private WebServiceStub(HttpServer http) {
        this.http = http;
        InetAddress address = http.getAddress().getAddress();
        String host = address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress();
        this.methods = new WebServiceMethods("http://" + host + ":" + port() + PATH);
        http.createContext(PATH, this::handle);
    }

    /** Starts a server on the loopback address; port 0 takes any free port. */
    public static WebServiceStub start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            WebServiceStub stub = new WebServiceStub(http);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return methods.baseUrl;
    }

    /** Points the app's web service addresses at this server. */
    public void pointAppAt() {
        ApiConstants.BASE_URL = baseUrl();
        ApiConstants.PAY_FOR_CHANNEL_URL = baseUrl() + "letsPayForChannel";
    }

    public void stop() {
        http.stop(0);
    }

    /** Test-only: whether payments are answered as paid. Unpaid (false) until a test sets it. */
    public void setPaymentsPaid(boolean paid) {
        methods.paid = paid;
    }

    /** Test-only: how many items a page of a list holds; 10 until a test sets it. */
    public void setPageSize(int size) {
        methods.pageSize = size;
    }

    /** The last mail the service "sent" to an address (a password reset), or null. */
    public String lastMail(String email) {
        synchronized (methods) {
            return methods.mails.get(email.trim().toLowerCase());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        WebServiceMethods.Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            Map<String, Part> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            synchronized (methods) {
                reply = methods.call(path.substring(PATH.length()), params, files);
            }
        } catch (RuntimeException e) {
            reply = WebServiceMethods.Reply.json(500, WebServiceMethods.fail(500, "Server error: " + e));
        }
        byte[] out = reply.bytes != null ? reply.bytes : gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.bytes != null ? reply.type : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** One uploaded file of a multipart body. */
    static final class Part {
        final String fileName;
        final String type;
        final byte[] data;

        Part(String fileName, String type, byte[] data) {
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!key.isEmpty()) params.put(key, value);
        }
    }

    /** Splits a multipart/form-data body: text parts go to params, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, Part> files) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        // ISO-8859-1 maps each byte to one char, so file bytes survive the round trip
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = section.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = section.substring(0, split);
            String content = section.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerValue(headers, "name");
            if (name == null) continue;
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                files.put(name, new Part(fileName, type, content.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
