// Stand-in for the Alibaba RTC SDK's SophonSurfaceView (a video call's picture). Video calls can't be
// had here, so it shows nothing.
package org.webrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SophonSurfaceView extends SurfaceView {

    public SophonSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
