/*
 * Taps the first news row and checks the page it opens, the read mark in Hawk and the server's
 * visitor count. The server's news list is read over HTTP before the tap and again while waiting.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.common.BaseWebActivity;
import com.jalbebex.research.module_home.bean.EntryBean;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResearchInformationActivityTest {

    /**
     * One OkHttp client shared by the test and both helpers; each response is closed by
     * try-with-resources.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Test
    public void aTappedNewsRowIsMarkedReadCountedAndOpensItsPage() throws Exception {
        StandIn.start();
        StandIn.logIn("13300000451", "读资讯");
        ResearchInformationActivity list = Robolectric.buildActivity(ResearchInformationActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.research_info_act_rv);
        Wait.until("news rows", () -> rows.getChildCount() > 0);
        // Row 0 is matched with the first item of the server list; its id and visitors are read
        // before the tap so the increase can be checked.
        JsonObject first = news().get(0).getAsJsonObject();
        int id = first.get("id").getAsInt();
        int visitors = first.get("visitors").getAsInt();

        Wait.click(rows.getChildAt(0));

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, next).setup().get();
        // The page's WebView is the first child of its container, and its last loaded URL is
        // fetched directly.
        String url = shadowOf((WebView) ((LinearLayout) page.findViewById(R.id.web_container_layout)).getChildAt(0)).getLastLoadedUrl();
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            // The fetched page must answer 200 and contain the news title.
            assertTrue(response.body().string().contains(first.get("title").getAsString()));
        }
        // News taps are recorded under home_entry, with the tapped id first.
        List<EntryBean> read = Hawk.get("home_entry");
        assertEquals(id, read.get(0).getData_id());
        // Polled because the count may rise after the tap; for example, 7 visitors before must
        // read 8.
        Wait.until("visit counted", () -> visitorsOf(id) == visitors + 1);
    }

    private static com.google.gson.JsonArray news() throws Exception {
        // Requests page 1 with 50 items per page and returns the list array, so items beyond the
        // first 50 are not seen.
        Request request = new Request.Builder().url("https://api.research.example/clab/auth/news?pages=1&pagesize=50").build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("list");
        }
    }

    private static int visitorsOf(int id) throws Exception {
        for (JsonElement e : news()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("visitors").getAsInt();
            }
        }
        // -1 when the id is not among those items, so the wait does not pass on a missing item.
        return -1;
    }
}
