/*
 * Groups an image array, initially null, with an int index starting at -1.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageSet {
    Image images[] = null;
    int index = -1;
}
