/*
 * Handles the two commands of the message text box. Back, and OK after its send attempt, both
 * return to the previous screen in full-screen mode and clear MidletMain.isWriting. OK builds a
 * SNAC packet (family 0x04, subtype 0x06) with a random 8-byte cookie, the destination UIN and the
 * text as 16-bit characters. It sends the packet on the session connection with the session's next
 * sequence number, then passes a history record to the chat entry.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import unnamed.BuddyEntry;
import unnamed.ByteAccumulator;
import unnamed.ByteUtils;
import unnamed.HistoryRecord;
import unnamed.Localization;
import unnamed.SnacPacket;
import unnamed.TimeFormatter;

/**
 * Keeps the chat entry, the text box it reads, and the screen to restore after either command.
 */
final class MessageSendListener implements CommandListener {

    private final BuddyEntry chat;
    private final TextBox messageBox;
    private final Displayable previousScreen;

    MessageSendListener(
            final ChatWriter writer,
            final BuddyEntry entry,
            final TextBox box,
            final Displayable previous) {
        chat = entry;
        messageBox = box;
        previousScreen = previous;
    }

    /**
     * Commands other than BACK and OK fall through the switch and do nothing.
     */
    public final void commandAction(final Command c, final Displayable d) {
        switch (c.getCommandType()) {
            case Command.BACK:
                Display.getDisplay(MidletMain.midletMain).setCurrent(previousScreen);
                ((Canvas) previousScreen).setFullScreenMode(true);
                MidletMain.isWriting = false;
                break;
            case Command.OK:
                Log.print("Sending message");
                try {
                    byte[] cookie;
                    String destination = chat.buddy.uin;
                    String text = messageBox.getString();
                    // Each character becomes two bytes, so the array is twice the text length.
                    // Example: "Hi" gives 4 bytes.
                    byte[] textBytes = new byte[text.length() << 1];
                    for (int i = 0; i < text.length(); i++) {
                        ByteUtils.putWord(textBytes, i << 1, text.charAt(i));
                    }
                    SnacPacket pkt = new SnacPacket(0x04, 0x06, 0x0000, 0x0000, 0x07);
                    // The same 8 random bytes are written to the packet and kept in the history
                    // record, which ties the record to the sent message.
                    cookie = new byte[8];
                    Random random = new Random();
                    for (int i = 0; i < cookie.length; i++) {
                        cookie[i] = (byte) random.nextInt();
                    }
                    pkt.writeBytes(cookie);
                    pkt.writeShort(0x0001);
                    // The UIN is written as one length byte followed by its characters. For
                    // example, "12345" is written as 5 and then the five characters.
                    pkt.writeByte(destination.length());
                    pkt.writeString(destination);
                    ByteAccumulator msg = new ByteAccumulator();
                    byte[] lengthWord;
                    msg.append(new byte[]{});
                    msg.append(new byte[]{});
                    lengthWord = new byte[2];
                    // The length word is the text byte count plus 4. For "Hi" that is 4 + 4 = 8.
                    ByteUtils.putWord(lengthWord, 0, textBytes.length + 4);
                    msg.append(lengthWord);
                    msg.append(new byte[]{});
                    msg.append(textBytes);
                    pkt.writeShort(0x0002);
                    // This block is written as type 0x0002, then the accumulated data length, then
                    // the data itself.
                    pkt.writeShort(msg.data.length);
                    pkt.writeBytes(msg.data);
                    pkt.writeShort(0x0006);
                    pkt.writeShort(0x0000);
                    pkt.send(MidletMain.session.connection, MidletMain.session.getSequence());
                    // adding to history
                    HistoryRecord rec = new HistoryRecord();
                    rec.sender = MidletMain.userNick;
                    rec.cookie = cookie;
                    // The record takes the text from the box again rather than reusing text.
                    rec.message = messageBox.getString();
                    rec.time = TimeFormatter.getCurrentTime(false);
                    rec.kind = 6;
                    rec.flag = 1;
                    chat.send(rec);
                } catch (IOException e) {
                    StatusLog.print(Localization.getString("ERR_IO_EXCEPTION"));
                    Log.printError("Can't send message", true);
                }
                // Returning to the chat
                Display.getDisplay(MidletMain.midletMain).setCurrent(previousScreen);
                ((Canvas) previousScreen).setFullScreenMode(true);
                MidletMain.isWriting = false;
                break;
        }
    }
}
