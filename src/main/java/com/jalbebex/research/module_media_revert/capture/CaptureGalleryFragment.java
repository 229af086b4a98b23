/*
 * Shows the images in the yikeyan/caijian directory on external storage in a three-column grid.
 * Deleting one removes it through MediaStore or straight from disk and stores the updated list
 * under the Hawk key "demo1". Tapping an image previews it, and tapping the slot after the last
 * image opens the capture page. The buttons copy the directory into yikeyan/Album, go on to upload
 * (or log in first when no "user_info" is stored), or cancel. Cancelling or pressing back while
 * images remain asks for confirmation, then deletes the directory and the "capture_images" key and
 * finishes the activity.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseFragment;
import com.jalbebex.research.login_register.LoginActivity;
import com.jalbebex.research.module_media_revert.routine.BitmapUtils;
import com.jalbebex.research.module_media_revert.routine.ViewModel;
import com.jalbebex.research.module_results.activity.UploadResultsActivity;
import com.jalbebex.research.module_results.adapter.ShowImageAdapter;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;
import com.jalbebex.research.widget.IOSDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public  class CaptureGalleryFragment extends BaseFragment{
    @BindView(R.id.add_image_recycler_view) RecyclerView mRecyclerView;

    /**
     * Replaced in initView by the directory listing, then edited in place by each deletion.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    private ArrayList<String> fileList;
    private ShowImageAdapter mShowImageAdapter;

    public static CaptureGalleryFragment newInstance() {
        return new CaptureGalleryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_image_from_gallery1;
    }

    @Override
    protected void initView(View view) {
        // RecyclerView 设置
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // 获取原数据
        mImageList= BitmapUtils.getFileList(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
        Log.e("maim___",""+mImageList.size());
        // 适配器的封装
        initAdapter();
    }

    /**
     * The adapter is created only when the RecyclerView has none. It is handed mImageList, and
     * after each deletion the fragment edits that list and calls notifyDataSetChanged.
     */
    private void initAdapter() {
        if(mRecyclerView.getAdapter() == null) {
            mShowImageAdapter = new ShowImageAdapter(getContext());
        }
        mShowImageAdapter.setImageUrlList(mImageList);
        mRecyclerView.setAdapter(mShowImageAdapter);

        // 删除
        mShowImageAdapter.setOnPlayClickListener(new ShowImageAdapter.OnPlayClickListener() {
            @Override
            public void onItemClick(int position) {
                // Success is judged by whether the file still exists afterwards, so the list and
                // the "demo1" value change only once the file is gone.
                String mImageLists = mImageList.get(position);
                DeleteImage(mImageLists);
                if (new File(mImageLists).exists()) {
                    ToastUtils.getInstance().showTextToast(_mActivity,"删除失败");
                    return;
                }
                ToastUtils.getInstance().showTextToast(_mActivity,"删除成功");
                mImageList.remove(position);
                ViseLog.d("删除之后的图片集合: " + GsonUtil.GsonString(mImageList));
                // Deleting before putting replaces the stored list with the current one.
                Hawk.delete("demo1");
                Hawk.put("demo1",mImageList);
                mShowImageAdapter.notifyDataSetChanged();
            }
        });

        // 添加
        mShowImageAdapter.setOnPickerListener(new ShowImageAdapter.OnPickerListener() {
            @Override
            public void onPicker(int position) {
                ViseLog.d("position: " + position + "; mImageList.size: "+ mImageList.size());
                // Positions 0 to size-1 are images and the position equal to size is the add slot:
                // with three images, position 3 opens the capture page.
                if (position == mImageList.size()) {
                    selectImageFromMedia();
                } else {
                    previewImages(position);
                }
            }
        });

        // 删除
        mShowImageAdapter.setOnDeleteListener(new ShowImageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(List<String> list) {
                // Stores the list the adapter reports after its own deletion; any earlier value
                // under "capture_images" is deleted first.
                saveImagesTemporary(list);
            }
        });
    }

    /**
     * 保存删除之后的图片列表
     * @param list
     */
    private void saveImagesTemporary(List<String> list) {
        if (Hawk.contains("capture_images")) {
            Hawk.delete("capture_images");
        }
        Hawk.put("capture_images", list);
    }

    /**
     * 删除图片
     * @param imgPath
     */
    private void  DeleteImage(String imgPath){
        // Looks up the MediaStore row whose file path column equals imgPath. When a row exists,
        // the image is deleted through its content URI; otherwise the file is deleted directly.
        // The outcome is not returned, so callers check the file afterwards.
        ContentResolver resolver =   getActivity().getContentResolver();
        String where = MediaStore.Images.Media.DATA +"=?" ;
        String [] selectionArgs = {imgPath};
        Cursor  cursor = MediaStore. Images.Media.query(resolver, MediaStore.Images.Media. EXTERNAL_CONTENT_URI, new  String []{ MediaStore.Images.ImageColumns._ID }, where, selectionArgs,  null );
        boolean result;
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            int deleteRows = getActivity().getContentResolver().delete(contentUri, null, null );
            if (deleteRows == 1) {
                result = true;
            } else {
                result = false;
            }
        } else {
            File file = new File(imgPath);
            result = file.delete();
        }
        cursor.close();
    }



    /**
     * 从媒体库选取图片
     */
    private void selectImageFromMedia() {
        // Opens the "main_capture" page with request code 0 and finishes the hosting activity
        // right away.
        ViewModel.openFragmentPageForResult(this, "main_capture", 0);
        getActivity().finish();
    }

    /**
     * 预览图片
     * @param currentPosition
     */
    private void previewImages(int currentPosition) {
        // The gallery opens read-only at the tapped position, and both actions are empty, so
        // previewing never changes the list.
        Album.gallery(this)
                .checkedList(mImageList)
                .checkable(false)
                .currentPosition(currentPosition)
                .onResult(new Action<ArrayList<String>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<String> result) {
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }


    @OnClick({R.id.base_cancel,R.id.base_ensure,R.id.save_as_local})
    public void onClick(View v) {
        switch (v.getId()) {
            // 取消
            case R.id.base_cancel:
                onBackPressed();
                break;
            // 完成
            case R.id.base_ensure:
                // Whether "user_info" is stored in Hawk decides between the upload screen and the
                // login screen.
                if (Hawk.contains("user_info")) {
                    Intent intent = new Intent(_mActivity, UploadResultsActivity.class);
                    startActivity(intent);
                } else {
                    LoginActivity.start(_mActivity);
                }
                break;

            // 保存到本地
            case R.id.save_as_local:
                fileList = BitmapUtils.getFileList(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                getsaveimg();
                break;
            default:
                break;
        }
    }

    private void getsaveimg() {
        // Copies the whole capture directory into yikeyan/Album; a toast is shown only when
        // copyDir reports success.
        if(BitmapUtils.copyDir(Environment.getExternalStorageDirectory() +"/yikeyan/caijian" , Environment.getExternalStorageDirectory() +"/yikeyan/Album/")){
            ToastUtils.getInstance().showTextToast(_mActivity, "保存成功");
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        return onBackPressed();
    }

    /**
     * 返回事件的处理
     * @return
     */
    public boolean onBackPressed() {
        // With no images the activity finishes at once; otherwise the dialog decides. The method
        // returns true either way, so back presses are always consumed.
        if(mImageList.isEmpty()) {
            getActivity().finish();
        }else{
            showCancelTipDialog();
        }
        return true;
    }

    private void showCancelTipDialog() {
        IOSDialog.Builder builder = new IOSDialog.Builder(getContext());
        builder.setTitle("温馨提示");
        String msg = getResources().getString(R.string.cancel_capture_image_list);
        // The string resource is a format pattern that is filled with the current image count.
        builder.setMessage(String.format(msg, mImageList.size()));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearSavedImagesTemporary();
                getActivity().finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void clearSavedImagesTemporary() {
        // Removes the capture directory and the "capture_images" key, ignoring any exception from
        // Hawk; the "demo1" key is left as it is.
        File file =  new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
        BitmapUtils.deleteFiletwo(file);
        try {
            Hawk.delete("capture_images");
        } catch (Exception e) {
        }
    }
}
