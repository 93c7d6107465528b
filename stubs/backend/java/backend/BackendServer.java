/*
 * Stand-in for the app's server (the residents' back end and the property office's back office), which can't be had.
 * It answers every call the app makes (POST /{method}, see shared/reference/api.md) from what the app sent and from its
 * own state, seeded from seed.json; it serves uploads at GET /upload/<name>, the seed's pictures at GET /img/<name>
 * (placeholders) and relays video-intercom signalling on the WebSocket /ws, where a door-device stand-in is peer "678",
 * which answers an offer and swaps one ICE candidate. POST /admin/review {"id","checkStatus":"2"|"3"} reviews a
 * certification. Start: main [--port N] (default 8099) or BackendServer.start(0) in tests.
 * Rows that belong to a resident (cars, car reviews, passes, complaints, caiji, repairs, meter readings, pays) are seeded
 * per community and returned to any roomer of that community; votes and activities are community-wide, "my" activities
 * are the community's rows marked my=1 (released) or registy=1 (joined). Houses, open records, visitors and
 * certifications come from what the app submits.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, JsonObject> communities = new HashMap<>();
    /** community id (or service tab uuid) -> kind -> rows generated from the seed templates */
    private final Map<String, Map<String, List<JsonObject>>> rows = new HashMap<>();
    private final Map<String, JsonObject> accounts = new HashMap<>(); // by phone
    private final Map<String, String> sessions = new HashMap<>(); // JSESSIONID -> account id
    private final List<JsonObject> certs = new ArrayList<>(), roomers = new ArrayList<>(), houses = new ArrayList<>(),
            openRecords = new ArrayList<>(), alarms = new ArrayList<>(), visitors = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, WebSocket> peers = new HashMap<>();
    /** the ICE candidates the door device "678" has taken from callers */
    private final List<String> doorCandidates = new ArrayList<>();
    private int seq = 1000;

    private BackendServer() throws Exception {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/backend/seed.json"));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        JsonObject tpl = seed.getAsJsonObject("rows");
        for (JsonElement e : seed.getAsJsonArray("communities")) {
            JsonObject c = e.getAsJsonObject();
            communities.put(s(c, "baseId"), c);
            Map<String, List<JsonObject>> m = new HashMap<>();
            for (String kind : tpl.keySet()) {
                m.put(kind, gen(tpl.getAsJsonObject(kind), s(c, "baseId"), s(c, "name"), ""));
            }
            rows.put(s(c, "baseId"), m);
        }
        for (JsonObject t : tabs()) {
            Map<String, List<JsonObject>> m = new HashMap<>();
            m.put("services", gen(seed.getAsJsonObject("services"), s(t, "uuid"), s(t, "name"), s(t, "name")));
            rows.put(s(t, "uuid"), m);
        }
    }

    public static BackendServer start(int port) throws Exception {
        BackendServer b = new BackendServer();
        b.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                return b.serve(r);
            }
        });
        b.server.start(InetAddress.getByName("127.0.0.1"), port);
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws Exception {
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int port = 8099;
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        System.out.println("Backend stand-in at " + start(port).url());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- seed templates

    /** n rows from a template: array values cycle by row, {i} {d} {m} {b} {bn} {t} are substituted in strings. */
    private static List<JsonObject> gen(JsonObject tpl, String b, String bn, String t) {
        List<JsonObject> out = new ArrayList<>();
        int n = tpl.get("n").getAsInt();
        for (int i = 1; i <= n; i++) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : tpl.getAsJsonObject("row").entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonArray()) v = v.getAsJsonArray().get((i - 1) % v.getAsJsonArray().size());
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    v = new JsonPrimitive(v.getAsString().replace("{i}", "" + i)
                            .replace("{d}", String.format("%02d", 28 - (i - 1) % 28))
                            .replace("{m}", String.format("%02d", (i - 1) % 12 + 1))
                            .replace("{bn}", bn).replace("{b}", b).replace("{t}", t));
                }
                o.add(e.getKey(), v);
            }
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> tabs() {
        List<JsonObject> out = new ArrayList<>();
        JsonArray names = seed.getAsJsonArray("tabs");
        for (int i = 0; i < names.size(); i++) {
            out.add(obj("name", names.get(i).getAsString(), "uuid", "T" + (i + 1), "thumbnail", "img/tab" + (i + 1) + ".png", "url", ""));
        }
        return out;
    }

    private List<JsonObject> comm(String base, String kind) {
        Map<String, List<JsonObject>> m = rows.get(base);
        return m == null || !m.containsKey(kind) ? new ArrayList<>() : m.get(kind);
    }

    // ---------------------------------------------------------------- HTTP

    private MockResponse serve(RecordedRequest r) throws InterruptedException {
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // MockWebServer queues every request; drop them so a long run keeps no history
        }
        String path = r.getPath(), query = "";
        int q = path.indexOf('?');
        if (q >= 0) {
            query = path.substring(q + 1);
            path = path.substring(0, q);
        }
        String name = path.substring(1);
        if (name.equals("ws")) return new MockResponse().withWebSocketUpgrade(new Signal());
        if (name.startsWith("img/")) return picture(name);
        synchronized (this) {
            if (name.startsWith("upload/")) {
                byte[] b = uploads.get(name.substring(7));
                if (b == null) return new MockResponse().setResponseCode(404);
                return new MockResponse().setHeader("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg")
                        .setBody(new Buffer().write(b));
            }
            byte[] raw = r.getBody().readByteArray();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (name.equals("login")) return login(form(query + "&" + (text.startsWith("{") ? "" : text)));
            JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            if (name.equals("register")) return json(register(body));
            if (name.equals("admin/review")) return json(review(body));
            String cookie = r.getHeader("Cookie") == null ? "" : r.getHeader("Cookie");
            JsonObject acct = null;
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv[0].equals("JSESSIONID") && kv.length == 2 && sessions.containsKey(kv[1])) acct = account(sessions.get(kv[1]));
            }
            if (acct == null) return json(obj("code", "401", "message", "登录已超时")).setResponseCode(401);
            String host = r.getHeader("Host") == null ? "127.0.0.1" : r.getHeader("Host");
            JsonObject out = handle(name, body, acct, host, raw, r.getHeader("Content-Type"));
            return out == null ? new MockResponse().setResponseCode(404) : json(out);
        }
    }

    private JsonObject handle(String name, JsonObject b, JsonObject acct, String host, byte[] raw, String ct) {
        String fkBase = s(b, "fkBase");
        switch (name) {
            case "listBase": {
                JsonArray a = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("communities")) {
                    a.add(obj("base_id", s(e.getAsJsonObject(), "baseId"), "name", s(e.getAsJsonObject(), "name")));
                }
                return data(a);
            }
            case "addressList": {
                JsonObject o = data(communities.containsKey(fkBase) ? tree(fkBase, 1, 0) : new JsonArray());
                o.addProperty("status", "1");
                return o;
            }
            case "homeInfo": {
                JsonObject d = new JsonObject();
                d.add("rList0", arr(comm(fkBase, "banners")));
                d.add("rList1", arr(first(comm(fkBase, "news"), 5)));
                d.add("rList2", seed.getAsJsonArray("hot"));
                d.add("rList3", arr(first(comm(fkBase, "notices"), 5)));
                d.add("rList4", arr(first(filter(comm(fkBase, "activities"), x -> s(x, "type").equals("2")), 5)));
                return data(d);
            }
            case "newsList":
                return page(comm(fkBase, "news"), b);
            case "publicList":
                return page(comm(fkBase, "notices"), b);
            case "allFunction": {
                JsonArray groups = new JsonArray();
                int sort = 0;
                for (JsonElement e : seed.getAsJsonArray("functions")) {
                    JsonObject g = obj("name", e.getAsJsonArray().get(0).getAsString(), "uuid", "G" + ++sort, "parentCode", "0", "url", "", "thumbnail", "");
                    JsonArray list = new JsonArray();
                    for (String n : e.getAsJsonArray().get(1).getAsString().split(",")) {
                        // the three repair/complaint/parking items open fixed pages when url is empty; the rest dispatch on a non-empty url
                        String url = "故障报修,投诉建议,剩余车位".contains(n) ? "" : n.equals("快递服务")
                                ? "http://" + host + "/v2h5/html/express.html" : "v2h5/html/function.html?name=" + n;
                        JsonObject item = obj("name", n, "uuid", "F" + ++sort, "parentCode", s(g, "uuid"), "url", url, "thumbnail", "img/fn" + sort + ".png");
                        item.addProperty("sort", sort);
                        list.add(item);
                    }
                    g.addProperty("sort", sort);
                    g.add("list", list);
                    groups.add(g);
                }
                return data(groups);
            }
            case "serviceTab":
                return data(arr(tabs()));
            case "usService":
                return page(comm(s(b, "serviceType"), "services"), b);
            case "alarm": {
                JsonObject a = b.deepCopy();
                a.addProperty("alarmTime", now());
                alarms.add(a);
                return ok("报警信息已发送");
            }
            case "changeArea": {
                JsonArray a = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("areas")) {
                    JsonArray x = e.getAsJsonArray();
                    if (s(b, "level").equals("1") ? x.get(2).getAsString().equals("1") : x.get(3).getAsString().equals(s(b, "areaCode"))) {
                        a.add(obj("areaCode", x.get(0).getAsString(), "areaName", x.get(1).getAsString(), "level", x.get(2).getAsString()));
                    }
                }
                return data(a);
            }
            case "getCommunity":
            case "searchCommunity": {
                JsonArray a = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("communities")) {
                    JsonObject c = e.getAsJsonObject();
                    if (name.equals("getCommunity") ? s(c, "county").equals(s(b, "areaCode")) : s(c, "name").contains(s(b, "name"))) {
                        JsonObject o = obj("baseId", s(c, "baseId"), "name", s(c, "name"));
                        if (name.equals("searchCommunity")) {
                            String[] county = area(s(c, "county")), city = area(county[3]), prov = area(city[3]);
                            o = obj("baseId", s(c, "baseId"), "name", s(c, "name"), "province", prov[0], "provinceName", prov[1],
                                    "city", city[0], "cityName", city[1], "county", county[0], "countyName", county[1]);
                        }
                        a.add(o);
                    }
                }
                return data(a);
            }
            case "doorList":
                return page(mine(s(b, "roomerId"), fkBase, "doors"), b);
            case "openDoor": {
                JsonObject rm = roomer(s(b, "roomerId"));
                if (rm == null || !s(rm, "fkBase").equals(fkBase.isEmpty() ? s(rm, "fkBase") : fkBase)) return err("您尚未通过该小区的认证");
                for (JsonObject d : comm(s(rm, "fkBase"), "doors")) {
                    if (s(b, "deviceId").isEmpty() ? s(d, "addressId").equals(s(b, "addressId")) : s(d, "deviceId").equals(s(b, "deviceId"))) {
                        JsonObject cert = cert(s(rm, "certId"));
                        openRecords.add(0, obj("id", id("O"), "idCardNo", s(cert, "idCardNo"), "name", s(cert, "name"), "fkRoomerId", s(rm, "roomerId"),
                                "fkBase", s(rm, "fkBase"), "peopleType", "1", "addr", s(d, "addressName"), "fkAddressId", s(d, "addressId"),
                                "openType", "APP", "status", "1", "openTime", now(), "cardNum", "",
                                "picture", s(cert, "facePic").isEmpty() ? s(account(s(rm, "regRoomerId")), "headPicture") : s(cert, "facePic")));
                        return ok("开门成功");
                    }
                }
                return err("该门禁不属于您所在的小区");
            }
            case "myOpenRecord":
                return page(filter(openRecords, x -> s(x, "idCardNo").equals(s(b, "idCardNo")) && s(x, "fkBase").equals(fkBase)), b);
            case "residentList": {
                JsonArray a = new JsonArray();
                for (JsonObject c : certsOf(who(b, acct))) {
                    a.add(obj("id", s(c, "id"), "name", s(c, "name"), "submitTime", s(c, "submitTime"), "checkStatus", s(c, "checkStatus"), "baseId", s(c, "fkBase"),
                            "image", s(c, "facePic").isEmpty() ? s(c, "idCardPictureFace") : s(c, "facePic")));
                }
                return data(a);
            }
            case "residentInfo": {
                JsonObject c = cert(s(b, "id"));
                if (c == null) return err("认证记录不存在");
                JsonObject d = c.deepCopy();
                d.addProperty("baseName", s(communities.get(s(c, "fkBase")), "name"));
                return data(d);
            }
            case "residentAPP":
            case "residentReset": {
                if (!communities.containsKey(fkBase)) return err("请选择小区");
                JsonObject c = cert(s(b, "id"));
                if (c == null) {
                    c = obj("id", id("C"));
                    certs.add(c);
                }
                for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                    if (!e.getKey().equals("id") && !e.getKey().equals("type")) c.add(e.getKey(), e.getValue());
                }
                if (s(c, "regRoomerId").isEmpty()) c.addProperty("regRoomerId", s(acct, "id"));
                c.addProperty("checkStatus", "1");
                c.addProperty("submitTime", now());
                return ok("提交成功");
            }
            case "uploadImage": {
                String boundary = ct == null || !ct.contains("boundary=") ? "" : ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
                byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
                int pos = indexOf(raw, Arrays.copyOfRange(delim, 2, delim.length), 0);
                while (!boundary.isEmpty() && pos >= 0) {
                    int he = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
                    int next = he < 0 ? -1 : indexOf(raw, delim, he + 4);
                    if (next < 0) break;
                    String headers = new String(raw, pos, he - pos, StandardCharsets.UTF_8);
                    if (headers.contains("name=\"file\"")) {
                        String file = UUID.randomUUID().toString().replace("-", "") + (headers.contains(".png\"") ? ".png" : ".jpg");
                        uploads.put(file, Arrays.copyOfRange(raw, he + 4, next));
                        return obj("url", "/upload/" + file);
                    }
                    pos = next + 2;
                }
                return err("没有文件");
            }
            case "changeHeade": {
                JsonObject a = who(b, acct);
                a.addProperty("headPicture", s(b, "headPicture"));
                return ok("修改成功");
            }
            case "houseList":
                return page(filter(houses, x -> s(x, "roomerId").equals(s(b, "roomerId")) && (fkBase.isEmpty() || s(x, "fkBase").equals(fkBase))), b);
            case "carList":
                return page(search(mine(s(b, "roomerId"), fkBase, "cars"), b, "carNumber"), b);
            case "myCarApp":
                return page(search(mine(s(b, "roomerId"), fkBase, "carApps"), b, "carNumber"), b);
            case "passList":
                return page(search(mine(s(b, "userId"), fkBase, "passes"), b, "carNumber", "applyReason", "fkSysUserName"), b);
            case "vistorList":
                return page(filter(visitors, x -> s(x, "fkRoomer").equals(s(b, "fkRoomer")) && s(x, "fkBase").equals(fkBase)), b);
            case "visitorRegister": {
                JsonObject rm = roomer(s(b, "fkRoomer").isEmpty() ? s(b, "roomerId") : s(b, "fkRoomer"));
                if (rm == null) {
                    for (JsonObject x : roomers) if (s(x, "regRoomerId").equals(s(acct, "id")) && s(x, "fkBase").equals(fkBase)) rm = x;
                }
                if (rm == null) return err("您尚未通过认证");
                JsonObject v = b.deepCopy();
                v.addProperty("fkRoomer", s(rm, "roomerId"));
                v.addProperty("fkBase", s(rm, "fkBase"));
                v.addProperty("createTime", now());
                v.addProperty("verificationCode", String.format("%06d", random.nextInt(1000000)));
                v.addProperty("password", String.format("%06d", random.nextInt(1000000)));
                visitors.add(0, v);
                JsonObject o = ok("登记成功");
                o.add("data", obj("password", s(v, "password"), "verificationCode", s(v, "verificationCode")));
                return o;
            }
            case "voteList":
                return page(comm(fkBase, "votes"), b);
            case "complaintList":
                return page(search(mine(s(b, "roomerId"), fkBase, "complaints"), b, "title", "content"), b);
            case "allActivityList":
                return page(filter(comm(fkBase, "activities"), x -> s(b, "type").isEmpty() || s(x, "type").equals(s(b, "type"))), b);
            case "myReleaseActivityList":
            case "myActivityList": {
                boolean in = false;
                for (JsonObject x : roomers) in |= s(x, "regRoomerId").equals(s(b, "regRoomerId")) && s(x, "fkBase").equals(fkBase);
                List<JsonObject> l = in ? comm(fkBase, "activities") : new ArrayList<>();
                return page(filter(l, x -> name.equals("myActivityList") ? s(x, "registy").equals("1") : s(x, "my").equals("1")), b);
            }
            case "caijiList":
                return page(search(mine(s(b, "submitRoomerId"), "", "caiji"), b, "name", "addressFullName"), b);
            case "tabPay":
                return data(arr(filter(mine(s(b, "userId"), fkBase, "pays"), x -> s(x, "pay_category").equals(s(b, "payCategory")))));
            case "myWe":
                return page(filter(mine(s(b, "roomerId"), fkBase, "we"), x -> s(x, "weType").equals(s(b, "weType"))), b);
            case "fixList":
                return page(search(mine(s(b, "roomerId"), fkBase, "repairs"), b, "title", "content"), b);
            case "get_token": {
                String h = host.replaceAll(":\\d+$", "");
                String user = System.currentTimeMillis() / 1000 + ":" + s(acct, "id"), pass = UUID.randomUUID().toString();
                JsonArray ice = new JsonArray();
                ice.add(obj("url", "stun:" + h + ":3478", "urls", "stun:" + h + ":3478"));
                ice.add(obj("url", "turn:" + h + ":3478?transport=udp", "urls", "turn:" + h + ":3478?transport=udp", "username", user, "credential", pass));
                JsonObject t = obj("account_sid", "local", "username", user, "password", pass, "ttl", "86400", "date_created", now(), "date_updated", now());
                t.add("ice_servers", ice);
                return t;
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- accounts, certifications, review

    private JsonObject register(JsonObject b) {
        String phone = s(b, "username");
        if (phone.isEmpty() || s(b, "password").isEmpty()) return err("手机号和密码不能为空");
        if (accounts.containsKey(phone)) return err("该手机号已注册");
        accounts.put(phone, obj("id", id("U"), "username", phone, "password", s(b, "password"), "headPicture", "", "fkBase", ""));
        return ok("注册成功");
    }

    private MockResponse login(Map<String, String> p) {
        JsonObject a = accounts.get(p.get("username"));
        if (a == null || !s(a, "password").equals(p.get("password"))) {
            JsonObject o = err("账号或密码错误");
            o.add("data", obj("checkStatus", "0"));
            return json(o);
        }
        String base = p.get("registeredId");
        if (communities.containsKey(base)) a.addProperty("fkBase", base);
        else base = s(a, "fkBase");
        String sid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(sid, s(a, "id"));
        JsonObject latest = null, certified = null, rm = null;
        for (JsonObject c : certsOf(a)) {
            if (!s(c, "fkBase").equals(base)) continue;
            latest = c;
            if (s(c, "checkStatus").equals("2")) certified = c;
        }
        for (JsonObject x : roomers) if (s(x, "regRoomerId").equals(s(a, "id")) && s(x, "fkBase").equals(base)) rm = x;
        // "2" as soon as one certification is approved here (a later one under review keeps the doors open), else the latest's status
        String status = certified != null ? "2" : latest == null ? "0" : s(latest, "checkStatus");
        JsonObject d = obj("username", s(a, "username"), "password", s(a, "password"), "fkBase", base,
                "baseName", communities.containsKey(base) ? s(communities.get(base), "name") : "", "checkStatus", status,
                "roomerId", rm == null ? "" : s(rm, "roomerId"), "regRoomerId", s(a, "id"),
                "idCardNo", certified == null ? "" : s(certified, "idCardNo"), "name", certified == null ? s(a, "username") : s(certified, "name"),
                "phoneNumber", certified == null ? s(a, "username") : s(certified, "phoneNumber"),
                "idCardPictureFace", s(certified, "idCardPictureFace"), "idCardPictureBack", s(certified, "idCardPictureBack"),
                "headPicture", s(a, "headPicture"), "pushCode", s(a, "id"),
                "yjthPhoneNumber", communities.containsKey(base) ? s(communities.get(base), "yjth") : "",
                "isOwner", certified != null && s(certified, "isOwner").equals("101") ? "1" : "0", "JSESSIONID", sid);
        JsonObject o = ok("登录成功");
        o.add("data", d);
        return json(o).addHeader("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
    }

    private JsonObject review(JsonObject b) {
        JsonObject c = cert(s(b, "id"));
        String st = s(b, "checkStatus");
        if (c == null || !(st.equals("2") || st.equals("3"))) return err("认证记录不存在或状态无效");
        c.addProperty("checkStatus", st);
        c.addProperty("checkTime", now());
        if (st.equals("2")) {
            JsonObject rm = null;
            for (JsonObject x : roomers) if (s(x, "regRoomerId").equals(s(c, "regRoomerId")) && s(x, "fkBase").equals(s(c, "fkBase"))) rm = x;
            if (rm == null) {
                rm = obj("roomerId", id("R"), "regRoomerId", s(c, "regRoomerId"), "fkBase", s(c, "fkBase"));
                roomers.add(rm);
            }
            rm.addProperty("certId", s(c, "id"));
            houses.add(0, obj("id", id("H"), "addressId", s(c, "addressId"), "addressName", s(c, "addressName"), "isOwner", s(c, "isOwner"),
                    "status", "2", "fkBase", s(c, "fkBase"), "roomerId", s(rm, "roomerId"), "startTime", s(c, "startTime"), "endTime", s(c, "endTime"),
                    "createTime", s(c, "submitTime"), "checkTime", now(), "checkUser", "物业", "remarks", s(c, "remarks"), "reply", ""));
            JsonObject a = account(s(c, "regRoomerId"));
            if (a != null && s(a, "fkBase").isEmpty()) a.addProperty("fkBase", s(c, "fkBase"));
        }
        return ok("审核完成");
    }

    private JsonObject account(String id) {
        for (JsonObject a : accounts.values()) if (s(a, "id").equals(id)) return a;
        return null;
    }

    /** the account the body names by regRoomerId, else the session's */
    private JsonObject who(JsonObject b, JsonObject acct) {
        JsonObject a = account(s(b, "regRoomerId"));
        return a == null ? acct : a;
    }

    private List<JsonObject> certsOf(JsonObject a) {
        return filter(certs, c -> s(c, "regRoomerId").equals(s(a, "id")));
    }

    private JsonObject cert(String id) {
        for (JsonObject c : certs) if (!id.isEmpty() && s(c, "id").equals(id)) return c;
        return null;
    }

    private JsonObject roomer(String roomerId) {
        for (JsonObject x : roomers) if (!roomerId.isEmpty() && s(x, "roomerId").equals(roomerId)) return x;
        return null;
    }

    /** the community's seeded rows of a kind, for a roomer of that community (the body's fkBase must match when given) */
    private List<JsonObject> mine(String roomerId, String fkBase, String kind) {
        JsonObject rm = roomer(roomerId);
        if (rm == null || !(fkBase.isEmpty() || fkBase.equals(s(rm, "fkBase")))) return new ArrayList<>();
        return comm(s(rm, "fkBase"), kind);
    }

    private String[] area(String code) {
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            JsonArray x = e.getAsJsonArray();
            if (x.get(0).getAsString().equals(code)) return new String[]{code, x.get(1).getAsString(), x.get(2).getAsString(), x.get(3).getAsString()};
        }
        return new String[]{"", "", "", ""};
    }

    /** building(1) > unit(2) > floor(3) > room(4, leaf); tree_id of a room is the addressId a certification carries */
    private JsonArray tree(String parent, int level, int parentNo) {
        JsonArray dims = seed.getAsJsonArray("address");
        JsonArray a = new JsonArray();
        String[] suffix = {"栋", "单元", "层", "室"};
        for (int i = 1; i <= dims.get(level - 1).getAsInt(); i++) {
            String id = parent + "-" + i;
            JsonObject n = obj("tree_id", id, "tree_name", (level == 4 ? parentNo * 100 + i : i) + suffix[level - 1], "addressCode", id, "tree_parent_id", parent);
            JsonArray kids = level == 4 ? new JsonArray() : tree(id, level + 1, i);
            n.addProperty("level", level);
            n.addProperty("has_child", kids.size());
            n.add("list", kids);
            a.add(n);
        }
        return a;
    }

    // ---------------------------------------------------------------- small helpers

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject ok(String message) {
        return obj("code", "00", "message", message);
    }

    private static JsonObject err(String message) {
        return obj("code", "01", "message", message);
    }

    private static JsonObject data(JsonElement d) {
        JsonObject o = ok("ok");
        o.add("data", d);
        return o;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) out.add(o);
        return out;
    }

    private static List<JsonObject> first(List<JsonObject> l, int n) {
        return l.subList(0, Math.min(n, l.size()));
    }

    /** keyword over the given fields and statusType/status when non-empty */
    private static List<JsonObject> search(List<JsonObject> l, JsonObject b, String... fields) {
        String kw = s(b, "keyword"), st = s(b, "statusType").isEmpty() ? s(b, "status") : s(b, "statusType");
        return filter(l, x -> {
            boolean hit = kw.isEmpty();
            for (String f : fields) hit |= s(x, f).contains(kw);
            return hit && (st.isEmpty() || s(x, "status").equals(st));
        });
    }

    /** iTotalDisplayRecords = rows in this reply, iTotalRecords = all matching rows */
    private static JsonObject page(List<JsonObject> l, JsonObject b) {
        int start = Math.max(0, b.has("start") ? b.get("start").getAsInt() : 0);
        int count = b.has("count") && b.get("count").getAsInt() > 0 ? b.get("count").getAsInt() : 10;
        List<JsonObject> p = start >= l.size() ? new ArrayList<>() : l.subList(start, Math.min(l.size(), start + count));
        JsonObject o = new JsonObject();
        o.addProperty("iTotalDisplayRecords", p.size());
        o.addProperty("iTotalRecords", l.size());
        o.add("aaData", arr(p));
        return o;
    }

    private static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(o));
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : s.split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2) m.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), URLDecoder.decode(p[1], StandardCharsets.UTF_8));
        }
        return m;
    }

    private static int indexOf(byte[] a, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (a[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private String id(String prefix) {
        return prefix + ++seq;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The seed's pictures img/<kind><n>[b].jpg|png, served as static files: one solid disc in the kind's colour. */
    private static MockResponse picture(String name) {
        Matcher m = Pattern.compile("img/([a-z]+)\\d+b?\\.(jpg|png)").matcher(name);
        int kind = m.matches() ? Arrays.asList("banner", "news", "notice", "act", "service", "tab", "fn", "face", "meter").indexOf(m.group(1)) : -1;
        if (kind < 0) return new MockResponse().setResponseCode(404);
        int[] colours = {0x2F6FB5, 0x2E9E5B, 0xE08A1E, 0xC0392B, 0x8E44AD, 0x16A2B8, 0xD4A017, 0x7F8C8D, 0x6D4C41};
        boolean png = m.group(2).equals("png");
        int w = kind == 0 ? 640 : 160, h = kind == 0 ? 256 : 160;
        BufferedImage img = new BufferedImage(w, h, png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        if (!png) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, w, h);
        }
        g.setColor(new Color(colours[kind]));
        g.fillOval(w / 2 - h * 3 / 8, h / 8, h * 3 / 4, h * 3 / 4);
        g.dispose();
        Buffer out = new Buffer();
        try {
            ImageIO.write(img, png ? "png" : "jpeg", out.outputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setHeader("Content-Type", png ? "image/png" : "image/jpeg").setBody(out);
    }

    // ---------------------------------------------------------------- signalling

    /** One per WebSocket: relays {"message":"<TestMsg>","id":"<peer>"} to peer id; peer "678" is the door device. */
    private class Signal extends WebSocketListener {
        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (BackendServer.this) {
                JsonObject env = JsonParser.parseString(text).getAsJsonObject();
                JsonElement m = env.get("message");
                String inner = m.isJsonPrimitive() ? m.getAsString() : m.toString();
                JsonObject msg = JsonParser.parseString(inner).getAsJsonObject();
                if (!s(msg, "sender").isEmpty()) peers.put(s(msg, "sender"), ws);
                String to = s(env, "id");
                if (to.equals("678")) {
                    JsonObject d = msg.has("data") ? msg.getAsJsonObject("data") : new JsonObject();
                    if (s(msg, "type").equals("offer") && !s(d, "type").equals("answer")) {
                        JsonObject ans = obj("type", "answer");
                        ans.add("data", obj("type", "answer", "sdp", answer(s(d, "sdp"))));
                        ans.addProperty("sender", "678");
                        ws.send(ans.toString());
                        JsonObject cand = obj("type", "candidate", "sender", "678");
                        cand.add("data", obj("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host", "sdpMid", "0"));
                        cand.getAsJsonObject("data").addProperty("sdpMLineIndex", 0);
                        ws.send(cand.toString());
                    } else if (s(msg, "type").equals("candidate")) {
                        doorCandidates.add(s(d, "candidate"));
                    }
                } else if (peers.containsKey(to)) {
                    peers.get(to).send(inner);
                }
            }
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            synchronized (BackendServer.this) {
                peers.values().remove(ws);
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            onClosed(ws, 0, "");
        }
    }

    /** The device's answer: the offer's m= sections and codecs, its own o= and c= lines, ICE credentials, a=setup:active, a=sendrecv. */
    private String answer(String offer) {
        StringBuilder sb = new StringBuilder("v=0\r\no=- " + (System.currentTimeMillis() & 0xffffffffL) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        String ufrag = UUID.randomUUID().toString().substring(0, 8), pwd = UUID.randomUUID().toString().replace("-", "");
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=")) {
                sb.append(line).append("\r\nc=IN IP4 0.0.0.0\r\na=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd)
                        .append("\r\na=setup:active\r\na=sendrecv\r\n");
            } else if (line.startsWith("a=group:") || line.startsWith("a=mid:") || line.startsWith("a=rtpmap:")
                    || line.startsWith("a=fmtp:") || line.startsWith("a=rtcp-fb:") || line.startsWith("a=rtcp-mux") || line.startsWith("a=fingerprint:")
                    || line.startsWith("a=sctp-port:") || line.startsWith("a=extmap:")) {
                sb.append(line).append("\r\n");
            }
        }
        return sb.toString();
    }
}
