/*
 * Shows captured page images from a JSON array of paths in a three-column grid, followed by one
 * add tile. Every toolbar button and every tile is routed to the same onClick, which tells the
 * tiles apart by the path stored in the view tag. Tapping an image opens an editable gallery
 * dialog on that path. Tapping the add tile clears a temporary cache file and starts
 * CaptureFrameActivity for a result, and the path it returns is appended to the grid. Confirm
 * builds a model-type dialog once, from JSON cached in Hawk under "speedy_capture_type", and
 * reuses that dialog on later taps.
 */
package com.jalbebex.research.module_media.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import code.shiming.com.imageloader471.ImageLoader;
import code.shiming.com.imageloader471.listener.ImageSize;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalbebex.research.R;
import com.jalbebex.research.module_media.base.BaseCaptureActivity;
import com.jalbebex.research.module_media.dialog.EditableGalleryDialog;
import com.jalbebex.research.module_media.dialog.ModelTypeDialog;
import com.jalbebex.research.module_media.helper.CacheUtils;
import com.jalbebex.research.module_media.interf.OnDialogPerformListener;
import com.jalbebex.research.module_media.interf.SingleDataPerformListener;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CaptureCommitActivity extends BaseCaptureActivity implements View.OnClickListener, OnDialogPerformListener<ModelTypeDialog.ModelTypeBean> {

    private SelectAdapter selectAdapter;
    private EditableGalleryDialog galleryDialog;
    private ModelTypeDialog typeDialog;

    /**
     * pathList must be a JSON array of strings, which onCreate parses with fastjson. For example,
     * "[\"/a.png\",\"/b.png\"]" gives two image tiles plus the add tile.
     */
    public static void start(Context context, String pathList) {
        Intent intent = new Intent(context, CaptureCommitActivity.class);
        intent.putExtra("extra.quickwis.Academe.PATH", pathList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_commit);
        findViewById(R.id.base_ensure).setOnClickListener(this);
        findViewById(R.id.base_cancel).setOnClickListener(this);
        findViewById(R.id.base_right).setOnClickListener(this);
        // The activity is the adapter's click listener, so taps on grid tiles reach the last
        // branch of onClick.
        selectAdapter = new SelectAdapter(this);
        RecyclerView recycleView = findViewById(R.id.base_recycle);
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setAdapter(selectAdapter);

        // PATH is read only when no MODE extra is present. With a non-empty mode the grid starts
        // with nothing but the add tile.
        String mode = getIntent().getStringExtra("extra.quickwis.Academe.Document.MODE");
        if (TextUtils.isEmpty(mode)) {
            List<String> list = JSON.parseArray(getIntent().getStringExtra("extra.quickwis.Academe.PATH"), String.class);
            // A null parse result and an empty list are both treated as a load error: a toast is
            // shown and the activity finishes.
            if (list == null || list.isEmpty()) {
                showToast(R.string.speedy_capture_loading_error);
                finish();
            } else {
                selectAdapter.addAll(list);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.base_ensure == id) {
            actionCommit();
        } else if (R.id.base_cancel == id) {
            onBackPressed();
        } else if (R.id.base_right == id) {
            // Save does nothing when there are no pages; otherwise it only shows the saved toast.
            if (selectAdapter.getData().isEmpty()) {
                return;
            }
            showToast(R.string.speedy_capture_saved);
        } else {
            // image items carry their path as tag; the trailing "add" item has none
            String tag = (String) view.getTag(R.id.adapter_image);
            // The tag key R.id.adapter_image is the same key bindHolder uses, so a non-null tag is
            // the tapped tile's image path.
            if (tag != null) {
                showGalleryDialog(tag);
            } else {
                openCapture();
            }
        }
    }

    private void openCapture() {
        // Any leftover file at this fixed cache path is deleted before capture. If the delete
        // fails, a storage toast is shown and the capture screen is not opened.
        String cachePath = CacheUtils.getFilePathByName("document_capture_temporary");
        File temporary = new File(cachePath);
        if (temporary.exists()) {
            boolean deleted = temporary.delete();
            if (!deleted) {
                showToast(R.string.storage_deny);
                return;
            }
        }
        Intent in = new Intent(this, CaptureFrameActivity.class);
        // Request code 1 must match the check in onActivityResult, or the returned page is
        // ignored.
        in.putExtra("extra.quickwis.Academe.Document.MODE", 20);
        startActivityForResult(in, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page taken from the add tile comes back as PATH and joins the grid before that tile.
        if (1 == requestCode && RESULT_OK == resultCode && data != null) {
            selectAdapter.add(data.getStringExtra("extra.quickwis.Academe.PATH"));
        }
    }

    private void showGalleryDialog(String tag) {
        // A new dialog is built on every tap and given the adapter's own list object together with
        // the tapped path.
        galleryDialog = new EditableGalleryDialog();
        galleryDialog.setImageList(selectAdapter.getData(), tag);
        galleryDialog.setDataPerformListener(new DataPerformListener(this));
        showDialog(galleryDialog);
    }

    private void actionCommit() {
        // After the first successful commit the dialog is reused. Later taps do not re-read the
        // Hawk cache or re-check that the grid holds pages.
        if (typeDialog != null) {
            showDialog(typeDialog);
        } else {
            String cache = Hawk.get("speedy_capture_type");
            // Commit is refused with an upload-error toast when no model JSON is cached or the
            // grid has no pages.
            if (TextUtils.isEmpty(cache) || selectAdapter.getData().size() == 0) {
                showToast(R.string.speedy_capture_upload_error);
            } else {
                parseData(cache);
                showDialog(typeDialog);
            }
        }
    }

    /**
     * Expects an object with a "models" array, and turns each element's upload_path and mod_title
     * into one bean, in array order. For example, {"models":[{"upload_path":"p","mod_title":"T"}]}
     * yields one bean titled T. The activity becomes the dialog's perform listener.
     */
    private void parseData(String cache) {
        JSONObject object = JSON.parseObject(cache);
        JSONArray array = object.getJSONArray("models");
        List<ModelTypeDialog.ModelTypeBean> beans = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject model = array.getJSONObject(i);
            ModelTypeDialog.ModelTypeBean bean = new ModelTypeDialog.ModelTypeBean();
            bean.setUploadPath(model.getString("upload_path"));
            bean.setTitle(model.getString("mod_title"));
            beans.add(bean);
        }
        String title = getString(R.string.speedy_capture_model_type);
        typeDialog = new ModelTypeDialog();
        typeDialog.setDialogPerformListener(this);
        typeDialog.initAdapter(beans, title);
    }

    /**
     * Attached to each gallery dialog that showGalleryDialog creates. It keeps a reference to the
     * activity.
     */
    class DataPerformListener extends SingleDataPerformListener<Integer> {
        final CaptureCommitActivity activity;

        DataPerformListener(CaptureCommitActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPerform(int i, Integer integer) {
        }

        @Override
        public void singlePerform(int i) {
        }
    }

    @Override
    public void onDialogPerformListener(int dialogId, ModelTypeDialog.ModelTypeBean bean) {

    }

    /**
     * Both tile kinds use this holder. The listener sits on the ImageView, so onClick receives the
     * ImageView whose tag holds the path. The context is kept for the ImageLoader call in
     * bindHolder.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        Context context;

        ViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.adapter_image);
            imageView.setOnClickListener(onClickListener);
            context = itemView.getContext();
        }
    }

    /**
     * Backs the grid: data.size() image tiles followed by exactly one add tile. The layout
     * resource id doubles as the view type, so viewHolderCreate can inflate it directly.
     */
    private static class SelectAdapter extends RecyclerView.Adapter<ViewHolder> {

        private View.OnClickListener onClickListener;
        private List<String> data = new ArrayList<>();

        SelectAdapter(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewHolderCreate(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // The extra item is the add tile. With three paths, positions 0 to 2 are images and
            // position 3 is the add tile.
            return data.size() + 1;
        }

        void addAll(List<String> list) {
            data.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Replaces the path at an existing index in place, so the list length is unchanged;
         * position must be below data.size().
         */
        public void add(String element, int position) {
            data.remove(position);
            data.add(position, element);
            notifyItemChanged(position);
        }

        public void add(String element) {
            // Before the insert, data.size() is the add tile's position. The new image takes that
            // position and the add tile moves one cell on.
            int position = data.size();
            data.add(position, element);
            notifyItemInserted(position);
        }

        List<String> getData() {
            return data;
        }

        ViewHolder viewHolderCreate(ViewGroup parent, int viewType) {
            // viewType is a layout id from getItemViewType and is inflated as it is.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            ViewHolder holder;
            if (R.layout.adapter_choose_image_item == viewType) {
                holder = new ViewHolder(view, onClickListener);
                // Only the add tile gets its picture here, because bindHolder skips positions at
                // or beyond data.size().
                holder.imageView.setImageResource(R.mipmap.takepictures_adjustthepicture_addpicture);
            } else {
                holder = new ViewHolder(view, onClickListener);
            }
            return holder;
        }

        void bindHolder(ViewHolder holder, int position) {
            // Image tiles load their path at 360x360 and store it as the tag that onClick reads.
            // The add tile is left as viewHolderCreate set it.
            if (position < data.size()) {
                ImageLoader.getInstance().displayImage(holder.context, data.get(position), holder.imageView, 0, new ImageSize(360, 360));
                holder.imageView.setTag(R.id.adapter_image, data.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position < data.size() ? R.layout.adapter_capture_commit_image : R.layout.adapter_choose_image_item;
        }
    }

}
