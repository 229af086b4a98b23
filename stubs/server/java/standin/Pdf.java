package standin;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in server (stubs/server): builds a material's PDF, one A4 page per page image, each image
 * scaled to fit the page and centred.
 */
final class Pdf {

    private Pdf() {
    }

    static byte[] build(List<byte[]> images) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            int n = 0;
            for (byte[] img : images) {
                // decoded here and written again as JPEG: PDFBox's own JPEG reader looks for an
                // XPath factory, which Robolectric's class path spoils
                BufferedImage bi = ImageIO.read(new ByteArrayInputStream(img));
                n++;
                if (bi == null) {
                    throw new Http.Answer(400, "第 " + n + " 页不是图片");
                }
                PDImageXObject x = JPEGFactory.createFromImage(doc, bi, 0.9f);
                PDRectangle a4 = PDRectangle.A4;
                PDPage page = new PDPage(a4);
                doc.addPage(page);
                float scale = Math.min(a4.getWidth() / x.getWidth(), a4.getHeight() / x.getHeight());
                float w = x.getWidth() * scale;
                float h = x.getHeight() * scale;
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.drawImage(x, (a4.getWidth() - w) / 2, (a4.getHeight() - h) / 2, w, h);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }
}
