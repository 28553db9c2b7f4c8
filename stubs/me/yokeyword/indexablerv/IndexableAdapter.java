// Replacement for indexablerv's IndexableAdapter: holds the caller's list (read again on each
// notifyDataSetChanged), sorts its items by index letter ('#' last), makes the title and content rows and
// reports content clicks. Chinese index fields are read by their pinyin (pinyin4j).
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private List<T> items = new ArrayList<>();
    OnItemContentClickListener<T> contentClickListener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        setDatas(datas, null);
    }

    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        items = datas == null ? new ArrayList<T>() : datas;
        // Sorting, rebuilding the layout and calling the callback all happen here on the calling
        // thread, before setDatas returns. indexablerv itself sorts on a background thread and
        // delivers the result later.
        List<EntityWrapper<T>> sorted = notifyChanged();
        if (callback != null) {
            callback.onFinished(sorted);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        contentClickListener = listener;
    }

    public void notifyDataSetChanged() {
        notifyChanged();
    }

    private List<EntityWrapper<T>> notifyChanged() {
        if (layout != null) {
            return layout.rebuild();
        }
        return sort(0);
    }

    /** The items wrapped with their index letter, sorted by letter; compare mode 0 keeps the list order within a letter, others sort by pinyin. */
    List<EntityWrapper<T>> sort(final int compareMode) {
        List<EntityWrapper<T>> wrappers = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            String field = item.getFieldIndexBy();
            String pinyin = toPinyin(field == null ? "" : field.trim());
            item.setFieldPinyinIndexBy(pinyin);
            String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            if (letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
                letter = "#";
            }
            wrappers.add(new EntityWrapper<>(item, letter, pinyin, i));
        }
        Collections.sort(wrappers, (a, b) -> {
            int byLetter = letterOrder(a.getIndex()) - letterOrder(b.getIndex());
            if (byLetter != 0 || compareMode == 0) {
                return byLetter;
            }
            return a.getPinyin().compareToIgnoreCase(b.getPinyin());
        });
        return wrappers;
    }

    private static int letterOrder(String letter) {
        return "#".equals(letter) ? 'Z' + 1 : letter.charAt(0);
    }

    static String toPinyin(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = c >= 0x4E00 && c <= 0x9FA5 ? PinyinHelper.toHanyuPinyinStringArray(c) : null;
            if (readings != null && readings.length > 0) {
                out.append(readings[0].replaceAll("[^a-z]", ""));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
