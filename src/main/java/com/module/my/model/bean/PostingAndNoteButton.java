/*
 * Flags whether an add cell in the upload grid adds a video rather than a picture; it is false
 * until set.
 */
package com.module.my.model.bean;

/**
 * 添加按钮：加图片或加视频
 */
public class PostingAndNoteButton {

    private boolean isVideoButton;

    public boolean isVideoButton() {
        return isVideoButton;
    }

    public void setVideoButton(boolean videoButton) {
        isVideoButton = videoButton;
    }
}
