/*
 * Keeps a wheel's scroll state as one pixel position and turns it into a current item index, item
 * offset and pixel remainder. Touch moves change the position directly; on release it starts a
 * fling or a snap, and each continueScroll call advances that animation, asks for another redraw
 * while it runs and snaps to the nearest item when it ends. Changes made through moveBy clamp
 * non-cyclic wheels to the item range and tell the listener when the rounded index differs from
 * the one last reported.
 */
package area.picker;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Scroller;

import com.solravo.app.widget.wheelview.WheelView;

/**
 * Handles the scrolling of a {@link WheelView} and reports changes of the current item.
 */
public class WheelScroller extends Scroller {

    private float lastTouchY;
    private int lastIndex;
    private boolean scrolling;
    /**
     * Pixel scroll offset; item n sits at n times itemHeight.
     */
    private int position;
    public static final int SCROLL_DURATION=400;
    public final WheelView wheelView;

    private VelocityTracker velocityTracker;
    public OnWheelChangedListener listener;

    public WheelScroller(Context context,WheelView wheelView) {
        super(context);
        this.wheelView=wheelView;
    }

    private void moveBy(int y){
        position+=y;
        if (!wheelView.isCyclic()){
            // For a non-cyclic wheel of 5 items 40 pixels high, position is held between 0 and
            // 160.
            int size=(wheelView.getItemSize()-1);
            int max=size*wheelView.itemHeight;
            if (position<0){
                position=0;
            }else if (position>max){
                position=max;
            }
        }
        notifyIndexChanged();
    }

    public void continueScroll(){
        if (scrolling){
            scrolling=computeScrollOffset();
            // Moving by the difference sets position to the animation's current Y, then clamps it.
            moveBy(getCurrY()-position);
            if (scrolling){
                wheelView.postInvalidate();
            }else{
                snapToItem();
            }
        }
    }

    public int getCurrentItem(){
        int size=wheelView.itemHeight;
        int count=wheelView.getItemSize();
        if (count==0){
            return 0;
        }
        // Rounds to the nearest item: height 40 and position 70 give (70+20)/40 = 2; position -70
        // gives -2, which with 5 items wraps to 3.
        int index=position<0?(position-size/2)/size:(position+size/2)/size;
        index=index%count;
        return index<0?count+index:index;
    }

    public int getItemOffset(){
        int size=wheelView.itemHeight;
        return size==0?0:position/size;

    }
    public int getPixelOffset(){
        int size=wheelView.itemHeight;
        return size==0?0:position%size;
    }

    public void snapToItem(){
        int size=wheelView.itemHeight;
        // With height 40, position 70 leaves 30, at least half an item, so it animates 10 forward
        // to 80; position 50 leaves 10 and moves back to 40; -70 leaves -30 and moves to -80; a
        // remainder of 0 starts nothing.
        int pos=position%size;

        if (pos>0&&pos<size/2){
            scrolling=true;
            startScroll(0,position,0,-pos,SCROLL_DURATION);
            wheelView.invalidate();
        }else if(pos>=size/2){
            scrolling=true;
            startScroll(0,position,0,size-pos,SCROLL_DURATION);
            wheelView.invalidate();
        }else if (pos<0&&pos>-size/2){
            scrolling=true;
            startScroll(0,position,0,-pos,SCROLL_DURATION);
            wheelView.invalidate();
        }else if (pos<=-size/2){
            scrolling=true;
            startScroll(0,position,0,-size-pos,SCROLL_DURATION);
            wheelView.invalidate();
        }
    }

    private void notifyIndexChanged(){
        int oldValue=lastIndex;
        int newValue=getCurrentItem();
        if (oldValue!=newValue){
            lastIndex=newValue;
           if (listener!=null){
               listener.onWheelChanged(wheelView,oldValue,newValue);
           }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker==null){
            velocityTracker=VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                lastTouchY=event.getY();
                forceFinished(true);
            }break;
            case MotionEvent.ACTION_MOVE:{
                float y=event.getY();
                int delta=(int)(y-lastTouchY);
                if (delta!=0){
                    // Dragging the finger down lowers position, bringing earlier items into view.
                    moveBy(-delta);
                    wheelView.invalidate();
                }
                lastTouchY=y;
            }break;
            case MotionEvent.ACTION_UP:{
                velocityTracker.computeCurrentVelocity(1000);
                float v=velocityTracker.getYVelocity();
                if (Math.abs(v)>0){
                    scrolling=true;
                    // Velocity is in pixels per second; the fling range is unbounded, so a
                    // non-cyclic wheel is limited only by the clamp in moveBy as continueScroll
                    // applies each step.
                    fling(0,position,0,(int)-v,0,0,Integer.MIN_VALUE,Integer.MAX_VALUE);
                    wheelView.invalidate();
                }else{
                    snapToItem();
                }

            }//no break;
            case MotionEvent.ACTION_CANCEL:{
                if (velocityTracker!=null){
                    velocityTracker.recycle();
                    velocityTracker=null;
                }
            }break;
        }

        return true;
    }

    public void stopScroll(){
        scrolling=false;
        // Jumps straight to the first item and reports the change if another index was last
        // reported.
        position=0;
        notifyIndexChanged();
        forceFinished(true);
    }

    public void scrollToItem(int item,boolean animator){
        // Converts the item to its pixel position; item 3 at height 40 from position 50 gives a
        // delta of 70.
        item=item*wheelView.itemHeight;
        int delta=item-position;
        if (delta==0){
            return;
        }else{
            if (animator){
                scrolling=true;
                startScroll(0,position,0,delta,SCROLL_DURATION);
                wheelView.invalidate();
            }else{
                moveBy(delta);
                wheelView.invalidate();
            }
        }
    }
}
