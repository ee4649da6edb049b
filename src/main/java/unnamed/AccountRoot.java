package unnamed;

/**
 * An account as the history and the account list see it: it has a user id.
 */
public interface AccountRoot extends Displayable {

    /**
     * Returns the account's own user id (the UIN for ICQ).
     */
    String getUserId();
}
