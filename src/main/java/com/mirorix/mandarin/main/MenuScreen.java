/*
 * Wraps a ScrollMenu filled with the children of a soft menu's left item and presents it as a
 * Component. Every painting, key, pointer, position, size, selection and border call goes straight
 * to that list, so the list's own behaviour decides the result. The one exception is isFocusable,
 * which answers without asking the list.
 */
package com.mirorix.mandarin.main;

import javax.microedition.lcdui.Graphics;

import unnamed.Component;
import unnamed.Screen;
import unnamed.ScrollMenu;
import unnamed.SoftMenu;
import unnamed.TreeNode;

/**
 * Content that shows the children of a soft menu's left item as a full-screen list above the soft
 * key bar; choosing a row runs its action.
 */
public final class MenuScreen implements Component {

    /**
     * The list that does all drawing and input handling for this component.
     */
    private ScrollMenu list;

    public MenuScreen(Screen owner, SoftMenu menu) {
        // A negative height of menu.height leaves room for the soft key bar below the list.
        list = new ScrollMenu(0, 0, -1, -menu.height);
        list.setOwner(owner);
        // With no left item the list stays empty.
        if (menu.leftItem != null) {
            for (int i = 0; i < menu.leftItem.children.size(); i++) {
                // The tree nodes are added as they are, so choosing a row runs that node's own
                // action.
                list.addItem((TreeNode) menu.leftItem.children.elementAt(i));
            }
        }
        list.setBordered(true);
    }

    public final void paint(Graphics g) {
        list.paint(g);
    }

    /**
     * Returns whatever the list reports about handling the key.
     */
    public final boolean handleKey(int keyCode) {
        return list.handleKey(keyCode);
    }

    public final boolean onKeyReleased(int keyCode) {
        return list.onKeyReleased(keyCode);
    }

    public final boolean onKeyRepeated(int keyCode) {
        return list.onKeyRepeated(keyCode);
    }

    public final boolean onPointerDragged(int x, int y) {
        return list.onPointerDragged(x, y);
    }

    public final boolean onPointerPressed(int x, int y) {
        return list.onPointerPressed(x, y);
    }

    public final boolean onPointerReleased(int x, int y) {
        return list.onPointerReleased(x, y);
    }

    /**
     * The owner passed to the constructor can be replaced here.
     */
    public final void setOwner(Screen owner) {
        list.setOwner(owner);
    }

    public final int getX() {
        return list.getX();
    }

    public final int getY() {
        return list.getY();
    }

    public final int getWidth() {
        return list.getWidth();
    }

    public final int getHeight() {
        return list.getHeight();
    }

    public final void setX(int x) {
        list.setX(x);
    }

    public final void setY(int y) {
        list.setY(y);
    }

    public final void setWidth(int width) {
        list.setWidth(width);
    }

    public final boolean isSelected() {
        return list.isSelected();
    }

    public final void setSelected(boolean selected) {
        list.setSelected(selected);
    }

    public final boolean isBordered() {
        return list.isBordered();
    }

    public final void setBordered(boolean bordered) {
        list.setBordered(bordered);
    }

    /**
     * Always focusable, whatever the list reports.
     */
    public final boolean isFocusable() {
        return true;
    }
}
