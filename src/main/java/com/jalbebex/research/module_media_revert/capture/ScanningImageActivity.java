/*
 * Lets the user browse device images grouped by directory and pick one to crop. onCreate wires the
 * views and starts a loader. The loader's cursor of MediaStore image paths arrives newest first
 * and goes through populateFolders, which builds per-directory folders, a folder for the cache
 * root and a leading all-images folder, then hands lists to both adapters. Tapping the title
 * slides the folder list in and fades a mask in; every close goes through hideFolderList, whose
 * animation end hides both views. Back closes an open list, and otherwise finishes the screen.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media_revert.basic.BasicActivity;
import com.jalbebex.research.module_media_revert.routine.CacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanningImageActivity extends BasicActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener, Animation.AnimationListener, AdapterView.OnItemClickListener {
    private TextView titleView;
    private ListView folderListView;
    private View maskView;
    private ScanningImageFolderAdapter folderAdapter = new ScanningImageFolderAdapter();
    private ScanningImagesAdapter imagesAdapter = new ScanningImagesAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_scanning);
        findViewById(R.id.bar_navigation).setOnClickListener(this);

        // bindView formats each row's image count with this string, so it must be set before any
        // row is bound.
        folderAdapter.setTitleFormat(getString(R.string.capture_scanning_description));
        folderListView = (ListView) findViewById(R.id.basic_view_indicator);
        folderListView.setOnItemClickListener(this);
        folderListView.setAdapter(folderAdapter);

        titleView = (TextView) findViewById(R.id.basic_position_left);
        titleView.setOnClickListener(this);

        maskView = findViewById(R.id.basic_function_tip);
        maskView.setOnClickListener(this);

        GridView gridView = (GridView) findViewById(R.id.basic_view_recycle);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(imagesAdapter);

        // initLoader reuses a live loader with this id, so after a configuration change
        // onLoadFinished can receive a cursor that was already read.
        getSupportLoaderManager().initLoader(0x0a, null, this);
    }

    @Override
    public void onClick(View v) {
        // Only the back bar, the title and the mask register this listener, so the last branch is
        // a tap on the mask.
        if (R.id.bar_navigation == v.getId()) {
            onBackPressed();
        } else if (R.id.basic_position_left == v.getId()) {
            toggleFolderList(folderListView.getVisibility());
        } else {
            hideFolderList();
        }
    }

    @Override
    public void onBackPressed() {
        if (folderListView.getVisibility() != View.VISIBLE) {
            finish();
        } else {
            hideFolderList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The folder list and the image grid both report here and are told apart by the parent's
        // id. An image tap opens CropActivity with that image's path and finishes this screen.
        if (R.id.basic_view_indicator == parent.getId()) {
            selectFolder(folderAdapter.selectFolder(position));
        } else {
            String image = imagesAdapter.getItem(position);
            startActivity(CropActivity.getJumpIntents(this, false, imagesAdapter.getItem(position)));
            finish();
        }
    }

    private void selectFolder(ScanningImageFolderAdapter.ImageFolder folder) {
        hideFolderList();
        titleView.setText(folder.getName());
        imagesAdapter.setItems(folder.getImagePaths());
    }

    private void toggleFolderList(int visibility) {
        if (visibility == View.VISIBLE) {
            hideFolderList();
        } else {
            // Slides up from one list height below its final place; visibility is set before the
            // animation starts so the animated view is drawn.
            Animation animationList = new TranslateAnimation(0, 0, folderListView.getMeasuredHeight(), 0);
            animationList.setDuration(270);
            folderListView.setVisibility(View.VISIBLE);
            folderListView.startAnimation(animationList);

            Animation animationMask = new AlphaAnimation(0, 1);
            animationMask.setDuration(270);
            maskView.setVisibility(View.VISIBLE);
            maskView.startAnimation(animationMask);
        }
    }

    /**
     * Changes no visibility itself. Only the list animation carries the listener, and both
     * animations last 270 ms, so onAnimationEnd hides the list and the mask together.
     */
    private void hideFolderList() {
        Animation animationMask = new AlphaAnimation(1, 0);
        animationMask.setDuration(270);
        maskView.startAnimation(animationMask);

        Animation animationList = new TranslateAnimation(0, 0, 0, folderListView.getHeight());
        animationList.setDuration(270);
        animationList.setAnimationListener(this);
        folderListView.startAnimation(animationList);
    }

    /**
     * Collects the files under the cache root whose path ends in .png into one folder, with the
     * first such file in listFiles order as its cover. Each one is also appended to the all-images
     * list after the MediaStore paths. The folder is added at index 0 even when it holds nothing;
     * populateFolders then puts the all-images folder before it.
     */
    private void scanCacheDirectory(List<ScanningImageFolderAdapter.ImageFolder> folders, List<String> images) {
        String cacheDir = CacheUtils.getRootDirectory();
        if (!TextUtils.isEmpty(cacheDir)) {
            File cacheFile = new File(cacheDir);
            File[] cacheFiles = cacheFile.listFiles();
            ScanningImageFolderAdapter.ImageFolder imageFolder = new ScanningImageFolderAdapter.ImageFolder(cacheFile);
            for (File file : cacheFiles) {
                String cacheAbsolutePath = file.getAbsolutePath();
                if (cacheAbsolutePath.endsWith(".png")) {
                    if (TextUtils.isEmpty(imageFolder.getCoverPath())) {
                        imageFolder.setCoverPath(cacheAbsolutePath);
                    }
                    imageFolder.addImagePath(cacheAbsolutePath);
                    images.add(cacheAbsolutePath);
                }
            }
            folders.add(0, imageFolder);
        }
    }

    /**
     * Takes the first folder whose path equals the image's parent directory, or appends a new
     * folder covered by this image. Because rows arrive newest first, each cover is that folder's
     * newest image: /a/1.jpg, /b/2.jpg, /a/3.jpg yield a:{1,3} then b:{2}.
     */
    private void addImageToFolder(List<ScanningImageFolderAdapter.ImageFolder> folders, String image) {
        File imageParent = new File(image).getParentFile();
        for (ScanningImageFolderAdapter.ImageFolder imageFolder : folders) {
            if (imageFolder.addToMatchingFolder(image, imageParent)) {
                return;
            }
        }
        ScanningImageFolderAdapter.ImageFolder newFolder = new ScanningImageFolderAdapter.ImageFolder(imageParent);
        newFolder.setCoverPath(image);
        newFolder.addImagePath(image);
        folders.add(newFolder);
    }

    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String[] projection = new String[] {MediaStore.Images.Media.DATA};
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        populateFolders(loader, data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    public void populateFolders(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            List<ScanningImageFolderAdapter.ImageFolder> folders = new ArrayList<>();
            List<String> images = new ArrayList<>();
            // Rewinds because the loader may deliver a cursor that was already read to the end.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String image = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (!TextUtils.isEmpty(image)) {
                    images.add(image);
                    addImageToFolder(folders, image);
                }
            }
            scanCacheDirectory(folders, images);
            // Final order is the all-images folder (only if any path was found), then the cache
            // folder (if the cache root is set), then the directory folders. The all-images folder
            // and the grid share this images list. Its cover is the first entry, which is the
            // newest MediaStore image when there is one.
            if (!images.isEmpty()) {
                String all = getString(R.string.capture_scanning_indicator_title);
                ScanningImageFolderAdapter.ImageFolder imageFolder = new ScanningImageFolderAdapter.ImageFolder(all, null, images);
                imageFolder.setCoverPath(images.get(0));
                folders.add(0, imageFolder);
            }
            folderAdapter.setItems(folders);
            imagesAdapter.setItems(images);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A view animation does not move the view itself, so without this the list and the mask
        // would snap back into place when the animations end.
        folderListView.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
