/*
 * Turns each adapter item into a tag wrapped in a checkable TagView and keeps the selected
 * positions in a set. setAdapter and the adapter's change callback both clear that set and rebuild
 * every child, restoring only the positions the adapter marks as pre-checked. Taps that were not
 * copied into the adapter are therefore lost on a rebuild. A tap updates the TagView and the set,
 * then notifies the select listener and then the tag-click listener.
 */
package com.cylelix.jiaenterfaces.utils.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of the adapter's tags. Tapping a tag toggles its selection (any number may be
 * selected); a selected tag's view is in the checked and selected states, so selectors restyle
 * it. Listeners hear each tap and the whole selection after each change.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        selected.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    /**
     * The selected positions.
     */
    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the layout's own selection.
        return new HashSet<>(selected);
    }

    @Override
    public void onChanged() {
        // Reached through the adapter's notifyDataChanged, which setSelectedList also calls.
        selected.clear();
        changeAdapter();
    }

    /**
     * The adapter is held as a raw type, so its items reach getView unchecked.
     */
    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every tag is recreated from scratch, and the views and states of the previous build are
        // discarded.
        removeAllViews();
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            TagView tagView = new TagView(getContext());
            // Lets the tag mirror its wrapper's checked, selected and pressed states, which is how
            // the tag's own selectors react to selection.
            tag.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            // Margins from the tag's own layout params move to the wrapper, since the wrapper is
            // what FlowLayout places; a tag without them gets 5 dp on each side.
            MarginLayoutParams params = tagParams instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tagParams)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (!(tagParams instanceof MarginLayoutParams)) {
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                params.setMargins(margin, margin, margin, margin);
            }
            tagView.addView(tag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(tagView, params);
            if (preChecked.contains(i)) {
                tagView.setChecked(true);
                selected.add(i);
            }
            // Captured as final so that each click handler keeps the position it was built for.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling happens before the tag-click callback, so that callback already
                    // sees the new state.
                    toggle((TagView) v, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void toggle(TagView tagView, int position) {
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            // The int is boxed here, so Set.remove removes that element rather than treating it as
            // an index.
            selected.remove(position);
        } else {
            tagView.setChecked(true);
            selected.add(position);
        }
        if (onSelectListener != null) {
            // The listener receives a copy of the whole selection after every change; for example,
            // tapping tag 2 while tag 0 is selected delivers {0, 2}.
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    /**
     * Holds one tag view and carries its checked state.
     */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                // Selected is set together with checked, so selectors keyed on either state
                // restyle the tag. The drawable state is refreshed only when the value actually
                // changes.
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is requested so the checked state can be merged into the array the
            // superclass builds.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
