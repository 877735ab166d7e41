/*
 * Stand-in for the app's backend, which can't be had here: a small in-memory HTTP server (JDK
 * HttpServer + Gson) that answers every endpoint the app calls (unnamed/*Api.java and
 * services/CacheService.java), computing each answer from what it stores (Store), plus the two
 * outside APIs the app calls: the music-detail API (GET /sdk) and the Weibo share API
 * (/2/statuses/upload_url_text.json). It also serves the media its answers name (generated tone
 * WAVs, clips, waveforms, .lrc files, PNG placeholders) and the files uploaded to it.
 * Success answers carry "code": 2000. Binds to loopback only.
 */
package backend;

import backend.Store.Account;
import backend.Store.Comment;
import backend.Store.Playlist;
import backend.Store.Post;
import backend.Store.Song;
import backend.Store.Topic;
import backend.Store.Upload;
import backend.Store.User;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.Store.arr;
import static backend.Store.err;
import static backend.Store.lower;
import static backend.Store.n;
import static backend.Store.obj;
import static backend.Store.ok;
import static backend.Store.page;
import static backend.Store.s;

/**
 * One instance owns one HttpServer, its thread pool and one Store. Every request goes through
 * handle, which parses the fields and then, holding the Store's lock, either answers JSON through
 * api or serves bytes through file.
 */
public final class BackendServer {
	private final HttpServer http;
	/**
	 * Four daemon threads take requests, but they overlap only while reading request bodies:
	 * everything after parsing runs under the Store's lock. Daemon threads do not by themselves
	 * keep the JVM running.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
		Thread t = new Thread(r, "backend");
		t.setDaemon(true);
		return t;
	});
	private final Store st = new Store();
	/**
	 * Counts requests whose handler is running now; requests still queued for a thread are not
	 * counted.
	 */
	private final AtomicInteger inFlight = new AtomicInteger();

	/** A file part of a multipart request. */
	static final class Part {
		String filename, type;
		byte[] bytes;
	}

