/*
 * Stand-in for the Megvii liveness-detection SDK's DetectionFrame (a device face-recognition
 * service). It recognises nothing: a frame never holds a face position.
 */
package com.megvii.livenessdetection;

import android.graphics.RectF;

public class DetectionFrame {

    /**
     * The face rectangle as fractions of the preview; null, since no face is ever found.
     */
    public RectF getFacePos() {
        return null;
    }
}
