package com.jalbebex.research.module_material;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers for the material screen tests: waiting for the stand-in's answers, finding views. */
public final class Screens {

    private Screens() {
    }

    /** the intent as another activity receives it on a device: written to a parcel and read back */
    public static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            copy.setExtrasClassLoader(Screens.class.getClassLoader());
            return copy;
        } finally {
            p.recycle();
        }
    }

    /** runs the main looper until the condition holds (requests run on io threads; at most 15 s) */
    public static void waitFor(String what, Callable<Boolean> condition) {
        Wait.until(what, 15, condition);
    }

    /** the main looper for a while, for answers that should change nothing */
    public static void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** the row view at an adapter position, laid out */
    public static View row(final RecyclerView rv, final int position) {
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** the first view under root (itself included) whose text is text */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** the latest dialog that shows a view with this text */
    public static Dialog dialogWith(String text) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        fail("no dialog showing " + text);
        return null;
    }

    public static void clickText(Dialog dialog, String text) {
        View v = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    private static int users;

    /** a mobile number no other test uses, for a user of its own */
    public static synchronized String newMobile() {
        return "1398" + String.format("%07d", (System.currentTimeMillis() / 1000 % 100000) * 100 + users++ % 100);
    }

    /** the materials the stand-in holds, by name */
    public static Map<String, JsonObject> materials() {
        Map<String, JsonObject> out = new HashMap<>();
        for (JsonElement e : JsonParser.parseString(StandIn.json("materials")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            out.put(m.get("name").getAsString(), m);
        }
        return out;
    }

    /** a result of the given type (2 论文, 5 专利 ...) with n pictures, stored for the user */
    public static int addResult(String mobile, int type, String name, int pictures) {
        Map<String, Object> r = new HashMap<>();
        Map<String, Object> t = new HashMap<>();
        t.put("id", type);
        r.put("type", t);
        r.put("name", name);
        List<Map<String, Object>> pics = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            Map<String, Object> p = new HashMap<>();
            p.put("picUrl", "/resource/group1/" + name + "-" + (i + 1) + ".jpg");
            p.put("sequence", i + 1);
            pics.add(p);
        }
        r.put("pictures", pics);
        return StandIn.add("results", mobile, r, JsonObject.class).get("id").getAsInt();
    }

    /** a material of these results for the user, as the app's POST api/material/resultlist makes it */
    public static JsonObject addMaterial(String mobile, String name, int... resultIds) {
        Map<String, Object> m = new HashMap<>();
        m.put("name", name);
        List<Map<String, Object>> rs = new ArrayList<>();
        for (int id : resultIds) {
            Map<String, Object> r = new HashMap<>();
            r.put("id", id);
            rs.add(r);
        }
        m.put("results", rs);
        return StandIn.add("materials", mobile, m, JsonObject.class);
    }

    /** the stored material with this id */
    public static JsonObject material(int id) {
        for (JsonObject m : materials().values()) {
            if (m.get("id").getAsInt() == id) {
                return m;
            }
        }
        return null;
    }

    /** picture urls of one result of a stored material */
    public static List<String> pictureUrls(JsonObject material, int resultIndex) {
        List<String> urls = new ArrayList<>();
        JsonObject mr = material.getAsJsonArray("materialResults").get(resultIndex).getAsJsonObject();
        for (JsonElement p : mr.getAsJsonArray("pictures")) {
            urls.add(p.getAsJsonObject().get("picUrl").getAsString());
        }
        return urls;
    }

    /** result ids of a stored material, in its order */
    public static List<Integer> resultIds(JsonObject material) {
        List<Integer> ids = new ArrayList<>();
        JsonArray mrs = material.getAsJsonArray("materialResults");
        for (JsonElement e : mrs) {
            ids.add(e.getAsJsonObject().getAsJsonObject("result").get("id").getAsInt());
        }
        return ids;
    }
}
