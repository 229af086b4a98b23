package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server (stubs/server): Web of Science (www.webofknowledge.com and
 * apps.webofknowledge.com), as ResultListActivity reads it, over the records of data/wos.json.
 * GET www.webofknowledge.com/ opens a session: a redirect to the search form on
 * apps.webofknowledge.com whose address carries SID=...; the form answers with the session's
 * cookies. POST /WOS_GeneralSearch.do runs the form's search (value(inputN) in field
 * value(selectN): TI title, AU author, AD address (unit); joined by value(bool_N_M);
 * empty inputs left out; publication years startYear..endYear) as the session's next query;
 * GET /summary.do?qid=..&SID=..&page=..&pageSize=.. lists its hits (div.search-results-item with
 * the a.smallV110.snowplow-full-record link; patents show their Patent Number); GET
 * /full_record.do?qid=..&SID=..&doc=N is the N-th hit's full record (div.title, p.sourceTitle,
 * p.FR_field lines By:, Volume:, Issue:, Pages:, DOI:, Document Type:, Author Keywords:, ISSN:,
 * and the times cited in div.card-box span.large-number).
 */
final class WebOfScience implements Site {

    private static final String APPS = "apps.webofknowledge.com";

    private final Literature papers;
    /** SID -> its queries (qid 1, 2, ...), each the list of its hits */
    private final Map<String, List<List<JsonObject>>> sessions = new ConcurrentHashMap<>();

    WebOfScience(File dataDir) throws IOException {
        papers = new Literature(dataDir, "wos.json");
    }

    void register() {
        StandInServer.site("www.webofknowledge.com", this);
        StandInServer.site(APPS, this);
    }

    @Override
    public void handle(Http x) throws IOException {
        if (!x.host.equals(APPS)) {
            String sid = Literature.id().substring(0, 16).toUpperCase();
            sessions.put(sid, new ArrayList<>());
            Literature.redirect(x, "http://" + APPS + "/WOS_GeneralSearch_input.do?product=WOS&search_mode=GeneralSearch&SID="
                    + sid + "&preferencesSaved=");
            return;
        }
        String sid = x.param("SID");
        switch (x.path) {
            case "/WOS_GeneralSearch_input.do":
                if (sid == null || !sessions.containsKey(sid)) {
                    Literature.redirect(x, "http://" + APPS + "/");
                    return;
                }
                Literature.setCookie(x, "JSESSIONID=" + Literature.id() + "; Path=/; HttpOnly");
                Literature.setCookie(x, "SID=\"" + sid + "\"; Path=/");
                // The form here is empty, while the real Web of Science search form carries its
                // input fields, selects and hidden values.
                x.html(200, "<html><body><form action=\"WOS_GeneralSearch.do\" method=\"post\"></form></body></html>");
                return;
            case "/WOS_GeneralSearch.do":
                search(x);
                return;
            case "/summary.do":
                summary(x, sid);
                return;
            case "/full_record.do":
                fullRecord(x, sid);
                return;
            default:
                throw new Http.Answer(404, null);
        }
    }

    private void search(Http x) throws IOException {
        Map<String, String> f = x.form();
        List<List<JsonObject>> queries = f.get("SID") == null ? null : sessions.get(f.get("SID"));
        if (queries == null) {
            x.html(200, "<html><body><p>Session expired. Please start a new search.</p></body></html>");
            return;
        }
        int from = Http.toInt(f.get("startYear"), 0);
        int to = Http.toInt(f.get("endYear"), 9999);
        int count = Http.toInt(f.get("fieldCount"), 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : papers.records) {
            Boolean hit = null;
            for (int n = 1; n <= count; n++) {
                String v = f.get("value(input" + n + ")");
                if (v == null || v.trim().isEmpty()) {
                    continue;
                }
                boolean t = test(r, f.get("value(select" + n + ")"), v.trim());
                hit = hit == null ? t : Literature.join(hit, f.get("value(bool_" + (n - 1) + "_" + n + ")"), t);
            }
            int year = Literature.year(r);
            if (hit != null && hit && year >= from && year <= to) {
                hits.add(r);
            }
        }
        synchronized (queries) {
            queries.add(hits);
        }
        x.html(200, "<html><body><p>Search done: " + hits.size() + " results</p></body></html>");
    }

    private static boolean test(JsonObject r, String field, String v) {
        switch (field == null ? "" : field) {
            case "TI":
                return Literature.title(r, v);
            case "AU":
                return Literature.author(r, v);
            case "AD":
                return Literature.unit(r, v);
            default:
                return false;
        }
    }

