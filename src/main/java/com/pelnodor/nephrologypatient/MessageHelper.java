/*
 * Builds helpdesk chat metadata. The visitor info is filled from the nickname, user name and phone
 * stored in Preferences, and a queue identity is built for a named skill group.
 */
package com.pelnodor.nephrologypatient;

import android.text.TextUtils;

import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class MessageHelper {

    /**
     * 访客信息
     */
    public static VisitorInfo createVisitorInfo() {
        Preferences preferences = Preferences.getInstance();
        VisitorInfo info = ContentFactory.createVisitorInfo(null);
        info.nickName(preferences.getNickName())
                .name(preferences.getUserName())
                .phone(preferences.getPhone());
        return info;
    }

    /**
     * 技能组，没有时返回 null
     */
    public static QueueIdentityInfo createQueueIdentity(String queueName) {
        // A null or empty name returns null instead of a queue identity, so callers must handle a
        // null result.
        if (TextUtils.isEmpty(queueName)) {
            return null;
        }
        return ContentFactory.createQueueIdentityInfo(queueName);
    }
}
