package com.mirorix.mandarin.main;

/**
 * Close button of the restart notice shown after the effects are saved: closes the notice and
 * repaints the effects form.
 */
final class EffectsCloseListener extends Thread {

    private final EffectsSaveThread saveThread;

    EffectsCloseListener(final EffectsSaveThread thread) {
        saveThread = thread;
    }

    public final void run() {
        EffectsForm effectsForm = EffectsSaveThread.getForm(saveThread);
        effectsForm.offscreen = null;
        effectsForm.canvas.repaint();
    }
}
