/*
 * Turns NewDynamicShareMessage payloads into chat bubbles and handles taps on them. newView
 * inflates the layout once and caches its child views in a holder stored as the view's tag.
 * bindView, which may run many times on a recycled view, fills that holder from the message.
 * onItemClick turns the message into a post bean and opens the post detail screen, and
 * getContentSummary supplies the one-line preview text.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = NewDynamicShareMessage.class)
public class NewDynamicShareMessageProvider extends IContainerItemProvider.MessageProvider<NewDynamicShareMessage> {

    @Override
    public void bindView(View view, int i, NewDynamicShareMessage dynamicShareMessage, final UIMessage uiMessage) {

        // Depends on newView having set the holder as the tag; a view from any other source would
        // fail this cast.
        DynamicHolderHolder holder = (DynamicHolderHolder) view.getTag();

        String videoUrl = dynamicShareMessage.getVideoUrl();
        String imageUrl = dynamicShareMessage.getImageUrl();
        // Reset first because views are reused; without it, a play icon left from an earlier video
        // message would stay on an image message.
        holder.imgPlay.setVisibility(View.GONE);
        // Video takes priority: its URL is loaded as the thumbnail and the play icon is shown.
        // Next comes the image URL, and with neither, the app logo is used.
        if (!TextUtils.isEmpty(videoUrl)) {
            holder.imgPlay.setVisibility(View.VISIBLE);
            ImageLoadUitls.loadHeaderImage(holder.thumbImg, videoUrl);
        } else if (!TextUtils.isEmpty(imageUrl)){
            ImageLoadUitls.loadHeaderImage(holder.thumbImg, imageUrl);
        } else {
            holder.thumbImg.setImageResource(R.mipmap.icon_logo);
        }
        holder.textTitle.setText(dynamicShareMessage.getTitle());
        // For a source of "News" this shows 分享来自《News》.
        holder.textSource.setText("分享来自《" + dynamicShareMessage.getSource() + "》");
    }

    @Override
    public Spannable getContentSummary(NewDynamicShareMessage dynamicShareMessage) {
        return new SpannableString("动态消息：" + dynamicShareMessage.getTitle());
    }

    @Override
    public void onItemClick(View view, int i, NewDynamicShareMessage dynamicShareMessage, UIMessage uiMessage) {
        FaceListBean.ListBean bean;
        String extra = dynamicShareMessage.getExtra();
        // A non-empty extra is taken as the full serialized bean. Otherwise a bean is assembled
        // from the message's own dynamic id, title, creator and business fields.
        if (!TextUtils.isEmpty(extra)) {
            bean = new Gson().fromJson(extra, FaceListBean.ListBean.class);
        } else {
            bean = new FaceListBean.ListBean();
            bean.setDynamicId(dynamicShareMessage.getDynamicId());
            bean.setContent(dynamicShareMessage.getTitle());
            bean.setUserId(dynamicShareMessage.getCreatorId());
            bean.setBusinessType(dynamicShareMessage.getBusinessType());
            bean.setBusinessId(dynamicShareMessage.getBusinessId());
        }

        X5DynamicDetailActivity.openDynamicDetail(view.getContext(), bean, null, dynamicShareMessage.getUrl());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_share_message, null);

        DynamicHolderHolder holder = new DynamicHolderHolder();
        holder.imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
        holder.thumbImg = (EaseImageView) view.findViewById(R.id.imgThumb);
        holder.textTitle = (TextView) view.findViewById(R.id.tvDesc);
        holder.textSource = (TextView) view.findViewById(R.id.tvSource);
        view.setTag(holder);
        return view;
    }

    public class DynamicHolderHolder {
        public ImageView imgPlay;
        public EaseImageView thumbImg;
        public TextView textTitle;
        public TextView textSource;
    }
}
