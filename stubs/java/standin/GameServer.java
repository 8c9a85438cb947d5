/*
 * Stand-in for the game's servers (the auth, SDK and pay hosts that the SDK calls), which can't be
 * had here. One HTTP server on this machine's loopback answers them all by path; start() points
 * Ion at it, so every address in the code stays as written. It keeps games, accounts, tickets,
 * game log records and orders in memory, checks each request's sign as the client makes it, and
 * answers {"auth":"0","desc":...} to what it refuses. Its pay side is a billing stand-in: every
 * order is unpaid unless a test's own call sets it paid.
 */
package standin;

import android.content.Context;

import com.koushikdutta.async.future.Cancellable;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.SimpleMiddleware;
import com.koushikdutta.ion.Ion;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
	private static final String PAY_HOST = "https://mpay.gamestudio.example";
	private static final String LOG_SECRET = "YOUR_SIGN_SECRET";
	private static GameServer running;

	private final Map<String, String> fbAppIds = new HashMap<String, String>();
	private final Map<String, JSONArray> serverLists = new HashMap<String, JSONArray>();
	private final Map<String, JSONObject> accounts = new LinkedHashMap<String, JSONObject>();
	private final List<JSONObject> tickets = new ArrayList<JSONObject>();
	private final List<String> gameLogs = new ArrayList<String>();
	private final Map<String, Boolean> orders = new HashMap<String, Boolean>();
	private final HttpServer http;

	private GameServer() throws IOException, JSONException {
		fbAppIds.put("1001", "100100100100100");
		serverLists.put("1001", new JSONArray("[{\"ServerID\":\"1\",\"ServerName\":\"Mist 1\"},{\"ServerID\":\"2\",\"ServerName\":\"Mist 2\"}]"));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the stand-in once and sends every request of Ion's default instance to it. */
	public static synchronized GameServer start(Context context) throws IOException, JSONException {
		if (running == null) {
			final GameServer server = new GameServer();
			final InetSocketAddress address = server.http.getAddress();
			final AsyncHttpClient client = Ion.getDefault(context).getHttpClient();
			client.insertMiddleware(new SimpleMiddleware() {
				@Override
				public Cancellable getSocket(GetSocketData data) {
					return client.getServer().connectSocket(address, data.connectCallback);
				}
			});
			running = server;
		}
		return running;
	}

	/** A test's own call: the order becomes paid. */
	public synchronized void setPaid(String order) {
		orders.put(order, true);
	}

	/** The service staff's side: answers a ticket, and closes it (Status 1) if asked. */
	public synchronized void staffAnswer(String ticket, String content, boolean close) throws JSONException {
		for (JSONObject t : tickets)
			if (t.getString("id").equals(ticket)) {
				t.getJSONArray("messages").put(content);
				if (close)
					t.put("Status", "1");
			}
	}

	/** The game log records kept, each "Guid GameID ServerID". */
	public synchronized List<String> gameLogs() {
		return new ArrayList<String>(gameLogs);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		Map<String, String> form = parseForm(exchange.getRequestBody());
		String[] parts = path.split("/");
		Object answer;
		try {
			if (path.startsWith("/fac_service/PayDone/")) {
				String order = parts[3];
				String result = Boolean.TRUE.equals(orders.get(order)) ? "paid" : "unpaid";
				exchange.getResponseHeaders().add("Location", PAY_HOST + "/fac_service/PayEnd/" + order + "?RESULT=" + result);
				exchange.sendResponseHeaders(302, -1);
				exchange.close();
				return;
			}
			if (path.startsWith("/auth_sdk/get_fbappid/"))
				answer = fbAppId(parts[3]);
			else if (path.startsWith("/fac_service/ServerList/"))
				answer = serverList(parts[3]);
			else if (path.startsWith("/fac_service/Payment/"))
				answer = payPage(parts[3], parts[7]);
			else if (path.startsWith("/fac_service/PayEnd/"))
				answer = "<html><body>" + exchange.getRequestURI().getQuery() + "</body></html>";
			else if (path.startsWith("/auth_login/auth_game/"))
				answer = login(form);
			else if (path.startsWith("/auth_sdk/game_loginlog/"))
				answer = gameLog(form);
			else if (path.startsWith("/auth_sdk/service_list/"))
				answer = serviceList(form);
			else if (path.startsWith("/auth_sdk/service_query/"))
				answer = serviceQuery(form);
			else if (path.startsWith("/auth_sdk/service_new/"))
				answer = serviceNew(parts[3], form);
			else if (path.startsWith("/auth_login/accBind/"))
				answer = accBind(form);
			else
				answer = refuse("Unknown address " + path);
		} catch (Exception e) {
			answer = refuse(e.toString());
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", answer instanceof String ? "text/html; charset=utf-8" : "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject fbAppId(String game) throws JSONException {
		if (!fbAppIds.containsKey(game))
			return refuse("Unknown game " + game);
		return accept(fbAppIds.get(game));
	}

	private JSONObject serverList(String game) throws JSONException {
		if (!serverLists.containsKey(game))
			return refuse("Unknown game " + game);
		return accept(serverLists.get(game));
	}

	private JSONObject login(Map<String, String> form) throws JSONException {
		String accId = form.get("AccID"), password = form.get("Password"), game = form.get("GameID"), type = form.get("LoginType");
		if (!fbAppIds.containsKey(game))
			return refuse("Unknown game " + game);
		if (!md5(accId + password + form.get("timecall") + game + type).equals(form.get("sign")))
			return refuse("Sign error");
		JSONObject account;
		if ("0".equals(type)) {
			account = newAccount("guest" + (accounts.size() + 1), game, form.get("Email"));
		} else if ("3".equals(type)) {
			account = accounts.get(accId);
			if (account == null || !account.getString("Token").equals(password))
				return refuse("Wrong account or token");
		} else if ("4".equals(type)) {
			account = accountOfFacebook(accId);
			if (account == null) {
				account = newAccount(accId, game, form.get("Email"));
				account.put("FBID", accId).put("AccWSGFlag", "1");
			}
		} else {
			return refuse("Unknown login type " + type);
		}
		JSONObject desc = new JSONObject();
		for (String field : new String[] {"Guid", "Uid", "AccID", "Email", "RecoveryID", "Token", "ProjectID", "AccWSGFlag"})
			desc.put(field, account.getString(field));
		return accept(desc);
	}

	private JSONObject newAccount(String accId, String game, String email) throws JSONException {
		JSONObject account = new JSONObject()
				.put("AccID", accId)
				.put("Uid", String.valueOf(10000 + accounts.size()))
				.put("Guid", UUID.randomUUID().toString())
				.put("Token", UUID.randomUUID().toString().replace("-", ""))
				.put("RecoveryID", UUID.randomUUID().toString().substring(0, 8))
				.put("ProjectID", game)
				.put("Email", email == null ? "" : email)
				.put("FBID", "")
				.put("AccWSGFlag", "0");
		accounts.put(accId, account);
		return account;
	}

	private JSONObject accountOfFacebook(String fbid) throws JSONException {
		for (JSONObject account : accounts.values())
			if (account.getString("FBID").equals(fbid))
				return account;
		return null;
	}

	private JSONObject gameLog(Map<String, String> form) throws JSONException {
		String guid = form.get("Guid"), game = form.get("GameID"), server = form.get("ServerID");
		if (!md5(guid + game + server + form.get("timecall") + LOG_SECRET).equals(form.get("sign")))
			return refuse("Sign error");
		gameLogs.add(guid + " " + game + " " + server);
		return accept("Logged");
	}

	/** The account that a service request's AccID, Uid, Token and sign name, or null. */
	private JSONObject serviceAccount(Map<String, String> form) throws Exception {
		String accId = form.get("AccID"), uid = form.get("Uid"), token = form.get("Token");
		if (!md5(accId + uid + form.get("timecall") + token).equals(form.get("sign")))
			return null;
		JSONObject account = accounts.get(URLDecoder.decode(accId, "UTF-8"));
		if (account == null || !account.getString("Uid").equals(uid) || !account.getString("Token").equals(token))
			return null;
		return account;
	}

	private JSONObject ticketOf(JSONObject account, String id) throws JSONException {
		for (JSONObject t : tickets)
			if (t.getString("id").equals(id) && t.getString("AccID").equals(account.getString("AccID")))
				return t;
		return null;
	}

	private JSONObject serviceList(Map<String, String> form) throws Exception {
		JSONObject account = serviceAccount(form);
		if (account == null)
			return refuse("Wrong account, token or sign");
		JSONArray list = new JSONArray();
		for (JSONObject t : tickets)
			if (t.getString("AccID").equals(account.getString("AccID")))
				list.put(new JSONObject().put("id", t.getString("id")).put("Subject", t.getString("Subject")).put("Status", t.getString("Status")));
		return accept(list);
	}

	private JSONObject serviceQuery(Map<String, String> form) throws Exception {
		JSONObject account = serviceAccount(form);
		if (account == null)
			return refuse("Wrong account, token or sign");
		JSONObject ticket = ticketOf(account, form.get("id"));
		if (ticket == null)
			return refuse("Unknown ticket");
		JSONArray messages = ticket.getJSONArray("messages"), list = new JSONArray();
		for (int i = 0; i < messages.length(); i++)
			list.put(new JSONObject().put("Content", messages.getString(i)));
		return accept(list);
	}

	private JSONObject serviceNew(String id, Map<String, String> form) throws Exception {
		JSONObject account = serviceAccount(form);
		if (account == null)
			return refuse("Wrong account, token or sign");
		if (id.equals("-1")) {
			JSONObject ticket = new JSONObject()
					.put("id", String.valueOf(tickets.size() + 1))
					.put("AccID", account.getString("AccID"))
					.put("GameID", form.get("GameID"))
					.put("ServerID", String.valueOf(form.get("ServerID")))
					.put("Subject", form.get("Subject"))
					.put("Status", "0")
					.put("messages", new JSONArray().put(form.get("Content")));
			tickets.add(ticket);
			return accept("Ticket " + ticket.getString("id") + " sent for server " + ticket.getString("ServerID"));
		}
		JSONObject ticket = ticketOf(account, id);
		if (ticket == null)
			return refuse("Unknown ticket");
		if (ticket.getString("Status").equals("1"))
			return refuse("Ticket " + id + " is closed");
		ticket.getJSONArray("messages").put(form.get("Content"));
		return accept("Reply to ticket " + id + " sent");
	}

	private JSONObject accBind(Map<String, String> form) throws Exception {
		JSONObject account = serviceAccount(form);
		if (account == null)
			return refuse("Wrong account, token or sign");
		String fbid = form.get("FBuid");
		JSONObject bound = accountOfFacebook(fbid);
		if (fbid == null || fbid.isEmpty() || (bound != null && bound != account))
			return refuse("This Facebook account is bound already");
		account.put("FBID", fbid).put("AccWSGFlag", "1");
		return accept(new JSONObject().put("AccWSGFlag", "1").put("FBID", fbid));
	}

	private String payPage(String game, String guid) {
		String order = String.valueOf(orders.size() + 1);
		orders.put(order, false);
		return "<html><body>Order " + order + " of game " + game + " for " + guid
				+ " <a href=\"" + PAY_HOST + "/fac_service/PayDone/" + order + "\">Pay</a></body></html>";
	}

	private static JSONObject accept(Object desc) throws JSONException {
		return new JSONObject().put("auth", "1").put("desc", desc);
	}

	private static JSONObject refuse(String desc) {
		try {
			return new JSONObject().put("auth", "0").put("desc", desc);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> parseForm(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
