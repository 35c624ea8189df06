/*
 * Stand-in for the app's web service, which can't be had here: a small SOAP 1.1 server that
 * listens on this machine only. It starts from the records in a data file (app versions and the
 * dashboard message, news, FAQ questions and answers, WhatsApp groups), keeps what the app sends,
 * answers each method from those records with a JSON array in the method's result element, as
 * the app parses it, and serves a database file for the data update.
 *
 * Run: java -cp target/test-classes:<android-all jar, for org.json> com.norlavan.stubserver.SoapServer
 *      stubs/server/data.json target/assets/databases/ACPC109.s3db [port]
 */
package com.norlavan.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapServer {
    public static final int PORT = 18094;

    /** The starting records and, under their own names, what the app has sent. */
    public final JSONObject records;
    final File database;
    HttpServer server;

    public SoapServer(JSONObject records, File database) {
        this.records = records;
        this.database = database;
    }

    public static void main(String[] args) throws Exception {
        JSONObject records = new JSONObject(new String(Files.readAllBytes(new File(args[0]).toPath()), StandardCharsets.UTF_8));
        SoapServer server = new SoapServer(records, new File(args[1]));
        server.start(args.length > 2 ? Integer.parseInt(args[2]) : PORT);
        System.out.println("Stand-in web service on http://127.0.0.1:" + server.server.getAddress().getPort() + "/");
    }

    public SoapServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                if (database == null || !database.isFile()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(database.toPath()));
                }
                return;
            }
            Element method = firstElement(bodyOf(exchange.getRequestBody()));
            Map<String, String> params = new HashMap<>();
            for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
            }
            String name = method.getLocalName();
            JSONArray rows;
            synchronized (records) {
                rows = answer(name, params);
            }
            String reply = envelope("<" + name + "Response xmlns=\"" + method.getNamespaceURI() + "\"><" + name + "Result>"
                    + escape(rows.toString()) + "</" + name + "Result></" + name + "Response>");
            send(exchange, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            String fault = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>");
            send(exchange, 500, "text/xml; charset=utf-8", fault.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The rows a method answers with, from the records and the request's values. */
    JSONArray answer(String method, Map<String, String> params) throws JSONException {
        switch (method) {
            case "SelectByAppName":
                return select("apps", "AppName", params.get("AppName"));
            case "Insert":
                return keep("registrations", new JSONObject(params));
            case "Question_Insert":
                return keep("questions", newQuestion(params));
            case "SelectByIMEI":
                return questions(params.get("AppName"), "AskedByIMEI", params.get("IMEI"), false, "QuestionID", "QuestionOriginal");
            case "SelectRecent":
                return questions(params.get("AppName"), null, null, true, "QuestionID", "QuestionModified");
            case "SelectByFAQ":
                return questions(params.get("AppName"), "FAQ", "true", false, "QuestionID", "QuestionModified");
            case "SelectPK":
                return questions(null, "QuestionID", params.get("QuestionID"), false, "QuestionModified", "Answer");
            case "UpdateCount":
                return usefulCount(params.get("QuestionID"));
            case "SelectTop10News":
                return newest(select("news", "ApplicationName", params.get("ApplicationName")), 10);
            case "SelectAll":
                return select("news", "ApplicationName", params.get("ApplicationName"));
            case "SelectByPK":
                return select("news", "NewsID", params.get("NewsID"));
            case "SelectGroupURL":
                return select("groups", "AppName", params.get("AppName"));
            case "ScreenVisit_Insert":
                return keep("visits", new JSONObject(params));
            default:
                throw new IllegalArgumentException("No method " + method);
        }
    }

    /** The rows of a record list whose field equals the value, in their order. */
    JSONArray select(String list, String field, String value) throws JSONException {
        JSONArray all = records.optJSONArray(list), rows = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.getJSONObject(i).optString(field).equals(value)) rows.put(all.getJSONObject(i));
        }
        return rows;
    }

    /** Adds the record to the list and answers with no rows. */
    JSONArray keep(String list, JSONObject record) throws JSONException {
        if (!records.has(list)) records.put(list, new JSONArray());
        records.getJSONArray(list).put(record);
        return new JSONArray();
    }

    /** A question as asked: the next id, its text as the edited text too, no answer yet, no useful count. */
    JSONObject newQuestion(Map<String, String> params) throws JSONException {
        JSONArray all = records.optJSONArray("questions");
        int id = 0;
        for (int i = 0; all != null && i < all.length(); i++) id = Math.max(id, all.getJSONObject(i).getInt("QuestionID"));
        return new JSONObject(params).put("QuestionID", id + 1).put("QuestionModified", params.get("QuestionOriginal"))
                .put("Answer", JSONObject.NULL).put("FAQ", false).put("UsefulCount", 0);
    }

    /**
     * The given fields of the questions of the app (any app when null) whose field equals the value
     * (any when the field is null), in their order; when answered, only answered ones, newest first.
     * A missing field is null.
     */
    JSONArray questions(String app, String field, String value, boolean answered, String... fields) throws JSONException {
        JSONArray all = records.optJSONArray("questions"), rows = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject q = all.getJSONObject(answered ? all.length() - 1 - i : i);
            if ((app == null || app.equals(q.optString("AppName"))) && (field == null || value.equals(q.optString(field)))
                    && (!answered || !q.isNull("Answer") && !q.getString("Answer").isEmpty())) {
                JSONObject row = new JSONObject();
                for (String f : fields) row.put(f, q.opt(f) == null ? JSONObject.NULL : q.get(f));
                rows.put(row);
            }
        }
        return rows;
    }

    /** Adds one to the question's useful count and answers with the new count. */
    JSONArray usefulCount(String questionId) throws JSONException {
        JSONArray all = records.optJSONArray("questions"), rows = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject q = all.getJSONObject(i);
            if (q.optString("QuestionID").equals(questionId)) {
                q.put("UsefulCount", q.optInt("UsefulCount") + 1);
                rows.put(new JSONObject().put("UsefulCount", q.getInt("UsefulCount")));
            }
        }
        return rows;
    }

    /** The first rows by their "/Date(ms)/" UpdatedOn, newest first. */
    static JSONArray newest(JSONArray rows, int count) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) list.add(rows.getJSONObject(i));
        list.sort(Comparator.comparingLong((JSONObject row) -> Long.parseLong(row.optString("UpdatedOn").replaceAll("\\D", ""))).reversed());
        return new JSONArray(list.subList(0, Math.min(count, list.size())));
    }

    static Element bodyOf(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        for (Node n = envelope.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "Body".equals(n.getLocalName())) return (Element) n;
        }
        throw new IllegalArgumentException("No SOAP Body");
    }

    static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        throw new IllegalArgumentException("Empty SOAP Body");
    }

    static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
