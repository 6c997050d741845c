// Stand-in for SmartRefreshLayout's TwoLevelHeader: a header (wrapping the real header view) that, when
// pulled past floorRage times its height, asks its OnTwoLevelListener to open the second floor.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {

    public float floorRage = 1.9f;
    public float maxRage = 2.5f;
    public float refreshRage = 1f;
    public boolean enableTwoLevel = true;
    public boolean enablePullToCloseTwoLevel = true;
    public OnTwoLevelListener twoLevelListener;

    public TwoLevelHeader(Context context) {
        super(context);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloorRage(float rate) {
        floorRage = rate;
    }

    public void setMaxRage(float rate) {
        maxRage = rate;
    }

    public void setRefreshRage(float rate) {
        refreshRage = rate;
    }

    public void setEnableTwoLevel(boolean enabled) {
        enableTwoLevel = enabled;
    }

    public void setEnablePullToCloseTwoLevel(boolean enabled) {
        enablePullToCloseTwoLevel = enabled;
    }

    public void setOnTwoLevelListener(OnTwoLevelListener listener) {
        twoLevelListener = listener;
    }

    /** Closes the second floor: the layout goes back to its content. */
    public void finishTwoLevel() {
        ViewParent parent = getParent();
        if (parent instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) parent).finishTwoLevel();
        }
    }
}
