// Stand-in for acp's AcpListener (com.mylhyl.acp): told whether the asked permissions were granted.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
