/*
 * Draws, over the camera preview, an outline of a detected document edge held as a LiveEdgeQuad.
 * updateQuad stores the quad, maps its corners from preview coordinates to this view, rebuilds a
 * closed four-sided path and redraws. reset clears the quad and the path, and onDraw strokes the
 * path only when it is not empty. getLiveEdgeQuad returns the last stored quad, or null after a
 * reset.
 */
package com.jalbebex.research.module_media_revert.capture;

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

public class CapturePreviewLiveEdgeView extends View {

    private LiveEdgeQuad liveEdgeQuad;

    private Paint paint = new Paint();

    private Path path = new Path();

    /**
     * Both shorter constructors delegate here, so the anti-aliased 3 px stroke paint is always set
     * up.
     */
    public CapturePreviewLiveEdgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FF20DD20"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    public CapturePreviewLiveEdgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapturePreviewLiveEdgeView(Context context) {
        this(context, null, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!path.isEmpty()) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * The target height is the view width divided by the short-to-long side ratio of the preview:
     * a 1920x1080 preview on a 1080 wide view gives 0.5625 and a height of 1920. Points are drawn
     * 75 px higher than mapped, and the last segment returns to the first corner to close the
     * outline. A null quad leaves the path empty, so nothing is drawn.
     */
    void updateQuad(LiveEdgeQuad quad, Camera.Size previewSize) {
        liveEdgeQuad = quad;
        path.reset();
        if(liveEdgeQuad != null) {
            float[] quadPoints = liveEdgeQuad.quad.transform(
                    previewSize.width, previewSize.height, getWidth(),
                    getWidth() / (previewSize.width < previewSize.height ?
                            ((float) previewSize.width / previewSize.height) :
                            ((float) previewSize.height / previewSize.width))
                    , 90);

            liveEdgeQuad.setPreviewSize(previewSize.width, previewSize.height);

            path.moveTo(quadPoints[0], quadPoints[1] - 75f);
            path.lineTo(quadPoints[2], quadPoints[3] - 75f);
            path.lineTo(quadPoints[4], quadPoints[5] - 75f);
            path.lineTo(quadPoints[6], quadPoints[7] - 75f);
            path.lineTo(quadPoints[0], quadPoints[1] - 75f);
        }
        invalidate();
    }

    void reset() {
        liveEdgeQuad = null;
        path.reset();
        invalidate();
    }

    LiveEdgeQuad getLiveEdgeQuad() {
        return liveEdgeQuad;
    }
}
