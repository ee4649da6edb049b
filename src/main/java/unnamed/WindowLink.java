package unnamed;

import com.mirorix.mandarin.main.StateSelector;

/**
 * Links a state selector to the selector that gets its data and to the frame to show.
 */
public final class WindowLink {

    public StateSelector target = null;
    public Screen frame = null;
}
