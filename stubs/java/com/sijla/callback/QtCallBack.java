// Stand-in for the QuestMobile statistics SDK's QtCallBack: told what the SDK uploaded (the service
// can't be had here, so it never is).
package com.sijla.callback;

import org.json.JSONObject;

public interface QtCallBack {

    void uploadCallBack(JSONObject jsonObject);
}
