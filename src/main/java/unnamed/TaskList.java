package unnamed;

import java.util.Vector;

/**
 * The tasks an account holds, in the order they were added.
 */
public class TaskList {

    public Vector items = new Vector();
}
