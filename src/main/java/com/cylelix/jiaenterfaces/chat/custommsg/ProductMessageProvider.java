/*
 * Renders CustomServiceMessage payloads as product cards in the chat list. newView inflates the
 * card and caches its views in a holder tag. bindView fills the thumbnail and text from the
 * message on each view, which may be recycled. A tap opens the message URL in an in-app web page,
 * or shows a toast when there is no URL.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CustomServiceMessage.class)
public class ProductMessageProvider extends IContainerItemProvider.MessageProvider<CustomServiceMessage> {

    @Override
    public void bindView(View view, int i, CustomServiceMessage dynamicInfoMessage, final UIMessage uiMessage) {

        InfoMessageHolder holder = (InfoMessageHolder) view.getTag();

        String remoteurl = dynamicInfoMessage.getRemoteurl();
        // A non-empty remote URL loads the thumbnail. Otherwise the bundled logo is loaded through
        // the same utility, so a recycled view does not keep the previous card's image.
        if (!TextUtils.isEmpty(remoteurl)) {
            ImageLoadUitls.loadHeaderImage(holder.thumbImg, remoteurl);
        } else {
            ImageLoadUitls.loadLocalResource(holder.thumbImg, R.mipmap.icon_logo);
        }

        String title = dynamicInfoMessage.getTitle();
        String content = dynamicInfoMessage.getContent();
        // An empty or null title shows blank, while empty content shows a placeholder saying no
        // product information is available.
        holder.textTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        holder.textDesc.setText(TextUtils.isEmpty(content) ? "暂无商品信息" : content);
    }

    @Override
    public Spannable getContentSummary(CustomServiceMessage dynamicInfoMessage) {
        return new SpannableString(dynamicInfoMessage.getTitle());
    }

    @Override
    public void onItemClick(View view, int i, CustomServiceMessage dynamicInfoMessage, UIMessage uiMessage) {
        // With no URL there is nothing to open, so a toast saying the product was not found is
        // shown instead.
        if (!TextUtils.isEmpty(dynamicInfoMessage.getUrl())) {
            StaticWebView.open(view.getContext(), dynamicInfoMessage.getUrl(), "", true);
        } else {
            ToastUtils.showShort("未找到商品信息");
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_message, null);

        InfoMessageHolder holder = new InfoMessageHolder();
        holder.thumbImg = (EaseImageView) view.findViewById(R.id.imgThumb);
        holder.textTitle = (TextView) view.findViewById(R.id.newsTitle);
        holder.textDesc = (TextView) view.findViewById(R.id.newsDesc);
        // The layout must contain all four ids; findViewById returns null for any id that is
        // missing.
        holder.parentView = (LinearLayout) view.findViewById(R.id.linearParent);

        view.setTag(holder);
        return view;
    }

    public class InfoMessageHolder {
        public EaseImageView thumbImg;
        public TextView textTitle;
        public TextView textDesc;
        public LinearLayout parentView;
    }
}
