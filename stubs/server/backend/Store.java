/*
 * Part of the stand-in for the app's backend (see BackendServer): the in-memory state and the
 * answer of every endpoint, computed from that state. Seeded from /backend/catalog.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * All state lives in insertion-ordered maps. Posts, tags, comments and notices take their ids from
 * one counter, nextId. The constructor reads the catalogue, then replays the seed posts and
 * comments through addPost and addComment. Those calls create tags and raise notices, so the
 * constructor drops the notices at the end. The JSON builders read base, so base must be set for
 * the current request before any answer is built. obj leaves out null values and writes booleans
 * as 1 or 0. Only the public test accessors are synchronized.
 */
public final class Store {
	static final int PAGE = 10;
	/** Byte that the music-detail API XORs its listen_file with (see {@link #encodeListenFile}). */
	public static final int LISTEN_FILE_KEY = 0x5A;

	public static final class User {
		public long id;
		public String name, gender = "", location = "", elocation = "", description = "", intro = "";
		public String avatar, background, deviceToken, weibo;
		public boolean musician;
		public Set<Long> follows = new LinkedHashSet<>();
		public List<Long> collects = new ArrayList<>();
		public List<Long> playlists = new ArrayList<>();
		public List<Account> accounts = new ArrayList<>();
	}

	public static final class Account {
		public String platform, pid, token;
		public boolean main;
	}

	public static final class Song {
		public long id, addTime, ago;
		public String name, singer, album = "", from = "enjoy";
		public int seconds = 60;
		public double tone = 440;
		public List<Long> categories = new ArrayList<>();
		public List<String> lyrics = new ArrayList<>();
	}

	/** A user's post: type 1 song clip, 2 photo, 3 video. */
	public static final class Post {
		public long id, uid, sid, topic, addTime, ago;
		public int type, width = 640, height = 640;
		public String content = "", photo;
		public double start, duration = 30;
		public boolean pick;
		public Set<Long> likes = new LinkedHashSet<>();
		public Set<Long> tags = new LinkedHashSet<>();
		List<Comment> comments; // catalogue seed only
	}

	/** A comment on a post, or on a catalogue song when bigSong is set (target is then the song id). */
	public static final class Comment {
		public long id, uid, target, toUid, addTime;
		public boolean bigSong;
		public String content;
	}

	public static final class Notice {
		public long id, to, from, relId, addTime;
		public String action, content = "", jumpUrl, photo;
		public boolean read;
	}

	static final class Tag {
		long id;
		String name;
	}

	static final class Topic {
		long id;
		String subject, description;
	}

	static final class Playlist {
		long id, uid, playtimes;
		String subject, description, add_time;
		List<Long> songs = new ArrayList<>();
	}

	static final class Banner {
		long id;
		String description, jump;
	}

	static final class Category {
		long id;
		String name, description;
		List<Tag> children = new ArrayList<>();
	}

	static final class Day {
		String date;
		List<Long> songs = new ArrayList<>();
	}

	static final class Catalog {
		List<Song> songs;
		List<Category> categories;
		List<Playlist> playlists;
		List<Banner> banners;
		List<Topic> topics;
		List<Tag> tags;
		List<Day> suggested;
		JsonElement locations;
		List<User> users;
		List<Post> posts;
	}

	/** A file received by an upload endpoint, served back from its path. */
	static final class Upload {
		byte[] bytes;
		String type;
		long width, height;
	}

	final Map<Long, User> users = new LinkedHashMap<>();
	final Map<Long, Post> posts = new LinkedHashMap<>();
	final Map<Long, Comment> comments = new LinkedHashMap<>();
	final List<Notice> notices = new ArrayList<>();
	final Map<Long, Song> songs = new LinkedHashMap<>();
	final Map<Long, Tag> tags = new LinkedHashMap<>();
	final Map<Long, Topic> topics = new LinkedHashMap<>();
	final Map<Long, Playlist> playlists = new LinkedHashMap<>();
	final Map<String, Upload> uploads = new HashMap<>();
	final Map<Long, String> deviceTokens = new HashMap<>();
	final List<Map<String, String>> feedback = new ArrayList<>(), songRequests = new ArrayList<>(),
			reports = new ArrayList<>(), weiboShares = new ArrayList<>();
	final Catalog catalog;
	long nextId = 1000;
	/** Base URL of the current request (scheme://host:port), for the URLs in its answer. */
	String base;

