// Stands in for the helpdesk SDK's factory of message contents (com.hyphenate.helpdesk.model.ContentFactory).
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    /** A visitor with the given nick name (none when null); the rest is set by the chained setters. */
    public static VisitorInfo createVisitorInfo(String nickName) {
        return new VisitorInfo().nickName(nickName);
    }

    public static QueueIdentityInfo createQueueIdentityInfo(String queueName) {
        return new QueueIdentityInfo(queueName);
    }
}
