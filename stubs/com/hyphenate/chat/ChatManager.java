// Stands in for the helpdesk SDK's chat manager (com.hyphenate.chat.ChatManager): keeps every account's conversations in memory, sends texts and tells listeners of the signed-in account's incoming messages.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ChatManager {

    /** A message may be recalled by its sender for this long after it was sent. */
    public static final long RECALL_LIMIT_MILLIS = 2 * 60 * 1000;

    /** Listeners are told on the thread that sent, received or recalled the message. */
    public interface MessageListener {

        void onMessage(List<Message> msgs);

        void onCmdMessage(List<Message> msgs);

        void onMessageStatusUpdate();

        void onMessageSent();

        /** The peer recalled these messages (still in the local conversation until removed). */
        default void onMessageRecalled(List<Message> msgs) {
        }
    }

    private static final ChatManager instance = new ChatManager();

    private final AtomicLong ids = new AtomicLong();
    /** account -> peer -> that account's conversation with the peer */
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    /** messages sent to an account while it was signed out, delivered at its next login */
    private final Map<String, List<Message>> undelivered = new HashMap<>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public static ChatManager getInstance() {
        return instance;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** The signed-in account's conversation with username (made empty when there is none yet). */
    public Conversation getConversation(String username) {
        return conversationOf(ChatClient.getInstance().getCurrentUser(), username);
    }

    /** Sends a text from the signed-in account to another; null when no one is signed in. */
    public EMMessage sendTextMessage(String to, String text) {
        String from = ChatClient.getInstance().getCurrentUser();
        if (from == null || to == null) {
            return null;
        }
        EMMessage message = store(from, to, text);
        for (MessageListener listener : listeners) {
            listener.onMessageSent();
        }
        return message;
    }

    /**
     * The other app (the doctor's app, customer service) sends a text to an account, as its own
     * chat client would. If that account is signed in here its listeners are told at once,
     * otherwise at its next login.
     */
    public EMMessage peerSend(String from, String to, String text) {
        EMMessage message = store(from, to, text);
        if (to.equals(ChatClient.getInstance().getCurrentUser())) {
            tell(Collections.<Message>singletonList(message));
        } else {
            synchronized (this) {
                List<Message> list = undelivered.get(to);
                if (list == null) {
                    list = new ArrayList<>();
                    undelivered.put(to, list);
                }
                list.add(message);
            }
        }
        return message;
    }

    /** The other app recalls a message it sent; the same rules as EMChatManager.recallMessage. */
    public void peerRecall(String by, EMMessage message) throws HyphenateException {
        recall(by, message);
    }

    /** The conversation of owner (e.g. the doctor's account) with another account, as the other app sees it. */
    public Conversation peerConversation(String owner, String with) {
        return conversationOf(owner, with);
    }

    /**
     * Recalls a message sent by the account by: it is taken from the recipient's conversation and
     * the recipient, when signed in here, is told (the recipient removes it from its own view).
     */
    void recall(String by, EMMessage message) throws HyphenateException {
        if (message == null || by == null || !by.equals(message.getFrom())) {
            throw new HyphenateException(500, "Message is invalid");
        }
        if (System.currentTimeMillis() - message.getMsgTime() > RECALL_LIMIT_MILLIS) {
            throw new HyphenateException(504, "Recall time limit exceeded");
        }
        boolean delivered;
        synchronized (this) {
            List<Message> list = undelivered.get(message.getTo());
            delivered = list == null || !list.remove(message);
        }
        if (message.getTo().equals(ChatClient.getInstance().getCurrentUser())) {
            if (delivered) {
                List<Message> recalled = Collections.<Message>singletonList(message);
                for (MessageListener listener : listeners) {
                    listener.onMessageRecalled(recalled);
                }
            } else {
                conversationOf(message.getTo(), message.getFrom()).removeMessage(message.getMsgId());
            }
        } else {
            conversationOf(message.getTo(), message.getFrom()).removeMessage(message.getMsgId());
        }
    }

    /** At login: the messages that came while the account was signed out. */
    void deliverUndelivered(String user) {
        List<Message> list;
        synchronized (this) {
            list = undelivered.remove(user);
        }
        if (list != null && !list.isEmpty()) {
            tell(list);
        }
    }

    synchronized void reset() {
        conversations.clear();
        undelivered.clear();
        listeners.clear();
    }

    private void tell(List<Message> messages) {
        for (MessageListener listener : listeners) {
            listener.onMessage(messages);
        }
    }

    private EMMessage store(String from, String to, String text) {
        EMMessage message = new EMMessage("msg" + ids.incrementAndGet(), from, to, text, System.currentTimeMillis());
        conversationOf(from, to).addMessage(message);
        conversationOf(to, from).addMessage(message);
        return message;
    }

    private synchronized Conversation conversationOf(String owner, String with) {
        Map<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new HashMap<>();
            conversations.put(owner, map);
        }
        Conversation conversation = map.get(with);
        if (conversation == null) {
            conversation = new Conversation(with);
            map.put(with, conversation);
        }
        return conversation;
    }
}