	Store() {
		try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/backend/catalog.json"), StandardCharsets.UTF_8)) {
			catalog = new Gson().fromJson(r, Catalog.class);
		} catch (Exception e) {
			throw new IllegalStateException("cannot read /backend/catalog.json", e);
		}
		long now = now();
		catalog.songs.forEach(s -> {
			s.addTime = now - s.ago;
			songs.put(s.id, s);
		});
		catalog.tags.forEach(t -> tags.put(t.id, t));
		catalog.topics.forEach(t -> topics.put(t.id, t));
		catalog.playlists.forEach(p -> playlists.put(p.id, p));
		for (User u : catalog.users) {
			users.put(u.id, u);
			if (u.weibo != null) {
				account(u, "weibo", u.weibo, "", true);
			}
		}
		for (Post seed : catalog.posts) {
			Post p = addPost(seed, seed.uid, seed.content, "");
			p.addTime = now - seed.ago;
			if (seed.comments != null) {
				for (Comment c : seed.comments) {
					addComment(users.get(c.uid), false, p.id, c.content, 0).addTime = p.addTime + 60;
				}
			}
		}
		notices.clear(); // the seed raises none
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	// ---- answers -------------------------------------------------------------------------

	static JsonObject ok(JsonElement data) {
		return obj("code", 2000, "data", data);
	}

	static JsonObject err(int code, String msg) {
		return obj("code", code, "msg", msg);
	}

