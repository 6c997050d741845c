// Stand-in for RongCloud's ImageMessage.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {

    private Uri remoteUri;

    /**
     * Always null here because nothing sets remoteUri, unlike RongCloud's ImageMessage.
     */
    public Uri getRemoteUri() {
        return remoteUri;
    }
}
