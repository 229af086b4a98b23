/*
 * Adapts a list of image folders to rows that show each folder's cover, name, image count and a
 * selection mark. ImageFolder groups image paths under a name and a directory path. The activity
 * builds these folders and calls selectFolder when a row is tapped, which moves the mark and
 * rebinds the rows. setTitleFormat must be called before any row is bound, because bindView
 * formats the count with it.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import code.shiming.com.imageloader471.ImageLoader;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media_revert.basic.SimpleListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ScanningImageFolderAdapter extends SimpleListAdapter<ScanningImageFolderAdapter.ImageFolder> {
    private String titleFormat;
    /**
     * Starts at 0, so the first row is marked before any tap.
     */
    private int selectedPosition = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.capture_scanning_folder, parent, false);
        FolderViewHolder holder = new FolderViewHolder(view);
        // bindView reads the holder back from the tag, so every view made here must carry one.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position) {
        FolderViewHolder holder = (FolderViewHolder) view.getTag();
        ImageFolder folder = getItem(position);
        ImageLoader.getInstance().displayImage(view.getContext(), folder.getCoverPath(), holder.avatarView);
        holder.countView.setText(String.format(titleFormat, folder.getImagePaths().size()));
        // Every bound row sets the mark explicitly, so a row reused from another position never
        // keeps a stale mark.
        holder.selectView.setEnabled(selectedPosition == position);
        holder.titleView.setText(folder.getName());
    }

    ImageFolder selectFolder(int position) {
        selectedPosition = position;
        // Rebinding the rows clears the mark on the previously selected one.
        notifyDataSetChanged();
        return getItem(position);
    }

    void setTitleFormat(String titleFormat) {
        this.titleFormat = titleFormat;
    }

    private static class FolderViewHolder {
        ImageView avatarView;
        ImageView selectView;
        TextView titleView;
        TextView countView;

        FolderViewHolder(View view) {
            avatarView = (ImageView)view.findViewById(R.id.adapter_function_avatar);
            selectView = (ImageView)view.findViewById(R.id.adapter_view_image);
            titleView = (TextView)view.findViewById(R.id.adapter_function_title);
            countView = (TextView)view.findViewById(R.id.adapter_function_description);
        }
    }

    static class ImageFolder {
        private String name;
        private String folderPath;
        private String coverPath;
        private List<String> imagePaths;

        /**
         * Keeps the given list itself, so additions land in the caller's list. folderPath may be
         * null, as for the all-images folder, which then never matches in addToMatchingFolder.
         */
        ImageFolder(String name, String folderPath, List<String> imagePaths) {
            this.name = name;
            this.folderPath = folderPath;
            this.imagePaths = imagePaths;
        }

        ImageFolder(File file) {
            this.name = file.getName();
            this.folderPath = file.getAbsolutePath();
            this.imagePaths = new ArrayList<>();
        }

        /**
         * Compares absolute path strings, so the same directory reached through a differently
         * spelled path counts as a separate folder.
         */
        boolean addToMatchingFolder(String image, File imageParent) {
            boolean matchingParent = TextUtils.equals(folderPath, imageParent.getAbsolutePath());
            if (matchingParent) {
                imagePaths.add(image);
            }
            return matchingParent;
        }

        void addImagePath(String imagePath) {
            imagePaths.add(imagePath);
        }

        String getName() {
            return name;
        }

        String getCoverPath() {
            return coverPath;
        }

        void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        List<String> getImagePaths() {
            return imagePaths;
        }
    }
}
