/*
 * Lets the user tune a captured page's paper or brightness look, then saves it as a PNG and
 * returns its path. It starts from the bitmap in the shared BitmapManager singleton and stores it
 * in a ProcessUtils.ProcessConfig. DocumentActivityHelper draws the page and switches modes, and
 * it calls back through ImageEditCallback. Each brightness change cancels the running ProcessUtils
 * task and starts a new one on the same config object. A result for request 600 reloads the
 * singleton's bitmap and reprocesses it. Finishing writes the helper's current bitmap, not the
 * config's source, in the background.
 */
package com.jalbebex.research.module_media.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.intsig.scanner.ScannerEngine;
import com.jalbebex.research.R;
import com.jalbebex.research.module_media.base.BaseCaptureActivity;
import com.jalbebex.research.module_media.helper.BitmapManager;
import com.jalbebex.research.module_media.helper.CacheUtils;
import com.jalbebex.research.module_media.helper.DocumentActivityHelper;
import com.jalbebex.research.module_media.helper.FileUtils;
import com.jalbebex.research.module_media.helper.ProcessUtils;

@Deprecated
public class DocumentActivity extends BaseCaptureActivity implements View.OnClickListener, DocumentActivityHelper.ImageEditCallback {
    /**
     * Handles the mode buttons and display, and reports edits back through the ImageEditCallback
     * methods below; its scanMode is released in onDestroy.
     */
    private DocumentActivityHelper helper;
    /**
     * One config object is reused for every run and changed in place, so each new task reads the
     * latest source bitmap and brightness.
     */
    private ProcessUtils.ProcessConfig processConfig;
    /**
     * The latest reprocessing task; it is replaced on each new run.
     */
    private ProcessUtils processTask;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BitmapManager manager = BitmapManager.getInstance();
        if (manager.getBitmap() == null)
            finish();
        setContentView(R.layout.activity_document);
        findViewById(R.id.document_finish).setOnClickListener(this);
        findViewById(R.id.document_crop).setOnClickListener(this);
        findViewById(R.id.base_cancel).setOnClickListener(this);
        processConfig = new ProcessUtils.ProcessConfig();
        processConfig.setBitmap(manager.getBitmap());
        helper = new DocumentActivityHelper(this,this);
        // With no SCALE extra the helper gets 0.8.
        helper.setScale(getIntent().getFloatExtra("extra.quickwis.Academe.Document.SCALE",0.8f));
        // The argument 1 only matters when the intent carries no MODE extra.
        applyMode(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            // The helper's scanMode value is the scanner engine thread context that has to be
            // released when the activity goes away.
            ScannerEngine.destroyThreadContext(helper.scanMode);
        }
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.document_crop) {
            // Only clears the helper's bitmap; nothing is written to disk on this path.
            helper.setBitmap(null);
            ToastUtils.showShort("保存图片");
        } else if (view.getId() == R.id.document_finish) {
            saveAndFinish();
        } else {
            finish();
        }
    }
    /**
     * MODE 2 hides the brightness control and selects the vertical paper layout, and 0 selects
     * that layout with the control left visible. Any other value, including the default 1, acts as
     * a tap on the brightness control.
     */
    private void applyMode(final int mode) {
        int extraMode = getIntent().getIntExtra("extra.quickwis.Academe.Document.MODE",mode);
        if (2 == extraMode) {
            findViewById(R.id.document_bright).setVisibility(View.GONE);
            helper.switchMode(findViewById(R.id.document_paper), R.id.document_paper_vertical);
        } else if (extraMode == 0) {
            helper.switchMode(findViewById(R.id.document_paper), R.id.document_paper_vertical);
        } else {
            helper.onClick(findViewById(R.id.document_bright));
        }
    }
    @SuppressLint("StaticFieldLeak")
    private void saveAndFinish() {
        // The path is fixed before the task starts. The background step clears the shared
        // BitmapManager and writes the page there; the result is set only when it was written.
        final String filePath = CacheUtils.getUniqueFilePath("png");

        // The helper's bitmap is what gets saved, so the processed look is written, not
        // processConfig's source bitmap.
        new AsyncTask<Bitmap, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Bitmap... bitmaps) {
                return clearBitmap(bitmaps);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                finishWithResult(aBoolean);
            }

            Boolean clearBitmap(Bitmap... bitmaps) {
                BitmapManager.getInstance().clear();
                try {
                    return FileUtils.saveBitmap(bitmaps[0], filePath);
                } catch (Throwable e) {
                    // Any Throwable, including an Error such as out-of-memory, becomes FALSE so
                    // onPostExecute still runs and the activity closes.
                    return Boolean.FALSE;
                }
            }

            void finishWithResult(Boolean aBoolean) {
                if (aBoolean) {
                    Intent data = new Intent();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                    data.putExtra("extra.quickwis.Academe.PATH", filePath);
                    setResult(Activity.RESULT_OK, data);
                }
                // Also finishes when the write failed; in that case this method sets no result.
                DocumentActivity.this.finish();
            }
        }.execute(helper.getBitmap());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 600 is handled; it reads the new image from BitmapManager
        // rather than from the returned Intent.
        if (600 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                helper.setBitmap(BitmapManager.getInstance().getBitmap());
                processConfig.setBitmap(BitmapManager.getInstance().getBitmap());
                // The old task is cancelled before a new one starts on the same processConfig, so
                // an unfinished run cannot overwrite the newer result.
                if (processTask != null && !processTask.isCancelled()) {
                    processTask.cancel(true);
                }
                processTask = new ProcessUtils(helper);
                processTask.execute(processConfig);
            }
        }
    }
    @Override
    public void resetPaper() {

    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // Only updates the processing source; no task starts until the next brightness change or
        // result.
        processConfig.setBitmap(bitmap);
    }

    @Override
    public void setBrightness(int brightness) {
        // Brightness is stored before the task is built so that the new run uses it.
        processConfig.brightness = brightness;
        if (processTask != null && !processTask.isCancelled()) {
            processTask.cancel(true);
        }

        processTask = new ProcessUtils(helper);
        processTask.execute(processConfig);
    }


    @Override
    public void dismissProgress() {

    }

    @Override
    public Bitmap getOriginalBitmap() {
        // Gives the helper the unprocessed source bitmap held by the config.
        return processConfig.bitmap;
    }
}
