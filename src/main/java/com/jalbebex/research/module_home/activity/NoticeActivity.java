/*
 * Detail screen for a single notice: reads title, content, time and an optional category
 * ("notice_image") from the launching intent and shows them under a fixed toolbar title. The icon
 * is chosen once in initView, and there is no data loading after that. start() passes only the
 * three text extras, so a launch through it always shows the second icon, while
 * MessageNoticeActivity also sends the category.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import code.shiming.com.imageloader471.ImageLoader;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.widget.SimpleToolbar;

/**
 *  消息通知 -----> 详情页面
 *
 */

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.notice_toolbar)
    SimpleToolbar notice_toolbar;
    @BindView(R.id.tongzhi_img)
    ImageView tongzhi_img;
    @BindView(R.id.zhubiaoti)
    TextView zhubiaoti;
    @BindView(R.id.shijian)
    TextView shijian;
    @BindView(R.id.neirong)
    TextView neirong;
    /**
     * Omits "notice_image", so initView sees null and falls back to the results icon.
     */
    public static void start(Context context,String tou,String zi,String shijian){
        Intent intent = new Intent(context,NoticeActivity.class);
        intent.putExtra("notice_title",tou);
        intent.putExtra("notice_content",zi);
        intent.putExtra("notice_time",shijian);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        //跳转到消息通知详情这里
        return R.layout.activity_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        notice_toolbar.setMainTitle("消息详情");
        notice_toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each extra is null if the sender did not set it; setText then receives null for the
        // missing text fields.
        String image = getIntent().getStringExtra("notice_image");
        String biaoti = getIntent().getStringExtra("notice_title");
        String content = getIntent().getStringExtra("notice_content");
        String time = getIntent().getStringExtra("notice_time");
        // This is a substring test. A category of "0" or "10" gives the system icon; "2", "null"
        // or a missing value gives the results icon.
        if (image != null && image.contains("0")){
            ImageLoader.getInstance().displayImage(this,R.mipmap.notice_from_system,tongzhi_img);
        }else {
            ImageLoader.getInstance().displayImage(this,R.mipmap.notice_from_results1,tongzhi_img);
        }
        zhubiaoti.setText(biaoti);
        shijian.setText(time);
        neirong.setText(content);
    }

    @Override
    protected void initData() {

    }
}
