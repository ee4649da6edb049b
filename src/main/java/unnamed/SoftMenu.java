/*
 * Draws the soft key bar along the bottom of its owner Screen and keeps a stack of ScrollMenu
 * popups above it. A soft key, or a release on one half of the bar, either runs a childless item's
 * action or opens a popup of the item's children. Choosing a child that has children pushes
 * another, slightly shifted popup; choosing a leaf closes the whole stack before running its
 * action. Only the newest popup gets keys and pointer input. setOwner and pack must come before
 * paint or any input, since these read the owner's size and the bar height.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The soft key bar at the bottom of a Screen. A soft item without children runs its action; one
 * with children opens a ScrollMenu popup of them, and a chosen child with children opens the next
 * popup over it.
 */
public final class SoftMenu {

    /**
     * Popup width in percent of the screen width.
     */
    public int popupWidth = 100;
    /**
     * Bar height in pixels, 0 until pack runs; the pointer methods treat every y from the owner's
     * height minus this value downwards as the bar.
     */
    public int height = 0;
    public TreeNode leftItem = null;
    public TreeNode rightItem = null;
    /**
     * Record which soft key opened the current popup chain, so that pressing the same key again
     * closes it; closeAll sets both to false.
     */
    public boolean leftActive = false;
    public boolean rightActive = false;

    /**
     * Padding around the labels; four times this is the horizontal step between stacked popups.
     */
    private int inset = 2;
    /**
     * Open popups, oldest first; the last element is the top one and receives all input.
     */
    private Vector popups = new Vector();
    private Screen owner = null;
    /**
     * Time of the latest push, used as the start of the slide-in animation.
     */
    private long openTime = 0;

    /**
     * The arguments are not stored: the bar always spans the bottom of its screen.
     */
    public SoftMenu(int x, int y, int width, int height) {
    }

    public final void setLeftItem(TreeNode item) {
        leftItem = item;
    }

    public final void setRightItem(TreeNode item) {
        rightItem = item;
    }

    public final void setOwner(Screen owner) {
        this.owner = owner;
    }

    /**
     * Measures the bar; height is valid afterwards.
     */
    public final void pack() {
        // Example: a 14 px font with an inset of 2 gives a height of 18.
        height = SoftStyle.defaultFont.getHeight() + (inset << 1);
    }

    public final void paint(Graphics g) {
        int width = owner.getWidth();
        int top = owner.getHeight() - height;
        // Widens the clip to the whole screen, so the bar and the popups can draw outside any clip
        // the caller left.
        g.setClip(0, 0, width, owner.getHeight());
        Draw.fillGradient(g, 0, top, width, height, SoftStyle.backColorFrom, SoftStyle.backColorFinal);
        g.setColor(SoftStyle.foreColor);
        if (leftItem != null) {
            SoftStyle.defaultFont.drawString(g, leftItem.label, inset, top + inset, Graphics.LEFT | Graphics.TOP);
        }
        if (rightItem != null) {
            SoftStyle.defaultFont.drawString(g, rightItem.label, width - inset, top + inset, Graphics.RIGHT | Graphics.TOP);
        }
        int shift = 0;
        if (owner.menuEffect && !popups.isEmpty()) {
            // The newest popup slides up from the bar during the first 200 ms.
            long elapsed = System.currentTimeMillis() - openTime;
            if (elapsed < 200) {
                // Example: screen height 300 and 50 ms elapsed give (150 * 100) / 200 = 75 px
                // down. The shift falls to 0 at 200 ms, and the repaint asks for the next frame
                // until then.
                shift = (int) ((200 - elapsed) * (owner.getHeight() / 3) / 200);
                owner.canvas.repaint();
            }
        }
        for (int i = 0; i < popups.size(); i++) {
            ScrollMenu popup = (ScrollMenu) popups.elementAt(i);
            int dy = (i == popups.size() - 1) ? shift : 0;
            g.translate(0, dy);
            popup.paint(g);
            g.translate(0, -dy);
            // A popup's paint may narrow the clip, so the full-screen clip is restored before the
            // next popup is drawn.
            g.setClip(0, 0, width, owner.getHeight());
        }
    }

    /**
     * Soft keys open or close the popups, and while a popup is open it takes every key. Returns
     * true when the key was used here.
     */
    public final boolean keyPressed(int keyCode) {
        if (keyCode == KeyMapper.LEFT_SOFT) {
            if (leftActive) {
                // Pressing the key whose chain is open only closes that chain; otherwise any open
                // chain is closed first and then this key's item is opened.
                closeAll();
            } else {
                closeAll();
                open(leftItem, true);
            }
            return true;
        }
        if (keyCode == KeyMapper.RIGHT_SOFT) {
            if (rightActive) {
                closeAll();
            } else {
                closeAll();
                open(rightItem, false);
            }
            return true;
        }
        if (popups.isEmpty()) {
            return false;
        }
        ScrollMenu popup = (ScrollMenu) popups.lastElement();
        int action = KeyMapper.getAction(keyCode);
        if (action == Canvas.FIRE) {
            choose(popup);
        } else if (action == Canvas.LEFT) {
            // LEFT steps back one level; removing the last popup also clears the active flags.
            popups.removeElement(popup);
            if (popups.isEmpty()) {
                closeAll();
            }
        } else if (action == Canvas.RIGHT) {
            TreeNode node = selected(popup);
            // RIGHT only enters a submenu and never runs a leaf's action.
            if (node != null && !node.children.isEmpty()) {
                choose(popup);
            }
        } else {
            popup.handleKey(keyCode);
        }
        return true;
    }

