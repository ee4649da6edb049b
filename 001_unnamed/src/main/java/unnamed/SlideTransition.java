package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The slide transition (effect type 3): the new image slides in and pushes the old one out.
 */
public final class SlideTransition implements Transition {

    private Image oldImage = null;
    private Image newImage = null;
    private long duration = 0;
    private long startTime = 0;
    private byte direction = 0;
    private boolean reverse = false;
    private KeyMapper canvas = null;

    /**
     * direction 0 slides along the width, any other value along the height; without reverse the
     * new image comes from the right or the bottom, with reverse from the left or the top.
     */
    public SlideTransition(KeyMapper canvas, int duration, byte direction, boolean reverse) {
        this.canvas = canvas;
        this.duration = duration;
        this.direction = direction;
        this.reverse = reverse;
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
        int length = direction == 0 ? canvas.getWidth() : canvas.getHeight();
        int offset = length * percent / 100 * (reverse ? 1 : -1);
        int newOffset = offset + (reverse ? -length : length);
        if (direction == 0) {
            g.drawImage(oldImage, offset, 0, Graphics.LEFT | Graphics.TOP);
            g.drawImage(newImage, newOffset, 0, Graphics.LEFT | Graphics.TOP);
        } else {
            g.drawImage(oldImage, 0, offset, Graphics.LEFT | Graphics.TOP);
            g.drawImage(newImage, 0, newOffset, Graphics.LEFT | Graphics.TOP);
        }
        if (percent == 100) {
            startTime = 0;
            return false;
        }
        return true;
    }
}
