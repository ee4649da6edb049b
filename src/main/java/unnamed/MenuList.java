/*
 * Draws a popup menu of TreeNode rows with icons, submenu arrows and a right-hand scroll bar, and
 * moves a selection over them by keys or pointer. paint can need more than one call to settle the
 * geometry. A pending fit shrinks the menu to its items, and a short menu at top 0 is moved and
 * resized, after which paint requests a repaint and returns without drawing. Each drawn row's
 * rectangle is written into its TreeNode for the pointer handlers. FIRE, or releasing on the
 * selected row, runs the node's action; setOwner must come first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Popup menu of TreeNode rows with a scroll bar. Geometry is resolved in paint: a top of -1 asks
 * for a fit-to-items pass, and a negative width or height is measured from the owner's edges.
 */
public final class MenuList implements Component {

    /**
     * Keeps x, w and h but stores -1 as top, so the first paint fits the height to the items; y is
     * not used.
     */
    public MenuList(int x, int y, int w, int h) {
        try {
            left = x;
            top = -1;
            this.width = w;
            height = h;
        } catch(Exception ex) {
        }
    }

    // Layout defaults
    public int left = 0, top = 0, width = 0, height = 0;
    public int borderWidth = 1;
    private int padding = 1;
    /**
     * margin is the outermost inset here, then borderWidth, then padding; each is 1, giving 3 per
     * side in all.
     */
    public int margin = 1;
    private int scrollBarWidth = 5;

    // Items and selection
    private int rowHeight = 0, textHeight = 0;
    private boolean wrapAround = true;
    public Vector items = new Vector();
    public int selectedIndex = 0;
    /**
     * scrollOffset is the item drawn in the first row; visibleCount is how many rows fit, set by
     * paint and used as the loop bound by the pointer handlers.
     */
    private int scrollOffset = 0, visibleCount = 0;

    // State
    private boolean highlighted = false;
    private boolean bordered = false;
    private boolean dirty = false;
    /**
     * Null until setOwner; paint and the handlers dereference it.
     */
    public Screen owner = null;
    private Thread animator = null;
    private Thread refresher = null;
    private Thread timer = null;

