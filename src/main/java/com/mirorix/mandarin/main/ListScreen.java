package com.mirorix.mandarin.main;

import unnamed.KeyMapper;
import unnamed.Screen;

/**
 * A frame that shows one entry of a list at a time; update() shows the entry at selectedIndex.
 */
public abstract class ListScreen extends Screen {

    public int selectedIndex = -1;

    public ListScreen(KeyMapper canvas) {
        super(canvas);
    }

    public abstract void update();
}
