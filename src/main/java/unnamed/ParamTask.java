package unnamed;

/**
 * A task that is handed its parameter (param) before it is run, such as a contact edit waiting
 * for the server's acknowledgement.
 */
public class ParamTask extends Thread {

    /** The parameter of the run. */
    public Object param = null;
}
