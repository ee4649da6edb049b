/*
 * Holds a rectangle of child components on a Screen, paints its background and gradient frames,
 * and then lets the ContainerListener handler paint the content. Key events carry a transition
 * code (1 press, 2 release, 3 repeat), while pointer events use 1 drag, 2 press and 3 release.
 * Both are routed to the children through each child's bordered flag (it has the focus) and
 * selected flag (it takes the keys itself). Along the way the handler receives register, scrollBy,
 * clampScroll, select and handleKey calls. An owner must be set before painting or handling keys,
 * since both use its size or canvas.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class Panel implements Component {
    //Dimensions of the panel
    public int left = 0;
    public int top = 0;
    public int width = 0;
    public int height = 0;

    //View properties
    public int inset = 1;
    public int gap = 1;
    public int borderWidth = 1;
    /**
     * Distance in pixels on each axis that the pointer may move after a press before the move
     * counts as a drag scroll.
     */
    private int dragThreshold = 8;
    private boolean selected = false;
    private boolean bordered = false;
    public boolean focusable = false;

    private ContainerListener handler = null;
    private boolean dragging = false;
    /**
     * Pointer position at the last press or drag step; drag distances are measured from it.
     */
    private int lastX = 0;
    private int lastY = 0;
    
    //Additional member
    public Vector children = new Vector();
    public Screen owner = null;
    
    //Threads
    private Thread animationThread = null;
    private Thread inputThread = null;
    private Thread refreshThread = null;

    /**
     * Registers the panel with its handler; any exception from that call is swallowed, and the
     * given dimensions stay set.
     */
    public Panel(int left, int top, int width, int height, ContainerListener handler) {
        try {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
            this.handler = handler;
            this.handler.register(this);
        } catch (Exception ex) {}
    }


    public final void paint(Graphics graphics) {
        // A negative size is resolved once against the owner: -1 reaches the owner's right edge,
        // and other negative values also subtract their magnitude, so an owner 240 wide with left
        // 10 and width -5 gives 225.
        if(width<0)width=owner.getWidth()-left+(width==-1?0:width);
        if(height<0)height=owner.getHeight()-top+(height==-1?0:height);

        //Background========================
        graphics.setColor(Theme.background);
        graphics.fillRect(left, top, width, height);

        //Border============================
        graphics.setColor(Theme.borderColor);
        // The outer frame is drawn only when bordered; the inner box below takes the selected
        // colours only when bordered and not selected, otherwise the unselected ones.
        if (bordered) {
            Draw.drawGradientRect(graphics, left, top, width - borderWidth, height - borderWidth, Theme.selectedBorderStart, Theme.selectedBorderEnd);
        }
        //Inner box=========================
        Draw.drawGradientRect(graphics, left + borderWidth, top + borderWidth,
                width - (borderWidth << 1) - borderWidth, height - (borderWidth << 1) - borderWidth,
                (bordered) ? (!(selected) ? Theme.selectedBorderStart : Theme.unselectedBorderStart) : Theme.unselectedBorderStart,
                (bordered) ? (!(selected) ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd) : Theme.unselectedBorderEnd);
        //Inner box=========================
        graphics.setColor(Theme.separatorColor);
        // A selected panel gets a third frame, set in by a further inset pixels.
        if (selected) {
            Draw.drawGradientRect(graphics, left + borderWidth + inset, top + borderWidth + inset,
                    width - (borderWidth + inset << 1) - borderWidth, height - (borderWidth + inset << 1) - borderWidth,
                    Theme.selectedBorderStart, Theme.selectedBorderEnd);
        }

        graphics.setColor(Theme.textColor);
        graphics.setFont(Theme.smallFont);
        handler.paint(graphics);
        // The clip is reset to the whole owner screen so that a clip set by the handler does not
        // limit later painting.
        graphics.setClip(0,0,owner.getWidth(),owner.getHeight());
    }

    public final boolean handleKey(final int keyCode) {
        // The event is always reported as consumed.
        handleKey(1, keyCode);
        return true;
    }

    public final boolean onKeyReleased(final int keyCode) {
        handleKey(2, keyCode);
        return true;
    }

    public final boolean onKeyRepeated(final int keyCode) {
        handleKey(3, keyCode);
        return true;
    }

    private boolean handlePointer(int type,int x,int y){
        // Children are scanned from last added to first, so the latest child under the point wins;
        // edges count as inside.
        for(int i=children.size()-1;i>=0;i--){
            Component it=(Component)(children.elementAt(i));
            if((it.getX()<=x ) && (it.getX()+it.getWidth()>=x ) && (it.getY()<=y ) && ( it.getY()+it.getHeight()>=y )){
                switch(type){
                case 1://DRAG
                    if(it.isSelected())return it.onPointerDragged(x,y);
                    else{
                        // Until a drag starts, a move within dragThreshold on both axes is
                        // ignored; pressing at y 100 and moving to y 110 starts a drag and scrolls
                        // the handler by -10.
                        if (!dragging && Math.abs(lastX-x) <=dragThreshold && Math.abs(lastY-y) <= dragThreshold) {//Dragging protection
                            return false;
                        }else{//Dragging now..
                            handler.scrollBy(lastY-y);
                            lastX=x;lastY=y;
                            dragging=true;
                            return false;//Dragging does not select
                        }
                    }
                case 2://PRESS
                    lastX=x;lastY=y;
                    // A press only records the point that later drags are measured from.
                    return it.onPointerPressed(x,y);
                case 3://RELEASE
                    if(dragging){
                        dragging=false;
                        // Ending a drag neither selects nor forwards the release; the handler's
                        // scroll is clamped instead.
                        handler.clampScroll();
                        return false;
                    }else{//compare and select..
                        // A tap clears the border and selection of every other child, so only the
                        // hit child stays active.
                        for (int j = 0; j < children.size(); j++) {
                            if (i==j)continue;//Skip current
                            Component other = (Component)(children.elementAt(j));
                            if(other.isBordered())other.setBordered(false);
                            if(other.isSelected())other.setSelected(false);
                        }
                        if(it.isFocusable())it.setBordered(true);//Only focusable children take the border
                        handler.select(it);
                        owner.canvas.repaint();//Force redraw
                        it.setSelected(true);

                        return it.onPointerReleased(x,y);
                    }
                }
            }
        }//Def:true
        // A point over no child is also reported as consumed.
        return true;
    }
    public final void handleKey(int transition, int keyCode) {
        if(children.size()==1){//A lone focusable child always has the border
            Component single=(Component)children.elementAt(0);
            if(single.isFocusable())single.setBordered(true);
        }
        for (int i = 0; i < children.size(); i++) {
            Component component = ((Component) children.elementAt(i));
            if(!component.isFocusable())continue;

            // FIRE toggles a bordered child between navigating (unselected) and taking keys itself
            // (selected).
            if (component.isBordered()) {//NAVIGATION
                if (component.isSelected()) {
                    //FIRE toggles selection
                    if (KeyMapper.getAction(keyCode) == Canvas.FIRE) {
                        // On press, FIRE leaves the child but keeps its border, so later keys go
                        // to the handler again.
                        if (transition == 1) {
                            component.setSelected(false);
                            component.setBordered(true);
                        }
                    } else {
                        switch(transition){
                            case 1:
                                component.handleKey(keyCode);
                                break;
                            case 2:
                                component.onKeyReleased(keyCode);
                                break;
                            case 3:
                                component.onKeyRepeated(keyCode);
                                break;
                        }

                        owner.canvas.repaint();//Force redraw

                        return;
                    }
                } else {
                    // Only presses act here: FIRE enters the child, and any other key goes to the
                    // handler, which returns true when it has used the key for the child at index
                    // i.
                    if (transition == 1) {
                        if (KeyMapper.getAction(keyCode) == Canvas.FIRE) {
                            component.setSelected(true);
                            owner.canvas.repaint();//Force redraw
                            return;
                        } else if(handler.handleKey(keyCode,i))return;
                    }
                }//Selected

            } else {//According to the focus
                // A selected child without a border still gets every key, and the loop goes on to
                // the later children instead of returning.
                if (component.isSelected())switch(transition){
                    case 1:
                        component.handleKey(keyCode);
                        break;
                    case 2:
                        component.onKeyReleased(keyCode);
                        break;
                    case 3:
                        component.onKeyRepeated(keyCode);
                        break;
                }

            }//Bordered
        }
        
        owner.canvas.repaint();//Force redraw
    }


    public final boolean onPointerDragged(int x, int y) {
        return handlePointer(1,x,y);
    }

    public final boolean onPointerPressed(int x, int y) {
        return handlePointer(2,x,y);
    }

    public final boolean onPointerReleased(int x, int y) {
        return handlePointer(3,x,y);
    }
    
    //Administrative methods:
    //=======================
    public final void setOwner(Screen owner){
        this.owner=owner;
        // Children share the panel's owner, so they resolve their sizes and repaint against the
        // same screen.
        for(int i=0;i<children.size();i++)((Component)children.elementAt(i)).setOwner(owner);
    }

    public final int getX() {
        return left;
    }

    public final int getY() {
        return top;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
    public final void add(Component component){
        // A child added before an owner is known gets one when setOwner later walks the children.
        if(owner!=null)component.setOwner(owner);
        children.addElement(component);
    }
    public final void setX(int left){
        this.left=left;
    }
    public final void setY(int top){
        this.top=top;
    }
    public final void setWidth(int width){
        this.width=width;
    }
    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        // Selecting the panel removes the border from its focusable children; deselecting leaves
        // their borders as they are.
        for(int i=0;i<children.size();i++){
            Component child=(Component)(children.elementAt(i));
            if(child.isFocusable()){
                if(selected)child.setBordered(false);
            }
        }
    }

    public final boolean isBordered() {
        return bordered;
    }

    public final void setBordered(boolean bordered) {
        this.bordered = bordered;
    }
    public final boolean isFocusable(){
        return focusable;
    }
}
