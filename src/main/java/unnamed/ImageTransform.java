package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Turns an image into another one, given a point of the source and a target size.
 */
public interface ImageTransform {

    Image transform(Image image, int x, int y, int targetWidth, int targetHeight);
}
