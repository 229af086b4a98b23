/*
 * Collects the inputs for a literature search: the author name and unit in Chinese and English, a
 * topic, and a choice among six library toggle buttons. initView fills in the name and unit from
 * the logged-in user, then getclick and getqingqiu attach the click listeners. Each toggle keeps a
 * 0/1 flag and copies it into Hawk storage under its own key. onResume reads those keys and the
 * saved "searchrecord" map back, so selections and typed text come back when the user returns.
 * Search saves the fields, requires at least one library and some non-blank text, then opens
 * ResultListActivity with the trimmed fields and closes this screen.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.login_register.bean.UserInfoBean;
import com.jalbebex.research.module_results.bean1.Search;
import com.jalbebex.research.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 文献页面
 */
public class ResultNetworkActivity extends BaseActivity {
    @BindView(R.id.activity_result_return)
    ImageView activity_result_return;
    @BindView(R.id.activity_result_name)
    EditText activity_result_name;
    @BindView(R.id.activity_result_name_en)
    EditText activity_result_name_en;
    @BindView(R.id.activity_result_unit)
    EditText activity_result_unit;
    @BindView(R.id.activity_result_unit_en)
    EditText activity_result_unit_en;
    @BindView(R.id.activity_result_topic)
    EditText activity_result_topic;
    @BindView(R.id.activity_result_hownet)
    TextView activity_result_hownet;
    @BindView(R.id.activity_result_scie)
    TextView activity_result_scie;
    @BindView(R.id.activity_result_ssci)
    TextView activity_result_ssci;
    @BindView(R.id.activity_result_cpci)
    TextView activity_result_cpci;
    /**
     * Bound to the activity_result_compendex view even though the field has a different name; its
     * toggle stores and reads the Hawk key "Synchronizeselect_recycler", not the view id.
     */
    @BindView(R.id.activity_result_compendex)
    TextView Synchronizeselect_recycler;
    @BindView(R.id.activity_result_cssci)
    TextView activity_result_cssci;
    @BindView(R.id.activity_result_search)
    Button activity_result_search;

    private List<Map<String, Object>> answersList = new LinkedList<>();
    //    各文献库按钮的选中状态（0 未选，1 已选）
    private int flag1 = 0;
    private int flag2 = 0;
    private int flag3 = 0;
    private int flag4 = 0;
    private int flag5 = 0;
    private int flag6 = 0;


