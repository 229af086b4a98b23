/*
 * Form for adding one author to a stored author list, or for editing an existing one: name, unit,
 * a ranking from 1 to 10, and an authorship identity picked from lists kept in Hawk. initView
 * reads the optional "infoAuthorBean" extra, prefills the fields when it is present, then builds
 * both pickers. Saving requires a non-blank name and copies the form into a bean. It then either
 * appends that bean to the list under "paper_authors_list" or replaces the entry at the "position"
 * extra. Finally it posts "update_author_list" on EventBus so a subscribed list screen reloads,
 * and finishes.
 */
package com.jalbebex.research.module_results.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_results.bean.AuthorDictionary;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.jalbebex.research.widget.SimpleToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddAuthorInformationActivity extends BaseActivity {

    @BindView(R.id.ll_addView)
    LinearLayout addView;

    @BindView(R.id.add_unit)
    TextView addunit;

    @BindView(R.id.save_author_btn)
    Button save;

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.author_ranking_input_tv)
    TextView authorSort;

    @BindView(R.id.author_name_input_tv)
    EditText authorname;

    @BindView(R.id.authorship_input_tv)
    TextView authorShip;

    @BindView(R.id.author_unit_input_et)
    EditText authorunit;

    private OptionsPickerView rankingSelecter;
    private OptionsPickerView shipSelecter;
    /**
     * Maps an identity name to its PostResultTypeBean and is replaced in initShipSelecter by the
     * map stored under "成果作者身份". saveAuthorList looks up the shown identity text here to recover
     * its id and name.
     */
    private Map<String, PostResultTypeBean> SubjectStatusNameMap = new HashMap<>();
    /**
     * Identity names shown by the picker, replaced from "成果作者身份列表"; the index of a picked row
     * selects the name by position.
     */
    private List<String> SubjectStatusList = new ArrayList<>();


    /**
     * Bean that is filled and saved in add mode; in edit mode saveAuthorList points it at the bean
     * being edited.
     */
    private InfoAuthorBean authorBean= new InfoAuthorBean();

    //------可修改
    private InfoAuthorBean infoAuthorBean= new InfoAuthorBean();

    /**
     * Launches with no extras, so the form opens in add mode; edit mode needs the "infoAuthorBean"
     * and "position" extras set by the author list screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddAuthorInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_author_information;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //重新编辑作者
        try{
            // getSerializableExtra yields null when the extra is absent, so the default bean is
            // dropped here and null marks add mode for saveAuthorList.
            infoAuthorBean = (InfoAuthorBean) getIntent().getSerializableExtra("infoAuthorBean");
            if (infoAuthorBean!=null){
                Log.e("TAG","qqqqqqqqqqqqqq");
                authorname.setText(infoAuthorBean.getEditor());
                try{
                    // Each field is prefilled only when its value is present, each in its own try
                    // block, so one failing field leaves the others filled.
                    if (infoAuthorBean.getOrgName()!=null&&infoAuthorBean.getOrgName().length()!=0){
                        authorunit.setText(infoAuthorBean.getOrgName());
                    }
                }catch (Exception e){

                }
                try{
                    if (infoAuthorBean.getSequence()!=null){
                        authorSort.setText(infoAuthorBean.getSequence());
                    }
                }catch (Exception e){

                }
                try{
                    if (infoAuthorBean.getDegree()!=null&&infoAuthorBean.getDegree().getName()!=null){
                        authorShip.setText(infoAuthorBean.getDegree().getName());
                    }
                }catch (Exception e){

                }

            }
        }catch (Exception e){
            Log.e("TAG","我的错误是什么："+e.toString());
        }

        iniTrankingSelecter();
        initShipSelecter();
    }

    private void initShipSelecter() {
        SubjectStatusNameMap = Hawk.get("成果作者身份");
        SubjectStatusList = Hawk.get("成果作者身份列表");

        // Selecting a row only writes its name into authorShip; at save time that text is mapped
        // back through SubjectStatusNameMap.
        shipSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect( int options1, int options2, int options3, View v) {
                authorShip.setText(SubjectStatusList.get(options1));
            }
        }).build();
        shipSelecter.setPicker(SubjectStatusList);
    }

    private void iniTrankingSelecter() {
        // Ranks are strings, and the picker index maps straight to them: picking the third row
        // gives options1 = 2 and the text "3".
        final String[] rank = {"1","2","3","4","5","6","7","8","9","10"};
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect( int options1, int options2, int options3, View v) {
                authorSort.setText(rank[options1]);
            }
        }).build();
        rankingSelecter.setPicker(Arrays.asList(rank));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("添加作者信息");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler serves all three bound views: the rank and identity fields open their pickers,
     * and save runs only after the name check passes.
     */
    @OnClick({ R.id.authorship_input_tv,R.id.author_ranking_input_tv, R.id.save_author_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.author_ranking_input_tv:
                if(rankingSelecter != null){
                    rankingSelecter.show();
                }
                break;
            case R.id.authorship_input_tv:
                if(shipSelecter != null){
                    shipSelecter.show();
                }
                break;
            case R.id.save_author_btn:
                if (isNameInputed()){
                    saveAuthorList();
                }
                break;
            default:
                break;
        }
    }

    private void addViewItem(View view) {
        if (addView.getChildCount()==0) {
            final View itemView = View.inflate(this,R.layout.add_unit,null);
            addunit = itemView.findViewById(R.id.add_unit);
            addView.addView(itemView);

        } else {
            final View itemView = View.inflate(this,R.layout.add_unit,null);
            addView.addView(itemView);
            sortAddViewItem();
        }
    }

    private void sortAddViewItem() {
        for (int i = 0; i < addView.getChildCount(); i++) {
            final View childAt = addView.getChildAt(i);
            ImageView delete = childAt.findViewById(R.id.author_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addView.removeView(childAt);
                }
            });
        }
    }

    /**
     * Whitespace-only names count as empty: "  " trims to "", shows a toast and returns false, so
     * nothing is saved.
     */
    private boolean isNameInputed(){
        boolean isInputed = true;

        if (TextUtils.isEmpty(authorname.getText().toString().trim())){
            ToastUtils.showShort("请输入作者姓名");
            isInputed = false;
        }

        return isInputed;
    }

    //将作者信息存到Hawk中
    private void saveAuthorList() {
        // Starts from the stored list, or from an empty one on first use, so in add mode the new
        // author goes at the end.
        List<InfoAuthorBean> list;
        if (Hawk.contains("paper_authors_list")){
            list  = Hawk.get("paper_authors_list");
        }else {
            list = new ArrayList<>();
        }
        // Editing keeps the author's id and flags; the form fields replace the rest.
        if (infoAuthorBean != null) {
            authorBean = infoAuthorBean;
        }
        // Stored as the shown text; with no rank picked or prefilled this is the empty string.
        authorBean.setSequence(authorSort.getText().toString());
        authorBean.setEditor(authorname.getText().toString());
        // The degree is set only when an identity is shown. The trimmed text is the map key, and
        // the found bean's id and name are copied into a new AuthorDictionary. In edit mode an
        // unchanged prefilled name is looked up again the same way.
        if (!TextUtils.isEmpty(authorShip.getText().toString())){
            PostResultTypeBean state = SubjectStatusNameMap.get(authorShip.getText().toString().trim());
            int id = state.getId();
            String name = state.getName();
            Log.e("TAG",id+"------"+name);
            AuthorDictionary p=new AuthorDictionary();
            p.setId(state.getId());
            p.setName(state.getName());
            authorBean.setDegree(p);
        }
        authorBean.setOrgName(authorunit.getText().toString());

        // Appended in both modes, but this list is saved only in add mode; the edit branch works
        // on a fresh copy instead.
        list.add(authorBean);
        if (infoAuthorBean==null){
            Hawk.put("paper_authors_list", list);
        }else {
            // Index of the edited author in the stored list; it is 0 when the extra is missing.
            int  position = getIntent().getIntExtra("position",0);//position为被编辑作者在列表中的位置

            // Re-reads the stored list and overwrites one slot, so its length stays the same: with
            // position 2 the third author is replaced.
            List<InfoAuthorBean>  infoAuthorBeans = Hawk.get("paper_authors_list");
            infoAuthorBeans.set(position,authorBean);//重新赋值
            Hawk.put("paper_authors_list", infoAuthorBeans);//重新保存原列表
 }

        // The author list screen subscribes for this string and rebuilds its adapter from Hawk.
        EventBus.getDefault().post("update_author_list");

        finish();
    }
}
