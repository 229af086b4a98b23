/*
 * Stands in for the media store content provider in tests: images holds file paths, install()
 * registers a new instance under MediaStore.AUTHORITY, query answers from that list, and delete
 * removes an entry's file and blanks its path, while insert and update change nothing.
 */
package com.jalbebex.research.module_media_revert;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The device's media store for tests: images by path (_id = index + 1, other columns empty); a query by DATA=? finds one. */
public class MediaStoreStandIn extends ContentProvider {
    public final List<String> images = new ArrayList<>();

    public static MediaStoreStandIn install() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // With no projection, rows carry _id and DATA; any other requested column is filled with
        // null.
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < images.size(); i++) {
            // The selection text itself is never parsed: any non-null selection is treated as
            // DATA=? and matched exactly against args[0], and a selection with null args returns
            // no rows.
            if (selection != null && (args == null || !images.get(i).equals(args[0]))) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = MediaStore.Images.Media._ID.equals(columns[c]) ? (Object) (long) (i + 1)
                        : MediaStore.Images.Media.DATA.equals(columns[c]) ? images.get(i) : null;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Ids are index + 1, so id 3 maps to index 2; id 0 or an id past the end of the list
        // deletes nothing and returns 0.
        int index = (int) ContentUris.parseId(uri) - 1;
        if (index < 0 || index >= images.size()) {
            return 0;
        }
        // The slot is overwritten rather than removed so later entries keep their ids; set returns
        // the old path, whose file is then deleted.
        new java.io.File(images.set(index, "")).delete();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
