/*
 * Callback interface that is handed a Status value for the connection.
 */
package com.module.commonview.chatnet;

public interface MessageStatus {
    void messageStatus(Status messageStatus);

}
