/*
 * Turns the image paths stored under the Hawk key "image_address" into a material. It compresses
 * each image, uploads them all in one multipart request, numbers the returned resource paths from
 * 1, and submits them with the id and name of the MaterialListBean.ListBean passed as "generate".
 * As each stage completes, the seek bar moves through fixed steps out of 10. On success, the first
 * panel gives way to the second, the stored paths are removed and two local picture folders are
 * deleted. From the second panel the user can rename the material through a text dialog or share a
 * link to it.
 */
package com.jalbebex.research.module_material.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vise.log.ViseLog;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.ShareUtils;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_home.bean.UploadHeaderImageBean;
import com.jalbebex.research.module_material.bean.MaterialListBean;
import com.jalbebex.research.module_material.bean.RenameBean;
import com.jalbebex.research.module_material.bean.UploadImageBean;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.module_media_revert.routine.BitmapUtils;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传PDF
 */
public class UploadPdfActivity extends BaseActivity {
    @BindView(R.id.activity_upload_returnss)
    ImageView activity_upload_returnss;
    @BindView(R.id.activity_upload_seekbar)
    SeekBar activity_upload_seekbar;
    @BindView(R.id.activity_upload_pdf_textview)
    TextView activityuploadpdftextview;
    @BindView(R.id.activity_upload_finishss)
    TextView activity_upload_finishss;
    @BindView(R.id.activity_upload_heavy)
    TextView activity_upload_heavy;
    @BindView(R.id.activity_upload_fenxiang)
    TextView activity_upload_fenxiang;
    @BindView(R.id.activity_upload_pdf_name)
    TextView activity_upload_pdf_name;
    @BindView(R.id.activity_upload_heavy_name)
    TextView activity_upload_heavy_name;
    @BindView(R.id.activity_upload_pdf_linear1)
    LinearLayout activity_upload_pdf_linear1;
    @BindView(R.id.activity_upload_pdf_linear2)
    LinearLayout activity_upload_pdf_linear2;

    /**
     * The dialog is built at the end of initView, after the listeners are attached, so the rename
     * click checks it for null before showing it.
     */
    private QMUIDialog.EditTextDialogBuilder enNameInputDialog;

    /**
     * initView replaces this with the "generate" extra; its id drives the upload, the rename and
     * the share link. After a rename only activity_upload_heavy_name shows the new name, because
     * this bean keeps the old one.
     */
    private MaterialListBean.ListBean listBean = new MaterialListBean.ListBean();

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * This is filled from Hawk at the start of getshengchengpdf, and the compression loop needs it
     * to be non-null.
     */
    private ArrayList<String> mImageList;
    /**
     * Assigned from the reply to the final submit in getgenerate.
     */
    private MaterialListBean.ListBean getListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_pdf;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The upload chain then sets 2, 3, 5, 7, 8 and 9 as its stages pass, so the bar stops one
        // step short of full.
        activity_upload_seekbar.setMax(10);//设置最大进度为10
        activity_upload_seekbar.setProgress(1);//设置初始进度为1
        // Panel 1 holds the progress view, and panel 2 with the rename and share controls appears
        // only after the submit succeeds.
        activity_upload_pdf_linear1.setVisibility(View.VISIBLE);
        activity_upload_pdf_linear2.setVisibility(View.GONE);
        String search = "</font><font color='#888888'>文件生成中，您可以等待或离开本页进行其他操作，完成后可在</font><font color='#17b9f4'>材料页</font><font color='#888888'>查看</font>";
        activityuploadpdftextview.setTextSize(15);
        // Html.fromHtml applies the font tags, so one phrase is drawn in the blue colour between
        // grey text.
        activityuploadpdftextview.setText(Html.fromHtml(search));
        // This must run before the two setText calls and every later use; a missing extra leaves
        // listBean null and getName throws.
        listBean = (MaterialListBean.ListBean) getIntent().getSerializableExtra("generate");
        activity_upload_pdf_name.setText(listBean.getName());
        activity_upload_heavy_name.setText(listBean.getName());