    /**
     * Opens this screen from any Context with an intent that has no extras; the starting values
     * come from the user profile and from Hawk instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ResultNetworkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; it must contain every id used in the @BindView fields,
        // because the binding treats each lookup as required.
        return R.layout.activity_result_network;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // localUser comes from BaseActivity; the profile name and school name fill only the
        // Chinese name and unit boxes, and the other three boxes stay empty unless onResume
        // restores them.
        UserInfoBean userInfoBean = localUser.getUser();
        // Each lookup has its own try, so a missing user or school leaves only that box untouched
        // and the other one can still be filled; the exception is swallowed with no message.
        try {
            activity_result_name.setText(userInfoBean.getName());
        } catch (Exception e) {

        }
        try {
            activity_result_unit.setText(userInfoBean.getSchool().getName());
        } catch (Exception e) {
        }
        // Both calls only register click listeners; nothing is searched or stored until the user
        // taps.
        getclick();
        getqingqiu();
    }


    @Override
    protected void initData() {

    }

    //      点击
    public void getclick() {
        // All six toggles share one pattern: at flag 0 the button gets the xuanwenxian2 background
        // and the blue text color, the flag becomes 1, and a marker string is stored under its
        // key; at flag 1 it goes back to xuanwenxian1, dark text, flag 0, and null is put under
        // the key.
        activity_result_hownet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag1 == 0) {
                    activity_result_hownet.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
                    activity_result_hownet.setTextColor(Color.parseColor("#17b9f4"));
                    flag1 = 1;
                    // This key must be identical to the one onResume tests with Hawk.contains,
                    // otherwise the selection is not restored when the screen comes back.
                    Hawk.put("activity_result_hownet", "xunazhong");
                } else {
                    activity_result_hownet.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian1));
                    activity_result_hownet.setTextColor(Color.parseColor("#0b0b0b"));
                    flag1 = 0;
                    Hawk.put("activity_result_hownet", null);
                }
            }
        });
        activity_result_scie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag2 == 0) {
                    activity_result_scie.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
                    activity_result_scie.setTextColor(Color.parseColor("#17b9f4"));
                    flag2 = 1;
                    Hawk.put("activity_result_scie", "xunazhong");

                } else {
                    activity_result_scie.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian1));
                    activity_result_scie.setTextColor(Color.parseColor("#0b0b0b"));
                    flag2 = 0;
                    Hawk.put("activity_result_scie", null);
                }
            }
        });
        activity_result_ssci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag3 == 0) {
                    activity_result_ssci.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
                    activity_result_ssci.setTextColor(Color.parseColor("#17b9f4"));
                    flag3 = 1;
                    Hawk.put("activity_result_ssci", "xunazhong");
                } else {
                    activity_result_ssci.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian1));
                    activity_result_ssci.setTextColor(Color.parseColor("#0b0b0b"));
                    flag3 = 0;
                    Hawk.put("activity_result_ssci", null);

                }
            }
        });
        activity_result_cpci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag4 == 0) {
                    activity_result_cpci.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
                    activity_result_cpci.setTextColor(Color.parseColor("#17b9f4"));
                    flag4 = 1;
                    Hawk.put("activity_result_cpci", "xunazhong");
                } else {
                    activity_result_cpci.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian1));
                    activity_result_cpci.setTextColor(Color.parseColor("#0b0b0b"));
                    flag4 = 0;
                    Hawk.put("activity_result_cpci", null);
                }
            }
        });
        // Same toggle as the others, but the Hawk key here is the field name, and onResume checks
        // for that same string.
        Synchronizeselect_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag5 == 0) {
                    Synchronizeselect_recycler.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
                    Synchronizeselect_recycler.setTextColor(Color.parseColor("#17b9f4"));
                    flag5 = 1;
                    Hawk.put("Synchronizeselect_recycler", "xunazhong");
                } else {
                    Synchronizeselect_recycler.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian1));
                    Synchronizeselect_recycler.setTextColor(Color.parseColor("#0b0b0b"));
                    flag5 = 0;
                    Hawk.put("Synchronizeselect_recycler", null);

                }
            }
        });
        activity_result_cssci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag6 == 0) {
                    activity_result_cssci.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
                    activity_result_cssci.setTextColor(Color.parseColor("#17b9f4"));
                    flag6 = 1;
                    Hawk.put("activity_result_cssci", "xunazhong");
                } else {
                    activity_result_cssci.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian1));
                    activity_result_cssci.setTextColor(Color.parseColor("#0b0b0b"));
                    flag6 = 0;
                    Hawk.put("activity_result_cssci", null);
                }
            }
        });
//        退出本页返回之前页面
        activity_result_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //    请求
    public void getqingqiu() {

        activity_result_search.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {
                                                          List<Search> searches = new ArrayList<>();

                                                          Search search = new Search();
                                                          search.setName(1);
                                                          search.setStatus(activity_result_name.getText().toString());
                                                          searches.add(search);
                                                          // The five raw, untrimmed texts are stored under
                                                          // cname, cnamee, yname, ynamee and topic, which are
                                                          // the exact keys onResume reads back.
                                                          Map<String, String> stringStringMap = new HashMap<>();
                                                          stringStringMap.put("cname", activity_result_name.getText().toString());
                                                          stringStringMap.put("cnamee", activity_result_name_en.getText().toString());
                                                          stringStringMap.put("yname", activity_result_unit.getText().toString());
                                                          stringStringMap.put("ynamee", activity_result_unit_en.getText().toString());
                                                          stringStringMap.put("topic", activity_result_topic.getText().toString());
                                                          // The record is saved before any validation, so the
                                                          // typed text survives even when the search is
                                                          // rejected for having no library or no text.
                                                          Hawk.put("searchrecord", stringStringMap);
                                                          // Each flag is 0 or 1, so the sum counts the
                                                          // selected libraries; for example, with two chosen
                                                          // it is 2, and only 0 means nothing is selected.
                                                          int panduan = flag1 + flag2 + flag3 + flag4 + flag5 + flag6;
                                                          if (panduan == 0) {
                                                              ToastUtils.getInstance().showTextToast(activity, "请选择文献库");
                                                          } else {
                                                              // The trimmed copies are what get checked and sent;
                                                              // the saved record above keeps the raw text,
                                                              // including spaces.
                                                              String name = activity_result_name.getText().toString().trim();
                                                              String name_en = activity_result_name_en.getText().toString().trim();
                                                              String unit = activity_result_unit.getText().toString().trim();
                                                              String unit_en = activity_result_unit_en.getText().toString().trim();
                                                              String topic = activity_result_topic.getText().toString().trim();
                                                              // The five trimmed fields are joined only to test
                                                              // whether any of them has content; for example, name
                                                              // "Li" with the rest blank gives "Li", length 2, and
                                                              // the search goes ahead.
                                                              String shu = name + name_en + unit + unit_en + topic;
                                                              if (shu == null && "".equals(shu)) {
                                                                  ToastUtils.getInstance().showTextToast(activity, "请选择搜索条件");

                                                              } else if (shu.length() != 0) {
                                                                  // Only the five text fields are passed as extras;
                                                                  // the library choices are not on the intent and stay
                                                                  // in Hawk under each button's key.
                                                                  Intent intent = new Intent(activity, ResultListActivity.class);
                                                                  intent.putExtra("name", name);
                                                                  intent.putExtra("name_en", name_en);
                                                                  intent.putExtra("unit", unit);
                                                                  intent.putExtra("unit_en", unit_en);
                                                                  intent.putExtra("topic", topic);
                                                                  startActivity(intent);
                                                                  // Finishing after the launch takes this screen off
                                                                  // the back stack, so pressing back from the results
                                                                  // does not return here.
                                                                  finish();
                                                              } else {
                                                                  ToastUtils.getInstance().showTextToast(activity, "请选择搜索条件");

                                                              }
                                                          }
                                                      }
                                                  }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A saved record exists once search has been pressed at least once; its values take
        // precedence over whatever text the boxes already hold.
        if (Hawk.contains("searchrecord")) {
            Map<String, String> stringStringMap = Hawk.get("searchrecord");
            String cname = stringStringMap.get("cname");
            String cnamee = stringStringMap.get("cnamee");
            String yname = stringStringMap.get("yname");
            String ynamee = stringStringMap.get("ynamee");
            String topic = stringStringMap.get("topic");
            // Only non-empty stored values overwrite a box; for example, a stored cname of ""
            // leaves the name that initView took from the profile in place.
            if (cname != null && cname.length() != 0) {
                activity_result_name.setText(cname);
            }
            if (cnamee != null && cnamee.length() != 0) {
                activity_result_name_en.setText(cnamee);
            }
            if (yname != null && yname.length() != 0) {
                activity_result_unit.setText(yname);
            }
            if (ynamee != null && ynamee.length() != 0) {
                activity_result_unit_en.setText(ynamee);
            }
            if (topic != null && topic.length() != 0) {
                activity_result_topic.setText(topic);
            }

        }


        // A present key forces the selected look and a flag of 1; an absent key leaves the flag
        // and look as they were, and nothing here resets a flag to 0.
        if (Hawk.contains("activity_result_hownet")) {
            activity_result_hownet.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
            activity_result_hownet.setTextColor(Color.parseColor("#17b9f4"));
            flag1 = 1;
        }

        if (Hawk.contains("activity_result_scie")) {
            activity_result_scie.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
            activity_result_scie.setTextColor(Color.parseColor("#17b9f4"));
            flag2 = 1;
        }
        if (Hawk.contains("activity_result_ssci")) {
            activity_result_ssci.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
            activity_result_ssci.setTextColor(Color.parseColor("#17b9f4"));
            flag3 = 1;
        }
        if (Hawk.contains("activity_result_cpci")) {
            activity_result_cpci.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
            activity_result_cpci.setTextColor(Color.parseColor("#17b9f4"));
            flag4 = 1;
        }
        if (Hawk.contains("Synchronizeselect_recycler")) {
            Synchronizeselect_recycler.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
            Synchronizeselect_recycler.setTextColor(Color.parseColor("#17b9f4"));
            flag5 = 1;
        }
        if (Hawk.contains("activity_result_cssci")) {
            activity_result_cssci.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xuanwenxian2));
            activity_result_cssci.setTextColor(Color.parseColor("#17b9f4"));
            flag6 = 1;
        }
    }
}
