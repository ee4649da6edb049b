package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The one canvas of the application. It paints the current Screen, hands it the keys and pointer
 * events, and plays the transition between two screens.
 */
public final class KeyMapper extends Canvas {

    /**
     * Key codes of the left and right soft keys.
     */
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;

    /**
     * The current font of the style-based widgets, set with setFont before drawing.
     */
    public static ShadeStyle font = ThemeLoader.defaultFont;

    /**
     * Whether rows and boxes get the extra gap, and its size in pixels.
     */
    public static boolean dropShadow = true;
    public static int spacing = 5;

    private static KeyMapper instance = null;

    public boolean transitionsEnabled = false;
    public boolean fullScreen = false;
    public int mode = 0;

    /**
     * The screen shown now.
     */
    public Screen currentScreen = null;

    /**
     * Hot keys that work on every screen.
     */
    public Vector hotKeys = new Vector();

    private Transition transition = null;

    public KeyMapper(MIDlet midlet) {
        instance = this;
    }

    public static int getAction(int keyCode) {
        try {
            return instance.getGameAction(keyCode);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setFont(ShadeStyle style) {
        font = style;
    }

    /**
     * Shows the screen. With transitions enabled, the new screen's show transition or else the old
     * screen's hide transition is played between the two pictures.
     */
    public final void setScreen(Screen screen) {
        Screen previous = currentScreen;
        Transition next = null;
        if (transitionsEnabled && previous != null && screen != null && previous != screen) {
            if (screen.transitionMode != 0 && screen.showTransition != null) {
                next = screen.showTransition;
            } else if (previous.transitionMode != 0 && previous.hideTransition != null) {
                next = previous.hideTransition;
            }
        }
        setFullScreenMode(fullScreen);
        Image oldImage = null;
        if (next != null) {
            oldImage = Image.createImage(getWidth(), getHeight());
            previous.paint(oldImage.getGraphics());
        }
        if (previous != null) {
            previous.hideNotify();
        }
        currentScreen = screen;
        if (screen != null) {
            screen.showNotify();
        }
        if (next != null) {
            Image newImage = Image.createImage(getWidth(), getHeight());
            screen.paint(newImage.getGraphics());
            next.setOldImage(oldImage);
            next.setNewImage(newImage);
            transition = next;
            new Thread() {
                public void run() {
                    while (transition != null) {
                        repaint();
                        serviceRepaints();
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }.start();
        }
        repaint();
    }

    protected final void paint(Graphics g) {
        if (transition != null) {
            if (!transition.drawFrame(g)) {
                transition = null;
                repaint();
            }
            return;
        }
        if (currentScreen != null) {
            currentScreen.paint(g);
        }
    }

    protected final void keyPressed(int keyCode) {
        if (transition == null && currentScreen != null) {
            currentScreen.keyPressed(keyCode);
            repaint();
        }
    }

    protected final void keyReleased(int keyCode) {
        if (transition == null && currentScreen != null) {
            currentScreen.keyReleased(keyCode);
            repaint();
        }
    }

    protected final void keyRepeated(int keyCode) {
        if (transition == null && currentScreen != null) {
            currentScreen.keyRepeated(keyCode);
            repaint();
        }
    }

    protected final void pointerPressed(int x, int y) {
        if (transition == null && currentScreen != null) {
            currentScreen.pointerPressed(x, y);
            repaint();
        }
    }

    protected final void pointerDragged(int x, int y) {
        if (transition == null && currentScreen != null) {
            currentScreen.pointerDragged(x, y);
            repaint();
        }
    }

    protected final void pointerReleased(int x, int y) {
        if (transition == null && currentScreen != null) {
            currentScreen.pointerReleased(x, y);
            repaint();
        }
    }

    protected final void sizeChanged(int w, int h) {
        repaint();
    }
}
