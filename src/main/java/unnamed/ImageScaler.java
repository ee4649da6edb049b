/*
 * Adapts Draw.scale to ImageTransform, scaling the whole image to the target size; x and y are
 * ignored.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageScaler implements ImageTransform
{
	public final Image transform(
					Image image, int x, int y, int targetWidth, int targetHeight)
	{
		return Draw.scale(image, 0, 0, targetWidth, targetHeight);
	}
}
