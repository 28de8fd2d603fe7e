// Stands in for the shop server that can't be had: answers every call of the app from stubs/server/catalog.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Routes by path only (every host of stubs/hosts is 127.0.0.1). JSON replies are UTF-8 and carry
 * "code":"000" and "msg":"success"; unknown ids get code "001". Plays, favourites and viewing records
 * live in memory for the life of the process.
 */
public class ShopServer implements HttpHandler {

	private static final String CATALOG = "stubs/server/catalog.json";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static HttpServer server;

	private final JsonObject cat;
	private final Map<String, JsonObject> products = new LinkedHashMap<String, JsonObject>();
	private final Map<String, JsonObject> byId = new HashMap<String, JsonObject>();
	private final Map<String, String> kindOf = new HashMap<String, String>();
	private final String img, dl, video, epg, qr;

	// member id -> viewed product ids, latest first
	private final Map<String, List<String>> views = new HashMap<String, List<String>>();
	// member id ("" for a guest) -> favourite product ids
	private final Map<String, Set<String>> favourites = new HashMap<String, Set<String>>();
	// product id -> {plays, total duration in ms}
	private final Map<String, long[]> plays = new HashMap<String, long[]>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();

	public ShopServer(JsonObject catalog) {
		cat = catalog;
		JsonObject hosts = cat.getAsJsonObject("hosts");
		img = s(hosts, "img");
		dl = s(hosts, "dl");
		video = s(hosts, "video");
		epg = s(hosts, "epg");
		qr = s(hosts, "qr");
		for (JsonElement e : cat.getAsJsonArray("products")) {
			products.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
		}
		index("products", "product");
		index("categories", "category");
		index("topics", "topic");
		index("columns", "column");
		index("apps", "app");
		// members' viewing records so far (latest first)
		for (Map.Entry<String, JsonElement> m : cat.getAsJsonObject("views").entrySet()) {
			List<String> list = new ArrayList<String>();
			for (JsonElement e : m.getValue().getAsJsonArray()) {
				list.add(e.getAsString());
			}
			views.put(m.getKey(), list);
		}
		JsonObject live = cat.getAsJsonObject("live");
		byId.put(s(live, "id"), live);
		kindOf.put(s(live, "id"), "live");
	}

	private void index(String list, String kind) {
		for (JsonElement e : cat.getAsJsonArray(list)) {
			byId.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
			kindOf.put(s(e.getAsJsonObject(), "id"), kind);
		}
	}

