/*
 * Shows a flat list that mixes FieldParent headers with their LevelTwosBean children as a
 * collapsible, checkable two-level list. Tapping a header flips its expanded flag, sets the
 * visible flag of every child whose parent id equals the header id, and rebinds all rows. Hidden
 * children stay in the list but are collapsed to zero size. Checkbox changes are written back into
 * the child and reported to the optional listener, and getSelects later collects every checked
 * child from the data.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.FieldParent;

import java.util.ArrayList;
import java.util.List;

public class ChildFieldAdapter extends RecyclerView.Adapter {
    /**
     * Headers and children share one list, so each child's visibility comes from its own flag
     * rather than from its position under the header.
     */
    private List<Object> datas;
    private Context context;
    private LayoutInflater inflater;
    private CategoryChangeLinstener linstener;

    public ChildFieldAdapter(Context context, List<Object> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setLinstener(CategoryChangeLinstener linstener) {
        this.linstener = linstener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a header and 1 is a child, matching getItemViewType.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_field_parent, parent, false);
            return new ParentHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_field_child, parent, false);
            return new ChildHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = datas.get(position);

        if (holder instanceof ParentHolder) {
            final FieldParent category = (FieldParent) object;
            ParentHolder parentHolder = (ParentHolder) holder;
            parentHolder.tvName.setText(category.getName());

            if (category.isExpanded()) {
                parentHolder.imgIndicator.setImageResource(R.drawable.icon_indicator_down);
            } else {
                parentHolder.imgIndicator.setImageResource(R.drawable.icon_indicator_right);
            }


            parentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the bound header object; for example, expanding the
                    // header with id 2 makes every child with parent id 2 visible, and collapsing
                    // it hides them again, while children of other headers are untouched.
                    boolean isExpanded = !category.isExpanded();
                    category.setExpanded(isExpanded);
                    for (Object object : datas) {
                        if (object instanceof FieldParent.LevelTwosBean) {
                            FieldParent.LevelTwosBean child = (FieldParent.LevelTwosBean) object;
                            if (child.getParentId().equals(category.getId())) {
                                child.setVisible(isExpanded);
                            }
                        }
                    }


                    // A full rebind is needed because the affected children may sit anywhere in
                    // the list and apply their flag only when bound.
                    notifyDataSetChanged();
                }
            });

        } else if (holder instanceof ChildHolder) {
            final ChildHolder childHolder = (ChildHolder) holder;
            // The listener is cleared first because setChecked on a recycled holder would
            // otherwise fire the previous row's listener and write this state into the wrong
            // child.
            childHolder.checkBox.setOnCheckedChangeListener(null);
            final FieldParent.LevelTwosBean child = (FieldParent.LevelTwosBean) object;
            childHolder.tvChildName.setText(child.getName());
            childHolder.checkBox.setChecked(child.isChecked());
            childHolder.setVisibility(child.isVisible());
            childHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    child.setChecked(isChecked);
                    if (linstener != null) {
                        linstener.onCheckChanged(isChecked);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Only 0 or 1 is returned; any object that is not a child, including a header, maps to 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = datas.get(position);
        if (object instanceof FieldParent) {
            return 0;
        } else if (object instanceof FieldParent.LevelTwosBean) {
            return 1;
        }

        return 0;
    }

    /**
     * Reads the checked flags from the data rather than from views, so checked children under
     * collapsed headers are included.
     */
    public List<FieldParent.LevelTwosBean> getSelects() {
        List<FieldParent.LevelTwosBean> selects = new ArrayList<>();

        for (Object object : datas) {
            if (object instanceof FieldParent.LevelTwosBean) {
                FieldParent.LevelTwosBean child = (FieldParent.LevelTwosBean) object;
                if (child.isChecked()) {
                    selects.add(child);
                }
            }
        }

        return selects;

    }


    public class ParentHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView imgIndicator;

        public ParentHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvParentFieldName);
            imgIndicator = itemView.findViewById(R.id.imgIndicator);
        }
    }


    public class ChildHolder extends RecyclerView.ViewHolder {
        public TextView tvChildName;
        public View line;
        public CheckBox checkBox;


        public ChildHolder(View itemView) {
            super(itemView);
            tvChildName = itemView.findViewById(R.id.tvChildFieldName);
            checkBox = itemView.findViewById(R.id.checkBox);
            line = itemView.findViewById(R.id.lineView);
        }

        /**
         * A hidden row gets GONE plus 0 by 0 layout params so it takes no space in the list; a
         * shown row gets wrap-content height and full width back, and reassigning the params
         * applies either change.
         */
        public void setVisibility(boolean isVisible) {

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }

            itemView.setLayoutParams(layoutParams);
        }


    }


    /**
     * Receives the new checked state of any child the user toggles.
     */
    public interface CategoryChangeLinstener {
        void onCheckChanged(boolean isChecked);
    }
}
