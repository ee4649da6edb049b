package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A frame shown by the KeyMapper canvas: a content component, the soft key bar at the bottom and
 * an optional offscreen dialog on top.
 */
public class Screen {

    public KeyMapper canvas = null;
    public SoftMenu menu = null;
    public Component contentScreen = null;
    public OffscreenView offscreen = null;
    public boolean menuEffect = false;

    public Transition showTransition = null;
    public Transition hideTransition = null;
    public int transitionMode = 0;

    private Vector hotKeys = new Vector();

    public Screen(KeyMapper canvas) {
        this.canvas = canvas;
    }

    public void setMenu(SoftMenu menu) {
        this.menu = menu;
        menu.setOwner(this);
    }

    public void setContent(Component content) {
        this.contentScreen = content;
        content.setOwner(this);
    }

    public final void addHotKey(HotKey hotKey) {
        hotKeys.addElement(hotKey);
    }

    public int getWidth() {
        return canvas.getWidth();
    }

    public int getHeight() {
        return canvas.getHeight();
    }

    /**
     * Called by the canvas when this screen becomes the current one.
     */
    public void showNotify() {
    }

    /**
     * Called by the canvas when another screen replaces this one.
     */
    public void hideNotify() {
    }

    public void paint(Graphics g) {
        g.setClip(0, 0, getWidth(), getHeight());
        g.setColor(Theme.background);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (contentScreen != null) {
            contentScreen.paint(g);
            g.setClip(0, 0, getWidth(), getHeight());
        }
        if (menu != null) {
            menu.paint(g);
        }
        if (offscreen != null) {
            offscreen.render();
            offscreen.paint(g);
        }
    }

    public void keyPressed(int keyCode) {
        if (offscreen != null) {
            offscreen.view.handleKey(keyCode);
            return;
        }
        if (menu != null && menu.keyPressed(keyCode)) {
            return;
        }
        if (HotKey.run(hotKeys, keyCode) || canvas.runHotKey(keyCode)) {
            return;
        }
        if (contentScreen != null) {
            contentScreen.handleKey(keyCode);
        }
    }

    public void keyReleased(int keyCode) {
        if (offscreen != null) {
            offscreen.view.onKeyReleased(keyCode);
            return;
        }
        if (menu != null && (menu.leftActive || menu.rightActive)) {
            return;
        }
        if (contentScreen != null) {
            contentScreen.onKeyReleased(keyCode);
        }
    }

    public void keyRepeated(int keyCode) {
        if (offscreen != null) {
            offscreen.view.onKeyRepeated(keyCode);
            return;
        }
        if (menu != null && menu.keyRepeated(keyCode)) {
            return;
        }
        if (contentScreen != null) {
            contentScreen.onKeyRepeated(keyCode);
        }
    }

    public void pointerPressed(int x, int y) {
        if (offscreen != null) {
            offscreen.view.onPointerPressed(x - offscreen.getOffsetX(), y - offscreen.getOffsetY());
            return;
        }
        if (menu != null && menu.pointerPressed(x, y)) {
            return;
        }
        if (contentScreen != null) {
            contentScreen.onPointerPressed(x, y);
        }
    }

    public void pointerDragged(int x, int y) {
        if (offscreen != null) {
            offscreen.view.onPointerDragged(x - offscreen.getOffsetX(), y - offscreen.getOffsetY());
            return;
        }
        if (menu != null && menu.pointerDragged(x, y)) {
            return;
        }
        if (contentScreen != null) {
            contentScreen.onPointerDragged(x, y);
        }
    }

    public void pointerReleased(int x, int y) {
        if (offscreen != null) {
            offscreen.view.onPointerReleased(x - offscreen.getOffsetX(), y - offscreen.getOffsetY());
            return;
        }
        if (menu != null && menu.pointerReleased(x, y)) {
            return;
        }
        if (contentScreen != null) {
            contentScreen.onPointerReleased(x, y);
        }
    }
}
