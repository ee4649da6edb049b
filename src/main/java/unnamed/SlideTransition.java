package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The slide transition (effect type 3): the new image slides in and pushes the old one out.
 */
public final class SlideTransition extends ByteUtils {

    /**
     * direction 0 slides along the width, any other value along the height; without reverse the
     * new image comes from the right or the bottom, with reverse from the left or the top.
     */
    public SlideTransition(KeyMapper canvas, int duration, byte direction, boolean reverse) {
        super(canvas, duration, direction, reverse);
    }

    protected void draw(Graphics g, int percent) {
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
    }
}
