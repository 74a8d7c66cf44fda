// Stands in for the helpdesk SDK's queue choice (com.hyphenate.helpdesk.model.QueueIdentityInfo): the customer-service group asked for.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class QueueIdentityInfo implements Serializable {

    private final String queueName;

    QueueIdentityInfo(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueName() {
        return queueName;
    }
}
