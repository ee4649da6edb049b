/*
 * Draws a horizontal bar whose filled part is value scaled against max, with optional text over
 * it, either wrapped across lines or cut with an ellipsis. LEFT and RIGHT keys step value within
 * 0..max. Pointer presses, drags and releases map x across the width and go through setValue,
 * which also asks the owning canvas to repaint. The first paint turns width -1 into the
 * container's remaining width and keeps it, while pressed and bordered only pick frame colours. A
 * static helper pulls the text out from between markup tags.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Slider implements Component
{
    private int left;
    private int top;
    private int width;
    private int height;
    private int gap;
    private int inset;
    private int borderWidth;
    private boolean wrap;
    private boolean autoSize;
    public int value;
    public int max;
    private boolean shadowed;
    private String text;
    private boolean pressed;
    private boolean bordered;
    public boolean focusable;
    public Screen container;
    private Thread worker;
    private Thread pollThread;
    private Thread timerThread;

    /**
     * Only form is used: the slider starts at 0,0 with width -1, so paint derives it, and with a
     * fixed height of 20, so autoSize stays off unless height is negative on the first paint.
     */
    public Slider(Screen form, int x, int y, int w, int h)
    {
        left = 0;
        top = 0;
        width = 0;
        height = 0;
        gap = 1;
        inset = 1;
        borderWidth = 1;
        wrap = true;
        value = 0;
        max = 100;
        shadowed = true;
        text = new String();
        pressed = false;
        bordered = false;
        focusable = false;
        container = null;
        worker = null;
        pollThread = null;
        timerThread = null;
        try
        {
            container = form;
            left = 0;
            top = 0;
            width = -1;
            height = 20;
        }
        catch(Exception _ex) { }
    }

    public final void paint(Graphics g)
    {
		// After the first pass width is positive and kept, so a later change in the container's
		// width is not followed unless setWidth makes it negative again.
		if ( !autoSize )
		{
	        if(width < 0)
	            width = container.getWidth() - left + (width != -1 ? width : 0);
	        if(height < 0)
	            autoSize = true;
		}
		
        g.setColor(Theme.background);
        g.fillRect(left, top, width, height);
        g.setColor(Theme.textColor);
        g.setFont(Theme.smallFont);
		
        String drawn = text;
		
        g.setColor(Theme.borderColor);
        if(bordered)
            Draw.drawGradientRect(g, left, top, width - borderWidth, height - borderWidth, Theme.selectedBorderStart, Theme.selectedBorderEnd);

        // The inner frame takes the selected colours only when bordered and not pressed; every
        // other case uses the unselected pair.
        Draw.drawGradientRect(g, left + borderWidth, top + borderWidth, (width - (borderWidth << 1)) - borderWidth, (height - (borderWidth << 1)) - borderWidth, bordered ? !pressed ? Theme.selectedBorderStart : Theme.unselectedBorderStart : Theme.unselectedBorderStart, bordered ? !pressed ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd : Theme.unselectedBorderEnd);
        // With the default 1,1,1 insets the track is width - 5 wide, so a derived width of 205
        // gives a 200-pixel track.
        Draw.fillGradient(g, left + borderWidth + gap, top + borderWidth + gap, (width - ((borderWidth + gap) << 1)) - inset, height - ((borderWidth + gap) << 1), Theme.softBackEnd, Theme.softBackStart);
        // The fill covers value/max of the track in whole pixels: value 25 and max 100 on a
        // 200-pixel track give 50. max must not be zero, and a value outside 0..max draws past
        // either end of the track.
        Draw.fillSelection(g, left + borderWidth + gap, top + borderWidth + gap, value * ((width - ((borderWidth + gap) << 1)) - inset) / max, height - ((borderWidth + gap) << 1), Theme.selectedGradientStart, Theme.selectedGradientEnd, Theme.selectedGradientMid, Theme.selectedAccent, Theme.selectionAlpha);
        g.setColor(Theme.textColor);
        g.setFont(Theme.smallFont);
        if(wrap)
        {
            String line = new String();
            int space = 0;
            // Lines start 3 pixels below top with the defaults, the same inset used on the left.
            int pos = borderWidth + gap + inset;
            // Characters accumulate until the line is too wide or the text ends. The line then
            // breaks after its last space; without one, the buffer is drawn but for the character
            // that overflowed, which starts the next line.
            for(int i = 0; i < text.length(); i++)
            {
                line = line + text.charAt(i);
                if(text.charAt(i) == ' ')
                    space = line.length();
                int lineWidth = g.getFont().stringWidth(line);
                // The limit is the width less the inset on both sides, so a width of 206 leaves
                // 200 pixels per line.
                if(lineWidth >= width - ((borderWidth + gap + inset) << 1) || i == text.length() - 1)
                {
                    int keep = i == text.length() - 1 ? 0 : 1;
                    if(space > 0 && keep == 1)
                    {
                        drawn = line.substring(0, space);
                        line = line.substring(space);
                        space = 0;
                    } else
                    {
                        drawn = line.substring(0, line.length() - keep);
                        line = line.substring(line.length() - keep);
                        space = 0;
                    }
                    g.drawString(drawn, left + borderWidth + gap + inset, top + pos, Graphics.LEFT | Graphics.TOP);
                    pos += g.getFont().getHeight();
                }
            }

            // pos has advanced one font height per drawn line, so with the defaults two 12-pixel
            // lines give 3 + 24 + 3 = 30, plus defaultGap when shadowed.
            if(autoSize)
            {
                height = pos + (borderWidth + gap + inset);
                if(shadowed)
                    height += Theme.defaultGap;
            }
        } else
        {
            if(g.getFont().stringWidth(text) >= width)
            {
                int cut = 0;
                // cut ends at the longest prefix that fits with "..." inside both insets; when not
                // even one character fits, only "..." is drawn.
                for(int i = 0; i < text.length() && g.getFont().stringWidth(text.substring(0, i) + "...") < width - ((borderWidth + gap + inset) << 1); i++)
                {
                    cut = i;
                }

                drawn = text.substring(0, cut) + "...";
            }
			
            g.drawString(drawn, left + borderWidth + gap + inset, top + borderWidth + gap + inset, Graphics.LEFT | Graphics.TOP);
            if(autoSize)
            {
                height = g.getFont().getHeight() + ((borderWidth + gap + inset) << 1);
                if(shadowed)
                    height += Theme.defaultGap;
            }
        }
		
        // The bordered frames are drawn a second time over the bar and text, so they stay on top;
        // an unbordered slider keeps only the inner frame drawn before the bar.
        g.setColor(Theme.borderColor);
        if(bordered)
            Draw.drawGradientRect(g, left, top, width - borderWidth, height - borderWidth, Theme.selectedBorderStart, Theme.selectedBorderEnd);
        if(bordered)
            Draw.drawGradientRect(g, left + borderWidth, top + borderWidth, (width - (borderWidth << 1)) - borderWidth, (height - (borderWidth << 1)) - borderWidth, bordered ? !pressed ? Theme.selectedBorderStart : Theme.unselectedBorderStart : Theme.unselectedBorderStart, bordered ? !pressed ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd : Theme.unselectedBorderEnd);
        g.setColor(Theme.separatorColor);
        // A pressed slider gets an extra frame just inside the gap ring, drawn over everything
        // else.
        if(pressed)
            Draw.drawGradientRect(g, left + borderWidth + gap, top + borderWidth + gap, (width - ((borderWidth + gap) << 1)) - borderWidth, (height - ((borderWidth + gap) << 1)) - borderWidth, Theme.selectedBorderStart, Theme.selectedBorderEnd);
    }

    public final boolean handleKey(int keyCode)
    {
        // LEFT steps down by one and RIGHT steps up by one.
        if(KeyMapper.getAction(keyCode) == Canvas.LEFT)
            value--;
        else
        if(KeyMapper.getAction(keyCode) == Canvas.RIGHT)
            value++;
        // Key steps are clamped to 0..max.
        if(value < 0)
            value = 0;
        else
        if(value > max)
            value = max;
        // Key steps change value directly rather than through setValue, so no repaint is requested
        // here; true marks the key as consumed.
        return true;
    }

    public final boolean onKeyReleased(int keyCode)
    {
        return true;
    }

    public final boolean onKeyRepeated(int keyCode)
    {
        // A held key repeats the same one-step move.
        handleKey(keyCode);
        return true;
    }

    public final boolean onPointerPressed(int x, int y)
    {
		// Press and release reuse the drag mapping, so a tap alone sets the value.
		onPointerDragged(x, y);
		return true;
    }

    public final boolean onPointerDragged(int x, int y)
    {
        // x is made relative to the slider, then scaled onto 0..max: width 200, max 100 and x 50
        // past left give 25. Points outside the slider give 0 or max. width must be nonzero.
        x -= left;
        setValue(Math.max(0, Math.min(max, (max * x) / width)));
        return true;		
    }

    public final boolean onPointerReleased(int x, int y)
    {
		onPointerDragged(x, y);
		return true;
    }
	
    public final void setOwner(Screen form)
    {
        container = form;
        // The drop shadow follows the canvas and adds defaultGap to any height that autoSize
        // computes.
        shadowed = form.canvas.dropShadow;
    }

    public final int getX()
    {
        return left;
    }

    public final int getY()
    {
        return top;
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }

    public final void setX(int x)
    {
        left = x;
    }

    public final void setY(int y)
    {
        top = y;
    }

    public final void setWidth(int width)
    {
        this.width = width;
    }

    public final boolean isSelected()
    {
        return pressed;
    }

    public final void setSelected(boolean pressed)
    {
        this.pressed = pressed;
    }

    public final boolean isBordered()
    {
        return bordered;
    }

    public final void setBordered(boolean bordered)
    {
        this.bordered = bordered;
    }

    public final boolean isFocusable()
    {
        return focusable;
    }

    public final void setValue(int value)
    {
        // value is stored unclamped, so callers other than the pointer handlers must keep it
        // within 0..max for paint.
        this.value = value;
        // container must be set before this call, because the repaint request goes through its
        // canvas.
        container.canvas.repaint();
    }

    /**
     * Leaves every field at its Java default, so container and text are null and max is 0.
     */
    public Slider() {}

    // Collects the text found between tags; returns the input itself when nothing was collected.
    public static String stripMarkup(String markup)
    {
        String text = new String();
        int closing = -1;
        for(int i = 0; i < markup.length(); i++)
        {
            // opening is the next '<' at or after the last '>', and nextClosing is the first '>'
            // after it; once no '<' remains, opening is -1 and the check below ends the loop.
            int opening = markup.indexOf("<", closing);
            int nextClosing = markup.indexOf(">", opening);
            if(closing > opening)
                break;
            // This is true only when the input holds no tag at all, so nothing is collected. A
            // leading tag collects the empty text before it.
            if(closing + 1 > opening)
            {
                closing = nextClosing;
            } else
            {
                // The text between the previous '>' and this '<' is appended: "<b>x</b>" collects
                // "" and then "x". Text after the last tag is not collected, so "a<b>c" gives "a".
                text = text + markup.substring(closing + 1, opening);
                closing = nextClosing;
            }
        }

        // When the collected text hashes like the empty string, the whole input is returned, so
        // "<b></b>" comes back unchanged.
        if(text.hashCode() == (new String()).hashCode())
            text = markup;
        return text;
    }
}
