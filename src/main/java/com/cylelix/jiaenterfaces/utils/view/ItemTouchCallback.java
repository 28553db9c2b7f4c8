package com.cylelix.jiaenterfaces.utils.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-sort for a list: rows move up and down (and sideways in grids), no swiping. Drags start
 * from ItemTouchHelper.startDrag, not from a long press. The listener swaps the data.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public interface OnItemPositionListener {
        /**
         * The row at fromPosition has been dragged over toPosition.
         */
        void onItemSwap(int fromPosition, int toPosition);

        /**
         * The dragged row has been dropped at position.
         */
        void onItemMoved(int position);
    }

    private final OnItemPositionListener listener;

    public ItemTouchCallback(OnItemPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        listener.onItemSwap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        listener.onItemMoved(viewHolder.getAdapterPosition());
    }
}
