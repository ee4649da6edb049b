package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A widget placed in a Panel or directly in a Screen; the Panel and the Screen drive it through
 * these methods.
 */
public interface Component {

    void paint(Graphics g);

    boolean handleKey(int keyCode);

    boolean onKeyReleased(int keyCode);

    boolean onKeyRepeated(int keyCode);

    boolean onPointerDragged(int x, int y);

    boolean onPointerPressed(int x, int y);

    boolean onPointerReleased(int x, int y);

    void setOwner(Screen owner);

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    void setX(int x);

    void setY(int y);

    void setWidth(int width);

    /**
     * Active: FIRE or a tap activates the component (a field opens its editor, a check box toggles,
     * a button runs its action); while it stays active the keys go into it.
     */
    boolean isSelected();

    void setSelected(boolean selected);

    /**
     * Bordered: the component has the focus in its panel.
     */
    boolean isBordered();

    void setBordered(boolean bordered);

    /**
     * Focusable: the component takes part in focus navigation.
     */
    boolean isFocusable();
}
