/*
 * Holds an integer code together with an array of labels, both public and settable.
 */
package unnamed;

public final class OptionEntry {
    public int code;
    public String[] labels;

    public OptionEntry(int code, String[] labels) {
        this.code = code;
        this.labels = labels;
    }
}
