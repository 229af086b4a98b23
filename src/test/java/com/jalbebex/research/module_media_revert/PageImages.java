package com.jalbebex.research.module_media_revert;

import com.jalbebex.research.Wait;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** Test pictures: a white page (a convex quad) photographed on a dark ground, and waiting for background work. */
public final class PageImages {

    private PageImages() {
    }

    /** Writes a PNG of width x height: dark ground, and a white quad with corners x0,y0,...,x3,y3 (none when null). */
    public static File write(File file, int width, int height, int[] quad) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(60, 60, 60));
        g.fillRect(0, 0, width, height);
        if (quad != null) {
            g.setColor(Color.WHITE);
            g.fillPolygon(new Polygon(new int[]{quad[0], quad[2], quad[4], quad[6]},
                    new int[]{quad[1], quad[3], quad[5], quad[7]}, 4));
        }
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Runs the main looper until the condition holds (background tasks finish on their own threads). */
    public static void waitFor(Callable<Boolean> condition) {
        Wait.until("background work", 20, condition);
    }
}
