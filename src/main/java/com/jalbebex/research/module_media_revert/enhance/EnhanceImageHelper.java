/*
 * Holds one scale-and-offset transform from a source rectangle to a target, plus the per-axis fit
 * limits and minimum scales that the view's gestures clamp against. fitWithScale centres the
 * source in the target at a fraction of the fit on the limiting axis. concatenate composes two
 * such transforms.
 */
package com.jalbebex.research.module_media_revert.enhance;

class EnhanceImageHelper {
    int offsetX;
    int offsetY;
    int sourceWidth;
    int sourceHeight;
    float fitWidthScale;
    float fitHeightScale;
    float scaleX;
    float scaleY;
    float minScaleX;
    float minScaleY;

    EnhanceImageHelper setSourceSize(int width, int height) {
        this.sourceHeight = height;
        this.sourceWidth = width;
        return this;
    }

    /**
     * @param toWidth       容器宽度
     * @param toHeight      要容器高度
     * @param fillScreenPct 填充容量百分比
     */
    void fitWithScale(int toWidth, int toHeight, float fillScreenPct) {
        // The smaller of the two fit scales is the limiting axis. For example, a 1000×500 source
        // in 2000×2000 at 0.5 gives fitW=2 and fitH=4, so width limits. The scale becomes 1 with
        // offsets X=500 and Y=750, which centres the image, and the minimum scale becomes 0.6.
        this.fitHeightScale = toHeight / ((float) this.sourceHeight);
        this.fitWidthScale = toWidth / ((float) this.sourceWidth);
        if (this.fitWidthScale > this.fitHeightScale) {
            this.offsetX = (toWidth - (int) (this.fitHeightScale * (float) this.sourceWidth * fillScreenPct)) / 2;
            this.offsetY = (int) ((1 - fillScreenPct) * toHeight / 2);
            this.scaleX = this.scaleY = this.fitHeightScale * fillScreenPct;
            this.minScaleY = this.minScaleX = this.fitHeightScale * 0.3f;
        } else {
            this.offsetY = (toHeight - (int) (this.fitWidthScale * (float) this.sourceHeight * fillScreenPct)) / 2;
            this.offsetX = (int) ((1 - fillScreenPct) * toWidth / 2);
            this.scaleX = this.scaleY = this.fitWidthScale * fillScreenPct;
            this.minScaleX = this.minScaleY = this.fitWidthScale * 0.3f;
        }
    }

    void fitToBounds(int screenWidth, int screenHeight) {
        fitWithScale(screenWidth, screenHeight, 1f);
    }

    /**
     * Applying first and then second maps p to (p·s1+o1)·s2+o2, so the scales multiply and first's
     * offset is scaled by second. The offsets are truncated to int.
     */
    void concatenate(EnhanceImageHelper first, EnhanceImageHelper second) {
        this.scaleX = first.scaleX * second.scaleX;
        this.scaleY = first.scaleY * second.scaleY;
        this.offsetX = (int) (first.offsetX * second.scaleX) + second.offsetX;
        this.offsetY = (int) (first.offsetY * second.scaleY) + second.offsetY;
    }
}
