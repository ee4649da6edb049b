/*
 * Draws one frame of a cross-fade between an old and a new image on each drawFrame call, timing
 * progress from the clock reading of the first frame; both images should be set first.
 */
package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CrossFade implements Transition {

    private Image oldImage;
    private Image newImage;
    private long duration;
    private long startTime;
    private boolean useBlend;

    public CrossFade() {
        this.oldImage = null;
        this.newImage = null;
        this.duration = 500;
        this.startTime = 0;
        this.useBlend = true;
    }

    public CrossFade(KeyMapper keyMapper, long length) {
        this.duration = 500;
        this.startTime = 0;
        this.useBlend = true;

        // A key mapper mode above 2 draws the faded old image over the new one instead of blending
        // them into one image.
        if (keyMapper.mode > 2) {
            this.useBlend = false;
        } // ~if
    }

    public final void setNewImage(Image image) {
        this.newImage = image;
    }

    public final void setOldImage(Image image) {
        this.oldImage = image;
    }

    public final boolean drawFrame(Graphics g) {
        long now = new Date().getTime();
        int percent = 0;

        if (this.startTime == 0) {
            this.startTime = now;
        } // ~if
        // With the default 500 ms duration, 250 ms after the start gives 100 - 50 = 50; past 500
        // ms the value turns negative and is clamped to 0.
        percent = 100 - (int) (100 * (now - this.startTime) / this.duration);
        percent = (percent > 100 ? 100 : (percent < 0 ? 0 : percent));

        if (this.useBlend == true) {
            Image blended = Draw.blend(this.newImage, this.oldImage, percent);
            g.drawImage(blended, 0, 0, Graphics.LEFT | Graphics.TOP);
        } else {
            g.drawImage(this.newImage, 0, 0, Graphics.LEFT | Graphics.TOP);
            g.drawImage(Draw.fadeImage(this.oldImage, percent), 0, 0, Graphics.LEFT | Graphics.TOP);
        } // ~if-else

        // Clearing startTime lets the next call begin a fresh run.
        if (percent == 0) {
            this.startTime = 0;
            return false;
        }
        return true;
    }
}
