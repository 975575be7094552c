/*
 * Stand-in for the chat's server, which can't be had: a small server on this machine (127.0.0.1) that answers only what
 * the customer-service chat calls. Its HTTP services (the channel's info and its agent, for a channel id or a shop's
 * code) are answered from chatserver.json beside it; on a socket, the packets of the chat's PacketEncoder/PacketDecoder
 * (a 4-byte length, then a JSON packet): the login with the user's session, the heartbeat, a sent message acknowledged
 * and kept, the conversation's history and the conversation list, all from what was sent. Nobody else is on this
 * server: no message comes back as from an agent. It takes the app server's place in the JVM setting "psc.hosts"
 * (hosts()): a connection that begins with a packet's length is the chat's socket, any other is handed on to the app
 * server, which serves the chat's HTTP services ("yunxin/...") by this server's handler.
 */
package chatserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import appserver.AppServer;

public class ChatServer {
    private final ServerSocket front;
    private final URI appServer;
    private final JSONObject data;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Biz> bizs = new HashMap<>();
    /** The chat sessions given, by their id: the user's id (the customer number). */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The messages each user sent, by user id, in the order sent: each its body, with its version. */
    private final Map<String, JSONArray> messages = new ConcurrentHashMap<>();

    private ChatServer(ServerSocket front, URI appServer, JSONObject data) {
        this.front = front;
        this.appServer = appServer;
        this.data = data;
    }

    /** A server holding a fresh copy of chatserver.json, in front of the app server. */
    public static ChatServer start(AppServer appServer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = ChatServer.class.getResourceAsStream("chatserver.json")) {
            copy(in, bytes);
        }
        ChatServer chat;
        try {
            chat = new ChatServer(new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")),
                    URI.create(String.format(appServer.hosts(), "")).resolve("/"), new JSONObject(bytes.toString("utf-8")));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        appServer.serve("yunxin", chat::handle);
        chat.threads.execute(chat::accept);
        return chat;
    }

