package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server (stubs/server): CSSCI (cssci.nju.edu.cn), as ResultListActivity reads it, over
 * the records of data/cssci.json. GET /control/controllers.php?control=search_base&action=search_lysy
 * &title=... searches: title is the URL-encoded list of terms "value+++field+++logic" joined by
 * "|||" (field 1 title, 3 author, 10 unit; logic AND / OR / NOT joins it with the next
 * term; empty values left out); hits are sorted by year (order_type=nian, order_px DESC or ASC)
 * and paged by pagesize and pagenow. The answer is JSON {totalnum, pagenum, pagenow, state,
 * contents:[{id, sno, lypm title, blpm English title, authors, wzlx_z type, byc keywords, nian
 * year, juan volume, qi issue, qkmc journal, ym pages}]}.
 */
final class Cssci implements Site {

    private final Literature papers;

    Cssci(File dataDir) throws IOException {
        papers = new Literature(dataDir, "cssci.json");
    }

    void register() {
        StandInServer.site("cssci.nju.edu.cn", this);
    }

    @Override
    public void handle(Http x) throws IOException {
        if (!x.path.equals("/control/controllers.php") || !"search_lysy".equals(x.param("action"))) {
            throw new Http.Answer(404, null);
        }
        String[] terms = x.param("title") == null ? new String[0] : Http.decode(x.param("title")).split("\\|\\|\\|");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : papers.records) {
            Boolean hit = null;
            String logic = null;
            for (String term : terms) {
                String[] t = term.split("\\+\\+\\+", -1);
                if (t.length < 2 || t[0].trim().isEmpty()) {
                    continue;
                }
                boolean ok = test(r, t[1].trim(), t[0].trim());
                hit = hit == null ? ok : Literature.join(hit, logic, ok);
                logic = t.length > 2 ? t[2] : null;
            }
            if (hit != null && hit) {
                hits.add(r);
            }
        }
        boolean asc = "ASC".equalsIgnoreCase(x.param("order_px"));
        hits.sort((a, b) -> asc ? Literature.year(a) - Literature.year(b) : Literature.year(b) - Literature.year(a));
        int size = Math.max(1, x.intParam("pagesize", 20));
        int page = Math.max(1, x.intParam("pagenow", 1));
        JsonArray contents = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            JsonObject r = hits.get(i);
            JsonObject c = new JsonObject();
            c.addProperty("id", Literature.s(r, "id"));
            c.addProperty("sno", Literature.s(r, "id"));
            c.addProperty("lypm", Literature.s(r, "title"));
            c.addProperty("blpm", Literature.s(r, "titleEn"));
            StringBuilder authors = new StringBuilder();
            for (JsonElement a : Literature.authors(r)) {
                authors.append(authors.length() == 0 ? "" : "/").append(Literature.s(a.getAsJsonObject(), "name"));
            }
            c.addProperty("authors", authors.toString());
            c.addProperty("wzlx_z", Literature.s(r, "type"));
            c.addProperty("byc", String.join("/", Literature.list(r, "keywords")));
            c.addProperty("nian", String.valueOf(Literature.year(r)));
            c.addProperty("juan", Literature.s(r, "volume"));
            c.addProperty("qi", Literature.s(r, "issue"));
            c.addProperty("qkmc", Literature.s(r, "source"));
            c.addProperty("ym", Literature.s(r, "pages"));
            contents.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalnum", String.valueOf(hits.size()));
        o.addProperty("pagenum", (hits.size() + size - 1) / size);
        o.addProperty("pagenow", String.valueOf(page));
        o.addProperty("state", "1");
        o.add("contents", contents);
        x.json(200, o);
    }

    /** one term: 1 title, 3 author, 10 unit */
    private static boolean test(JsonObject r, String field, String v) {
        switch (field) {
            case "1":
                return Literature.title(r, v);
            case "3":
                return Literature.author(r, v);
            case "10":
                return Literature.unit(r, v);
            default:
                return false;
        }
    }
}
