/*
 * Shows one result's type name as the title and its pictures in an auto-playing banner. The data
 * comes as a sticky PostResultBean event on the EventBus, handled on the main thread once the
 * activity registers in onCreate. The share, edit and info buttons only show toasts, and initView
 * also shows a popup anchored to the edit button.
 */
package com.jalbebex.research.module_results.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import code.shiming.com.imageloader471.ImageLoader;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.stx.xhb.xbanner.XBanner;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/************************************
 ** 成果信息的预览界面
 ************************************/
public class ResultItemPreviewActivity extends BaseActivity{
    @BindView(R.id.title_back_img)
    ImageView backView;
    @BindView(R.id.title_text_tv)
    TextView titleView;
    @BindView(R.id.details_banner_lay)
    XBanner xBanner;
    @BindView(R.id.details_share_tv)
    TextView shareView;
    @BindView(R.id.details_edit_tv)
    TextView editView;
    @BindView(R.id.details_result_info_tv)
    TextView infoView;

    public static void start(Context context, PostResultBean item){
        Intent intent = new Intent(context, ResultItemPreviewActivity.class);
        intent.putExtra("result_item", item);

        context.startActivity(intent);
    }

    /**
     * With no item, the content depends entirely on a sticky PostResultBean already posted to the
     * bus.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ResultItemPreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering delivers any stored sticky PostResultBean right away on the main thread, so
        // titleView and xBanner must be bound before this line runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_item_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initBanner();

        // Creates and shows a new popup each time initView runs.
        initNormalPopupIfNeed();
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves all four bound views, branching on the clicked view's id.
     */
    @OnClick({R.id.title_back_img, R.id.details_share_tv,R.id.details_edit_tv,R.id.details_result_info_tv})
    public void click(View view){
        switch(view.getId()){
            case R.id.title_back_img: //返回上一界面
                finish();
                break;

            case R.id.details_share_tv:
                ToastUtils.showShort("分享");
                break;

            case R.id.details_edit_tv:
                ToastUtils.showShort("编辑");
                break;

            case R.id.details_result_info_tv:
                ToastUtils.showShort("信息");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only between onResume and onStop, so the banner does not advance while the
        // screen is hidden.
        xBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        xBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the register in onCreate so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    //////////////////////////////////////////////////////////////////
    //   初始化界面横幅Banner
    ///////////////////////////////////////////////////////////////////
    private void initBanner() {
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(final XBanner mXBanner, final Object model, final View view, final int position) {
                // The model is cast to String because setData is given URL strings.
                ImageLoader
                        .getInstance()
                        .displayImage(activity
                                , (String) model
                                , (ImageView) view
                                , true);
            }
        });
    }


    ///////////////////////////////////////////////////////////////////
    //   EventBus使用关联，获取并显示选中的成果信息
    ///////////////////////////////////////////////////////////////////
    @Subscribe(priority = 1,sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventShowResultDetails(PostResultBean resultBean) {// 在主线程接收粘性事件

        // The event is not removed from the bus here, so it stays sticky for later subscribers.
        ViseLog.d("信息查看: " + GsonUtil.GsonString(resultBean));
        //标题区
        final String title = resultBean.getType().getName();
        titleView.setText(title);

        //图片区
        List<PostResultPictureBean> picBeanList = resultBean.getPictures();
        final List<String> pictures = new ArrayList<>();
        //轮播图
        for(PostResultPictureBean urlBean: picBeanList){
            // Every occurrence of "/resource/" is replaced by an absolute prefix, so a relative
            // path such as "/resource/a.jpg" becomes a full URL ending in "resource/a.jpg".
            String url = urlBean.getPicUrl().replace("/resource/", "https://app.example/resource/");
            pictures.add(url);
        }
        //自定义数据
        xBanner.setData(pictures, null);
    }

    //初始化一个 Popup
    private void initNormalPopupIfNeed(){
        QMUIPopup mNormalPopup = new QMUIPopup(this, 2);
        TextView textView = new TextView(this);
        // Fixed width of 250 dp converted to pixels, with height wrapping the text.
        textView.setLayoutParams(mNormalPopup.generateLayoutParam(QMUIDisplayHelper.dp2px(this, 250), ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = QMUIDisplayHelper.dp2px(this, 20);
        textView.setLineSpacing(QMUIDisplayHelper.dp2px(this, 4), 1f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("Popup 可以设置其位置以及显示和隐藏的动画");
        textView.setTextColor(ContextCompat.getColor(this, R.color.app_color_description));
        mNormalPopup.setContentView(textView);
        mNormalPopup.setAnimStyle(3);
        mNormalPopup.setPreferredDirection(0);
        // Anchored to editView, which must be bound by the time initView runs.
        mNormalPopup.show(editView);
    }
}
