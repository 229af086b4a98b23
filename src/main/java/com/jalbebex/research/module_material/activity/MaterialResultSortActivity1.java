/*
 * Shows the results checked in the incoming ResultPickBean1 as one flat, numbered list, lets the
 * user reorder it by dragging or change it in ResultSortEditActivity, and then asks for a name and
 * requests a PDF built from the result ids in their current order. The list sortBeans is shared
 * state: one ArrayList instance is given to both adapters. Because of that, drags, edits and
 * refills all change that same object in place and then notify both adapters. A successful request
 * opens GeneratePDFActivitys with the returned data and closes this screen.
 */
package com.jalbebex.research.module_material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_material.adapter.ListDragAdapter;
import com.jalbebex.research.module_material.adapter.ListDragAdapter1;
import com.jalbebex.research.module_material.adapter.RewriteListView;
import com.jalbebex.research.module_material.bean.MaterialListBean;
import com.jalbebex.research.module_material.bean.PdfBean;
import com.jalbebex.research.module_material.bean.ResultPickBean1;
import com.jalbebex.research.module_material.bean.ResultPickBean2;
import com.jalbebex.research.module_material.bean.SortBean;
import com.jalbebex.research.module_material.callback.ItemDragHelperCallBack;
import com.jalbebex.research.module_material.callback.OnItemDragListener;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 排序页面
 */