    /** The app's hosts here, as the JVM setting "psc.hosts" takes them: "%s" is a host's name. */
    public String hosts() {
        return "http://127.0.0.1:" + front.getLocalPort() + "/%s/";
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // closed already
        }
        threads.shutdownNow();
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket socket = front.accept();
                threads.execute(() -> connection(socket));
            } catch (IOException e) {
                return; // stopped
            }
        }
    }

    /** A packet's length begins with a zero byte (packets are short); an HTTP request with a letter. */
    private void connection(Socket socket) {
        try (Socket client = socket) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            in.mark(1);
            int first = in.read();
            if (first < 0) {
                return;
            }
            in.reset();
            if (first == 0) {
                packets(new DataInputStream(in), new DataOutputStream(client.getOutputStream()));
            } else {
                handOn(client, in);
            }
        } catch (IOException | JSONException e) {
            log("connection ended: " + e);
        }
    }

    /**
     * Copies the connection to the app server and its answers back, until either side ends, each piece sent as it is
     * read: a request's body that comes in after its head is not held back until the app server acknowledges the head
     * (Nagle's algorithm), which the app server does only after its delayed acknowledgement (40 ms), waiting for the body.
     */
    private void handOn(Socket client, InputStream in) throws IOException {
        try (Socket app = new Socket(appServer.getHost(), appServer.getPort())) {
            client.setTcpNoDelay(true);
            app.setTcpNoDelay(true);
            threads.execute(() -> {
                try {
                    copy(in, app.getOutputStream());
                    app.shutdownOutput();
                } catch (IOException ignored) {
                    // the other side ended
                }
            });
            copy(app.getInputStream(), client.getOutputStream());
        }
    }

    // The chat's HTTP services (the app server hands their paths here).

    private interface Route {
        JSONObject answer(Map<String, String> fields) throws JSONException;
    }

    {
        routes.put("channelBizInfoQuery.do", this::channelInfo);
        routes.put("customerIdentity.do", this::identity);
        routes.put("channelAndCustomerInfoQuery.do", this::channelAndAgent);
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(exchange.getRequestBody(), bytes);
        String query = exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(path.substring(path.lastIndexOf('/') + 1));
        log("http " + (route == null ? "no answer to " : "") + exchange.getRequestMethod() + " " + path + " "
                + (query != null ? query : bytes.toString("utf-8")));
        JSONObject answer;
        try {
            answer = route == null ? null : route.answer(fields(query != null ? query : bytes.toString("utf-8")));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] out = (answer != null ? answer.toString() : "{\"code\":\"404\",\"msg\":\"no such service\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    private static Map<String, String> fields(String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
            }
        }
        return fields;
    }

    /** The data's channel of this id, or of this shop's code, or null. */
    private JSONObject channel(String channelId, String shopCode) throws JSONException {
        JSONArray channels = data.getJSONArray("channels");
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            if (!channelId.isEmpty() ? channelId.equals(channel.getString("channelId"))
                    : !shopCode.isEmpty() && shopCode.equals(channel.getString("shopCode"))) {
                return channel;
            }
        }
        return null;
    }

    // The channel's info for the chat screen: by its id ("gId"), or by the shop's code ("sc") of a shop's chat.
    private JSONObject channelInfo(Map<String, String> fields) throws JSONException {
        JSONObject channel = channel(fields.getOrDefault("channelId", ""), fields.getOrDefault("sc", ""));
        JSONObject meta = new JSONObject().put("result", channel != null ? "success" : "fail");
        if (channel == null) {
            return new JSONObject().put("meta", meta);
        }
        JSONObject info = new JSONObject().put("channelId", channel.getString("channelId"))
                .put("channelShowName", channel.getString("channelName")).put("channelStatus", "1")
                .put("companyId", channel.getString("companyId")).put("companyCode", channel.getString("companyCode"))
                .put("companyType", channel.getString("companyType")).put("welcomeTip", channel.getString("welcomeTip"))
                .put("offlineTip", channel.getString("offlineTip")).put("isTalk", "1");
        return new JSONObject().put("meta", meta).put("data", new JSONObject().put("channelInfo", info));
    }

    // A channel and its agent (the chat calls the staff member "customer"), for a conversation the app holds no data of.
    private JSONObject channelAndAgent(Map<String, String> fields) throws JSONException {
        JSONObject channel = channel(fields.getOrDefault("channelId", ""), "");
        if (channel == null) {
            return new JSONObject();
        }
        JSONObject agent = channel.getJSONObject("agent");
        JSONObject answer = new JSONObject().put("channelInfo", new JSONObject().put("channelId", channel.getString("channelId"))
                .put("channelName", channel.getString("channelName")).put("companyId", channel.getString("companyId"))
                .put("companyCode", channel.getString("companyCode")).put("companyType", channel.getString("companyType"))
                .put("supplierCode", channel.getString("shopCode")));
        return agent.getString("id").equals(fields.get("userId")) ? answer.put("userInfo", new JSONObject()
                .put("companyId", channel.getString("companyId")).put("nickName", agent.getString("name"))
                .put("realName", agent.getString("name")).put("userName", agent.getString("id")).put("status", "1")) : answer;
    }

    // The chat session of a user logged in to the app: the app's session token (thirdToken) must be this user's.
    private JSONObject identity(Map<String, String> fields) throws JSONException {
        String userId = fields.getOrDefault("userId", "");
        if (userId.isEmpty() || !userId.equals(appCustomer(fields.getOrDefault("thirdToken", "")))) {
            return new JSONObject().put("code", "1001").put("msg", "no such session");
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, userId);
        return new JSONObject().put("code", "1000").put("data", new JSONObject().put("sessionId", sessionId)
                .put("userId", userId).put("refreshToken", UUID.randomUUID().toString()));
    }

    /** The customer number of the app's session of this token, as the app server's member service answers it. */
    private String appCustomer(String token) {
        try {
            HttpURLConnection member = (HttpURLConnection) appServer.resolve("myapi/api/member/queryMemberBaseInfo.do")
                    .toURL().openConnection();
            member.setRequestProperty("token", token);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = member.getInputStream()) {
                copy(in, bytes);
            }
            JSONArray found = new JSONObject(bytes.toString("utf-8")).optJSONArray("data");
            return found != null && found.length() > 0 ? found.getJSONObject(0).optString("custNum") : "";
        } catch (IOException | JSONException e) {
            return "";
        }
    }

    // The chat's socket.

    private interface Biz {
        /** The packets to send back, to the one connection, for a packet received. */
        void answer(Connection connection, JSONObject head, JSONObject body) throws JSONException, IOException;
    }

    /** One chat connection: the user that logged in on it, once logged in. */
    private static final class Connection {
        final DataOutputStream out;
        String userId;

        Connection(DataOutputStream out) {
            this.out = out;
        }

        /** A packet: its 4-byte length, then its JSON. */
        synchronized void send(JSONObject packet) throws IOException {
            log("sent " + packet);
            byte[] bytes = packet.toString().getBytes(StandardCharsets.UTF_8);
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    {
        bizs.put("0006", this::login);
        bizs.put("0030", (connection, head, body) -> connection.send(reply(head, null)));
        bizs.put("0001", this::message);
        bizs.put("0002", this::pull);
        bizs.put("0031", (connection, head, body) -> connection.send(reply(head, new JSONObject().put("retCode", "10002")
                .put("chatType", body.optString("chatType")).put("msgVersion", body.optString("msgVersion"))
                .put("chatID", body.optString("chatID")))));
    }

    private void packets(DataInputStream in, DataOutputStream out) throws IOException, JSONException {
        Connection connection = new Connection(out);
        while (true) {
            byte[] frame = new byte[in.readInt()];
            in.readFully(frame);
            JSONObject packet = new JSONObject(new String(frame, StandardCharsets.UTF_8));
            JSONObject head = packet.getJSONObject("head");
            Biz biz = bizs.get(head.optString("biz"));
            log((biz == null ? "no answer to " : "") + "packet " + packet);
            // a packet before the login, other than the login, gets no answer
            if (biz != null && (connection.userId != null || "0006".equals(head.optString("biz")))) {
                biz.answer(connection, head, packet.optJSONObject("body") != null ? packet.getJSONObject("body")
                        : new JSONObject());
            }
        }
    }

    /** The answer to a packet (type "2", its id and biz), with the time it was sent. */
    private static JSONObject reply(JSONObject head, JSONObject body) throws JSONException {
        JSONObject answer = new JSONObject().put("head", new JSONObject().put("id", head.getString("id")).put("type", "2")
                .put("biz", head.getString("biz")).put("to", head.optString("from")).put("date", head.optString("date")));
        return body != null ? answer.put("body", body) : answer;
    }

    // The login: the chat session that customerIdentity.do gave this user.
    private void login(Connection connection, JSONObject head, JSONObject body) throws JSONException, IOException {
        String userId = body.optString("userID");
        boolean known = !userId.isEmpty() && userId.equals(sessions.get(body.optString("sessionID")));
        connection.userId = known ? userId : null;
        connection.send(reply(head, new JSONObject().put("retCode", known ? "10001" : "403")));
    }

    // A sent message, acknowledged ("20001") and kept, with the next version of the user's messages; a typing notice
    // (msgType 103) is for an agent, and nobody else is here.
    private void message(Connection connection, JSONObject head, JSONObject body) throws JSONException, IOException {
        if ("103".equals(body.optString("msgType"))) {
            return;
        }
        JSONObject channel = channel(body.optString("channelId"), "");
        if (channel == null) {
            connection.send(reply(head, new JSONObject().put("retCode", "20002").put("chatType", body.optString("chatType"))));
            return;
        }
        // to the channel's agent
        String agent = channel.getJSONObject("agent").getString("id");
        JSONArray kept = messages.computeIfAbsent(connection.userId, user -> new JSONArray());
        synchronized (kept) {
            kept.put(new JSONObject(body.toString()).put("msgVersion", String.valueOf(kept.length() + 1))
                    .put("time", head.optString("date")).put("to", agent));
        }
        connection.send(reply(head, new JSONObject().put("retCode", "20001").put("chatType", body.optString("chatType"))
                .put("channelId", body.optString("channelId")).put("msgType", body.optString("msgType"))));
    }

    // The pull: the user's messages after the version the app holds (all of them on a first pull, syncMsg "2"), each a
    // "0002" request as from the user (the app keeps those it lacks), the last one ending the batch; then the answer.
    private void pull(Connection connection, JSONObject head, JSONObject body) throws JSONException, IOException {
        long held = "2".equals(body.optString("syncMsg")) ? 0 : Long.parseLong("0" + body.optString("msgVersion"));
        JSONArray kept = messages.getOrDefault(connection.userId, new JSONArray());
        synchronized (kept) {
            for (int i = (int) Math.min(held, kept.length()); i < kept.length(); i++) {
                JSONObject message = new JSONObject(kept.getJSONObject(i).toString())
                        .put("isEndMsg", i == kept.length() - 1 ? "1" : "0");
                connection.send(new JSONObject().put("head", new JSONObject().put("id", message.getString("msgID"))
                        .put("type", "1").put("biz", "0002").put("from", connection.userId).put("to", message.getString("to"))
                        .put("date", message.getString("time")))
                        .put("body", message));
            }
        }
        connection.send(reply(head, new JSONObject().put("retCode", "10001")));
    }

    private static void log(String line) {
        if (System.getProperty("chatserver.log") != null) {
            System.err.println("chatserver: " + line);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }
}
