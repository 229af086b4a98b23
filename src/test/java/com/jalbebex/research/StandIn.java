package com.jalbebex.research;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in backend (stubs/server, class standin.StandInServer) for tests: one server per test
 * JVM on 127.0.0.1:80 and :443, reached through the app's own hosts (surefire's argLine points
 * jdk.net.hosts.file at stubs/hosts and trusts the stand-in's certificate).
 *
 * <ul>
 * <li>{@link #start()}: starts the server unless it runs already (call it in @Before).</li>
 * <li>{@link #lastCode(String)}: the last text-message code "sent" to a mobile (auth/sendMessage).</li>
 * <li>{@link #logIn(String, String)}: a logged-in user: makes the user if new, issues a token and
 * puts the answer into Hawk "user_info" as LoginActivity does; BaseActivity then sends
 * "Bearer " + token.</li>
 * <li>{@link #list(String, Class)} / {@link #json(String)}: what the store holds: "users",
 * "results", "materials", "feedback" ({id, userId, phone, content}), "files" ({url, size}).
 * Results and materials carry the owner's "userId".</li>
 * <li>{@link #add(String, String, Object, Class)}: stores a result (a PostResultBean) or a material
 * ({name, results:[{id}]}, e.g. a PdfBean) for a user, as the app's request would.</li>
 * <li>{@link #file(String)}: the bytes served under a /resource/ url (uploads, material PDFs).</li>
 * <li>{@link #reset()}: back to the data files (stubs/server/data).</li>
 * </ul>
 *
 * How it answers (see standin.Backend): a wrong text-message code gives 400 with
 * {"description": ...}; a taken phone number or a taken result/material name 409 Conflict; a result
 * query that matches nothing 404; DELETE api/result/{id} 204 with no body; api/batch/result and
 * DELETE api/material/picture/{id} 200 with an empty body; api/... without a valid token 401.
 * Dictionary entries have id category*100+n (n from 1) with the names in data/dictionary.json.
 *
 * The server runs in the system class loader, not in Robolectric's: this class reaches it by
 * reflection and hands only Strings across.
 */
public final class StandIn {

    private static final Gson GSON = new Gson();
    private static Class<?> server;

    private StandIn() {
    }

    public static synchronized void start() {
        try {
            if (server == null) {
                server = ClassLoader.getSystemClassLoader().loadClass("standin.StandInServer");
            }
            call("start");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String lastCode(String mobile) {
        return (String) call("lastCode", mobile);
    }

    public static ResponseUserInfoBean logIn(String mobile, String name) {
        ResponseUserInfoBean bean = GSON.fromJson((String) call("logIn", mobile, name), ResponseUserInfoBean.class);
        Hawk.put(Contants.KEY_USER_INFO, bean);
        return bean;
    }

    public static String json(String collection) {
        return (String) call("json", collection);
    }

    public static <T> List<T> list(String collection, Class<T> type) {
        JsonArray a = JsonParser.parseString(json(collection)).getAsJsonArray();
        List<T> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(GSON.fromJson(e, type));
        }
        return out;
    }

    public static <T> T add(String collection, String mobile, Object body, Class<T> type) {
        return GSON.fromJson((String) call("add", collection, mobile, GSON.toJson(body)), type);
    }

    public static byte[] file(String url) {
        return (byte[]) call("file", url);
    }

    public static void reset() {
        call("reset");
    }

    private static Object call(String name, Object... args) {
        if (server == null) {
            start();
        }
        try {
            for (Method m : server.getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new IllegalArgumentException(name);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(t);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
