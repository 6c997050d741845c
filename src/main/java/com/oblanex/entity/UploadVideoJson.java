/*
 * Collects an uploaded video's cover, file size, MIME type, URL and duration through setters. It
 * has no getters, so the values are read only by code that accesses the fields directly.
 */
package com.oblanex.entity;

import com.module.my.model.bean.PostingVideoCover;

public class UploadVideoJson {
    private PostingVideoCover cover;
    private String file_size;
    private String mimetype;
    private String url;
    private String video_time;

    public void setCover(PostingVideoCover cover) {
        this.cover = cover;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }
}
