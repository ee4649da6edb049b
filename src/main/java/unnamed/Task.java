package unnamed;

/**
 * One transfer task of an account's task list. The flags tell whether it has ended.
 */
public class Task {

    public String name = "";
    public boolean finished = false;
    public boolean cancelled = false;
    public boolean failed = false;

    public Task(String name) {
        this.name = name;
    }
}
