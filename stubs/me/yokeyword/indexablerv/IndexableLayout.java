// Small replacement for indexablerv's IndexableLayout: a RecyclerView showing the header adapters'
// sections, then the IndexableAdapter's items sorted by index letter under a title row per letter, with an
// index bar of those letters on the right (touching a letter scrolls to it and shows it in an overlay).
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = Integer.MIN_VALUE;
    private static final int TYPE_CONTENT = Integer.MIN_VALUE + 1;

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final TextView overlay;
    private final List<IndexableHeaderAdapter<?>> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final RowsAdapter rowsAdapter = new RowsAdapter();
    private IndexableAdapter<?> adapter;
    private int compareMode;

    /** One line of the list: a title, a header item or a content item. */
    private static class Row {
        final int type;
        final String title;
        final Object data;
        final int originalPosition;
        final IndexableHeaderAdapter<?> header;

        Row(int type, String title, Object data, int originalPosition, IndexableHeaderAdapter<?> header) {
            this.type = type;
            this.title = title;
            this.data = data;
            this.originalPosition = originalPosition;
            this.header = header;
        }
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowsAdapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams((int) (24 * density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(32);
        overlay.setVisibility(GONE);
        setOverlayStyle_MaterialDesign(Color.DKGRAY);
        int size = (int) (72 * density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> header) {
        header.layout = this;
        headers.add(header);
        rebuild();
    }

    public <T> void removeHeaderAdapter(IndexableHeaderAdapter<T> header) {
        headers.remove(header);
        header.layout = null;
        rebuild();
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The overlay that shows the touched index letter: a circle of this colour. */
    public void setOverlayStyle_MaterialDesign(int color) {
        // In this layout the overlay is a fixed circle in the middle of the layout. In indexablerv
        // this style shows a bubble beside the index bar that follows the finger.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        overlay.setBackground(circle);
    }

    /** 0: items keep their list order within a letter; any other mode sorts them by pinyin. */
    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    /** Lays the rows out again from the headers and the adapter's current items; returns the sorted items. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    <T> List<EntityWrapper<T>> rebuild() {
        // Title rows here are ordinary rows that scroll away with the list. By default,
        // indexablerv also pins the current letter's title at the top of the list, and this layout
        // does not.
        rows.clear();
        List<String> letters = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        for (IndexableHeaderAdapter<?> header : headers) {
            if (header.index != null) {
                letters.add(header.index);
                starts.add(rows.size());
            }
            if (header.indexTitle != null) {
                rows.add(new Row(TYPE_TITLE, header.indexTitle, null, -1, header));
            }
            for (Object item : header.datas) {
                rows.add(new Row(header.getItemViewType(), null, item, -1, header));
            }
        }
        List<EntityWrapper<T>> sorted = new ArrayList<>();
        if (adapter != null) {
            sorted = (List) adapter.sort(compareMode);
            String letter = null;
            for (EntityWrapper<T> wrapper : sorted) {
                if (!wrapper.getIndex().equals(letter)) {
                    letter = wrapper.getIndex();
                    letters.add(letter);
                    starts.add(rows.size());
                    rows.add(new Row(TYPE_TITLE, letter, null, -1, null));
                }
                rows.add(new Row(TYPE_CONTENT, null, wrapper.getData(), wrapper.getOriginalPosition(), null));
            }
        }
        indexBar.setLetters(letters, starts);
        rowsAdapter.notifyDataSetChanged();
        return sorted;
    }

    private void scrollToRow(int position) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    private class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter<?> header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no header adapter for view type " + viewType);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(null);
            } else if (row.header != null) {
                final IndexableHeaderAdapter header = row.header;
                // set before binding, as for content rows: a listener the app's adapter sets on the row wins
                holder.itemView.setOnClickListener(v -> {
                    if (header.headerClickListener != null) {
                        header.headerClickListener.onItemClick(v, holder.getAdapterPosition(), row.data);
                    }
                });
                header.onBindContentViewHolder(holder, row.data);
            } else {
                final IndexableAdapter content = adapter;
                holder.itemView.setOnClickListener(v -> {
                    if (content.contentClickListener != null) {
                        content.contentClickListener.onItemClick(v, row.originalPosition,
                                holder.getAdapterPosition(), row.data);
                    }
                });
                content.onBindContentViewHolder(holder, (IndexableEntity) row.data);
            }
        }
    }

    /** The column of index letters; a touch scrolls the list to the letter under the finger. */
    private class IndexBar extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> letters = new ArrayList<>();
        private List<Integer> starts = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        }

        void setLetters(List<String> letters, List<Integer> starts) {
            this.letters = letters;
            this.starts = starts;
            invalidate();
        }

        private float rowHeight() {
            return Math.min(paint.getTextSize() * 1.5f, getHeight() / (float) Math.max(1, letters.size()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float rowHeight = rowHeight();
            float top = (getHeight() - rowHeight * letters.size()) / 2;
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, top + rowHeight * (i + 0.75f), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
                return true;
            }
            float rowHeight = rowHeight();
            float top = (getHeight() - rowHeight * letters.size()) / 2;
            int i = (int) ((event.getY() - top) / rowHeight);
            i = Math.max(0, Math.min(letters.size() - 1, i));
            overlay.setText(letters.get(i));
            overlay.setVisibility(VISIBLE);
            scrollToRow(starts.get(i));
            return true;
        }
    }
}
