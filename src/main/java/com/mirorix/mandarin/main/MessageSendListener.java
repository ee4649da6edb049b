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

final class MessageSendListener implements CommandListener {

    private final BuddyEntry connection;
    private final TextBox messageBox;
    private final Displayable previousScreen;

    MessageSendListener(
            final ChatWriter owner_,
            final BuddyEntry connection_,
            final TextBox messageBox_,
            final Displayable previousScreen_) {
        connection = connection_;
        messageBox = messageBox_;
        previousScreen = previousScreen_;
    }

    public final void commandAction(final Command c, final Displayable d) {
        switch (c.getCommandType()) {
            case Command.BACK:
                Display.getDisplay(MidletMain.midletMain).setCurrent(previousScreen);
                ((Canvas) previousScreen).setFullScreenMode(true);
                MidletMain.isWritting = false;
                break;
            case Command.OK:
                Log.print("Sending message");
                try {
                    byte[] sent_cookie;
                    String sender = connection.owner.uin;
                    String payload = messageBox.getString();
                    String userMessage = payload;
                    String destination = sender;
                    byte[] buf = new byte[userMessage.length() << 1];
                    for (int i = 0; i < userMessage.length(); i++) {
                        ByteUtils.putWord(buf, i << 1, userMessage.charAt(i));
                    }
                    byte[] TlvTwoBytes = buf;
                    SnacPacket pkt = new SnacPacket(0x04, 0x06, 0x0000, 0x0000, 0x07);
                    sent_cookie = new byte[8];
                    Random random = new Random();
                    for (int i = 0; i < sent_cookie.length; i++) {
                        sent_cookie[i] = (byte) random.nextInt();
                    }
                    pkt.writeBytes(sent_cookie);
                    pkt.writeShort(0x0001);
                    pkt.writeInt(destination.length());
                    pkt.writeString(destination);
                    ByteAccumulator msg = new ByteAccumulator();
                    byte[] tempData;
                    msg.append(new byte[]{});
                    msg.append(new byte[]{});
                    tempData = new byte[2];
                    ByteUtils.putWord(tempData, 0, TlvTwoBytes.length + 4);
                    msg.append(tempData);
                    msg.append(new byte[]{});
                    msg.append(TlvTwoBytes);
                    pkt.writeShort(0x0002);
                    pkt.writeShort(msg.data.length);
                    pkt.writeBytes(msg.data);
                    pkt.writeShort(0x0006);
                    pkt.writeShort(0x0000);
                    pkt.sendVia(MidletMain.session.connection, MidletMain.session.nextId());
                    // adding to history
                    HistoryRecord rec = new HistoryRecord();
                    rec.sender = MidletMain.userNick;
                    rec.cookie = sent_cookie;
                    rec.message = messageBox.getString();
                    rec.time = TimeFormatter.getCurrentTime(false);
                    rec.kind = 6;
                    rec.flag = 1;
                    connection.send(rec);
                } catch (IOException e) {
                    StatusLog.print(Localization.getString("ERR_IO_EXCEPTION"));
                    Log.printError("Can't send message", true);
                }
                // Returning to the chat
                Display.getDisplay(MidletMain.midletMain).setCurrent(previousScreen);
                ((Canvas) previousScreen).setFullScreenMode(true);
                MidletMain.isWritting = false;
                break;
        }
    }
}