        // The upload starts as soon as the screen opens, before any button is wired, and needs no
        // user action.
        getshengchengpdf();
        getdianji();
        initEnNameInputDialog();
    }

    private void getdianji() {
        activity_upload_returnss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return and finish both open MainActivity with "xianshi" set to 2 instead of
                // going back, then close this screen.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("xianshi", 2);
                startActivity(intent);
                finish();

            }
        });

        activity_upload_finishss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("xianshi", 2);
                startActivity(intent);
                finish();
            }
        });

        activity_upload_heavy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enNameInputDialog != null) {
                    enNameInputDialog.show();
                }
            }
        });

        activity_upload_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actionShare's item handler ignores this title and reads
                // activity_upload_heavy_name at click time, so a rename done here is what gets
                // shared.
                actionShare(listBean.getId(), listBean.getName(), listBean.getAuthor());

            }
        });


    }

    /**
     * 输入名称弹图
     */
    private void initEnNameInputDialog() {
        enNameInputDialog = new QMUIDialog.EditTextDialogBuilder(activity);
        enNameInputDialog.setTitle("输入名字")
                .setPlaceholder("在此输入您的新文件名")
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
                        CharSequence text = enNameInputDialog.getEditText().getText();
                        // Empty input shows a toast and keeps the dialog open; any non-empty text,
                        // even spaces, is sent to getRename.
                        if (text != null && text.length() > 0) {
                            getRename(text.toString() + "");
                            dialog.dismiss();
                        } else {
                            Toast.makeText(activity, "请填入名字", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(mCurrentDialogStyle);
    }

    /**
     * 更改名称
     *
     * @param rename
     */
    private void getRename(final String rename) {
        // The modal progress dialog is shown before the request and dismissed in both callbacks.
        LoadingCustom.showprogress(this, "正在加载", true);
        int id = listBean.getId();
        // Sends the new name for listBean's id. On success, the label shows the name the server
        // returns, not the typed text.
        YkySubscribes.getdeletesRewrite(token, id, rename, new YipuApiCallbackSubscriber<>(new YipuCallback<RenameBean>() {
            @Override
            public void onSuccess(RenameBean data) {
                ToastUtils.getInstance().showTextToast(activity, "修改成功");
                activity_upload_heavy_name.setText(data.getName());
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Whatever errCode is, every failure shows the same name-exists message with the
                // typed name.
                ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + rename + "）已存在");
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "---------" + errMsg);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();

    }

    @Override
    protected void initData() {

    }

    /**
     * 生成pdf文件
     */
    private void getshengchengpdf() {
        // This progress dialog stays up through both requests and is dismissed only when the
        // upload fails or the final submit finishes.
        LoadingCustom.showprogress(activity, "正在加载", true);
        activity_upload_seekbar.setProgress(2);
        mImageList = Hawk.get("image_address");
        final List<MultipartBody.Part> files = new ArrayList<>();
        final List<String> local = new ArrayList<>();
        File f = null;
        int size = mImageList.size();
        for (int i = 0; i < size; i++) {
            //Compressed Images
            f = null;
            // Each image is scaled to fit 720x1080 and re-encoded as JPEG at quality 80 into the
            // public Pictures directory. If compression throws IOException, the original file is
            // uploaded instead.
            try {
                f = new Compressor(activity)
                        .setMaxWidth(720)
                        .setMaxHeight(1080)
                        .setQuality(80)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(new File(mImageList.get(i)));
            } catch (IOException e) {
                e.printStackTrace();
                f = new File(mImageList.get(i));
            }
            // Every part uses the form field "file" with the file's own name, so the request
            // carries same-named parts in the stored path order.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", f.getName(), requestFile);
            files.add(body);
        }

        activity_upload_seekbar.setProgress(3);
        // One request carries all the parts, and the reply list is read in order, so its order
        // decides the sequence numbers.
        YkySubscribes.uploadPictures(token, files, new YipuApiCallbackSubscriber<>(new YipuCallback<List<UploadHeaderImageBean>>() {
            @Override
            public void onSuccess(List<UploadHeaderImageBean> data) {
                ViseLog.d("多图上传: " + GsonUtil.GsonString(data));
                activity_upload_seekbar.setProgress(5);

                List<PostResultPictureBean> uploadBeanList = new ArrayList<>();
                for (int i = 0, size = data.size(); i < size; i++) {
                    PostResultPictureBean uploadBean = new PostResultPictureBean();
                    // Each server path is joined as /resource/group/path. For example, group g1
                    // and path a/b.jpg give /resource/g1/a/b.jpg.
                    uploadBean.setPicUrl("/resource/" + data.get(i).getGroup() + "/" + data.get(i).getPath());
                    uploadBeanList.add(uploadBean);
                }

                List<PostResultPictureBean> imgUrls = new ArrayList<>();    //url集合
                // The second pass copies the URLs into new beans numbered from 1, so three uploads
                // get sequences 1, 2 and 3.
                for (int k = 0, size8 = uploadBeanList.size(); k < size8; k++) {
                    PostResultPictureBean pictureBeans = new PostResultPictureBean();
                    pictureBeans.setSequence(1 + k);
                    pictureBeans.setPicUrl(uploadBeanList.get(k).getPicUrl());
                    imgUrls.add(pictureBeans);
                }

                ViseLog.d("PDF上传的图片地址 " + GsonUtil.GsonString(imgUrls));
                activity_upload_seekbar.setProgress(7);

                // The material is submitted only inside this success callback, so the two requests
                // run strictly one after the other.
                getgenerate(imgUrls);

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.getInstance().showTextToast(activity, "文件上传失败");
                // After a failed upload the seek bar stays at 3, the stored paths are kept, and
                // nothing retries.
                LoadingCustom.dismissprogress();
                if (!local.isEmpty()) {
                    List<PostResultPictureBean> uploadBeanLists1 = new ArrayList<>();
                    for (int i = 0, size6 = local.size(); i < size6; i++) {
                        PostResultPictureBean uploadBean = new PostResultPictureBean();
                        uploadBean.setSequence(1 + i);
                        uploadBean.setPicUrl(local.get(i));
                        uploadBeanLists1.add(uploadBean);
                    }
                    com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                }

            }

        }));
    }

    /**
     * 提交图片生成材料
     *
     * @param data
     */
    private void getgenerate(List<PostResultPictureBean> data) {
        // The request body carries listBean's id and its original name, plus one PicturesBean per
        // URL that keeps the sequence set earlier.
        UploadImageBean uploadImageBean = new UploadImageBean();
        uploadImageBean.setId(listBean.getId());
        uploadImageBean.setName(listBean.getName());
        List<UploadImageBean.PicturesBean> picturesBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            UploadImageBean.PicturesBean picturesBean = new UploadImageBean.PicturesBean();
            picturesBean.setPicUrl(data.get(i).getPicUrl());
            picturesBean.setSequence(data.get(i).getSequence());
            picturesBeans.add(picturesBean);
        }
        uploadImageBean.setPictures(picturesBeans);
        Log.e("TAG", "要发送的图片：" + GsonUtil.GsonString(uploadImageBean));
        activity_upload_seekbar.setProgress(8);
        // The id travels both as a call argument and inside the body.
        YkySubscribes.getmalldata(token, listBean.getId(), uploadImageBean, new YipuApiCallbackSubscriber<>(new YipuCallback<MaterialListBean.ListBean>() {
            @Override
            public void onSuccess(MaterialListBean.ListBean data) {
                getListBean = data;
                ToastUtils.getInstance().showTextToast(activity, "文件上传成功");
                Log.e("TAG", "上传pdf文件后返回的字符串" + GsonUtil.GsonString(data));
                activity_upload_pdf_linear1.setVisibility(View.GONE);
                activity_upload_pdf_linear2.setVisibility(View.VISIBLE);
                // The stored paths are removed only after the server accepts the material, so a
                // failed submit leaves them in Hawk.
                Hawk.delete("image_address");
                activity_upload_seekbar.setProgress(9);
                LoadingCustom.dismissprogress();
                // Two folder locations under external storage, one with an extra sdcard segment,
                // are each passed to BitmapUtils.deleteFiletwo.
                final File file1 = new File(Environment.getExternalStorageDirectory() + "/sdcard/dskqxt/pic");
                BitmapUtils.deleteFiletwo(file1);
                final File file2 = new File(Environment.getExternalStorageDirectory() + "/dskqxt/pic");
                BitmapUtils.deleteFiletwo(file2);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the first panel stays visible, the seek bar stays at 8 and the stored
                // paths remain.
                LoadingCustom.dismissprogress();
                ToastUtils.getInstance().showTextToast(activity, "文件上传失败，请从新上传");
                Log.e("TAG", errCode + "------------" + errMsg);
            }
        }));
    }

    /**
     * 分享框
     *
     * @param biaoti
     * @param name
     */
    private void actionShare(final int id, final String biaoti, final String name) {
        // Four grid items are tagged 0 to 3 through addItem, and the click handler reads that tag
        // back as an int to choose the share method.
        final QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(activity);
        builder.setButtonText("取消分享")
                .addItem(R.mipmap.icon_more_operation_share_friend, "微信好友", 0, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_moment, "微信朋友圈", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_qq, "QQ", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_weibo, "新浪微博", 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        // A tag outside 0 to 3 matches no case, so the sheet closes without
                        // sharing.
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case 0:
                                sharedToFriends(id, activity_upload_heavy_name.getText().toString(), name);
                                break;
                            case 1:
                                sharedToMoment(id, activity_upload_heavy_name.getText().toString(), name);
                                break;
                            case 2:
                                sharedToQQ(id, activity_upload_heavy_name.getText().toString(), name);
                                break;
                            case 3:
                                sharedToWeibo(id, activity_upload_heavy_name.getText().toString(), name);
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * 分享到微信好友
     */
    private void sharedToFriends(int id, String biaoti, String name) {
        // Each share method builds the same material link from id and differs only in its
        // SHARE_MEDIA target. The title gets a .pdf suffix, and the description starts with the
        // author passed from listBean.
        String wdlj = "https://share.example/clab/auth/pages/material/" + id;
        ShareUtils.shareWeb(activity, wdlj, biaoti + ".pdf", name + "分享了他的材料，请点击查看", SHARE_MEDIA.WEIXIN);
    }

    /**
     * 分享到朋友圈
     */
    private void sharedToMoment(int id, String biaoti, String name) {
        String wdlj = "https://share.example/clab/auth/pages/material/" + id;
        ShareUtils.shareWeb(activity, wdlj, biaoti + ".pdf", name + "分享了他的材料，请点击查看", SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * 分享到QQ
     */
    private void sharedToQQ(int id, String biaoti, String name) {
        String wdlj = "https://share.example/clab/auth/pages/material/" + id;
        ShareUtils.shareWeb(activity, wdlj, biaoti + ".pdf", name + "分享了他的材料，请点击查看", SHARE_MEDIA.QQ);
    }

    /**
     * 分享到新浪微博
     */
    private void sharedToWeibo(int id, String biaoti, String name) {
        String wdlj = "https://share.example/clab/auth/pages/material/" + id;
        ShareUtils.shareWeb(activity, wdlj, biaoti + ".pdf", name + "分享了他的材料，请点击查看", SHARE_MEDIA.SINA);

    }

}
