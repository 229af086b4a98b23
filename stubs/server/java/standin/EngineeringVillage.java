package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server (stubs/server): Engineering Village (www.engineeringvillage.com, https), as
 * ResultListActivity reads it, over the records of data/ei.json. GET /home.url redirects to
 * /search/quick.url, which opens a session (Set-Cookie EISESSION); GET /search/submit.url with
 * that cookie runs a quick search (searchWordN in sectionN: KY subject/title/keywords, AU author,
 * AF affiliation (unit); joined by booleanN; empty words left out; years
 * startYear..endYear) and redirects to /search/results/quick.url?...&SEARCHID=...; that address
 * answers the search's hits as JSON {resultscount, results:[{title, source, pages, doi, yr,
 * doctype (JA journal article, CA conference article), citedby:{firstvolume, firstissue, issn},
 * authors:[{name}]}]}, pageSizeVal a page. Without a session the search goes back to home.url.
 */
final class EngineeringVillage implements Site {

    private final Literature papers;
    /** open sessions (EISESSION cookie values) */
    private final Map<String, Boolean> sessions = new ConcurrentHashMap<>();
    /** SEARCHID -> {session, hits} */
    private final Map<String, Object[]> searches = new ConcurrentHashMap<>();

    EngineeringVillage(File dataDir) throws IOException {
        papers = new Literature(dataDir, "ei.json");
    }

    void register() {
        StandInServer.site("www.engineeringvillage.com", this);
    }

    @Override
    public void handle(Http x) throws IOException {
        String session = Literature.cookie(x, "EISESSION");
        boolean known = session != null && sessions.containsKey(session);
        switch (x.path) {
            case "/home.url":
                Literature.redirect(x, "https://www.engineeringvillage.com/search/quick.url");
                return;
            case "/search/quick.url":
                if (!known) {
                    session = Literature.id();
                    sessions.put(session, true);
                    Literature.setCookie(x, "EISESSION=" + session + "; Path=/; Secure; HttpOnly");
                }
                x.html(200, "<html><body><form id=\"quicksearch\" action=\"/search/submit.url\"></form></body></html>");
                return;
            case "/search/submit.url":
                if (!known) {
                    Literature.redirect(x, "https://www.engineeringvillage.com/home.url");
                    return;
                }
                String id = Literature.id();
                searches.put(id, new Object[]{session, search(x)});
                Literature.redirect(x, "https://www.engineeringvillage.com/search/results/quick.url?searchtype=Quick&SEARCHID="
                        + id + "&intialSearch=true&showpatentshelp=false");
                return;
            case "/search/results/quick.url":
                results(x, session);
                return;
            default:
                throw new Http.Answer(404, null);
        }
    }

    private List<JsonObject> search(Http x) {
        int from = x.intParam("startYear", 0);
        int to = x.intParam("endYear", 9999);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : papers.records) {
            Boolean hit = null;
            for (int n = 1; x.query.containsKey("section" + n); n++) {
                String v = x.param("searchWord" + n);
                if (v == null || v.trim().isEmpty()) {
                    continue;
                }
                boolean t = test(r, x.param("section" + n), v.trim());
                hit = hit == null ? t : Literature.join(hit, x.param("boolean" + (n - 1)), t);
            }
            int year = Literature.year(r);
            if (hit != null && hit && year >= from && year <= to) {
                hits.add(r);
            }
        }
        return hits;
    }

    private static boolean test(JsonObject r, String section, String v) {
        switch (section == null ? "" : section) {
            case "KY":
                return Literature.title(r, v) || Literature.keyword(r, v);
            case "AU":
                return Literature.author(r, v);
            case "AF":
                return Literature.unit(r, v);
            default:
                return false;
        }
    }

    @SuppressWarnings("unchecked")
    private void results(Http x, String session) throws IOException {
        Object[] s = x.param("SEARCHID") == null ? null : searches.get(x.param("SEARCHID"));
        if (s == null || !s[0].equals(session)) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "search not found");
            x.json(200, o);
            return;
        }
        List<JsonObject> hits = (List<JsonObject>) s[1];
        int size = Math.max(1, x.intParam("pageSizeVal", 25));
        JsonArray results = new JsonArray();
        for (int i = 0; i < Math.min(size, hits.size()); i++) {
            JsonObject r = hits.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("title", Literature.s(r, "title"));
            o.addProperty("source", Literature.s(r, "source"));
            o.addProperty("pages", Literature.s(r, "pages"));
            o.addProperty("doi", Literature.s(r, "doi"));
            o.addProperty("yr", String.valueOf(Literature.year(r)));
            o.addProperty("doctype", Literature.s(r, "type"));
            JsonObject c = new JsonObject();
            c.addProperty("firstvolume", Literature.s(r, "volume"));
            c.addProperty("firstissue", Literature.s(r, "issue"));
            c.addProperty("issn", Literature.s(r, "issn"));
            o.add("citedby", c);
            JsonArray authors = new JsonArray();
            for (JsonElement a : Literature.authors(r)) {
                JsonObject n = new JsonObject();
                n.addProperty("name", Literature.s(a.getAsJsonObject(), "en"));
                authors.add(n);
            }
            o.add("authors", authors);
            results.add(o);
        }
        JsonObject page = new JsonObject();
        page.addProperty("resultscount", hits.size());
        page.add("results", results);
        x.json(200, page);
    }
}
