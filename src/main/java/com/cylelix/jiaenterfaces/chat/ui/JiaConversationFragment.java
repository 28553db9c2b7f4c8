/*
 * Extends the RongIM conversation screen with several features: three long-press message actions
 * (forward one message to a contact, share a downloaded file through the system share sheet,
 * translate a text message in place), a forward button in the multi-select more bar, and folding
 * of back-to-back notification messages. The long-press actions are built and registered in
 * onViewCreated and removed again in onDestroy. Forwarding takes two steps: an action stores what
 * to send and opens the contact picker with a request code, then onActivityResult sends it to the
 * picked user. Translation and bulk forwarding run on their own threads, and translated text is
 * written back on the UI thread. shouldUpdateMessage keeps state across calls to decide which
 * notifications are dropped.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.TranslateBean;
import com.cylelix.jiaenterfaces.chat.translate.demo.TransApi;
import com.cylelix.jiaenterfaces.utils.commen.DetailFileUri;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.UriToPathUtils;
import com.cylelix.jiaenterfaces.utils.multilanguage.MultiLanguageUtil;
import com.google.gson.Gson;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *  融云聊聊界面
 */
public class JiaConversationFragment extends ConversationFragment {

    /**
     * Request codes for the contact picker; onActivityResult uses them to tell a single long-press
     * forward (REQUEST_CONTACT) from a multi-select forward (REQUEST_FORWARD).
     */
    private final int REQUEST_CONTACT=10;
    private final int REQUEST_FORWARD=11;
    /**
     * Assigned only by the transfer long-press and read when the picker returns; it is never
     * cleared, so it holds the last message chosen.
     */
    private MessageContent  transferContent;//被转发的内容
    /**
     * Kept as fields so the same instances can be removed from the shared manager on destroy or
     * when the view is rebuilt.
     */
    private MessageItemLongClickAction transferAction;
    private MessageItemLongClickAction shareAction;
    private MessageItemLongClickAction translateAction;
    /**
     * Created on the first translate request and reused for later ones.
     */
    private TransApi transApi;//翻译API
    private boolean isTranslating;
    /**
     * State for shouldUpdateMessage: whether the previous message it saw was a notification, and
     * the wall-clock time in milliseconds of the last notification seen; they start as false and
     * 0.
     */
    private boolean lastmsgIsInformationNotification;
    private long lastNotificationTime;
    /**
     * One-element array reused for every delete call; its single slot is overwritten with the id
     * of the notification being dropped.
     */
    private int [] deleteIds =new int[1];
    /**
     * Result callback for those deletes; both outcomes are ignored, so a failed delete is not
     * reported.
     */
    private RongIMClient.ResultCallback callback = new RongIMClient.ResultCallback() {
        @Override
        public void onSuccess(Object o) {
        }
        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
        }
    };

    /**
     * Only delegates to the base class; the translate action calls it to refresh the list after
     * rewriting a message.
     */
    @Override
    public MessageListAdapter getMessageAdapter() {
        return super.getMessageAdapter();
    }

    /**
     * 创建View 监听和菜单创建
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // A non-null transferAction means this fragment registered its actions before, because all
        // three are built together. The old instances are removed first; otherwise each view
        // rebuild would add another copy of every menu entry.
        if (transferAction != null) {
            RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(transferAction);
            RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(shareAction);
            RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(translateAction);
        }
        // Forward-one action: remembers the long-pressed message content and opens the contact
        // picker; the actual send happens in onActivityResult under REQUEST_CONTACT.
        transferAction = new MessageItemLongClickAction.Builder().title(getString(R.string.text_tranfer_message)).actionListener(new
                  MessageItemLongClickAction.MessageItemLongClickListener() {
              @Override
              public boolean onMessageItemLongClick(Context context, UIMessage message) {
                    transferContent=message.getMessage().getContent();
                    ContactActivity.selectContact(JiaConversationFragment.this,REQUEST_CONTACT,1,false,null);
                  return false;
              }
            }
        ).build();

        // Share action, offered only for file messages because of the filter below.
        shareAction = new MessageItemLongClickAction.Builder()
                .titleResId(R.string.share)
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage message) {
                        return message.getMessage().getContent() instanceof FileMessage;
                    }
                })
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage message) {
                        //分享已下载到本地的文件
                        if(message.getMessage().getContent() instanceof FileMessage) {
                            // A null local path means the file is not on the device, so there is
                            // nothing to attach and the user is asked to download it first.
                            Uri localPath = ((FileMessage) message.getMessage().getContent()).getLocalPath();
                            if (localPath!=null){
                                String filePathByUri = UriToPathUtils.getFilePathByUri(getContext(), localPath);
                                File file = new File(filePathByUri);
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                if (Build.VERSION.SDK_INT >= 24) {
                                    Uri uri = DetailFileUri.getFileUri(getContext(), "*/*", file);
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //添加标志，对URI代表的数据拥有读写权限
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                } else {
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                                }
                                shareIntent.setType("*/*");
                                // The intent is started only if some app can handle it; with no
                                // match, startActivity would throw ActivityNotFoundException, so
                                // nothing is shown instead.
                                if (shareIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                    startActivity(shareIntent);
                                }
                            }
                            else
                            {
                                ToastUtils.showShort("请先下载该文件");
                            }
                        }
                        return false;
                    }
                })
                .build();

        // Translate action, offered only for text messages by the filter below, which is why the
        // cast to TextMessage holds.
        translateAction= new MessageItemLongClickAction.Builder().actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                  @Override
                  public boolean onMessageItemLongClick(Context context, final UIMessage uiMessage) {

                      final String content = ((TextMessage) uiMessage.getMessage().getContent()).getContent();
                      if(transApi==null)
                      {
                          transApi= new TransApi("YOUR_TRANSLATE_APP_ID",
                                  "YOUR_TRANSLATE_SECRET_KEY");
                      }
                      // Only one translation runs at a time; extra long-presses are ignored until
                      // the flag is cleared after the result or a failed request.
                      if(isTranslating)
                          return true;
                      isTranslating=true;
                      // The network request and the JSON parse run on a new thread so the UI
                      // thread is not blocked.
                      new Thread(new Runnable() {
                          @Override
                          public void run() {

                              String nowLanguageType = MultiLanguageUtil.getInstance().getStringLanguageType(getContext());
                              // Target language: text becomes English when the app language is zh,
                              // and Chinese for any other language, so en and ja both give zh.
                              String translateType=nowLanguageType.equals("zh")?"en":"zh";//如果是中文翻译英文  其他都是中文
                              final String resultStr = transApi.getTransResult(content, translateType);
                              Gson gson = new Gson();
                              TranslateBean translateBean = gson.fromJson(resultStr, TranslateBean.class);
                              // If the result cannot be parsed or its list is empty, the flag is
                              // cleared and the message is left unchanged.
                              if (translateBean == null || translateBean.getTrans_result() == null
                                      || translateBean.getTrans_result().isEmpty()) {
                                  isTranslating = false;
                                  return;
                              }
                              // Only the first result segment is used.
                              final String dst = translateBean.getTrans_result().get(0).getDst();

                              // The message becomes the original text, a blank line, then the
                              // translation. With content "hi" (2 chars) and a 3-char dst,
                              // dstBuilder has length 7 and the range passed to setColoredText is
                              // 3 to 7, the last d+1 characters: the second line break plus the
                              // translation.
                              String dstBuilder=content+"\n"+"\n"+dst;
                              final SpannableString spannableString = Uiutils.setColoredText(dstBuilder, dstBuilder.length()-1
                                      -dst.length(), dstBuilder.length(), "#FB7C73");
                              // Views may only be changed on the main thread, so the rewritten
                              // text and the list refresh are posted there; the flag is cleared
                              // only once that update runs.
                              getActivity().runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      // Only the displayed content of this UIMessage is replaced;
                                      // nothing in this method sends or stores the translation.
                                      uiMessage.setTextMessageContent(new SpannableStringBuilder().append(spannableString));
                                      getMessageAdapter().notifyDataSetChanged();
                                      isTranslating=false;
                                  }
                              });
                          }
                      }).start();
                      return false;
                  }
        }).showFilter(new MessageItemLongClickAction.Filter() {
            @Override
            public boolean filter(UIMessage message) {
                return (message.getMessage().getContent()) instanceof TextMessage;
            }
        }).title(getString(R.string.text_translate)).build();

        // The manager is a shared singleton, so registrations outlive this view unless removed.
        // onDestroy removes transfer, share and translate.
        RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(transferAction);
        RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(shareAction);
        RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(translateAction);
        // The base class sets up its own view after the actions have been added to the manager.
        super.onViewCreated(view, savedInstanceState);

        // Opens the member picker when the user starts an @-mention. The activity is launched from
        // RongContext rather than this fragment, hence FLAG_ACTIVITY_NEW_TASK. The lambda uses no
        // member of this fragment, so the shared manager keeps no reference to it; a chat screen
        // left open underneath goes on using it.
        RongMentionManager.getInstance().setMentionedInputListener((conversationType, targetId) -> {
                Intent intent=new Intent(RongContext.getInstance(), MemberMentionedActivity.class);

                intent.putExtra("conversationType",conversationType.getValue());
                intent.putExtra("targetId",targetId);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RongContext.getInstance().startActivity(intent);
                return true;
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CONTACT and REQUEST_FORWARD are handled here; the picker is expected to
        // return the chosen FriendBean under the key "data".
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CONTACT){
            if(resultCode== Activity.RESULT_OK)
            {
                FriendBean favor  = data.getParcelableExtra("data");
                // Nothing is sent unless a contact was picked and a long-pressed message is
                // remembered.
                if (favor!=null&&transferContent!=null)
                {
                    // The forward always goes to a private conversation with the picked user and
                    // reuses the original MessageContent.
                    Message message = Message.obtain(favor.getUserId(), Conversation.ConversationType.PRIVATE, transferContent);
                    RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                           // Success and failure are only reported by toast; the stored content is
                           // kept either way.
                           ToastUtils.showShort(R.string.share_success);
                        }
                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            ToastUtils.showShort(R.string.share_fail);
                        }
                    });
                }
            }
        }
        else if(requestCode == REQUEST_FORWARD) {
            // Multi-select mode is left whether or not a contact was picked.
            resetMoreActionState();
            if (resultCode == Activity.RESULT_OK) {

                FriendBean bean  = data.getParcelableExtra("data");
                if (bean != null) {

                    // The thread gets a copy of checkedMsgs, so a later forward tap that clears
                    // and refills the field cannot change the list being sent.
                    ForwardThread forwardThread = new ForwardThread(bean.getUserId(), new ArrayList<>(checkedMsgs));
                    forwardThread.start();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(transferAction);
        RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(shareAction);
        RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(translateAction);
        super.onDestroy();
    }

    /**
     * Messages ticked in multi-select; forwardAction fills this list, and a copy is taken when the
     * forward is sent.
     */
    private List<Message> checkedMsgs;
    /**
     * Extra button in the multi-select more bar that forwards all ticked messages to one contact.
     */
    private IClickActions forwardAction=new IClickActions() {
        @Override
        public Drawable obtainDrawable(Context context) {
            return context.getResources().getDrawable(R.drawable.icon_share_dark);
        }

        @Override
        public void onClick(final Fragment currentFragment) {
            // The list is created on first use and cleared after that, so each tap starts from
            // only the messages ticked now.
            if (checkedMsgs == null) {
                checkedMsgs = new ArrayList<>();
            } else {
                checkedMsgs.clear();
            }
            // currentFragment is cast to ConversationFragment to read its checked messages.
            ConversationFragment conversationFragment = (ConversationFragment) currentFragment;
            List<Message> selectedMessages = conversationFragment.getCheckedMessages();
            checkedMsgs.addAll(selectedMessages);

            // With at least one message ticked, the picker opens under REQUEST_FORWARD; with none,
            // a toast asks the user to pick some.
            if (checkedMsgs != null && checkedMsgs.size() > 0) {
                ContactActivity.selectContact(JiaConversationFragment.this, REQUEST_FORWARD, 1, false, null);
            } else {
                ToastUtils.showShort(R.string.select_msg_to_forward);
            }

        }
    };
    /**
     * Sends the content of each message, in list order, to one user as new private messages. As a
     * static nested class it keeps no reference to the fragment, so it can finish after the screen
     * closes.
     */
    public static class ForwardThread extends Thread {
        String targetId;
        List<Message> messages;

        public ForwardThread(String targetId, List<Message> messages) {
            this.messages = messages;
            this.targetId = targetId;
        }

        @Override
        public void run() {
            super.run();
            for (int i = 0; i < messages.size(); ++i) {
                MessageContent content = messages.get(i).getContent();
                Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
                // Send results are ignored, so a failed item is skipped without notice and the
                // rest are still sent.
                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
                try {
                    // A 300 ms pause between sends spaces them out, so ten messages take about 3
                    // seconds; an interrupt only prints the trace and the loop goes on.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    @Override
    public List<IClickActions> getMoreClickActions() {
        // Builds a new list with the base actions first and forward last, so forward is the final
        // button.
        List<IClickActions> iClickActions = new ArrayList<>();
        iClickActions.addAll(super.getMoreClickActions());
        iClickActions.add(forwardAction);
        return iClickActions;
    }
    /* 通知条目折叠过程
     *
     * @param message
     * @param left
     * @return
     */
    @Override
    public boolean shouldUpdateMessage(Message message, int left) {

        // Folds bursts of notifications. A notification is kept only if the previous message seen
        // was not a notification and the last notification was at least 2 s ago; otherwise it is
        // deleted. Example: notifications at 0 s and 5 s with nothing between: the first shows and
        // the second is dropped, because the flag is still set. A text at 3 s would clear the
        // flag, and then the 5 s notification would show.
        if(message.getContent() instanceof InformationNotificationMessage) {
       // notification折叠提示

            if (lastmsgIsInformationNotification||System.currentTimeMillis() - lastNotificationTime < 2 * 1000) {
                lastmsgIsInformationNotification = true;
                // The time is refreshed even for a dropped notification, so notifications arriving
                // every second keep extending the 2 s window.
                lastNotificationTime = System.currentTimeMillis();
                deleteIds[0] = message.getMessageId();
                // The folded notification is deleted by id, and false is returned instead of the
                // base result.
                RongIM.getInstance().deleteMessages(deleteIds, callback);//删除这条通知
                return false;
            } else
            {
                lastNotificationTime = System.currentTimeMillis();
                lastmsgIsInformationNotification = true;
            }
        }else
        {
            // Any other message ends the run, so the next notification can show again once 2 s
            // have passed since the last one.
            lastmsgIsInformationNotification=false;
        }
            return super.shouldUpdateMessage(message, left);
    }

    @Override
    public boolean showMoreClickItem() {
        return true;
    }
}