public class MaterialResultSortActivity1 extends BaseActivity {
    @BindView(R.id.result_sort_return)
    TextView resultsortreturn;
    @BindView(R.id.result_sort_edit)
    TextView resultsortedit;
    @BindView(R.id.result_sort_scrollview)
    ScrollView resultsortscrollview;
    @BindView(R.id.result_sort_recycler_ce1)
    RewriteListView resultsortrecyclerce1;
    @BindView(R.id.result_sort_recycler_ce2)
    RecyclerView resultsortrecyclerce2;
    @BindView(R.id.result_sort_cancel)
    TextView resultsortcancel;
    @BindView(R.id.result_sort_next)
    TextView resultsortnext;
    /**
     * Set once from the launching intent in getdata and then only read; each group in its list
     * holds a name and a list of results with a selection flag.
     */
    private ResultPickBean1 article;//提交用的 结果的 父类
    /**
     * Every step keeps this same instance, including clear and refill, so both adapters built in
     * initView keep reading the current contents.
     */
    private ArrayList<SortBean> sortBeans = new ArrayList<>();//结果父类里面的 挑选椒盐的整个集合 用来添加值和传递值
    /**
     * Replaced by each RESULT_OK reply from the edit screen; only its flagged items are copied
     * into sortBeans.
     */
    private ArrayList<SortBean> sortBeans1 = new ArrayList<>();//进行编辑重新接收数据的集合 用来赋值和接收
    /**
     * Each SortBean gets the next value, so with two checked results in the first group and one in
     * the second the beans get 1, 2, 3; the value stays with its bean after drags and edits and is
     * not a display position.
     */
    private int number = 1;
    /**
     * Adapter of the draggable RecyclerView; its moves are animated item by item.
     */
    private ListDragAdapter adapter;
    /**
     * Adapter of the non-draggable list view, refreshed in full whenever sortBeans changes.
     */
    private ListDragAdapter1 adapter1;
    private PopupWindow mPopWindow;
    private QMUIDialog.EditTextDialogBuilder enNameInputDialog;//重命名弹框
    /**
     * Theme passed to create() when the rename dialog is built.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private EditText material_result_rename;//重命名里面输入的文字
    /**
     * Holds the last name accepted by the dialog; getpdf reads it, so getpdf needs the dialog to
     * have been confirmed first.
     */
    private String txt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_result_sort2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the adapters are built so the first layout already shows the checked
        // results.
        getdata();  //获取子类里面的值
        getClick();
        initEnNameInputDialog();
        adapter1 = new ListDragAdapter1(activity, sortBeans);
        resultsortrecyclerce1.setAdapter(adapter1);
        // A grid with a span count of 1 lays the items out as a single column.
        resultsortrecyclerce2.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new ListDragAdapter(this, sortBeans);
        resultsortrecyclerce2.setAdapter(adapter);
        //实现拖拽排序的方法
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragHelperCallBack(new OnItemDragListener() {
            @Override
            public void onItemMove(int starPos, int endPos) {
                // Swaps the two entries in the shared list, so the new order is the order used
                // later for the PDF request.
                Collections.swap(sortBeans, starPos, endPos);
                // Only the dragged view gets a move notification; the other list has no matching
                // move call and is refreshed in full on the next line.
                adapter.notifyItemMoved(starPos, endPos);
                adapter1.notifyDataSetChanged();
            }
        }));
        // Dragging works only in the RecyclerView; the list view just mirrors the resulting order.
        itemTouchHelper.attachToRecyclerView(resultsortrecyclerce2);
    }

    @Override
    protected void initData() {

    }

    public void getdata() {
        //得到椒盐的子类里面的值 进行赋值
        article = (ResultPickBean1) getIntent().getSerializableExtra("string");
        sortBeans.clear();
        for (int i = 0; i < article.getList().size(); i++) {
            for (int j = 0; j < article.getList().get(i).getResults().size(); j++) {
                // Only results whose flag is true become SortBeans; unchecked results are skipped
                // and use up no number.
                if (article.getList().get(i).getResults().get(j).isaBoolean()) {
                    SortBean sortBean = new SortBean();
                    sortBean.setNumber(number);
                    // The bean's title is the name of the parent group, and its name is the name
                    // of the result itself.
                    sortBean.setTitle(article.getList().get(i).getName());
                    sortBean.setName(article.getList().get(i).getResults().get(j).getName());
                    sortBean.setaBoolean(article.getList().get(i).getResults().get(j).isaBoolean());
                    sortBean.setId(article.getList().get(i).getResults().get(j).getId());
                    sortBeans.add(sortBean);
                    number++;
                }
            }
        }
    }

    public void getClick() {
        resultsortreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both return and cancel close the screen without setting a result, so the caller
                // gets no reply data.
                finish();
            }
        });
        resultsortcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        resultsortnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built once in initView, and later clicks reuse that instance.
                if (enNameInputDialog != null) {
                    enNameInputDialog.show();
                }
            }
        });
        resultsortedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ResultSortEditActivity.class);
                // Sends the current ordered list; request code 1200 is the one onActivityResult
                // handles.
                intent.putExtra("bianji", sortBeans);
                startActivityForResult(intent, 1200);
            }
        });
    }

    //弹出重命名框
    private void initEnNameInputDialog() {
        // The dialog has two actions: cancel only dismisses it, and confirm validates the text and
        // starts the PDF request.
        enNameInputDialog = new QMUIDialog.EditTextDialogBuilder(activity);
        enNameInputDialog.setTitle("重命名")
                .setPlaceholder("在此输入请填入材料名字")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Only a successful request dismisses the dialog, so after an empty name
                        // or a failed request the user can type again in place.
                        CharSequence text = enNameInputDialog.getEditText().getText();
                        // Null or empty text does not start a request; the toast in the else
                        // branch is shown instead.
                        if (text != null && text.length() > 0) {
                            txt = text + "";
                            LoadingCustom.showprogress(activity, "正在加载", true);
                            PdfBean pdfBean = new PdfBean();
                            pdfBean.setName(txt);
                            List<PdfBean.ResultsBean> resultss = new ArrayList<>();
                            // Ids are added in the current order of sortBeans, so if the third
                            // item was dragged to the top the request carries its id first.
                            for (int i = 0; i < sortBeans.size(); i++) {
                                PdfBean.ResultsBean resultsBean = new PdfBean.ResultsBean();
                                resultsBean.setId(sortBeans.get(i).getId());
                                resultss.add(resultsBean);
                            }
                            pdfBean.setResults(resultss);
                            YkySubscribes.generatePDFfile(token, pdfBean, new YipuApiCallbackSubscriber<>(new YipuCallback<MaterialListBean.ListBean>() {
                                @Override
                                public void onSuccess(MaterialListBean.ListBean data) {
                                    ViseLog.d("生成材料的PDF: " + GsonUtil.GsonString(data));
                                    List<ResultPickBean2> listPick = new ArrayList<>();
                                    Intent intent = new Intent(activity, GeneratePDFActivitys.class);
                                    intent.putExtra("generate", data);
                                    intent.putExtra("type", 1);
                                    // Closes the dialog, opens the next screen with the returned
                                    // data and type 1, and then finishes this screen so Back does
                                    // not return to it.
                                    dialog.dismiss();
                                    startActivity(intent);
                                    finish();
                                    LoadingCustom.dismissprogress();
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    LoadingCustom.dismissprogress();
                                    ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + text + "）已存在");
                                    Log.e("TAG", "MaterialProductionActivity--------" + errMsg);
                                }
                            }));
                        } else {
                            Toast.makeText(activity, "请填入材料名字", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(mCurrentDialogStyle);
    }

    //得到pdf从服务器
    public void getpdf() {
        PdfBean pdfBean = new PdfBean();
        pdfBean.setName(txt);
        List<PdfBean.ResultsBean> resultss = new ArrayList<>();
        for (int i = 0; i < sortBeans.size(); i++) {
            PdfBean.ResultsBean resultsBean = new PdfBean.ResultsBean();
            resultsBean.setId(sortBeans.get(i).getId());
            resultss.add(resultsBean);
        }
        pdfBean.setResults(resultss);
        YkySubscribes.generatePDFfile(token, pdfBean, new YipuApiCallbackSubscriber<>(new YipuCallback<MaterialListBean.ListBean>() {
            @Override
            public void onSuccess(MaterialListBean.ListBean data) {
                ViseLog.d("生成材料的PDF: " + GsonUtil.GsonString(data));
                List<ResultPickBean2> listPick = new ArrayList<>();
                //获取返回的值到这个页面
                Intent intent = new Intent(activity, GeneratePDFActivitys.class);
                intent.putExtra("generate", data);
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.e("TAG", "MaterialProductionActivity--------" + errMsg);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1200:
                if (resultCode == RESULT_OK) {
                    sortBeans.clear();
                    // Expects a non-null reply carrying a list under "shanchuhou"; without it,
                    // this cast or the loop below throws.
                    sortBeans1 = (ArrayList<SortBean>) data.getSerializableExtra("shanchuhou");
                    for (int i = 0; i < sortBeans1.size(); i++) {
                        // Items whose flag was cleared in the editor drop out of the list, and the
                        // rest keep the order in which the editor returned them.
                        if (sortBeans1.get(i).isaBoolean()) {
                            sortBeans.add(sortBeans1.get(i));
                        }
                    }
                    // Both adapters are notified because both read the list that was just
                    // refilled.
                    adapter.notifyDataSetChanged();
                    adapter1.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