    public final boolean keyRepeated(int keyCode) {
        if (popups.isEmpty()) {
            return false;
        }
        int action = KeyMapper.getAction(keyCode);
        // Only UP and DOWN repeats reach the top popup; other repeats are swallowed while a popup
        // is open.
        if (action == Canvas.UP || action == Canvas.DOWN) {
            ((ScrollMenu) popups.lastElement()).onKeyRepeated(keyCode);
        }
        return true;
    }

    public final boolean pointerPressed(int x, int y) {
        // While a popup is open, every press is consumed, even one outside the popup, so the
        // screen below sees none.
        if (!popups.isEmpty()) {
            ScrollMenu popup = (ScrollMenu) popups.lastElement();
            if (inside(popup, x, y)) {
                popup.onPointerPressed(x, y);
            }
            return true;
        }
        return y >= owner.getHeight() - height;
    }

    public final boolean pointerDragged(int x, int y) {
        if (!popups.isEmpty()) {
            ScrollMenu popup = (ScrollMenu) popups.lastElement();
            if (inside(popup, x, y)) {
                popup.onPointerDragged(x, y);
            }
            return true;
        }
        return y >= owner.getHeight() - height;
    }

    /**
     * A release on the selected row chooses it, on the bar it acts as the soft key of that half,
     * and anywhere else it closes the popups.
     */
    public final boolean pointerReleased(int x, int y) {
        // The bar is checked before the popups, so a release on the bar always acts as a soft key.
        // For example, with a width of 240, x 100 maps to the left key.
        if (y >= owner.getHeight() - height) {
            keyPressed(x < owner.getWidth() / 2 ? KeyMapper.LEFT_SOFT : KeyMapper.RIGHT_SOFT);
            return true;
        }
        if (popups.isEmpty()) {
            return false;
        }
        ScrollMenu popup = (ScrollMenu) popups.lastElement();
        TreeNode node = selected(popup);
        // The bounds are strict, so a release on the row's edge pixel goes to the popup instead of
        // choosing the row.
        if (node != null && node.x < x && node.y < y && node.x + node.width > x && node.y + node.height > y) {
            choose(popup);
        } else if (inside(popup, x, y)) {
            popup.onPointerReleased(x, y);
        } else {
            closeAll();
        }
        return true;
    }

    private void open(TreeNode item, boolean left) {
        if (item == null) {
            return;
        }
        // A childless item runs its action at once and leaves the popup stack and the active flags
        // unchanged.
        if (item.children.isEmpty()) {
            if (item.action != null) {
                item.action.run();
            }
            return;
        }
        leftActive = left;
        rightActive = !left;
        push(item);
    }

    private void push(TreeNode item) {
        int width = owner.getWidth() * popupWidth / 100;
        // Each level is shifted a further inset*4 = 8 px from its side: 0, 8, 16 on the left; on
        // the right the popup is aligned to the right edge and moves left by the same step.
        int x = leftActive ? popups.size() * inset * 4 : owner.getWidth() - width - popups.size() * inset * 4;
        ScrollMenu popup = new ScrollMenu(x, -1, width, -height);
        popup.setOwner(owner);
        for (int i = 0; i < item.children.size(); i++) {
            popup.addItem((TreeNode) item.children.elementAt(i));
        }
        popup.setBordered(true);
        popups.addElement(popup);
        // Each push restarts the slide-in, so submenus animate as well.
        openTime = System.currentTimeMillis();
    }

    private void choose(ScrollMenu popup) {
        TreeNode node = selected(popup);
        if (node == null) {
            return;
        }
        if (!node.children.isEmpty()) {
            push(node);
            return;
        }
        // The stack is closed before the action runs, so the action sees no popup open.
        closeAll();
        if (node.action != null) {
            node.action.run();
        }
    }

    private void closeAll() {
        popups.removeAllElements();
        leftActive = false;
        rightActive = false;
    }

    private static TreeNode selected(ScrollMenu popup) {
        // An index outside items, such as when nothing is selected or the popup is empty, gives
        // null.
        if (popup.selectedIndex < 0 || popup.selectedIndex >= popup.items.size()) {
            return null;
        }
        return (TreeNode) popup.items.elementAt(popup.selectedIndex);
    }

    private static boolean inside(ScrollMenu popup, int x, int y) {
        return x >= popup.getX() && y >= popup.getY() && x < popup.getX() + popup.getWidth() && y < popup.getY() + popup.getHeight();
    }
}
