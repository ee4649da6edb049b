/*
 * Draws a framed button whose size is settled at the first paint from its owner's width, the font
 * and its icon, and then kept. setOwner must run before that first paint when the width is
 * negative, since the width is taken from the owner. The input handlers only report each event as
 * consumed. The owning screen activates the button through setSelected, which runs the action
 * thread, and isSelected stays false, so the button never holds a pressed state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A push button: an optional icon and a caption. Activating it (FIRE or a tap) runs its action
 * thread; it does not stay active.
 */
public final class Button implements Component {

    private int x = 0;
    private int y = 0;
    private int width = 0;
    private int height = 0;
    /**
     * Border, padding and margin are each 1, and they are summed into the inset that separates the
     * content from the edge.
     */
    private int border = 1;
    private int padding = 1;
    private int margin = 1;

    public String caption = new String();
    public String iconName = null;
    public boolean focusable = false;
    public boolean framed = true;

    private boolean bordered = false;
    private Thread action = null;
    private Screen owner = null;

    /**
     * The arguments are not stored: the button starts at 0, 0 with width and height -1, so the
     * first paint fills the owner's width and fits the height to the icon and caption.
     */
    public Button(int x, int y, int width, int height) {
        this.x = 0;
        this.y = 0;
        this.width = -1;
        this.height = -1;
    }

    public final void paint(Graphics g) {
        int inset = border + padding + margin;
        Image icon = ImageCache.getImage(iconName);
        ShadeStyle font = ButtonStyle.defaultFont;
        if (width < 0) {
            // -1 stretches to the owner's right edge, and other negatives shrink that, e.g. owner
            // 240, x 0, width -10 gives 230. The result is stored, so this runs once.
            width = owner.getWidth() - x + (width == -1 ? 0 : width);
        }
        if (height < 0) {
            // Content height is the taller of font and icon, e.g. font 14 and icon 16 give 16.
            // Adding two insets (6) makes 22, plus the spacing under dropShadow.
            int content = font.getHeight();
            if (icon != null && icon.getHeight() > content) {
                content = icon.getHeight();
            }
            height = content + (inset << 1) + (KeyMapper.dropShadow ? KeyMapper.spacing : 0);
        }
        if (framed) {
            g.setColor(ButtonStyle.backColor);
            // The fill and the unpressed frame sit one border inside the box, leaving room for the
            // focus frame drawn outside them.
            g.fillRect(x + border, y + border, width - (border << 1), height - (border << 1));
            Draw.drawGradientRect(g, x + border, y + border, width - (border << 1) - border, height - (border << 1) - border,
                    ButtonStyle.borderColorUnpressedFrom, ButtonStyle.borderColorUnpressedFinal);
        }
        if (bordered) {
            Draw.drawGradientRect(g, x, y, width - border, height - border, ButtonStyle.outerFocusedColorFrom, ButtonStyle.outerFocusedColorFinal);
            // The inner frame sits a further padding inside, so the focused button shows two
            // nested frames.
            Draw.drawGradientRect(g, x + border + padding, y + border + padding, width - ((border + padding) << 1) - border,
                    height - ((border + padding) << 1) - border, ButtonStyle.innerPressedColorFrom, ButtonStyle.innerPressedColorFinal);
        }
        int left = x + inset;
        if (icon != null) {
            g.drawImage(icon, left, y + height / 2 - icon.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            // The caption starts after the icon plus one padding, or at the inset when there is no
            // icon.
            left += icon.getWidth() + padding;
        }
        g.setColor(ButtonStyle.foreColor);
        font.drawString(g, caption, left, y + height / 2 - font.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
    }

    public final boolean handleKey(int keyCode) {
        // Returning true marks the key as handled without acting on it.
        return true;
    }

    public final boolean onKeyReleased(int keyCode) {
        return true;
    }

    public final boolean onKeyRepeated(int keyCode) {
        return true;
    }

    public final boolean onPointerDragged(int x, int y) {
        return true;
    }

    public final boolean onPointerPressed(int x, int y) {
        return true;
    }

    public final boolean onPointerReleased(int x, int y) {
        return true;
    }

    public final void setOwner(Screen owner) {
        this.owner = owner;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final boolean isSelected() {
        return false;
    }

    /**
     * Activation runs the action thread's run() on the calling thread.
     */
    public final void setSelected(boolean selected) {
        if (selected && action != null) {
            action.run();
        }
    }

    public final boolean isBordered() {
        return bordered;
    }

    public final void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public final boolean isFocusable() {
        return focusable;
    }

    public final void setActionListener(Thread action) {
        this.action = action;
    }
}
