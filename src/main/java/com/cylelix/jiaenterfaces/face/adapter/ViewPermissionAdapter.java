/*
 * Lets the user choose who can view a post, in one of two layouts picked by type. Type 1 lists
 * families with check boxes. Type 2 puts a header row at position 0 that opens contact selection,
 * followed by one check-box row per tag group showing its members' nicknames. Check changes are
 * written straight into each bean's checked flag, and the getSelected methods later read those
 * flags to collect ids or names. Any other type value gives an empty list.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.TagGroup;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;

import java.util.ArrayList;
import java.util.List;

public class ViewPermissionAdapter extends RecyclerView.Adapter {
    private Context context;
    // 1: family list, 2: contact header followed by tag groups
    private int type;
    /**
     * In type 2 this list is only passed to the contact screen as the current picks and may be
     * null there. In type 1 it must be non-null.
     */
    private List<FamilyBean> familyBeans;
    private List<TagGroup> tagGroups;
    private LayoutInflater inflater;
    private ContactListener listener;

    public ViewPermissionAdapter(Context context, int type, List<FamilyBean> familyBeans, List<TagGroup> tagGroups) {
        this.context = context;
        this.familyBeans = familyBeans;
        this.tagGroups = tagGroups;
        this.type = type;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 is only produced for the type 2 header, so every other row uses the shared
        // check-box layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_dynamic_view_permission_selectcontact, parent, false);
            return new HeadHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_view_permission, parent, false);
            return new FamilyPermissionHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (type == 1) {
            final FamilyBean bean = familyBeans.get(position);
            FamilyPermissionHolder familyHolder = (FamilyPermissionHolder) holder;
            // The old listener is detached before setChecked. Otherwise setting a recycled box's
            // state would fire the previous row's listener and overwrite that row's checked flag.
            familyHolder.checkBox.setOnCheckedChangeListener(null);
            familyHolder.checkBox.setChecked(bean.isChecked());
            familyHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writing back to the model is what getSelectedFamilies and
                    // getSelectedFamiliesName read later.
                    familyBeans.get(position).setChecked(isChecked);
                }
            });
            familyHolder.tvFamilyName.setText(bean.getName());
            familyHolder.tvDesc.setText("该家庭成员可见");
        } else if (type == 2) {
            if (position == 0) {
                HeadHolder headHolder = (HeadHolder) holder;
                headHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turns each family into a FriendBean whose userId is the family's id and
                        // passes the list to the contact screen. A null familyBeans sends an empty
                        // list.
                        ArrayList<FriendBean> data = new ArrayList<FriendBean>();
                        if (familyBeans != null) {
                            for (FamilyBean b : familyBeans) {
                                FriendBean s = new FriendBean();
                                s.setUserId(b.getId());
                                data.add(s);
                            }
                        }
                        ContactActivity.selectContact(context, 0, 2, true, data);
                    }
                });
            } else {
                // Position minus one skips the header row. For example, position 3 binds tagGroups
                // index 2.
                final TagGroup group = tagGroups.get(position - 1);
                FamilyPermissionHolder familyHolder = (FamilyPermissionHolder) holder;
                familyHolder.checkBox.setOnCheckedChangeListener(null);
                familyHolder.checkBox.setChecked(group.isChecked());
                familyHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        tagGroups.get(position - 1).setChecked(isChecked);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                familyHolder.tvFamilyName.setText(group.getName());
                List<String> names = group.getNickNames();
                // Joins the nicknames with commas, adding a separator only once text already
                // exists. ["A", "B", "C"] gives "A,B,C", and an empty list leaves the description
                // blank.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < names.size(); i++) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    sb.append(names.get(i));
                }
                familyHolder.tvDesc.setText(sb.toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Type 1 has one row per family. Type 2 has one row per tag group plus the header, so
        // three groups give four rows.
        if (type == 1) {
            return familyBeans.size();
        } else if (type == 2) {
            return tagGroups.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row of type 2 uses the header view type.
        if (type == 2 && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Returns the ids of checked families in list order. An empty selection gives an empty list,
     * and familyBeans must not be null.
     */
    public List<String> getSelectedFamilies() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < familyBeans.size(); i++) {
            FamilyBean bean = familyBeans.get(i);
            if (bean.isChecked()) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    /**
     * Same scan as getSelectedFamilies but collects names, so the two results line up index for
     * index.
     */
    public List<String> getSelectedFamiliesName() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < familyBeans.size(); i++) {
            FamilyBean bean = familyBeans.get(i);
            if (bean.isChecked()) {
                names.add(bean.getName());
            }
        }
        return names;
    }

    /**
     * Returns checked tag group ids in list order. It needs a non-null tagGroups.
     */
    public List<String> getSelectedGroups() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < tagGroups.size(); i++) {
            TagGroup group = tagGroups.get(i);
            if (group.isChecked()) {
                ids.add(group.getId());
            }
        }
        return ids;
    }

    /**
     * Collects checked group names in the same order as getSelectedGroups, so the ids and names
     * can be paired by index.
     */
    public List<String> getSelectedGroupsName() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tagGroups.size(); i++) {
            TagGroup group = tagGroups.get(i);
            if (group.isChecked()) {
                names.add(group.getName());
            }
        }
        return names;
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by family rows and tag group rows. The name text is taken from R.id.tvName.
     */
    public class FamilyPermissionHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView tvFamilyName;
        public TextView tvDesc;

        public FamilyPermissionHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            tvFamilyName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }

    /**
     * Only the row's itemView receives a click handler, and tvSelectContact is looked up but not
     * set during binding.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
        public TextView tvSelectContact;

        public HeadHolder(View itemView) {
            super(itemView);
            tvSelectContact = itemView.findViewById(R.id.tvSelectContact);
        }
    }

    public interface ContactListener {
        void openContact();
    }
}