    public final void paint(Graphics g) {
        int fitRequested;
        // A top of -1 is used up once: fitRequested remembers the request and top becomes 0.
        if(top == -1) {
            fitRequested = 1;
            top = 0;
        } else {
            fitRequested = 0;
        }
        if(width < 0) {
            // The resolved width is stored: owner width 240, left 20 and -1 give 220.
            width = owner.getWidth() - left + (width == -1 ? 0 : width);
        }
        if(height < 0) {
            // Unlike width, the doubled inset and the padding are added back: owner height 320,
            // top 0 and -1 give 327.
            height = owner.getHeight() - top + (height == -1 ? 0 : height) + (margin + borderWidth + padding << 1) + padding;
        }
        KeyMapper.setFont(PopupMenuStyle.defaultFont);
        textHeight = KeyMapper.font.getHeight();
        rowHeight = textHeight + (KeyMapper.dropShadow ? KeyMapper.spacing : 0);
        // Example: height 100 leaves 100 - 6 - 1 = 93 pixels; with rowHeight 15 that is 6 rows.
        visibleCount = (height - (margin + borderWidth + padding << 1) - margin) / rowHeight;
        if(visibleCount > items.size()) {
            visibleCount = items.size();
            if(fitRequested != 0) {
                // Fit pass: height 100 with 3 rows of 15 becomes 45 + 6 + 1 = 52, and top grows by
                // 100 - 52 - 6 = 42.
                top += height - (visibleCount * rowHeight + (margin + borderWidth + padding << 1) + margin) - (margin + borderWidth + padding << 1);
                height = visibleCount * rowHeight + (margin + borderWidth + padding << 1) + margin;
            }
        } else if(top == 0 && height < owner.getHeight() / 2) {
            // Example: height 100 on a 320 owner sets top to 93. Then 20 rows of 15 need 300
            // pixels, more than 320 - 93 = 227, so height becomes -1 and the next paint measures
            // it from the owner. 10 rows would give height 157.
            top = height - (margin + borderWidth + padding << 1) - padding;
            if(items.size() * rowHeight > owner.getHeight() - top - height + (height == -1 ? 0 : height)) {
                height = -1;
            } else {
                height = items.size() * rowHeight + (margin + borderWidth + padding << 1) + padding;
            }
            // Nothing is drawn on this pass; the repaint draws with the new top and height.
            owner.canvas.repaint();
            return;
        }
        g.setColor(PopupMenuStyle.backColor);
        g.fillRect(left, top, width, height);
        if(bordered) {
            Draw.drawGradientRect(g, left, top, width - margin, height - margin, PopupMenuStyle.outerFocusedColorFrom, PopupMenuStyle.outerFocusedColorFinal);
        }
        Draw.drawGradientRect(g, left + margin, top + margin,
             width - (margin << 1) - margin, height - (margin << 1) - margin,
             bordered ? (!highlighted ? PopupMenuStyle.borderColorSelectedFrom : PopupMenuStyle.borderColorFrom) : PopupMenuStyle.borderColorFrom,
             bordered ? (!highlighted ? PopupMenuStyle.borderColorSelectedFinal : PopupMenuStyle.borderColorFinal) : PopupMenuStyle.borderColorFinal);
        if(highlighted) {
            Draw.drawGradientRect(g, left + margin + borderWidth, top + margin + borderWidth,
                 width - (margin + borderWidth << 1) - margin, height - (margin + borderWidth << 1) - margin,
                 PopupMenuStyle.innerSelectedColorFrom, PopupMenuStyle.innerSelectedColorFinal);
        }
        g.setColor(PopupMenuStyle.foreColor);
        KeyMapper.setFont(PopupMenuStyle.defaultFont);
        g.setClip(left + margin + borderWidth, top + margin + borderWidth,
                  width - (margin + borderWidth << 1) - margin, height - (margin + borderWidth << 1) - margin);
        // Keeps the selection in view: 5 visible rows, offset 0 and selection 7 give offset 3.
        if(selectedIndex - scrollOffset <= 0) {
            scrollOffset = selectedIndex;
        } else if(visibleCount <= selectedIndex - scrollOffset) {
            scrollOffset = selectedIndex - (visibleCount - 1);
        }
        for(int i = 0; i < visibleCount; i++) {
            TreeNode item = (TreeNode) items.elementAt(i + scrollOffset);
            item.x = left + margin + borderWidth + padding;
            item.y = top + margin + borderWidth + padding + i * rowHeight;
            // Row bounds are stored for the pointer handlers' hit tests; the width leaves room for
            // the scroll bar.
            item.width = width - (margin + borderWidth + padding << 1) - scrollBarWidth - padding;
            item.height = rowHeight;
            if(i + scrollOffset == selectedIndex) {
                Draw.fillSelection(g, item.x, item.y, item.width - padding, item.height, PopupMenuStyle.itemColorFrom, PopupMenuStyle.itemColorMiddle, PopupMenuStyle.itemColorAfter, PopupMenuStyle.itemColorFinal, ThemeLoader.baseAlpha);
                Draw.drawGradientRect(g, item.x, item.y, item.width - padding, item.height, PopupMenuStyle.itemBorderColorFrom, PopupMenuStyle.itemBorderColorFinal);
                g.setColor(PopupMenuStyle.foreColor);
            }
            if(!item.children.isEmpty()) {
                Image img = ImageCache.getImage("/img/popup/submenu.png");
                // The submenu arrow sits at the row's right end, centred vertically.
                g.drawImage(img, item.x + item.width - img.getWidth(),
                               item.y + item.height / 2 - img.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            }
            int imgWidth;
            Image img = ImageCache.getImage(item.iconPath);
            if(img != null) {
                imgWidth = img.getWidth();
                // The icon is centred on its own height, the label on the text height.
                g.drawImage(img, item.x + (borderWidth + margin + padding), item.y + rowHeight / 2 - img.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            } else {
                imgWidth = 0;
            }
            KeyMapper.font.drawString(g, item.label, item.x + (margin + borderWidth + padding) + imgWidth, item.y + rowHeight / 2 - textHeight / 2, Graphics.TOP | Graphics.LEFT);
        }
        int padOffset = margin + borderWidth + padding;
        g.setColor(ScrollStyle.trackColor);
        g.fillRect(left + width - scrollBarWidth - padOffset, top + padOffset, scrollBarWidth, height - (padOffset << 1));
        if(!items.isEmpty()) {
            // The thumb scales with the track: a 94-pixel track, offset 10 of 40 items and 6
            // visible rows give a thumb 23 pixels down and 94*6/40 - 1 = 13 long.
            Draw.fillScrollBox(g, left + width - scrollBarWidth - padOffset,
                    top + padOffset + (height - (padOffset << 1)) * scrollOffset / items.size(),
                    scrollBarWidth,
                    (height - (padOffset << 1)) * visibleCount / items.size() - padding,
                    ScrollStyle.thumbLight, ScrollStyle.thumbDark);
        }
        // Widens the clip back to the whole owner screen.
        g.setClip(0, 0, owner.getWidth(), owner.getHeight());
    }

    // Key handlers
    public final boolean handleKey(int keyCode) {
        // Stepping past either end wraps to the other when wrapAround is set.
        if(KeyMapper.getAction(keyCode) == Canvas.UP) {
            selectIndex(selectedIndex - 1);
            if(wrapAround && selectedIndex < 0) {
                selectIndex(items.size() - 1);
            }
            owner.canvas.repaint();
        }
        if(KeyMapper.getAction(keyCode) == Canvas.DOWN) {
            selectIndex(selectedIndex + 1);
            if(wrapAround && selectedIndex >= items.size()) {
                selectIndex(0);
            }
            owner.canvas.repaint();
        }
        if(KeyMapper.getAction(keyCode) == Canvas.FIRE) {
            activateSelected();
            owner.canvas.repaint();
        }
        // Always true, whatever the key.
        return true;
    }

    public final boolean onKeyReleased(int keyCode) {
        return true;
    }

    public final boolean onKeyRepeated(int keyCode) {
        // A held key steps the selection like repeated presses.
        handleKey(keyCode);
        return true;
    }

    public final boolean onPointerDragged(int x, int y) {
        // Hit tests use strict comparisons, so edge pixels match no row; a hit returns false and a
        // miss returns true.
        for(int i = 0; i < visibleCount; i++) {
            TreeNode item = (TreeNode) items.elementAt(i + scrollOffset);
            if(item.x < x && item.y < y && item.width + item.x > x && item.height + item.y > y) {
                int delta;
                // A drag keeps the selection and moves scrollOffset against the distance from the
                // hit row to the selection. Offset 2, hit row 1 and selection 5 give delta -2 and
                // offset 4, capped at size - visibleCount. The next paint may move it back to keep
                // the selection visible.
                if((delta = i + scrollOffset - selectedIndex) < 0) {
                    scrollOffset -= delta;
                    if(scrollOffset + visibleCount >= items.size()) {
                        scrollOffset = items.size() - visibleCount;
                    }
                } else if(delta > 0) {
                    scrollOffset -= delta;
                    if(scrollOffset < 0) scrollOffset = 0;
                }
                owner.canvas.repaint();
                return false;
            }
        }
        return true;
    }

    /**
     * Selection only; running the action waits for a release on the same row.
     */
    public final boolean onPointerPressed(int x, int y) {
        for(int i = 0; i < visibleCount; i++) {
            TreeNode item = (TreeNode) items.elementAt(i + scrollOffset);
            if(item.x < x && item.y < y && item.width + item.x > x && item.height + item.y > y) {
                // Pressing selects whichever row is under the pointer.
                selectIndex(i + scrollOffset);
                owner.canvas.repaint();
                return false;
            }
        }
        return true;
    }

    public final boolean onPointerReleased(int x, int y) {
        for(int i = 0; i < visibleCount; i++) {
            TreeNode item = (TreeNode) items.elementAt(i + scrollOffset);
            if(item.x < x && item.y < y && item.width + item.x > x && item.height + item.y > y) {
                int delta;
                if((delta = i + scrollOffset - selectedIndex) < 0) {
                    scrollOffset -= delta;
                    if(scrollOffset + visibleCount >= items.size()) {
                        scrollOffset = items.size() - visibleCount;
                    }
                } else if(delta > 0) {
                    scrollOffset -= delta;
                    if(scrollOffset < 0) scrollOffset = 0;
                } else {
                    // Releasing on the row that is already selected runs its action and returns
                    // without a repaint here.
                    activateSelected();
                    return false;
                }
                owner.canvas.repaint();
                return false;
            }
        }
        return true;
    }

    private void selectIndex(int index) {
        int oldIndex = selectedIndex;
        // Stored without range checks, which lets handleKey notice a step past either end and
        // wrap.
        selectedIndex = index;
        try {
            items.elementAt(index);
        } catch(ArrayIndexOutOfBoundsException ex) {}
        try {
            items.elementAt(oldIndex);
        } catch(ArrayIndexOutOfBoundsException ex) {}
    }

    /**
     * A null action, or a NullPointerException raised while it runs, is swallowed.
     */
    private void activateSelected() {
        try {
            ((TreeNode) items.elementAt(selectedIndex)).action.run();
        } catch(NullPointerException ex) {}
    }

    public final void addItem(TreeNode item) {
        items.addElement(item);
    }

    public final void setOwner(Screen screen) {
        owner = screen;
    }

    public final int getX() { return left; }
    /**
     * Returns -1 while the constructor's fit request is still pending.
     */
    public final int getY() { return top; }
    public final int getWidth() { return width; }
    public final int getHeight() { return height; }
    public final void setX(int l) { left = l; }
    public final void setY(int t) { top = t; }
    public final void setWidth(int w) { width = w; }
    public final void setHeight(int h) { height = h; }
    public final boolean isSelected() { return highlighted; }
    public final void setSelected(boolean h) { highlighted = h; }
    public final boolean isBordered() { return bordered; }
    public final void setBordered(boolean b) { bordered = b; }
    /**
     * Always false, so this menu never reports itself focusable.
     */
    public final boolean isFocusable() { return false; }
}
