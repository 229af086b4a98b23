/*
 * Shows the picked image URLs as tiles followed by an add tile, so the host can pick more images
 * or delete one. setImageUrlList replaces the backing list and rebinds. getItemCount includes the
 * add tile while fewer than MAX_NUMBER URLs are held, and onBindViewHolder treats the position
 * equal to the list size as that tile. Taps on a tile image go to OnPickerListener with the layout
 * position at tap time, and taps on the delete icon go to OnPlayClickListener with the position
 * captured at bind time.
 */
package com.jalbebex.research.module_results.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import code.shiming.com.imageloader471.tranform.RoundBitmapTranformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;

import java.util.ArrayList;
import java.util.List;

public class ShowImageAdapter extends RecyclerView.Adapter<ShowImageAdapter.ViewHolder> {
    private List<String> mImageUrlList = new ArrayList<>();
    private Context mContext;
    private OnPickerListener mOnPickerListener;
    private OnDeleteListener mOnDeleteListener;
    /**
     * This caps the shown images; once 99 URLs are held, the add tile is dropped.
     */
    public static final int MAX_NUMBER = 99 ;

    public ShowImageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list itself, so getData returns that same list.
     */
    public void setImageUrlList(List<String> imageUrlList) {
        mImageUrlList = imageUrlList;
        notifyDataSetChanged();
    }

    public void setOnPickerListener(OnPickerListener onPickerListener) {
        mOnPickerListener = onPickerListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    @Override
    public ShowImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_image_from_gallery, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShowImageAdapter.ViewHolder holder, final int position) {
        // Set on every row, including the add tile, where the icon is GONE and so cannot be
        // tapped.
        holder.mImageViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemPlayClick != null){
                    onItemPlayClick.onItemClick(position);
                }
            }
        });

        if (mImageUrlList.size() == 0 || mImageUrlList.size() == position) {
            //加号最后一张
            holder.mImageViewDel.setVisibility(View.GONE);
            holder.mImageView.setImageResource(R.mipmap.add_image_img);
        } else {
            holder.mImageViewDel.setVisibility(View.VISIBLE);
            //加载图片
            ViseLog.d("加载图片: " + mImageUrlList.get(position));
            String imgUrl = mImageUrlList.get(position);
            String picUrl = imgUrl;
            // A relative path gets the absolute host prefix inserted in front of its /resource/
            // segment, so "/resource/a.png" becomes the full URL ending in "/resource/a.png"; URLs
            // that already hold the full prefix pass through unchanged.
            if (!imgUrl.contains("https://research.example/resource/")) {
                picUrl = imgUrl.replace("/resource/", "https://research.example/resource/");
            }
            // The placeholder and the error image share one drawable, and corners are rounded with
            // a radius argument of 10.
            Glide.with(mContext).load(picUrl).apply(roundRequestOptions(R.mipmap.default_add_image, R.mipmap.default_add_image, 10))
                    .into(holder.mImageView);
        }
    }

    private RequestOptions roundRequestOptions(@DrawableRes int placeholderId, @DrawableRes int errorId, int roundDp) {
        return requestOptions(placeholderId, errorId)
                .transform(new RoundBitmapTranformation(roundDp));
    }

    private RequestOptions requestOptions(@DrawableRes int placeholderId, @DrawableRes int errorId) {
        return new RequestOptions().placeholder(placeholderId).error(errorId);
    }

    @Override
    public int getItemCount() {
        // With 3 URLs this returns 4, the last position being the add tile; with an empty list it
        // returns 1, the add tile alone.
        return mImageUrlList.size() < MAX_NUMBER ?  mImageUrlList.size()+1 :  mImageUrlList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImageViewDel;
        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            //删除
            mImageViewDel = (ImageView) itemView.findViewById(R.id.iv_del);
            //选取
            mImageView = (ImageView) itemView.findViewById(R.id.iv_pic);

            mImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no picker listener, taps do nothing; the position is read with
            // getLayoutPosition at tap time, not captured at bind time.
            if (mOnPickerListener == null) return;
            switch (v.getId()) {
                case R.id.iv_pic://添加图片
                    mOnPickerListener.onPicker(getLayoutPosition());
                    break;
            }
        }
    }

    public List<String> getData() {
        return mImageUrlList;
    }

    public interface OnPickerListener {
        void onPicker(int number);
    }

    public interface OnDeleteListener {
        void onDelete(List<String> imageUrlList);
    }

    /**
     * Receives taps on the delete icon; while it is null those taps are ignored.
     */
    OnPlayClickListener onItemPlayClick;

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onItemPlayClick = onPlayClickListener;
    }

    /**
     * 点击删除图片
     */
    public interface OnPlayClickListener {
        void onItemClick(int position);
    }
}
