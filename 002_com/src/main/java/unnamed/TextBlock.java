package unnamed;

import com.mirorix.mandarin.main.ErrorLog;
import com.mirorix.mandarin.main.MidletMain;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextBlock implements Component {

    private int x, y, width, height;
    public String imageUrl;

    private int padding, margin, border;
    public boolean wrap;

    private boolean autoSize;
    public ShadeStyle font;
    private int color;

    public String text;
    private boolean dirty, bordered;
    public boolean highlighted;
    private boolean locked;

    private Container2 parent;

    private Thread loadThread, scrollThread, animThread;


    public TextBlock(int x, int y, int width, int height) {

        color = -1;
        locked = false;
        imageUrl = null;

        this.x = 0;
        this.y = 0;

        this.width = 0;
        this.height = 0;

        padding = 1;
        margin = 1;
        border = 1;

        wrap = true;

        font = null;
        text = new String();
        dirty = false;
        bordered = false;
        highlighted = false;

        parent = null;
        loadThread = null;
        scrollThread = null;
        animThread = null;

        try {

            this.x = 0;
            this.y = 0;

            this.width = -1;
            this.height = -1;
        } catch (Exception e) {
        }
    }

    public final void paint(Graphics g) {

        if (!autoSize) {

            // a negative width stretches to the parent's edge; -1 fills it, lower values shrink it by that amount
            if (width < 0) {
                width = parent.getWidth() - x + (width != -1 ? width : 0);
            }

            if (height < 0) {
                autoSize = true;
            }
        }

        g.setColor(color == -1 ? LabelStyle.defaultColor : color);

        RenderState.setFont(font != null ? font : LabelStyle.defaultFont);

        if (wrap) {

            String line = new String();
            int breakAt = 0;
            int lineY = border + padding + margin;

            for (int i = 0; i < text.length(); i++) {

                line = line + text.charAt(i);

                if (text.charAt(i) == ' ') {
                    breakAt = line.length();
                }

                if (text.charAt(i) == '\n'
                        || RenderState.font.stringWidth(line) >= width + border + padding
                        || i == text.length() - 1) {

                    String shown;
                    if ((breakAt > 0) && (i < text.length() - 1)) {
                        shown = line.substring(0, breakAt);
                        line = line.substring(breakAt);

                        breakAt = 0;
                    } else {
                        shown = line.substring(0, line.length());
                        line = line.substring(line.length() - 1);

                        breakAt = 0;
                    }

                    RenderState.font.drawString(g, shown, x + border + padding + margin, y + lineY, 20);

                    lineY += RenderState.font.getHeight();
                }

            }

            if (autoSize) {
                height = lineY + (border + padding + margin);
                if (RenderState.hasSpacing) {
                    height += RenderState.spacing;
                }
            }

        } else {

            String shown;

            if (RenderState.font.stringWidth(text) >= width) {

                int cut = 0;

                for (int i = 0; (i < text.length())
                        && (RenderState.font.stringWidth(text.substring(0, i) + "...") < width - (border + padding + margin << 1)); i++) {

                    cut = i;
                }

                shown = text.substring(0, cut) + "...";
            } else {
                shown = text;
            }

            int imageWidth = 0;
            Image image;

            if ((imageUrl != null) && (!imageUrl.equals(""))) {
                if ((image = ImageLoader.load(imageUrl)) != null) {

                    imageWidth = image.getWidth();



                    g.drawImage(image, x + border + padding + margin, y + border + padding + margin, 20);
                }
            }

            RenderState.font.drawString(g, shown, x + border + padding + margin + imageWidth, y + border + padding + margin, 20);





            if (autoSize) {
                height = RenderState.font.getHeight() + (border + padding + margin << 1);
                if (RenderState.hasSpacing) {
                    height += RenderState.spacing;
                }
            }
        }

        if (bordered) {
            ImageUtil.drawBorder(g, x, y, width - border, height - border, LabelStyle.borderLight, LabelStyle.borderShadow);
        }

        if (bordered) {
            ImageUtil.drawBorder(g, x + border, y + border, width - (border << 1) - border, height - (border << 1) - border, LabelStyle.fillLight, LabelStyle.fillShadow);
        }


    }

    public final boolean acceptKeyPressed(int keyCode) {
        return true;
    }

    public final boolean acceptKeyReleased(int keyCode) {
        return true;
    }

    public final boolean acceptKeyRepeated(int keyCode) {
        return true;
    }

    public final boolean acceptPointerPressed(int pointerX, int pointerY) {
        return true;
    }

    public final boolean acceptPointerDragged(int pointerX, int pointerY) {
        return true;
    }

    public final boolean acceptPointerReleased(int pointerX, int pointerY) {
        return true;
    }

    public final void setParent(Container2 parent) {
        this.parent = parent;
    }

    public final int getX() {

        return x;
    }

    public final int getY() {

        return y;
    }

    public final int getWidth() {

        return width;
    }

    public final int getHeight() {

        return height;
    }

    public final void setX(int x) {

        this.x = x;
    }

    public final void setY(int y) {

        this.y = y;
    }

    public final void setWidth(int width) {

        this.width = width;
    }

    public final void setHeight(int height) {

        this.height = height;
    }

    public final boolean isFocusable() {

        return false;
    }

    public final void reset(boolean stop) {

        dirty = false;

        if (stop) {
        }
    }

    public final boolean isBordered() {

        return bordered;
    }

    public final void setBordered(boolean v) {

        bordered = v;
    }

    public final boolean isHighlighted() {

        return highlighted;
    }

    public TextBlock() {
    }

    public static void sendPrivateBuddy(Session2 session, int communityId, int buddyId) {

        if (communityId != -1) {

            final Packet packet = new Packet(19, 9, 0, 0, 8L);

            packet.writeByte(0);
            packet.writeByte(0);
            packet.writeByte(communityId);
            packet.writeByte(4);
            packet.writeByte(5);

            packet.writeByte(202);
            packet.writeByte(1);

            packet.writeInt(buddyId);
            packet.send(session.connection, session.getSequence());
        } else {
            ErrorLog.log("No private buddy");
        }
    }

    public static void sendLookupRequest(Session2 session, String name, int communityId, int pageFrom) {

        final Packet packet = new Packet(19, 8, 0, 0, 9L);

        packet.writeByte(name.length());
        packet.writeBytes(name.getBytes());

        packet.writeByte(0);

        packet.writeByte(communityId);

        packet.writeByte(pageFrom);

        packet.writeByte(0);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendUpdateRequest(Session2 session, String name, int communityId, int pageFrom) {

        final Packet packet = new Packet(19, 10, 0, 0, 9L);

        packet.writeByte(name.length());
        packet.writeBytes(name.getBytes());

        packet.writeByte(0);

        packet.writeByte(communityId);

        packet.writeByte(pageFrom);

        packet.writeByte(0);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendPing(Session2 session) {

        final Packet packet = new Packet(19, 4, 0, 0, 6L);
        packet.send(session.connection, session.getSequence());
    }

    public static void sendAvatarUpload(Session2 session, byte[] avatar, int width, int height,
            int size, boolean paddingLength, byte[] teq) {

        final Packet packet = new Packet(19, 8, 0, 0, 6L);

        packet.writeByte(avatar.length);
        packet.writeBytes(avatar);

        packet.writeByte(width);
        packet.writeByte(height);
        packet.writeByte(size);

        final Packet avatarPacketBlock = new Packet(19, 8, 0, 0, 6L);

        if (paddingLength) {
            avatarPacketBlock.writeTag(102, new byte[0]);
        }

        if (teq != null) {
            avatarPacketBlock.writeTag(305, teq);
        }

        // only the tags are sent, without the first 10 bytes of the helper packet
        final byte[] avatarData = new byte[avatarPacketBlock.getBuffer().toByteArray().length - 10];
        System.arraycopy(avatarPacketBlock.getBuffer().toByteArray(), 10, avatarData, 0, avatarPacketBlock.getBuffer().toByteArray().length - 10);

        packet.writeByte(avatarData.length);
        packet.writeBytes(avatarData);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendAvatarUpdate(Session2 session, byte[] avatar, int width, int height,
            int size, boolean paddingLength, byte[] teq) {

        final Packet packet = new Packet(19, 9, 0, 0, 6L);

        packet.writeByte(avatar.length);
        packet.writeBytes(avatar);

        packet.writeByte(width);
        packet.writeByte(height);
        packet.writeByte(size);

        final Packet avatarPacketBlock = new Packet(19, 9, 0, 0, 6L);

        if (paddingLength) {
            avatarPacketBlock.writeTag(102, new byte[0]);
        }

        if (teq != null) {
            avatarPacketBlock.writeTag(305, teq);
        }

        // only the tags are sent, without the first 10 bytes of the helper packet
        final byte[] avatarData = new byte[avatarPacketBlock.getBuffer().toByteArray().length - 10];
        System.arraycopy(avatarPacketBlock.getBuffer().toByteArray(), 10, avatarData, 0, avatarPacketBlock.getBuffer().toByteArray().length - 10);

        packet.writeByte(avatarData.length);
        packet.writeBytes(avatarData);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendMessage(Session2 session, String data, boolean groupId, byte[] teq) {

        final Packet packet = new Packet(19, 26, 0, 0, 6L);

        packet.writeInt(data.length());
        packet.writeBytes(data.getBytes());

        packet.writeInt(groupId ? 1 : 0);

        packet.writeByte(teq.length);
        packet.writeBytes(teq);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendClientInfo(Session2 session, int communityId, int pageFrom) {

        final String appVersion = MidletMain.midletMain.getAppProperty("MIDlet-Version");
        final int majorVersion = Integer.parseInt(appVersion.substring(0, appVersion.indexOf(".")));
        final int minorVersion = Integer.parseInt(appVersion.substring(appVersion.indexOf(".") + 1));

        final Packet packet = new Packet(2, 4, 0, 0, 4L);

        final ByteArrayBuffer out = new ByteArrayBuffer();

        out.append(new byte[]{});

        out.append(new byte[]{});

        if (MidletMain.midletMain.getAppProperty("Test").equals("true")) {
            out.append(new byte[]{});
        }

        out.append(new byte[]{});
        out.append(new byte[]{});
        out.append(new byte[]{});
        out.append(new byte[]{});
        out.append(new byte[]{});

        if (communityId != -1) {
            byte[] v = IntCodec.encode(communityId);
            out.append(v);
        }

        if (pageFrom >= 4096) {
            byte[] v = ProtocolUtil.encodeLength(pageFrom);
            out.append(v);
        }

        packet.writeBytes(new byte[]{0, 5});
        packet.writeByte(out.data.length);
        packet.writeBytes(out.data);
        packet.send(session.connection, session.getSequence());
    }
}
