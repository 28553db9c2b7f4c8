/*
 * Renders a shared post or link as a chat bubble in the io.rong IM kit and sends taps on it to the
 * matching screen. newView inflates the item layout and stores an InfoMessageHolder in the view
 * tag. bindView reads that holder back, so it only works on views that newView created.
 * onItemClick copies the message fields into a FaceListBean.ListBean, then tests the share link
 * against a fixed sequence of patterns and opens the target of the first match. A null or empty
 * link does nothing.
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
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.OpenFaceData;
import com.cylelix.jiaenterfaces.face.ui.OpenFaceActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The tag ties this provider to DynamicShareMessage, so the kit uses it to draw and handle every
 * message of that type.
 */
@ProviderTag(messageContent = DynamicShareMessage.class)
public class DynamicShareMessageProvider extends IContainerItemProvider.MessageProvider<DynamicShareMessage> {
    @Override
    public void bindView(View view, int i, DynamicShareMessage content, UIMessage message) {
        // The holder was attached by newView, which saves a view lookup on each bind.
        InfoMessageHolder holder = (InfoMessageHolder) view.getTag();
        String imageUri = content.getInfomationImageUri();
        // A null or empty image URI falls back to the bundled logo, so a recycled view never keeps
        // a previous message's thumbnail.
        if (!TextUtils.isEmpty(imageUri)) {
            ImageLoadUitls.loadHeaderImage(holder.thumbImg, imageUri);
        } else {
            ImageLoadUitls.loadLocalResource(holder.thumbImg, R.mipmap.icon_logo);
        }
        String title = content.getInfomationTitle();
        String desc = content.getInfomationDes();
        holder.textTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // An empty title shows as blank. An empty description is replaced by the link text, so the
        // bubble still shows something.
        holder.textDesc.setText(TextUtils.isEmpty(desc) ? "" + content.getLink() : desc);
    }

    @Override
    public Spannable getContentSummary(DynamicShareMessage dynamicShareMessage) {
        // The conversation list shows the title alone as the summary line.
        return new SpannableString(dynamicShareMessage.getInfomationTitle());
    }

    @Override
    public void onItemClick(final View view, int i, final DynamicShareMessage content, UIMessage message) {
        // The bean is filled before branching, but only the detail-activity branch below reads it.
        final FaceListBean.ListBean bean = new FaceListBean.ListBean();
        String dynamicID = content.getId();
        bean.setDynamicId(dynamicID);
        bean.setFamilyId(content.getFamilyId());
        bean.setContent(content.getInfomationDes());
        bean.setUserId(content.getInfomationCreaterUserId());
        // The branches are tested top to bottom and the first match wins. For example, a link that
        // starts with the detail pre-URL and also contains "plusShop/detail" opens the detail
        // activity, because that test comes first.
        if (!TextUtils.isEmpty(content.getLink())) {
            String link = content.getLink();
            if (link.startsWith("JLPOrder")) {
                // For a link "JLPOrder-A-B" the split gives ["JLPOrder","A","B"]. ids[1] and
                // ids[2] are passed to the API and then to OpenFaceActivity. The array is final so
                // the callback can read it.
                final String[] ids = link.split("-");
                RetrofitUtils.getInstance()
                        .getService(FaceAPI.class)
                        .getOpenFaceData(ids[1], ids[2])
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JiaSubscriber<OpenFaceData>() {
                            @Override
                            public void handleSuccess(OpenFaceData openFaceData) {
                                // A null response is treated as an order that is no longer valid:
                                // a toast is shown and no screen opens.
                                if (openFaceData == null) {
                                    ToastUtils.showShort("订单已失效");
                                    return;
                                }
                                Context context = view.getContext();
                                OpenFaceActivity.startOpenFaceActivity(context, 0, ids[1], ids[2]);
                            }

                            @Override
                            public void handleFailed(String message, int code) {
                                // Failures go to the base subscriber's handling, with nothing
                                // added here.
                                super.handleFailed(message, code);
                            }
                        });
            } else if (link.contains("/circle/circleShare/")) {
                // 邻里圈URL
                String[] ids = link.split("/circle/circleShare/");
                try {
                    if (!TextUtils.isEmpty(ids[1])) {
                        // The id is the text between the marker and the next slash, e.g. ids[1] =
                        // "42/share" gives "42". If nothing follows the marker, or there is no
                        // later slash, an exception is thrown, caught below, and no screen opens.
                        String circleID = ids[1].substring(0, ids[1].indexOf("/"));
                        CircleDynamicActivity.open(view.getContext(), circleID, content.getInfomationTitle());
                    }
                } catch (Exception e) {
                }
            } else if (link.startsWith(X5DynamicDetailActivity.getPreUrl())) {
                String dynamicID2 = bean.getDynamicId();
                if (TextUtils.isEmpty(dynamicID2)) {
                    // When the message carried no id, the last path segment of the link is used
                    // instead, e.g. a link ending in "/detail/123" gives "123".
                    dynamicID2 = link.substring(link.lastIndexOf("/") + 1);
                    bean.setDynamicId(dynamicID2);
                }
                // Opens the detail page with the bean, no second argument and an empty string
                // array.
                X5DynamicDetailActivity.openDynamicDetail(view.getContext(), bean, null, new String[0]);
            } else if (link.contains("plusShop/detail")
                    || link.contains("/plus/service/")) {
                // PLUS商品体验卡
                StaticWebView.open(view.getContext(), link, "详情", false);
            } else if (link.contains("/family/products/info/view/")
                    || link.contains("/products/try/home/info/view/")
                    || link.contains("/products/evaluation/goodProductsEvaluation/info/view/")) {
                // 商品详情、试用、测评
                StaticWebView.open(view.getContext(), link, "", true);
            } else if (link.contains("tbGiftCardBatch/gift/card")) {
                // 家庭服务礼品卡
                StaticWebView.open(view.getContext(), link, "家庭服务礼品卡", false);
            } else if (link.contains("/collage/share/join/")) {
                // 拼团
                StaticWebView.open(view.getContext(), link, "拼团", false);
            } else {
                // Any other link opens the detail page with only the raw link and no bean.
                X5DynamicDetailActivity.openDynamicDetail(view.getContext(), null, null, content.getLink());
            }
        }

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The layout is inflated with no parent, so it is not attached here; the list adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_message, null);
        InfoMessageHolder holder = new InfoMessageHolder();
        holder.thumbImg = (EaseImageView) view.findViewById(R.id.imgThumb);
        holder.textTitle = (TextView) view.findViewById(R.id.newsTitle);
        holder.textDesc = (TextView) view.findViewById(R.id.newsDesc);
        holder.parentView = (LinearLayout) view.findViewById(R.id.linearParent);
        view.setTag(holder);
        return view;
    }

    /**
     * Caches the four child views of one inflated item so bindView can refill them without
     * searching the layout.
     */
    public class InfoMessageHolder {
        public EaseImageView thumbImg;
        public TextView textTitle;
        public TextView textDesc;
        public LinearLayout parentView;
    }
}
