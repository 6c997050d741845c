// Stand-in for VasDolly's ChannelReaderUtil (the channel written into the signed APK): no channel is
// written into this build, so there is none to read.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        return null;
    }
}
