/*
 * Callback interface that is handed an integer network status value.
 */
package com.module.commonview.chatnet;

public interface NetStatus {

    void netStatus(int netStatus);

}
