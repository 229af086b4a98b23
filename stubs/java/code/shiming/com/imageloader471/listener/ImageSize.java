/*
 * Stand-in for imageloader471's ImageSize: the width and height (px) a picture is loaded at.
 */
package code.shiming.com.imageloader471.listener;

public class ImageSize {

    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
