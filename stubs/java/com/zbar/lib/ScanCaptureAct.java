// Stand-in for the ZBar scanner's ScanCaptureAct: the camera can't be had here, so it closes at once
// with nothing scanned.
package com.zbar.lib;

public class ScanCaptureAct extends CaptureActivity {
}
