package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images by name: icon frames put by ImageLoader under their key (e.g. "common4"), and resource
 * images (names starting with "/") loaded on first use.
 */
public final class ImageCache {

    private static Hashtable images = new Hashtable();

    private ImageCache() {
    }

    public static void put(String name, Image image) {
        images.put(name, image);
    }

    /**
     * Returns null for a null name or an image that cannot be found.
     */
    public static Image getImage(String name) {
        if (name == null) {
            return null;
        }
        Image image = (Image) images.get(name);
        if (image == null && name.startsWith("/")) {
            try {
                image = Image.createImage(name);
                images.put(name, image);
            } catch (Exception e) {
                image = null;
            }
        }
        return image;
    }
}
