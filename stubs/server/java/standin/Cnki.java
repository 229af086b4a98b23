package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server (stubs/server): CNKI (kns.cnki.net), as ResultListActivity reads it, over the
 * records of data/cnki.json. POST /kns/request/SearchHandler.ashx keeps the search of its form
 * under a new session, named in its Set-Cookie answer; GET /kns/brief/brief.aspx lists that
 * session's hits (the Cookie header names it) as table.GridTableContent rows (title link a.fz14,
 * authors, source, date, database, times cited), newest first, RecordsPerPage a page; GET
 * /KCMS/detail/detail.aspx?...&filename={id} is one record's detail page (keywords, source lines
 * with issue and ISSN, pages, DOI).
 *
 * <p>The search: txt_1_value1 in field txt_1_sel (TI: the title holds it); au_N_value1 names an
 * author (= whole name, % part of it), au_N_value2 a unit (% part, = whole); a record is a hit
 * when every filled value matches and its database (db) is one of db_opt. Empty values are left
 * out, as the site does.
 */
final class Cnki implements Site {

    private final Literature papers;
    /** session id -> hits of its search */
    private final Map<String, List<JsonObject>> sessions = new ConcurrentHashMap<>();

    Cnki(File dataDir) throws IOException {
        papers = new Literature(dataDir, "cnki.json");
    }

    void register() {
        StandInServer.site("kns.cnki.net", this);
    }

    @Override
    public void handle(Http x) throws IOException {
        String p = x.path.toLowerCase();
        if (p.equals("/kns/request/searchhandler.ashx")) {
            search(x);
        } else if (p.equals("/kns/brief/brief.aspx")) {
            brief(x);
        } else if (p.equals("/kcms/detail/detail.aspx")) {
            detail(x);
        } else {
            throw new Http.Answer(404, null);
        }
    }

