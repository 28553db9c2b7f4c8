/*
 * Backs a RecyclerView grid of group or circle members, where each cell shows a round portrait
 * and, optionally, a remark name, followed by optional add and delete buttons. The string type set
 * through setType decides which buttons exist. getItemCount, getItemViewType and onBindViewHolder
 * each work out the layout on their own from type, the list size and showMax, so a change to one
 * rule must be made in all three. Tapping a member opens that user's detail page, the add cell
 * opens the contact picker with the current list, and the delete cell opens the member removal
 * page, both with request code 10. The context must be an Activity, because both button handlers
 * cast it, and roomId, roomOrCircleId and inviteType are read only when a button is tapped.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.chat.ui.GroupDetailActivity;
import com.cylelix.jiaenterfaces.circle.ui.DeleteMemberActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 群成员列表适配器
 */
@SuppressLint("CheckResult")
public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.ViewHolder> {

    /**
     * Member list shared with the caller: setUsers refills this same instance, and the add button
     * hands it to the contact picker.
     */
    private ArrayList<FriendBean> friendBeans;
    private Context context;
    /**
     * When true, getItemCount caps the grid at 20 cells and onBindViewHolder moves the buttons
     * into the last cells, so members that don't fit are not shown.
     */
    private boolean showMax;
    /**
     * type defaults to "2", which shows no buttons; showType "1" shows each member's remark under
     * the portrait, and any other value hides it.
     */
    private String type = "2", showType = "0";
    /**
     * Values returned by getItemViewType; onCreateViewHolder inflates the same layout for all of
     * them, so they only separate RecyclerView's recycling pools.
     */
    private int TYPE_DELETE = 2, TYPE_ADD = 1, TYPE_NORMAL = 0;
    private String roomOrCircleId;
    /**
     * Passed unchanged to the contact picker together with roomOrCircleId; it stays null until
     * setInviteType is called.
     */
    private String inviteType;

    private String roomId;

    public GroupMemberAdapter(Context context, ArrayList<FriendBean> friendBeans) {
        this.context = context;
        this.friendBeans = friendBeans;
    }

    public void setShowType(String showType) {
        // No setter here calls notify, so the new value shows only when the caller refreshes the
        // adapter or cells rebind.
        this.showType = showType;
    }

    //删除群成员所用到的房间ID
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    //邀请成员所用到的房间或圈子ID
    public String getRoomOrCircleId() {
        return roomOrCircleId;
    }

    //邀请成员所用到的房间或圈子ID
    public void setRoomOrCircleId(String roomOrCircleId) {
        this.roomOrCircleId = roomOrCircleId;
    }

    //添加成员、删除成员 - 0: 都显示  1: 添加  2: 都不显示  3: 删除
    public void setType(String type) {
        // Changing type also changes getItemCount, so the caller must refresh the adapter
        // afterwards.
        this.type = type;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    @Override
    public int getItemViewType(int position) {
        // Button cells come right after the last member; for example, with 5 members and type "0",
        // position 5 is add and position 6 is delete. Type "2" and unknown values fall to
        // RecyclerView's default of 0, which equals TYPE_NORMAL.
        switch (type) {
            case "0":
                if (position == friendBeans.size() + 1) {
                    return TYPE_DELETE;
                } else if (position == friendBeans.size()) {
                    return TYPE_ADD;
                } else {
                    return TYPE_NORMAL;
                }

            case "1":
                if (position == friendBeans.size()) {
                    return TYPE_ADD;
                } else {
                    return TYPE_NORMAL;
                }
            case "2":
                return super.getItemViewType(position);
            case "3":
                if (position == friendBeans.size()) {
                    return TYPE_DELETE;
                } else {
                    return TYPE_NORMAL;
                }

        }

        return super.getItemViewType(position);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used because every cell shares one layout; onBindViewHolder decides the
        // icon and the click action from the position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_member, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Resets the name left over from a recycled member cell; button cells keep it hidden.
        holder.member_name_tv.setVisibility(View.GONE);

        switch (type) {
            case "0":
                // With showMax and more than 18 members, size + 2 exceeds 20, so getItemCount
                // returns 20 and the buttons take the last two cells. For example, 25 members
                // gives members at positions 0–17, add at 18 and delete at 19. At exactly 18
                // members the count is 20 and the else branch puts the buttons at the same
                // positions.
                if (showMax && friendBeans.size() > 18) {
                    if (position == 19) {
                        holder.circle_member_iv.setImageResource(R.drawable.circle_member_delete);
                        // throttleFirst passes the first click and drops further clicks for 1000
                        // ms, so a quick double tap opens the page only once.
                        RxView.clicks(holder.circle_member_iv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Unit>() {
                                    @Override
                                    public void accept(Unit unit) throws Throwable {
                                        //点击删除 进入页面 进行删除操作
                                        DeleteMemberActivity.open((Activity) context, 10, roomId, 1);
                                    }
                                });

                    } else if (position == 18) {
                        holder.circle_member_iv.setImageResource(R.drawable.circle_member_add);
                        RxView.clicks(holder.circle_member_iv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Unit>() {
                                    @Override
                                    public void accept(Unit unit) throws Throwable {
                                        // Reads static state held by GroupDetailActivity: in a
                                        // kinship family with 10 or more members, a toast saying a
                                        // kinship family allows at most ten members is shown and
                                        // the picker is not opened.
                                        if (GroupDetailActivity.isKinshipFamily && GroupDetailActivity.getKinshipFamilymemberSize() >= 10) {
                                            ToastUtils.showShort("亲情家庭最多只允许有十名成员");
                                            return;
                                        }
                                        //点击添加  进入页面 进行添加成员
                                        ContactActivity.startContactActivity((Activity) context, 10, 2, friendBeans, inviteType, roomOrCircleId);
                                    }
                                });
                    } else {
                        // Here the position is below 18 and the list has more than 18 entries, so
                        // the index is always in range.
                        FriendBean friend = friendBeans.get(position);
                        if (showType.equals("1")) {
                            holder.member_name_tv.setVisibility(View.VISIBLE);
                            holder.member_name_tv.setText(friend.getFriendRemark());
                        } else {
                            holder.member_name_tv.setVisibility(View.GONE);
                        }

                        // Loading the portrait also replaces any add or delete icon left on a
                        // recycled holder.
                        ImageLoadUitls.loadCycleImage(holder.circle_member_iv, friend.getPortraitUrl());
                        // friend is captured at bind time, so the click opens the user shown in
                        // this cell.
                        holder.circle_member_iv.setOnClickListener(v -> {
                            FriendDetailActivity.openFriendInfo(context, friend.getUserId());
                        });
                    }
                } else {
                    // Uncapped layout: with 5 members there are 7 cells, members at 0–4, add at 5
                    // and delete at 6.
                    if (position == friendBeans.size() + 1) {
                        holder.circle_member_iv.setImageResource(R.drawable.circle_member_delete);
                        RxView.clicks(holder.circle_member_iv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Unit>() {
                                    @Override
                                    public void accept(Unit unit) throws Throwable {
                                        //点击删除 进入页面 进行删除操作
                                        DeleteMemberActivity.open((Activity) context, 10, roomId, 1);
                                    }
                                });
                    } else if (position == friendBeans.size()) {
                        holder.circle_member_iv.setImageResource(R.drawable.circle_member_add);
                        RxView.clicks(holder.circle_member_iv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Unit>() {
                                    @Override
                                    public void accept(Unit unit) throws Throwable {
                                        // Same family size check as the capped add cell.
                                        if (GroupDetailActivity.isKinshipFamily && GroupDetailActivity.getKinshipFamilymemberSize() >= 10) {
                                            ToastUtils.showShort("亲情家庭最多只允许有十名成员");
                                            return;
                                        }
                                        //点击添加  进入页面 进行添加成员
                                        ContactActivity.startContactActivity((Activity) context, 10, 2, friendBeans, inviteType, roomOrCircleId);
                                    }
                                });
                    } else {
                        FriendBean friend = friendBeans.get(position);
                        if (showType.equals("1")) {
                            holder.member_name_tv.setVisibility(View.VISIBLE);
                            holder.member_name_tv.setText(friend.getFriendRemark());
                        } else {
                            holder.member_name_tv.setVisibility(View.GONE);
                        }
                        ImageLoadUitls.loadCycleImage(holder.circle_member_iv, friend.getPortraitUrl());
                        holder.circle_member_iv.setOnClickListener(v -> {
                            FriendDetailActivity.openFriendInfo(context, friend.getUserId());
                        });
                    }
                }
                break;
            case "1":
                // The threshold is 19 rather than 18 because only one button follows: size + 1
                // exceeds 20 only when size > 19. For example, 30 members gives members at 0–18
                // and add at 19. At exactly 19 members the count is 20 and the else branch puts
                // add at 19, which equals size.
                if (showMax && friendBeans.size() > 19) {
                    if (position == 19) {
                        holder.circle_member_iv.setImageResource(R.drawable.circle_member_add);
                        RxView.clicks(holder.circle_member_iv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Unit>() {
                                    @Override
                                    public void accept(Unit unit) throws Throwable {

                                        if (GroupDetailActivity.isKinshipFamily && GroupDetailActivity.getKinshipFamilymemberSize() >= 10) {
                                            ToastUtils.showShort("亲情家庭最多只允许有十名成员");
                                            return;
                                        }
                                        //点击添加  进入页面 进行添加成员
                                        ContactActivity.startContactActivity((Activity) context, 10, 2, friendBeans, inviteType, roomOrCircleId);
                                    }
                                });
                    } else {
                        // The position is below 19 and the list has more than 19 entries, so the
                        // index is in range.
                        FriendBean friend = friendBeans.get(position);
                        if (showType.equals("1")) {
                            holder.member_name_tv.setVisibility(View.VISIBLE);
                            holder.member_name_tv.setText(friend.getFriendRemark());
                        } else {
                            holder.member_name_tv.setVisibility(View.GONE);
                        }

                        ImageLoadUitls.loadCycleImage(holder.circle_member_iv, friend.getPortraitUrl());
                        holder.circle_member_iv.setOnClickListener(v -> {
                            FriendDetailActivity.openFriendInfo(context, friend.getUserId());
                        });
                    }
                } else {
                    // Uncapped: the add cell sits at index size, right after the last member.
                    if (position == friendBeans.size()) {
                        holder.circle_member_iv.setImageResource(R.drawable.circle_member_add);
                        RxView.clicks(holder.circle_member_iv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Unit>() {
                                    @Override
                                    public void accept(Unit unit) throws Throwable {

                                        // Same family size check before opening the contact
                                        // picker.
                                        if (GroupDetailActivity.isKinshipFamily && GroupDetailActivity.getKinshipFamilymemberSize() >= 10) {
                                            ToastUtils.showShort("亲情家庭最多只允许有十名成员");
                                            return;
                                        }
                                        //点击添加  进入页面 进行添加成员
                                        ContactActivity.startContactActivity((Activity) context, 10, 2, friendBeans, inviteType, roomOrCircleId);
                                    }
                                });
                    } else {
                        FriendBean friend = friendBeans.get(position);
                        if (showType.equals("1")) {
                            holder.member_name_tv.setVisibility(View.VISIBLE);
                            holder.member_name_tv.setText(friend.getFriendRemark());
                        } else {
                            holder.member_name_tv.setVisibility(View.GONE);
                        }

                        ImageLoadUitls.loadCycleImage(holder.circle_member_iv, friend.getPortraitUrl());
                        holder.circle_member_iv.setOnClickListener(v -> {
                            FriendDetailActivity.openFriendInfo(context, friend.getUserId());
                        });
                    }
                }
                break;
            case "3":
                // Same capping rule as type "1", with the single button being delete instead of
                // add.
                if (showMax && friendBeans.size() > 19) {
                    if (position == 19) {
                        holder.circle_member_iv.setImageResource(R.drawable.circle_member_delete);
                        RxView.clicks(holder.circle_member_iv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Unit>() {
                                    @Override
                                    public void accept(Unit unit) throws Throwable {
                                        //点击删除 进入页面 进行删除操作
                                        DeleteMemberActivity.open((Activity) context, 10, roomId, 1);
                                    }
                                });
                    } else {
                        FriendBean friend = friendBeans.get(position);
                        if (showType.equals("1")) {
                            holder.member_name_tv.setVisibility(View.VISIBLE);
                            holder.member_name_tv.setText(friend.getFriendRemark());
                        } else {
                            holder.member_name_tv.setVisibility(View.GONE);
                        }

                        ImageLoadUitls.loadCycleImage(holder.circle_member_iv, friend.getPortraitUrl());
                        holder.circle_member_iv.setOnClickListener(v -> {
                            FriendDetailActivity.openFriendInfo(context, friend.getUserId());
                        });
                    }
                } else {
                    // Uncapped: the delete cell sits at index size, right after the last member.
                    if (position == friendBeans.size()) {
                        holder.circle_member_iv.setImageResource(R.drawable.circle_member_delete);
                        RxView.clicks(holder.circle_member_iv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Unit>() {
                                    @Override
                                    public void accept(Unit unit) throws Throwable {
                                        //点击删除 进入页面 进行删除操作
                                        DeleteMemberActivity.open((Activity) context, 10, roomId, 1);
                                    }
                                });
                    } else {
                        FriendBean friend = friendBeans.get(position);
                        if (showType.equals("1")) {
                            holder.member_name_tv.setVisibility(View.VISIBLE);
                            holder.member_name_tv.setText(friend.getFriendRemark());
                        } else {
                            holder.member_name_tv.setVisibility(View.GONE);
                        }

                        ImageLoadUitls.loadCycleImage(holder.circle_member_iv, friend.getPortraitUrl());
                        holder.circle_member_iv.setOnClickListener(v -> {
                            FriendDetailActivity.openFriendInfo(context, friend.getUserId());
                        });
                    }
                }
                break;
            // Type "2" and any unlisted value: every cell is a member. getItemCount equals the
            // list size, capped at 20, so the position is always a valid index.
            default: {
                FriendBean friend = friendBeans.get(position);
                if (showType.equals("1")) {
                    holder.member_name_tv.setVisibility(View.VISIBLE);
                    holder.member_name_tv.setText(friend.getFriendRemark());
                } else {
                    holder.member_name_tv.setVisibility(View.GONE);
                }

                ImageLoadUitls.loadCycleImage(holder.circle_member_iv, friend.getPortraitUrl());
                holder.circle_member_iv.setOnClickListener(v -> {
                    FriendDetailActivity.openFriendInfo(context, friend.getUserId());
                });
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        int count;

        // Extra cells on top of the members: two for "0", one for "1" and "3", none otherwise.
        switch (type) {
            case "0":
                count = friendBeans.size() + 2;
                break;
            case "1":
                count = friendBeans.size() + 1;
                break;
            case "2":
                count = friendBeans.size();
                break;
            case "3":
                count = friendBeans.size() + 1;
                break;
            default:
                count = friendBeans.size();
                break;
        }
        // For example, type "0" with 25 members gives 27, which is capped to 20 so that the
        // buttons land at positions 18 and 19.
        if (showMax && count > 20) return 20;
        return count;
    }


    public void setShowMax(boolean showMax) {
        this.showMax = showMax;
    }

    public boolean isShowMax() {
        return this.showMax;
    }


    public void setUsers(List<FriendBean> u) {
        // Clears and refills the shared list in place, so the caller's list changes too, then
        // rebinds every cell.
        friendBeans.clear();
        friendBeans.addAll(u);
        notifyDataSetChanged();
    }

    /**
     * Finds the portrait and name views once per inflated cell so that binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private EaseImageView circle_member_iv;
        private TextView member_name_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            circle_member_iv = itemView.findViewById(R.id.circle_member_iv);
            member_name_tv = itemView.findViewById(R.id.member_name_tv);
        }
    }
}
