package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server (stubs/server): the schools' research systems, on the hosts of the schools'
 * accessIP in data/provinces.json. Accounts and their records come from data/research-system.json.
 *
 * <ul>
 * <li>{@code /app/login.json?account=&password=}: {head, body:{code, message, state, data:{key, name}}};
 * a wrong account or password gives 401 with a head and no body (the app reads a missing body as
 * refused).</li>
 * <li>{@code /app/project.json} and {@code /app/<kind>/list.json} (paper, book, honor, patent,
 * researchreport, jdproduct, artproduct, copyright, standard, medicine, breed) with the key of a
 * login on the same host and pageNo (from 1) / pageSize: {head, body:{code, message, state, data:[...],
 * total, pageNo, pageSize}} with that account's records; no or an unknown key gives 401.</li>
 * </ul>
 * Parameters are read from the query or a form body.
 */
final class ResearchSystem implements Site {

    private static final String[] KINDS = {"paper", "book", "honor", "patent", "researchreport", "jdproduct",
            "artproduct", "copyright", "standard", "medicine", "breed"};

    private final List<JsonObject> accounts = new ArrayList<>();
    private final List<String> hosts = new ArrayList<>();
    /** login key -> account */
    private final Map<String, JsonObject> keys = new ConcurrentHashMap<>();

    ResearchSystem(File dataDir) throws IOException {
        for (JsonElement e : Store.read(dataDir, "research-system.json").getAsJsonArray()) {
            accounts.add(e.getAsJsonObject());
        }
        for (JsonElement p : Store.read(dataDir, "provinces.json").getAsJsonArray()) {
            for (JsonElement c : StandInServer.array(p.getAsJsonObject().get("citys"))) {
                for (JsonElement s : StandInServer.array(c.getAsJsonObject().get("schools"))) {
                    String ip = Store.str(s.getAsJsonObject(), "accessIP");
                    if (ip != null) {
                        hosts.add(ip.replaceFirst("^[a-z]+://", "").replaceFirst("[:/].*$", ""));
                    }
                }
            }
        }
    }

    void register() {
        for (String h : hosts) {
            StandInServer.site(h, this);
        }
    }

    @Override
    public void handle(Http x) throws IOException {
        Map<String, String> params = params(x);
        if (x.path.equals("/app/login.json")) {
            login(x, params);
            return;
        }
        String kind = null;
        if (x.path.equals("/app/project.json")) {
            kind = "project";
        } else {
            for (String k : KINDS) {
                if (x.path.equals("/app/" + k + "/list.json")) {
                    kind = k;
                }
            }
        }
        if (kind == null) {
            refuse(x, 404, "没有这个地址: " + x.path);
            return;
        }
        JsonObject account = params.get("key") == null ? null : keys.get(params.get("key"));
        if (account == null || !x.host.equals(Store.str(account, "host"))) {
            refuse(x, 401, "未登录或登录已过期");
            return;
        }
        JsonObject lists = account.getAsJsonObject("lists");
        JsonArray all = lists == null ? new JsonArray() : StandInServer.array(lists.get(kind));
        int pageNo = Math.max(1, Http.toInt(params.get("pageNo"), 1));
        int pageSize = Math.max(1, Http.toInt(params.get("pageSize"), 10));
        JsonArray data = new JsonArray();
        for (long i = (long) (pageNo - 1) * pageSize; i < all.size() && i < (long) pageNo * pageSize; i++) {
            data.add(all.get((int) i).deepCopy());
        }
        JsonObject body = body("200", "成功");
        body.add("data", data);
        body.addProperty("total", all.size());
        body.addProperty("pageNo", pageNo);
        body.addProperty("pageSize", pageSize);
        answer(x, 200, body);
    }

    private void login(Http x, Map<String, String> params) throws IOException {
        String account = params.get("account");
        String password = params.get("password");
        for (JsonObject a : accounts) {
            if (x.host.equals(Store.str(a, "host")) && account != null && account.equals(Store.str(a, "account"))
                    && password != null && password.equals(Store.str(a, "password"))) {
                String key = UUID.randomUUID().toString().replace("-", "");
                keys.put(key, a);
                JsonObject data = new JsonObject();
                data.addProperty("key", key);
                data.addProperty("name", Store.str(a, "name"));
                JsonObject body = body("200", "登录成功");
                body.add("data", data);
                answer(x, 200, body);
                return;
            }
        }
        refuse(x, 401, "账号或密码错误");
    }

    private static JsonObject head() {
        JsonObject head = new JsonObject();
        head.addProperty("charset", "UTF-8");
        head.addProperty("contenType", "application/json");
        return head;
    }

    private static JsonObject body(String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("state", "success");
        return body;
    }

    private static void answer(Http x, int status, JsonObject body) throws IOException {
        JsonObject o = new JsonObject();
        o.add("head", head());
        o.add("body", body);
        x.json(status, o);
    }

    /** a refusal: the head with the code and message, no body */
    private static void refuse(Http x, int status, String message) throws IOException {
        JsonObject head = head();
        head.addProperty("code", String.valueOf(status));
        head.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("head", head);
        x.json(status, o);
    }

    /** query parameters, and those of a form body */
    private static Map<String, String> params(Http x) throws IOException {
        Map<String, String> p = new HashMap<>();
        String type = x.header("Content-Type");
        if (x.method.equals("POST") && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(x.form());
        }
        for (String k : x.query.keySet()) {
            if (x.param(k) != null) {
                p.put(k, x.param(k));
            }
        }
        return p;
    }
}
