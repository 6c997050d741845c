// Stand-in for KJFrameForAndroid's StringCallBack: gets the body of a KJHttp request, or its failure,
// on the main thread.
package org.kymjs.aframe.http;

public abstract class StringCallBack {

    public abstract void onSuccess(String t);

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
