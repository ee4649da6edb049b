package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The layout of a Panel: children stacked top to bottom at the panel's inner width, scrolled so
 * that the focused child stays in view. UP and DOWN move the focus between the navigable children.
 */
public final class ContainerListener {

    private Panel panel = null;
    private int scrollOffset = 0;
    private int contentHeight = 0;
    private int viewHeight = 0;
    private boolean followFocus = true;

    public final void register(Panel panel) {
        this.panel = panel;
    }

    public final void paint(Graphics g) {
        int edge = (panel.borderWidth << 1) + panel.inset;
        int left = panel.left + edge;
        int top = panel.top + edge;
        int width = panel.width - (edge << 1);
        viewHeight = panel.height - (edge << 1);

        // Positions come from the heights of the last paint; a child sizes itself while painting.
        int y = 0;
        for (int i = 0; i < panel.children.size(); i++) {
            Component child = (Component) panel.children.elementAt(i);
            int height = child.getHeight() < 0 ? 0 : child.getHeight();
            if (followFocus && child.isBordered()) {
                if (y < scrollOffset) {
                    scrollOffset = y;
                } else if (y + height > scrollOffset + viewHeight) {
                    scrollOffset = y + height - viewHeight;
                }
            }
            y += height + panel.gap;
        }
        contentHeight = y;
        followFocus = false;
        clampScroll();

        y = top - scrollOffset;
        for (int i = 0; i < panel.children.size(); i++) {
            Component child = (Component) panel.children.elementAt(i);
            child.setX(left);
            child.setY(y);
            if (child.getWidth() != width) {
                child.setWidth(width);
            }
            g.setClip(left, top, width, viewHeight);
            g.setColor(Theme.textColor);
            g.setFont(Theme.smallFont);
            child.paint(g);
            y += (child.getHeight() < 0 ? 0 : child.getHeight()) + panel.gap;
        }
    }

    public final void scrollBy(int distance) {
        scrollOffset += distance;
        clampScroll();
    }

    /**
     * Brings the scroll offset back inside the content.
     */
    public final void clampScroll() {
        if (scrollOffset > contentHeight - viewHeight) {
            scrollOffset = contentHeight - viewHeight;
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
    }

    public final void select(Component component) {
        followFocus = true;
    }

    /**
     * UP and DOWN move the focus from the child at index to the next navigable child that way, or
     * scroll a line when there is none. Returns true when the key was used.
     */
    public final boolean handleKey(int keyCode, int index) {
        int action = KeyMapper.getAction(keyCode);
        if (action != Canvas.UP && action != Canvas.DOWN) {
            return false;
        }
        int step = action == Canvas.UP ? -1 : 1;
        for (int i = index + step; i >= 0 && i < panel.children.size(); i += step) {
            Component next = (Component) panel.children.elementAt(i);
            if (next.isFocusable()) {
                ((Component) panel.children.elementAt(index)).setBordered(false);
                next.setBordered(true);
                followFocus = true;
                return true;
            }
        }
        scrollBy(step * Theme.smallFont.getHeight());
        return true;
    }
}
