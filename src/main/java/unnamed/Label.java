/*
 * A text component that sizes itself while painting. The first paint turns a negative width into
 * the parent's width and turns a negative height into automatic height. In wrapped mode the text
 * is split at newlines, or at the last space once the line gets too wide. Otherwise it is drawn on
 * one line, cut with "..." and preceded by an optional cached image. Every input handler returns
 * true and leaves the label as it is.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A text label: wrapped over several lines when visible is set, else one line cut with "..." after
 * an optional image. focusable lets the focus stop on it.
 */
public class Label implements Component {

    private int x, y, width, height;
    public String imageUrl;

    /**
     * Border, padding and margin are added together as one inset on each side, 3 pixels with the
     * starting values.
     */
    private int padding, margin, border;
    public boolean wrapText;

    /**
     * Set by paint when height is negative and never cleared, so from then on every paint
     * recomputes height.
     */
    private boolean autoSize;
    public ShadeStyle font;
    /**
     * -1 means use LabelStyle.foreColor at paint time.
     */
    private int color;

    public String text;
    private boolean dirty, bordered;
    public boolean focusable;
    private boolean locked;

    private Screen parent;

    private Thread loadThread, scrollThread, animThread;


    /**
     * The arguments are not stored: width and height start at -1, so the first paint stretches the
     * label to its owner and turns on autoSize.
     */
    public Label(int x, int y, int width, int height) {

        color = -1;
        locked = false;
        imageUrl = null;

        this.x = 0;
        this.y = 0;

        this.width = 0;
        this.height = 0;

        padding = 1;
        margin = 1;
        border = 1;

        wrapText = true;

        font = null;
        text = new String();
        dirty = false;
        bordered = false;
        focusable = false;

        parent = null;
        loadThread = null;
        scrollThread = null;
        animThread = null;

        try {

            this.x = 0;
            this.y = 0;

            this.width = -1;
            this.height = -1;
        } catch (Exception e) {
        }
    }

    public final void paint(Graphics g) {

        // Width and height are resolved here rather than in the constructor, because the owner is
        // known only after setOwner. A negative width at paint time needs that owner.
        if (!autoSize) {

            // a negative width stretches to the parent's edge; -1 fills it, lower values shrink it by that amount
            if (width < 0) {
                // With the parent 240 wide and x 10, width -1 gives 230 and width -5 gives 225.
                width = parent.getWidth() - x + (width != -1 ? width : 0);
            }

            if (height < 0) {
                autoSize = true;
            }
        }

        g.setColor(color == -1 ? LabelStyle.foreColor : color);

        KeyMapper.setFont(font != null ? font : LabelStyle.defaultFont);

        if (wrapText) {

            String line = new String();
            int breakAt = 0;
            int lineY = border + padding + margin;

            for (int i = 0; i < text.length(); i++) {

                line = line + text.charAt(i);

                if (text.charAt(i) == ' ') {
                    breakAt = line.length();
                }

                // A line is drawn at a newline, when it reaches width plus border and padding, or
                // at the last character.
                if (text.charAt(i) == '\n'
                        || KeyMapper.font.stringWidth(line) >= width + border + padding
                        || i == text.length() - 1) {

                    String shown;
                    // If a space was seen, the text up to and including it is drawn and the rest
                    // carries over to the next line.
                    if ((breakAt > 0) && (i < text.length() - 1)) {
                        shown = line.substring(0, breakAt);
                        line = line.substring(breakAt);

                        breakAt = 0;
                    } else {
                        shown = line.substring(0, line.length());
                        line = line.substring(line.length() - 1);

                        breakAt = 0;
                    }

                    KeyMapper.font.drawString(g, shown, x + border + padding + margin, y + lineY, Graphics.TOP | Graphics.LEFT);

                    lineY += KeyMapper.font.getHeight();
                }

            }

            if (autoSize) {
                // Two wrapped lines with a 12-pixel font: lineY is 3 + 24 = 27, so height is 30,
                // or 35 with the 5-pixel drop-shadow spacing.
                height = lineY + (border + padding + margin);
                if (KeyMapper.dropShadow) {
                    height += KeyMapper.spacing;
                }
            }

        } else {

            String shown;

            if (KeyMapper.font.stringWidth(text) >= width) {

                int cut = 0;

                // The shift binds after the addition, so the room is width minus 6 with the
                // starting insets. cut ends as the longest prefix that still fits with "..."
                // appended.
                for (int i = 0; (i < text.length())
                        && (KeyMapper.font.stringWidth(text.substring(0, i) + "...") < width - (border + padding + margin << 1)); i++) {

                    cut = i;
                }

                shown = text.substring(0, cut) + "...";
            } else {
                shown = text;
            }

            int imageWidth = 0;
            Image image;

            if ((imageUrl != null) && (!imageUrl.equals(""))) {
                if ((image = ImageCache.getImage(imageUrl)) != null) {

                    imageWidth = image.getWidth();



                    g.drawImage(image, x + border + padding + margin, y + border + padding + margin, Graphics.TOP | Graphics.LEFT);
                }
            }

            KeyMapper.font.drawString(g, shown, x + border + padding + margin + imageWidth, y + border + padding + margin, Graphics.TOP | Graphics.LEFT);





            if (autoSize) {
                // A 12-pixel font gives 12 + 6 = 18, or 23 with the spacing.
                height = KeyMapper.font.getHeight() + (border + padding + margin << 1);
                if (KeyMapper.dropShadow) {
                    height += KeyMapper.spacing;
                }
            }
        }

        // Drawn after the text, the outer rectangle at the label's corner and the inner one inset
        // by the border.
        if (bordered) {
            Draw.drawGradientRect(g, x, y, width - border, height - border, LabelStyle.outerFocusedColorFrom, LabelStyle.outerFocusedColorFinal);
        }

        if (bordered) {
            Draw.drawGradientRect(g, x + border, y + border, width - (border << 1) - border, height - (border << 1) - border, LabelStyle.innerSelectedColorFrom, LabelStyle.innerSelectedColorFinal);
        }


    }

    public final boolean handleKey(int keyCode) {
        return true;
    }

    public final boolean onKeyReleased(int keyCode) {
        return true;
    }

    public final boolean onKeyRepeated(int keyCode) {
        return true;
    }

    public final boolean onPointerPressed(int pointerX, int pointerY) {
        return true;
    }

    public final boolean onPointerDragged(int pointerX, int pointerY) {
        return true;
    }

    public final boolean onPointerReleased(int pointerX, int pointerY) {
        return true;
    }

    public final void setOwner(Screen parent) {
        this.parent = parent;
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

    /**
     * Once autoSize is on, the next paint replaces any height set here.
     */
    public final void setHeight(int height) {

        this.height = height;
    }

    public final boolean isSelected() {

        return false;
    }

    /**
     * Only clears dirty; isSelected stays false whatever is passed.
     */
    public final void setSelected(boolean selected) {

        dirty = false;

        if (selected) {
        }
    }

    public final boolean isBordered() {

        return bordered;
    }

    public final void setBordered(boolean v) {

        bordered = v;
    }

    public final boolean isFocusable() {

        return focusable;
    }

}
