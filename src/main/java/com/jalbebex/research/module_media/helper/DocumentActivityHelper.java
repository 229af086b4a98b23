/*
 * Drives a document-editing screen that switches between three modes (brightness, paper frame and
 * scale), each selected by its own button. It swaps the option views in a shared options row and
 * shows either the display layout or an inflated scale frame. `documentCallback` points at
 * whichever view currently owns the working bitmap, and `getBitmap`, `onSuccess` and mode switches
 * read it. The host activity supplies images and receives brightness and bitmap changes through
 * `ImageEditCallback`. A background task fills four brightness thumbnails with enhanced copies of
 * the original image.
 */
package com.jalbebex.research.module_media.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.intsig.scanner.ScannerEngine;
import com.jalbebex.research.R;
import com.jalbebex.research.module_media.interf.DocumentCallback;
import com.jalbebex.research.module_media.view.DocumentDisplayLayout;
import com.jalbebex.research.module_media.view.DocumentScaleView;
import com.jalbebex.research.module_media.view.EnhanceImageRuleView;
import com.jalbebex.research.module_media.view.VerticalSeekBar;
import com.jalbebex.research.module_media_revert.rectify.ScannerCompat;

@Deprecated
public class DocumentActivityHelper implements View.OnClickListener, ProcessUtils.ProcessCallback {
    /**
     * Holds whatever `ScannerCompat.initThreadContext()` returned at construction.
     */
    public int scanMode = 0;
    private DocumentDisplayLayout documentDisplayLayout;
    private RelativeLayout relateLayout;
    private LinearLayout optionsLayout;
    private TextView titleView;
    private LayoutInflater layoutInflater;
    private EnhanceImageRuleView enhanceImageRuleView;
    private View selectedView;
    /**
     * Non-null only while the scale mode is active, when it is the scale view. `switchMode` clears
     * it when entering the other modes.
     */
    private DocumentCallback documentCallback;
    /**
     * The scale frame added to `relateLayout`. It is removed and nulled when the brightness or
     * paper mode is entered.
     */
    private View scaleFrameView;
    private ImageEditCallback editor;
    /**
     * Remembered view ids of the last chosen paper and brightness options. Zero means none has
     * been chosen yet, so a default option is picked.
     */
    private int paperMode;
    private int brightMode;
    /**
     * Display scale for the paper modes and for the image shown after leaving scale mode.
     * `setScale` replaces it.
     */
    private float defaultScale = 0.8f;

    public DocumentActivityHelper(Activity activity, ImageEditCallback editor) {
        activity.findViewById(R.id.document_bright).setOnClickListener(this);
        activity.findViewById(R.id.document_paper).setOnClickListener(this);
        activity.findViewById(R.id.document_scale).setOnClickListener(this);
        relateLayout =  activity.findViewById(R.id.app_relate);
        optionsLayout =  activity.findViewById(R.id.app_linear);
        titleView = activity.findViewById(R.id.base_title);
        layoutInflater = activity.getLayoutInflater();
        documentDisplayLayout =  activity.findViewById(R.id.document_paper_view);
        enhanceImageRuleView = (EnhanceImageRuleView) activity.findViewById(R.id.document_dimen_view);
        this.editor = editor;
        scanMode = ScannerCompat.initThreadContext();
    }


    /**
     * In scale mode, copies the scale view's bitmap into the display layout first, so the result
     * always comes from the display layout.
     */
    public Bitmap getBitmap() {
        if (documentCallback != null) {documentDisplayLayout.setBitmap2(documentCallback.getBitmap());}
        return documentDisplayLayout.getBitmap();
    }

    public void setBitmap(Bitmap bitmap) {
        documentDisplayLayout.setBitmap2(bitmap);
    }

    public void setScale(float radio) {
        // A scale of exactly 0 falls back to the 0.8 default.
        if (radio == 0){radio = 0.8f;}
        defaultScale = radio;
        documentDisplayLayout.setBitmapAndScale(editor.getOriginalBitmap(), radio);
    }


