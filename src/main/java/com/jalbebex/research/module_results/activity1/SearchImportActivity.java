/*
 * Shows the result of a paper import and routes the user onward. On start it reads the "shumu"
 * count from the launching intent and puts it into a fixed message. Return and continue-to-search
 * both go back to ResultNetworkActivity. Manage-results resets several stored Hawk entries and
 * then opens MainActivity.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class SearchImportActivity extends BaseActivity {


    @BindView(R.id.searchimport_return)
    ImageView searchimportreturn;
    @BindView(R.id.searchimport_text)
    TextView searchimporttext;
    @BindView(R.id.searchimport_managementresults)
    TextView searchimportmanagementresults;
    @BindView(R.id.searchimport_continuetosearch)
    TextView searchimportcontinuetosearch;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_import;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Listeners are attached first. They do not depend on the count read below, so the order
        // of these two steps does not matter.
        getdianji();
        Intent intent=getIntent();
        // A missing extra gives 0, so the message then reports zero papers.
        int shumu=intent.getIntExtra("shumu",0);
        searchimporttext.setText("您选择了"+shumu+"份论文，成功导入的数据已存至论文成果箱，您需要自行补充成果内容(图片或pdf)");
    }
    @Override
    protected void initData() {

    }
    public void getdianji(){
        searchimportreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the next screen and then calling finish keeps this screen off the back
                // stack. The continue-to-search handler below does exactly the same.
                ResultNetworkActivity.start(activity);
                finish();
            }
        });
        searchimportcontinuetosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultNetworkActivity.start(activity);
                finish();
            }

        });

       searchimportmanagementresults.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // Each of these keys is overwritten with null before the app returns to the main
               // screen.
               Hawk.put("activity_result_hownet", null);
               Hawk.put("activity_result_scie", null);
               Hawk.put("activity_result_ssci", null);
               Hawk.put("activity_result_cpci", null);
               Hawk.put("Synchronizeselect_recycler",null);
               Hawk.put("activity_result_cssci", null);
               // "searchrecord" is set twice: first to null, then to a fresh empty HashMap, which
               // is the value it ends up holding.
               Hawk.put("searchrecord",null);
               Map<String, String> strings = new HashMap<>();

               Hawk.put("searchrecord",strings);

               Intent intent=new Intent(activity,MainActivity.class);
               // Passes the extra "xianshi" with value 1 to MainActivity, the only value this
               // screen sends.
               intent.putExtra("xianshi",1);
               startActivity(intent);

               finish();
           }
       });
    }
}
