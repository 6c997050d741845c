/*
 * One upload-grid cell. isButton chooses which payload applies, the add button or an uploaded
 * picture or video. Nothing ties the flag to the objects, so callers must set the matching one,
 * and the other may stay null.
 */
package com.module.my.model.bean;

/**
 * 发帖、写日记上传九宫格的一格：添加按钮，或一张图片/一个视频
 */
public class PostingAndNoteData {

    /**
     * Defaults to false, so a new cell counts as an upload until marked as a button.
     */
    private boolean isButton;
    private PostingAndNoteButton postingAndNoteButton;
    private PostingAndNoteUpload postingAndNoteUpload;

    public boolean isButton() {
        return isButton;
    }

    public void setButton(boolean button) {
        isButton = button;
    }

    public PostingAndNoteButton getPostingAndNoteButton() {
        return postingAndNoteButton;
    }

    public void setPostingAndNoteButton(PostingAndNoteButton postingAndNoteButton) {
        this.postingAndNoteButton = postingAndNoteButton;
    }

    public PostingAndNoteUpload getPostingAndNoteUpload() {
        return postingAndNoteUpload;
    }

    public void setPostingAndNoteUpload(PostingAndNoteUpload postingAndNoteUpload) {
        this.postingAndNoteUpload = postingAndNoteUpload;
    }
}
