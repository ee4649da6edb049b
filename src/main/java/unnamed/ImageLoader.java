/*
 * Loads a PNG strip for each numeric index from the graphics folder, cuts it into square frames,
 * and registers each frame in ImageCache under the key plus its frame number. The loaded set is
 * also kept in a list, and getFrame searches that list in order for the first set with a matching
 * index.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageLoader {
	/**
	 * Holds ImageSet entries. Loading the same index twice adds a second entry, but getFrame keeps
	 * returning the first one.
	 */
	private Vector imageSets = new Vector();
	private String extension = ".png";
	private String basePath = "/graphics/";

	public final void loadImages(int index, String key) {
		ImageSet imageSet = new ImageSet();
		imageSet.index = index;
		String name = null;

		// An index not listed leaves name null, so the path becomes "/graphics/null".
		switch (index) {
			case 256:
				name = "img_chat".concat(extension);
				break;
			case 512:
				name = "img_status".concat(extension);
				break;
			case 768:
				name = "img_common".concat(extension);
				break;
			case 1024:
				name = "img_main".concat(extension);
				break;
			case 1280:
				name = "img_clients".concat(extension);
				break;
			case 1536:
				name = "img_xstatus".concat(extension);
				break;
			case 1792:
				name = "img_pstatus".concat(extension);
				break;
			case 2048:
				name = "img_plist".concat(extension);
				break;
			default:
				break;
		}

		try {
			Image strip = Image.createImage(basePath + name);
			int width = strip.getWidth();
			int height = strip.getHeight();
			// The strip holds square frames side by side
			int frameCount = width / height;
			imageSet.images = new Image[frameCount];
			
			for (int i = 0; i < frameCount; i++) {
				imageSet.images[i] = Image.createImage(
					strip, 
					i * height,
					0,
					height,
					height,
					Sprite.TRANS_NONE
				);
				// The cache key is the key string with the frame number appended, so key "k" and
				// frame 3 give "k3".
				ImageCache.put(key + i, imageSet.images[i]);
			}

			imageSets.addElement(imageSet);
		} catch (IOException e) {
			// On IOException the set is never added to imageSets.
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no set matches. A frame number outside the set's range throws inside the
	 * try, the message is printed, and null is returned.
	 */
	public final Image getFrame(int index, int frameNumber) {
		Image img = null;

		try {
			for (int i = 0; i < imageSets.size(); i++) {
				if (((ImageSet) imageSets.elementAt(i)).index == index) {
					img = ((ImageSet) imageSets.elementAt(i)).images[frameNumber];
					break;
				}
			}
		} catch (Throwable e) {
			System.out.println(e.getMessage());
		}

		return img;
	}

	/**
	 * The name the chat view uses for getFrame.
	 */
	public final Image getIcon(int index, int frameNumber) {
		return getFrame(index, frameNumber);
	}
}
