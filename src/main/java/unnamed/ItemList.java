/*
 * Draws a vertical list of TreeNode rows inside gradient frames, with a scroll bar on the right,
 * and moves a selection over them by keys or pointer. paint resolves negative geometry against the
 * owner screen and sizes rows from the current font. It then adjusts scrollOffset so selectedIndex
 * stays in view and writes each visible row's rectangle back into its TreeNode. The pointer
 * handlers hit-test against those stored rectangles, so they act on the layout of the last paint.
 * FIRE, or releasing on the selected row, runs that node's action. setOwner has to come before
 * paint or any handler, since each of them uses owner.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * List of TreeNode rows with a scroll bar, laid out like MenuList. Differences: a negative height
 * adds no inset, and a short list at the top is drawn as it is.
 */
public final class ItemList implements Component {

    /**
     * Only the fourth argument is kept, as height. left and top start at 0 and width at -1, so the
     * list spans the owner's width. The fit-to-items pass runs only after setY(-1).
     */
    public ItemList(int x, int y, int w, int h) {
        try {
            left = 0;
            top = 0;
            this.width = -1;
            height = h;
        } catch(Exception ex) {
        }
    }

    // Layout defaults
    private int left = 0, top = 0, width = 0, height = 0;
    /**
     * With all three insets at 1, the full inset padding+margin+borderWidth is 3 per side and 6
     * across; in the expressions below, + binds tighter than <<.
     */
    private int margin = 1, borderWidth = 1, padding = 1, scrollBarWidth = 5;

    // Items and selection
    private int rowHeight = 0, textHeight = 0;
    private boolean wrapAround = true;
    /**
     * Every element must be a TreeNode; paint and the pointer handlers cast without checking.
     */
    public Vector items = new Vector();
    public int selectedIndex = 0;
    /**
     * scrollOffset is the item index drawn in the first row; visibleCount is the number of rows
     * that fit, set by each paint and read by the pointer handlers.
     */
    private int scrollOffset = 0, visibleCount = 0;

    // State
    private boolean highlighted = false;
    private boolean bordered = false;
    public boolean focusable = false;
    private boolean opaque = true;
    /**
     * Null until setOwner; paint and the key and pointer handlers dereference it.
     */
    private Screen owner = null;
    private Thread animator = null;
    private Thread refresher = null;
    private Thread timer = null;