    private List<JsonObject> query(Http x, String sid) {
        List<List<JsonObject>> queries = sid == null ? null : sessions.get(sid);
        int qid = x.intParam("qid", 1);
        if (queries == null || qid < 1 || qid > queries.size()) {
            return null;
        }
        return queries.get(qid - 1);
    }

    private void summary(Http x, String sid) throws IOException {
        List<JsonObject> hits = query(x, sid);
        if (hits == null) {
            x.html(200, "<html><body><p>Your session has expired or the query is not known.</p></body></html>");
            return;
        }
        int size = Math.max(1, x.intParam("pageSize", 10));
        int page = Math.max(1, x.intParam("page", 1));
        StringBuilder h = new StringBuilder("<html><body><div class=\"search-results\">");
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            JsonObject r = hits.get(i);
            h.append("<div class=\"search-results-item\"><div class=\"search-results-number\">").append(i + 1)
                    .append(".</div><div class=\"search-results-content\"><div><a class=\"smallV110 snowplow-full-record\" href=\"")
                    .append("/full_record.do?product=WOS&amp;search_mode=GeneralSearch&amp;qid=").append(x.intParam("qid", 1))
                    .append("&amp;SID=").append(sid).append("&amp;page=").append(page).append("&amp;doc=").append(i + 1)
                    .append("\"><value>").append(Literature.esc(Literature.s(r, "title"))).append("</value></a></div><div>By: ")
                    .append(Literature.esc(names(r))).append("</div>");
            if (r.has("patent")) {
                h.append("<div>Patent Number: ").append(Literature.esc(Literature.s(r, "patent"))).append("</div>");
            } else {
                h.append("<div><value>").append(Literature.esc(Literature.s(r, "source"))).append("</value> Published: ")
                        .append(Literature.year(r)).append("</div>");
            }
            h.append("</div></div>");
        }
        h.append("</div></body></html>");
        x.html(200, h.toString());
    }

    private static String names(JsonObject r) {
        StringBuilder b = new StringBuilder();
        for (JsonElement a : Literature.authors(r)) {
            b.append(b.length() == 0 ? "" : "; ").append(Literature.s(a.getAsJsonObject(), "en"));
        }
        return b.toString();
    }

    private void fullRecord(Http x, String sid) throws IOException {
        List<JsonObject> hits = query(x, sid);
        int doc = x.intParam("doc", 0);
        if (hits == null || doc < 1 || doc > hits.size()) {
            x.html(200, "<html><body><p>The record is not available.</p></body></html>");
            return;
        }
        JsonObject r = hits.get(doc - 1);
        StringBuilder h = new StringBuilder("<html><body><div class=\"l-content\"><div class=\"title\"><value>")
                .append(Literature.esc(Literature.s(r, "title"))).append("</value></div><div class=\"block-record-info\">")
                .append("<p class=\"FR_field\"><span class=\"FR_label\">By:</span>");
        for (JsonElement a : Literature.authors(r)) {
            h.append("<a title=\"Find more records by this author\" href=\"#\">")
                    .append(Literature.esc(Literature.s(a.getAsJsonObject(), "en"))).append("</a>; ");
        }
        h.append("</p></div><div class=\"block-record-info block-record-info-source\"><p class=\"sourceTitle\"><value>")
                .append(Literature.esc(Literature.s(r, "source"))).append("</value></p>")
                .append(field("Volume:", Literature.s(r, "volume")))
                .append(field("Issue:", Literature.s(r, "issue")))
                .append(field("Pages:", Literature.s(r, "pages")))
                .append(field("DOI:", Literature.s(r, "doi")))
                .append(field("Published:", String.valueOf(Literature.year(r))))
                .append(field("Document Type:", Literature.s(r, "type")))
                .append(field("Author Keywords:", String.join("; ", Literature.list(r, "keywords"))))
                .append(field("ISSN:", Literature.s(r, "issn")))
                .append("</div></div><div class=\"card-box\"><span class=\"large-number\">").append(Literature.s(r, "cited"))
                .append("</span> Times Cited in All Databases</div></body></html>");
        x.html(200, h.toString());
    }

    private static String field(String label, String value) {
        return value.isEmpty() ? "" : "<p class=\"FR_field\"><span class=\"FR_label\">" + label + "</span><value>"
                + Literature.esc(value) + "</value></p>";
    }
}
