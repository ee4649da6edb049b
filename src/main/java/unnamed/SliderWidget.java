package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** 
  * A class for a slider widget.
  */
public class SliderWidget implements Component {
  /** The widget's x coordinate */
	public int x;
  /** The widget's y coordinate */
	public int y;
  /** The widget's width */
	public int width;
  /** The widget's height */
	public int height;
  /** The widget's padding */
	public int padding;
	/** The widget's spacing */
	public int spacing;
	/** The widget's border width */
	public int borderWidth;
	/** A flag.  Whether the text is wrapped. */
	public boolean wrapText;
	/** A flag.  Whether the widget is auto-sized. */
	public boolean autoSize;
	/** The widget's data value */
	public int value;
	/** The maximum value */
	public int maxValue;
	/** The widget's label text */
	public String text;
	/** A flag. Whether the widget is active. */
	public boolean selected;
	/** A flag. Whether the widget has the focus. */
	public boolean bordered;
	/** A flag. Whether the focus can stop on the widget. */
	public boolean focusable;
  /** The screen */
	public Screen owner;
	/** The thread */
	private Thread pendingThread;
	/** The thread */
	private Thread idleThread;
	/** The thread */
	private Thread hintThread;

	/** 
	  * Creates a new SliderWidget object with no parameters.
	  */
	public SliderWidget() {
	}

