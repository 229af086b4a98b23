/*
 * Shows a three-column grid of picture paths, built from server pictures received through a sticky
 * EditPicturesEvent, local images in the caijian folder on external storage, and paths returned by
 * CaptureSpeedyActivity. mImageList is the model behind the adapter, and most changes to it are
 * also saved to Hawk under "demo1". A picker position equal to the list size opens the capture
 * screen, other positions open an Album preview, and the delete click removes both the file and
 * the entry. When the "upload_multi_images" string event arrives, the local files are compressed
 * and uploaded, then a sticky list of numbered PostResultPictureBean objects is posted for other
 * subscribers.
 */
package com.jalbebex.research.module_results.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseFragment;
import com.jalbebex.research.module_home.bean.UploadHeaderImageBean;
import com.jalbebex.research.module_media_revert.capture.CaptureSpeedyActivity;
import com.jalbebex.research.module_media_revert.routine.BitmapUtils;
import com.jalbebex.research.module_results.adapter.ShowImageAdapter;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.module_results.event.EditPicturesEvent;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.GsonUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus registration lasts from onCreate to onDestroy, so a sticky event can arrive before
 * initView has bound the recycler view; onEventEditPictures therefore creates the adapter itself
 * if it is still null.
 */
public class AddImageFromGalleryFragment extends BaseFragment {
    private boolean aBoolean = false;
    @BindView(R.id.add_image_recycler_view)
    RecyclerView mRecyclerView;

