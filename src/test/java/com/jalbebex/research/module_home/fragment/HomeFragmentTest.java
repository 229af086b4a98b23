/*
 * Starts the app from SplashActivity to the MainActivity it launches and checks the home tab
 * against the StandIn server data. It covers the banner count, the news and notice titles, the
 * intents that row taps start, and where the header icon leads. start() fills the shared fields
 * and waits until both lists hold two rows and the banner has an adapter. next and rowTitle read
 * from those fields.
 */
package com.jalbebex.research.module_home.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.common.BaseWebActivity;
import com.jalbebex.research.login_register.LoginActivity;
import com.jalbebex.research.login_register.SplashActivity;
import com.jalbebex.research.module_home.activity.MessageNoticeActivity;
import com.jalbebex.research.module_home.activity.NoticeActivity;
import com.jalbebex.research.module_home.activity.PersonalInfoActivity;
import com.jalbebex.research.module_home.activity.ResearchInformationActivity;
import com.jalbebex.research.module_home.bean.EntryBean;
import com.orhanobut.hawk.Hawk;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, the first screen of the app (SplashActivity -> MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Set by start(); the tests and helpers need start() to have run first.
     */
    private MainActivity main;
    private RecyclerView news;
    private RecyclerView notices;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void theHomeTabShowsTheBannersAndTheTwoNewestNewsAndNotices() {
        start();
        XBanner banner = main.findViewById(R.id.xbanner);
        // stubs/server/data: adverts.json, news.json, notices.json
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        // Rows 0 and 1 are expected in the server data's order, newest first.
        assertEquals("科研成果年度统计工作启动", rowTitle(news, 0, R.id.item_title_tv));
        assertEquals("省自然科学基金项目申报通知", rowTitle(news, 1, R.id.item_title_tv));
        assertEquals("系统维护通知", rowTitle(notices, 0, R.id.item_msg_title_tv));
        assertEquals("成果审核通过", rowTitle(notices, 1, R.id.item_msg_title_tv));
    }

    @Test
    public void aNewsRowOpensItsPageAndANoticeOpensWithItsExtras() {
        start();
        // The click goes to the item view inside row 1, not to the row itself.
        Wait.click(news.getChildAt(1).findViewById(R.id.Home_research_item));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        // The url extra ends with the id of the tapped news item, the same id that is recorded
        // first under home_entry.
        assertEquals("https://app.example/clab//auth/pages/news/32", page.getStringExtra("url"));
        assertEquals("资讯详情", page.getStringExtra("title"));
        assertEquals(32, ((List<EntryBean>) Hawk.get("home_entry")).get(0).getData_id());

        // Notices pass their fields as string extras, and the tap is recorded under home_entrys,
        // apart from news.
        Wait.click(notices.getChildAt(1).findViewById(R.id.home_notice_item));
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("1", notice.getStringExtra("notice_image"));
        assertEquals("成果审核通过", notice.getStringExtra("notice_title"));
        assertEquals("您提交的成果已审核通过。", notice.getStringExtra("notice_content"));
        assertEquals("2024-01-04 ", notice.getStringExtra("notice_time"));
        assertEquals(42, ((List<EntryBean>) Hawk.get("home_entrys")).get(0).getData_id());
    }

    @Test
    public void theHeaderIconOpensLoginUntilAUserIsStoredThenTheMePage() {
        start();
        // Before any login, the header icon starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(R.id.iv_header_left));
        // The login happens after MainActivity is built, so the header tap goes by the user stored
        // at tap time, not at start.
        StandIn.logIn("13300000461", "首页用户");
        assertEquals(PersonalInfoActivity.class.getName(), next(R.id.iv_header_left));
        // The section titles open the full news and notice lists.
        assertEquals(ResearchInformationActivity.class.getName(), next(R.id.home_research_title_rl));
        assertEquals(MessageNoticeActivity.class.getName(), next(R.id.home_message_title_rl));
    }

    private void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MainActivity is built from the intent SplashActivity started, so it gets that intent's
        // extras.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        news = main.findViewById(R.id.home_research_info_rv);
        notices = main.findViewById(R.id.home_message_info_rv);
        XBanner banner = main.findViewById(R.id.xbanner);
        // The tests use row indices 0 and 1, which exist only once this wait passes.
        Wait.until("home tab filled", () -> news.getChildCount() == 2 && notices.getChildCount() == 2
                && banner.getViewPager().getAdapter() != null);
    }

    private String next(int id) {
        Wait.click(main.findViewById(id));
        // Takes the next started intent off the queue, so each call sees only the screen started
        // by its own click.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static String rowTitle(RecyclerView list, int row, int id) {
        // getChildAt reads laid-out children, so row must be below the two rows start() waited
        // for.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
