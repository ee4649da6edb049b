package unnamed;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A scrollable tree of MenuModel rows. nodes holds every node in flat order, each child directly
 * after its parent with a higher level; visibleNodes is rebuilt from it on every paint. The owner
 * must be set before paint or any key or pointer event, since all of them reach through it.
 */
public final class TreeView implements Component {

    /**
     * The component's left side x-position in pixels.
     */
    private int x;

    /**
     * The component's top side y-position in pixels.
     */
    private int y;

    /**
     * The component's width in pixels.
     */
    private int width;

    /**
     * The component's height in pixels.
     */
    private int height;

    /**
     * Additional spacing between visible elements.
     */
    private int padding;

    /**
     * Additional spacing around the visible area.
     */
    private int margin;

    /**
     * Border line width in pixels.
     */
    private int borderWidth;

    /**
     * Scroll bar width in pixels.
     */
    private int scrollBarWidth;

    /**
     * Indent width in pixels, this is multiplied by the child's level in the
     * hierarchy.
     */
    private int indentWidth;

    /**
     * The maximum time in milliseconds between 2 pointer pressed events for a
     * double click.
     */
    private long doubleClickDelay;

    /**
     * Disables the indent offset of the selection and the row width.
     */
    public boolean flatStyle;

    /**
     * Indicates if leaf nodes keep the current icon offset.
     */
    public boolean showLeafIcons;

    /**
     * Indicates if expand/collapse icons are drawn for parent nodes.
     */
    private boolean showExpandIcons;

    /**
     * Indicates if children are indented using the indentWidth property.
     */
    public boolean indentChildren;

    /**
     * The current row height in pixels.
     */
    private int rowHeight;

    /**
     * The current font height in pixels.
     */
    private int fontHeight;

    /**
     * Indicates whether there should be a gap between rows.
     */
    private boolean rowGap;

    /**
     * Indicates if the selection wraps when moved above/below.
     */
    private boolean wrapSelection;

    /**
     * The nodes to be displayed by the tree.
     */
    public Vector nodes;

    /**
     * Holds only the visible nodes, when a parent node is collapsed any children
     * are removed from this Vector.
     */
    private Vector visibleNodes;

    /**
     * The visually selected node's index.
     */
    private int selectedIndex;

    /**
     * Holds the index that the list starts drawing from.
     */
    private int scrollOffset;

    /**
     * Holds the amount of visible rows for drawing and scrolling logic.
     */
    private int visibleRowCount;

    /**
     * Holds the time in milliseconds at which the last pen pressed event was
     * generated.
     */
    private long lastClickTime;

    /**
     * Indicates if the component draws its inner highlight border.
     */
    private boolean highlighted;

    /**
     * Indicates if the box should display a border.
     */
    private boolean bordered;

    /**
     * Indicates if the component takes part in focus navigation.
     */
    public boolean focusable;

    /**
     * The screen the component is a part of, is null until it is set by the
     * owner.
     */
    private Screen owner;

    private Thread repaintThread;
    private Thread animationThread;
    private Thread actionThread;

    /**
     * Only height is taken from the arguments. x and y start at 0 and width at -1, so the tree
     * fills the owner's width until setX or setWidth change it.
     */
    public TreeView(int x, int y, int width, int height) {
        // Default values for all generic constants.
        this.borderWidth = 1;
        this.padding = 1;
        this.margin = 1;
        this.scrollBarWidth = 5;
        this.indentWidth = 15;
        this.visibleRowCount = 0;
        this.doubleClickDelay = 500; // Half a second.

        this.flatStyle = false;
        this.showLeafIcons = true;
        this.showExpandIcons = true;
        this.indentChildren = true;

        this.rowHeight = 0;
        this.fontHeight = 0;
        this.rowGap = true;
        this.wrapSelection = true;

        this.nodes = new Vector();
        this.visibleNodes = new Vector();
        this.selectedIndex = 0;
        this.scrollOffset = 0;

        this.highlighted = false;
        this.bordered = false;
        this.owner = null;
        try {
            this.x = 0;
            this.y = 0;
            this.width = -1;
            this.height = height;
        } catch (Exception e) {
        }
    }

