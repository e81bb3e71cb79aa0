package com.valberel.ui.chat;

import android.os.Bundle;
import android.view.View;

import com.valberel.R;
import com.valberel.ui.BaseActivity;

import io.intercom.android.sdk.Intercom;

/**
 * Chat tab: opens the support messenger, at once and again from its button.
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        findViewById(R.id.tv_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intercom.client().displayMessenger();
            }
        });
        // Opened only in onCreate, so coming back to this screen does not reopen the messenger
        // without a tap.
        Intercom.client().displayMessenger();
    }
}
