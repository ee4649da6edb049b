package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static drawing helpers of the widgets: gradient frames and fills, the selection bar, the scroll
 * box, and the image blends and scales of the transitions.
 */
public final class Draw {

    private Draw() {
    }

    /**
     * Mixes two 0xRRGGBB colours: part 0 gives from, part of total gives to.
     */
    private static int mix(int from, int to, int part, int total) {
        if (total <= 0) {
            return from;
        }
        int r = ((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * part / total;
        int g = ((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * part / total;
        int b = (from & 0xff) + ((to & 0xff) - (from & 0xff)) * part / total;
        return (r << 16) | (g << 8) | b;
    }

    /**
     * A rectangle outline w+1 by h+1, as Graphics.drawRect draws it, whose colour runs from c1 at
     * the top to c2 at the bottom.
     */
    public static void drawGradientRect(Graphics g, int x, int y, int w, int h, int c1, int c2) {
        if (w < 0 || h < 0) {
            return;
        }
        g.setColor(c1);
        g.drawLine(x, y, x + w, y);
        for (int i = 1; i < h; i++) {
            g.setColor(mix(c1, c2, i, h));
            g.drawLine(x, y + i, x, y + i);
            g.drawLine(x + w, y + i, x + w, y + i);
        }
        g.setColor(c2);
        g.drawLine(x, y + h, x + w, y + h);
    }

    /**
     * Fills w by h with a vertical gradient from c1 at the top to c2 at the bottom.
     */
    public static void fillGradient(Graphics g, int x, int y, int w, int h, int c1, int c2) {
        if (w <= 0 || h <= 0) {
            return;
        }
        for (int i = 0; i < h; i++) {
            g.setColor(mix(c1, c2, i, h - 1));
            g.drawLine(x, y + i, x + w - 1, y + i);
        }
    }

    /**
     * The selection bar: the upper half runs from c1 to c2, the lower half from c3 to c4, drawn
     * with the given opacity in percent over what is beneath.
     */
    public static void fillSelection(Graphics g, int x, int y, int w, int h, int c1, int c2, int c3, int c4, int alpha) {
        if (w <= 0 || h <= 0) {
            return;
        }
        int a = (alpha < 0 ? 0 : (alpha > 100 ? 100 : alpha)) * 255 / 100;
        int half = h / 2;
        int[] row = new int[w];
        for (int i = 0; i < h; i++) {
            int color = i < half ? mix(c1, c2, i, half) : mix(c3, c4, i - half, h - half);
            int argb = (a << 24) | color;
            for (int j = 0; j < w; j++) {
                row[j] = argb;
            }
            try {
                g.drawRGB(row, 0, w, x, y + i, w, 1, true);
            } catch (ArrayIndexOutOfBoundsException e) {
                // MicroEmulator throws for a row outside its image, where a phone clips it
            }
        }
    }

    /**
     * The scroll box: a horizontal gradient from c1 on the left to c2 on the right.
     */
    public static void fillScrollBox(Graphics g, int x, int y, int w, int h, int c1, int c2) {
        if (w <= 0 || h <= 0) {
            return;
        }
        for (int i = 0; i < w; i++) {
            g.setColor(mix(c1, c2, i, w - 1));
            g.drawLine(x + i, y, x + i, y + h - 1);
        }
    }

    /**
     * Draws over on base with the given opacity of over in percent; both images have the same size.
     */
    public static Image blend(Image base, Image over, int percent) {
        int w = base.getWidth();
        int h = base.getHeight();
        int[] a = new int[w * h];
        int[] b = new int[w * h];
        base.getRGB(a, 0, w, 0, 0, w, h);
        over.getRGB(b, 0, w, 0, 0, w, h);
        for (int i = 0; i < a.length; i++) {
            a[i] = mix(a[i] & 0xffffff, b[i] & 0xffffff, percent, 100);
        }
        return Image.createRGBImage(a, w, h, false);
    }

    /**
     * The image with the given opacity in percent.
     */
    public static Image fadeImage(Image image, int percent) {
        return scaleWithAlpha(image, 100, percent);
    }

    /**
     * The image shrunk by the given percent: 0 keeps the full size, 100 leaves one pixel.
     */
    public static Image scaleImage(Image image, int percent) {
        return scaleWithAlpha(image, 100 - percent, 100);
    }

    /**
     * The image scaled to size percent of its size, with the given opacity in percent.
     */
    public static Image scaleWithAlpha(Image image, int size, int alpha) {
        int w = image.getWidth() * size / 100;
        int h = image.getHeight() * size / 100;
        // At full size the image itself is used: scaling would only copy it pixel by pixel.
        Image scaled = size == 100 ? image : scale(image, 0, 0, w < 1 ? 1 : w, h < 1 ? 1 : h);
        if (alpha >= 100) {
            return scaled;
        }
        int sw = scaled.getWidth();
        int sh = scaled.getHeight();
        int[] pixels = new int[sw * sh];
        scaled.getRGB(pixels, 0, sw, 0, 0, sw, sh);
        int a = (alpha < 0 ? 0 : alpha) * 255 / 100;
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (a << 24) | (pixels[i] & 0xffffff);
        }
        return Image.createRGBImage(pixels, sw, sh, true);
    }

    /**
     * The part of the image from x, y to its right and bottom edges, scaled to w by h.
     */
    public static Image scale(Image image, int x, int y, int w, int h) {
        int sw = image.getWidth() - x;
        int sh = image.getHeight() - y;
        if (sw <= 0 || sh <= 0 || w <= 0 || h <= 0) {
            return Image.createImage(1, 1);
        }
        int[] source = new int[sw * sh];
        image.getRGB(source, 0, sw, x, y, sw, sh);
        int[] target = new int[w * h];
        for (int i = 0; i < h; i++) {
            int row = (i * sh / h) * sw;
            for (int j = 0; j < w; j++) {
                target[i * w + j] = source[row + j * sw / w];
            }
        }
        return Image.createRGBImage(target, w, h, true);
    }
}
