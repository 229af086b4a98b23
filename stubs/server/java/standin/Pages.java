package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server (stubs/server): the small web pages the app opens or shares under
 * /clab/auth/pages/: the registration agreement, a news item, a business item, a result and a
 * material (with a link to its PDF once made).
 */
final class Pages {

    private final Store store;

    Pages(Store store) {
        this.store = store;
    }

    String agreement() {
        return store.agreement;
    }

    String news(String id) {
        JsonObject n = find(store.news, id, "没有这条资讯");
        return page(Store.str(n, "title"), "<p class=\"sub\">" + esc(Store.str(n, "subtitle")) + "</p>"
                + img(Store.str(n, "picUrl")) + para(Store.str(n, "content")));
    }

    String kyitem(String id) {
        JsonObject k = find(store.kyitems, id, "没有这个业务");
        return page(Store.str(k, "title"), img(Store.str(k, "iconUrl")) + para(Store.str(k, "content")));
    }

    String result(String id) {
        JsonObject r;
        synchronized (store) {
            r = store.results.get(Store.toInt(id));
            r = r == null ? null : r.deepCopy();
        }
        if (r == null || Store.flag(r, "isDelete") == 1) {
            throw new Http.Answer(404, "成果不存在");
        }
        StringBuilder b = new StringBuilder();
        JsonElement type = r.get("type");
        if (type != null && type.isJsonObject()) {
            b.append("<p class=\"sub\">").append(esc(Store.str(type.getAsJsonObject(), "name"))).append("</p>");
        }
        StringBuilder authors = new StringBuilder();
        for (JsonElement e : StandInServer.array(r.get("editors"))) {
            String a = Store.str(e.getAsJsonObject(), "editor");
            if (a != null) {
                authors.append(authors.length() > 0 ? "、" : "").append(a);
            }
        }
        if (authors.length() > 0) {
            b.append("<p>作者：").append(esc(authors.toString())).append("</p>");
        }
        if (Store.str(r, "remark") != null) {
            b.append(para(Store.str(r, "remark")));
        }
        for (JsonElement e : StandInServer.array(r.get("pictures"))) {
            b.append(img(Store.str(e.getAsJsonObject(), "picUrl")));
        }
        return page(Store.str(r, "name"), b.toString());
    }

    String material(String id) {
        JsonObject m;
        synchronized (store) {
            m = store.materials.get(Store.toInt(id));
            m = m == null ? null : m.deepCopy();
        }
        if (m == null) {
            throw new Http.Answer(404, "材料不存在");
        }
        StringBuilder b = new StringBuilder();
        b.append("<p>申请人：").append(esc(Store.str(m, "author"))).append("</p>");
        b.append("<p>单位：").append(esc(Store.str(m, "company"))).append("</p><ul>");
        for (JsonElement e : StandInServer.array(m.get("materialResults"))) {
            JsonElement result = e.getAsJsonObject().get("result");
            if (result != null && result.isJsonObject()) {
                b.append("<li>").append(esc(Store.str(result.getAsJsonObject(), "name"))).append("</li>");
            }
        }
        b.append("</ul>");
        String pdf = Store.str(m, "pdfUrl");
        b.append(pdf == null || pdf.isEmpty() ? "<p>PDF 生成中</p>"
                : "<p><a id=\"pdf\" href=\"" + esc(pdf) + "\">" + esc(Store.str(m, "name")) + ".pdf</a></p>");
        return page(Store.str(m, "name"), b.toString());
    }

    private JsonObject find(Iterable<JsonElement> list, String id, String missing) {
        synchronized (store) {
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new Http.Answer(404, missing);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;color:#222}"
                + ".sub{color:#666}img{max-width:100%;display:block;margin:8px 0}</style></head><body>"
                + "<h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String img(String url) {
        return url == null || url.isEmpty() ? "" : "<img src=\"" + esc(url) + "\" alt=\"\">";
    }

    private static String para(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        for (String p : text.split("\n")) {
            b.append("<p>").append(esc(p)).append("</p>");
        }
        return b.toString();
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
