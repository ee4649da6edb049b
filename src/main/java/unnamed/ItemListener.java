package unnamed;

import java.util.Vector;

/**
 * A group of ComboItem radio items of which one is checked.
 */
public final class ItemListener {

    public Vector items = new Vector();

    public final void add(ComboItem item) {
        items.addElement(item);
        item.setListener(this);
    }

    /**
     * Checks the item at the index; an index outside the group changes nothing.
     */
    public final void setSelected(int index) {
        if (index >= 0 && index < items.size()) {
            ((ComboItem) items.elementAt(index)).setSelected(true);
        }
    }

    /**
     * The index of the checked item, or -1 when none is checked.
     */
    public final int getSelectedIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (((ComboItem) items.elementAt(i)).checked) {
                return i;
            }
        }
        return -1;
    }
}
