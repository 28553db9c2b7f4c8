/*
 * Shows a checkable list of MasterMark categories, each row holding a name and a checkbox. Tapping
 * a row flips that mark's checked flag in the list and rebinds the row. getSelects collects the
 * checked marks and resetMarks clears them all. The checked state lives in the MasterMark objects
 * themselves, so it survives recycling and is shared with whoever holds the same list.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.MasterMark;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.ArrayList;

public class MasterCategoryAdapter extends RecyclerView.Adapter<MasterCategoryAdapter.CategoryHolder> {

    private Context context;
    /**
     * The caller's list by reference; toggles and resets change its marks in place.
     */
    private ArrayList<MasterMark> marks;
    private LayoutInflater inflater;

    public MasterCategoryAdapter(Context context, ArrayList<MasterMark> marks) {
        this.context = context;
        this.marks = marks;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_menu, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, final int position) {

        final MasterMark mark = marks.get(position);
        holder.tvItem.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        holder.tvItem.setText(mark.getName());

        // Captured at bind time and used by the click below. The toggle is correct only because
        // notifyItemChanged rebinds the row and recaptures the flag after each change.
        final boolean isCheck = mark.isChecked();
        if (isCheck) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The value returned by setChecked is stored back at the same position. The row is
                // then rebound so the checkbox matches.
                marks.set(position, marks.get(position).setChecked(!isCheck));
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return marks.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView tvItem;
        public CheckBox checkBox;

        public CategoryHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.item_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Returns a new list of the checked marks in list order, or an empty list when none are
     * checked.
     */
    public ArrayList<MasterMark> getSelects() {
        ArrayList<MasterMark> selects = new ArrayList<>();

        for (int i = 0; i < marks.size(); i++) {
            MasterMark mark = marks.get(i);
            if (mark.isChecked()) {
                selects.add(mark);
            }
        }

        return selects;
    }

    /**
     * Unchecks every mark, then rebinds all rows so each checkbox shows the change.
     */
    public void resetMarks(){
        for(MasterMark mark:marks){
            if(mark.isChecked())
                mark.setChecked(false);
        }

        notifyDataSetChanged();
    }
}
