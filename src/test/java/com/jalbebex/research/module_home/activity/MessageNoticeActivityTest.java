/*
 * Taps a notice in the notices list, then checks what the opened notice screen shows and that the
 * tap is recorded in Hawk.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_home.bean.EntryBean;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageNoticeActivityTest {

    @Test
    public void aTappedNoticeOpensWithItsTitleTimeAndText() {
        StandIn.start();
        StandIn.logIn("13300000452", "看消息");
        MessageNoticeActivity list = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.message_notice_act_rv);
        // More than one row must be laid out because row index 1 is tapped.
        Wait.until("notice rows", () -> rows.getChildCount() > 1);

        Wait.click(rows.getChildAt(1));

        // The notice screen is built from the intent the list started, so that intent's extras
        // feed it.
        Intent next = shadowOf(list).getNextStartedActivity();
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, next).setup().get();
        // the second notice of stubs/server/data/notices.json
        assertEquals("成果审核通过", ((TextView) notice.findViewById(R.id.zhubiaoti)).getText().toString());
        assertEquals("您提交的成果已审核通过。", ((TextView) notice.findViewById(R.id.neirong)).getText().toString());
        // The time view must show the notice_time extra exactly as passed, trailing space
        // included.
        assertEquals(next.getStringExtra("notice_time"), ((TextView) notice.findViewById(R.id.shijian)).getText().toString());
        assertEquals("2024-01-04 ", next.getStringExtra("notice_time"));
        // Notice taps are recorded under home_entrys, with the tapped notice's data id 42 first.
        List<EntryBean> read = Hawk.get("home_entrys");
        assertEquals(42, read.get(0).getData_id());
    }
}