	public static void sendStatus(Session session, long status, String description, String inviteUrl) throws IOException {
		// Creates the Packet object
		Packet packet = new Packet();
		// The post-increment gives each packet its own sequence number and advances the account
		// counter.
		packet.sequence = session.account.sequence++;
		packet.type = 4130L;
		packet.protocolVersion = Session.PROTO;
		// Protocol payloads
		byte[] userStatus = new byte[4];
		Codec.writeInt(userStatus, 0, status);
		packet.payload.write(userStatus);
		packet.payload.write(Codec.encodeString("STATUS_ONLINE"));
		packet.payload.write(Codec.encodeString(description));
		packet.payload.write(Codec.encodeString(inviteUrl));
		// Combined length of user and domain
		byte[] idLength = new byte[4];
		// This 4-byte field holds the combined length of user and domain and precedes both
		// strings.
		Codec.writeInt(idLength, 0, session.account.user.length() + session.account.domain.length());
		packet.payload.write(idLength);
		packet.payload.write(Codec.encodeString(session.account.user));
		packet.payload.write(Codec.encodeString(session.account.domain));
		packet.writeTo(session.account.connection);
	}
	public static byte[] sendMessage(Session session, String contact, String text, long flags, String rtfText) throws IOException {
		System.out.println(">>> MRIM_CS_MESSAGE to " + contact);
		// Creates the Packet object
		Packet packet = new Packet();
		packet.sequence = session.account.sequence++;
		packet.type = 4104L;
		packet.protocolVersion = 65557L;
		// Protocol payloads
		packet.payload.write(Codec.encodeUInt32(flags));
		packet.payload.write(Codec.encodeString(contact));
		packet.payload.write(Codec.encodeByteArray(FadeScreen.encodeCp1251(text)));
		packet.payload.write(Codec.encodeString(rtfText));
		packet.writeTo(session.account.connection);
		// The same packet is also echoed to standard output.
		packet.writeTo(System.out);
		// The sequence number is returned as the message id
		byte[] messageId = new byte[8];
		// The caller matches replies by this sequence number, packed into 8 bytes.
		Codec.writeLong(messageId, 0, packet.sequence);
		return messageId;
	}
  public static void sendMessageRecv(Session session, String to, byte[] data) throws IOException {
    // Creates the Packet object
		Packet packet = new Packet();
		packet.sequence = session.account.sequence++;
		packet.type = 4113L;
		packet.protocolVersion = Session.PROTO;
		// Protocol payloads
		packet.payload.write(Codec.encodeString(to));
		packet.payload.write(data);
		packet.writeTo(session.account.connection);
		packet.writeTo(System.out);
  }
	public static void sendAddContact(Session session, long flags, long groupId, byte[] address, byte[] nick, byte[] phones) throws IOException {
		// Creates the Packet object
		Packet packet = new Packet();
		packet.sequence = session.account.sequence++;
		packet.type = 4121L;
		packet.protocolVersion = 65557L;
		// Protocol payloads
		byte[] flagsBytes = new byte[4];
		Codec.writeInt(flagsBytes, 0, flags);
		packet.payload.write(flagsBytes);
		byte[] groupBytes = new byte[4];
		Codec.writeInt(groupBytes, 0, groupId);
		packet.payload.write(groupBytes);
		packet.payload.write(Codec.encodeByteArray(address));
		packet.payload.write(Codec.encodeByteArray(nick));
		packet.payload.write(Codec.encodeByteArray(phones));
		// The payload ends with two 4-byte zero fields.
		byte[] zero = {0, 0, 0, 0};
		packet.payload.write(zero);
		packet.payload.write(zero);
		packet.writeTo(session.account.connection);
		packet.writeTo(System.out);
  }
  public static void sendContactUpdate(Session session, long id, long groupId, long flags, byte[] address, byte[] nick) throws IOException {
		// Creates the Packet object
		Packet packet = new Packet();
		packet.sequence = session.account.sequence++;
		packet.type = 4123L;
		packet.protocolVersion = 65557L;
		// Protocol payloads
		packet.payload.write(Codec.encodeUInt32(id));
		packet.payload.write(Codec.encodeUInt32(groupId));
		packet.payload.write(Codec.encodeUInt32(flags));
		packet.payload.write(Codec.encodeByteArray(address));
		packet.payload.write(Codec.encodeByteArray(nick));
		packet.payload.write(Codec.encodeUInt32(0L));
		packet.writeTo(session.account.connection);
		packet.writeTo(System.out);
  }
  public static void sendRequest(Session session, String address) throws IOException {
    // Creates the Packet object
		Packet packet = new Packet();
		packet.sequence = session.account.sequence++;
		packet.type = 4128L;
		packet.protocolVersion = Session.PROTO;
		// Protocol payloads
		packet.payload.write(Codec.encodeString(address));
		packet.writeTo(session.account.connection);
		packet.writeTo(System.out);
  }
  public static void sendMailAddress(Session session, String id) throws IOException {
		// Creates the Packet object
		Packet packet = new Packet();
		packet.sequence = session.account.sequence++;
		packet.type = 4137L;
		packet.protocolVersion = 65557L;
		// Protocol payloads
		packet.payload.write(Codec.encodeUInt32(0x0000000000000000L));
		// The id must contain '@'. Otherwise indexOf returns -1 and substring throws. For "a@b",
		// "a" goes here and "b" goes at the later step.
		packet.payload.write(Codec.encodeString(id.substring(0, id.indexOf('@'))));
		packet.payload.write(Codec.encodeUInt32(0x0000000000000001L));
		packet.payload.write(Codec.encodeString(id.substring(id.indexOf('@') + 1)));
		packet.writeTo(session.account.connection);
		packet.writeTo(System.out);
  }
  public static void sendSearchQuery(Session session, String query, String searchKey) throws IOException {
    // Creates the Packet object
		Packet packet = new Packet();
		packet.sequence = session.account.sequence++;
		packet.type = 4153L;
		packet.protocolVersion = 65557L;
		// Protocol payloads
		packet.payload.write(Codec.encodeUInt32(0x0000000000000000L));
		packet.payload.write(Codec.encodeString(query));
		packet.payload.write(Codec.encodeByteArray(FadeScreen.encodeCp1251(searchKey)));
		packet.writeTo(session.account.connection);
		packet.writeTo(System.out);
  }
	/** 
	  * Creates a new SliderWidget object with the specified parameters.
	  */
	public SliderWidget(Screen owner, int x, int y, int width, int height) {
		this.x = 0;
		this.y = 0;
		this.width = 0;
		this.height = 0;
		this.padding = 1;
		this.spacing = 1;
		this.borderWidth = 1;
		this.wrapText = true;
		this.value = 0;
		this.maxValue = 100;
		this.text = new String();
		this.selected = false;
		this.bordered = false;
		this.focusable = false;
		this.owner = null;
		this.pendingThread = null;
		this.idleThread = null;
		this.hintThread = null;
		// The arguments replace the defaults above: width -1 means fill to the owner's edge.
		try {
			this.owner = owner;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		} catch(Exception ex) {
			
		}
	}
	/** 
	  * Paints the widget.
	  *
	  * @param g the graphics context for paint routines
	  */
	public void paint(Graphics g) {
    if (!autoSize) {
      if (width < 0) {
        // A width of -1 fills to the owner's right edge, and other negatives shrink that further:
        // owner 240, x 10 gives 230 for -1 and 225 for -5. The result is stored, so this runs
        // only once.
        width = owner.getWidth() - x + (width == -1 ? 0 : width);
      }
      // A negative height switches to auto-size, and the real height is then set after the text is
      // laid out below.
      if (height < 0) {
        autoSize = true;
      }
    }
		g.setColor(GaugeStyle.foreColor);
		KeyMapper.setFont(GaugeStyle.defaultFont);
		if (isBordered()) {
			Draw.drawGradientRect(g, x, y, width - borderWidth, height - borderWidth, GaugeStyle.outerFocusedColorFrom, GaugeStyle.outerFocusedColorFinal);
		}
		Draw.drawGradientRect(g, x + borderWidth, y + borderWidth, width - (borderWidth << 1) - borderWidth, 
		  height - (borderWidth << 1) - borderWidth, (isBordered() && !isSelected()) ? GaugeStyle.borderColorSelectedFrom : GaugeStyle.borderColorFrom, 
		  (isBordered() && !isSelected()) ? GaugeStyle.borderColorSelectedFinal : GaugeStyle.borderColorFinal);
		// The shift applies to the sum, since + binds tighter than <<. Multiplying before dividing
		// keeps integer precision: width 100 with insets of 1 gives (100 - 4 - 1) * 50 / 100 = 47
		// for value 50. maxValue must not be zero.
		Draw.fillSelection(g, x + borderWidth + padding, y + borderWidth + padding, (width - (borderWidth + padding << 1) - spacing) * value / maxValue, height - (borderWidth + padding << 1), GaugeStyle.valueColorFrom, GaugeStyle.valueColorMiddle, 
		GaugeStyle.valueColorAfter, GaugeStyle.valueColorFinal, ThemeLoader.baseAlpha);
    g.setColor(GaugeStyle.foreColor);
    KeyMapper.setFont(GaugeStyle.defaultFont);
    if (wrapText) {
      // Breaks the text into lines, preferably at the last space
      String totalText = new String();
      int breakAt = 0;
      int offsetY = borderWidth + padding + spacing;
      for (int i = 0; i < text.length(); i++) {
        totalText += text.charAt(i);
        if (text.charAt(i) == ' ') {
          breakAt = totalText.length();
        }
        // A line is emitted when the buffer grows too wide or on the last character, so the final
        // partial line is always drawn.
        if (KeyMapper.font.stringWidth(totalText) >= (getWidth() - ((borderWidth + padding + spacing) << 1)) || i == text.length() - 1) {
          String currentText;
          // The line breaks after the last space seen, but not on the final character, where the
          // whole buffer is flushed. Without a space, the character that overflowed starts the
          // next line.
          int keep = i == text.length() - 1 ? 0 : 1;
          if (breakAt > 0 && keep == 1) {
            currentText = totalText.substring(0,breakAt);
            totalText = totalText.substring(breakAt);
            breakAt = 0;
          } 
          else {
            currentText = totalText.substring(0,totalText.length() - keep);
            totalText = totalText.substring(totalText.length() - keep);
            breakAt = 0;
          }
          KeyMapper.font.drawString(g, currentText, x + (borderWidth + padding + spacing), y + offsetY, Graphics.LEFT | Graphics.TOP);
          offsetY += KeyMapper.font.getHeight();
        }
      }
      if (autoSize) {
        // The auto-size height is the stacked line heights plus the top and bottom insets, plus
        // KeyMapper.spacing when KeyMapper.dropShadow is set.
        height = offsetY + (borderWidth + padding + spacing);
        if (KeyMapper.dropShadow) {
          height += KeyMapper.spacing;
        }
      }
    } 
    else {
      // Truncates the text with "..." when it does not fit
      String currentText = text;
      if (KeyMapper.font.stringWidth(text) >= width) {
        int tempIndex = 0;
        // This finds the longest prefix that still fits with "..." inside both side insets.
        // tempIndex keeps the last index that passed.
        for (int i = 0; i < text.length() && KeyMapper.font.stringWidth(text.substring(0, i) + "...") < width - ((borderWidth + padding + spacing) << 1); i++) {
          tempIndex = i;
        }
        currentText = text.substring(0, tempIndex) + "...";
      }
      KeyMapper.font.drawString(g, currentText, x + (borderWidth + padding + spacing), y + (borderWidth + padding + spacing), Graphics.LEFT | Graphics.TOP);
      if (autoSize) {
        // The auto-size height here is one line plus the insets on both sides.
        height = KeyMapper.font.getHeight() + ((borderWidth + padding + spacing) << 1);
        if (KeyMapper.dropShadow) {
          height += KeyMapper.spacing;
        }
      }
    }
		// The focus frame is drawn again so that it sits on top of the bar and text.
		if (isBordered()) {
			Draw.drawGradientRect(g, x, y, width - borderWidth, height - borderWidth, GaugeStyle.outerFocusedColorFrom, GaugeStyle.outerFocusedColorFinal);
		}
		if (isSelected()) {
			Draw.drawGradientRect(g, x + borderWidth + padding, y + borderWidth + padding, width - (borderWidth + padding << 1) - borderWidth, 
			  height - (borderWidth + padding << 1) - borderWidth, GaugeStyle.innerSelectedColorFrom, GaugeStyle.innerSelectedColorFinal);
		}
	}
	/** 
	  * Handles an input.
	  *
	  * @param keyCode the key code
	  * @return the result
	  */
	public boolean handleKey(int keyCode) {
    // Left and right step by one and are clamped to 0..100. The key is always reported as
    // consumed.
    if (KeyMapper.getAction(keyCode) == Canvas.LEFT) {
      value--;
    } 
    else if (KeyMapper.getAction(keyCode) == Canvas.RIGHT) {
      value++;
    }
    if (value < 0) {
      value = 0;
    } else if (value > 100) {
      value = 100;
    }
    return true;
  }
  /**
   * Handles a key release.
   */
  public boolean onKeyReleased(int key) {
    return true;
  }
  /**
   * Handles a repeated key; same as a key press.
   */
  public boolean onKeyRepeated(int key) {
    return handleKey(key);
  }
  /**
   * Handles a pointer press.
   */
  public boolean onPointerPressed(int x, int y) {
    return setValueFromPointer(x,y);
  }
  /**
   * Sets the value from a pointer (mouse) event.
   */
  public boolean setValueFromPointer(int x, int y) {
    // The pointer offset is scaled by width: with x 10, width 200 and pointer 110, maxValue 100
    // gives 50. Points outside the widget give 0 or maxValue.
    int offset = x - getX();
    setValue(Math.max(0, Math.min(maxValue, maxValue * offset / getWidth())));
    return true;
  }
  /**
   * Handles a pointer drag.
   */
  public boolean onPointerDragged(int x, int y) {
    return setValueFromPointer(x,y);
  }
  /**
   * Handles a pointer release; same as a pointer press.
   */
  public boolean onPointerReleased(int x, int y) {
    return setValueFromPointer(x,y);
  }
	/** 
	  * Sets the owner screen.
	  *
	  * @param owner the owner screen
	  */
	public void setOwner(Screen owner) {
		this.owner = owner;
	}
	/** 
	  * Returns the widget's x coordinate.
	  *
	  * @return the x coordinate
	  */
	public int getX() {
		return x;
	}	
	/** 
	  * Returns the widget's Y coordinate.
	  *
	  * @return the y coordinate
	  */
	public int getY() {
		return y;
	}
	/** 
	  * Returns the widget's width.
	  *
	  * @return the width
	  */
	public int getWidth() {
		return width;
	}
	/** 
	  * Returns the widget's height.
	  *
	  * @return the height
	  */
	public int getHeight() {
		return height;
	}
	/** 
	  * Sets the widget's x coordinate.
	  *
	  * @param x the x coordinate
	  */
	public void setX(int x) {
		this.x = x;
	}
	/** 
	  * Sets the widget's y coordinate.
	  *
	  * @param y the y coordinate
	  */
	public void setY(int y) {
		this.y = y;
	}
	/** 
	  * Sets the widget's width.
	  *
	  * @param width the width
	  */
	public void setWidth(int width) {
		this.width = width;
	}
	/** 
	  * Sets the widget's height.
	  *
	  * @param height the height
	  */
	public void setHeight(int height) {
		this.height = height;
	}
	/** 
	  * Returns whether the widget is active.
	  *
	  * @return the result
	  */
	public boolean isSelected() {
		return selected;
	}
	/** 
	  * Changes the active state.
	  *
	  * @param selected the new active state
	  */
	public void setSelected(boolean selected) {
		// The field is set before the hook so that onSelectedChanged sees the new state.
		this.selected = selected;
		onSelectedChanged();
	}
	/** 
	  * Returns whether the widget has the focus.
	  *
	  * @return the result
	  */
	public boolean isBordered() {
		return bordered;
	}
	/** 
	  * Changes the focus.
	  *
	  * @param bordered the new focus state
	  */
	public void setBordered(boolean bordered) {
		// The field is set before the hooks so that they see the new state.
		this.bordered = bordered;
		if (bordered) {
			onFocusGained();
		} else {
			onFocusLost();
		}
	}
	/** 
	  * Returns whether the focus can stop on the widget.
	  *
	  * @return the result
	  */
	public boolean isFocusable() {
		return focusable;
	}
	/** 
	  * Lets the focus stop on the widget; the argument is ignored.
	  *
	  * @param focusable ignored
	  */
	public void setFocusable(boolean focusable) {
		this.focusable = true;
	}
  /** 
	  * Changes the data value.
	  *
	  * @param value the new value
	  */
	public void setValue(int value) {
	  this.value = value;
	  // Every change repaints, so owner must be set first.
	  owner.canvas.repaint();
	}
	/** 
	  * Returns the data value.
	  *
	  * @return the value
	  */
	public int getValue() {
	  return value;
	}
	/** 
	  * Resets the maximum data value to 100; the argument is ignored.
	  *
	  * @param maxValue ignored
	  */
	public void setMaxValue(int maxValue) {
	  this.maxValue = 100;
	  owner.canvas.repaint();
	}
	/** 
	  * Action to invoke when the widget gains the focus.
	  */
	public void onFocusGained() { 
	}
	/** 
	  * Action to invoke when the widget loses the focus.
	  */
	public void onFocusLost() { }
	/** 
	  * Action to invoke when the active state is changed.
	  */
	public void onSelectedChanged() { }
}
