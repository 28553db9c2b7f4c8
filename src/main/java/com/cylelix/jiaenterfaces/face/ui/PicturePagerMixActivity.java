package com.cylelix.jiaenterfaces.face.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cylelix.jiaenterfaces.GlideApp;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.bean.CommentDetailBean;
import com.cylelix.jiaenterfaces.community.bean.MyCommentBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.TouchViewpager;
import com.github.chrisbanes.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 图片视频查看器. Pages through a comment's media: type 1 is a picture shown zoomable,
 * any other type a video with a player.
 **/
public class PicturePagerMixActivity extends BaseActivity {
    @BindView(R.id.pic_vp)
    TouchViewpager pic_vp;

    private ArrayList<String> urls;
    private ArrayList<Integer> types;

    /**
     * medias hold MyCommentBean.MediaBean or CommentDetailBean.EvaluationBean.ImageVideoListBean
     * items; only their type and url travel in the Intent.
     */
    public static void open(Context context, List<Object> medias, int position) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        for (Object obj : medias) {
            if (obj instanceof MyCommentBean.MediaBean) {
                MyCommentBean.MediaBean media = (MyCommentBean.MediaBean) obj;
                urls.add(media.getUrl());
                types.add(media.getType());
            } else if (obj instanceof CommentDetailBean.EvaluationBean.ImageVideoListBean) {
                CommentDetailBean.EvaluationBean.ImageVideoListBean media = (CommentDetailBean.EvaluationBean.ImageVideoListBean) obj;
                urls.add(media.getUrl());
                types.add(media.getType());
            }
        }
        Intent intent = new Intent(context, PicturePagerMixActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putIntegerArrayListExtra("types", types);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_pager;
    }

    @Override
    protected void initViews() {
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        urls = getIntent().getStringArrayListExtra("urls");
        types = getIntent().getIntegerArrayListExtra("types");
        if (urls == null || types == null) {
            urls = new ArrayList<>();
            types = new ArrayList<>();
        }
        pic_vp.setAdapter(new MixAdapter());
        pic_vp.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void setClickListener() {
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    public class MixAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = urls.get(position);
            // Relative server paths get the file host prefixed.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = APIConstance.API_FILE + url;
            }
            View page;
            if (types.get(position) == 1) {
                PhotoView photoView = new PhotoView(instance);
                photoView.setMaximumScale(10);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideApp.with(photoView).load(url)
                        .error(R.drawable.icon_portraint_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
                photoView.setOnClickListener(v -> finish());
                page = photoView;
            } else {
                StandardGSYVideoPlayer videoPlayer = new StandardGSYVideoPlayer(instance);
                videoPlayer.setUp(url, true, null);
                ImageView cover = new ImageView(instance);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoadUitls.loadCover(cover, url, instance);
                videoPlayer.setThumbImageView(cover);
                videoPlayer.getTitleTextView().setVisibility(View.GONE);
                videoPlayer.getBackButton().setOnClickListener(v -> finish());
                page = videoPlayer;
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
