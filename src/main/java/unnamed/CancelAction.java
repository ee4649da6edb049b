package unnamed;

/**
 * Cancel button of the restore prompt: closes the prompt and repaints its owner.
 */
final class CancelAction extends Thread {

    private final RestoreScreenThread prompt;

    CancelAction(RestoreScreenThread prompt) {
        this.prompt = prompt;
    }

    public final void run() {
        MainScreen owner = RestoreScreenThread.getOwner(prompt);
        owner.offscreen = null;
        owner.canvas.repaint();
    }
}
