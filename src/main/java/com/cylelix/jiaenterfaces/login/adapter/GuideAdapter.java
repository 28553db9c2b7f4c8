/*
 * Serves a caller-built list of page views to a ViewPager, returning the same View objects rather
 * than inflating new ones. On each instantiation it sizes the image and button margins from the
 * screen height, and only the final page shows the button, which opens the login screen.
 */
package com.cylelix.jiaenterfaces.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.ui.LoginActivity;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import java.util.ArrayList;

/**
 * 软件引导ViewPager适配器
 */
public class GuideAdapter extends PagerAdapter {
    /**
     * Caller-owned pages; list order is page order, and position indexes it directly.
     */
    private ArrayList<View> views;
    private Context context;

    public GuideAdapter(ArrayList<View> list, Context context) {
        views = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Holds because instantiateItem returns the page View itself as its key object.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list and is added again on a later
        // instantiateItem.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        ImageView iv = view.findViewById(R.id.guide_iv);
        RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // Integer division: a 1920-pixel-high screen gives a 192-pixel top margin.
        ivLayoutParams.setMargins(0, Uiutils.getScreenHeight(context) / 10, 0, 0);
        iv.setLayoutParams(ivLayoutParams);
        TextView tv = view.findViewById(R.id.enter);
        RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        // Divides before multiplying: 1920 gives 1920/50 = 38, times 6 = 228 pixels.
        tvLayoutParams.setMargins(0, 0, 0, Uiutils.getScreenHeight(context) / 50 * 6);
        tv.setLayoutParams(tvLayoutParams);
        // Other pages get GONE, so the button takes no layout space there.
        if (position == views.size() - 1) {
            tv.setVisibility(View.VISIBLE);
            tv.setBackground(Uiutils.getRoundRectDrawable(context,90,
                    R.color.yellow_F89D4C,R.color.yellow_F89D4C,1));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity.open(context);
                }
            });
        } else {
            tv.setVisibility(View.GONE);
        }
        container.addView(views.get(position));
        return views.get(position);
    }
}
