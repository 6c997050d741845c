// Stand-in for the Hyphenate helpdesk SDK's ContentFactory: makes the empty message attachments.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    public static VisitorInfo createVisitorInfo(String content) {
        return new VisitorInfo();
    }

    public static VisitorTrack createVisitorTrack(String content) {
        return new VisitorTrack();
    }

    public static OrderInfo createOrderInfo(String content) {
        return new OrderInfo();
    }

    public static AgentIdentityInfo createAgentIdentityInfo(String content) {
        return new AgentIdentityInfo();
    }

    public static QueueIdentityInfo createQueueIdentityInfo(String content) {
        return new QueueIdentityInfo();
    }
}
