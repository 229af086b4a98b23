/*
 * Strokes a detected document outline as a closed green quadrilateral. updateEdgeQuad maps the
 * quad from preview coordinates into this view and rebuilds the path, reset clears quad and path,
 * and onDraw draws only when the path has points.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Camera;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.microsoft.office.officelens.photoprocess.LiveEdgeQuad;

@Deprecated
public class CapturePreviewLiveEdgeView extends View {

    private Paint mPaint = new Paint();
    private LiveEdgeQuad mEdgeQuad;
    private Path mPath = new Path();

    public CapturePreviewLiveEdgeView(Context context) {
        this(context, null, 0);
    }

    public CapturePreviewLiveEdgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapturePreviewLiveEdgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FF20DD20"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mPath.isEmpty()) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    public void updateEdgeQuad(LiveEdgeQuad edgeQuad, Camera.Size previewSize) {//更新边缘轮廓
        mEdgeQuad = edgeQuad;
        // A null quad leaves the path empty, so nothing is drawn; previewSize is only read when
        // the quad is non-null.
        mPath.reset();
        if (mEdgeQuad != null) {
            // Target size is the view width by width × long/short preview side: a 1920×1080
            // preview in a 1080-wide view gives 1080 / 0.5625 = 1920. The result is read as four
            // x,y corner pairs.
            float[] position = mEdgeQuad.quad.transform(previewSize.width, previewSize.height, getWidth(), getWidth() / (previewSize.width < previewSize.height ? (float) previewSize.width / previewSize.height : (float) previewSize.height / previewSize.width), 90);
            // Stores the preview size on the same quad object that getLiveEdgeQuad returns.
            mEdgeQuad.setPreviewSize(previewSize.width, previewSize.height);
            mPath.moveTo(position[0], position[1]);
            mPath.lineTo(position[2], position[3]);
            mPath.lineTo(position[4], position[5]);
            mPath.lineTo(position[6], position[7]);
            mPath.lineTo(position[0], position[1]);
        }
        invalidate();
    }

    public void reset() {
        mEdgeQuad = null;
        mPath.reset();
        invalidate();
    }

    public LiveEdgeQuad getLiveEdgeQuad() {
        return mEdgeQuad;
    }

}
