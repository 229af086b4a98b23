/*
 * Full-screen pager of image paths where the user can page through, confirm or delete images.
 * setImageList must run before the view is created, since it builds the adapter and start index
 * that onCreateView hands to the ViewPager and page indicator. Right reports -8 with the current
 * index, left deletes the current image and reports -9 with its index, other clicks dismiss.
 * Because GalleryPagerAdapter answers POSITION_NONE, each notifyDataSetChanged rebuilds all pages,
 * making replaceImage and deletions visible.
 */
package com.jalbebex.research.module_media.dialog;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import code.shiming.com.imageloader471.ImageLoader;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media.interf.SingleDataPerformListener;
import com.jalbebex.research.module_media.pagerable.SimplePagerAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class EditableGalleryDialog extends BaseDialogLarge implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private SimplePagerAdapter<String> pagerAdapter ;
    private ViewPager viewPager ;
    private TextView pageIndicator ;
    private int currentPosition ;

    private SingleDataPerformListener<Integer> dataPerformListener ;

    public void setImageList(List<String> images, String currentImage){
        pagerAdapter = new GalleryPagerAdapter();
        List<String> tmp = new ArrayList<>();
        tmp.addAll(images);
        pagerAdapter.setItems(tmp);

        // indexOf gives -1 when currentImage is not in the list, so the indicator first reads 0/n.
        currentPosition = images.indexOf(currentImage) ;
        tmp.addAll(images);
    }

    /**
     * Removing and re-adding at the same index keeps the list length and order; position must lie
     * within the list.
     */
    public void replaceImage(String newPath ,int position){
        pagerAdapter.getItems().remove(position);
        pagerAdapter.getItems().add(position, newPath);
        pagerAdapter.notifyDataSetChanged();
    }

    public void setDataPerformListener(SingleDataPerformListener<Integer> dataPerformListener) {
        this.dataPerformListener = dataPerformListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.dialog_speedy_commit_gallery, viewGroup, false);

        rootView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_right).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_left).setOnClickListener(this);
        pageIndicator = rootView.findViewById(R.id.dialog_title);
        // Needs pageIndicator found just above and the adapter from setImageList, since it writes
        // the page count into the indicator.
        onPageSelected(currentPosition);
        viewPager = rootView.findViewById(R.id.dialog_content);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_right){
            dataPerformListener.onPerform(-8, viewPager.getCurrentItem());
        }
        else if (view.getId() == R.id.dialog_left){
            if (pagerAdapter.getItems().size() == 1) {
                // The last image is not removed here; the listener gets -9 with index 0 and the
                // dialog closes.
                dataPerformListener.onPerform(-9, 0);
                dismissAllowingStateLoss();
            }
            else {
                int position = viewPager.getCurrentItem();
                pagerAdapter.getItems().remove(position);
                pagerAdapter.notifyDataSetChanged();

                dataPerformListener.onPerform(-9, position);
                // Called explicitly because when the current index stays the same no page-change
                // callback updates the count: deleting the first of three leaves index 0 and the
                // text becomes 1/2.
                onPageSelected(viewPager.getCurrentItem());
            }
        }
        else dismissAllowingStateLoss();
    }

    @Override
    public void onPageScrolled(int position, float pos, int pixel) {  }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // Shows the one-based position over the list size, e.g. index 1 of 4 reads 2/4, and keeps
        // currentPosition in step with the pager.
        pageIndicator.setText((position + 1) + "/" + pagerAdapter.getItems().size());
        currentPosition = position ;
    }

    @Override
    public void onPageScrollStateChanged(int i) { }

    public int getDialogWidth() {
        return ActionBar.LayoutParams.MATCH_PARENT;
    }

    /**
     * Inflates one ImageView per page and loads the path at that position into it through
     * ImageLoader.
     */
    class GalleryPagerAdapter extends SimplePagerAdapter<String>{
        @Override
        public View createItemView(LayoutInflater inflater, ViewGroup container, int position) {
            ImageView photoView = (ImageView) inflater.inflate(R.layout.kf5_item_photo_view, container, false) ;
            ImageLoader.getInstance().displayImage(getContext(), getItem(position), photoView);
            return photoView ;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and recreate every page on notifyDataSetChanged,
            // since items are replaced or removed in place.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
