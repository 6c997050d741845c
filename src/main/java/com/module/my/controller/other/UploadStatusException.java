/*
 * Checked exception whose message is also kept in its own field, so getMsg returns exactly the
 * text passed in.
 */
package com.module.my.controller.other;

/**
 * 上传九宫格里找不到要的那一格（不是图片、没有视频、没有封面、没有正在上传的）
 */
public class UploadStatusException extends Exception {

    private final String msg;

    public UploadStatusException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