    private ShowImageAdapter mShowImageAdapter;
    /**
     * Holds the path list most recently returned by the capture activity under the extra "tupian";
     * each new result overwrites it.
     */
    private ArrayList<String> tupian;

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }


    public static AddImageFromGalleryFragment newInstance() {
        return new AddImageFromGalleryFragment();
    }

    /**
     * Returns the field itself, not a copy, so callers share and can change the grid's model.
     */
    public ArrayList<String> getmImageList() {
        return mImageList;
    }

    /**
     * Clears the list without notifying the adapter, so the grid only redraws at the next
     * notifyDataSetChanged.
     */
    public void mImageListClear() {
        mImageList.clear();

    }


    /**
     * Grid model: server pictures, which are also kept in stringArrayList, come first and local
     * paths follow. Indexes in this list are the positions the picker and delete listeners
     * receive.
     */
    private ArrayList<String> mImageList = new ArrayList<>();

    public static AddImageFromGalleryFragment newInstance(PostResultBean data) {
        AddImageFromGalleryFragment fragment = new AddImageFromGalleryFragment();
        Bundle args = new Bundle();
        // The bean is stored as a Serializable argument under "ARG_PARAM_EDIT".
        args.putSerializable("ARG_PARAM_EDIT", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering at creation means the sticky EditPicturesEvent can be delivered before
        // initView runs.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "销毁当前Fragnment");
        mImageList.clear();
        // Unregistering lets EventBus drop its reference to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_image_from_gallery;
    }

    @Override
    protected void initView(View view) {
        // initAdapter must run before initEvents, because initEvents sets listeners on
        // mShowImageAdapter.
        initAdapter();
        initEvents();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Rebuilds the model with the server pictures from stringArrayList first, so every
        // position below stringArrayList.size() is a server picture, which the delete listener
        // depends on. This clear also discards the entries initAdapter added from
        // "capture_images".
        mImageList.clear();
        mImageList.addAll(stringArrayList);
        //本地的图片
        final ArrayList<String> fileList = BitmapUtils.
                getFileList(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
        // A null listing or an empty folder adds nothing.
        if (fileList != null && fileList.size() != 0) {
            mImageList.addAll(fileList);
        }


        mShowImageAdapter.setImageUrlList(mImageList);
        Hawk.delete("demo1");
        Hawk.put("demo1", mImageList);

        mShowImageAdapter.notifyDataSetChanged();
    }


    private void initEvents() {
        mShowImageAdapter.setOnPickerListener(new ShowImageAdapter.OnPickerListener() {

            @Override
            public void onPicker(int position) {
                //打开相机
                ViseLog.d("position: " + position + "; mImageList.size: " + mImageList.size());
                // The position just past the last image launches capture with mode 555 and request
                // code 2000, the code onActivityResult checks for.
                if (position == mImageList.size()) {
                    Intent intent = new Intent(_mActivity, CaptureSpeedyActivity.class);
                    intent.putExtra("acagrid.Capture.MODE", 555);
                    startActivityForResult(intent, 2000);

                } else {
                    // Server paths "/resource/..." become full resource URLs. The result is
                    // written back into mImageList, so the change outlasts the preview.
                    for (int i = 0; i < mImageList.size(); i++) {
                        String s = mImageList.get(i);
                        // Only entries that contain "resource" are rewritten, and any that already
                        // carry the full prefix are skipped, so repeated previews never add the
                        // prefix twice. Example: "/resource/group1/a.jpg" becomes the full prefix
                        // followed by "group1/a.jpg".
                        if (s.indexOf("resource") != -1) {
                            //添加前缀

                            if (s.indexOf("https://files.example/resource/") == -1) {
                                s = s.replace("/resource/", "https://files.example/resource/");
                            }
                            mImageList.set(i, s);
                        }
                    }
                    //调用统一预览框架

                    previewImages(position);
                }
            }
        });

        mShowImageAdapter.setOnPlayClickListener(new ShowImageAdapter.OnPlayClickListener() {
            @Override
            public void onItemClick(int position) {

                // The path is read before the entry is removed, because it is needed for the file
                // deletion and removing the entry shifts the later items.
                String imgPath = mImageList.get(position);
                String url = Environment.getExternalStorageDirectory() + "/yikeyan/caijian";
                Log.e("TAG", url + "mImageLists:" + imgPath);
                DeleteImage(imgPath);
                // Server pictures come first in mImageList, so only those positions are in
                // stringArrayList.
                if (position < stringArrayList.size()){
                    stringArrayList.remove(position);
                }
                // Removal is by index, so every later entry moves down one place; the whole
                // adapter is then refreshed instead of a single item.
                mImageList.remove(position);


                ViseLog.d("删除之后的图片集合: " + GsonUtil.GsonString(mImageList));
                //更新UI
                Hawk.delete("demo1");
                Hawk.put("demo1", mImageList);
                mShowImageAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Looks for the MediaStore row whose DATA column equals the path. If a row is found, it is
     * deleted through the content resolver by its id; otherwise the path is deleted directly as a
     * File.
     */
    private void DeleteImage(String imgPath) {
        ContentResolver resolver = getActivity().getContentResolver();
        Cursor cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{imgPath}, null);
        boolean result;
        // Only the first matching row's id is used.
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = ContentUris.withAppendedId(contentUri, id);
            int count = getActivity().getContentResolver().delete(uri, null, null);
            result = count == 1;
        } else {
            File file = new File(imgPath);
            result = file.delete();
        }
        // The cursor is closed after both branches have run.
        cursor.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "我原始的数据：" + GsonUtil.GsonString(mImageList));
        // Only a capture result with request code 2000 and RESULT_OK is merged; a cancelled
        // capture leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {

                tupian = data.getStringArrayListExtra("tupian");
        // Builds an ordered union: existing entries first with duplicates dropped, then capture
        // paths that are not yet present. Example: a list of [a, b, a] and tupian of [b, c] give
        // [a, b, c].
        List< String > strings = new ArrayList<>();
        for (int i=0;i<mImageList.size();i++){
                boolean contains = strings.contains(mImageList.get(i));
                if (!contains){
                    strings.add(mImageList.get(i));
                }
            }

            for (int i=0;i<tupian.size();i++){

                if (!strings.contains(tupian.get(i))){
                    strings.add(tupian.get(i));
                }
            }
            /**
             * 存到缓存里
             */


            Hawk.put("demo1", strings);

            // The list is refilled in place, not replaced, because getmImageList hands out this
            // same object.
            mImageList.clear();
            mImageList.addAll(strings);
            mShowImageAdapter.setImageUrlList(mImageList);

            mShowImageAdapter.notifyDataSetChanged();
        }
    }




    /**
     * Replaces the list's contents with its distinct elements. The HashSet decides the order, so
     * the original order is not kept. The same list object is returned.
     */
    public static List removeDuplicate(List list)  {
        HashSet set  =   new HashSet(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // The adapter is created only when the recycler view has none; otherwise the existing
        // mShowImageAdapter is reused.
        if (mRecyclerView.getAdapter() == null) {
            mShowImageAdapter = new ShowImageAdapter(getContext());

        }

        // Images stored under "capture_images" are added to the model, copied to "demo1" and given
        // to the adapter. initView then clears mImageList and sets the adapter list again right
        // after this call.
        List<String> demo1 = Hawk.get("capture_images");
        if (demo1 != null && !demo1.isEmpty()) {
            Log.e("main__", demo1.size() + "");
            mImageList.addAll(demo1);
            Hawk.delete("demo1");
            Hawk.put("demo1", demo1);
            mShowImageAdapter.setImageUrlList(demo1);

        }
        mRecyclerView.setAdapter(mShowImageAdapter);
    }


    /**
     * 预览大图
     *
     * @param currentPosition 位置
     */
    private void previewImages(int currentPosition) {
        // Opens the Album gallery over mImageList at the tapped position. Checking is turned off
        // and both callbacks are empty, so the preview changes nothing.
        Album.gallery(this)
                .checkedList(mImageList)
                .checkable(false)
                .currentPosition(currentPosition)
                .onResult(new Action<ArrayList<String>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<String> result) {

                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(@NonNull String result) {

            }
        }).start();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only the "upload_multi_images" string is handled. The model is reloaded from the caijian
        // folder alone, so server entries drop out of mImageList here.
        if (event.equals("upload_multi_images")) {
            mImageList.clear();
            mImageList.addAll(BitmapUtils.
                    getFileList(Environment.getExternalStorageDirectory() + "/yikeyan/caijian"));
            if (!mImageList.isEmpty()) {
                uploadMultiImages();
            } else {
                // With no local files, an empty sticky list is still posted so subscribers get an
                // answer; the string event is then removed from the sticky store.
                List<PostResultPictureBean> postPictures = new ArrayList<>();
                Log.e("TAG", "aaaaa多图上传1");
                EventBus.getDefault().postSticky(postPictures);
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }
    /**
     * Server picture paths in the order they were received. They form the leading part of
     * mImageList, and each successful upload appends its paths here as well.
     */
    private ArrayList<String> stringArrayList=new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventEditPictures(EditPicturesEvent event) {
        // While "enter_judge" is present in Hawk, this delivery is ignored and the flag is
        // removed, so a later delivery is handled.
        boolean demo1 = Hawk.contains("enter_judge");
        if (!demo1) {
            // A null or empty picture list changes nothing.
            if (event.getPicture() == null || event.getPicture().isEmpty()) {


            } else {
                /**
                 * 接收图片
                 */
                List<PostResultPictureBean> datas = event.getPicture();

                Log.e("TAG", "最早的一步上传的图片：" + GsonUtil.GsonString(datas));
                for (PostResultPictureBean bean : datas) {
                    String picUrl = bean.getPicUrl();
                    // The prefixed form s is only logged. The stored value s1 keeps the relative
                    // "/resource/" path, and the picker listener adds the prefix later, just
                    // before a preview.
                    String s = picUrl.replace("/resource/", "https://files.example/resource/");
                    String s1 = bean.getPicUrl();
                    Log.e("TAG", "上传的图片："+s +"-------"+ s1);
                    stringArrayList.add(s1);
                    mImageList.add(s1);
                }

                if (aBoolean) {
                }

                ViseLog.d("接收到编辑图片的事件： 处理后的图片： " + GsonUtil.GsonString(mImageList));
                // The event can arrive before initView, so the adapter may not exist yet.
                if (mShowImageAdapter == null) {
                    mShowImageAdapter = new ShowImageAdapter(getContext());

                }
                if (mImageList != null && !mImageList.isEmpty()) {
                    Gson gson = new Gson();
                    String s = gson.toJson(mImageList);
                    Log.i("aadawdd", s);
                    Hawk.delete("demo1");
                    Hawk.put("demo1", mImageList);
                    mShowImageAdapter.setImageUrlList(mImageList);

                }

                mShowImageAdapter.notifyDataSetChanged();
            }
        } else {
            Hawk.delete("enter_judge");
        }
    }

    /**
     * 多图上传
     */
    private void uploadMultiImages() {
        // mImageList is refilled in place from a fresh directory listing. Paths
        // containing "group1" count as already on the server and are turned back into relative
        // "/resource/" paths. All other paths are compressed and uploaded.
        final List<MultipartBody.Part> parts = new ArrayList<>();

        final List<String> local = new ArrayList<>();
        final List<String> remote = new ArrayList<>();
        mImageList.clear();
        mImageList.addAll(BitmapUtils.getFileList(Environment.getExternalStorageDirectory() + "/yikeyan/caijian"));
        Log.e("TAG", "上传的图片：" + GsonUtil.GsonString(mImageList));

        for (int i = 0, size = mImageList.size(); i < size; i++) {
            // Example: a path containing "group1" with the full prefix is added to remote as
            // "/resource/…"; a plain local file path is added to local.
            if (mImageList.get(i).contains("group1")) {
                remote.add(mImageList.get(i).replace("https://files.example/resource/", "/resource/"));
            } else {
                local.add(mImageList.get(i));
            }
        }

        for (int i = 0, size = local.size(); i < size; i++) {
            File file = null;
            try {
                // Each file is scaled to fit within 720 by 1080 and written as a JPEG at quality
                // 80 into the public Pictures directory. On IOException, the original file is
                // uploaded uncompressed instead.
                file = new Compressor(getContext())
                        .setMaxWidth(720)
                        .setMaxHeight(1080)
                        .setQuality(80)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(new File(local.get(i)));
            } catch (IOException e) {
                e.printStackTrace();
                file = new File(local.get(i));
            }
            // Each image becomes a multipart part named "file", carrying the file's own name.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //MultipartBody.Part是为了要告诉服务器所上传的是怎么样的资料
            MultipartBody.Part body = MultipartBody.Part.createFormData(
                    "file", file.getName(), requestFile);
            parts.add(body);
        }


        // All parts go up in a single request, and the callbacks below build the list that is
        // posted.
        YkySubscribes.uploadPictures(token,
                parts,
                new YipuApiCallbackSubscriber<List<UploadHeaderImageBean>>(new YipuCallback<List<UploadHeaderImageBean>>() {
                    @Override
                    public void onSuccess(List<UploadHeaderImageBean> result) {
                        ViseLog.d("多图上传: " + GsonUtil.GsonString(result));

                        List<PostResultPictureBean> pictures = new ArrayList<>();

                        // Newly uploaded pictures come first, as "/resource/" + group + "/" +
                        // path, followed by the remote entries in their list order.
                        for (int i = 0, size = result.size(); i < size; i++) {
                            PostResultPictureBean b = new PostResultPictureBean();
                            b.setPicUrl("/resource/" + result.get(i).getGroup() + "/" + result.get(i).getPath());
                            pictures.add(b);
                        }

                        for (int i = 0, size = remote.size(); i < size; i++) {
                            PostResultPictureBean b = new PostResultPictureBean();
                            b.setPicUrl(remote.get(i));
                            pictures.add(b);
                        }


                        List<PostResultPictureBean> postPictures = new ArrayList<>();
                        // Sequence numbers start at 1 and follow that combined order: two uploads
                        // plus one remote entry get 1, 2 and 3. Each path is also appended to
                        // stringArrayList, which is then saved under "demo1".
                        for (int i = 0, size = pictures.size(); i < size; i++) {
                            PostResultPictureBean b = new PostResultPictureBean();
                            b.setSequence(i + 1);
                            b.setPicUrl(pictures.get(i).getPicUrl());
                            stringArrayList.add(pictures.get(i).getPicUrl());
                            postPictures.add(b);
                        }

                        Hawk.put("demo1", stringArrayList);

                        ViseLog.d("多图上传: " + GsonUtil.GsonString(postPictures));
                        Log.e("TAG", "aaaaa多图上传2");
                        EventBus.getDefault().postSticky(postPictures);


                        // The caijian directory is cleared on success only; a failed upload keeps the
                        // local images.
                        File file =new File( Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                        BitmapUtils.deleteFiletwo(file);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure, only the remote entries are posted, numbered from 1. If
                        // there are none, a toast is shown and no list is posted at all.
                        if (!remote.isEmpty()) {
                            List<PostResultPictureBean> postPictures = new ArrayList<>();
                            for (int i = 0, size = remote.size(); i < size; i++) {
                                PostResultPictureBean b = new PostResultPictureBean();
                                b.setSequence(i + 1);
                                b.setPicUrl(remote.get(i));
                                postPictures.add(b);
                            }
                            EventBus.getDefault().postSticky(postPictures);
                            Log.e("TAG", "aaaaa多图上传3");
                        } else {
                            ToastUtils.showShort("多图上传");
                        }
                    }
                }));
    }


}
