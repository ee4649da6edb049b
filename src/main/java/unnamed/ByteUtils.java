package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Big-endian 16-bit word helpers, and the wipe transition (effect type 2): the new image is
 * uncovered from one edge while the old one stays in place. It times the frames for
 * SlideTransition too, which draws them its own way.
 */
public class ByteUtils implements Transition {

    protected Image oldImage = null;
    protected Image newImage = null;
    private long duration = 0;
    private long startTime = 0;
    protected byte direction = 0;
    protected boolean reverse = false;
    protected KeyMapper canvas = null;

    /**
     * direction 0 wipes along the width, any other value along the height; reverse wipes from the
     * opposite edge.
     */
    public ByteUtils(KeyMapper canvas, int duration, byte direction, boolean reverse) {
        this.canvas = canvas;
        this.duration = duration;
        this.direction = direction;
        this.reverse = reverse;
    }

    public static int getWord(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
    }

    public static void putWord(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    public final void setNewImage(Image image) {
        newImage = image;
    }

    public final void setOldImage(Image image) {
        oldImage = image;
    }

    public final boolean drawFrame(Graphics g) {
        long now = new Date().getTime();
        if (startTime == 0) {
            startTime = now;
        }
        int percent = (int) (100 * (now - startTime) / duration);
        if (percent > 100) {
            percent = 100;
        }
        draw(g, percent);
        if (percent == 100) {
            startTime = 0;
            return false;
        }
        return true;
    }

    /**
     * Draws the frame at the given percent (0 to 100) of the transition.
     */
    protected void draw(Graphics g, int percent) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        g.setClip(0, 0, width, height);
        g.drawImage(oldImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        if (direction == 0) {
            int shown = width * percent / 100;
            g.setClip(reverse ? width - shown : 0, 0, shown, height);
        } else {
            int shown = height * percent / 100;
            g.setClip(0, reverse ? height - shown : 0, width, shown);
        }
        g.drawImage(newImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.setClip(0, 0, width, height);
    }
}
