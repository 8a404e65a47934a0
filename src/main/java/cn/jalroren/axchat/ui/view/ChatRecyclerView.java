/*
 * A RecyclerView that owns its chat message list and shows it through an inner adapter. Every
 * constructor calls init, which attaches a MessageAdapter over that list and a LinearLayoutManager
 * (vertical by default). The adapter receives the view's own list object as its data source.
 */
package cn.jalroren.axchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.im.util.recycer.CommonRecyclerAdapter;
import cn.jalroren.axchat.im.util.recycer.CommonViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatRecyclerView extends RecyclerView {
    /**
     * Wrapped with synchronizedList, so single add or remove calls are locked. Iterating over it
     * still needs a block synchronized on the list itself.
     */
    private final List<ChatBody> messages = Collections.synchronizedList(new ArrayList<>());

    public ChatRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Returns the live list instance as a raw List, not a copy, so changes made by callers act on
     * the adapter's data source.
     */
    public static List getMessages(ChatRecyclerView chatRecyclerView) {
        return chatRecyclerView.messages;
    }

    private void init() {
        setAdapter(new MessageAdapter());
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public ChatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inner class, so ChatRecyclerView.this gives it the owning view's list and context. Each row
     * is inflated from chat_recycler_item.
     */
    public class MessageAdapter extends CommonRecyclerAdapter<ChatBody> {
        public MessageAdapter() {
            super(ChatRecyclerView.getMessages(ChatRecyclerView.this), R.layout.chat_recycler_item,
                    ChatRecyclerView.this.getContext());
        }

        @Override
        public void paddingCallback(ChatBody chatBody, CommonViewHolder holder) {
        }
    }
}
