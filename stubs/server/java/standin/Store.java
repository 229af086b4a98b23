package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in server (stubs/server): the backend's in-memory store. Read-only data (dictionaries,
 * provinces and schools, news, notices, adverts, business items, seed users) comes from the JSON
 * files in the data folder; everything else lives here until the JVM ends or {@link #reset}.
 * Records are kept as the JSON the app sends and reads. Every method holds the store's lock.
 */
final class Store {

    /** the empty page the material editor inserts (GeneratePDFActivitys, Contants.BLANK_PAGE) */
    static final String BLANK_PAGE = "group1/A4ImageUrl.jpg";
    private static final long CODE_LIFE_MS = 10 * 60 * 1000L;

    final File dataDir;
    private final Random random = new Random();

    JsonObject dictionary;       // category -> [names]
    JsonArray resultTypes;       // [{id, name}], 15 is the recycle bin
    JsonArray provinces;
    JsonArray news;
    JsonArray notices;
    JsonArray adverts;
    JsonArray kyitems;
    String agreement;

    private int nextId;
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new LinkedHashMap<>(); // mobile -> {code, type, at}
    final Map<Integer, JsonObject> results = new LinkedHashMap<>();
    final Map<Integer, JsonObject> materials = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        load();
    }

    private void load() throws IOException {
        nextId = 1000;
        dictionary = read("dictionary.json").getAsJsonObject();
        resultTypes = read("result-types.json").getAsJsonArray();
        provinces = read("provinces.json").getAsJsonArray();
        news = read("news.json").getAsJsonArray();
        notices = read("notices.json").getAsJsonArray();
        adverts = read("adverts.json").getAsJsonArray();
        kyitems = read("kyitems.json").getAsJsonArray();
        agreement = new String(Files.readAllBytes(new File(dataDir, "agreement.html").toPath()),
                StandardCharsets.UTF_8);
        for (JsonElement e : read("users.json").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("id").getAsInt(), u);
            withRoles(u);
        }
        files.put(BLANK_PAGE, image(595, 842, Color.WHITE, "jpg"));
    }

    private JsonElement read(String name) throws IOException {
        return read(dataDir, name);
    }

    /** a JSON file of the data folder */
    static JsonElement read(File dataDir, String name) throws IOException {
        byte[] b = Files.readAllBytes(new File(dataDir, name).toPath());
        return JsonParser.parseString(new String(b, StandardCharsets.UTF_8));
    }

    synchronized void reset() {
        users.clear();
        tokens.clear();
        codes.clear();
        results.clear();
        materials.clear();
        feedback.clear();
        files.clear();
        try {
            load();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized int newId() {
        return ++nextId;
    }

    // ---- text-message codes ----

    /** makes a code for this mobile and prints it, as the gateway would have sent it */
    synchronized String sendCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, type, String.valueOf(System.currentTimeMillis())});
        System.out.println("code for " + mobile + ": " + code);
        return code;
    }

    synchronized String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** true when code is the live code last sent to mobile; it is then used up */
    synchronized boolean takeCode(String mobile, String code) {
        String[] c = codes.get(mobile);
        if (c == null || code == null || !c[0].equals(code.trim())
                || System.currentTimeMillis() - Long.parseLong(c[2]) > CODE_LIFE_MS) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    // ---- users and tokens ----

    synchronized JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (mobile != null && mobile.equals(str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** the user of an Authorization header ("Bearer <token>" or the bare token), or null */
    synchronized JsonObject userByToken(String authorization) {
        if (authorization == null) {
            return null;
        }
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) {
            t = t.substring(7).trim();
        }
        Integer id = tokens.get(t);
        return id == null ? null : users.get(id);
    }

    synchronized JsonObject newUser(String mobile, String name, String domain) {
        JsonObject u = new JsonObject();
        u.addProperty("id", newId());
        u.addProperty("name", name);
        u.addProperty("mobile", mobile);
        u.addProperty("domain", domain);
        u.addProperty("isBinding", 0);
        u.addProperty("createAt", System.currentTimeMillis());
        u.add("school", new JsonObject()); // a new user's unit is empty until an employer is chosen
        withRoles(u);
        users.put(u.get("id").getAsInt(), u);
        return u;
    }

    /** the user's role: its unit, which the result forms take as the first author's unit */
    static void withRoles(JsonObject u) {
        JsonObject role = new JsonObject();
        role.addProperty("id", 2);
        JsonElement school = u.get("school");
        String unit = school != null && school.isJsonObject() ? str(school.getAsJsonObject(), "name") : null;
        role.addProperty("name", unit == null || unit.isEmpty() ? "个人用户" : unit);
        JsonArray roles = new JsonArray();
        roles.add(role);
        u.add("roles", roles);
    }

    /** a new token for the user: the login answer {token, user} */
    synchronized JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("user", user.deepCopy());
        return o;
    }

    synchronized JsonObject logIn(String mobile, String name) {
        JsonObject u = userByMobile(mobile);
        if (u == null) {
            u = newUser(mobile, name, "86");
        }
        return session(u);
    }

    // ---- results ----

    synchronized List<JsonObject> resultsOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        int uid = user.get("id").getAsInt();
        for (JsonObject r : results.values()) {
            if (r.get("userId").getAsInt() == uid) {
                list.add(r);
            }
        }
        Collections.reverse(list); // newest first
        return list;
    }

    static String typeId(JsonObject result) {
        JsonElement t = result.get("type");
        if (t == null || !t.isJsonObject() || t.getAsJsonObject().get("id") == null
                || t.getAsJsonObject().get("id").isJsonNull()) {
            return null;
        }
        return t.getAsJsonObject().get("id").getAsString();
    }

    static int flag(JsonObject o, String name) {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** another live result of the same user, type and name (the backend answers 409 Conflict) */
    synchronized boolean nameTaken(JsonObject user, JsonObject result, Integer except) {
        String name = str(result, "name");
        if (name == null) {
            return false;
        }
        for (JsonObject r : resultsOf(user)) {
            if ((except == null || r.get("id").getAsInt() != except) && flag(r, "isDelete") == 0
                    && name.equals(str(r, "name")) && eq(typeId(r), typeId(result))) {
                return true;
            }
        }
        return false;
    }

    synchronized JsonObject createResult(JsonObject user, JsonObject body) {
        JsonObject r = body.deepCopy();
        long now = System.currentTimeMillis();
        r.addProperty("id", newId());
        r.addProperty("userId", user.get("id").getAsInt());
        r.addProperty("isDelete", flag(body, "isDelete"));
        r.addProperty("isDrafe", flag(body, "isDrafe"));
        r.addProperty("isChoice", flag(body, "isChoice"));
        r.addProperty("createAt", now);
        r.addProperty("updateAt", now);
        results.put(r.get("id").getAsInt(), r);
        return r;
    }

    /** the body's fields replace the stored ones (null and absent fields keep theirs) */
    synchronized JsonObject updateResult(JsonObject stored, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = e.getKey();
            if (!k.equals("id") && !k.equals("userId") && !k.equals("createAt") && !e.getValue().isJsonNull()) {
                stored.add(k, e.getValue().deepCopy());
            }
        }
        stored.addProperty("updateAt", System.currentTimeMillis());
        return stored;
    }

    synchronized JsonObject ownedResult(JsonObject user, String id) {
        JsonObject r = results.get(toInt(id));
        return r != null && r.get("userId").getAsInt() == user.get("id").getAsInt() ? r : null;
    }

    // ---- materials ----

    synchronized List<JsonObject> materialsOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : materials.values()) {
            if (m.get("userId").getAsInt() == user.get("id").getAsInt()) {
                list.add(m);
            }
        }
        Collections.reverse(list);
        return list;
    }

    synchronized JsonObject ownedMaterial(JsonObject user, String id) {
        JsonObject m = materials.get(toInt(id));
        return m != null && m.get("userId").getAsInt() == user.get("id").getAsInt() ? m : null;
    }

    synchronized boolean materialNameTaken(JsonObject user, String name, Integer except) {
        for (JsonObject m : materialsOf(user)) {
            if ((except == null || m.get("id").getAsInt() != except) && name.equals(str(m, "name"))) {
                return true;
            }
        }
        return false;
    }

    /** a material of the user's results, in the order given: {name, results:[{id}]} */
    synchronized JsonObject createMaterial(JsonObject user, JsonObject body) {
        String name = str(body, "name");
        if (name == null || name.trim().isEmpty()) {
            throw new Http.Answer(400, "材料名称不能为空");
        }
        if (materialNameTaken(user, name, null)) {
            throw new Http.Answer(409, "材料名称已存在");
        }
        JsonArray mrs = new JsonArray();
        for (JsonElement e : StandInServer.array(body.get("results"))) {
            String rid = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString();
            JsonObject r = ownedResult(user, rid);
            if (r == null) {
                throw new Http.Answer(404, "成果不存在: " + rid);
            }
            JsonObject result = new JsonObject();
            result.add("id", r.get("id"));
            result.add("name", r.get("name"));
            if (r.get("type") != null) {
                result.add("type", r.get("type").deepCopy());
            }
            JsonObject mr = new JsonObject();
            mr.addProperty("id", newId());
            mr.add("result", result);
            List<JsonObject> pics = new ArrayList<>();
            for (JsonElement p : StandInServer.array(r.get("pictures"))) {
                pics.add(p.getAsJsonObject());
            }
            pics.sort((a, b) -> Integer.compare(flag(a, "sequence"), flag(b, "sequence")));
            JsonArray pictures = new JsonArray();
            for (JsonObject p : pics) {
                pictures.add(picture(str(p, "picUrl"), 1));
            }
            mr.add("pictures", pictures);
            mrs.add(mr);
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", newId());
        m.addProperty("userId", user.get("id").getAsInt());
        m.addProperty("name", name);
        m.addProperty("author", str(user, "name"));
        JsonElement school = user.get("school");
        m.addProperty("company", school != null && school.isJsonObject() ? str(school.getAsJsonObject(), "name") : "");
        m.addProperty("pdfUrl", "");
        m.addProperty("createAt", System.currentTimeMillis());
        m.addProperty("pageNumber", 0);
        m.addProperty("pageFooter", 0);
        m.addProperty("duplexPrint", 0);
        m.addProperty("essence", 0);
        m.add("materialResults", mrs);
        materials.put(m.get("id").getAsInt(), m);
        return m;
    }

    synchronized JsonObject picture(String picUrl, int isEssence) {
        JsonObject p = new JsonObject();
        p.addProperty("id", newId());
        p.addProperty("picUrl", picUrl);
        p.addProperty("isEssence", isEssence);
        return p;
    }

    // ---- files under /resource/ ----

    /** stores uploaded bytes: {group, path}, served back at /resource/group/path */
    synchronized JsonObject putFile(String filename, byte[] bytes) {
        String ext = "jpg";
        if (filename != null && filename.lastIndexOf('.') > 0) {
            ext = filename.substring(filename.lastIndexOf('.') + 1).toLowerCase();
        }
        String path = "M00/00/00/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        files.put("group1/" + path, bytes);
        JsonObject o = new JsonObject();
        o.addProperty("group", "group1");
        o.addProperty("path", path);
        return o;
    }

    /** the bytes of a /resource/ url (full url, "/resource/g/p" or "g/p"), or null */
    synchronized byte[] file(String url) {
        if (url == null) {
            return null;
        }
        int at = url.lastIndexOf("/resource/");
        String key = at >= 0 ? url.substring(at + 10) : url.replaceFirst("^/+", "");
        byte[] b = files.get(key);
        if (b == null && key.startsWith("static/")) {
            // pictures named by the data files: one plain colour each
            String[] palette = {"#4A90D9", "#50A86B", "#E8A33D", "#C2185B", "#7E57C2", "#00897B"};
            Color c = Color.decode(palette[Math.abs(key.hashCode()) % palette.length]);
            b = image(480, 270, c, key.endsWith(".jpg") ? "jpg" : "png");
            files.put(key, b);
        }
        return b;
    }

    private static byte[] image(int w, int h, Color color, String format) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    synchronized String putPdf(byte[] pdf) {
        String path = "M00/00/01/" + UUID.randomUUID().toString().replace("-", "") + ".pdf";
        files.put("group1/" + path, pdf);
        return "/resource/group1/" + path;
    }

    // ---- the test helper's view ----

    synchronized JsonArray dump(String collection) {
        JsonArray a = new JsonArray();
        switch (collection) {
            case "users":
                users.values().forEach(u -> a.add(u.deepCopy()));
                break;
            case "results":
                results.values().forEach(r -> a.add(r.deepCopy()));
                break;
            case "materials":
                materials.values().forEach(m -> a.add(m.deepCopy()));
                break;
            case "feedback":
                feedback.forEach(f -> a.add(f.deepCopy()));
                break;
            case "files":
                for (Map.Entry<String, byte[]> e : files.entrySet()) {
                    JsonObject f = new JsonObject();
                    f.addProperty("url", "/resource/" + e.getKey());
                    f.addProperty("size", e.getValue().length);
                    a.add(f);
                }
                break;
            default:
                throw new IllegalArgumentException("no collection " + collection);
        }
        return a;
    }

    synchronized JsonObject add(String collection, String mobile, JsonElement body) {
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            user = newUser(mobile, mobile, "86");
        }
        switch (collection) {
            case "results":
                return createResult(user, body.getAsJsonObject()).deepCopy();
            case "materials":
                return createMaterial(user, body.getAsJsonObject()).deepCopy();
            default:
                throw new IllegalArgumentException("cannot add to " + collection);
        }
    }

    // ---- helpers ----

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer toInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