    public final void paint(Graphics g) {
        int fitRequested;
        if(top == -1) {
            fitRequested = 1;
            top = 0;
        } else {
            fitRequested = 0;
        }
        if(width < 0) {
            // The resolved value is stored, so this runs only once: with owner width 240 and left
            // 0, -1 gives 240 and -10 gives 230.
            width = owner.getWidth() - left + (width == -1 ? 0 : width);
        }
        if(height < 0) {
            height = owner.getHeight() - top + (height == -1 ? 0 : height);
        }
        KeyMapper.setFont(Colors.defaultFont);
        textHeight = KeyMapper.font.getHeight();
        rowHeight = textHeight + (KeyMapper.dropShadow ? KeyMapper.spacing : 0);
        // Example: height 100 leaves 100 - 6 - 1 = 93 pixels, which at rowHeight 15 fits 6 rows.
        visibleCount = (height - (padding + margin + borderWidth << 1) - padding) / rowHeight;
        if(visibleCount > items.size()) {
            visibleCount = items.size();
            if(fitRequested != 0) {
                // Shrinks the frame to exactly visibleCount rows and moves top down by the height
                // removed: height 100 with 3 rows of 15 becomes 52, and top grows by 48.
                top += height - (visibleCount * rowHeight + (padding + margin + borderWidth << 1) + padding);
                height = visibleCount * rowHeight + (padding + margin + borderWidth << 1) + padding;
            }
        }
        // opaque controls only the background fill; frames and rows are drawn either way.
        if(opaque) {
            g.setColor(Colors.backColor);
            g.fillRect(left, top, width, height);
        }
        if(bordered) {
            Draw.drawGradientRect(g, left, top, width - padding, height - padding, Colors.outerFocusedColorFrom, Colors.outerFocusedColorFinal);
        }
        Draw.drawGradientRect(g, left + padding, top + padding,
             width - (padding << 1) - padding, height - (padding << 1) - padding,
             bordered ? (!highlighted ? Colors.borderColorSelectedFrom : Colors.borderColorFrom) : Colors.borderColorFrom,
             bordered ? (!highlighted ? Colors.borderColorSelectedFinal : Colors.borderColorFinal) : Colors.borderColorFinal);
        if(highlighted) {
            Draw.drawGradientRect(g, left + padding + margin, top + padding + margin,
                 width - (padding + margin << 1) - padding, height - (padding + margin << 1) - padding,
                 Colors.innerSelectedColorFrom, Colors.innerSelectedColorFinal);
        }
        g.setColor(Colors.foreColor);
        KeyMapper.setFont(Colors.defaultFont);
        g.setClip(left + padding + margin, top + padding + margin,
                  width - (padding + margin << 1) - padding, height - (padding + margin << 1) - padding);
        // Keeps the selection in view: with 5 visible rows, offset 0 and selection 7, the offset
        // becomes 3, so item 7 is the last row drawn.
        if(selectedIndex - scrollOffset <= 0) {
            scrollOffset = selectedIndex;
        } else if(visibleCount <= selectedIndex - scrollOffset) {
            scrollOffset = selectedIndex - (visibleCount - 1);
        }
        for(int i = 0; i < visibleCount && i + scrollOffset < items.size(); i++) {
            TreeNode item = (TreeNode) items.elementAt(i + scrollOffset);
            // These stored bounds are what the pointer handlers hit-test later.
            item.width = width - (padding + margin + borderWidth << 1) - scrollBarWidth - borderWidth;
            item.height = rowHeight;
            item.x = left + padding + margin + borderWidth;
            item.y = top + padding + margin + borderWidth + i * rowHeight;
            if(i + scrollOffset == selectedIndex) {
                Draw.fillSelection(g, item.x, item.y, item.width - borderWidth, item.height, Colors.itemColorFrom, Colors.itemColorMiddle, Colors.itemColorAfter, Colors.itemColorFinal, ThemeLoader.baseAlpha);
                Draw.drawGradientRect(g, item.x, item.y, item.width - borderWidth, item.height, Colors.itemBorderColorFrom, Colors.itemBorderColorFinal);
                g.setColor(Colors.foreColor);
            }
            int imgWidth;
            Image img = ImageCache.getImage(item.iconPath);
            if(img != null) {
                imgWidth = img.getWidth();
                // The icon is placed by the text height, not by its own height.
                g.drawImage(img, item.x + (padding + margin + borderWidth), item.y + rowHeight / 2 - textHeight / 2, Graphics.TOP | Graphics.LEFT);
            } else {
                imgWidth = 0;
            }
            KeyMapper.font.drawString(g, item.label, item.x + (padding + margin + borderWidth) + imgWidth, item.y + rowHeight / 2 - textHeight / 2, Graphics.TOP | Graphics.LEFT);
        }
        // A selection at or past the end is reset to 0 after drawing, so the reset shows on the
        // next paint.
        if(selectedIndex >= items.size()) {
            selectIndex(0);
        }
        int padOffset = padding + margin + borderWidth;
        g.setColor(ScrollStyle.trackColor);
        g.fillRect(left + width - scrollBarWidth - padOffset, top + padOffset, scrollBarWidth, height - (padOffset << 1));
        if(!items.isEmpty()) {
            // Thumb position and length are proportional. A 94-pixel track with offset 10 of 40
            // items puts the thumb 23 pixels down, and 6 visible rows give 94*6/40 = 14, minus 1 =
            // 13.
            Draw.fillScrollBox(g, left + width - scrollBarWidth - padOffset,
                    top + padOffset + (height - (padOffset << 1)) * scrollOffset / items.size(),
                    scrollBarWidth,
                    (height - (padOffset << 1)) * visibleCount / items.size() - borderWidth,
                    ScrollStyle.thumbLight, ScrollStyle.thumbDark);
        }
        // Restores a clip covering the whole owner screen.
        g.setClip(0, 0, owner.getWidth(), owner.getHeight());
    }

