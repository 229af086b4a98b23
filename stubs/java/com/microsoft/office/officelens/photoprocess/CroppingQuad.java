/*
 * Stand-in for the quad type of LiveEdgeQuad.quad (com.microsoft.office.officelens.photoprocess,
 * which no registry here serves): four corners in preview-frame pixels, mapped into a view or
 * picture frame by transform.
 */
package com.microsoft.office.officelens.photoprocess;

public class CroppingQuad {
    /** x0,y0,x1,y1,x2,y2,x3,y3 in the frame the quad was found in. */
    public float[] points;

    public CroppingQuad() {
    }

    CroppingQuad(double[] corners) {
        points = new float[8];
        for (int i = 0; i < 8; i++) {
            points[i] = (float) corners[i];
        }
    }

    /**
     * The corners of a srcWidth x srcHeight frame, turned clockwise by rotation degrees (0, 90, 180
     * or 270) and scaled into a dstWidth x dstHeight frame, as x0,y0,...,x3,y3; null without points.
     */
    public float[] transform(int srcWidth, int srcHeight, int dstWidth, float dstHeight, int rotation) {
        if (points == null || points.length < 8 || srcWidth <= 0 || srcHeight <= 0) {
            return null;
        }
        int turn = ((rotation % 360) + 360) % 360;
        boolean swap = turn == 90 || turn == 270;
        float sx = dstWidth / (float) (swap ? srcHeight : srcWidth);
        float sy = dstHeight / (swap ? srcWidth : srcHeight);
        float[] out = new float[8];
        for (int i = 0; i < 4; i++) {
            float x = points[2 * i];
            float y = points[2 * i + 1];
            float rx;
            float ry;
            if (turn == 90) {
                rx = srcHeight - y;
                ry = x;
            } else if (turn == 180) {
                rx = srcWidth - x;
                ry = srcHeight - y;
            } else if (turn == 270) {
                rx = y;
                ry = srcWidth - x;
            } else {
                rx = x;
                ry = y;
            }
            out[2 * i] = rx * sx;
            out[2 * i + 1] = ry * sy;
        }
        return out;
    }
}
