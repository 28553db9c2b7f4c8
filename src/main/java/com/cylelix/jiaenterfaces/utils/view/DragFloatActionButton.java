/*
 * Follows each touch in raw screen coordinates. A press records where it started, and a move
 * beyond the system touch slop switches to dragging. From then on, each move shifts the view by
 * the finger's change since the last event, clamped so the view stays inside its parent. Releasing
 * without a drag fires performClick; releasing after a drag, when needChange is set, animates x to
 * the left or right parent edge on the side where the view's centre lies. From the press onward
 * the parent is asked not to intercept, so a scrolling container cannot take over the gesture.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating button the user can drag within its parent. A touch that does not move is a click.
 * With setNeedChange(true) the button slides to the nearer side edge when let go.
 */
public class DragFloatActionButton extends AppCompatImageView {

    private final int touchSlop;
    private boolean needChange;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drag threshold in pixels, scaled for the screen's density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setNeedChange(boolean needChange) {
        this.needChange = needChange;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves, so view-relative
                // coordinates would shift under the finger.
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                dragging = false;
                setPressed(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 16 px, a finger that moves 10 px stays a press and one that moves
                // 20 px starts a drag. The distance covered before the drag starts is not applied;
                // movement counts from the last event.
                if (!dragging && (Math.abs(rawX - downRawX) > touchSlop || Math.abs(rawY - downRawY) > touchSlop)) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    moveBy(rawX - lastRawX, rawY - lastRawY);
                }
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging) {
                    if (needChange) {
                        stickToEdge();
                    }
                } else {
                    performClick();
                }
                return true;
            // A cancel leaves the view where it was dragged, with no click and no snap to the
            // edge.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        // In a parent 1080 px wide, a view 150 px wide is held to x from 0 to 930.
        float x = Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth()));
        float y = Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight()));
        setX(x);
        setY(y);
    }

    private void stickToEdge() {
        View parent = (View) getParent();
        // In that parent, a view whose centre is at 400 snaps to 0, and one whose centre is at 600
        // snaps to 930.
        float target = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        ObjectAnimator.ofFloat(this, "x", getX(), target).setDuration(200).start();
    }
}
