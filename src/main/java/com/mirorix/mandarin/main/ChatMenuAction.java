package com.mirorix.mandarin.main;

import unnamed.TextEditor;

/**
 * A menu action of a chat frame: write a message, copy the selected message, close the chat.
 */
final class ChatMenuAction extends Thread {

    static final int WRITE = 0;
    static final int COPY = 1;
    static final int CLOSE = 2;

    private final MessageListFrame frame;
    private final int action;

    ChatMenuAction(MessageListFrame frame, int action) {
        this.frame = frame;
        this.action = action;
    }

    public final void run() {
        switch (action) {
            case WRITE:
                // A new editor for each message; copied text goes into it once
                frame.editor = new TextEditor("", 1000);
                new ScreenShowRunner(frame, frame.editor).run();
                if (frame.buffering) {
                    frame.buffer = new String();
                    frame.buffering = false;
                }
                break;
            case COPY:
                new BuildTextRunner(frame).run();
                frame.buffering = frame.buffer.length() > 0;
                break;
            case CLOSE:
                frame.closeCurrent();
                frame.canvas.repaint();
                break;
        }
    }
}
