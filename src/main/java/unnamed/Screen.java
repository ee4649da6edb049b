package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A frame shown by the KeyMapper canvas: a content component, the soft key bar at the bottom and
 * an optional offscreen dialog on top.
 */
public class Screen {

    public KeyMapper canvas = null;
    public SoftMenu menu = null;
    public Component content = null;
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

    /**
     * Gives the screen a packed soft menu with the two items (null leaves a side empty).
     */
    public final void setMenu(TreeNode left, TreeNode right) {
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menu.popupWidth = 80;
        menu.setLeftItem(left);
        menu.setRightItem(right);
        setMenu(menu);
        menu.pack();
    }

    /**
     * Returns a menu item showing the Localization text of the key that runs the action.
     */
    public static TreeNode menuItem(String key, Thread action) {
        TreeNode item = new TreeNode(Localization.getString(key));
        item.action = action;
        return item;
    }

    /**
     * Returns a selected panel that fills the screen above the soft menu.
     */
    public final Panel newPanel() {
        Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        panel.focusable = true;
        panel.setSelected(true);
        return panel;
    }

    /**
     * Returns a text field titled with the Localization text of the key, holding the text.
     */
    public static TextField newField(String key, String text) {
        TextField field = new TextField(0, 0, -1, -1);
        field.title = Localization.getString(key);
        field.text = text;
        field.focusable = true;
        return field;
    }

    /**
     * Adds a line of text to the panel.
     */
    public static void addText(Panel panel, String text) {
        TextComponent line = new TextComponent(0, 0, -1, -1);
        line.text = text;
        panel.add(line);
    }

    /**
     * Adds the caption and the text field of the Localization key, holding the text, to the panel
     * and returns the field.
     */
    public static TextField addField(Panel panel, String key, String text) {
        addText(panel, Localization.getString(key) + ":");
        TextField field = newField(key, text);
        panel.add(field);
        return field;
    }

    public void setContent(Component content) {
        this.content = content;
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
        if (content != null) {
            content.paint(g);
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

    /**
     * Paints a title line of the given height on top, the icon (when it loads) and the text, unless
     * a soft menu is open.
     */
    protected final void paintTitle(Graphics g, int height, String iconName, String text) {
        if (menu.leftActive || menu.rightActive) {
            return;
        }
        g.setClip(0, 0, getWidth(), height);
        Draw.fillGradient(g, 0, 0, getWidth(), height, Theme.softBackStart, Theme.softBackEnd);
        int x = 1;
        Image icon = ImageCache.getImage(iconName);
        if (icon != null) {
            g.drawImage(icon, x, height / 2, Graphics.LEFT | Graphics.VCENTER);
            x += icon.getWidth() + 1;
        }
        g.setColor(Theme.textColor);
        g.setFont(Theme.smallFont);
        g.drawString(text, x, 1, Graphics.LEFT | Graphics.TOP);
        g.setClip(0, 0, getWidth(), getHeight());
    }

    public void keyPressed(int keyCode) {
        if (offscreen != null) {
            offscreen.view.handleKey(keyCode);
            return;
        }
        if (menu != null && menu.keyPressed(keyCode)) {
            return;
        }
        if (HotKey.run(hotKeys, keyCode) || HotKey.run(canvas.hotKeys, keyCode)) {
            return;
        }
        if (content != null) {
            content.handleKey(keyCode);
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
        if (content != null) {
            content.onKeyReleased(keyCode);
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
        if (content != null) {
            content.onKeyRepeated(keyCode);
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
        if (content != null) {
            content.onPointerPressed(x, y);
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
        if (content != null) {
            content.onPointerDragged(x, y);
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
        if (content != null) {
            content.onPointerReleased(x, y);
        }
    }
}
