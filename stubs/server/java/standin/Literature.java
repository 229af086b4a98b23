package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in server (stubs/server): the literature records of one literature site (its data file)
 * and the tests its search form offers. A record: {id, title, authors:[{name, en}], units:[...],
 * keywords:[...], source, date "yyyy-MM-dd", volume, issue, pages, issn, doi, cited, type} (and
 * what one site adds). An author is known by either name ("李明" or "Li, Ming"; word order and
 * commas do not count); a unit, title or keyword matches when it holds the searched text. Also
 * the few HTTP pieces the sites share (cookies, redirects, HTML text).
 */
final class Literature {

    final List<JsonObject> records = new ArrayList<>();

    Literature(File dataDir, String file) throws IOException {
        for (JsonElement e : Store.read(dataDir, file).getAsJsonArray()) {
            records.add(e.getAsJsonObject());
        }
    }

    JsonObject byId(String id) {
        for (JsonObject r : records) {
            if (r.get("id").getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }

    static String s(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> list(JsonObject r, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = r.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    static JsonArray authors(JsonObject r) {
        return r.getAsJsonArray("authors");
    }

    static int year(JsonObject r) {
        return Integer.parseInt(s(r, "date").substring(0, 4));
    }

    /** an author of the record has this name (either form) */
    static boolean author(JsonObject r, String value) {
        String v = person(value);
        for (JsonElement e : authors(r)) {
            JsonObject a = e.getAsJsonObject();
            if (v.equals(person(s(a, "name"))) || v.equals(person(s(a, "en")))) {
                return true;
            }
        }
        return false;
    }

    /** an author's unit holds this text */
    static boolean unit(JsonObject r, String value) {
        return holds(list(r, "units"), value);
    }

    static boolean title(JsonObject r, String value) {
        return holds(Arrays.asList(s(r, "title")), value);
    }

    static boolean keyword(JsonObject r, String value) {
        return holds(list(r, "keywords"), value);
    }

    private static boolean holds(List<String> texts, String value) {
        String v = value.toLowerCase(Locale.ROOT);
        for (String t : texts) {
            if (t.toLowerCase(Locale.ROOT).contains(v)) {
                return true;
            }
        }
        return false;
    }

    /** "Li, Ming", "Ming Li" and "li ming" are one person */
    private static String person(String name) {
        String[] words = name.toLowerCase(Locale.ROOT).replaceAll("[,.\\-]", " ").trim().split("\\s+");
        Arrays.sort(words);
        return String.join(" ", words);
    }

    /** a left-to-right AND / OR / NOT fold of one more test */
    static boolean join(boolean sofar, String op, boolean next) {
        switch (op == null ? "AND" : op.trim().toUpperCase(Locale.ROOT)) {
            case "OR":
                return sofar || next;
            case "NOT":
                return sofar && !next;
            default:
                return sofar && next;
        }
    }

    /** the value of one cookie of the request's Cookie header, or null */
    static String cookie(Http x, String name) {
        String h = x.header("Cookie");
        if (h != null) {
            for (String c : h.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0 && c.substring(0, eq).trim().equals(name)) {
                    return c.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    static void setCookie(Http x, String cookie) {
        x.ex.getResponseHeaders().add("Set-Cookie", cookie);
    }

    static void redirect(Http x, String location) throws IOException {
        x.ex.getResponseHeaders().set("Location", location);
        x.empty(302);
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String id() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }
}
