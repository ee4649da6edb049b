package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An animation between two screen images, drawn one frame per call until drawFrame returns false.
 */
public interface Transition {

    void setNewImage(Image image);

    void setOldImage(Image image);

    /**
     * Draw a single frame of the animation.
     * 
     * @return <code>true</code> -- if the animation is not finished
     *         <code>false</code> -- if the animation is complete
     */
    boolean drawFrame(Graphics g);
}
