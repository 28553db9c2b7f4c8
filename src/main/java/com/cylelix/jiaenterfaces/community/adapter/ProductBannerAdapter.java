/*
 * Supplies a ViewPager with one full-size, center-cropped ImageView per URL. instantiateItem
 * creates a view, adds it and returns it as the page key. isViewFromObject compares by identity,
 * and destroyItem removes that same view, so pages are rebuilt each time instead of being reused.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;

import java.util.List;

public class ProductBannerAdapter extends PagerAdapter {

    private Context context;
    private List<String> urls;

    public ProductBannerAdapter(Context context,List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        String url = urls.get(position);
        ImageView ci = new ImageView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Center crop fills the page and trims whatever overflows, rather than letterboxing the
        // image.
        ci.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ci.setLayoutParams(lp);
        ImageLoadUitls.loadHeaderImage(ci,url);
        container.addView(ci);
        return ci;
    }

}
