/*
 * Shows product trial activities as RecyclerView rows. Each row has a name and image, the current
 * price, the original price struck through, the quantity limit, and the count of families that
 * applied. An applied badge appears when the user has applied. A day/hour/minute/second countdown
 * to the activity's end is worked out once per bind from the system clock; nothing here re-runs it
 * until the row is bound again. A tap, throttled to one per second, opens the activity's page in a
 * web view.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.GoodsProbationBean;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class GoodsProbationAdapter extends RecyclerView.Adapter<GoodsProbationAdapter.ViewHolder> {

	private Context context;
	/**
	 * The caller's list, held by reference and read by position on each bind.
	 */
	private List<GoodsProbationBean.ListBean> beans;

	public GoodsProbationAdapter(Context context, List<GoodsProbationBean.ListBean> beans) {
		this.context = context;
		this.beans = beans;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_goods_probation, parent, false);
		return new ViewHolder(view);
	}


	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		GoodsProbationBean.ListBean bean = beans.get(position);

		holder.goods_name_tv.setText(bean.getActivityName());
		ImageLoadUitls.loadCornerImage(context, holder.goods_iv, bean.getPortraitUrl(), 6, R.drawable.family_service_no_data);
		holder.current_price_tv.setText("¥" + bean.getMoney());
		holder.pre_price_tv.setText("¥" + bean.getChargeAmount());
		// OR adds the strike-through flag and keeps the paint's other flags.
		holder.pre_price_tv.getPaint().setFlags(holder.pre_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.num_tv.setText("限" + bean.getTryNum() + "份");
		holder.family_num_tv.setText(bean.getFamilyNum() + "个家庭已申请");

		// End time minus now, in milliseconds. This assumes getActivityEndTime uses the same
		// epoch-millisecond clock as System.currentTimeMillis.
		long intervalTime = bean.getActivityEndTime() - System.currentTimeMillis();

		// Only the value 1 shows the badge; any other value hides it.
		if (bean.getIsApply() == 1) {
			holder.applied_tv.setBackground(Uiutils.getRoundRectDrawable(context, 6, R.color.black_4d, R.color.black_4d, 0));
			holder.applied_tv.setVisibility(View.VISIBLE);
		} else {
			holder.applied_tv.setVisibility(View.GONE);
		}

		// A positive interval shows the countdown. Zero or less hides every countdown view and
		// shows the ended text. Both branches set visibility because holders are recycled.
		if (intervalTime > 0) {

			holder.day_time_tv.setVisibility(View.VISIBLE);
			holder.hour_time_tv.setVisibility(View.VISIBLE);
			holder.minute_time_tv.setVisibility(View.VISIBLE);
			holder.second_time_tv.setVisibility(View.VISIBLE);
			holder.one_tv.setVisibility(View.VISIBLE);
			holder.two_tv.setVisibility(View.VISIBLE);
			holder.three_tv.setVisibility(View.VISIBLE);

			// Peels off whole days, hours, minutes and seconds in turn; leftover milliseconds are
			// dropped. For example, 93,784,000 ms gives 1 day, 2 hours, 3 minutes, 4 seconds. Day
			// is a long, so the multiplications do not overflow int.
			long day = intervalTime / 1000 / 60 / 60 / 24;
			long remainder_day = intervalTime - day * 1000 * 60 * 60 * 24;
			long hour = remainder_day / 1000 / 60 / 60;
			long remainder_hour = remainder_day - hour * 1000 * 60 * 60;
			long minute = remainder_hour / 1000 / 60;
			long remainder_minute = remainder_hour - minute * 1000 * 60;
			long second = remainder_minute / 1000;

			// Hours, minutes and seconds are zero-padded to two digits. Hours stay below 24
			// because whole days were removed first.
			if (hour < 10) {
				holder.hour_time_tv.setText("0" + hour);
			} else {
				holder.hour_time_tv.setText(hour + "");
			}

			if (minute < 10) {
				holder.minute_time_tv.setText("0" + minute);
			} else {
				holder.minute_time_tv.setText(minute + "");
			}

			if (second < 10) {
				holder.second_time_tv.setText("0" + second);
			} else {
				holder.second_time_tv.setText(second + "");
			}

			// Days are not padded and carry the 天 suffix.
			holder.day_time_tv.setText(day + "天");
			holder.state_tv.setText("距结束");
		} else {
			holder.day_time_tv.setVisibility(View.GONE);
			holder.hour_time_tv.setVisibility(View.GONE);
			holder.minute_time_tv.setVisibility(View.GONE);
			holder.second_time_tv.setVisibility(View.GONE);
			holder.one_tv.setVisibility(View.GONE);
			holder.two_tv.setVisibility(View.GONE);
			holder.three_tv.setVisibility(View.GONE);

			holder.state_tv.setText("已结束");
		}

		// throttleFirst passes the first click in each 1000 ms window and drops the rest in that
		// window.
		RxView.clicks(holder.itemView)
				.throttleFirst(1000, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Unit>() {
					@Override
					public void accept(Unit unit) throws Throwable {
						// The URL is built from API_HOME, the stored userId and the activity id.
						StaticWebView.open(context, APIConstance.API_HOME + "/products/try/home/info/view/" + SPUtils.share().getString("userId") + "/" + bean.getId(), "", true);
					}
				});
	}

	@Override
	public int getItemCount() {
		return beans.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		private ImageView goods_iv;
		private TextView day_time_tv, hour_time_tv, minute_time_tv, second_time_tv, goods_name_tv, current_price_tv, pre_price_tv, num_tv, family_num_tv, state_tv, three_tv, two_tv, one_tv, applied_tv;

		public ViewHolder(View itemView) {
			super(itemView);

			goods_iv = itemView.findViewById(R.id.goods_iv);
			day_time_tv = itemView.findViewById(R.id.day_time_tv);
			hour_time_tv = itemView.findViewById(R.id.hour_time_tv);
			minute_time_tv = itemView.findViewById(R.id.minute_time_tv);
			second_time_tv = itemView.findViewById(R.id.second_time_tv);
			goods_name_tv = itemView.findViewById(R.id.goods_name_tv);
			current_price_tv = itemView.findViewById(R.id.current_price_tv);
			pre_price_tv = itemView.findViewById(R.id.pre_price_tv);
			num_tv = itemView.findViewById(R.id.num_tv);
			family_num_tv = itemView.findViewById(R.id.family_num_tv);
			state_tv = itemView.findViewById(R.id.state_tv);
			three_tv = itemView.findViewById(R.id.three_tv);
			two_tv = itemView.findViewById(R.id.two_tv);
			one_tv = itemView.findViewById(R.id.one_tv);
			applied_tv = itemView.findViewById(R.id.applied_tv);
		}
	}
}
