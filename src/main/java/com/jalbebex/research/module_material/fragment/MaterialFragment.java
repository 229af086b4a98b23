/*
 * Shows the user's materials as a paged list held in the list field. getMaterial fetches pages of
 * 10 with a bearer token read from Hawk. A page-1 result replaces the list and later pages are
 * appended, and the screen then switches between the list and an empty placeholder. The type field
 * is the page counter: refresh, resume and showing the fragment reset it to 1, load-more
 * increments it, and a failed load-more steps it back. Adapter row buttons lead to delete
 * confirmation, the rename dialog, the PDF screen, or sharing; sharing is offered only when the
 * row has a non-empty pdfUrl, otherwise a prompt to generate the PDF appears.
 */
package com.jalbebex.research.module_material.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.ShareUtils;
import com.jalbebex.research.common.BaseFragment;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.module_material.activity.GeneratePDFActivitys;
import com.jalbebex.research.module_material.activity.MaterialProductionActivity;
import com.jalbebex.research.module_material.adapter.MaterialAdapter;
import com.jalbebex.research.module_material.bean.HttpBean;
import com.jalbebex.research.module_material.bean.MaterialListBean;
import com.jalbebex.research.module_material.bean.RenameBean;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;
import com.jalbebex.research.widget.IOSDialog;

import java.util.ArrayList;
import java.util.List;

public class MaterialFragment extends BaseFragment {

    @BindView(R.id.materia_info_rv)
    XRecyclerView materiaRv;
    /**
     * Rows handed to the adapter and filled page by page in getMaterial; the positions passed back
     * by adapter callbacks index into this list.
     */
    private List<MaterialListBean.ListBean> list = new ArrayList<>();
    private MaterialAdapter dyuamicAdapter;
    @BindView(R.id.material_not_production_material)
    Button materialnotproductionmaterial;
    @BindView(R.id.material_title_production)
    TextView materialtitleproduction;
    @BindView(R.id.material_not_relative)
    RelativeLayout materialnotrelative;
    /**
     * Holds the list position of the row being renamed, not its server id; it is set by the rename
     * button and read when the dialog is confirmed.
     */
    private int rename_id;
    /**
     * Authorization value for the list request, rebuilt from the saved user_info on each
     * getMaterial call; if no user_info is stored it keeps its previous value, which is null
     * before the first build.
     */
    private String tokenss;
    /**
     * Current page number for paging, starting at 1.
     */
    private int type;
    private QMUIDialog.EditTextDialogBuilder enNameInputDialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    public MaterialFragment() {
    }

    public static MaterialFragment newInstance() {
        MaterialFragment fragment = new MaterialFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_layout;
    }

    @Override
    protected void initView(View view) {
        // Starts paging at page 1. The rename dialog is built once here and reused for every row.
        type = 1;
        initEnNameInputDialog();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        dyuamicAdapter = new MaterialAdapter(_mActivity, list);
        materiaRv.setLayoutManager(linearLayoutManager);
        materiaRv.setNestedScrollingEnabled(false);
        materiaRv.setAdapter(dyuamicAdapter);

        //item中的按钮操作
        dyuamicAdapter.setOnClickLinstener(new MaterialAdapter.onClickLinstener() {
            @Override
            public void setOnshanchu(View v, int position) {
                getdelete(position);
            }

            @Override
            public void setonRewrite(View v, int position) {
                // The dialog's confirm handler reads list.get(rename_id), so the position must be
                // stored before the dialog is shown.
                rename_id = position;
                if (enNameInputDialog != null) {
                    enNameInputDialog.show();
                }
            }

            @Override
            public void setOnEdit(View v, int position) {
                // Removes the stored size1 entry before opening the PDF screen, as both production
                // buttons also do.
                Hawk.delete("size1");
                LoadingCustom.showprogress(_mActivity, "正在加载", true);
                MaterialListBean.ListBean listBean = list.get(position);
                Intent intent = new Intent(_mActivity, GeneratePDFActivitys.class);
                // Passes the whole row bean under "shouyepdf" with type 2; getpanduian opens the
                // same screen with the same extras.
                intent.putExtra("shouyepdf", listBean);
                intent.putExtra("type", 2);
                startActivity(intent);
                LoadingCustom.dismissprogress();
            }

            @Override
            public void setOnShare(View v, int position) {
                // A null or empty pdfUrl means there is nothing to share yet, so the user is asked
                // to generate it instead. The share text uses the logged-in user's name.
                if (list.get(position).getPdfUrl() != null && !"".equals(list.get(position).getPdfUrl())) {
                    actionShare(list.get(position).getId(), list.get(position).getName(), localUser.getUser().getName());
                } else {
                    getpanduian(position);

                }

            }


        });

        materiaRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, and a successful page-1 result clears the list
                // before refilling it.
                type = 1;
                getMaterial(type);
                materiaRv.refreshComplete();

            }

