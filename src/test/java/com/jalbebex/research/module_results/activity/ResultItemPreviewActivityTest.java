/*
 * Checks that the preview takes its result from a sticky EventBus post made before the screen is
 * built. The toolbar shows the result's type name and the banner holds one page per picture, so
 * two pictures give two pages.
 */
package com.jalbebex.research.module_results.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_results.Screens;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.stx.xhb.xbanner.XBanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The preview of a result shows its type and its pictures from the sticky result it is handed. */
@RunWith(RobolectricTestRunner.class)
public class ResultItemPreviewActivityTest {

    @Before
    public void setUp() {
        // A new default bus drops sticky events from earlier tests, so the preview can only
        // receive the result posted below.
        Screens.freshEventBus();
    }

    @Test
    public void showsTheTypeAndThePictures() {
        PostResultBean result = Screens.result("一篇论文", 2, "论文");
        List<PostResultPictureBean> pictures = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            PostResultPictureBean p = new PostResultPictureBean();
            p.setPicUrl("/resource/group1/p" + i + ".jpg");
            p.setSequence(i);
            pictures.add(p);
        }
        result.setPictures(pictures);
        // Posted as sticky before building, so the activity still receives it when it registers;
        // an ordinary post at this point would reach no one.
        EventBus.getDefault().postSticky(result);

        ResultItemPreviewActivity preview = Robolectric.buildActivity(ResultItemPreviewActivity.class).setup().get();

        assertEquals("论文", ((TextView) preview.findViewById(R.id.title_text_tv)).getText().toString());
        ViewPager pages = ((XBanner) preview.findViewById(R.id.details_banner_lay)).getViewPager();
        assertEquals(2, pages.getAdapter().getCount());
    }
}
