/*
 * Feedback screen where the user enters a phone number and a message, and the submit button sends
 * both to the server through YkySubscribes. BaseActivity takes the layout from getLayoutId and
 * calls the init hooks. Those hooks set the toolbar title and back action and wire the button to
 * getfasong. A successful submission shows a toast and closes the screen. A failure only logs the
 * message and leaves the input in place for another try.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_home.bean.OpinionBean;
import com.jalbebex.research.module_home.bean.OpinionSubmitBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.ToastUtils;
import com.jalbebex.research.widget.SimpleToolbar;

public class SuggestionsActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.suggestions_phone_input_et)
    EditText suggestionsphoneinputet;

    @BindView(R.id.suggestions_input_et)
    EditText suggestionsinputet;

    @BindView(R.id.suggestions_submit_btn)
    Button suggestionssubmitbtn;

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("意见反馈");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Launches this screen from any context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SuggestionsActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestions;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        suggestionssubmitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getfasong();

            }
        });
    }
    @Override
    protected void initData() {

    }

    /**
     * Reads both fields at click time and posts them with the inherited token. Nothing checks the
     * fields first, so empty fields go out as empty strings. The result comes back through the
     * callback wrapped in YipuApiCallbackSubscriber.
     */
    public void getfasong()
    {
        OpinionBean opinionBean = new OpinionBean();
        opinionBean.setPhone(suggestionsphoneinputet.getText().toString());
        opinionBean.setContent(suggestionsinputet.getText().toString());
        YkySubscribes.getOpinionSubmit(token, opinionBean, new YipuApiCallbackSubscriber<OpinionSubmitBean>(new YipuCallback<OpinionSubmitBean>() {
            @Override
            public void onSuccess(OpinionSubmitBean data) {
                ToastUtils.getInstance().showTextToast(activity, "提交成功");
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The error is only logged and errCode is ignored, so the user sees no message and
                // the screen stays open.
                Log.e("TAG","---------"+errMsg);
            }
        }));
    }




}
