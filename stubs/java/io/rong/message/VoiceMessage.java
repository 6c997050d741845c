// Stand-in for RongCloud's VoiceMessage.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {

    private Uri uri;

    /**
     * Always null here because nothing sets uri, unlike RongCloud's VoiceMessage.
     */
    public Uri getUri() {
        return uri;
    }
}