    /**
     * Returns true for every key code; UP, DOWN and FIRE each trigger a repaint.
     */
    public final boolean handleKey(int keyCode) {
        // The selection wraps at either end when wrapAround is set.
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
        return true;
    }

    public final boolean onKeyReleased(int keyCode) {
        return true;
    }

    public final boolean onKeyRepeated(int keyCode) {
        // A held key moves the selection the same way repeated presses do.
        handleKey(keyCode);
        return true;
    }

    public final boolean onPointerDragged(int x, int y) {
        // Hit tests use strict comparisons, so a point on a row's edge matches no row; a hit
        // returns false and a miss returns true.
        for(int i = 0; i < visibleCount && i + scrollOffset < items.size(); i++) {
            TreeNode item = (TreeNode) items.elementAt(i + scrollOffset);
            if(item.x < x && item.y < y && item.width + item.x > x && item.height + item.y > y) {
                int delta;
                // Dragging leaves the selection alone and shifts scrollOffset by the negated
                // distance from the hit row to the selection. Offset 2, hit row 1 (item 3) and
                // selection 5 give delta -2 and offset 4, capped at size - visibleCount. The next
                // paint may pull it back to keep the selection visible.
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

    public final boolean onPointerPressed(int x, int y) {
        for(int i = 0; i < visibleCount && i + scrollOffset < items.size(); i++) {
            TreeNode item = (TreeNode) items.elementAt(i + scrollOffset);
            if(item.x < x && item.y < y && item.width + item.x > x && item.height + item.y > y) {
                // A press only selects; activation waits for the release.
                selectIndex(i + scrollOffset);
                owner.canvas.repaint();
                return false;
            }
        }
        return true;
    }

    public final boolean onPointerReleased(int x, int y) {
        for(int i = 0; i < visibleCount && i + scrollOffset < items.size(); i++) {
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
                    // Only a release on the row that is already selected runs its action.
                    selectIndex(i + scrollOffset);
                    activateSelected();
                }
                owner.canvas.repaint();
                return false;
            }
        }
        return true;
    }

    public final void selectIndex(int index) {
        int oldIndex = selectedIndex;
        // The index is stored without range checks; handleKey relies on this to detect a step past
        // either end.
        selectedIndex = index;
        try {
            items.elementAt(index);
        } catch(ArrayIndexOutOfBoundsException ex) {}
        try {
            items.elementAt(oldIndex);
        } catch(ArrayIndexOutOfBoundsException ex) {}
    }

    /**
     * An entry with a null action, or no selected entry, is ignored.
     */
    private void activateSelected() {
        // This guard turns an out-of-range selection into a no-op; a NullPointerException raised
        // inside the action's run is swallowed too.
        if(selectedIndex < 0 || selectedIndex >= items.size()) return;
        try {
            ((TreeNode) items.elementAt(selectedIndex)).action.run();
        } catch(NullPointerException ex) {}
    }

    public final void addItem(TreeNode item) {
        // Appends without repainting; the new row appears on the next paint.
        items.addElement(item);
    }

    public final void setOwner(Screen screen) {
        owner = screen;
    }

    public final int getX() { return left; }
    /**
     * Returns -1 while a fit request is pending, until paint consumes it.
     */
    public final int getY() { return top; }
    public final int getWidth() { return width; }
    public final int getHeight() { return height; }
    public final void setX(int l) { left = l; }
    public final void setY(int t) { top = t; }
    public final void setWidth(int w) { width = w; }
    public final void setHeight(int h) { height = h; }
    public final boolean isSelected() { return highlighted; }
    /**
     * Drives the inner highlight frame and, when bordered, the border colour choice.
     */
    public final void setSelected(boolean h) { highlighted = h; }
    public final boolean isBordered() { return bordered; }
    public final void setBordered(boolean b) { bordered = b; }
    public final boolean isFocusable() { return focusable; }
}