    public final void paint(Graphics g) {
        // Rebuilt before any measuring, so expand and collapse changes made by key handling show
        // on this frame and the scroll logic below sees the current row count.
        this.rebuildVisibleNodes();

        if (this.y == -1) {
            this.y = 0;
        }
        // A negative width stretches to the owner's right edge. -1 fills it exactly and any other
        // negative value leaves that many pixels short: with an owner 240 wide and x at 10, -1
        // gives 230 and -20 gives 210. The result is stored, so later paints reuse it.
        if (this.width < 0) {
            this.width = this.owner.getWidth() - this.x + (this.width == -1 ? 0 : this.width);
        }
        // Height follows the same rule against the owner's height.
        if (this.height < 0) {
            this.height = this.owner.getHeight() - this.y + (this.height == -1 ? 0 : this.height);
        }

        /*
         * Inner values holding the real values of the component's position
         * and size accounting for the border size.
         */
        int innerX = this.x + this.borderWidth;
        int innerY = this.y + this.borderWidth;
        // Takes the border off both sides plus one more pixel for the outline's own line, so a
        // width of 100 with a 1-pixel border gives 97.
        int innerWidth = this.width - (this.borderWidth << 1) - this.borderWidth;
        int innerHeight = this.height - (this.borderWidth << 1) - this.borderWidth;

        /*
         * Fill the background color for the component.
         */
        g.setColor(Theme.background);
        g.fillRect(this.x, this.y, this.width, this.height);

        /*
         * Set the color to the component's border color.
         */
        g.setColor(Theme.borderColor);

        // Draw the component's border.
        if (bordered == true) {
            Draw.drawGradientRect(g, this.x, this.y, this.width - this.borderWidth, this.height - this.borderWidth, Theme.selectedBorderStart, Theme.selectedBorderEnd);
        }

        /*
         * Draw the respective border based on component's highlighted state,
         * if there is no border around this component use the unselected
         * colors.
         */
        Draw.drawGradientRect(g, innerX, innerY, innerWidth, innerHeight, (bordered == true ? (highlighted == false ? Theme.selectedBorderStart : Theme.unselectedBorderStart) : Theme.unselectedBorderStart), (bordered == true ? (highlighted == false ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd) : Theme.unselectedBorderEnd));

        g.setColor(Theme.separatorColor);
        if (highlighted == true) {
            Draw.drawGradientRect(g, this.x + this.borderWidth + this.padding, this.y + this.borderWidth + this.padding, this.width - (borderWidth + this.padding << 1) - this.borderWidth, this.height - (borderWidth + this.padding << 1) - this.borderWidth, Theme.selectedBorderStart, Theme.selectedBorderEnd);
        }
        g.setColor(Theme.textColor);
        g.setFont(Theme.smallFont);
        // Row height depends on the font just set, so it is measured here, before the row count
        // and node bounds below use it.
        this.fontHeight = g.getFont().getHeight();
        this.rowHeight = this.fontHeight + (this.rowGap == true ? Theme.defaultGap : 0);

        /*
         * Clips to the inner boundaries of the component.
         */
        g.setClip(this.x + this.borderWidth + this.padding + this.margin, this.y + this.borderWidth + this.padding + this.margin, this.width - (this.borderWidth + this.padding + this.margin << 1), this.height - (this.borderWidth + this.padding + this.margin << 1));

        /*
         * Calculation the size of the visible area for scrolling logic, the
         * number of rows that fit on the screen.
         */
        this.visibleRowCount = (this.height - (this.borderWidth + this.padding + this.margin << 1) - this.borderWidth) / this.rowHeight;

        /*
         * If the number of visible rows is ever greater then the overall number
         * of available rows, then the number of visible rows is reduced to the
         * number of available rows.
         */
        if (this.visibleRowCount > this.visibleNodes.size()) {
            // With a 100-pixel height, 1-pixel border, padding and margin and 12-pixel rows, (100
            // - 6 - 1) / 12 gives 7 rows. Fewer nodes than that shrink the count so the loops
            // below never index past the end.
            this.visibleRowCount = this.visibleNodes.size();
        }

        /*
         * If the scroll offset needs to be moved down then we set the offset to
         * equal the index.
         * If the scroll offset needs to be increased, if the visibleRowCount is
         * smaller then the selection index minus the selection offset,
         * then the scroll offset is set to the index minus the visibleRowCount
         * minus 1.
         */
        if (this.selectedIndex - scrollOffset <= 0) {
            // A selection at or above the first drawn row pulls the view up so the selection
            // becomes the top row.
            this.scrollOffset = this.selectedIndex;
        } else if (this.visibleRowCount <= this.selectedIndex - scrollOffset) {
            // A selection below the last drawn row scrolls just far enough to make it the bottom
            // row: with 5 rows, offset 2 and selection 9, the offset becomes 5.
            this.scrollOffset = this.selectedIndex - (this.visibleRowCount - 1);
        }

        /*
         * If there are less entries then the visible row count after the offset
         * then we set the offset to the number of available items
         * minus the visible row count.
         */
        if ((this.visibleNodes.size() - this.scrollOffset) < this.visibleRowCount) {
            // Keeps the last page full: 10 nodes, 5 rows and an offset of 8 give an offset of 5.
            // Since the row count never exceeds the node count, this cannot go below 0.
            this.scrollOffset = this.visibleNodes.size() - this.visibleRowCount;
        }

        /*
         * Draw each visible row, the icon offset is carried over between rows.
         */
        int iconOffset = 0;
        // iconOffset lives outside the loop, so a leaf row keeps the offset of the last expand
        // icon drawn above it while showLeafIcons is true. When showLeafIcons is false, the offset
        // drops to 0.
        for (int i = 0; i < this.visibleRowCount && (i + scrollOffset) < this.visibleNodes.size(); i++) {
            MenuModel node = (MenuModel) visibleNodes.elementAt(i + scrollOffset);
            // right and bottom hold a width and a height rather than coordinates, and the pointer
            // handlers test left + right and top + bottom. Indenting moves left by (level - 1) *
            // indentWidth, so with the default indent a level-3 node starts 30 pixels further in
            // than a level-1 node.
            node.left = (this.indentChildren == true ? this.x + this.borderWidth + this.padding + this.margin + (node.level - 1) * indentWidth : this.x + this.borderWidth + this.padding + this.margin);
            node.top = this.y + this.borderWidth + this.padding + this.margin + i * this.rowHeight;
            // Unless flatStyle is set, the row width shrinks by the same indent so deeper rows
            // still end before the scroll bar.
            node.width = this.width - (this.borderWidth + this.padding + this.margin << 1) - this.scrollBarWidth - this.margin + (this.flatStyle == true ? 0 : -(node.level - 1) * this.indentWidth);
            node.height = this.rowHeight;

            if ((i + scrollOffset) == this.selectedIndex) {
                // Unless flatStyle is set, the highlight starts after the expand icon.
                Draw.fillSelection(g, node.left + (this.flatStyle == true ? 0 : iconOffset), node.top, node.width + (this.flatStyle == true ? 0 : -iconOffset) + -this.margin, node.height, Theme.selectedGradientStart, Theme.selectedGradientEnd, Theme.selectedGradientMid, Theme.selectedAccent, Theme.selectionAlpha);
                Draw.drawGradientRect(g, node.left + (this.flatStyle == true ? 0 : iconOffset), node.top, node.width + (this.flatStyle == true ? 0 : -iconOffset) + -this.margin, node.height, Theme.selectedBorderStart, Theme.selectedBorderEnd);
                g.setColor(Theme.textColor);
            }

            // hasChildren marks a node that has children and expanded marks it expanded;
            // rebuildVisibleNodes sets hasChildren and the key handlers set expanded.
            if (node.hasChildren == true) {
                // Draw the expanded/collapsed icon.
                Image image = (node.expanded == true ? ImageCache.getImage("/img/tree/minus.png") : ImageCache.getImage("/img/tree/plus.png"));
                if (image != null && this.showExpandIcons == true) {
                    // The icon is centred horizontally in a space about as wide as the row is
                    // high, and the text offset spans that whole space. With 16-pixel rows and a
                    // 9-pixel icon the gap is 8 - 4 = 4, so the icon sits 4 pixels in and the
                    // offset is 9 + 8 = 17.
                    iconOffset = image.getWidth() + (node.height / 2 - image.getWidth() / 2 << 1);
                    g.drawImage(image, node.left + (node.height / 2 - image.getWidth() / 2), node.top + (node.height / 2 - image.getHeight() / 2), Graphics.LEFT | Graphics.TOP);
                } // ~if
            } else if (this.showLeafIcons == false) {
                iconOffset = 0;
            } // ~if

            /*
             * Draw any icons on the left.
             */
            int iconWidth = 0;
            // Left icons follow the expand icon in array order. Null entries and images the cache
            // cannot supply are skipped without leaving a gap.
            if (node.leftIcons != null) {
                for (int j = 0, len = node.leftIcons.length; j < len; j++) {
                    if (node.leftIcons[j] != null) {
                        Image image = ImageCache.getImage(node.leftIcons[j]);
                        if (image != null) {
                            g.drawImage(image, node.left + iconOffset + iconWidth, node.top + node.height / 2 - image.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                            iconWidth += image.getWidth();
                        }
                    }
                }
            }

            // Draw the node text.
            g.drawString(node.name, node.left + iconOffset + iconWidth, node.top + node.height / 2 - g.getFont().getHeight() / 2, Graphics.LEFT | Graphics.TOP);

            /*
             * Draw any icons on the right.
             */
            iconWidth = 0;
            // Right icons are laid out from the row's right end inward, so the first hint ends up
            // rightmost.
            if (node.rightIcons != null) {
                for (int j = 0, len = node.rightIcons.length; j < len; j++) {
                    if (node.rightIcons[j] != null) {
                        Image image = ImageCache.getImage(node.rightIcons[j]);
                        if (image != null) {
                            iconWidth += image.getWidth();
                            g.drawImage(image, node.left + node.width - iconWidth - this.margin, node.top + node.height / 2 - image.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                        } // ~if
                    } // ~if
                } // ~for
            } // ~if
        }

        /*
         * Draws a scroll bar, the scroll box position is relative to the
         * scroll offset and its size to the number of visible rows.
         */
        int inset = this.borderWidth + this.padding + this.margin;
        g.setColor(Theme.highlightColor);
        g.fillRect(this.x + this.width - this.scrollBarWidth - inset, this.y + inset, this.scrollBarWidth, this.height - (inset << 1));

        // Draw the scroll box.
        if (this.visibleNodes.size() > 0) {
            // The box position and size are proportional to the offset and row count. A 90-pixel
            // track with 20 nodes, offset 5 and 6 rows puts the box 22 pixels down and makes it 27
            // pixels tall. The guard is needed because both values divide by the node count.
            Draw.fillScrollBox(g, this.x + this.width - this.scrollBarWidth - inset, this.y + inset + (this.height - (inset << 1)) * this.scrollOffset / this.visibleNodes.size(), this.scrollBarWidth, (this.height - (inset << 1)) * this.visibleRowCount / this.visibleNodes.size(), Theme.selectedGradientStart, Theme.selectedAccent);
        } // ~if

        /*
         * Set the clip rectangle to the full screen.
         */
        g.setClip(0, 0, owner.getWidth(), owner.getHeight());
    }

    /**
     * Every key is reported as consumed, including unmapped keys and any key on an empty tree.
     */
    public final boolean handleKey(int keyCode) {
        /*
         * If there are no nodes then return true i.e. the event has been
         * consumed, nothing needs to be done.
         */
        if (this.visibleNodes.isEmpty() == true) {
            return true;
        }
        // UP and DOWN move by one visible row and wrap to the other end when wrapSelection is set.
        if (KeyMapper.getAction(keyCode) == Canvas.UP) {
            this.setSelectedIndex(selectedIndex - 1);

            if (this.wrapSelection == true && this.selectedIndex < 0) {
                this.setSelectedIndex(this.visibleNodes.size() - 1);
            } // ~if
            this.owner.canvas.repaint();
        } // ~if

        if (KeyMapper.getAction(keyCode) == Canvas.DOWN) {
            this.setSelectedIndex(selectedIndex + 1);

            if (this.wrapSelection == true && this.selectedIndex >= this.visibleNodes.size()) {
                this.setSelectedIndex(0);
            } // ~if
            this.owner.canvas.repaint();
        } // ~if

        // On a leaf or a collapsed parent, LEFT moves up a row. On an expanded parent it collapses
        // the node in place and rebuilds at once, so later keys see the current row count.
        if (KeyMapper.getAction(keyCode) == Canvas.LEFT) {
            MenuModel node = (MenuModel) this.visibleNodes.elementAt(this.selectedIndex);
            if (node.hasChildren == false || node.expanded == false) {
                this.setSelectedIndex(selectedIndex - 1);

                if (this.wrapSelection == true && this.selectedIndex < 0) {
                    this.setSelectedIndex(this.visibleNodes.size() - 1);
                } // ~if
            } // ~if
            if (node.hasChildren == true) {
                node.expanded = false;
                this.rebuildVisibleNodes();
            } // ~if

            this.owner.canvas.repaint();
        } // ~if

        // On a leaf or an expanded parent, RIGHT moves down a row. On a collapsed parent it only
        // expands the node, and the children appear when the next paint rebuilds the rows.
        if (KeyMapper.getAction(keyCode) == Canvas.RIGHT) {
            MenuModel node = (MenuModel) this.visibleNodes.elementAt(this.selectedIndex);
            if (node.hasChildren == false || (node.hasChildren == true && node.expanded == true)) {
                this.setSelectedIndex(selectedIndex + 1);

                if (this.wrapSelection == true && this.selectedIndex >= this.visibleNodes.size()) {
                    this.setSelectedIndex(0);
                } // ~if
            } // ~if
            if (node.hasChildren == true && node.expanded == false) {
                node.expanded = true;
            } // ~if
            this.owner.canvas.repaint();
        } // ~if

        if (KeyMapper.getAction(keyCode) == Canvas.FIRE) {
            MenuModel node = (MenuModel) this.visibleNodes.elementAt(this.selectedIndex);
            // FIRE toggles a parent between expanded and collapsed and always leaves a leaf with
            // enabled false.
            node.expanded = (node.hasChildren == true ? !node.expanded : false);

            // A missing repaint thread is ignored.
            try {
                // run() is called directly, so the thread's work executes on the caller's thread
                // and finishes before the repaint below. The same holds for actionThread.
                this.repaintThread.run();
            } catch (NullPointerException e) {
            } // ~catch
            if (this.actionThread != null) {
                this.actionThread.run();
            } // ~if
            this.owner.canvas.repaint();
        } // ~if
        return true;
    }

    public final boolean onKeyReleased(int keyCode) {
        return true;
    }

    public final boolean onKeyRepeated(int keyCode) {
        // A held key repeats the full press behaviour, including FIRE.
        this.handleKey(keyCode);
        return true;
    }

    /**
     * Hit tests use node bounds written by the last paint. Dragging over a row moves the offset by
     * that row's distance from the selection, without changing the selection: a row 2 above the
     * selection raises the offset by 2. As in TextPanel, false drops the event and true passes it
     * on.
     */
    public final boolean onPointerDragged(int pointerX, int pointerY) {
        for (int row = 0; row < this.visibleRowCount; row++) {
            MenuModel node = (MenuModel) this.visibleNodes.elementAt((row + scrollOffset));
            if (node.left < pointerX && node.top < pointerY && node.width + node.left > pointerX && node.height + node.top > pointerY) {
                int offset = (row + scrollOffset) - this.selectedIndex;
                if (offset < 0) {
                    this.scrollOffset -= offset;
                    // Clamped so the last page stays full.
                    if (this.scrollOffset + this.visibleRowCount >= this.visibleNodes.size()) {
                        this.scrollOffset = this.visibleNodes.size() - this.visibleRowCount;
                    } // ~if
                } else {
                    this.scrollOffset -= offset;
                    if (this.scrollOffset < 0) {
                        this.scrollOffset = 0;
                    } // ~if
                } // ~if-else
                this.owner.canvas.repaint();
                return false;
            } // ~if
        }
        return true;
    }

    public final boolean onPointerPressed(int pointerX, int pointerY) {
        int row = 0;
        MenuModel node;

        // Finds the row under the pointer.
        while ((row < this.visibleRowCount && (row + scrollOffset) < this.visibleNodes.size()) && (((node = (MenuModel) this.visibleNodes.elementAt(row + scrollOffset)).left < pointerX && node.top < pointerY && node.width + node.left > pointerX && node.height + node.top > pointerY) == false)) {
            row++;
        } // ~while
        // A press below the last row or on the scroll bar hits no row and is passed on.
        if (row == this.visibleRowCount || (row + scrollOffset) >= this.visibleNodes.size()) {
            return true;
        } // ~if

        // A second press within doubleClickDelay on the row that is already selected acts as FIRE.
        // The canvas turns FIRE into a key code so handleKey can map it back. lastClickTime is not
        // refreshed here, so the window is measured from the press that selected the row.
        if (new Date().getTime() - this.lastClickTime < this.doubleClickDelay && this.selectedIndex == (row + scrollOffset)) {
            this.handleKey(owner.canvas.getKeyCode(Canvas.FIRE));
            return true;
        } // ~if
        this.lastClickTime = new Date().getTime();
        this.setSelectedIndex((row + scrollOffset));
        this.owner.canvas.repaint();
        return false;
    }

    public final boolean onPointerReleased(int pointerX, int pointerY) {
        return true;
    }

    public final void addNode(MenuModel node) {
        this.nodes.addElement(node);
    }

    /**
     * Walks nodes in order. maxLevel is the deepest level currently shown. It starts at 1, and
     * each parent sets it to its own level + 1 when expanded or to its own level when collapsed,
     * which hides the deeper nodes that follow. For example, levels 1, 2, 2, 1 with the first node
     * collapsed give rows for indices 0 and 3.
     */
    private void rebuildVisibleNodes() {
        this.visibleNodes.removeAllElements();

        MenuModel curNode;
        int maxLevel = 1;
        for (int i = 0, len = this.nodes.size(); i < len; i++) {
            curNode = (MenuModel) this.nodes.elementAt(i);

            // Dirty nodes skip the level check and, if visible, go to the front of the list, so
            // they end up in reverse order of appearance.
            if (curNode.dirty == true) {
                if (curNode.visible == true) {
                    this.visibleNodes.insertElementAt(curNode, 0);
                }
            } else if (curNode.level <= maxLevel) {
                /*
                 * If the next node is on a level higher then the current node
                 * then the current node sets its hasChildren flag to true.
                 */
                if (i + 1 < this.nodes.size() && ((MenuModel) this.nodes.elementAt(i + 1)).level > curNode.level) {
                    curNode.hasChildren = true;
                    maxLevel = (curNode.expanded == true ? curNode.level + 1 : curNode.level);
                } // ~if
                // Nodes with visible false still update hasChildren and maxLevel above, so their expanded
                // state still governs the nodes after them.
                if (curNode.visible == true) {
                    visibleNodes.addElement(curNode);
                } // ~if
            } // ~if
        } // ~for
    } // ~method

    /**
     * Sets the selected index to the value passed.
     */
    private void setSelectedIndex(int index) {
        // The index is stored as given, so -1 or the row count can be held until a caller wraps
        // it. This is why getSelectedNode checks the range.
        int previousIndex = this.selectedIndex;
        this.selectedIndex = index;

        // Tests whether the new value can be found.
        try {
            this.visibleNodes.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        try {
            this.visibleNodes.elementAt(previousIndex);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Gets the selected node, or null if the selection is out of range.
     */
    public final MenuModel getSelectedNode() {
        return (this.selectedIndex >= 0 && this.selectedIndex < this.visibleNodes.size() ? (MenuModel) this.visibleNodes.elementAt(this.selectedIndex) : null);
    }

    /**
     * Must be called before the first paint. The row gap is copied from dropShadow once here, so
     * later changes to that flag are not seen.
     */
    public final void setOwner(Screen screen) {
        // Sets the owner to the passed reference.
        this.owner = screen;

        /*
         * The owner's canvas' dropShadow value decides whether rows are
         * separated by a gap.
         */
        this.rowGap = this.owner.canvas.dropShadow;
    }

    public final boolean isBordered() {
        return this.bordered;
    }

    public final void setBordered(boolean flag) {
        this.bordered = flag;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    /**
     * A negative value is resolved against the owner on the next paint.
     */
    public final void setWidth(int width) {
        this.width = width;
    }

    public final boolean isSelected() {
        return this.highlighted;
    }

    public final void setSelected(boolean flag) {
        this.highlighted = flag;
    }

    public final boolean isFocusable() {
        return this.focusable;
    }

    public final void setActionThread(Thread thread) {
        this.actionThread = thread;
    }
}
