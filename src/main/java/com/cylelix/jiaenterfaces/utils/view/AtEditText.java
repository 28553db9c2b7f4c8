/*
 * Edit field for composing text with @mentions, where each mention is a coloured, bold "@name"
 * block tagged with a MyTextSpan that carries the mentioned user's id. addAtSpan inserts a block
 * at the cursor. onKeyDown and onSelectionChanged treat each block as one unit: they delete it
 * whole and keep the cursor out of its middle. Pasting strips every @ from the clipboard.
 * getUserEntry reads the spans back in text order as MentionUser entries. The indexes stored in
 * each span go stale as the text is edited, so positions should be read from the Editable, as
 * getUserEntry does.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.PublishFaceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AtEditText extends AppCompatEditText {

    private List<SpannableString> mList = new ArrayList<SpannableString>();
    private StringBuilder builder;
    private Context context;

    public AtEditText(Context context) {
        super(context);
        this.context = context;
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * 加入@
     */
    public void addAtSpan(String count, String name, String userId) {

        // The mention text is @, then the name, then two spaces: name Tom gives "@Tom  ", six
        // characters.
        SpannableString newInput = new SpannableString("@" + name + "  ");
        // Colour and bold cover only the @ and the name (characters 0 to name.length()+1), leaving
        // the trailing spaces plain.
        newInput.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_333)), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        newInput.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // After insertion the cursor sits at the end of the inserted text, and the index
        // arithmetic below relies on that.
        getText().insert(getSelectionStart(), newInput);//这里最好用这个
        SpannableString str = new SpannableString(getText());
        // Example: text "hi " with the cursor at 3 and name Tom gives end 9 and start 9 - 6 = 3,
        // the range of the new block.
        int startIndex = getSelectionEnd() - newInput.toString().length();
        int endIndex = getSelectionEnd();
        UnSpanText unSpanText = new UnSpanText(startIndex, endIndex, newInput.toString());
        // The MyTextSpan covers the whole block including both spaces, so deletion and cursor
        // handling treat the spaces as part of the mention.
        makeSpan(str, unSpanText, userId);
        // setText swaps in the copy that carries the new span; the cursor is then put back at
        // endIndex.
        setText(str);
        //下面最好用setSelection方法设置光标
        setSelection(endIndex);
    }


    /**
     * 删除特定位置的@后，后面的@的开始索引位置都要发生变化，对后面的@进行更新
     *
     * @param updateCount 更新的数量
     * @param atName      被删除的@名称
     */
    private void resetSpan(int updateCount, String atName) {
        Editable editable = getText();
        int len = getText().length();
        // Only spans whose current text still equals their stored showText are considered. The
        // first one whose stored startIndex equals updateCount has its stored range shifted by
        // atName.length(): updateCount 3 and an atName of length 6 make startIndex 9. Only the
        // stored fields change, not the span's position in the text.
        for (MyTextSpan what : editable.getSpans(0, len, MyTextSpan.class)) {
            String wa = getText().toString().
                    substring(getText().getSpanStart(what),
                            getText().getSpanEnd(what));
            if (wa.equals(what.getShowText())) {
                //更新
                if (what.getStartIndex() == updateCount) {
                    //首先更新startIndex
                    what.setStartIndex(atName.length() + updateCount);
                    //然后更新endIndex
                    what.setEndIndex(updateCount + atName.length() + what.getShowText().length());

                    break;
                }
            }

        }
    }

    public List<PublishFaceBean.MentionUser> getUserEntry() {
        List<PublishFaceBean.MentionUser> mentionUsers = new ArrayList<>();
        MyTextSpan[] allSpans = getText().getSpans(0, getText().length(), MyTextSpan.class);
        // Sorting uses the current span start, refreshed into startIndex before sorting.
        for (MyTextSpan span : allSpans) {
            span.setStartIndex(getText().getSpanStart(span));
            span.setEndIndex(getText().getSpanEnd(span));
        }
        // compareTo sorts by the refreshed startIndex, so mentions come out left to right in text
        // order.
        Arrays.sort(allSpans);
        for (MyTextSpan myTextSpan : allSpans) {
            PublishFaceBean.MentionUser mentionUser = new PublishFaceBean.MentionUser();
            mentionUser.setUserId(myTextSpan.getUserId());
            mentionUser.setUserName(myTextSpan.getShowText());
            // Offsets are read from the Editable, so they match the current text: a mention at the
            // start of "@Tom  hi" reports 0 and 6.
            mentionUser.setStartIndex(getText().getSpanStart(myTextSpan));
            mentionUser.setEndIndex(getText().getSpanEnd(myTextSpan));
            mentionUsers.add(mentionUser);
        }
        return mentionUsers;
    }

    /**
     * 去重
     *
     * @param allSpans
     * @return
     */
    private List<MyTextSpan> noRepeatList(MyTextSpan[] allSpans) {
        // The copy into an ArrayList is needed because the list from Arrays.asList is fixed-size
        // and would reject remove.
        List<MyTextSpan> spanList = Arrays.asList(allSpans);
        List<MyTextSpan> newSpanList = new ArrayList<>(spanList);
        for (int i = 0; i < newSpanList.size() - 1; i++) {
            // j runs backwards from the end, so removing element j shifts no index still to be
            // visited in this pass.
            for (int j = newSpanList.size() - 1; j > i; j--) {
                String id1 = newSpanList.get(i).getShowText();
                String id2 = newSpanList.get(j).getShowText();

                String id3 = newSpanList.get(i).getUserId();
                String id4 = newSpanList.get(j).getUserId();
                // A later span is dropped only when all four strings are non-empty and both the
                // show text and the user id match the earlier span, so the first occurrence is
                // kept. Spans with an empty text or id are never removed.
                if (!TextUtils.isEmpty(id1) && !TextUtils.isEmpty(id2) && !TextUtils.isEmpty(id3) && !TextUtils.isEmpty(id4)) {
                    if (id1.equals(id2) && id3.equals(id4)) {
                        newSpanList.remove(j);
                    }
                }
            }
        }
        return newSpanList;
    }

    /**
     * 设置特殊样式的span
     *
     * @param sp
     * @param unSpanText
     * @param ids
     */
    private void makeSpan(Spannable sp, final UnSpanText unSpanText, String ids) {
        int start = unSpanText.start, end = unSpanText.end;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed right at either edge outside the
        // mention.
        sp.setSpan(new MyTextSpan(unSpanText.returnText, ids, start, end), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDelete = false;
        // Only a delete key press is handled here; other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                requestFocus();
                MyTextSpan[] allSpans = getText().getSpans(0, getText().length(), MyTextSpan.class);
                for (MyTextSpan span : allSpans) {
                    // A mention counts as hit when the cursor is after its first character and at
                    // or before its end: block 3..9 is hit for cursor 4 through 9, but not for 3.
                    if (getSelectionStart() <= getText().getSpanEnd(span) && getSelectionStart() > getText().getSpanStart(span)) {
                        // The whole block is removed at once, and only the first span hit is
                        // handled.
                        getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
                        isDelete = true;
                        break;
                    }
                }
            }
        }

        if (isDelete) {
            // Returning false without calling super stops the default handler from also deleting
            // the character before the cursor.
            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        //重置光标位置
        Editable editable = getText();
        int len = getText().length();
        for (MyTextSpan what : editable.getSpans(0, len, MyTextSpan.class)) {
            // Same range test as onKeyDown, but applied only to a collapsed selection, so a range
            // selection can still start or end inside a mention.
            if (selStart == selEnd && getSelectionStart() <= getText().getSpanEnd(what) && getSelectionStart() > getText().getSpanStart(what)) {
                // Moving to the span end keeps the cursor from resting inside a mention: a tap at
                // 5 in block 3..9 lands at 9.
                setSelection(getText().getSpanEnd(what));
                break;
            }
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            // On paste every @ is removed from the clipboard text and the clipboard itself is
            // overwritten, so the change stays after the paste.
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null && cmb.getText() != null) {
                String text = cmb.getText().toString().replace("@", "");
                cmb.setText(text);
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Temporary holder for the range and text that addAtSpan passes to makeSpan.
     */
    private class UnSpanText {
        int start, end;
        String returnText;

        UnSpanText(int start, int end, String returnText) {
            this.start = start;
            this.end = end;
            this.returnText = returnText;
        }
    }

    /**
     * 自定义Span继承自MetricsAffectingSpan，又根据requirement增加几个参数
     * <p>
     * 因为MetricsAffectingSpan是一个抽象类接下来要实现两个方法
     */
    public class MyTextSpan extends MetricAffectingSpan implements Comparable {
        /**
         * showText is the whole inserted block and userId is the mentioned user. startIndex and
         * endIndex hold the range at creation and are updated only by getUserEntry and resetSpan.
         */
        private String showText;
        private String userId;
        private int startIndex;
        private int endIndex;

        public MyTextSpan(String showText, String userId, int startIndex, int endIndex) {
            super();
            this.showText = showText;
            this.userId = userId;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public String getShowText() {
            return showText;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Both overrides are empty, so this span changes neither drawing nor measuring; the
         * visible style comes from the separate colour and bold spans.
         */
        @Override
        public void updateDrawState(TextPaint tp) {

        }

        @Override
        public void updateMeasureState(TextPaint p) {

        }

        @Override
        public int compareTo(Object o) {
            if (o instanceof MyTextSpan) {
                MyTextSpan member2 = (MyTextSpan) o;
                // Orders by the stored startIndex only. Equal starts, and any object that is not a
                // MyTextSpan, compare as 0.
                if (this.startIndex > member2.startIndex) {
                    return 1;
                } else if (this.startIndex == member2.startIndex) {
                    return 0;
                }
                return -1;
            }
            return 0;
        }
    }

}