            @Override
            public void onLoadMore() {
                // Asks for the next page. For example, after pages 1 and 2 have loaded, type
                // becomes 3 and page 3 is appended on success.
                type++;
                getMaterial(type);
                materiaRv.loadMoreComplete();


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests page 1 on every resume, which clears and refills the list. getMaterial(1) also
        // puts the type counter back to 1.
        getMaterial(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again reloads page 1, the same way onResume does.
            getMaterial(1);
        }
    }

    private void initEnNameInputDialog() {
        enNameInputDialog = new QMUIDialog.EditTextDialogBuilder(_mActivity);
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
                        // An empty entry only shows a toast and leaves the dialog open. Any
                        // non-empty text is sent as it stands.
                        final CharSequence text = enNameInputDialog.getEditText().getText();
                        if (text != null && text.length() > 0) {

                            // Wraps the new name in an HttpBean body and sends it for the server
                            // id of the row at rename_id.
                            HttpBean nameBean = new HttpBean(text + "");
                            YkySubscribes.getdeletesRewrites(token, list.get(rename_id).getId(), nameBean, new YipuApiCallbackSubscriber<>(new YipuCallback<RenameBean>() {
                                @Override
                                public void onSuccess(RenameBean data) {
                                    ToastUtils.getInstance().showTextToast(_mActivity, "修改成功");
                                    // On success only the local row's name is changed, with no
                                    // reload. text is captured final, so this handler sees the
                                    // value typed at confirm time.
                                    list.get(rename_id).setName(text + "");
                                    dyuamicAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    Log.e("TAG", errMsg + "da----------------------ta" + errCode);
                                    // Every failure is reported as the name already existing,
                                    // whatever the error code.
                                    ToastUtils.getInstance().showTextToast(_mActivity,"请检查名称，（"+text+"）已存在");
                                }
                            }));
                            // The dialog closes as soon as the request is issued, without waiting
                            // for its result.
                            dialog.dismiss();
                        } else {
                            Toast.makeText(_mActivity, "请填入材料名字", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(mCurrentDialogStyle);
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取材料列表
     */
    private void getMaterial(int pages) {
        // 重新从第1页加载时，分页计数也回到第1页
        if (pages == 1) {
            type = 1;
        }
        /**
         * 获取token
         */
        if (Hawk.contains("user_info")) {
            // The token is read on every call, so a changed user_info is used by the next request.
            ResponseUserInfoBean user = Hawk.get("user_info");
            tokenss = "Bearer " + user.getToken();
        }


        // Page number and page size are both sent as strings; the size is fixed at 10.
        YkySubscribes.getpdflist(tokenss, pages + "", 10 + "", new YipuApiCallbackSubscriber<>(new YipuCallback<MaterialListBean>() {
            @Override
            public void onSuccess(MaterialListBean data) {
                ViseLog.d("材料列表: " + GsonUtil.GsonString(data));
                // Tests the request's own page value rather than type, so a page-1 response clears
                // the list even if type has since changed.
                if (pages == 1) {
                    list.clear();
                }
                // After a clear, this refills the list; for a later page it appends to the rows
                // already shown.
                list.addAll(data.getList());
                /**
                 * 当材料list为空时显示暂无材料界面
                 */
                if (list == null || list.isEmpty()) {
                    materiaRv.setVisibility(View.GONE);
                    materialnotrelative.setVisibility(View.VISIBLE);

                } else {
                    materiaRv.setVisibility(View.VISIBLE);
                    materialnotrelative.setVisibility(View.GONE);
                }

                // Notified after every successful load, including the empty case, so the adapter
                // always reflects the current list.
                dyuamicAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Any exception thrown inside this handler is swallowed.
                try {
                    // A failed load-more gives its page back so the next load-more asks for it again.
                    if (pages > 1 && type == pages) {
                        // For example, if load-more moved type to 3 and page 3 fails, type returns
                        // to 2. This step is skipped if a refresh has already reset type.
                        type--;
                    }
                    // The placeholder replaces the list only when nothing is loaded. A failed page
                    // leaves any rows already on screen in place.
                    int size = list.size();
                    if (size == 0) {
                        materiaRv.setVisibility(View.GONE);
                        materialnotrelative.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {


                }
            }
        }));

    }

    @OnClick({R.id.material_title_production, R.id.material_not_production_material})
    public void click(View view) {
        // Both the title button and the empty-state button clear size1 and open the production
        // screen.
        switch (view.getId()) {
            case R.id.material_title_production:
                Hawk.delete("size1");
                MaterialProductionActivity.start(_mActivity);
                break;
            case R.id.material_not_production_material:
                Hawk.delete("size1");
                MaterialProductionActivity.start(_mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * 删除时提示
     *
     * @param position
     */
    public void getdelete(int position) {

        // Nothing is deleted until the positive button is pressed. The cancel button has no
        // listener and just closes the dialog.
        IOSDialog.Builder builder = new IOSDialog.Builder(_mActivity);
        builder.setTitle("温馨提示");
        builder.setMessage("材料一旦删除，无法恢复，\n" + "只能重新生成，确定要删除吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Sends the delete for the row's server id. Both success and failure reload page
                // 1, so the list matches the server either way.
                YkySubscribes.getdeletes(token, list.get(position).getId(), new YipuApiCallbackSubscriber<>(new YipuCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e("TGG", "成功删除数据");
                        getMaterial(1);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.e("TGG", errCode + "没有删除数据" + errMsg);
                        getMaterial(1);
                        dyuamicAdapter.notifyDataSetChanged();

                    }
                }));


                // Closes the confirmation right after the request is issued.
                dialog.dismiss();


            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();


    }

    /**
     * 判断是否生成material
     */
    private void getpanduian(int position) {

        // Shown when the row has no PDF, with the material's name in the message.
        IOSDialog.Builder builder = new IOSDialog.Builder(_mActivity);
        builder.setTitle("温馨提示");
        builder.setMessage("材料《" + list.get(position).getName() + "》" + "未生成PDF，暂无法分享，是否前往生成PDF？");
        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Shows the loading indicator and dismisses it right after startActivity, so it
                // stays up only while the intent is built.
                LoadingCustom.showprogress(_mActivity, "正在加载", true);
                MaterialListBean.ListBean listBean = list.get(position);
                Intent intent = new Intent(_mActivity, GeneratePDFActivitys.class);
                intent.putExtra("shouyepdf", listBean);
                intent.putExtra("type", 2);
                startActivity(intent);
                LoadingCustom.dismissprogress();

                dialog.dismiss();


            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }


    /**
     * 分享
     */
    private void actionShare(final int id, final String biaoti, final String name) {
        // Builds a grid of four share targets. The third addItem argument is the tag that onClick
        // reads back, 0 to 3, to choose the share method.
        new QMUIBottomSheet.BottomGridSheetBuilder(getActivity())
                .setButtonText("取消分享")
                .addItem(R.mipmap.icon_more_operation_share_friend, "微信好友", 0, 0)
                .addItem(R.mipmap.icon_more_operation_share_moment, "微信朋友圈", 1, 0)
                .addItem(R.mipmap.icon_more_operation_share_qq, "QQ", 2, 0)
                .addItem(R.mipmap.icon_more_operation_share_weibo, "新浪微博", 3, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        // The tag is unboxed to an int for the switch. Tags outside 0 to 3 fall to
                        // default and do nothing.
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case 0:
                                sharedToFriends(id, biaoti, name);
                                break;
                            case 1:
                                sharedToMoment(id, biaoti, name);
                                break;
                            case 2:
                                sharedToQQ(id, biaoti, name);
                                break;
                            case 3:
                                sharedToWeibo(id, biaoti, name);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build().show();
    }

    /**
     * 分享微信好友
     */
    private void sharedToFriends(int id, String biaoti, String name) {
        // All four share methods differ only in their SHARE_MEDIA target. Each link is the
        // material page for id, the title is the material name plus ".pdf", and the text names the
        // sharer.
        ShareUtils.shareWeb(getActivity(), "https://materials.example/clab/auth/pages/material/" + id,
                biaoti + ".pdf",
                name + "分享了他的材料，请点击查看", SHARE_MEDIA.WEIXIN);
    }

    /**
     * 分享微信朋友圈
     */
    private void sharedToMoment(int id, String biaoti, String name) {
        // Same payload as sharedToFriends, sent to WEIXIN_CIRCLE.
        ShareUtils.shareWeb(getActivity(), "https://materials.example/clab/auth/pages/material/" + id,
                biaoti + ".pdf",
                name + "分享了他的材料，请点击查看", SHARE_MEDIA.WEIXIN_CIRCLE);

    }

    /**
     * 分享QQ
     */
    private void sharedToQQ(int id, String biaoti, String name) {

        // Same payload, sent to QQ.
        ShareUtils.shareWeb(getActivity(), "https://materials.example/clab/auth/pages/material/" + id,
                biaoti + ".pdf",
                name + "分享了他的材料，请点击查看", SHARE_MEDIA.QQ);
    }

    /**
     * 分享微博
     */
    private void sharedToWeibo(int id, String biaoti, String name) {
        // Same payload, sent to SINA.
        ShareUtils.shareWeb(getActivity(), "https://materials.example/clab/auth/pages/material/" + id,
                biaoti + ".pdf",
                name + "分享了他的材料，请点击查看", SHARE_MEDIA.SINA);
    }
}
