// Replacement for indexablerv's IndexableHeaderAdapter: a fixed section shown above the indexed items,
// under its own index letter and title row (none when they are null), with its own view type and clicks.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    public interface OnItemHeaderClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }

    final String index;
    final String indexTitle;
    final List<T> datas = new ArrayList<>();
    OnItemHeaderClickListener<T> headerClickListener;
    IndexableLayout layout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    /** View type of this section's rows; each header adapter of a layout needs its own. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void addDatas(List<T> list) {
        datas.addAll(list);
    }

    public void removeData(T entity) {
        datas.remove(entity);
    }

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        headerClickListener = listener;
    }

    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }
}
