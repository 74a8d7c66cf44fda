// Stands in for the chat-screen kit's base activity (com.hyphenate.easeui.ui.EaseBaseActivity): a support FragmentActivity.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