    /**
     * `mode` is only read by the paper branch, where it overrides the remembered paper option.
     * `onClick` passes null.
     */
    public void switchMode(View view, Integer mode) {

        // leaving the scale mode: take over the scaled result
        if (selectedView != null && selectedView.getId() == R.id.document_scale) {
            // This must run before the branches below reset `documentCallback`, because it still
            // refers to the scale view here.
            editor.setBitmap(documentCallback.getCroppedBitmap());
            documentDisplayLayout.setBitmapAndScale(documentCallback.getBitmap(), defaultScale);
        }

        // Re-enables the previous mode button and disables the new one, so clicking the active
        // mode's button again has no effect.
        if (selectedView != null) {selectedView.setEnabled(true);}
        // The paper reset goes to the host before any paper option is applied below.
        if (R.id.document_paper == view.getId()) {editor.resetPaper();}
        view.setEnabled(false);
        selectedView = view;
        int id = view.getId();
        if (id == R.id.document_bright) {
            titleView.setText("图片编辑：补光");
            documentDisplayLayout.setVisibility(View.VISIBLE);
            enhanceImageRuleView.setVisibility(View.INVISIBLE);
            if (scaleFrameView != null) {
                relateLayout.removeView(scaleFrameView);
                scaleFrameView = null;
            }
            documentCallback = null;
            optionsLayout.removeAllViews();
            layoutInflater.inflate(R.layout.activity_document_linear_bright, optionsLayout, true);
            final BrightClickListener brightClickListener = new BrightClickListener();
            optionsLayout.findViewById(R.id.document_bright_origin).setOnClickListener(brightClickListener);
            optionsLayout.findViewById(R.id.document_bright_light).setOnClickListener(brightClickListener);
            optionsLayout.findViewById(R.id.document_bright_color).setOnClickListener(brightClickListener);
            optionsLayout.findViewById(R.id.document_bright_black).setOnClickListener(brightClickListener);
            
            // On first entry the light option is chosen. Later entries restore the last choice.
            if (brightMode == 0) {brightMode = R.id.document_bright_light;}
            // Calling the listener directly applies the brightness to the host and highlights the
            // option, exactly as a tap would.
            brightClickListener.onClick(optionsLayout.findViewById(brightMode));
            
            // Thumbnails are built from the original bitmap on a background thread. They fill in
            // as each preview is published.
            new EnhancePreviewTask(optionsLayout).execute(editor.getOriginalBitmap());
        } else if (id == R.id.document_paper) {
            documentDisplayLayout.setVisibility(View.VISIBLE);
            titleView.setText("图片编辑：A4底");
            if (scaleFrameView != null) {
                relateLayout.removeView(scaleFrameView);
                scaleFrameView = null;
            }
            documentCallback = null;
            optionsLayout.removeAllViews();
            layoutInflater.inflate(R.layout.activity_document_linear_paper, optionsLayout, true);
            final PaperClickListener paperClickListener = new PaperClickListener();
            optionsLayout.findViewById(R.id.document_paper_none).setOnClickListener(paperClickListener);
            optionsLayout.findViewById(R.id.document_paper_vertical).setOnClickListener(paperClickListener);
            optionsLayout.findViewById(R.id.document_paper_horizon).setOnClickListener(paperClickListener);
            if (mode != null) {paperMode = mode;}
            // With no mode passed and none remembered, vertical is the default.
            if (paperMode == 0) {paperMode = R.id.document_paper_vertical;}
            paperClickListener.onClick(optionsLayout.findViewById(paperMode));
        } else if (id == R.id.document_scale) {
            titleView.setText("图片编辑：比例");
            enhanceImageRuleView.setVisibility(View.INVISIBLE);
            documentDisplayLayout.setVisibility(View.INVISIBLE);
            // Not attached on inflate, so the frame is added explicitly. The horizontal seek bar
            // is later found through `relateLayout` because of this.
            scaleFrameView = layoutInflater.inflate(R.layout.activity_document_frame_scale, relateLayout, false);
            relateLayout.addView(scaleFrameView);
            final DocumentScaleView documentScaleView = scaleFrameView.findViewById(R.id.document_scale_view);
            final VerticalSeekBar verticalSeekBar = scaleFrameView.findViewById(R.id.image_modify_vertical);
            verticalSeekBar.setOnVerticalSeekBarChangeListener(new VerticalSeekBar.OnVerticalSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(VerticalSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(VerticalSeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags change the zoom. Programmatic progress changes are ignored
                    // here.
                    if (fromUser) {documentScaleView.setVerticalZoom(progress);}
                }
            });
            final SeekBar seekBar = relateLayout.findViewById(R.id.image_modify_horizon);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {documentScaleView.setHorizontalZoom(progress);}
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // From here on, `getBitmap`, `onSuccess` and leaving scale mode use the scale view.
            documentCallback = documentScaleView;
            documentCallback.setBitmap2( documentDisplayLayout.getCroppedBitmap());
            // The scale view receives the display layout's cropped bitmap, then the original
            // bitmap with a scale of 0.
            documentCallback.setBitmapAndScale(editor.getOriginalBitmap(), 0);
            optionsLayout.removeAllViews();
            View inflate = layoutInflater.inflate(R.layout.activity_document_linear_scale, optionsLayout, false);
            // resets both zoom directions to 100
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verticalSeekBar.setProgress(100);
                    seekBar.setProgress(100);
                    // The horizontal listener ignores programmatic progress changes, so the zoom
                    // is set directly on the scale view.
                    documentScaleView.setVerticalZoom(100);
                    documentScaleView.setHorizontalZoom(100);
                }
            });
            optionsLayout.addView(inflate);
        }
    }

    @Override
    public void onClick(View view) {
        switchMode(view, null);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (editor != null) {editor.dismissProgress();}
        if (documentCallback != null) {documentCallback.setBitmap2(bitmap);}
        if (documentDisplayLayout != null) {documentDisplayLayout.setBitmap2(bitmap);}
    }

    @Override
    public void onFailure(Throwable error) {
        if (editor != null) {editor.dismissProgress();}
        error.printStackTrace();
    }

    public interface ImageEditCallback {
        void dismissProgress();
        void setBrightness(int brightness);
        void setBitmap(Bitmap bitmap);
        void resetPaper();
        Bitmap getOriginalBitmap();
    }

    /**
     * Each listener instance keeps its own selection. A fresh one is created whenever a mode
     * re-inflates its options, so stale views are never re-enabled.
     */
    private abstract static class SelectableClickListener implements View.OnClickListener {
        View selectedView;

        /**
         * The chosen view is marked by disabling it, and the previously chosen one is re-enabled.
         */
        void highlight(View view) {
            if (selectedView != null) {selectedView.setEnabled(true);}
            view.setEnabled(false);
            this.selectedView = view;
        }

    }

    class PaperClickListener extends SelectableClickListener {
        @Override
        public void onClick(View view) {
            // Stored in the outer field, so returning to paper mode restores this option.
            paperMode = view.getId();
            if (paperMode == R.id.document_paper_vertical) {
                // The value returned by `applyDisplayMode` becomes the rule view's dimension. Only
                // the vertical and horizontal options show the rule view.
                enhanceImageRuleView.setDimen(documentDisplayLayout.applyDisplayMode(21, defaultScale));
                enhanceImageRuleView.setVisibility(View.VISIBLE);
            } else if (paperMode == R.id.document_paper_horizon) {
                enhanceImageRuleView.setDimen(documentDisplayLayout.applyDisplayMode(20, defaultScale));
                enhanceImageRuleView.setVisibility(View.VISIBLE);
            } else {
                // Any other id, such as the none option, applies display mode 0 and hides the rule
                // view.
                documentDisplayLayout.applyDisplayMode(0, defaultScale);
                enhanceImageRuleView.setVisibility(View.INVISIBLE);
            }
            highlight(view);
        }
    }

    /**
     * Runs `enhance` off the UI thread. Each published bitmap reaches `showPreview` on the UI
     * thread in publish order.
     */
    private static class EnhancePreviewTask extends AsyncTask<Bitmap, Bitmap, Boolean> {
        private LinearLayout container;
        // preview slot for the next published bitmap: 1 origin, 2 light, 3 color, 4 black
        private int stage = 1;

        public EnhancePreviewTask(LinearLayout optionsLayout) {
            this.container = optionsLayout;
        }

        @Override
        protected Boolean doInBackground(Bitmap... bitmaps) {
            return enhance(bitmaps);
        }

        @Override
        protected void onProgressUpdate(Bitmap... values) {
            showPreview(values);
        }

        /**
         * Publishes four bitmaps in slot order: the scaled preview, then three enhanced copies. A
         * null input publishes nothing and returns false.
         */
        Boolean enhance(Bitmap... bitmaps) {
            if (bitmaps[0] == null) {
                return false;
            }
            Bitmap bitmap = scaleForPreview(bitmaps[0]);
            publishProgress(bitmap);
            // Each enhancement works on a fresh mutable copy, so every variant starts from the
            // unmodified preview rather than from the previous result.
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            ScannerEngine.enhanceBitmap(1, copy, 15);
            publishProgress(copy);
            copy = bitmap.copy(bitmap.getConfig(), true);
            ScannerEngine.enhanceBitmap(1, copy, 1);
            publishProgress(copy);
            copy = bitmap.copy(bitmap.getConfig(), true);
            ScannerEngine.enhanceBitmap(1, copy, 16);
            publishProgress(copy);
            return true;
        }

        void showPreview(Bitmap[] values) {
            // Stage 4 does not advance, so any extra update would overwrite the black slot again.
            // Each slot must be a FrameLayout whose first child is the thumbnail ImageView.
            // Nothing to fill once another mode has replaced the bright options.
            if (container.findViewById(R.id.document_bright_origin) == null) {return;}
            // Each slot fills the next thumbnail and advances the stage.
            if (stage == 4) {
                ((ImageView) ((FrameLayout) container.findViewById(R.id.document_bright_black)).getChildAt(0)).setImageBitmap(values[0]);
            } else if (stage == 3) {
                ((ImageView) ((FrameLayout) container.findViewById(R.id.document_bright_color)).getChildAt(0)).setImageBitmap(values[0]);
                stage++;
            } else if (stage == 2) {
                ((ImageView) ((FrameLayout) container.findViewById(R.id.document_bright_light)).getChildAt(0)).setImageBitmap(values[0]);
                stage++;
            } else if (stage == 1) {
                ((ImageView) ((FrameLayout) container.findViewById(R.id.document_bright_origin)).getChildAt(0)).setImageBitmap(values[0]);
                stage++;
            }
        }

        // crops the bitmap to the 142x68 preview aspect ratio and scales it to that size
        private Bitmap scaleForPreview(Bitmap origin) {
            // Example: a 1420x1000 image gives heightOfFitWidth 680. Since 1000 > 680, the top
            // 1420x680 is kept and scaled by 68/680 = 0.1 to 142x68. A 1420x500 image instead
            // keeps about 1044x500 from the left and scales it by 142/1044.
            float EXPECT_HEIGHT = 68, EXPECT_WIDTH = 142;
            float ratioHeightToWidth = EXPECT_HEIGHT / EXPECT_WIDTH;
            float heightOfFitWidth = origin.getWidth() * ratioHeightToWidth;
            Matrix matrix = new Matrix();
            // A taller image loses rows from the bottom. A wider image loses columns from the
            // right. The crop always starts at the top-left corner.
            if (origin.getHeight() > heightOfFitWidth) {
                matrix.postScale(EXPECT_HEIGHT / heightOfFitWidth, EXPECT_HEIGHT / heightOfFitWidth);
                return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), (int) heightOfFitWidth, matrix, false);
            } else {
                float widthOfFitHeight = origin.getHeight() / ratioHeightToWidth;
                matrix.postScale(EXPECT_WIDTH / widthOfFitHeight, EXPECT_WIDTH / widthOfFitHeight);
                return Bitmap.createBitmap(origin, 0, 0, (int) widthOfFitHeight, origin.getHeight(), matrix, false);
            }
        }
    }

    class BrightClickListener extends SelectableClickListener {

        @Override
        public void onClick(View view) {
            // Stored in the outer field so the choice survives mode switches. Each option passes
            // its own fixed level to the host.
            brightMode = view.getId();
            if (brightMode == R.id.document_bright_origin) {
                editor.setBrightness(0);
            } else if (brightMode == R.id.document_bright_light) {
                editor.setBrightness(10);
            } else if (brightMode == R.id.document_bright_color) {
                editor.setBrightness(20);
            } else if (brightMode == R.id.document_bright_black) {
                editor.setBrightness(30);
            }
            // The highlight goes to the slot's third child, not to the tapped slot itself. The
            // thumbnail is the first child.
            highlight(((FrameLayout) view).getChildAt(2));
        }
    }
}
