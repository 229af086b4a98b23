/*
 * Lists the authors stored in Hawk under "paper_authors_list" and lets the user delete, edit or
 * add entries. Rows come from InfoAuthorAdapters, and a delete saves the shortened list at once.
 * Edit and add open AddAuthorInformationActivity, which writes to Hawk itself and posts
 * "update_author_list". The activity registers on EventBus in initData and unregisters in
 * onDestroy, and each such event rebuilds the adapter from Hawk. Leaving through the toolbar or
 * the back key writes the in-memory list back and posts the same event before finishing.
 */
package com.jalbebex.research.module_results.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_results.adapter.InfoAuthorAdapters;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.widget.SimpleToolbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthorListActivity extends BaseActivity {

    @BindView(R.id.info_author_rl)
    RecyclerView authorRv;

    @BindView(R.id.add_author_information)
    TextView addauthor;

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    private InfoAuthorAdapters infoAuthorAdapters;
    /**
     * In-memory copy of the stored list, shared by the adapter and both row callbacks; it stays
     * null while nothing is stored.
     */
    private List<InfoAuthorBean> list;



    public static void start(Context context){
        Intent intent = new Intent(context,AuthorListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_informationof_author;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initInfoAuthorAdapter();
    }

    @Override
    protected void initData() {
        // Registration here must be matched by the unregister in onDestroy, otherwise events keep
        // arriving at a finished screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every posted String reaches this method on the main thread; only "update_author_list"
     * reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("update_author_list")) {
            initInfoAuthorAdapter();
        }
    }

    private void initInfoAuthorAdapter() {
        // With no stored list nothing is set up, so the first author saved by the form triggers
        // the first build through the event.
        if (Hawk.contains("paper_authors_list")){
            list = Hawk.<List<InfoAuthorBean>>get("paper_authors_list");
            authorRv.setLayoutManager(new LinearLayoutManager(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            infoAuthorAdapters = new InfoAuthorAdapters(activity, list);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            authorRv.setLayoutManager(layoutManager);
            authorRv.setNestedScrollingEnabled(false);
            authorRv.setAdapter(infoAuthorAdapters);
            infoAuthorAdapters.setOnClickLinstener(new InfoAuthorAdapters.onClickLinstener() {
                @Override
                public void setOnClick(View v, int position) {

                    // Removes the row by adapter position, redraws the whole list and persists it:
                    // deleting position 1 of three authors leaves two, saved in their order.
                    list.remove(position);
                    infoAuthorAdapters.notifyDataSetChanged();
                    Hawk.put("paper_authors_list", list);

                }

                @Override
                public void setOnEnter(View v, int position) {
                    InfoAuthorBean infoAuthorBean = list.get(position);
                    try{
                        Intent intent = new Intent() ;
                        //通过Intent对象指定了从哪个Activity跳转，跳转到哪个Activity
                        intent.setClass(activity, AddAuthorInformationActivity.class) ;
                        //用数据包的形式传递一些附加数据
                        intent.putExtra("infoAuthorBean",infoAuthorBean);
                        // The editor uses this index to overwrite the same slot instead of
                        // appending.
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }catch (Exception e){

                    }

                }
            });
        }
    }

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("作者信息");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAuthorsWhenPageIsFinish();
            }
        });
    }

    @OnClick({R.id.add_author_information})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.add_author_information:
                AddAuthorInformationActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through resetAuthorsWhenPageIsFinish, which finishes the screen;
        // the superclass back handling is not called.
        if(keyCode == KeyEvent.KEYCODE_BACK) {//判断按下的是否为回退键
            resetAuthorsWhenPageIsFinish();
            return false;

        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Both branches end with the in-memory list stored under "paper_authors_list".
     */
    private void resetAuthorsWhenPageIsFinish() {
        if (Hawk.contains("paper_authors_list")){
            Hawk.delete("paper_authors_list");
            Hawk.put("paper_authors_list", list);
        }else {
            Hawk.put("paper_authors_list", list);
        }

        // This activity is still registered at this point, so it reloads once more itself before
        // finishing.
        EventBus.getDefault().post("update_author_list");
        finish();
    }
}
