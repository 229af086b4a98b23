/*
 * Answers HTTP requests for the listed hosts from one shared Store. handle sends /resource/ paths
 * to file serving; for /clab/ paths it strips that prefix and a trailing slash, then tries the
 * routes in the order routes() added them, so PUT api/result/list is taken before api/result/{id}.
 * The first route whose pattern and method both match runs, with the {id} segment as its id. A
 * path that matched only under other methods gives 405, anything else 404. For api/ paths the user
 * is looked up from the Authorization header before the handler runs. Handlers report failures by
 * throwing Http.Answer and cut lists with page().
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server (stubs/server): the app's backend, every path of netapi/HttpApi under
 * {@code /clab/} (URLConstant.BASE_URL), the {@code /clab/auth/pages/...} web pages and the files
 * under {@code /resource/}, on every backend host the app's code names.
 *
 * <p>How it answers where the app's callers look: a login, register or phone change with a wrong
 * text-message code is refused with 400 and {"description": ...}; a taken phone number or a taken
 * result or material name gives 409 Conflict; {@code api/...} paths need "Authorization: Bearer
 * token" (401 otherwise); a result query that matches nothing gives 404 (the lists show their
 * empty view on failure); DELETE api/result/{id} answers 204 with no body (the app takes "Null is
 * not a valid element" as done), DELETE api/material/{id} {}, and DELETE api/material/picture/{id} and
 * POST api/batch/result 200 with an empty body (read as text).
 */
final class Backend implements Site {

    /** the hosts the app's code names for its backend, its pages and its pictures */
    static final String[] HOSTS = {"api.research.example", "api.example", "app.example", "app-server.example",
            "files.example", "materials.example", "research.example", "research-app.example",
            "research-files.example", "resource-host.example", "share.example", "localhost", "127.0.0.1"};

    private final Store store;
    private final Pages pages;
    private final List<Route> routes = new ArrayList<>();

    Backend(Store store) {
        this.store = store;
        this.pages = new Pages(store);
        routes();
    }

    void register() {
        for (String h : HOSTS) {
            StandInServer.site(h, this);
        }
    }