	/** An object from key/value pairs; null values are left out (the app's adapters can't read null). */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			String k = (String) kv[i];
			if (v instanceof JsonElement) {
				o.add(k, (JsonElement) v);
			} else if (v instanceof Number) {
				o.addProperty(k, (Number) v);
			} else if (v instanceof Boolean) {
				o.addProperty(k, (Boolean) v ? 1 : 0);
			} else if (v != null) {
				o.addProperty(k, v.toString());
			}
		}
		return o;
	}

	static JsonArray arr(List<? extends JsonElement> items) {
		JsonArray a = new JsonArray();
		items.forEach(a::add);
		return a;
	}

	static String s(Map<String, String> p, String... keys) {
		for (String k : keys) {
			String v = p.get(k);
			if (v != null && !v.isEmpty()) {
				return v;
			}
		}
		return "";
	}

	static long n(Map<String, String> p, String... keys) {
		try {
			return (long) Double.parseDouble(s(p, keys));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** One page of a list; the page number is next_key (counted from base), and the next one is put in holder. */
	static <T> List<T> page(List<T> all, String key, int base, JsonObject holder) {
		int p;
		try {
			p = Math.max(0, Integer.parseInt(key) - base);
		} catch (NumberFormatException e) {
			p = 0;
		}
		holder.addProperty("next_key", String.valueOf(p + 1 + base));
		int from = Math.min(all.size(), p * PAGE);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
	}

	static String enc(String v) {
		return URLEncoder.encode(v, StandardCharsets.UTF_8);
	}

	/** A stored path, or a URL whose path names an upload, as a URL on this server. */
	String media(String v) {
		if (v == null || v.isEmpty()) {
			return null;
		}
		if (v.startsWith("http")) {
			String path = v.replaceFirst("^https?://[^/]*/", "");
			return uploads.containsKey(path) ? base + "/" + path : v;
		}
		return base + "/" + v.replaceFirst("^/", "");
	}

	String img(String key) {
		return base + "/media/img/" + key + ".png";
	}

	JsonObject user(User u, long viewer) {
		User me = users.get(viewer);
		long fans = fans(u.id).size(), liked = posts.values().stream().filter(p -> p.uid == u.id).mapToLong(p -> p.likes.size()).sum();
		long music = count(p -> p.uid == u.id && p.type == 1), photos = count(p -> p.uid == u.id && p.type == 2);
		String avatar = u.avatar != null ? media(u.avatar) : img("user-" + u.id);
		return obj("uid", u.id, "id", u.id, "name", u.name, "avatar", avatar, "avatar_50", avatar, "avatar_70", avatar,
				"avatar70", avatar, "avatar_90", avatar, "avatar_150", avatar,
				"backgroundImage", u.background != null ? media(u.background) : img("bg-" + u.id),
				"location", u.location, "elocation", u.elocation, "gender", u.gender, "description", u.description,
				"follow_num", u.follows.size(), "funs_num", fans, "liked_num", liked, "collect_num", u.collects.size(),
				"public_num", music, "public_photo_num", photos, "follow_num_text", "" + u.follows.size(),
				"followNumStr", "" + u.follows.size(), "funs_num_text", "" + fans, "liked_num_text", "" + liked,
				"collect_num_text", "" + u.collects.size(), "public_num_text", "" + music,
				"my_follow", me != null && me.follows.contains(u.id), "my_fans", u.follows.contains(viewer),
				"is_musician", u.musician, "musician", obj("intro", u.intro));
	}

	long count(Predicate<Post> f) {
		return posts.values().stream().filter(f).count();
	}

	JsonObject share(String kind, long id, String title, String text, String photo) {
		return obj("url", base + "/share/" + kind + "?id=" + id, "text", title, "photo", photo, "description", text,
				"small_photo", photo);
	}

	JsonObject shareInfo(JsonObject share) {
		return obj("wechat_contact", share, "wechat_moment", share, "weibo", share);
	}

	JsonObject tag(Tag t) {
		return obj("id", t.id, "name", t.name, "picture", img("tag-" + t.id),
				"jump_url", base + "/tag?id=" + t.id + "&title=" + enc(t.name));
	}

	JsonObject topic(Topic t) {
		return obj("id", t.id, "subject", t.subject, "thumb", img("topic-" + t.id), "photo", img("topic-" + t.id),
				"description", t.description);
	}

	JsonObject song(Song s, long viewer) {
		User me = users.get(viewer);
		String cover = img("song-" + s.id);
		JsonObject share = share("big_song", s.id, s.name, s.singer, cover);
		return obj("type", "1", "id", s.id, "sid", s.id, "name", s.name, "singer", s.singer, "album", s.album,
				"identify", "song-" + s.id, "add_time", s.addTime, "stream", base + "/media/song/" + s.id + ".wav",
				"origin_stream", base + "/media/song/" + s.id + ".wav", "photo", cover, "small_photo", cover,
				"big_photo", cover,
				"collected_num", users.values().stream().filter(u -> u.collects.contains(s.id)).count(),
				"commented_num", comments.values().stream().filter(c -> c.bigSong && c.target == s.id).count(),
				"is_collected", me != null && me.collects.contains(s.id), "jump_url", base + "/big_song?id=" + s.id,
				"share", share, "share_info", shareInfo(share));
	}

	JsonObject post(Post x, long viewer) {
		User u = users.get(x.uid), me = users.get(viewer);
		Song s = songs.get(x.sid);
		String kind = x.type == 1 ? "user_song" : x.type == 2 ? "photo" : "video";
		String photo = photo(x);
		JsonArray tagList = arr(x.tags.stream().map(tags::get).map(this::tag).collect(Collectors.toList()));
		JsonObject share = share(kind, x.id, s != null && x.type == 1 ? s.name : u.name, x.content, photo);
		// my_follow: the author is followed, or is the viewer (no one is offered to follow themself).
		JsonObject o = obj("type", "" + x.type, "id", x.id, "content", x.content, "add_time", x.addTime,
				"liked_num", x.likes.size(), "commented_num", postComments(x.id).size(), "is_liked", x.likes.contains(viewer),
				"is_collected", me != null && me.collects.contains(x.sid), "editor_pick", x.pick,
				"suggested_text", x.pick ? "Editor's pick" : "", "photo", photo, "big_photo", photo,
				"width", x.width, "height", x.height, "jump_url", base + "/" + kind + "?id=" + x.id,
				"uid", u.id, "uname", u.name, "avatar", u.avatar != null ? media(u.avatar) : img("user-" + u.id),
				"is_musician", u.musician, "my_follow", me != null && (me == u || me.follows.contains(u.id)), "tags", tagList,
				"share_info", shareInfo(share));
		if (x.type != 2 && s != null) {
			o.addProperty("sid", s.id);
		}
		if (x.type == 3) {
			o.addProperty("video", base + "/media/video/" + x.id + ".mp4");
		}
		if (x.type == 1 && s != null) {
			JsonObject more = obj("name", s.name, "singer", s.singer, "identify", "song-" + s.id,
					"stream", base + "/media/clip/" + x.id + ".wav", "origin_stream", base + "/media/song/" + s.id + ".wav",
					"small_photo", photo, "collected_num", users.values().stream().filter(v -> v.collects.contains(s.id)).count(),
					"share", share, "activity", topics.containsKey(x.topic) ? topic(topics.get(x.topic)) : null);
			more.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
		}
		return o;
	}

	/** The image a post shows in the feed. */
	String photo(Post x) {
		return x.type == 2 ? (x.photo != null ? media(x.photo) : img("photo-" + x.id)) : x.type == 3 ? img("video-" + x.id)
				: x.photo != null ? media(x.photo) : img("song-" + x.sid);
	}

	JsonObject comment(Comment c) {
		User u = users.get(c.uid), to = users.get(c.toUid);
		return obj("id", c.id, "uid", u.id, "name", u.name, "avatar", u.avatar != null ? media(u.avatar) : img("user-" + u.id),
				"is_musician", u.musician, "content", c.content, "touname", to != null ? to.name : null, "add_time", c.addTime);
	}

	JsonObject notice(Notice x) {
		User u = users.get(x.from);
		return obj("notice_id", x.id, "user_id", u.id, "user_name", u.name,
				"user_avatar", u.avatar != null ? media(u.avatar) : img("user-" + u.id), "is_musician", u.musician,
				"content", x.action, "sub_content", x.content, "relate_obj", x.relId > 0 ? obj("id", x.relId, "photo", x.photo) : null,
				"add_time", x.addTime, "jump_url", base + x.jumpUrl, "photo_jump_url", base + x.jumpUrl);
	}

	JsonObject playlist(Playlist p, long viewer) {
		User me = users.get(viewer);
		return obj("id", p.id, "uid", p.uid, "subject", p.subject, "photo", img("playlist-" + p.id), "description", p.description,
				"is_collected", me != null && me.playlists.contains(p.id), "add_time", p.add_time, "playtimes", p.playtimes,
				"share", obj("wechat", base + "/share/playlist?id=" + p.id));
	}

	JsonArray posts(List<Post> list, long viewer) {
		return arr(list.stream().map(p -> post(p, viewer)).collect(Collectors.toList()));
	}

	JsonArray users(List<User> list, long viewer) {
		return arr(list.stream().map(u -> user(u, viewer)).collect(Collectors.toList()));
	}

	JsonArray songs(List<Song> list, long viewer) {
		return arr(list.stream().map(x -> song(x, viewer)).collect(Collectors.toList()));
	}

	// ---- state changes -------------------------------------------------------------------------

	Account account(User u, String platform, String pid, String token, boolean main) {
		Account a = new Account();
		a.platform = platform;
		a.pid = pid;
		a.token = token;
		a.main = main;
		u.accounts.add(a);
		return a;
	}

	User owner(String platform, String pid) {
		return users.values().stream().filter(u -> u.accounts.stream().anyMatch(a -> a.platform.equals(platform) && a.pid.equals(pid)))
				.findFirst().orElse(null);
	}

	/**
	 * Adds a post with the tags named in tagText ("#name#other name") and content ("#name", up to a space),
	 * creating unknown tags; a tag named as a topic puts the post in that topic.
	 */
	Post addPost(Post p, long uid, String content, String tagText) {
		p.id = ++nextId;
		p.uid = uid;
		p.content = content;
		p.addTime = now();
		List<String> names = new ArrayList<>(List.of(tagText.split("#")));
		for (String word : content.split("[#\\s]+")) {
			if (content.contains("#" + word)) {
				names.add(word);
			}
		}
		for (String word : names) {
			if (!word.isEmpty()) {
				Tag t = tags.values().stream().filter(x -> x.name.equalsIgnoreCase(word)).findFirst().orElse(null);
				if (t == null) {
					t = new Tag();
					t.id = ++nextId;
					t.name = word;
					tags.put(t.id, t);
				}
				p.tags.add(t.id);
				topics.values().stream().filter(x -> x.subject.equalsIgnoreCase(word)).forEach(x -> p.topic = x.id);
			}
		}
		posts.put(p.id, p);
		return p;
	}

	Comment addComment(User u, boolean bigSong, long target, String content, long toUid) {
		Comment c = new Comment();
		c.id = ++nextId;
		c.uid = u.id;
		c.bigSong = bigSong;
		c.target = target;
		c.content = content;
		c.toUid = toUid;
		c.addTime = now();
		comments.put(c.id, c);
		String jump = bigSong ? "/big_song?id=" + target : jump(posts.get(target));
		long rel = bigSong ? 0 : target;
		Post p = bigSong ? null : posts.get(target);
		if (p != null) {
			notify(p.uid, u.id, "commented on your post", content, jump, rel);
		}
		if (toUid > 0) {
			notify(toUid, u.id, "replied to your comment", content, jump, rel);
		}
		for (User m : mentioned(content)) {
			notify(m.id, u.id, "mentioned you", content, jump, rel);
		}
		return c;
	}

	List<User> mentioned(String content) {
		return users.values().stream().filter(m -> content.contains("@" + m.name)).collect(Collectors.toList());
	}

	String jump(Post p) {
		return "/" + (p.type == 1 ? "user_song" : p.type == 2 ? "photo" : "video") + "?id=" + p.id;
	}

	void notify(long to, long from, String action, String content, String jump, long relId) {
		if (to == from || !users.containsKey(to)) {
			return;
		}
		Notice x = new Notice();
		x.id = ++nextId;
		x.to = to;
		x.from = from;
		x.action = action;
		x.content = content;
		x.jumpUrl = jump;
		x.relId = relId;
		Post p = posts.get(relId);
		x.photo = p == null ? null : photo(p);
		x.addTime = now();
		notices.add(x);
	}

	List<Comment> postComments(long postId) {
		return comments.values().stream().filter(c -> !c.bigSong && c.target == postId)
				.sorted(Comparator.comparingLong((Comment c) -> -c.id)).collect(Collectors.toList());
	}

	List<Comment> songComments(long sid) {
		return comments.values().stream().filter(c -> c.bigSong && c.target == sid)
				.sorted(Comparator.comparingLong((Comment c) -> -c.id)).collect(Collectors.toList());
	}

	List<Post> feed(Predicate<Post> f, String stype, Comparator<Post> order) {
		long type = n(Map.of("stype", stype), "stype");
		return posts.values().stream().filter(f).filter(p -> type == 0 || p.type == type).sorted(order).collect(Collectors.toList());
	}

	static final Comparator<Post> NEWEST = Comparator.comparingLong((Post p) -> -p.addTime).thenComparingLong(p -> -p.id);

	Comparator<Post> hottest() {
		return Comparator.comparingLong((Post p) -> -(2L * p.likes.size() + postComments(p.id).size() + (p.pick ? 3 : 0)))
				.thenComparing(NEWEST);
	}

	JsonObject comments(List<Comment> all, String key, JsonObject holder) {
		holder.add("comments", arr(page(all, key, 0, holder).stream().map(this::comment).collect(Collectors.toList())));
		return holder;
	}

	byte[] pcm(Song s) {
		return Media.samples(s.tone, s.seconds);
	}

	Song songOf(String identify) {
		try {
			return songs.get(Long.parseLong(identify.replaceFirst("^song-", "")));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * listen_file of the music-detail API: Base64 of (the Base64 of the URL, each byte XORed with
	 * {@link #LISTEN_FILE_KEY}). Encryptor.decrypt undoes it: Base64-decode, native decryption
	 * (the same XOR), Base64-decode.
	 */
	public static String encodeListenFile(String url) {
		byte[] inner = Base64.getEncoder().encode(url.getBytes(StandardCharsets.UTF_8));
		for (int i = 0; i < inner.length; i++) {
			inner[i] ^= LISTEN_FILE_KEY;
		}
		return Base64.getEncoder().encodeToString(inner);
	}

	// ---- read access for tests -----------------------------------------------------------------

	public synchronized User user(long id) {
		return users.get(id);
	}

	public synchronized User userNamed(String name) {
		return users.values().stream().filter(u -> u.name.equals(name)).findFirst().orElse(null);
	}

	public synchronized Post post(long id) {
		return posts.get(id);
	}

	public synchronized List<Post> postsOf(long uid) {
		return feed(p -> p.uid == uid, "0", NEWEST);
	}

	public synchronized List<Comment> commentsOnPost(long postId) {
		return postComments(postId);
	}

	public synchronized List<Comment> commentsOnSong(long sid) {
		return songComments(sid);
	}

	public synchronized List<Long> fans(long uid) {
		return users.values().stream().filter(u -> u.follows.contains(uid)).map(u -> u.id).collect(Collectors.toList());
	}

	public synchronized List<Notice> notices(long uid) {
		List<Notice> l = notices.stream().filter(x -> x.to == uid).collect(Collectors.toList());
		java.util.Collections.reverse(l);
		return l;
	}

	public synchronized int unread(long uid) {
		return (int) notices.stream().filter(x -> x.to == uid && !x.read).count();
	}

	public synchronized String deviceToken(long uid) {
		return deviceTokens.get(uid);
	}

	public synchronized List<Map<String, String>> feedback() {
		return new ArrayList<>(feedback);
	}

	public synchronized List<Map<String, String>> songRequests() {
		return new ArrayList<>(songRequests);
	}

	public synchronized List<Map<String, String>> reports() {
		return new ArrayList<>(reports);
	}

	public synchronized List<Map<String, String>> weiboShares() {
		return new ArrayList<>(weiboShares);
	}

	static Map<String, String> record(Map<String, String> p) {
		Map<String, String> r = new TreeMap<>(p);
		r.put("time", "" + now());
		return r;
	}

	static JsonArray ints(int[] v) {
		JsonArray a = new JsonArray();
		for (int x : v) {
			a.add(new JsonPrimitive(x));
		}
		return a;
	}

	static String lower(String v) {
		return v.toLowerCase(Locale.ROOT);
	}
}
