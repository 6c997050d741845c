/*
 * Tracks one grid item's upload. isVideo says whether the image or the video object carries the
 * file, and state plus progress record how far the upload got. State starts at NOT_UPLOAD, and the
 * setters accept any transition, so callers decide the order.
 */
package com.module.my.model.bean;

/**
 * 一张要上传的图片或一个视频，和它的上传状态、进度
 */
public class PostingAndNoteUpload {

    public enum FileUploadState {
        NOT_UPLOAD,             //等待上传
        UPLOADING,              //上传中
        UPLOADED_SUCCESSFULLY,  //上传成功
        UPLOAD_FAILED           //上传失败
    }

    private boolean isVideo;
    /**
     * A new item starts waiting, not uploading, so the upload flow can pick it up.
     */
    private FileUploadState fileUploadState = FileUploadState.NOT_UPLOAD;
    /**
     * Stored exactly as the caller passes it; this class applies no range or clamping.
     */
    private int progress;
    private PostingAndNoteImage postingAndNoteImage;
    /**
     * Only one of the image and video objects is meaningful, as chosen by isVideo.
     */
    private PostingAndNoteVideo postingAndNoteVideo;

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public FileUploadState getFileUploadState() {
        return fileUploadState;
    }

    public void setFileUploadState(FileUploadState fileUploadState) {
        this.fileUploadState = fileUploadState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public PostingAndNoteImage getPostingAndNoteImage() {
        return postingAndNoteImage;
    }

    public void setPostingAndNoteImage(PostingAndNoteImage postingAndNoteImage) {
        this.postingAndNoteImage = postingAndNoteImage;
    }

    public PostingAndNoteVideo getPostingAndNoteVideo() {
        return postingAndNoteVideo;
    }

    public void setPostingAndNoteVideo(PostingAndNoteVideo postingAndNoteVideo) {
        this.postingAndNoteVideo = postingAndNoteVideo;
    }
}