	private BackendServer(int port) throws IOException {
		// Bound to the loopback address only; a backlog of 0 leaves the queue length to the system
		// default.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", ex -> {
			// Incremented before handle and decremented in finally, so a thrown exception still
			// leaves the count right.
			inFlight.incrementAndGet();
			try {
				handle(ex);
			} finally {
				inFlight.decrementAndGet();
			}
		});
		// The executor has to be set before start for the pool to be used.
		http.setExecutor(pool);
		http.start();
	}

	/** Starts a server on 127.0.0.1; port 0 picks a free port. */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		// This is the port actually bound, which differs from the argument when 0 was passed.
		return http.getAddress().getPort();
	}

	/** The address it is bound to, as a URL. */
	public String url() {
		InetAddress address = http.getAddress().getAddress();
		String host = address.getHostAddress();
		return "http://" + (address instanceof Inet6Address ? "[" + host + "]" : host) + ":" + port();
	}

	/** Whether a request is being answered now, for tests that wait for the app's requests. */
	public boolean busy() {
		return inFlight.get() > 0;
	}

	public void stop() {
		// stop(0) closes at once without waiting for exchanges to finish, and shutdownNow
		// interrupts the pool's threads.
		http.stop(0);
		pool.shutdownNow();
	}

	/** The stored state, for tests to read. */
	public Store store() {
		return st;
	}

	public static void main(String[] args) {
		// Uses port 8080 when no argument is given; a non-numeric argument throws
		// NumberFormatException.
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(server.url());
	}

	// ---- HTTP --------------------------------------------------------------------------------

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			// Query fields go in first; body fields with the same name then replace them through
			// putAll.
			Map<String, String> p = form(ex.getRequestURI().getRawQuery());
			Map<String, Part> files = new HashMap<>();
			// The whole body is read before the Store's lock is taken, so a slow upload does not
			// hold up other requests.
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
			if (ct.startsWith("multipart/")) {
				// The boundary is cut from the header whether or not it is quoted:
				// multipart/form-data; boundary="xyz" gives xyz.
				multipart(body, ct.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"), p, files);
			} else {
				p.putAll(params(new String(body, StandardCharsets.UTF_8)));
			}
			// All Store access and the writing of the answer happen under one lock on st, so
			// endpoints read and change state one request at a time.
			synchronized (st) {
				// base is reset for each request from its Host header, so the media URLs an answer
				// builds point at the address the client used; without a Host header the bound
				// address is used.
				st.base = host != null ? "http://" + host : url();
				if (path.startsWith("/api/") || path.equals("/sdk") || path.startsWith("/2/")) {
					JsonObject answer = api(path, p, files);
					// An unknown endpoint gives null, which becomes a 404 with a 4040 error body;
					// an answer that carries error_code gives 400; anything else gives 200.
					int status = answer == null ? 404 : answer.has("error_code") ? 400 : 200;
					// HTML escaping is off, so characters such as <, > and = appear literally in
					// the JSON rather than as unicode escapes.
					send(ex, status, "application/json; charset=UTF-8", new GsonBuilder().disableHtmlEscaping().create()
							.toJson(answer == null ? err(4040, "no such endpoint: " + path) : answer).getBytes(StandardCharsets.UTF_8));
				} else {
					file(ex, path, p);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked body of
		// unknown length.
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			ex.getResponseBody().write(bytes);
		}
		// Closing the exchange ends the response, so it has to come last.
		ex.close();
	}

	/** Request fields sent as a JSON object, a form or a query string. */
	static Map<String, String> params(String text) {
		// A leading { selects JSON; anything else is read as form fields, with a leading ?
		// removed.
		String t = text.trim();
		if (!t.startsWith("{")) {
			return form(t.replaceFirst("^\\?", ""));
		}
		Map<String, String> p = new LinkedHashMap<>();
		// Null members are dropped, primitives become their plain text, and nested objects or
		// arrays stay as JSON text: {"a":1,"b":{"c":2},"d":null} gives a=1 and b={"c":2}. This is
		// what lets batch pass a sub-request's fields as one string.
		for (Map.Entry<String, JsonElement> e : new JsonParser().parse(t).getAsJsonObject().entrySet()) {
			JsonElement v = e.getValue();
			if (!v.isJsonNull()) {
				p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
			}
		}
		return p;
	}

	static Map<String, String> form(String raw) {
		Map<String, String> p = new LinkedHashMap<>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				// Pairs without = or with an empty name are skipped, and a repeated name keeps its
				// last value: a=1&b&=2&a=3 gives only a=3. URLDecoder also turns + into a space.
				if (i > 0) {
					p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return p;
	}

	/** Splits a multipart body: text parts go to p (without JSON quotes), file parts to files. */
	static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, Part> files) {
		// Boundaries are compared as raw bytes, so binary file data passes through unchanged.
		byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, sep, 0);
		// Each pass handles the bytes between one boundary and the next; the closing --boundary--
		// has no later boundary, so the loop ends there.
		while (at >= 0) {
			int start = at + sep.length;
			int next = indexOf(body, sep, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			// A segment with no blank line before the next boundary, such as a preamble, is
			// skipped.
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				int end = next - 2; // the CRLF before the boundary
				// The data runs from after the blank line to two bytes before the next boundary;
				// Math.max keeps the range from going backwards when a part is shorter than that
				// CRLF.
				byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
				// Requiring ; or a space before name= keeps filename="..." from being taken as the
				// field name.
				String name = head.replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
				// A part named file_input counts as a file even without a filename, because the
				// upload endpoints read it from files.
				if (head.contains("filename=") || name.equals("file_input")) {
					Part f = new Part();
					f.filename = head.contains("filename=") ? head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : "";
					f.type = head.matches("(?si).*content-type:.*") ? head.replaceFirst("(?si).*content-type:\\s*([^\\r\\n;]+).*", "$1") : "";
					f.bytes = data;
					files.put(name, f);
				} else {
					// Text parts lose one pair of surrounding quotes, so a JSON-encoded "hi"
					// arrives as hi; a repeated name keeps the last part.
					p.put(name, new String(data, StandardCharsets.UTF_8).replaceAll("^\"|\"$", ""));
				}
			}
			at = next;
		}
	}

	/**
	 * A plain byte search that returns the first index at or after from where b occurs in a, or
	 * -1, which includes the case where b is longer than what remains.
	 */
	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Media and uploads named by the answers, and the share pages. */
	private void file(HttpExchange ex, String path, Map<String, String> p) throws IOException {
		// The last path segment without its extension doubles as an id: /media/song/12.wav gives
		// 12, and anything non-numeric gives 0.
		String name = path.replaceFirst(".*/", "").replaceFirst("\\.[^.]*$", "");
		long id;
		try {
			id = Long.parseLong(name);
		} catch (NumberFormatException e) {
			id = 0;
		}
		// Uploads are keyed by their path without the leading slash, such as upload/7.jpeg, and
		// are checked before any other route.
		Upload up = st.uploads.get(path.substring(1));
		Song song = st.songs.get(id);
		Post post = st.posts.get(id);
		if (up != null) {
			send(ex, 200, up.type, up.bytes);
		} else if (path.startsWith("/media/img/") && path.endsWith(".png")) {
			// Any name under /media/img/ ending in .png gets a generated PNG.
			send(ex, 200, "image/png", Media.png(name));
		} else if (path.startsWith("/media/song/") && song != null) {
			send(ex, 200, "audio/wav", Media.wav(st.pcm(song)));
		} else if (path.startsWith("/media/clip/") && post != null && st.songs.containsKey(post.sid)) {
			// The clip is cut from the pcm of the post's song, starting at post.start and running
			// for post.duration.
			send(ex, 200, "audio/wav", Media.wav(Media.clip(st.pcm(st.songs.get(post.sid)), post.start, post.duration)));
		} else if (path.startsWith("/media/lrc/") && song != null && !song.lyrics.isEmpty()) {
			send(ex, 200, "text/plain; charset=UTF-8",
					Media.lrc(song.name, song.singer, song.lyrics, song.seconds).getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/media/video/") && post != null && post.type == 3) {
			// Placeholder video: an MP4 with only its file-type box (no playable track).
			send(ex, 200, "video/mp4", new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
		} else if (path.startsWith("/share/")) {
			// The share page takes its id from the query field id, not from the path. It looks in
			// posts, then songs, then playlists, so an id found in more than one resolves to the
			// first.
			long sid = n(p, "id");
			Post sp = st.posts.get(sid);
			String title = sp != null ? st.users.get(sp.uid).name + ": " + sp.content
					: st.songs.containsKey(sid) ? st.songs.get(sid).name + " - " + st.songs.get(sid).singer
					: st.playlists.containsKey(sid) ? st.playlists.get(sid).subject : null;
			if (title == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				// & is escaped first so that the &lt; produced next is not escaped again.
				title = title.replace("&", "&amp;").replace("<", "&lt;");
				send(ex, 200, "text/html; charset=UTF-8",
						("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
			}
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	// ---- endpoints ---------------------------------------------------------------------------

	private static final JsonObject LOGIN_REQUIRED = err(4001, "login required");

	private JsonObject api(String path, Map<String, String> p, Map<String, Part> files) {
		// The caller is identified only by the uid field; me is null when that field is missing or
		// names no user, and endpoints that need a user then answer LOGIN_REQUIRED.
		long uid = n(p, "uid");
		User me = st.users.get(uid);
		String key = s(p, "next_key");
		// h collects an answer's data; page receives it too, so any paging fields it adds land in
		// the same object.
		JsonObject h = new JsonObject();
		switch (path) {
		case "/api/v1.0/batch.ema": {
			// Sub-paths map to their encoded params, at the top of the body or in one wrapping object.
			JsonObject d = new JsonObject();
			Map<String, String> subs = new LinkedHashMap<>(p);
			p.values().stream().filter(v -> v.startsWith("{")).forEach(v -> subs.putAll(params(v)));
			subs.forEach((k, v) -> {
				// Skipping the batch path itself stops a batch from calling itself. Each
				// sub-answer is stored under its path, and an unknown path as JSON null.
				// Sub-requests see only their own fields, so each one needs its own uid.
				if (k.startsWith("/api/") && !k.equals(path)) {
					d.add(k, api(k, params(v), files));
				}
			});
			return ok(d);
		}
		// -- accounts and profiles
		case "/api/v1.5/account/login.ema": {
			String platform = s(p, "platform"), pid = s(p, "pid", "code");
			if (pid.isEmpty()) {
				return err(4000, "missing account id");
			}
			platform = platform.isEmpty() ? "weibo" : platform;
			// A known platform and account id signs in its existing user unchanged; name and
			// avatar are used only for a new user.
			User u = st.owner(platform, pid);
			if (u == null) {
				u = new User();
				u.id = ++st.nextId;
				String name = s(p, "name");
				// A new user whose name is empty or taken gets the id appended: a second Ann with
				// id 7 becomes "Ann 7", and an empty name on weibo becomes "weibo user 7".
				u.name = name.isEmpty() || st.userNamed(name) != null ? (name.isEmpty() ? platform + " user" : name) + " " + u.id : name;
				u.avatar = s(p, "avatar");
				u.avatar = u.avatar.isEmpty() ? null : u.avatar;
				st.users.put(u.id, u);
				// true marks this as the main account, which unbind later refuses to remove.
				st.account(u, platform, pid, s(p, "access_token", "token"), true);
			}
			return ok(obj("user", st.user(u, u.id)));
		}
		case "/api/v1.5/account/logout.ema":
			if (me == null) {
				return LOGIN_REQUIRED;
			}
			// Logout only forgets the device token; nothing else about the user changes.
			st.deviceTokens.remove(uid);
			return ok(new JsonObject());
		case "/api/v1.0/user/profile.ema": {
			User v = st.users.get(n(p, "visit_uid"));
			v = v == null && !s(p, "visit_uname").isEmpty() ? st.userNamed(s(p, "visit_uname")) : v;
			// Lookup order is visit_uid, then visit_uname, then the caller, but only when neither
			// was sent; no match gives an empty object, not an error.
			v = v == null && n(p, "visit_uid") == 0 && s(p, "visit_uname").isEmpty() ? me : v;
			return ok(v == null ? new JsonObject() : obj("user_info", st.user(v, uid)));
		}
		case "/api/v1.0/user/updateProfile.ema": {
			if (me == null) {
				return LOGIN_REQUIRED;
			}
			if (p.containsKey("name")) {
				User other = st.userNamed(p.get("name").trim());
				// The caller's own current name is allowed; another user's name or a blank one is
				// refused.
				if (p.get("name").trim().isEmpty() || other != null && other != me) {
					return err(4002, "name empty or taken");
				}
				me.name = p.get("name").trim();
			}
			// Fields that are absent keep their value; a field sent empty is set to empty.
			me.description = p.getOrDefault("description", me.description);
			me.gender = p.getOrDefault("gender", me.gender);
			me.location = p.getOrDefault("location", me.location);
			me.elocation = p.getOrDefault("elocation", me.elocation);
			return ok(obj("user_info", st.user(me, uid)));
		}
		case "/api/v1.2/userRelation/followList.ema":
		case "/api/v1.2/userRelation/fansList.ema": {
			// A visit_uid of 0 means the caller, and ids with no user behind them are dropped from
			// the list.
			User v = n(p, "visit_uid") == 0 ? me : st.users.get(n(p, "visit_uid"));
			if (v == null) {
				return err(4004, "no such user");
			}
			List<User> all = (path.contains("follow") ? new ArrayList<>(v.follows) : st.fans(v.id)).stream()
					.map(st.users::get).filter(Objects::nonNull).collect(Collectors.toList());
			List<User> pg = page(all, key, 0, h);
			// These lists are built by hand, with code 2000 and data placed beside the paging
			// fields, instead of going through ok.
			h.addProperty("code", 2000);
			h.add("data", st.users(pg, uid));
			return h;
		}
		case "/api/v1.2/userRelation/follow.ema":
		case "/api/v1.2/userRelation/unfollow.ema": {
			// The target id is read from whichever of several field names the request uses;
			// following yourself is refused.
			User to = st.users.get(n(p, "fuid", "follow_uid", "to_uid", "tuid", "visit_uid", "id"));
			if (me == null) {
				return LOGIN_REQUIRED;
			} else if (to == null || to == me) {
				return err(4004, "no such user to follow");
			}
			if (path.endsWith("unfollow.ema")) {
				me.follows.remove(to.id);
			} else if (me.follows.add(to.id)) {
				st.notify(to.id, uid, "followed you", "", "/user?id=" + uid, 0);
			}
			return ok(obj("my_follow", me.follows.contains(to.id), "funs_num", st.fans(to.id).size()));
		}
		case "/api/v1.4/suggested/user.ema": {
			// Suggestions leave out the caller and anyone already followed, rank the rest by fan
			// count with the highest first, keep Store.PAGE users, and attach each one's newest
			// posts of stype 1.
			List<JsonElement> l = st.users.values().stream()
					.filter(u -> u.id != uid && (me == null || !me.follows.contains(u.id)))
					.sorted(Comparator.comparingInt((User u) -> -st.fans(u.id).size())).limit(Store.PAGE)
					.map(u -> obj("info", st.user(u, uid), "songs", st.posts(st.feed(x -> x.uid == u.id, "1", Store.NEWEST), uid)))
					.collect(Collectors.toList());
			return ok(arr(l));
		}
		case "/api/v1.4/user/search.ema": {
			String q = lower(s(p, "name"));
			// A case-insensitive substring match; an empty name matches every user.
			List<User> all = st.users.values().stream().filter(u -> lower(u.name).contains(q)).collect(Collectors.toList());
			h.add("users", st.users(page(all, key, 0, h), uid));
			return ok(h);
		}
		case "/api/v1.3/weibo/friendList.ema": {
			// The friends are every other user with a Weibo account bound, not a stored
			// friendship.
			List<User> all = st.users.values().stream().filter(u -> u.id != uid && u.accounts.stream().anyMatch(a -> a.platform.equals("weibo")))
					.collect(Collectors.toList());
			return ok(obj("friends", st.users(all, uid)));
		}
		case "/api/v1.5/account/bindLists.ema":
		case "/api/v1.5/account/bind.ema":
		case "/api/v1.5/account/unbind.ema": {
			if (me == null) {
				return LOGIN_REQUIRED;
			}
			String platform = s(p, "platform"), pid = s(p, "pid", "code");
			Account a = me.accounts.stream().filter(x -> x.platform.equals(platform) && x.pid.equals(pid)).findFirst().orElse(null);
			if (path.endsWith("/bind.ema")) {
				User owner = st.owner(platform, pid);
				// bind refuses empty fields, an id owned by another user, or a second account on a
				// platform the caller already has. Binding an id the caller already owns succeeds
				// and changes nothing.
				if (platform.isEmpty() || pid.isEmpty() || owner != null && owner != me
						|| owner == null && me.accounts.stream().anyMatch(x -> x.platform.equals(platform))) {
					return err(4009, "account missing or bound already");
				}
				if (owner == null) {
					st.account(me, platform, pid, s(p, "access_token", "token"), false);
				}
			} else if (path.endsWith("unbind.ema")) {
				if (a == null || a.main) {
					return err(a == null ? 4004 : 4003, a == null ? "not bound" : "the login account can't be unbound");
				}
				me.accounts.remove(a);
			}
			// All three paths answer with the caller's full account list after any change.
			return ok(arr(me.accounts.stream().map(x -> obj("pid", x.pid, "access_token", x.token, "platform", x.platform,
					"is_main", x.main ? "yes" : "no")).collect(Collectors.toList())));
		}
		case "/api/v1.0/user/feedback.ema":
		case "/api/v1.0/user/addSong.ema":
			if (s(p, "content", "songName").isEmpty()) {
				return err(4000, "nothing to send");
			}
			(path.endsWith("feedback.ema") ? st.feedback : st.songRequests).add(Store.record(p));
			return ok(new JsonObject());
		case "/api/v1.0/user/update/deviceToken.ema":
			if (s(p, "token").isEmpty()) {
				return err(4000, "missing token");
			}
			// Each uid keeps one token, and a new token replaces the old one.
			st.deviceTokens.put(uid, s(p, "token"));
			return ok(new JsonObject());
		case "/api/v1.5/const/enjoy/location.ema":
			return ok(st.catalog.locations);
		// -- uploads
		case "/api/v2.0/public/music/uploadPhoto.ema":
		case "/api/v1.0/public/photo/upload.ema":
		case "/api/v1.0/user/uploadAvatar.ema":
		case "/api/v1.0/user/uploadBackgroundImage.ema": {
			Part f = files.get("file_input");
			if (me == null) {
				return LOGIN_REQUIRED;
			} else if (f == null || f.bytes.length == 0) {
				return err(4000, "missing file_input");
			}
			// The extension comes from the filename after its last dot, else gif when the type
			// mentions gif, else jpeg. For example, me.png with id 12 is stored as upload/12.png,
			// which file() then serves.
			String ext = f.filename.contains(".") ? f.filename.replaceFirst(".*\\.", "") : f.type.contains("gif") ? "gif" : "jpeg";
			String stored = "upload/" + (++st.nextId) + "." + ext;
			Upload up = new Upload();
			up.bytes = f.bytes;
			// width and height are kept for photo/done, which falls back to 640 when they are 0.
			up.type = f.type.isEmpty() ? "image/" + ext : f.type;
			up.width = n(p, "width");
			up.height = n(p, "height");
			st.uploads.put(stored, up);
			if (path.endsWith("uploadAvatar.ema")) {
				me.avatar = stored;
				return ok(obj("avatar", st.media(stored)));
			} else if (path.endsWith("uploadBackgroundImage.ema")) {
				me.background = stored;
				return ok(obj("backgroundImage", st.media(stored)));
			}
			return ok(obj("path", stored, "url", st.media(stored)));
		}
		// -- feeds and posts
		case "/api/v2.0/feed/hot.ema":
			// stype is passed on to feed, and only the hot feed is ordered by st.hottest().
			h.add("items", st.posts(page(st.feed(x -> true, s(p, "stype"), st.hottest()), key, 0, h), uid));
			return ok(h);
		case "/api/v2.0/feed/follow.ema":
			// The follow feed includes the caller's own posts, and it is empty when there is no
			// caller.
			h.add("items", st.posts(page(st.feed(x -> me != null && (x.uid == uid || me.follows.contains(x.uid)), s(p, "stype"),
					Store.NEWEST), key, 0, h), uid));
			return ok(h);
		case "/api/v2.0/feed/tag.ema":
			h.add("items", st.posts(page(st.feed(x -> x.tags.contains(n(p, "tagid")), s(p, "stype"), Store.NEWEST), key, 0, h), uid));
			return ok(h);
		case "/api/v2.0/feed/activity.ema":
			h.add("items", st.posts(page(st.feed(x -> x.topic == n(p, "aid"), s(p, "stype"), Store.NEWEST), key, 0, h), uid));
			return ok(h);
		case "/api/v1.0/discovery/dailySuggested.ema":
			// Daily picks always use stype 0, whatever stype was sent.
			h.add("items", st.posts(page(st.feed(x -> x.pick, "0", Store.NEWEST), key, 0, h), uid));
			return ok(h);
		case "/api/v2.0/userProfile/publicList.ema":
			h.add("songs", st.posts(page(st.feed(x -> x.uid == n(p, "visit_uid"), s(p, "stype"), Store.NEWEST), key, 0, h), uid));
			return ok(h);
		case "/api/v1.1/song/detail.ema": {
			Post x = st.posts.get(n(p, "id"));
			// The answer holds the first page of comments (key 0) alongside the post.
			return x == null ? err(4004, "no such post") : ok(st.comments(st.postComments(x.id), "0", obj("song", st.post(x, uid))));
		}
		case "/api/v1.0/song/commentLists.ema":
			return ok(st.comments(st.postComments(n(p, "usid", "id")), key, h));
		case "/api/v1.0/song/liked.ema": {
			Post x = st.posts.get(n(p, "id"));
			if (me == null) {
				return LOGIN_REQUIRED;
			} else if (x == null) {
				return err(4004, "no such post");
			}
			// action yes likes, and any other value or none unlikes; a notice goes out only for a
			// new like.
			if (!"yes".equals(s(p, "action"))) {
				x.likes.remove(uid);
			} else if (x.likes.add(uid)) {
				st.notify(x.uid, uid, "liked your post", "", st.jump(x), x.id);
			}
			return ok(obj("liked_num", x.likes.size(), "is_liked", x.likes.contains(uid)));
		}
		case "/api/v1.0/song/report.ema":
		case "/api/v1.0/song/delete.ema": {
			Post x = st.posts.get(n(p, "id", "usid"));
			if (me == null) {
				return LOGIN_REQUIRED;
			} else if (x == null || path.endsWith("delete.ema") && x.uid != uid) {
				return err(x == null ? 4004 : 4003, x == null ? "no such post" : "not your post");
			}
			if (path.endsWith("report.ema")) {
				st.reports.add(Store.record(p));
			} else {
				st.posts.remove(x.id);
				// Deleting also drops the post's comments, keeping song comments that share the id
				// because they are marked bigSong, and every notice whose relId is this post.
				st.comments.values().removeIf(c -> !c.bigSong && c.target == x.id);
				st.notices.removeIf(c -> c.relId == x.id);
			}
			return ok(new JsonObject());
		}
		case "/api/v1.1/song/addComment.ema":
		case "/api/v1.0/bigSong/addComment.ema": {
			boolean big = path.contains("bigSong");
			// big selects a catalogue song by sid, otherwise a post by usid; either one falls back
			// to id.
			long target = big ? n(p, "sid", "id") : n(p, "usid", "id");
			Comment to = st.comments.get(n(p, "tocid", "cid", "reply_id", "to_cid", "comment_id"));
			// The reply target is the author of the quoted comment when there is one, else a user
			// id sent in the request; a reply to yourself is stored as 0.
			long toUid = to != null ? to.uid : n(p, "touid", "to_uid", "reply_uid");
			if (me == null) {
				return LOGIN_REQUIRED;
			} else if (big ? !st.songs.containsKey(target) : !st.posts.containsKey(target)) {
				return err(4004, "nothing to comment on");
			} else if (s(p, "content").trim().isEmpty()) {
				return err(4000, "empty comment");
			}
			JsonObject c = st.comment(st.addComment(me, big, target, s(p, "content").trim(), toUid == uid ? 0 : toUid));
			// The new comment's object is answered at the top level and again nested under
			// comment.
			c.add("comment", st.comment(st.comments.get(c.get("id").getAsLong())));
			return ok(c);
		}
		case "/api/v1.1/song/delComment.ema":
		case "/api/v1.0/bigSong/delComment.ema": {
			Comment c = st.comments.get(n(p, "cid", "comment_id", "id"));
			Post x = c == null || c.bigSong ? null : st.posts.get(c.target);
			if (me == null) {
				return LOGIN_REQUIRED;
			} else if (c == null || c.uid != uid && (x == null || x.uid != uid)) {
				return err(c == null ? 4004 : 4003, c == null ? "no such comment" : "not your comment");
			}
			st.comments.remove(c.id);
			return ok(new JsonObject());
		}
		case "/api/v2.0/public/music/done.ema": {
			// The song comes from s_id when that names a song, else from the identify string that
			// search handed out.
			Song sg = st.songs.containsKey(n(p, "s_id")) ? st.songs.get(n(p, "s_id")) : st.songOf(s(p, "identify"));
			if (me == null) {
				return LOGIN_REQUIRED;
			} else if (sg == null) {
				return err(4004, "no such song");
			}
			Post x = new Post();
			x.type = 1;
			x.sid = sg.id;
			// start and duration go through seconds(), and a missing or non-positive duration
			// becomes 30.
			x.start = seconds(s(p, "start_time"));
			x.duration = p.containsKey("duration") && seconds(p.get("duration")) > 0 ? seconds(p.get("duration")) : 30;
			// A cover uploaded in the editor comes as photo (its upload path); else the song's own cover.
			String cover = s(p, "photo").replaceFirst("^https?://[^/]*/", "");
			x.photo = st.uploads.containsKey(cover) ? cover : s(p, "s_photo").isEmpty() ? null : s(p, "s_photo");
			return published(st.addPost(x, uid, s(p, "content"), s(p, "tags")), uid);
		}
		case "/api/v1.0/public/photo/done.ema": {
			// photo may be a full URL, /upload/3.jpeg or upload/3.jpeg, and all three reduce to
			// the same upload key.
			Upload up = st.uploads.get(s(p, "photo").replaceFirst("^https?://[^/]*/", "").replaceFirst("^/", ""));
			if (me == null) {
				return LOGIN_REQUIRED;
			} else if (up == null) {
				return err(4004, "photo not uploaded");
			}
			Post x = new Post();
			x.type = 2;
			x.photo = s(p, "photo").replaceFirst("^https?://[^/]*/", "").replaceFirst("^/", "");
			// Sizes sent with the upload win, and 0 means 640.
			x.width = up.width > 0 ? (int) up.width : 640;
			x.height = up.height > 0 ? (int) up.height : 640;
			return published(st.addPost(x, uid, s(p, "content"), s(p, "tags")), uid);
		}
		case "/api/v2.0/public/music/search.ema": {
			String q = lower(s(p, "name"));
			return ok(obj("songs", arr(st.songs.values().stream().filter(x -> lower(x.name + " " + x.singer).contains(q))
					.map(x -> obj("id", x.id, "name", x.name, "singer", x.singer, "album", x.album, "small_photo", st.img("song-" + x.id),
							"photo", st.img("song-" + x.id), "from", x.from, "identify", "song-" + x.id,
							"stream", st.base + "/media/song/" + x.id + ".wav"))
					.collect(Collectors.toList()))));
		}
		case "/sdk": {
			Song sg = st.songs.get(n(p, "song_id"));
			// This route imitates the outside music-detail API. Failures give state 1, still with
			// HTTP 200 because the answer has no error_code; success gives state 0 with the
			// encoded listen_file.
			if (s(p, "api_key").isEmpty() || !"song.detail".equals(s(p, "method")) || sg == null) {
				return obj("state", 1, "message", sg == null ? "no such song" : "bad request");
			}
			return obj("state", 0, "data", obj("song_id", sg.id, "song_name", sg.name, "singers", sg.singer,
					"listen_file", Store.encodeListenFile(st.base + "/media/song/" + sg.id + ".wav")));
		}
		case "/2/statuses/upload_url_text.json": {
			if (s(p, "access_token").isEmpty() || s(p, "status").isEmpty()) {
				// The error_code member makes handle answer 400.
				return obj("error", "invalid access_token or empty status", "error_code", 21332);
			}
			Map<String, String> r = Store.record(p);
			st.weiboShares.add(r);
			// The id is the 1-based count of stored shares.
			return obj("id", st.weiboShares.size(), "text", p.get("status"), "original_pic", s(p, "url"), "created_at", r.get("time"));
		}
		// -- tags, topics, discovery
		case "/api/v1.0/tag/search.ema": {
			String q = lower(s(p, "name"));
			h.add("tags", arr(page(st.tags.values().stream().filter(t -> lower(t.name).contains(q)).collect(Collectors.toList()), key, 0, h)
					.stream().map(st::tag).collect(Collectors.toList())));
			return ok(h);
		}
		case "/api/v1.0/tag/suggested.ema":
		case "/api/v1.0/discovery/suggestedTags.ema":
			// The same list, the top 8 tags by post count, is named tags or items depending on the
			// path.
			return ok(obj(path.contains("discovery") ? "items" : "tags", arr(st.tags.values().stream()
					.sorted(Comparator.comparingLong(t -> -st.count(x -> x.tags.contains(t.id)))).limit(8)
					.map(st::tag).collect(Collectors.toList()))));
		case "/api/v1.0/discovery/banners.ema":
			return ok(obj("banners", arr(st.catalog.banners.stream().map(b -> obj("info", obj("id", b.id, "photo", st.img("banner-" + b.id),
					"description", b.description), "jump_url", st.base + b.jump)).collect(Collectors.toList()))));
		case "/api/v1.5/activity/lists.ema":
			h.add("songs", arr(page(new ArrayList<>(st.topics.values()), key, 0, h).stream().map(st::topic).collect(Collectors.toList())));
			return ok(h);
		case "/api/v1.4/activity/detail.ema": {
			Topic t = st.topics.get(n(p, "id"));
			return t == null ? err(4004, "no such topic") : ok(obj("activity", st.topic(t)));
		}
		case "/api/v1.3/song/category/editorPick.ema":
			return ok(arr(st.catalog.categories.stream().map(c -> obj("id", c.id, "name", c.name, "description", c.description,
					"picture", st.img("category-" + c.id), "children", arr(c.children.stream().map(x -> obj("id", x.id, "name", x.name))
							.collect(Collectors.toList())))).collect(Collectors.toList())));
		case "/api/v1.2/song/category/new.ema": {
			// code and data are set by hand here, as in the follow lists.
			List<Song> all = st.songs.values().stream().filter(x -> x.categories.contains(n(p, "id"))).collect(Collectors.toList());
			JsonArray d = st.songs(page(all, key, 0, h), uid);
			h.addProperty("code", 2000);
			h.add("data", d);
			return h;
		}
		case "/api/v1.0/bigSong/suggested.ema": {
			List<JsonElement> days = page(st.catalog.suggested, key, 0, h).stream().map(d -> {
				JsonArray l = st.songs(d.songs.stream().map(st.songs::get).filter(Objects::nonNull).collect(Collectors.toList()), uid);
				// Read with plain Gson into boolean fields: send those as true/false,
				// and the ShareableItem fields under their field names (photoUrl, jumpUrl, suggest).
				l.forEach(x -> x.getAsJsonObject().addProperty("is_collected", x.getAsJsonObject().get("is_collected").getAsInt() == 1));
				l.forEach(x -> {
					JsonObject o = x.getAsJsonObject();
					o.add("photoUrl", o.get("photo"));
					o.add("jumpUrl", o.get("jump_url"));
					o.addProperty("suggest", o.get("name").getAsString() + " - " + o.get("singer").getAsString());
				});
				return (JsonElement) obj("date", d.date, "songs", l);
			}).collect(Collectors.toList());
			h.add("suggestedSongs", arr(days));
			return ok(h);
		}
		// -- catalogue songs, collections, playlists
		case "/api/v1.0/bigSong/search.ema": {
			String q = lower(s(p, "name"));
			// Unlike music search, this search also matches the album.
			h.add("songs", st.songs(page(st.songs.values().stream().filter(x -> lower(x.name + " " + x.singer + " " + x.album).contains(q))
					.collect(Collectors.toList()), key, 0, h), uid));
			return ok(h);
		}
		case "/api/v1.0/bigSong/detail.ema": {
			Song sg = st.songs.get(n(p, "sid", "id"));
			return sg == null ? err(4004, "no such song") : ok(st.comments(st.songComments(sg.id), "0", obj("song", st.song(sg, uid))));
		}
		case "/api/v1.0/bigSong/commentLists.ema":
			return ok(st.comments(st.songComments(n(p, "sid", "id")), key, h));
		case "/api/v1.0/bigSong/jsonWaveform.ema": {
			Song sg = st.songOf(s(p, "identify"));
			return sg == null ? err(4004, "no such song") : ok(obj("json", Store.ints(Media.waveform(st.pcm(sg)))));
		}
		case "/api/v1.0/bigSong/lrcSearch.ema": {
			Song sg = st.songs.get(n(p, "sid"));
			JsonArray l = new JsonArray();
			// At most one lyrics URL is returned, and the list is empty when the song has no
			// lyrics.
			if (sg != null && !sg.lyrics.isEmpty()) {
				l.add(new com.google.gson.JsonPrimitive(st.base + "/media/lrc/" + sg.id + ".lrc"));
			}
			return ok(obj("lrcs", l));
		}
		case "/api/v1.0/bigSong/collected.ema":
		case "/api/v1.0/bigSong/uncollected.ema": {
			long sid = n(p, "sid", "id");
			if (me == null) {
				return LOGIN_REQUIRED;
			} else if (!st.songs.containsKey(sid)) {
				return err(4004, "no such song");
			}
			// Removing first and then adding at the front keeps each id once and puts the newest
			// collect first; uncollected stops after the removal.
			me.collects.remove(sid);
			if (path.endsWith("/collected.ema")) {
				me.collects.add(0, sid);
			}
			return ok(obj("is_collected", me.collects.contains(sid),
					"collected_num", st.users.values().stream().filter(u -> u.collects.contains(sid)).count()));
		}
		case "/api/v1.0/bigSong/collectedUser.ema": {
			long sid = n(p, "sid");
			h.add("users", st.users(page(st.users.values().stream().filter(u -> u.collects.contains(sid)).collect(Collectors.toList()),
					key, 1, h), uid));
			return ok(h);
		}
		case "/api/v1.0/userSong/collectList.ema":
			if (me == null) {
				return LOGIN_REQUIRED;
			}
			h.add("songs", st.songs(page(me.collects, key, 0, h).stream().map(st.songs::get).collect(Collectors.toList()), uid));
			return ok(h);
		case "/api/v1.0/playlist/detail.ema":
		case "/api/v1.0/playlist/songList.ema": {
			Playlist pl = st.playlists.get(n(p, "pid"));
			if (pl == null) {
				return err(4004, "no such playlist");
			} else if (path.endsWith("detail.ema")) {
				return ok(obj("playlist", st.playlist(pl, uid)));
			}
			h.add("songs", st.songs(page(pl.songs, key, 0, h).stream().map(st.songs::get).collect(Collectors.toList()), uid));
			return ok(h);
		}
		case "/api/v1.0/playlist/collected.ema":
		case "/api/v1.0/playlist/uncollected.ema": {
			Playlist pl = st.playlists.get(n(p, "pid"));
			if (me == null) {
				return LOGIN_REQUIRED;
			} else if (pl == null) {
				return err(4004, "no such playlist");
			}
			// This uses the same move-to-front scheme as song collects.
			me.playlists.remove(pl.id);
			if (path.endsWith("/collected.ema")) {
				me.playlists.add(0, pl.id);
			}
			return ok(obj("is_collected", me.playlists.contains(pl.id)));
		}
		case "/api/v1.0/playlist/collectList.ema":
			if (me == null) {
				return LOGIN_REQUIRED;
			}
			h.add("playlists", arr(page(me.playlists, key, 0, h).stream().map(id -> st.playlist(st.playlists.get(id), uid))
					.collect(Collectors.toList())));
			return ok(h);
		// -- notices
		case "/api/v1.0/notice/lists.ema": {
			if (me == null) {
				return LOGIN_REQUIRED;
			}
			List<Store.Notice> all = st.notices(uid);
			// Only a first-page request (key empty or 0) marks all of the caller's notices read,
			// before paging; later pages leave them as they are.
			if (key.isEmpty() || "0".equals(key)) {
				all.forEach(x -> x.read = true);
			}
			h.add("notices", arr(page(all, key, 0, h).stream().map(st::notice).collect(Collectors.toList())));
			return ok(h);
		}
		case "/api/v1.3/notice/new.ema":
			// feed_count: followed users' posts newer than the newest one the app has shown (timeline).
			return me == null ? LOGIN_REQUIRED : ok(obj("count", st.unread(uid), "feed_count",
					st.count(x -> me.follows.contains(x.uid) && x.addTime > n(p, "timeline"))));
		default:
			// Unknown paths give null, which handle turns into a 404.
			return null;
		}
	}

	/** Publish answer: the new post's id and what to share it with. */
	private JsonObject published(Post x, long uid) {
		// Every user mentioned in the content gets a notice pointing at the new post.
		for (User m : st.mentioned(x.content)) {
			st.notify(m.id, uid, "mentioned you", x.content, st.jump(x), x.id);
		}
		JsonObject post = st.post(x, uid);
		// Of the full post object, only jump_url and share_info are passed on.
		return ok(obj("id", x.id, "jump_url", post.get("jump_url"), "share_info", post.get("share_info")));
	}

	/** A time sent as mm:ss, as seconds, or as milliseconds when it is too large to be seconds of a song. */
	static double seconds(String v) {
		try {
			// "1:30" gives 90.
			if (v.matches("\\d+:\\d+")) {
				return Integer.parseInt(v.split(":")[0]) * 60 + Integer.parseInt(v.split(":")[1]);
			}
			double d = Double.parseDouble(v);
			// Values above 600, which is ten minutes, are taken as milliseconds: "90000" gives 90,
			// but "700" gives 0.7, and "45" stays 45.
			return d > 600 ? d / 1000 : d;
		} catch (NumberFormatException e) {
			// Text that fits neither form, such as "1:30.5" or an empty string, gives 0.
			return 0;
		}
	}
}
