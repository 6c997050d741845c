/*
 * Video half of an upload: local path, duration in milliseconds, a thumbnail Uri, the cover used
 * on submission, and the WriteVideoResult returned after upload. Every field is a plain get/set
 * with no checks.
 */
package com.module.my.model.bean;

import android.net.Uri;

import com.oblanex.entity.WriteVideoResult;

/**
 * 一个视频：本地地址、时长（毫秒）、缩略图、封面和上传结果
 */
public class PostingAndNoteVideo {

    private String videoPath;
    /**
     * Milliseconds; 0 until set.
     */
    private long videoDuration;
    private Uri videoThumbnail;
    private PostingVideoCover videoCover;
    /**
     * Null until a caller stores the upload result.
     */
    private WriteVideoResult writeVideoResult;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public Uri getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(Uri videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public PostingVideoCover getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(PostingVideoCover videoCover) {
        this.videoCover = videoCover;
    }

    public WriteVideoResult getWriteVideoResult() {
        return writeVideoResult;
    }

    public void setWriteVideoResult(WriteVideoResult writeVideoResult) {
        this.writeVideoResult = writeVideoResult;
    }
}
