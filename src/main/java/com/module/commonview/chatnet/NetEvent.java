/*
 * Callback interface that is handed an integer describing a network change.
 */
package com.module.commonview.chatnet;

public interface NetEvent {

    void onNetChange(int netMobile);

}