    private interface Handler {
        void handle(Http x, JsonObject user, String id) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replace("{id}", "([^/]+)"));
            this.handler = handler;
        }
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    @Override
    public void handle(Http x) throws IOException {
        if (x.path.startsWith("/resource/")) {
            resource(x);
            return;
        }
        if (!x.path.startsWith("/clab/")) {
            throw new Http.Answer(404, "没有这个地址: " + x.path);
        }
        String p = x.path.substring(6).replaceAll("/$", "");
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.path.matcher(p);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!r.method.equals(x.method)) {
                continue;
            }
            JsonObject user = null;
            if (p.startsWith("api/")) {
                user = store.userByToken(x.header("Authorization"));
                if (user == null) {
                    throw new Http.Answer(401, "未登录或登录已过期");
                }
            }
            r.handler.handle(x, user, m.groupCount() > 0 ? m.group(1) : null);
            return;
        }
        throw new Http.Answer(pathKnown ? 405 : 404, (pathKnown ? "不支持 " + x.method + ": " : "没有这个地址: ") + x.path);
    }

    private void routes() {
        on("GET", "auth/sendMessage", this::sendMessage);
        on("POST", "auth/register", this::register);
        on("POST", "auth/login", this::login);
        on("POST", "auth/changephone", this::changePhone);
        on("GET", "api/refresh", this::refresh);
        on("POST", "api/refresh", this::refresh);
        on("GET", "api/user/token", (x, u, id) -> x.json(200, u));
        on("PUT", "api/user/{id}", this::updateUser);

        on("GET", "auth/dictionary", this::dictionary);
        on("GET", "auth/province", (x, u, id) -> x.json(200, page(x, store.provinces, 20)));
        on("GET", "auth/news", this::news);
        on("PUT", "auth/news/visit/{id}", this::visit);
        on("GET", "auth/message", (x, u, id) -> x.json(200, page(x, store.notices, 20)));
        on("GET", "auth/advert", (x, u, id) -> x.json(200, page(x, store.adverts, 20)));
        on("GET", "auth/kyitem", (x, u, id) -> x.json(200, page(x, store.kyitems, 20)));
        on("POST", "api/advise", this::advise);
        on("POST", "auth/file/upload", (x, u, id) -> x.json(200, upload(x).get(0)));
        on("POST", "auth/file/uploads", (x, u, id) -> x.json(200, upload(x)));

        on("GET", "api/result/counts", this::counts);
        on("GET", "api/result/resultlist", this::resultGroups);
        on("GET", "api/result", this::queryResults);
        on("POST", "api/result", this::postResults);
        on("POST", "api/result/list", this::postResults);
        on("PUT", "api/result/list", this::putResultList);
        on("PUT", "api/result/{id}", this::putResult);
        on("DELETE", "api/result/{id}", this::deleteResult);
        on("POST", "api/batch/result", this::clearResults);

        on("GET", "api/material", this::materials);
        on("POST", "api/material/resultlist", (x, u, id) -> x.json(200, store.createMaterial(u, object(x))));
        on("PUT", "api/material/topdf/{id}", this::toPdf);
        on("PUT", "api/material/result/{id}", this::putMaterialPictures);
        on("DELETE", "api/material/picture/{id}", this::deletePicture);
        on("PUT", "api/material/{id}", this::putMaterial);
        on("DELETE", "api/material/{id}", this::deleteMaterial);

        on("GET", "auth/pages/regagreement", (x, u, id) -> x.html(200, pages.agreement()));
        on("GET", "auth/pages/news/{id}", (x, u, id) -> x.html(200, pages.news(id)));
        on("GET", "auth/pages/kyitem/{id}", (x, u, id) -> x.html(200, pages.kyitem(id)));
        on("GET", "auth/pages/result/{id}", (x, u, id) -> x.html(200, pages.result(id)));
        on("GET", "auth/pages/material/{id}", (x, u, id) -> x.html(200, pages.material(id)));
    }

    // ---- text-message codes, register, login ----

    private void sendMessage(Http x, JsonObject u, String id) throws IOException {
        String mobile = x.param("mobile");
        String type = x.param("type");
        if (mobile == null || !mobile.matches("\\d{5,15}")) {
            throw new Http.Answer(400, "手机号格式不正确");
        }
        // type "1" is registration: a registered number gets no code
        if ("1".equals(type) && store.userByMobile(mobile) != null) {
            throw new Http.Answer(409, "手机号已注册");
        }
        store.sendCode(mobile, type);
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "验证码已发送");
        x.json(200, o);
    }

    private void register(Http x, JsonObject u, String id) throws IOException {
        JsonObject b = object(x);
        String mobile = Store.str(b, "mobile");
        String name = Store.str(b, "name");
        if (mobile == null || name == null || name.trim().isEmpty()) {
            throw new Http.Answer(400, "手机号和姓名不能为空");
        }
        if (store.userByMobile(mobile) != null) {
            throw new Http.Answer(409, "手机号已注册");
        }
        if (!store.takeCode(mobile, Store.str(b, "vcode"))) {
            throw new Http.Answer(400, "验证码错误");
        }
        String domain = Store.str(b, "domain");
        x.json(200, store.session(store.newUser(mobile, name.trim(), domain == null ? "86" : domain)));
    }

    private void login(Http x, JsonObject u, String id) throws IOException {
        JsonObject b = object(x);
        String mobile = Store.str(b, "mobile");
        JsonObject user = store.userByMobile(mobile);
        if (user == null) {
            throw new Http.Answer(400, "该手机号未注册");
        }
        if (!store.takeCode(mobile, Store.str(b, "vcode"))) {
            throw new Http.Answer(400, "验证码错误");
        }
        x.json(200, store.session(user));
    }

    private void changePhone(Http x, JsonObject u, String id) throws IOException {
        JsonObject b = object(x);
        String oldPhone = Store.str(b, "oldPhone");
        String newPhone = Store.str(b, "newPhone");
        JsonObject user = store.userByMobile(oldPhone);
        if (user == null) {
            throw new Http.Answer(400, "原手机号未注册");
        }
        if (newPhone == null || !newPhone.matches("\\d{5,15}")) {
            throw new Http.Answer(400, "新手机号格式不正确");
        }
        if (store.userByMobile(newPhone) != null) {
            throw new Http.Answer(409, "新手机号已注册");
        }
        if (!store.takeCode(oldPhone, Store.str(b, "oldVCode"))) {
            throw new Http.Answer(400, "原手机号验证码错误");
        }
        if (!store.takeCode(newPhone, Store.str(b, "newVCode"))) {
            throw new Http.Answer(400, "新手机号验证码错误");
        }
        synchronized (store) {
            user.addProperty("mobile", newPhone);
            if (Store.str(b, "newDomain") != null) {
                user.addProperty("domain", Store.str(b, "newDomain"));
            }
        }
        x.json(200, store.session(user));
    }

    private void refresh(Http x, JsonObject u, String id) throws IOException {
        x.json(200, store.session(u));
    }

    private static final String[] USER_FIELDS = {"name", "ename", "gender", "school", "jobTitle", "education",
            "birthday", "research", "picUrl", "httpPicUrl", "bindUserName", "bindPassword", "isBinding"};

    private void updateUser(Http x, JsonObject u, String id) throws IOException {
        if (!String.valueOf(u.get("id").getAsInt()).equals(id)) {
            throw new Http.Answer(403, "只能修改自己的资料");
        }
        JsonObject b = object(x);
        synchronized (store) {
            for (String f : USER_FIELDS) {
                JsonElement v = b.get(f);
                if (v != null && !v.isJsonNull()) {
                    u.add(f, v.deepCopy());
                }
            }
            Store.withRoles(u);
        }
        x.json(200, u);
    }

    // ---- dictionaries and the lists of the home screens ----

    private void dictionary(Http x, JsonObject u, String id) throws IOException {
        String category = x.param("category");
        if (category == null) {
            throw new Http.Answer(400, "缺少 category");
        }
        JsonArray list = new JsonArray();
        JsonArray names = StandInServer.array(store.dictionary.get(category.trim()));
        int cat = Store.toInt(category) == null ? 0 : Store.toInt(category);
        for (int i = 0; i < names.size(); i++) {
            JsonObject e = new JsonObject();
            e.addProperty("id", cat * 100 + i + 1);
            e.addProperty("name", names.get(i).getAsString());
            e.addProperty("category", cat);
            list.add(e);
        }
        x.json(200, page(x, list, 20));
    }

    private void news(Http x, JsonObject u, String id) throws IOException {
        synchronized (store) {
            x.json(200, page(x, store.news, 20));
        }
    }

    private void visit(Http x, JsonObject u, String id) throws IOException {
        synchronized (store) {
            for (JsonElement e : store.news) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("id").getAsString().equals(id)) {
                    n.addProperty("visitors", Store.flag(n, "visitors") + 1);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", n.get("id").getAsInt());
                    o.addProperty("visitors", n.get("visitors").getAsInt());
                    x.json(200, o);
                    return;
                }
            }
        }
        throw new Http.Answer(404, "没有这条资讯");
    }

    private void advise(Http x, JsonObject u, String id) throws IOException {
        JsonObject b = object(x);
        JsonObject f = new JsonObject();
        f.addProperty("id", store.newId());
        f.addProperty("userId", u.get("id").getAsInt());
        f.add("phone", b.has("phone") ? b.get("phone") : JsonNull.INSTANCE);
        f.add("content", b.has("content") ? b.get("content") : JsonNull.INSTANCE);
        f.addProperty("createAt", System.currentTimeMillis());
        synchronized (store) {
            store.feedback.add(f);
        }
        x.json(200, f);
    }

    private JsonArray upload(Http x) throws IOException {
        JsonArray out = new JsonArray();
        for (Http.Part p : x.parts()) {
            if (p.filename != null && p.content.length > 0) {
                out.add(store.putFile(p.filename, p.content));
            }
        }
        if (out.size() == 0) {
            throw new Http.Answer(400, "没有文件");
        }
        return out;
    }

    private void resource(Http x) throws IOException {
        if (!x.method.equals("GET") && !x.method.equals("HEAD")) {
            throw new Http.Answer(405, null);
        }
        byte[] b = store.file(x.path);
        if (b == null) {
            throw new Http.Answer(404, null);
        }
        String p = x.path.toLowerCase(Locale.ROOT);
        String type = p.endsWith(".png") ? "image/png" : p.endsWith(".pdf") ? "application/pdf"
                : p.endsWith(".gif") ? "image/gif" : p.endsWith(".webp") ? "image/webp" : "image/jpeg";
        x.send(200, type, x.method.equals("HEAD") ? null : b);
    }

    // ---- results ----

    private void counts(Http x, JsonObject u, String id) throws IOException {
        List<JsonObject> mine = store.resultsOf(u);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.resultTypes) {
            JsonObject t = e.getAsJsonObject();
            String tid = t.get("id").getAsString();
            int n = 0;
            for (JsonObject r : mine) {
                boolean deleted = Store.flag(r, "isDelete") == 1;
                if (tid.equals("15") ? deleted : !deleted && Store.flag(r, "isDrafe") == 0 && tid.equals(Store.typeId(r))) {
                    n++;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", tid);
            c.addProperty("name", t.get("name").getAsString());
            c.addProperty("counts", String.valueOf(n));
            list.add(c);
        }
        x.json(200, page(x, list, 20));
    }

    /** the user's results for the material picker, grouped by type */
    private void resultGroups(Http x, JsonObject u, String id) throws IOException {
        JsonArray groups = new JsonArray();
        List<JsonObject> mine = store.resultsOf(u);
        Collections.reverse(mine);
        for (JsonElement e : store.resultTypes) {
            JsonObject t = e.getAsJsonObject();
            JsonArray rs = new JsonArray();
            for (JsonObject r : mine) {
                if (Store.flag(r, "isDelete") == 0 && Store.flag(r, "isDrafe") == 0
                        && t.get("id").getAsString().equals(Store.typeId(r))) {
                    JsonObject o = new JsonObject();
                    o.add("id", r.get("id"));
                    o.add("name", r.get("name"));
                    rs.add(o);
                }
            }
            if (rs.size() > 0) {
                JsonObject g = new JsonObject();
                g.add("id", t.get("id"));
                g.add("name", t.get("name"));
                g.add("results", rs);
                groups.add(g);
            }
        }
        x.json(200, page(x, groups, 20));
    }

    /** api/result?type&name&isDrafe&isDelete&pages&pagesize; absent filters match all */
    private void queryResults(Http x, JsonObject u, String id) throws IOException {
        String type = x.param("type");
        String name = x.param("name");
        String drafe = x.param("isDrafe");
        String delete = x.param("isDelete");
        JsonArray list = new JsonArray();
        for (JsonObject r : store.resultsOf(u)) {
            if ((type == null || type.equals(Store.typeId(r)))
                    && (name == null || (Store.str(r, "name") != null && Store.str(r, "name").contains(name)))
                    && (drafe == null || drafe.equals(String.valueOf(Store.flag(r, "isDrafe"))))
                    && (delete == null || delete.equals(String.valueOf(Store.flag(r, "isDelete"))))) {
                list.add(r);
            }
        }
        JsonObject page = page(x, list, 20);
        if (page.getAsJsonArray("list").size() == 0) {
            throw new Http.Answer(404, "暂无数据");
        }
        x.json(200, page);
    }

    /** one result or a list (api/result and api/result/list): created, unless a name is taken */
    private void postResults(Http x, JsonObject u, String id) throws IOException {
        JsonElement body = x.json();
        List<JsonObject> items = new ArrayList<>();
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                items.add(e.getAsJsonObject());
            }
        } else if (body.isJsonObject()) {
            items.add(body.getAsJsonObject());
        } else {
            throw new Http.Answer(400, "没有成果");
        }
        JsonObject last = null;
        synchronized (store) {
            for (int i = 0; i < items.size(); i++) {
                JsonObject it = items.get(i);
                boolean twice = false;
                for (int j = 0; j < i; j++) {
                    twice |= Store.str(it, "name") != null && Store.str(it, "name").equals(Store.str(items.get(j), "name"))
                            && String.valueOf(Store.typeId(it)).equals(String.valueOf(Store.typeId(items.get(j))));
                }
                if (twice || (Store.flag(it, "isDelete") == 0 && store.nameTaken(u, it, null))) {
                    throw new Http.Answer(409, "成果名称已存在: " + Store.str(it, "name"));
                }
            }
            for (JsonObject it : items) {
                last = store.createResult(u, it);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("isChoice", last == null ? 0 : Store.flag(last, "isChoice"));
        o.addProperty("isDelete", last == null ? 0 : Store.flag(last, "isDelete"));
        o.addProperty("isDrafe", last == null ? 0 : Store.flag(last, "isDrafe"));
        o.addProperty("count", items.size());
        x.json(200, o);
    }

    /** PUT api/result/list: each element updates the stored result of its id */
    private void putResultList(Http x, JsonObject u, String id) throws IOException {
        JsonArray body = StandInServer.array(x.json());
        synchronized (store) {
            for (JsonElement e : body) {
                if (store.ownedResult(u, Store.str(e.getAsJsonObject(), "id")) == null) {
                    throw new Http.Answer(404, "成果不存在: " + Store.str(e.getAsJsonObject(), "id"));
                }
            }
            for (JsonElement e : body) {
                JsonObject b = e.getAsJsonObject();
                store.updateResult(store.ownedResult(u, Store.str(b, "id")), b);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("count", body.size());
        x.json(200, o);
    }

    /** an edit, or a move to (isDelete 1) or out of (isDelete 0) the recycle bin */
    private void putResult(Http x, JsonObject u, String id) throws IOException {
        JsonObject b = object(x);
        JsonObject r;
        synchronized (store) {
            r = store.ownedResult(u, id);
            if (r == null) {
                throw new Http.Answer(404, "成果不存在");
            }
            JsonObject after = r.deepCopy();
            store.updateResult(after, b);
            if (Store.flag(after, "isDelete") == 0 && store.nameTaken(u, after, r.get("id").getAsInt())) {
                throw new Http.Answer(409, "成果名称已存在");
            }
            store.updateResult(r, b);
        }
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(r);
        o.add("list", list);
        x.json(200, o);
    }

    private void deleteResult(Http x, JsonObject u, String id) throws IOException {
        synchronized (store) {
            if (store.ownedResult(u, id) == null) {
                throw new Http.Answer(404, "成果不存在");
            }
            store.results.remove(Store.toInt(id));
        }
        x.empty(204);
    }

    /** POST api/batch/result: destroys the listed results; 200 with an empty body */
    private void clearResults(Http x, JsonObject u, String id) throws IOException {
        synchronized (store) {
            for (JsonElement e : StandInServer.array(x.json())) {
                if (!e.isJsonNull() && store.ownedResult(u, e.getAsString()) != null) {
                    store.results.remove(Store.toInt(e.getAsString()));
                }
            }
        }
        x.empty(200);
    }

    // ---- materials ----

    private void materials(Http x, JsonObject u, String id) throws IOException {
        JsonArray list = new JsonArray();
        store.materialsOf(u).forEach(list::add);
        x.json(200, page(x, list, 10));
    }

    private JsonObject material(JsonObject u, String id) {
        JsonObject m = store.ownedMaterial(u, id);
        if (m == null) {
            throw new Http.Answer(404, "材料不存在");
        }
        return m;
    }

    private static final String[] MATERIAL_FIELDS = {"author", "company", "pageNumber", "pageFooter",
            "duplexPrint", "essence"};

    /** a rename ({name}) or the cover and page settings (PdfModifyBean) */
    private void putMaterial(Http x, JsonObject u, String id) throws IOException {
        JsonObject b = object(x);
        JsonObject m;
        synchronized (store) {
            m = material(u, id);
            String name = Store.str(b, "name");
            if (name != null) {
                if (name.trim().isEmpty()) {
                    throw new Http.Answer(400, "材料名称不能为空");
                }
                if (store.materialNameTaken(u, name, m.get("id").getAsInt())) {
                    throw new Http.Answer(409, "材料名称已存在");
                }
                m.addProperty("name", name);
            }
            for (String f : MATERIAL_FIELDS) {
                if (b.get(f) != null && !b.get(f).isJsonNull()) {
                    m.add(f, b.get(f).deepCopy());
                }
            }
        }
        x.json(200, m);
    }

    private void deleteMaterial(Http x, JsonObject u, String id) throws IOException {
        synchronized (store) {
            store.materials.remove(material(u, id).get("id").getAsInt());
        }
        x.json(200, "{}");
    }

    /** PUT api/material/result/{material id}: a new picture list for one of its results */
    private void putMaterialPictures(Http x, JsonObject u, String id) throws IOException {
        JsonObject b = object(x);
        synchronized (store) {
            JsonObject m = material(u, id);
            String mrId = Store.str(b, "id");
            for (JsonElement e : StandInServer.array(m.get("materialResults"))) {
                JsonObject mr = e.getAsJsonObject();
                if (mr.get("id").getAsString().equals(mrId)) {
                    JsonArray pictures = new JsonArray();
                    for (JsonElement p : StandInServer.array(b.get("pictures"))) {
                        JsonObject po = p.getAsJsonObject();
                        pictures.add(store.picture(Store.str(po, "picUrl"), Store.flag(po, "isEssence")));
                    }
                    mr.add("pictures", pictures);
                    x.json(200, mr);
                    return;
                }
            }
        }
        throw new Http.Answer(404, "材料中没有这个成果");
    }

    private void deletePicture(Http x, JsonObject u, String id) throws IOException {
        synchronized (store) {
            for (JsonObject m : store.materialsOf(u)) {
                for (JsonElement e : StandInServer.array(m.get("materialResults"))) {
                    JsonArray pictures = StandInServer.array(e.getAsJsonObject().get("pictures"));
                    for (int i = 0; i < pictures.size(); i++) {
                        if (pictures.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                            pictures.remove(i);
                            x.empty(200);
                            return;
                        }
                    }
                }
            }
        }
        throw new Http.Answer(404, "图片不存在");
    }

    /** PUT api/material/topdf/{id}: a PDF of the uploaded page images, in sequence order */
    private void toPdf(Http x, JsonObject u, String id) throws IOException {
        JsonObject b = object(x);
        JsonObject m = material(u, id);
        List<JsonObject> pics = new ArrayList<>();
        for (JsonElement e : StandInServer.array(b.get("pictures"))) {
            pics.add(e.getAsJsonObject());
        }
        pics.sort((p, q) -> Integer.compare(Store.flag(p, "sequence"), Store.flag(q, "sequence")));
        List<byte[]> images = new ArrayList<>();
        for (JsonObject p : pics) {
            byte[] img = store.file(Store.str(p, "picUrl"));
            if (img == null) {
                throw new Http.Answer(404, "图片不存在: " + Store.str(p, "picUrl"));
            }
            images.add(img);
        }
        if (images.isEmpty()) {
            throw new Http.Answer(400, "没有页面");
        }
        String url = store.putPdf(Pdf.build(images));
        synchronized (store) {
            m.addProperty("pdfUrl", url);
        }
        x.json(200, m);
    }

    // ---- helpers ----

    private static JsonObject object(Http x) throws IOException {
        JsonElement e = x.json();
        if (!e.isJsonObject()) {
            throw new Http.Answer(400, "请求内容应为 JSON 对象");
        }
        return e.getAsJsonObject();
    }

    /** {list, total, pages, pagesize}: page "pages" (from 1) of "pagesize" rows */
    static JsonObject page(Http x, JsonArray all, int defaultSize) {
        int pages = Math.max(1, x.intParam("pages", 1));
        int size = Math.max(1, x.intParam("pagesize", defaultSize));
        JsonArray list = new JsonArray();
        long from = (long) (pages - 1) * size;
        for (long i = from; i < all.size() && i < from + size; i++) {
            list.add(all.get((int) i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", all.size());
        o.addProperty("pages", pages);
        o.addProperty("pagesize", size);
        return o;
    }
}
