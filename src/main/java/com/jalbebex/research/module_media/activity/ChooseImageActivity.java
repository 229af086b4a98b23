/*
 * Lets the user pick one image from device storage and return its path. Once READ_EXTERNAL_STORAGE
 * is held, a CursorLoader queries MediaStore image paths, newest first. buildFolders then groups
 * those paths by parent directory, adds the app cache directory's PNG files as one folder, and
 * puts an "all" folder first; the results feed both the folder list and the image grid. Choosing a
 * folder hides the sliding list and swaps the grid to that folder's paths. Tapping an image
 * returns its path and the caller's CALLBACK extra with RESULT_OK.
 */
package com.jalbebex.research.module_media.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import code.shiming.com.imageloader471.ImageLoader;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media.base.BaseCaptureActivity;
import com.jalbebex.research.module_media.helper.BitmapManager;
import com.jalbebex.research.module_media.helper.CacheUtils;
import com.jalbebex.research.module_media.helper.PackageUtils;
import com.jalbebex.research.module_media.view.FasterAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as the loader callbacks, the listener for hide animations, and the click
 * listener for cancel, the folder button and the mask.
 */
public class ChooseImageActivity extends BaseCaptureActivity
        implements LoaderManager.LoaderCallbacks<Cursor>,
        ViewPropertyAnimatorListener, View.OnClickListener {

    private TextView folderButton;
    private ListView folderList;
    private View maskView;
    private ImageAdapter imageAdapter;
    private FolderAdapter folderAdapter;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_image);
        findViewById(R.id.base_cancel).setOnClickListener(this);
        initViews();
        initGridView();

        // Below M, or when the permission is already held, the loader starts at once. Otherwise it
        // starts only when onRequestPermissionsResult reports a grant, using the same loader id
        // 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !PackageUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 700);
        } else {
            getSupportLoaderManager().initLoader(10, null, this);
        }
    }

    private void initGridView() {
        imageAdapter = new ImageAdapter();
        GridView gridView = findViewById(R.id.base_recycle);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        gridView.setAdapter(imageAdapter);
    }

    private void initViews() {
        folderButton = findViewById(R.id.base_left);
        folderButton.setOnClickListener(this);
        maskView = findViewById(R.id.base_empty);
        maskView.setOnClickListener(this);
        folderAdapter = new FolderAdapter(this);
        folderList = findViewById(R.id.base_select);
        folderList.setOnItemClickListener(new FolderItemClickListener(this));
        folderList.setAdapter(folderAdapter);
        // The list starts pushed down by this offset and tagged false. When the 60 ms animation
        // ends, onAnimationEnd sets it GONE, so the list starts hidden.
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.choose_image_folder_list);
        folderList.setTag(false);
        ViewCompat.animate(folderList)
                .translationY(dimensionPixelOffset)
                .setDuration(60)
                .setListener(this)
                .start();
    }

    private void showFolderList() {
        // Mask visibility serves as the open/closed state. The folder button opens the list when
        // the mask is not visible and closes it otherwise.
        if (maskView.getVisibility() != View.VISIBLE) {
            maskView.setVisibility(View.VISIBLE);
            ViewCompat.animate(maskView)
                    .alpha(1)
                    .setDuration(240)
                    .setListener(null)
                    .start();
            folderList.setVisibility(View.VISIBLE);
            ViewCompat.animate(folderList)
                    .translationY(0)
                    .setDuration(240)
                    .setListener(null)
                    .start();
        } else {
            hideFolderList();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.base_cancel == id) {
            onBackPressed();
        } else if (R.id.base_left == id) {
            showFolderList();
        } else {
            hideFolderList();
        }
    }

    private void hideFolderList() {
        // A false tag tells onAnimationEnd to set the view GONE once the fade ends. The list
        // slides down by its own height.
        maskView.setTag(false);
        ViewCompat.animate(maskView)
                .alpha(0)
                .setDuration(240)
                .setListener(this)
                .start();
        folderList.setTag(false);
        ViewCompat.animate(folderList)
                .translationY(folderList.getHeight())
                .setDuration(240)
                .setListener(this)
                .start();
    }

    private ImageFolder selectFolder(int position) {
        hideFolderList();
        return folderAdapter.setSelected(position);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        loadCursor(loader, data);
    }

    public void loadCursor(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            buildFolders(data);
        }
    }

    private void buildFolders(Cursor data) {
        List<ImageFolder> imageFolderList = new ArrayList<>();
        List<String> pathList = new ArrayList<>();
        // Rewinding to -1 makes the loop read every row, even if this cursor was already iterated.
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            String imagePath = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
            // Rows with a null or empty DATA value are skipped.
            if (!TextUtils.isEmpty(imagePath)) {
                pathList.add(imagePath);
                addToFolder(imageFolderList, imagePath, new File(imagePath).getParentFile());
            }
        }
        // Cache PNGs are appended after the media rows and their folder is inserted at index 0.
        // The "all" folder then goes in ahead of it, giving the order: all, cache, then media
        // folders in the order they were first seen.
        addCacheFolder(imageFolderList, pathList);
        // The "all" folder is added only when at least one path exists. It has no directory path,
        // shares pathList with the grid, and uses the first path as its cover, which is the newest
        // media image when there is one.
        if (!pathList.isEmpty()) {
            ImageFolder imageFolder = new ImageFolder(getString(R.string.image_select_all), null, pathList);
            imageFolder.setCover(pathList.get(0));
            imageFolderList.add(0, imageFolder);
        }
        folderAdapter.setItems(imageFolderList);
        imageAdapter.setItems(pathList);
    }

    /**
     * Searches the folders in order by parent-directory path. Because rows arrive newest first, a
     * new folder's cover is its newest image. For example, /a/1.jpg and /a/2.jpg both join folder
     * "a", and /b/3.jpg creates folder "b".
     */
    private void addToFolder(List<ImageFolder> imageFolderList, String imagePath, File imageFile) {
        for (ImageFolder imageFolder : imageFolderList) {
            if (imageFolder.addIfSameFolder(imagePath, imageFile)) {
                return;
            }
        }
        ImageFolder newFolder = new ImageFolder(imageFile);
        newFolder.setCover(imagePath);
        newFolder.addPath(imagePath);
        imageFolderList.add(newFolder);
    }

    /**
     * Only names ending in ".png" are taken, in listFiles order, and the first becomes the cover.
     * The folder is still added when it has no PNGs or listFiles returns null, as long as the root
     * dir is non-empty.
     */
    private void addCacheFolder(List<ImageFolder> imageFolderList, List<String> pathList) {
        String rootDir = CacheUtils.getRootDir();
        if (!TextUtils.isEmpty(rootDir)) {
            File cacheDir = new File(rootDir);
            File[] files = cacheDir.listFiles();
            ImageFolder cacheFolder = new ImageFolder(cacheDir);
            if (files != null) {
                for (File file : files) {
                    String imagePath = file.getAbsolutePath();
                    if (imagePath.endsWith(".png")) {
                        if (TextUtils.isEmpty(cacheFolder.getCover())) {
                            cacheFolder.setCover(imagePath);
                        }
                        cacheFolder.addPath(imagePath);
                        pathList.add(imagePath);
                    }
                }
            }
            imageFolderList.add(0, cacheFolder);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    @Override
    public void onBackPressedSupport() {
        // Back first closes an open folder list, and only otherwise leaves the screen.
        if (maskView.getVisibility() == View.VISIBLE) {
            hideFolderList();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked. A denial shows a toast and leaves both lists empty.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getSupportLoaderManager().initLoader(10, null, this);
        } else {
            showToast(R.string.permission_storage);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Only the DATA column is fetched, ordered by DATE_ADDED descending; buildFolders depends
        // on that order for covers.
        return new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        // a tag of false marks a view that is being hidden
        Boolean tag = (Boolean) view.getTag();
        // Resetting the tag to null means a later animation ending on this view hides it only if
        // hideFolderList tags it again.
        if (tag != null && !tag) {
            view.setVisibility(View.GONE);
            view.setTag(null);
        }
    }

    @Override
    public void onAnimationCancel(View view) {

    }

    class GridItemClickListener implements AdapterView.OnItemClickListener {
        final ChooseImageActivity activity;

        GridItemClickListener(ChooseImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BitmapManager.getInstance().clear();
            Intent intent = new Intent();
            // The CALLBACK extra from the launching intent is passed back unchanged alongside the
            // chosen path.
            intent.putExtra("extra.quickwis.Academe.PATH", (String) activity.imageAdapter.getItem(position));
            intent.putExtra("extra.quickwis.Academe.CALLBACK", activity.getIntent().getStringExtra("extra.quickwis.Academe.CALLBACK"));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    class FolderItemClickListener implements AdapterView.OnItemClickListener {
        final ChooseImageActivity activity;

        FolderItemClickListener(ChooseImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageFolder select = activity.selectFolder(position);
            // The grid gets the folder's own list object; for the "all" folder this is the full
            // path list.
            activity.imageAdapter.setItems(select.getPaths());
            activity.folderButton.setText(select.getName());
        }
    }

    private static class ImageHolder {
        ImageView image;

        ImageHolder(View root) {
            image = root.findViewById(R.id.adapter_image);
        }
    }

    private static class ImageAdapter extends FasterAdapter<String> {

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.adapter_choose_image_item, parent, false);
            root.setTag(new ImageHolder(root));
            return root;
        }

        @Override
        public void bindView(View view, int position) {
            ImageHolder holder = (ImageHolder) view.getTag();
            ImageLoader.getInstance().displayImage(view.getContext(), (String) getItem(position), holder.image);
        }
    }

    private static class FolderHolder {
        TextView title;
        TextView summary;
        ImageView poster;
        ImageView image;

        FolderHolder(View view) {
            title = view.findViewById(R.id.base_title);
            summary = view.findViewById(R.id.base_summary);
            poster = view.findViewById(R.id.base_poster);
            image = view.findViewById(R.id.base_image);
        }
    }

    private static class FolderAdapter extends FasterAdapter<ImageFolder> {

        private String countFormat;
        /**
         * While null, bindView treats position 0 as selected, which is the "all" folder whenever
         * any path exists.
         */
        private Integer selectedIndex;

        FolderAdapter(Context context) {
            countFormat = context.getString(R.string.image_select_count);
        }

        ImageFolder setSelected(int position) {
            selectedIndex = position;
            notifyDataSetChanged();
            return (ImageFolder) getItem(position);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.adapter_choose_image_folder, parent, false);
            root.setTag(new FolderHolder(root));
            return root;
        }

        @Override
        public void bindView(View view, int position) {
            FolderHolder holder = (FolderHolder) view.getTag();

            // The Integer is unboxed for the comparison, so equal indexes match even above the
            // Integer cache range.
            boolean selected = (selectedIndex != null && selectedIndex == position);
            if (selectedIndex == null && position == 0) {
                selected = true;
            }
            // The selected state is shown only through the poster's enabled state.
            holder.poster.setEnabled(selected);

            ImageFolder folder = (ImageFolder) getItem(position);
            holder.title.setText(folder.getName());
            // countFormat is filled with the folder's image count.
            holder.summary.setText(String.format(countFormat, folder.getPaths().size()));
            ImageLoader.getInstance().displayImage(view.getContext(), folder.getCover(), holder.image);
        }

    }

    /**
     * Groups image paths under one directory. path is that directory's absolute path and is the
     * grouping key; cover stays null until setCover is called.
     */
    private static class ImageFolder {

        private String name;
        private String path;
        private String cover;
        private List<String> paths;

        ImageFolder(String name, String path, List<String> paths) {
            this.name = name;
            this.path = path;
            this.paths = paths;
        }

        ImageFolder(File parentFile) {
            this.name = parentFile.getName();
            this.path = parentFile.getAbsolutePath();
            this.paths = new ArrayList<>();
        }

        boolean addIfSameFolder(String imagePath, File imageFile) {
            // Matches when the image's parent directory has the same absolute path.
            // TextUtils.equals also tolerates the null path of the "all" folder.
            if (TextUtils.equals(path, imageFile.getAbsolutePath())) {
                paths.add(imagePath);
                return true;
            }
            return false;
        }

        void addPath(String imagePath) {
            paths.add(imagePath);
        }

        String getName() {
            return name;
        }

        String getCover() {
            return cover;
        }

        void setCover(String cover) {
            this.cover = cover;
        }

        List<String> getPaths() {
            return paths;
        }

    }

}
