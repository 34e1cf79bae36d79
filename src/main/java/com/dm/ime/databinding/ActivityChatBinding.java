/*
 * Inflates the chat layout and resolves its five child views once, by id, into public fields, so
 * callers use typed references instead of their own lookups. The constructor is private, so
 * inflate is the only way to get one.
 */
package com.dm.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dm.ime.R;

/** View binding of layout/activity_chat (written by hand: no binding generator runs here). */
public final class ActivityChatBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvMessages;
    public final Button btnSend;
    public final EditText etMessage;
    public final Button btnRetry;
    public final Button btnBack;

    /**
     * An id absent from the layout leaves its field null; nothing checks it here.
     */
    private ActivityChatBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.rvMessages = rootView.findViewById(R.id.rv_messages);
        this.btnSend = rootView.findViewById(R.id.btn_send);
        this.etMessage = rootView.findViewById(R.id.et_message);
        this.btnRetry = rootView.findViewById(R.id.btn_retry);
        this.btnBack = rootView.findViewById(R.id.btn_back);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root's layout_ attributes. The cast throws
        // ClassCastException unless the layout's root is a LinearLayout.
        View root = inflater.inflate(R.layout.activity_chat, null, false);
        return new ActivityChatBinding((LinearLayout) root);
    }
}
