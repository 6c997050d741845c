// Stand-in for the Hyphenate (Easemob) helpdesk SDK's Callback.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
