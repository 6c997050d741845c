/*
 * Wraps one list of ContinueToSend entries, readable through its getter.
 */
package com.module.commonview.module.bean;

import java.util.List;

public class WebSocketBean {
    private List<ContinueToSend> continueToSend;

    public List<ContinueToSend> getContinueToSend() {
        return continueToSend;
    }
}
