// Stands in for the app maker's server (not to be had): every endpoint the glob-lib stand-in names, on
// GLOB_LIB_BASE, and an SMTP server (GreenMail) for the app's mail; keeps the reports and mails it receives.
package stubserver;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public final class StubServer {

    private static StubServer running;

    private final List<String> records = Collections.synchronizedList(new ArrayList<>());
    private Catalogue catalogue;
    private GreenMail smtp;

    private StubServer() {
    }

    /**
     * Starts the HTTP and SMTP servers once per JVM. A copy of this class in another class loader (Robolectric's)
     * hands over to the system class loader's copy; an address already bound is taken as served already.
     */
    public static synchronized StubServer start() {
        if (running != null) {
            return running;
        }
        Class<?> shared;
        try {
            shared = Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            shared = StubServer.class;
        }
        StubServer server = new StubServer();
        try {
            if (shared != StubServer.class) {
                shared.getMethod("start").invoke(null);
            } else {
                server.serve();
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
        running = server;
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Server stand-in at " + base() + ", SMTP at " + setting("MAIL_SMTP_HOST", "127.0.0.1")
                + ":" + setting("MAIL_SMTP_PORT", "3025"));
        Thread.currentThread().join();
    }

    /** The recorded AddLogRecordDetail and SendUserDetail requests, oldest first, one JSON object each. */
    public static List<String> records() {
        return fetch("_records");
    }

    /** The mails the SMTP server received, oldest first, one JSON object {subject, body, from, to} each. */
    public static List<String> mails() {
        return fetch("_mails");
    }

    private void serve() throws IOException {
        catalogue = new Catalogue(Paths.get("stubs/server/data"));
        URI base = URI.create(base());
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        String sender = setting("GLOB_SENDER_MAIL", "app@localhost");
        smtp = new GreenMail(new ServerSetup(Integer.parseInt(setting("MAIL_SMTP_PORT", "3025")),
                setting("MAIL_SMTP_HOST", "127.0.0.1"), ServerSetup.PROTOCOL_SMTP));
        smtp.setUser(sender, sender, setting("GLOB_MAIL_PASSWORD", "secret"));
        smtp.start();
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] reply;
        try {
            Map<String, String> params = form(query);
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(form(new String(readAll(exchange), StandardCharsets.UTF_8)));
            }
            String text;
            switch (endpoint) {
                case "GetIp":
                    text = "{\"query\":" + Catalogue.quote(exchange.getRemoteAddress().getAddress().getHostAddress()) + "}";
                    break;
                case "AddLogRecordDetail":
                case "SendUserDetail":
                    records.add("{\"endpoint\":" + Catalogue.quote(endpoint) + ",\"params\":" + Catalogue.object(params) + "}");
                    text = "\"1\"";
                    break;
                case "MoreAppIcon":
                    text = null;
                    type = "image/png";
                    break;
                case "GetWikiLink":
                    String key = URLDecoder.decode(query, "UTF-8").replace("&", "&amp;").replace("<", "&lt;");
                    text = "<html><head><title>" + key + "</title></head><body><h1>" + key + "</h1><p>Wiki page \""
                            + key + "\" (server stand-in).</p></body></html>";
                    type = "text/html; charset=utf-8";
                    break;
                case "_records":
                    text = lines(new ArrayList<>(records));
                    break;
                case "_mails":
                    text = lines(receivedMails());
                    break;
                default:
                    text = catalogue.answer(endpoint, params);
                    if (text == null) {
                        text = "Not Found";
                        status = 404;
                        type = "text/plain; charset=utf-8";
                    } else if (endpoint.equals("GetMoreApp")) {
                        type = "text/xml; charset=utf-8";
                    }
            }
            reply = text == null ? icon(URLDecoder.decode(query, "UTF-8")) : text.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            reply = e.toString().getBytes(StandardCharsets.UTF_8);
            status = 500;
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private List<String> receivedMails() throws Exception {
        List<String> mails = new ArrayList<>();
        for (MimeMessage message : smtp.getReceivedMessages()) {
            Object content = message.getContent();
            if (content instanceof Multipart) {
                content = ((Multipart) content).getBodyPart(0).getContent();
            }
            Map<String, String> mail = new LinkedHashMap<>();
            mail.put("subject", message.getSubject());
            mail.put("body", String.valueOf(content).replace("\r\n", "\n"));
            mail.put("from", InternetAddress.toString(message.getFrom()));
            mail.put("to", InternetAddress.toString(message.getRecipients(Message.RecipientType.TO)));
            mails.add(Catalogue.object(mail));
        }
        return mails;
    }

    /** A solid square PNG, its colour taken from the icon's name. */
    private static byte[] icon(String name) throws IOException {
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.75f));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count; (count = exchange.getRequestBody().read(buffer)) > 0; ) {
            body.write(buffer, 0, count);
        }
        return body.toByteArray();
    }

    /** A JSON array with one element a line, so that fetch can read it back without a JSON parser. */
    private static String lines(List<String> items) {
        return items.isEmpty() ? "[]" : "[\n" + String.join(",\n", items) + "\n]";
    }

    private static List<String> fetch(String path) {
        List<String> items = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new URL(base() + "/" + path).openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("{")) {
                    items.add(line.endsWith(",") ? line.substring(0, line.length() - 1) : line);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return items;
    }

    private static String base() {
        return setting("GLOB_LIB_BASE", "http://127.0.0.1:18089").replaceAll("/+$", "");
    }

    private static String setting(String name, String fallback) {
        String value = System.getenv(name);
        return value == null || value.isEmpty() ? fallback : value;
    }
}
