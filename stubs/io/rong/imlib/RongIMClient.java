// Stand-in for the RongCloud IM SDK: the client. There is no IM server here: conversations and
// messages live in memory on this device, a send stores the message as sent, and a run or test
// hands in received messages and connection changes through the entry points marked below.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    /**
     * Only PARAMETER_ERROR exists in this stub, while the SDK's ErrorCode has many codes, such as
     * those for network and connection failures.
     */
    public enum ErrorCode {
        PARAMETER_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class GetNotificationQuietHoursCallback {
        /** startTime "HH:mm:ss" and the span in minutes; "" and 0 when none is set. */
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages still follow this one. */
        boolean onReceived(Message message, int left);
    }

    /** Told on the main thread of each change of the store; added is the new message, or null. */
    public interface StoreObserver {
        void onStoreChanged(Message added);
    }

    private static RongIMClient instance;

    private final Context context;
    private final String appKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();
    private final Set<String> blacklist = new HashSet<>();
    private final List<StoreObserver> observers = new CopyOnWriteArrayList<>();
    private String quietStartTime = "";
    private int quietSpanMinutes;
    private int nextMessageId = 1;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener statusListener;
    private OnReceiveMessageListener receiveListener;

    private RongIMClient(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        for (Class<? extends MessageContent> type : Arrays.asList(TextMessage.class, ImageMessage.class,
                FileMessage.class, GroupNotificationMessage.class, InformationNotificationMessage.class)) {
            registerMessageType(type);
        }
    }

    /** Starts an empty client for this app key; what an earlier client held is dropped. */
    public static synchronized void init(Context context, String appKey) {
        // Each init drops the whole in-memory store, unlike the SDK, which keeps messages and
        // conversations in a local database from one start to the next.
        instance = new RongIMClient(context == null ? null : context.getApplicationContext(), appKey);
    }

    public static synchronized RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient(null, null);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    /** Keeps a content class under its @MessageTag name, so received bytes of that name decode to it. */
    public synchronized void registerMessageType(Class<? extends MessageContent> type) {
        String objectName = MessageContent.objectNameOf(type);
        if (objectName == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        messageTypes.put(objectName, type);
    }

    /** The content of a registered type rebuilt from its bytes, or null for an unknown name. */
    public MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type;
        synchronized (this) {
            type = messageTypes.get(objectName);
        }
        if (type == null) {
            return null;
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " has no public byte[] constructor", e);
        }
    }

    // ---- connection ----

    /** The stand-in has no token server: a non-empty token connects, and is reported as the user id. */
    public void connect(String token, ConnectCallback callback) {
        // The whole connect runs synchronously here: the status goes straight to CONNECTED and
        // onSuccess fires before connect returns, with no CONNECTING step, while the SDK connects
        // asynchronously.
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        currentUserId = token;
        setConnectionStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public void logout() {
        setConnectionStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Entry point for runs and tests: the connection changes (e.g. KICKED_OFFLINE_BY_OTHER_CLIENT). */
    public void setConnectionStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (statusListener != null) {
            statusListener.onChanged(newStatus);
        }
    }

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    // ---- sending and receiving ----

    /** Stores the message as sent by the current user. Returns false when it lacks a target or content. */
    public boolean sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getConversationType() == null
                || TextUtils.isEmpty(message.getTargetId())) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return false;
        }
        // pushContent and pushData are ignored here, though in the SDK they fill the remote push
        // shown to offline receivers. All callbacks fire before this method returns, and a media
        // callback gets a single onProgress of 100 in place of real upload progress.
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        boolean stored = store(message);
        if (callback != null) {
            callback.onAttached(message);
            if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
                ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, 100);
            }
            callback.onSuccess(message);
        }
        if (stored) {
            notifyObservers(message);
        }
        return true;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /**
     * Entry point for runs and tests: a message arrives from senderUserId. It is stored (if its type
     * is kept), counted as unread and handed to the OnReceiveMessageListener. A private message from
     * a blacklisted user is dropped: returns false.
     */
    public boolean deliverReceivedMessage(Message message) {
        synchronized (this) {
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE
                    && blacklist.contains(message.getSenderUserId())) {
                return false;
            }
        }
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        boolean stored = store(message);
        if (receiveListener != null) {
            // left is always 0 here because each message is delivered alone, while the SDK counts
            // the messages still to come in a received batch.
            receiveListener.onReceived(message, 0);
        }
        if (stored) {
            notifyObservers(message);
        }
        return true;
    }

    /** As above, from the wire form: the object name of a registered type and its encoded bytes. */
    public boolean deliverReceivedMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                          String objectName, byte[] content) {
        MessageContent decoded = decode(objectName, content);
        if (decoded == null) {
            return false;
        }
        Message message = Message.obtain(targetId, type, decoded);
        message.setSenderUserId(senderUserId);
        message.setObjectName(objectName);
        return deliverReceivedMessage(message);
    }

    private synchronized boolean store(Message message) {
        int flag = MessageContent.flagOf(message.getContent().getClass());
        if ((flag & 1) == 0) {
            return false;
        }
        message.setMessageId(nextMessageId++);
        messages.add(message);
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            conversation.setConversationTitle(titles.get(titleKey(message.getConversationType(), message.getTargetId())));
            conversations.put(key, conversation);
        }
        conversation.setLatestMessage(message);
        conversation.setSentTime(message.getSentTime());
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && (flag & 2) != 0) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        return true;
    }

    // ---- reading the store ----

    /** Newest first: messages older than oldestMessageId (all when it is not positive), of objectName if given. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
                                   int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                Message message = messages.get(i);
                if (in(message, type, targetId)
                        && (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId)
                        && (objectName == null || objectName.equals(message.getObjectName()))) {
                    result.add(message);
                }
            }
        }
        callback.onSuccess(result);
    }

    /** Newest first: messages sent before beginTime (any time when 0) whose searchable words hold keyword; count 0 is no limit. */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count,
                               long beginTime, ResultCallback<List<Message>> callback) {
        if (TextUtils.isEmpty(keyword)) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            for (int i = messages.size() - 1; i >= 0 && (count <= 0 || result.size() < count); i--) {
                Message message = messages.get(i);
                if (in(message, type, targetId) && (beginTime <= 0 || message.getSentTime() < beginTime)
                        && matches(message, keyword, null)) {
                    result.add(message);
                }
            }
        }
        callback.onSuccess(result);
    }

    /** The conversations of the given types holding messages of the given object names that match keyword. */
    public void searchConversations(String keyword, Conversation.ConversationType[] types, String[] objectNames,
                                    ResultCallback<List<SearchConversationResult>> callback) {
        if (TextUtils.isEmpty(keyword)) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        List<Conversation.ConversationType> typeList = types == null ? null : Arrays.asList(types);
        List<String> names = objectNames == null ? null : Arrays.asList(objectNames);
        List<SearchConversationResult> result = new ArrayList<>();
        for (Conversation conversation : getConversationList()) {
            if (typeList != null && !typeList.contains(conversation.getConversationType())) {
                continue;
            }
            int matchCount = 0;
            synchronized (this) {
                for (Message message : messages) {
                    if (in(message, conversation.getConversationType(), conversation.getTargetId())
                            && matches(message, keyword, names)) {
                        matchCount++;
                    }
                }
            }
            if (matchCount > 0) {
                result.add(new SearchConversationResult(conversation, matchCount));
            }
        }
        callback.onSuccess(result);
    }

    /** The conversations of the given types (all when none are given), latest first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> typeList = Arrays.asList(types);
        List<Conversation> result = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (typeList.isEmpty() || typeList.contains(conversation.getConversationType())) {
                result.add(conversation);
            }
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return result;
    }

    // ---- changing the store ----

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = false;
        synchronized (this) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (in(messages.get(i), type, targetId)) {
                    messages.remove(i);
                    removed = true;
                }
            }
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) {
                conversation.setLatestMessage(null);
                conversation.setUnreadMessageCount(0);
            }
        }
        notifyObservers(null);
        answer(callback, removed);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean cleared;
        synchronized (this) {
            Conversation conversation = conversations.get(key(type, targetId));
            cleared = conversation != null && conversation.getUnreadMessageCount() > 0;
            if (conversation != null) {
                conversation.setUnreadMessageCount(0);
            }
        }
        if (cleared) {
            notifyObservers(null);
        }
        answer(callback, true);
    }

    /** Takes the conversation off the list; its messages stay, and the next one brings it back. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        notifyObservers(null);
        answer(callback, removed);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (messageIds == null || messageIds.length == 0) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        synchronized (this) {
            for (int id : messageIds) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message message = messages.get(i);
                    if (message.getMessageId() == id) {
                        messages.remove(i);
                        Conversation conversation = conversations.get(key(message.getConversationType(), message.getTargetId()));
                        if (conversation != null && conversation.getLatestMessage() == message) {
                            conversation.setLatestMessage(latest(message.getConversationType(), message.getTargetId()));
                        }
                    }
                }
            }
        }
        notifyObservers(null);
        answer(callback, true);
    }

    // ---- settings kept and answered back ----

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            notificationStatus.put(key(type, targetId), status);
        }
        answer(callback, status);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status;
        synchronized (this) {
            status = notificationStatus.get(key(type, targetId));
        }
        answer(callback, status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        if (TextUtils.isEmpty(startTime) || spanMinutes <= 0 || spanMinutes >= 24 * 60) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        synchronized (this) {
            quietStartTime = startTime;
            quietSpanMinutes = spanMinutes;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        synchronized (this) {
            quietStartTime = "";
            quietSpanMinutes = 0;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getNotificationQuietHours(GetNotificationQuietHoursCallback callback) {
        String start;
        int span;
        synchronized (this) {
            start = quietStartTime;
            span = quietSpanMinutes;
        }
        callback.onSuccess(start, span);
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        synchronized (this) {
            blacklist.add(userId);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Names the conversations of a group (group true) or of a user; later conversations take it too. */
    public void setConversationTitle(boolean group, String id, String title) {
        synchronized (this) {
            titles.put((group ? "group:" : "user:") + id, title);
            for (Conversation conversation : conversations.values()) {
                if (conversation.getTargetId().equals(id)
                        && (conversation.getConversationType() == Conversation.ConversationType.GROUP) == group) {
                    conversation.setConversationTitle(title);
                }
            }
        }
        notifyObservers(null);
    }

    // ---- observers ----

    public void addStoreObserver(StoreObserver observer) {
        observers.add(observer);
    }

    public void removeStoreObserver(StoreObserver observer) {
        observers.remove(observer);
    }

    private void notifyObservers(final Message added) {
        for (final StoreObserver observer : observers) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onStoreChanged(added);
                }
            });
        }
    }

    // ---- helpers ----

    private static <T> void answer(ResultCallback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    private Message latest(Conversation.ConversationType type, String targetId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (in(messages.get(i), type, targetId)) {
                return messages.get(i);
            }
        }
        return null;
    }

    private static boolean in(Message message, Conversation.ConversationType type, String targetId) {
        return message.getConversationType() == type && TextUtils.equals(message.getTargetId(), targetId);
    }

    private static boolean matches(Message message, String keyword, List<String> objectNames) {
        if (objectNames != null && !objectNames.contains(message.getObjectName())) {
            return false;
        }
        for (String word : message.getContent().getSearchableWord()) {
            if (word != null && word.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static String titleKey(Conversation.ConversationType type, String targetId) {
        return (type == Conversation.ConversationType.GROUP ? "group:" : "user:") + targetId;
    }
}
