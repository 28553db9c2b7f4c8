/*
 * Renders a list of Course records as activity signup cards in a RecyclerView. Each row is
 * inflated from item_signup_activity, and SignupHolder looks up its views once. onBindViewHolder
 * fills those views from the Course at that position and attaches a click listener that opens
 * X5DynamicDetailActivity on the activity's page for the stored user. The list is read by
 * reference, so changes the caller makes to it appear only after a notify call.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.Course;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class SignupAdapter extends RecyclerView.Adapter<SignupAdapter.SignupHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<Course> courses;

    public SignupAdapter(Context context, List<Course> courses) {
        this.context = context;
        this.courses =courses;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SignupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_signup_activity,parent,false);
        return new SignupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignupHolder holder, int position) {
        Course course = courses.get(position);
        holder.tvCommitTime.setText("报名提交时间："+course.getEnrollTimeStr());

        String coverPic = course.getCoverPic();
        // A cover path that starts with "http" is used as it is. Any other non-empty path is
        // prefixed with APIConstance.API_FILE, so "img/a.jpg" becomes API_FILE + "img/a.jpg".
        if (!android.text.TextUtils.isEmpty(coverPic)){
            ImageLoadUitls.loadHeaderImage(holder.imgCover,coverPic.startsWith("http")?coverPic: APIConstance.API_FILE+coverPic);
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous row's cover
            // when this course has none.
            holder.imgCover.setImageDrawable(null);
        }
        holder.tvActivityName.setText(course.getActivityName());
        holder.tvHoldTime.setText(course.getActivityStartTimeStr()+"-"+course.getActivityEndTimeStr());
        // Concatenating a null province or city produces the text "null", which replace removes.
        // For example, a null province with city "X" gives "null X", which is shown as " X".
        holder.holdAddr.setText((course.getProvinceName()+" "+course.getCityName()).replace("null",""));
        holder.holdAddrDetail.setText(course.getActivityAddress());
        holder.tvPhone.setText(course.getTelephone());

        // Order statuses 4, 8 and 9 share the signed-up label, and 7 shows the invalid-order
        // label. Any other status hides the view. Every branch sets visibility because holders are
        // reused across rows.
        switch (course.getOrderStatus()){
            case 4:
            case 8:
            case 9:
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(R.string.text_signed_up);
                break;
            case 7:
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(R.string.text_order_invalid);
                break;
            default:
                holder.tvStatus.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is ACTIVITY_URL, then the activity id, a slash and the userId read from
                // SPUtils at click time. For example, id 12 and user "u1" give ACTIVITY_URL +
                // "12/u1".
                X5DynamicDetailActivity.openDynamicDetail(context,null,"活动详情",X5DynamicDetailActivity.ACTIVITY_URL+course.getActivityId()+"/"+ SPUtils.share().getString("userId"));
            }
        });

    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class SignupHolder extends RecyclerView.ViewHolder{
        private TextView tvCommitTime;
        private EaseImageView imgCover;
        private TextView tvActivityName;
        private TextView tvHoldTime;
        private TextView holdAddr;
        private TextView holdAddrDetail;
        private TextView tvPhone;
        private TextView tvStatus;
        public SignupHolder(@NonNull View itemView) {
            super(itemView);
            tvCommitTime = itemView.findViewById(R.id.tvSignupTime);
            imgCover = itemView.findViewById(R.id.imgCoursePic);
            tvActivityName = itemView.findViewById(R.id.tvCourseName);
            tvHoldTime = itemView.findViewById(R.id.tvOpenTime);
            holdAddr = itemView.findViewById(R.id.tvOpenAddr);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvStatus = itemView.findViewById(R.id.tvSignStatus);
            holdAddrDetail = itemView.findViewById(R.id.tvDetailAddr);
        }
    }
}
