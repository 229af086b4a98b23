/*
 * Adapts a list of image path strings to grid cells. Each cell is inflated from
 * capture_scanning_images and filled by the ImageLoader singleton with the path at its position.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import code.shiming.com.imageloader471.ImageLoader;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media_revert.basic.SimpleListAdapter;

class ScanningImagesAdapter extends SimpleListAdapter<String> {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.capture_scanning_images, parent, false);
    }

    @Override
    public void bindView(View view, int position) {
        // No holder is kept, so the image view is looked up again on every bind.
        ImageView imageView = (ImageView)view.findViewById(R.id.adapter_view_image);
        ImageLoader.getInstance().displayImage(view.getContext(), getItem(position), imageView);
    }
}
