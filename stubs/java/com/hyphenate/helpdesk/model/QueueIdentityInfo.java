// Stand-in for the Hyphenate helpdesk SDK's QueueIdentityInfo: the service queue asked for.
package com.hyphenate.helpdesk.model;

public class QueueIdentityInfo {

    private String queueName;

    public QueueIdentityInfo queueName(String queueName) {
        this.queueName = queueName;
        return this;
    }
}
