/*
 * Computes a uniform scale and centring offsets that fit a source rectangle, set by setSourceSize,
 * inside a target, optionally shrunk by an edge factor, and can chain two such transforms. The
 * source size must be set, and be non-zero, before computeFit runs.
 */
package com.jalbebex.research.module_media_revert.capture;

public class EnhanceImageHelper {
        public int sourceWidth;
        int sourceHeight;
        public int offsetX, offsetY;
        public float scaleX;
        float scaleY;
        float insetX, insetY;
        float targetWidthRatio, targetHeightRatio;

        public EnhanceImageHelper setSourceSize(int width, int height) {
            sourceHeight = height;
            sourceWidth = width;
            return this;
        }

        public void computeFit(int targetWidth, int targetHeight, float edge) {
            targetHeightRatio = targetHeight / (float) sourceHeight;
            targetWidthRatio = targetWidth / (float) sourceWidth;
            // The smaller ratio decides the fit. For example, a 1000x500 source fitted into
            // 800x800 with edge 0.9 gives ratios 0.8 and 1.6, so the else branch runs: scale 0.72,
            // offsetY (800-360)/2 = 220, offsetX 40, insets 0.24.
            if (targetWidthRatio > targetHeightRatio) {
                offsetX = (targetWidth - (int) (sourceWidth * targetHeightRatio * edge)) / 2;
                offsetY = (int) (targetHeight * (1 - edge) / 2);
                scaleX = targetHeightRatio * edge;
                scaleY = targetHeightRatio * edge;
                insetY = targetHeightRatio * 0.3f;
                insetX = targetHeightRatio * 0.3f;
            } else {
                offsetY = (targetHeight - (int) (sourceHeight * targetWidthRatio * edge)) / 2;
                offsetX = (int) (targetWidth * (1 - edge) / 2);
                scaleY = targetWidthRatio * edge;
                scaleX = targetWidthRatio * edge;
                insetX = targetWidthRatio * 0.3f;
                insetY = targetWidthRatio * 0.3f;
            }
        }

        public void computeFitFull(int targetWidth, int targetHeight) {
            computeFit(targetWidth, targetHeight, 1f);
        }

        /**
         * Composes first and then second: the scales multiply, and first's offset is scaled by
         * second before second's offset is added; insets and ratios are not updated.
         */
        void combineTransforms(EnhanceImageHelper first, EnhanceImageHelper second) {
            scaleX = first.scaleX * second.scaleX;
            scaleY = first.scaleY * second.scaleY;
            offsetX = (int) (first.offsetX * second.scaleX) + second.offsetX;
            offsetY = (int) (first.offsetY * second.scaleY) + second.offsetY;
        }
    }