    private void search(Http x) throws IOException {
        Map<String, String> f = x.form();
        List<String> dbs = Arrays.asList(f.getOrDefault("db_opt", "").split(","));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : papers.records) {
            boolean hit = dbs.contains(Literature.s(r, "db"))
                    && test(r, f.get("txt_1_sel"), f.get("txt_1_value1"), f.get("txt_1_special1"));
            for (int n = 1; n <= 2; n++) {
                hit &= test(r, f.get("au_" + n + "_sel"), f.get("au_" + n + "_value1"), f.get("au_" + n + "_special1"))
                        && test(r, f.get("au_" + n + "_sel2"), f.get("au_" + n + "_value2"), f.get("au_" + n + "_special2"));
            }
            if (hit) {
                hits.add(r);
            }
        }
        hits.sort((a, b) -> Literature.s(b, "date").compareTo(Literature.s(a, "date")));
        String session = Literature.id();
        sessions.put(session, hits);
        Literature.setCookie(x, "ASP.NET_SessionId=" + session + "; path=/; HttpOnly");
        Literature.setCookie(x, "SID_kns=123106; path=/");
        x.send(200, "text/plain;charset=UTF-8", ("?pagename=ASP.brief_result_aspx&dbPrefix="
                + f.getOrDefault("DbPrefix", "SCDB") + "&dbCatalog=" + f.getOrDefault("DbCatalog", "")
                + "&ConfigFile=SCDB.xml&research=off&t=" + System.currentTimeMillis()).getBytes("UTF-8"));
    }

    /** one field of the form: TI title, AU author, AF unit; "=" whole, "%" part; empty is no test */
    private static boolean test(JsonObject r, String field, String value, String special) {
        if (value == null || value.trim().isEmpty()) {
            return true;
        }
        String v = value.trim();
        boolean whole = "=".equals(special);
        switch (field == null ? "" : field) {
            case "TI":
                return Literature.title(r, v);
            case "AU":
                if (whole) {
                    return Literature.author(r, v);
                }
                for (JsonElement a : Literature.authors(r)) {
                    if (Literature.s(a.getAsJsonObject(), "name").contains(v) || Literature.s(a.getAsJsonObject(), "en").contains(v)) {
                        return true;
                    }
                }
                return false;
            case "AF":
                return whole ? Literature.list(r, "units").contains(v) : Literature.unit(r, v);
            default:
                return false;
        }
    }

    private void brief(Http x) throws IOException {
        String session = Literature.cookie(x, "ASP.NET_SessionId");
        List<JsonObject> hits = session == null ? null : sessions.get(session);
        StringBuilder h = new StringBuilder("<html><body><table class=\"GridTableContent\">"
                + "<tr class=\"GridTitleDiv\"><td>序号</td><td>题名</td><td>作者</td><td>来源</td><td>发表时间</td>"
                + "<td>数据库</td><td>被引</td></tr>");
        if (hits == null) {
            h.append("</table><p>会话已过期，请重新检索</p></body></html>");
            x.html(200, h.toString());
            return;
        }
        int size = Math.max(1, x.intParam("RecordsPerPage", 20));
        int page = Math.max(1, x.intParam("curpage", 1));
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            JsonObject r = hits.get(i);
            h.append("<tr bgcolor=\"").append(i % 2 == 0 ? "#ffffff" : "#f6f7fb").append("\">")
                    .append("<td>").append(i + 1).append("</td>")
                    .append("<td><a class=\"fz14\" href=\"/kns/detail/detail.aspx?QueryID=3&amp;CurRec=").append(i + 1)
                    .append("&amp;DbCode=").append(Literature.s(r, "db")).append("&amp;filename=").append(Literature.s(r, "id"))
                    .append("\" target=\"_blank\">").append(Literature.esc(Literature.s(r, "title"))).append("</a></td>")
                    .append("<td class=\"author_flag\">");
            for (JsonElement a : Literature.authors(r)) {
                h.append("<a class=\"KnowledgeNetLink\" href=\"#\">")
                        .append(Literature.esc(Literature.s(a.getAsJsonObject(), "name"))).append("</a>; ");
            }
            h.append("</td><td>").append(Literature.esc(Literature.s(r, "source"))).append("</td>")
                    .append("<td>").append(Literature.s(r, "date")).append("</td>")
                    .append("<td>").append(Literature.esc(Literature.s(r, "type"))).append("</td>")
                    .append("<td>").append(Literature.s(r, "cited")).append("</td></tr>");
        }
        h.append("</table></body></html>");
        x.html(200, h.toString());
    }

    private void detail(Http x) throws IOException {
        String id = x.param("filename");
        JsonObject r = id == null ? null : papers.byId(id.trim());
        if (r == null) {
            x.html(404, "<html><body><p>文献不存在</p></body></html>");
            return;
        }
        StringBuilder h = new StringBuilder("<html><body><div class=\"wxmain\">")
                .append("<h2 class=\"title\">").append(Literature.esc(Literature.s(r, "title"))).append("</h2>")
                .append("<div class=\"wxBaseinfo\"><p><label id=\"catalog_KEYWORD\">关键词：</label>");
        for (String k : Literature.list(r, "keywords")) {
            h.append("<a href=\"#\">").append(Literature.esc(k)).append(";</a>");
        }
        h.append("</p><p><label id=\"catalog_ZCDOI\">DOI：</label>").append(Literature.esc(Literature.s(r, "doi")))
                .append("</p></div><div class=\"total\"><span><label>页码：</label><b>").append(Literature.s(r, "pages"))
                .append("</b></span></div></div><div class=\"sourinfo\">")
                .append("<p class=\"title\"><a href=\"#\">").append(Literature.esc(Literature.s(r, "source"))).append("</a></p>")
                .append("<p><a href=\"#\">").append(Literature.esc(Literature.s(r, "sourceEn"))).append("</a></p>")
                .append("<p><a href=\"#\">").append(Literature.year(r)).append("年").append(Literature.s(r, "issue")).append("期</a></p>")
                .append("<p>ISSN：").append(Literature.s(r, "issn")).append("</p></div></body></html>");
        x.html(200, h.toString());
    }
}