	/** Starts the server once in this JVM if port 80 is free; does nothing if something listens there. */
	public static synchronized void ensureRunning() {
		if (server != null) {
			return;
		}
		try {
			final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			s.createContext("/", new ShopServer(load()));
			s.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "shop-server");
					t.setDaemon(true);
					return t;
				}
			}));
			// The dispatcher thread takes its daemon flag from the thread that starts it: started from a
			// daemon, the server never keeps a test or start JVM alive on its own.
			Thread starter = new Thread(new Runnable() {
				@Override
				public void run() {
					s.start();
				}
			});
			starter.setDaemon(true);
			starter.start();
			starter.join();
			server = s;
		} catch (java.net.BindException e) {
			// another server (e.g. a start command's) already answers
		} catch (IOException e) {
			throw new IllegalStateException("shop server stand-in failed to start", e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void main(String[] a) throws InterruptedException {
		ensureRunning();
		if (server == null) {
			System.out.println("port 80 is taken: another server answers there");
			return;
		}
		System.out.println("shop server stand-in on http://127.0.0.1:80/");
		Thread.currentThread().join();
	}

	private static JsonObject load() throws IOException {
		String text = new String(Files.readAllBytes(new File(CATALOG).toPath()), StandardCharsets.UTF_8);
		return JsonParser.parseString(text).getAsJsonObject();
	}

	// ---------------------------------------------------------------- routing

	// calls being answered, and when the last one ended: the host waits for a quiet server
	private static final java.util.concurrent.atomic.AtomicInteger BUSY = new java.util.concurrent.atomic.AtomicInteger();
	private static volatile long lastDone;

	/** True when no call is being answered and none ended within the last ms milliseconds. */
	public static boolean quiet(long ms) {
		return BUSY.get() == 0 && System.nanoTime() - lastDone > ms * 1000000L;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		BUSY.incrementAndGet();
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getQuery());
			JsonObject json = path.startsWith("/shop/api/") ? api(path.substring(10), q) : null;
			if (json != null) {
				reply(ex, 200, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/data/") || path.equals("/data")) {
				reply(ex, 200, "application/json; charset=UTF-8", GSON.toJson(weather(q)).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/") || path.startsWith("/epg/")) {
				String xml = epg(path);
				reply(ex, xml == null ? 404 : 200, "text/xml; charset=UTF-8", (xml == null ? "<error/>" : xml).getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith(".png") || path.endsWith(".jpg")) {
				reply(ex, 200, "image/png", image(path));
			} else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
				reply(ex, 200, "application/vnd.android.package-archive", STANDIN_APK);
			} else {
				reply(ex, 404, "text/plain; charset=UTF-8", ("no such call: " + path + "\n").getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			lastDone = System.nanoTime();
			BUSY.decrementAndGet();
		}
	}

	// Every app and update download: a minimal APK that a package installer can read (only a manifest, package
	// com.example.tv.standin, versionCode 1; made with aapt).
	private static final byte[] STANDIN_APK = java.util.Base64.getDecoder().decode(
			"UEsDBBQAAgAIAAAAIQAQRIbOswEAABgEAAATAAAAQW5kcm9pZE1hbmlmZXN0LnhtbJWTO04DMRRFrzOEDP/wEQpfUSORBEQDJbSI"
			+ "BomCLhA+ESSMkhBRsgQKCipWQMEaWAc1S6AEjh0PGQYhgUd3/Hzf9fP1G02gUIU+yWhedxlpUr1xlohnwTo4ALfgATyBZ5sz0iIo"
			+ "gyq4B4/gBbyCN/AOCtQfUkfHaqqlmi7V0DbvKszPzK4qqrvMuI5g6orIXMDsseNc+9/U0swfVPFpja/aWbQVHRJfsMpx5wrqnqsc"
			+ "6wZxE6bGLC2jafNE2lSJp8W5Z2jrbmcxpS96VyX4CD8lMsfoSj/qyp0WwR+hq+jUnV+AsQ7bOkHZpNKWrtwNq7/c7T97ej0Onf8G"
			+ "/Inz14ab9t6LMNdOGbnOFsl2eFtV9xY19wUCrcKWifqJyi7urjNa04b7xrYLtkqN2tZh/PXCRLUVX+/GhFpinssYMw+aWWNawMiY"
			+ "Ydkpz11tdemD0e86yBr+KcHbMUw8xZP76nR32Fwo5Y3n7Dzq/CgYjesldAueC8CY1435/ADziOdGPDfInO9ybq/lhlJ7rd8dXzP2"
			+ "O+79ZhJ++U014fdNeC7b82YpBb4n6Vox35fqiUnxcQ8/AVBLAQIXAxQAAgAIAAAAIQAQRIbOswEAABgEAAATAAAAAAAAAAAAIAC2"
			+ "gQAAAABBbmRyb2lkTWFuaWZlc3QueG1sUEsFBgAAAAABAAEAQQAAAOQBAAAAAA==");

	private JsonObject api(String p, Map<String, String> q) {
		if (p.equals("getProductCategoryList.jhtml")) {
			return categoryList();
		} else if (p.startsWith("getCategoryProductList/")) {
			return categoryProducts(between(p, "getCategoryProductList/", ".jhtml"), q);
		} else if (p.equals("tv/categoryInfo.jhtml")) {
			return categoryInfo(q);
		} else if (p.equals("tv/homeMenu.jhtml")) {
			return homeMenu();
		} else if (p.equals("tv/apkUpdate.jhtml")) {
			return update();
		} else if (p.equals("tv/recommendList.jhtml")) {
			return menuTiles(q);
		} else if (p.equals("tv/openRecommend.jhtml")) {
			return openRecommend(q.get("id"));
		} else if (p.equals("getLiveChannelList.jhtml")) {
			return liveChannels(q.get("parentCatgId"));
		} else if (p.equals("tv/homeRecommend.jhtml")) {
			return homeRecommend(q.get("categoryId"));
		} else if (p.equals("tv/productDetail.jhtml")) {
			return productDetail(q.get("id"), q.get("mid"));
		} else if (p.startsWith("productDetail/")) {
			return productDetail(between(p, "productDetail/", ".jhtml"), null);
		} else if (p.equals("tv/getTopicsProductList.jhtml")) {
			return topicProducts(q);
		} else if (p.equals("tv/getColumnProductList.jhtml")) {
			return columnProducts(q);
		} else if (p.equals("tv/getCommonList.jhtml")) {
			return commonList(q.get("parentCatgId"));
		} else if (p.startsWith("plays/")) {
			return play(between(p, "plays/", ".jhtml"), q.get("duration"));
		} else if (p.startsWith("favorites/")) {
			return favourite(between(p, "favorites/", ".jhtml"), q.get("mid"));
		} else if (p.equals("tv/viewAdd.jhtml")) {
			return viewAdd(q.get("memberid"), q.get("mid"));
		} else if (p.equals("tv/viewList.jhtml")) {
			return viewList(q.get("memberid"));
		} else if (p.equals("tv/viewDel.jhtml")) {
			return viewDel(q.get("memberid"));
		} else if (p.equals("tv/productDetails.jhtml")) {
			return productDetails(q.get("ids"));
		} else if (p.equals("tv/search.jhtml")) {
			return search(q);
		} else if (p.equals("tv/picTextBack.jhtml")) {
			return ok(obj("image", img("pictextback")));
		}
		return null;
	}

	// ---------------------------------------------------------------- catalogue calls

	private JsonObject categoryList() {
		JsonArray list = new JsonArray();
		for (JsonElement e : cat.getAsJsonArray("categories")) {
			JsonObject c = e.getAsJsonObject();
			list.add(obj("id", s(c, "id"), "name", s(c, "name"), "image", img("c" + s(c, "id"))));
		}
		return ok(obj("productCategorys", obj("count", list.size() + "", "productCategoryList", list),
				"pageInfo", obj("action", "productcategory", "actionURL", "", "childStyle", "list", "desc", "商品分类",
						"pic", img("categorybanner"), "title", "全部分类")));
	}

	// category page of the category browser (org.json + fastjson ProductInfo)
	private JsonObject categoryProducts(String id, Map<String, String> q) {
		JsonObject c = find(id, "category");
		if (c == null) {
			return fail("no such category");
		}
		List<JsonObject> list = sorted(inCategory(id), q.get("orderType"));
		JsonObject page = new JsonObject();
		JsonArray rows = rows(page(list, q, 8, page));
		return ok(obj("pageInfo", page,
				"productCategoryInfo", obj("id", id, "image", img("c" + id), "title", s(c, "name"), "name", s(c, "name")),
				"products", obj("count", rows.size() + "", "productList", rows)));
	}

	// category page of the main screen (fastjson HomeCategoreTwo)
	private JsonObject categoryInfo(Map<String, String> q) {
		String id = q.get("id");
		if (find(id, "category") == null) {
			return fail("no such category");
		}
		JsonObject page = new JsonObject();
		JsonArray rows = rows(page(sorted(inCategory(id), q.get("orderType")), q, 6, page));
		return ok(obj("pageInfo", page, "products", rows));
	}

	private JsonObject search(Map<String, String> q) {
		String k = q.get("keyword") == null ? "" : q.get("keyword").trim().toLowerCase();
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject p : products.values()) {
			if (s(p, "name").toLowerCase().contains(k)) {
				list.add(p);
			}
		}
		JsonObject page = new JsonObject();
		JsonArray rows = rows(page(sorted(list, q.get("orderType")), q, 9, page));
		return ok(obj("pageInfo", page, "products", obj("count", rows.size() + "", "productList", rows)));
	}

	// product detail (Gson GetProductInfoURL, fastjson ProductPartThree); mid = member id, recorded as a view
	private JsonObject productDetail(String id, String member) {
		JsonObject p = products.get(id);
		if (p == null) {
			return fail("no such product");
		}
		if (member != null && member.length() > 0) {
			addView(member, id);
		}
		JsonArray relations = new JsonArray();
		for (JsonObject r : sorted(inCategory(s(p, "categoryId")), "topDesc")) {
			if (relations.size() < 8 && !r.equals(p) && isImgtext(r).equals(isImgtext(p))) {
				relations.add(product(r));
			}
		}
		return ok(obj("productDetail", product(p), "relations", relations));
	}

	// guest history, products in the order given
	private JsonObject productDetails(String ids) {
		JsonArray list = new JsonArray();
		for (String id : (ids == null ? "" : ids).split(",")) {
			JsonObject p = products.get(id.trim());
			if (p != null) {
				JsonObject row = product(p);
				row.addProperty("goodsid", s(p, "id"));
				list.add(row);
			}
		}
		return ok(obj("productDetail", obj("count", list.size() + "", "productList", list)));
	}

	// topic products (Gson/fastjson ProductOne, also GetHttpData.getTopicProductInfo)
	private JsonObject topicProducts(Map<String, String> q) {
		JsonObject t = find(q.get("topicsId"), "topic");
		if (t == null) {
			return fail("no such topic");
		}
		JsonObject page = new JsonObject();
		JsonArray rows = rows(page(members(t), q, Integer.MAX_VALUE, page));
		return ok(obj("pageInfo", page,
				"topicsInfo", obj("id", s(t, "id"), "image", img("t" + s(t, "id")), "theme", s(t, "theme"), "title", s(t, "name"), "name", s(t, "name")),
				"topicsProducts", obj("count", rows.size() + "", "topicsProductList", rows)));
	}

	// column products (GetHttpData.getColumnProductInfo / getColumnInfo)
	private JsonObject columnProducts(Map<String, String> q) {
		JsonObject c = find(q.get("columnId"), "column");
		if (c == null) {
			return fail("no such column");
		}
		JsonObject page = new JsonObject();
		JsonArray rows = rows(page(sorted(members(c), q.get("orderType")), q, Integer.MAX_VALUE, page));
		return ok(obj("pageInfo", page,
				"productColumnInfo", obj("id", s(c, "id"), "image", img("k" + s(c, "id")), "type", s(c, "type"), "title", s(c, "name"), "name", s(c, "name")),
				"products", obj("count", rows.size() + "", "productList", rows)));
	}

	// columns and topics of an on_demand / imgtext menu (GetHttpData.getCommonInfo / getTopicsList)
	private JsonObject commonList(String menuId) {
		JsonObject m = menu(menuId);
		if (m == null) {
			return fail("no such menu");
		}
		JsonArray commons = new JsonArray();
		JsonArray topics = new JsonArray();
		if (m.has("columns")) {
			for (JsonElement id : m.getAsJsonArray("columns")) {
				commons.add(summary(id.getAsString()));
			}
		}
		if (m.has("topics")) {
			for (JsonElement id : m.getAsJsonArray("topics")) {
				topics.add(summary(id.getAsString()));
			}
		}
		return ok(obj("commons", obj("count", commons.size() + "", "commonList", commons, "topicsList", topics)));
	}

	// ---------------------------------------------------------------- home, menus, recommendations

	// home menu (Gson HomeURL)
	private JsonObject homeMenu() {
		JsonArray menu = new JsonArray();
		for (JsonElement e : cat.getAsJsonArray("menus")) {
			JsonObject m = e.getAsJsonObject();
			menu.add(obj("id", s(m, "id"), "type", s(m, "type"), "name", s(m, "name"),
					"outerimg", img("m" + s(m, "id") + "-focus"), "innerimg", img("m" + s(m, "id"))));
		}
		JsonObject d = cat.getAsJsonObject("distance");
		JsonObject r = ok(obj("childMenus", obj("count", menu.size() + "", "menu", menu),
				"homeInfo", obj("innerimg", img("homebackground")),
				"pageInfo", pageInfo(1, menu.size(), menu.size())));
		r.addProperty("image", img("homelogo"));
		r.addProperty("distancetop", s(d, "top"));
		r.addProperty("distancedown", s(d, "down"));
		r.addProperty("distanceleft", s(d, "left"));
		r.addProperty("distanceright", s(d, "right"));
		return r;
	}

	// update (Gson UpdateURL); apk.id is the offered version code
	private JsonObject update() {
		JsonObject u = cat.getAsJsonObject("update");
		return ok(obj("apk", obj("id", u.get("versionCode").getAsInt(), "versionName", s(u, "versionName"),
				"remark", s(u, "remark"), "url", dl + "/apk/" + s(u, "apk"), "isQz", s(u, "forced"))));
	}

	// tiles of a "home" menu, or the apps of an "application" menu (Gson SGFragmentURL)
	private JsonObject menuTiles(Map<String, String> q) {
		JsonObject m = menu(q.get("parentCatgId"));
		if (m == null) {
			return fail("no such menu");
		}
		List<JsonObject> tiles = new ArrayList<JsonObject>();
		if (m.has("tiles")) {
			for (JsonElement e : m.getAsJsonArray("tiles")) {
				JsonObject t = e.getAsJsonObject();
				tiles.add(tile(s(t, "type"), s(t, "id"), name(s(t, "id")), s(t, "layout"), "", ""));
			}
		}
		if (m.has("apps")) {
			for (JsonElement e : m.getAsJsonArray("apps")) {
				JsonObject a = byId.get(e.getAsString());
				tiles.add(tile("application", s(a, "id"), s(a, "name"), s(a, "layout"),
						dl + "/apk/" + s(a, "package") + ".apk", s(a, "package")));
			}
		}
		JsonObject page = new JsonObject();
		JsonArray rows = new JsonArray();
		for (JsonObject t : page(tiles, q, Integer.MAX_VALUE, page)) {
			rows.add(t);
		}
		return ok(obj("commonInfo", obj("id", s(m, "id"), "name", s(m, "name"), "type", s(m, "type")),
				"recommends", obj("count", rows.size() + "", "recommendList", rows), "pageInfo", page));
	}

	private JsonObject tile(String type, String id, String name, String layout, String downURL, String actionURL) {
		return obj("id", id, "type", type, "name", name, "layout", layout,
				"imgUrl", img("r" + id + "-v"), "imgUrl1", img("r" + id), "downURL", downURL, "actionURL", actionURL,
				"action", type, "childStyle", "", "currentNum", "0", "titleComment", name, "nodeType", type);
	}

	// home recommendations (Gson HomeRecommendAll)
	private JsonObject homeRecommend(String categoryId) {
		JsonObject all = cat.getAsJsonObject("homeRecommends");
		if (categoryId == null || !all.has(categoryId)) {
			return fail("no recommendations for this category");
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : all.getAsJsonArray(categoryId)) {
			JsonObject r = e.getAsJsonObject();
			String id = s(r, "id");
			String url = "live".equals(s(r, "type")) ? openUrl(firstChannel()) : "";
			list.add(obj("id", id, "type", s(r, "type"), "name", name(id), "url", url, "layout", s(r, "layout"),
					"smallImg", img("r" + id), "bigImg", img("r" + id + "-v")));
		}
		return ok(obj("pageInfo", pageInfo(1, list.size(), list.size()), "recommends", list));
	}

	// one reply for Gson GetTopicsURL, fastjson LiveFour and Gson SGFragmentTongjiURL
	private JsonObject openRecommend(String id) {
		String kind = kindOf.get(id);
		if (kind == null) {
			return fail("no such recommendation");
		}
		JsonObject o = byId.get(id);
		JsonObject info = obj("id", id, "name", name(id), "theme", "default", "isImgtext", "false");
		JsonArray list = new JsonArray();
		if (kind.equals("product")) {
			info.addProperty("type", "product");
			info.addProperty("isImgtext", isImgtext(o));
		} else if (kind.equals("category")) {
			info.addProperty("type", "productcategory");
		} else if (kind.equals("topic") || kind.equals("column")) {
			info.addProperty("type", s(o, "type"));
			info.addProperty("theme", s(o, "theme"));
			info.addProperty("isImgtext", "imgtext".equals(s(o, "type")) ? "true" : "false");
		} else if (kind.equals("app")) {
			info.addProperty("type", "application");
		} else if (kind.equals("live")) {
			info.addProperty("type", "live");
			for (JsonElement e : o.getAsJsonArray("channels")) {
				JsonObject c = e.getAsJsonObject();
				list.add(obj("id", s(c, "id"), "name", s(c, "name"), "icon", img("ch" + s(c, "id")), "openurl", openUrl(c)));
			}
		}
		info.addProperty("count", list.size() + "");
		info.add("recommendList", list);
		return ok(obj("recommendId", id, "recommendInfo", info));
	}

	// live channels (Gson TVFragmentURL); the P2P engine stand-in serves these liveUrls
	private JsonObject liveChannels(String parentId) {
		JsonObject live = cat.getAsJsonObject("live");
		if (!s(live, "id").equals(parentId)) {
			return fail("no such live menu");
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : live.getAsJsonArray("channels")) {
			JsonObject c = e.getAsJsonObject();
			list.add(obj("id", s(c, "id"), "name", s(c, "name"), "hits", s(c, "hits"), "caption", s(c, "caption"),
					"memo", s(c, "memo"), "icon", img("ch" + s(c, "id")), "liveUrl", "http://127.0.0.1:9906/" + s(c, "id") + ".ts"));
		}
		return ok(obj("commons", obj("count", list.size() + "", "liveChannelList", list)));
	}

	// ---------------------------------------------------------------- member state

	private synchronized JsonObject play(String id, String duration) {
		if (!products.containsKey(id)) {
			return fail("no such product");
		}
		long[] p = plays.get(id);
		if (p == null) {
			p = new long[2];
			plays.put(id, p);
		}
		p[0]++;
		try {
			p[1] += Long.parseLong(duration);
		} catch (NumberFormatException e) {
			// a play without a duration still counts
		}
		return ok(obj("plays", p[0] + "", "duration", p[1] + ""));
	}

	// the app sends no member id, so such favourites are the guest's ("")
	private synchronized JsonObject favourite(String id, String member) {
		if (!products.containsKey(id)) {
			return fail("no such product");
		}
		String key = member == null ? "" : member;
		Set<String> set = favourites.get(key);
		if (set == null) {
			set = new LinkedHashSet<String>();
			favourites.put(key, set);
		}
		set.add(id);
		return ok(obj("favorites", favourites(products.get(id))));
	}

	private JsonObject viewAdd(String member, String productId) {
		if (member == null || member.length() == 0 || !products.containsKey(productId)) {
			return fail("member and product needed");
		}
		addView(member, productId);
		return ok(new JsonObject());
	}

	private synchronized void addView(String member, String productId) {
		List<String> list = views.get(member);
		if (list == null) {
			list = new ArrayList<String>();
			views.put(member, list);
		}
		list.remove(productId);
		list.add(0, productId);
	}

	// viewing records (org.json GetHttpData.getRecondInfo): records carry their own id and the product's as goodsid
	private synchronized JsonObject viewList(String member) {
		List<String> ids = views.get(member);
		JsonArray list = new JsonArray();
		if (ids != null) {
			for (int i = 0; i < ids.size(); i++) {
				JsonObject row = product(products.get(ids.get(i)));
				row.addProperty("id", member + "-" + (ids.size() - i));
				row.addProperty("goodsid", ids.get(i));
				list.add(row);
			}
		}
		return ok(obj("pageInfo", pageInfo(1, Math.max(list.size(), 1), list.size()), "list", list));
	}

	private synchronized JsonObject viewDel(String member) {
		if (member == null || member.length() == 0) {
			return fail("member needed");
		}
		views.remove(member);
		return ok(new JsonObject());
	}

	private synchronized String favourites(JsonObject p) {
		int n = p.get("favorites").getAsInt();
		for (Set<String> set : favourites.values()) {
			if (set.contains(s(p, "id"))) {
				n++;
			}
		}
		return n + "";
	}

	// ---------------------------------------------------------------- weather, EPG, images

	// SmartWeather "observe" shape: l.l1 temperature, l.l5 weather code, l.l7 time
	private JsonObject weather(Map<String, String> q) {
		JsonObject all = cat.getAsJsonObject("weather");
		String area = q.get("areaid");
		if (area == null || !all.has(area) || !"observe".equals(q.get("type"))) {
			return new JsonObject();
		}
		JsonObject l = all.getAsJsonObject(area).deepCopy();
		l.addProperty("l7", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()));
		return obj("l", l);
	}

	// catch-up TV as PullXmlParserThread reads it: channels, then dates, then programmes, then the video
	private String epg(String path) {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		JsonObject live = cat.getAsJsonObject("live");
		String[] seg = path.length() > 5 ? path.substring(5).replace(".xml", "").split("/") : new String[0];
		if (path.equals("/")) {
			b.append("<list>\n");
			for (JsonElement e : live.getAsJsonArray("channels")) {
				JsonObject c = e.getAsJsonObject();
				b.append(" <m label=\"").append(xml(s(c, "name"))).append("\" list_src=\"").append(epg).append("/epg/").append(s(c, "id")).append(".xml\"/>\n");
			}
			return b.append("</list>\n").toString();
		}
		if (find(seg[0], "live-channel") == null) {
			return null;
		}
		JsonArray programs = live.getAsJsonArray("programs");
		if (seg.length == 1) {
			b.append("<list>\n");
			java.util.Calendar day = java.util.Calendar.getInstance();
			for (int i = 0; i < 7; i++) {
				b.append(" <m label=\"").append(new java.text.SimpleDateFormat("M月d日").format(day.getTime()))
						.append("\" date=\"").append(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()))
						.append("\" list_src=\"").append(epg).append("/epg/").append(seg[0]).append("/")
						.append(new java.text.SimpleDateFormat("yyyyMMdd").format(day.getTime())).append(".xml\"/>\n");
				day.add(java.util.Calendar.DAY_OF_MONTH, -1);
			}
			return b.append("</list>\n").toString();
		}
		if (seg.length == 2) {
			b.append("<list>\n");
			for (int i = 0; i < programs.size(); i++) {
				JsonArray pr = programs.get(i).getAsJsonArray();
				b.append(" <m label=\"").append(pr.get(0).getAsString()).append(" ").append(xml(pr.get(1).getAsString()))
						.append("\" src=\"").append(epg).append("/epg/").append(seg[0]).append("/").append(seg[1]).append("/").append(i).append(".xml\"/>\n");
			}
			return b.append("</list>\n").toString();
		}
		int i = seg.length == 3 && seg[2].matches("\\d+") ? Integer.parseInt(seg[2]) : -1;
		if (i < 0 || i >= programs.size()) {
			return null;
		}
		return b.append("<data>\n <url link=\"").append(video).append("/back/").append(seg[0]).append("/").append(seg[1]).append("/").append(i)
				.append(".mp4\" name=\"").append(xml(programs.get(i).getAsJsonArray().get(1).getAsString())).append("\"/>\n</data>\n").toString();
	}

	/** A plain PNG of one colour taken from the path's hash. */
	private synchronized byte[] image(String path) throws IOException {
		byte[] png = images.get(path);
		if (png == null) {
			java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = im.createGraphics();
			g.setColor(java.awt.Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
			g.fillRect(0, 0, im.getWidth(), im.getHeight());
			g.dispose();
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(im, "png", out);
			png = out.toByteArray();
			images.put(path, png);
		}
		return png;
	}

	// ---------------------------------------------------------------- products

	/** Every key any of the app's product beans reads (ProductPartOne, ProductInfo, Recond, GetProductInfoURL_*). */
	private JsonObject product(JsonObject p) {
		String id = s(p, "id");
		JsonObject d = cat.getAsJsonObject("distance");
		JsonArray heads = new JsonArray();
		for (int i = 1; i <= 3; i++) {
			heads.add(obj("source", img("p" + id + "-" + i)));
		}
		JsonArray tags = new JsonArray();
		if (p.has("tags")) {
			for (JsonElement t : p.getAsJsonArray("tags")) {
				tags.add(obj("name", t.getAsString()));
			}
		}
		int price = p.get("price").getAsInt();
		int market = p.get("marketPrice").getAsInt();
		boolean pic = "true".equals(isImgtext(p));
		return obj("id", id, "name", s(p, "name"), "caption", s(p, "caption"), "categoryId", s(p, "categoryId"),
				"image", img("p" + id), "headImgs", heads, "tags", tags, "isImgtext", isImgtext(p),
				"videoUrl", pic ? "" : video + "/vod/" + id + ".mp4",
				"price", money(price), "discountPrice", money(price), "marketPrice", money(market),
				"zk", String.format(java.util.Locale.ROOT, "%.1f", price * 10.0 / market), "sales", s(p, "monthsales"), "monthsales", s(p, "monthsales"),
				"favorites", favourites(p), "no", "TV" + id, "sn", "SN" + id, "cpname", s(p, "cpname"),
				"orderPhone", s(cat, "orderPhone"), "qrcode", qr + "/m/" + id, "sfxsewm", "true", "phoneimage", img("phone" + id),
				"memo", s(p, "name") + "，" + s(p, "caption") + "。", "sellingPoint", s(p, "caption"),
				"yhxx", "原价" + money(market) + "元，现价" + money(price) + "元",
				"distancetop", d.get("top").getAsInt(), "distancedown", d.get("down").getAsInt(),
				"distanceleft", d.get("left").getAsInt(), "distanceright", d.get("right").getAsInt());
	}

	private List<JsonObject> inCategory(String id) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject p : products.values()) {
			if (s(p, "categoryId").equals(id)) {
				list.add(p);
			}
		}
		return list;
	}

	private List<JsonObject> members(JsonObject topicOrColumn) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : topicOrColumn.getAsJsonArray("products")) {
			list.add(products.get(e.getAsString()));
		}
		return list;
	}

	/** orderType: topDesc, salesAsc/Desc, priceAsc/Desc, dateAsc/Desc; anything else keeps catalogue order. */
	private static List<JsonObject> sorted(List<JsonObject> in, String order) {
		List<JsonObject> list = new ArrayList<JsonObject>(in);
		if (order == null) {
			return list;
		}
		final String key = order.startsWith("top") ? "top" : order.startsWith("sales") ? "monthsales"
				: order.startsWith("price") ? "price" : order.startsWith("date") ? "date" : null;
		if (key == null) {
			return list;
		}
		final int sign = order.endsWith("Desc") ? -1 : 1;
		Collections.sort(list, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int c = key.equals("date") ? s(a, key).compareTo(s(b, key))
						: Integer.compare(a.get(key).getAsInt(), b.get(key).getAsInt());
				return sign * c;
			}
		});
		return list;
	}

	/** Entries of page pageNumber (from 1) of pageSize; fills page with the pageInfo keys. */
	private static List<JsonObject> page(List<JsonObject> list, Map<String, String> q, int defaultSize, JsonObject page) {
		int number = number(q.get("pageNumber"), 1);
		int size = number(q.get("pageSize"), defaultSize);
		if (size == Integer.MAX_VALUE) {
			size = Math.max(list.size(), 1);
		}
		for (Map.Entry<String, JsonElement> e : pageInfo(number, size, list.size()).entrySet()) {
			page.add(e.getKey(), e.getValue());
		}
		long from = (number - 1) * (long) size;
		return from >= list.size() ? new ArrayList<JsonObject>() : list.subList((int) from, (int) Math.min(list.size(), from + size));
	}

	private JsonArray rows(List<JsonObject> products) {
		JsonArray rows = new JsonArray();
		for (JsonObject p : products) {
			rows.add(product(p));
		}
		return rows;
	}

	private static JsonObject pageInfo(int number, int size, int total) {
		int pages = Math.max(1, (total + size - 1) / size);
		return obj("pageNumber", number + "", "pageSize", size + "", "totalNumber", total + "", "totalPage", pages + "");
	}

	// ---------------------------------------------------------------- small helpers

	private JsonObject find(String id, String kind) {
		if (kind.equals("live-channel")) {
			for (JsonElement e : cat.getAsJsonObject("live").getAsJsonArray("channels")) {
				if (s(e.getAsJsonObject(), "id").equals(id)) {
					return e.getAsJsonObject();
				}
			}
			return null;
		}
		return kind.equals(kindOf.get(id)) ? byId.get(id) : null;
	}

	private JsonObject menu(String id) {
		for (JsonElement e : cat.getAsJsonArray("menus")) {
			if (s(e.getAsJsonObject(), "id").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject summary(String id) {
		JsonObject o = byId.get(id);
		String kind = kindOf.get(id);
		return obj("id", id, "name", s(o, "name"), "type", kind.equals("topic") ? "topics" : "column",
				"theme", s(o, "theme"), "image", img((kind.equals("topic") ? "t" : "k") + id));
	}

	/** Display name of anything an id can name: catalogue entries, live channels, fixed tiles. */
	private String name(String id) {
		if (byId.containsKey(id)) {
			return s(byId.get(id), "name");
		}
		JsonObject c = find(id, "live-channel");
		if (c != null) {
			return s(c, "name");
		}
		JsonObject fixed = cat.getAsJsonObject("recommendNames");
		return fixed.has(id) ? s(fixed, id) : id;
	}

	private JsonObject firstChannel() {
		return cat.getAsJsonObject("live").getAsJsonArray("channels").get(0).getAsJsonObject();
	}

	private String openUrl(JsonObject channel) {
		return video + "/live/" + s(channel, "id") + ".m3u8";
	}

	private String img(String key) {
		return img + "/img/" + key + ".png";
	}

	private static String isImgtext(JsonObject p) {
		return p.has("isImgtext") ? s(p, "isImgtext") : "false";
	}

	private static String money(int yuan) {
		return yuan + ".00";
	}

	private static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int number(String v, int dflt) {
		try {
			return v == null ? dflt : Math.max(1, Integer.parseInt(v.trim()));
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static String between(String s, String prefix, String suffix) {
		return s.endsWith(suffix) ? s.substring(prefix.length(), s.length() - suffix.length()) : "";
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	private static JsonObject ok(JsonObject data) {
		return obj("code", "000", "msg", "success", "data", data);
	}

	private static JsonObject fail(String why) {
		return obj("code", "001", "msg", why);
	}

	/** obj("k1", v1, "k2", v2, ...) with String, Number or JsonElement values. */
	private static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
					: v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
		}
		return o;
	}

	private static Map<String, String> query(String query) {
		Map<String, String> q = new HashMap<String, String>();
		if (query != null) {
			for (String part : query.split("&")) {
				int eq = part.indexOf('=');
				if (eq > 0) {
					q.put(part.substring(0, eq), part.substring(eq + 1));
				}
			}
		}
		return q;
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
