// Stand-in for the Hyphenate helpdesk SDK's AgentIdentityInfo: the agent asked for.
package com.hyphenate.helpdesk.model;

public class AgentIdentityInfo {

    private String agentName;

    public AgentIdentityInfo agentName(String agentName) {
        this.agentName = agentName;
        return this;
    }
}
