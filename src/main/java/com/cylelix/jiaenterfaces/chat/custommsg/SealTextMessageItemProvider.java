package com.cylelix.jiaenterfaces.chat.custommsg;

import android.view.View;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 文本消息: the kit's text bubble (links go to the app's link click handling), drawn as a blue
 * bubble with white text for sent messages and a white one with dark text for received ones.
 */
@ProviderTag(messageContent = TextMessage.class)
public class SealTextMessageItemProvider extends TextMessageItemProvider {

    @Override
    public void bindView(View view, int position, TextMessage content, UIMessage message) {
        super.bindView(view, position, content, message);
        TextView textView = (TextView) view;
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            textView.setTextColor(view.getResources().getColor(R.color.white));
            textView.setBackground(Uiutils.getRoundRectDrawable(view.getContext(), 8, R.color.blue_1478F6, R.color.blue_1478F6, 1));
        } else {
            textView.setTextColor(view.getResources().getColor(R.color.black_333));
            textView.setBackground(Uiutils.getRoundRectDrawable(view.getContext(), 8, R.color.white, R.color.gray_EEE, 1));
        }
    }
}
