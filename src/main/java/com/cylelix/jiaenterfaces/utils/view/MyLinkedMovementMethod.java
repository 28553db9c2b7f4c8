/*
 * Handles link taps inside a TextView. A press or release on a ClickableSpan is consumed: the
 * press highlights the link and the release clicks it. Every other touch or action returns false.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link taps for a TextView whose other taps must still reach the views around it: only touches
 * on a ClickableSpan are consumed.
 */
public class MyLinkedMovementMethod extends LinkMovementMethod {

    /**
     * One shared instance is created on the first call to getInstance and then reused.
     */
    private static MyLinkedMovementMethod instance;

    public static MyLinkedMovementMethod getInstance() {
        if (instance == null) {
            instance = new MyLinkedMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // The touch point is moved from view coordinates into text-layout coordinates by removing
        // padding and adding scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Past the right end of a short line, the offset snaps to the line's last character, which
        // may belong to a link. The right-edge check stops such taps from triggering it.
        if (links.length == 0 || x > layout.getLineRight(line)) {
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // When several spans cover the offset, only the first is used.
            links[0].onClick(widget);
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        }
        return true;
    }
}
