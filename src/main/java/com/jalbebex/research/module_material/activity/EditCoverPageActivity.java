/*
 * Lets the user change a material's cover fields, sends them to the server, and hands them back to
 * the calling screen only after a successful reply. initView fills the three inputs from the
 * launching intent and wires the buttons. The confirm button runs submit, which validates the
 * input and then calls getmodify to make the request. The trimmed values stay in fields between
 * validation and the callback, so the result carries exactly what was sent.
 */
package com.jalbebex.research.module_material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_material.bean.MaterialListBean;
import com.jalbebex.research.module_material.bean.PdfModifyBean;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;

/**
 * Edits the cover page fields (applicant, title, unit) of one material item and, once the server
 * has them, hands them back to the PDF screen that started it.
 */
public class EditCoverPageActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_biaoti)
    EditText edit_biaoti;
    @BindView(R.id.edit_danwei)
    EditText edit_danwei;
    @BindView(R.id.edit_queren)
    Button edit_queren;
    @BindView(R.id.edit_return)
    ImageView edit_return;

    /**
     * Material id from the launching intent. It is -1 when the caller passed none, and it is sent
     * to the server as is.
     */
    private int id;
    private String editname;
    private String editdanwei;
    private String editbiaoti;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_cover_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String biaoti = intent.getStringExtra("biaoti");
        String shenqingren = intent.getStringExtra("shenqingren");
        String danwei = intent.getStringExtra("danwei");
        id = intent.getIntExtra("id", -1);
        edit_name.setText(shenqingren);
        edit_biaoti.setText(biaoti);
        edit_danwei.setText(danwei);
        // Back leaves without setting a result, so the caller sees a cancel.
        edit_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        edit_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();

            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * Checks applicant, title and unit in that order. The first one that is empty after trimming
     * shows its toast and stops, so later fields are not read. The request starts only when all
     * three are non-empty.
     */
    private void submit() {
        // 验证申请人姓名
        editname = edit_name.getText().toString().trim();
        if (TextUtils.isEmpty(editname)) {
            Toast.makeText(this, "请输入申请人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        editbiaoti = edit_biaoti.getText().toString().trim();
        if (TextUtils.isEmpty(editbiaoti)) {
            Toast.makeText(this, "请输入标题名称", Toast.LENGTH_SHORT).show();
            return;
        }
        editdanwei = edit_danwei.getText().toString().trim();
        if (TextUtils.isEmpty(editdanwei)) {
            Toast.makeText(this, "请输入单位名称", Toast.LENGTH_SHORT).show();
            return;
        }
        getmodify();
    }

    public void getmodify( ) {
        LoadingCustom.showprogress(this,"正在加载",true);

        // Note the mapping: the title goes to name, the applicant to author and the unit to
        // company.
        PdfModifyBean pdfModifyBean = new PdfModifyBean();
        pdfModifyBean.setId(id);
        pdfModifyBean.setName(editbiaoti);
        pdfModifyBean.setAuthor(editname);
        pdfModifyBean.setCompany(editdanwei);
        YkySubscribes.getpdfModifyfileinformation(token, id, pdfModifyBean, new YipuApiCallbackSubscriber<>(new YipuCallback<MaterialListBean.ListBean>() {

            @Override
            public void onSuccess(MaterialListBean.ListBean data) {
                // 封面字段交回预览页(requestCode 1233)，预览页据此重建
                Intent intent = getIntent();
                // Reusing the launching intent means its other extras, such as id, come back with
                // the result, while these three keys are overwritten with the new values.
                intent.putExtra("biaoti", editbiaoti);
                intent.putExtra("shenqingren", editname);
                intent.putExtra("danwei", editdanwei);
                setResult(RESULT_OK, intent);
                LoadingCustom.dismissprogress();
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.e("TAG", "onFail: " + errMsg);
                LoadingCustom.dismissprogress();
                Toast.makeText(EditCoverPageActivity.this, "信息更新失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
