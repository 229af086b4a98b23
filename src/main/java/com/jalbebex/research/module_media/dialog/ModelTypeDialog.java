/*
 * List dialog offering ModelTypeBean entries: initAdapter must be called before the view is
 * created to supply the items and title, which onCreateView binds to a ListView and title text.
 * Tapping an entry reports -8 with that bean to the OnDialogPerformListener, if one is set, and
 * dismisses; the cancel button only dismisses. In ModelTypeAdapter, createView stores a ViewHolder
 * in the row's tag and bindView reads it back to set the row text.
 */
package com.jalbebex.research.module_media.dialog;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media.interf.OnDialogPerformListener;
import com.jalbebex.research.module_media.view.FasterAdapter;

import java.util.List;

@Deprecated
public class ModelTypeDialog extends BaseDialogLarge implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ModelTypeAdapter modelTypeAdapter;
    private String titleText ;

    private OnDialogPerformListener<ModelTypeBean> dialogPerformListener ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_model_types, container, false);

        contentView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        ListView listView = contentView.findViewById(R.id.dialog_content);
        listView.setOnItemClickListener(this);
        // Null until initAdapter runs, which leaves the list empty.
        listView.setAdapter(getAdapter());
        ((TextView)contentView.findViewById(R.id.dialog_title)).setText(titleText);

        return contentView;
    }

    /**
     * Only the cancel button is given this listener, so any click here means cancel.
     */
    @Override
    public void onClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener the tap still closes the dialog.
        if(dialogPerformListener != null){
            dialogPerformListener.onDialogPerformListener(-8, (ModelTypeBean) getAdapter().getItem(position));
        }
        dismissAllowingStateLoss();
    }

    @Override
    public int getDialogHeight() {
        return ActionBar.LayoutParams.WRAP_CONTENT ;
    }

    public FasterAdapter<ModelTypeBean> getAdapter(){
        return modelTypeAdapter ;
    }

    public void setDialogPerformListener(OnDialogPerformListener<ModelTypeBean> dialogPerformListener) {
        this.dialogPerformListener = dialogPerformListener;
    }

    /**
     * Stores the title as well; both are read in onCreateView, so later calls do not change a view
     * already created.
     */
    public void initAdapter(List<ModelTypeBean> data ,String titleText){
        modelTypeAdapter = new ModelTypeAdapter(data);
        this.titleText = titleText ;
    }

    /**
     * Like the title from initAdapter, this is only used when the view is next created.
     */
    public void setTitle2(String titleText) {
        this.titleText = titleText ;
    }

    public String getTitle2() {
        return titleText;
    }

    protected static class ViewHolder {
        TextView titleView ;

        /**
         * Looks up the row title once so bindView need not search the row each time.
         */
        ViewHolder(View container){
            titleView = container.findViewById(R.id.adapter_title);
        }
    }

    protected static class ModelTypeAdapter extends FasterAdapter<ModelTypeBean> {

        ModelTypeAdapter(List<ModelTypeBean> data) {
            setItems(data);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View layout = inflater.inflate(R.layout.adapter_model_type_item, container, false);
            ModelTypeDialog.ViewHolder holder = new ModelTypeDialog.ViewHolder(layout);
            // The tag carries the holder to bindView for this row.
            layout.setTag(holder);
            return layout;
        }

        @Override
        public void bindView(View convertView, int position) {
            ModelTypeBean item = (ModelTypeBean) getItem(position);
            ModelTypeDialog.ViewHolder holder = (ModelTypeDialog.ViewHolder) convertView.getTag();

            // Prefixes the title with a plus sign, e.g. "A" becomes "+ A"; a null title prints "+
            // null".
            holder.titleView.setText(String.format("+ %s", item.getTitle()));
        }
    }

    /**
     * Plain holder of a title and an upload path; only the title is shown by this dialog.
     */
    public static class ModelTypeBean {
        private String title;
        private String uploadPath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUploadPath() {
            return uploadPath;
        }

        public void setUploadPath(String uploadPath) {
            this.uploadPath = uploadPath;
        }
    }
}
