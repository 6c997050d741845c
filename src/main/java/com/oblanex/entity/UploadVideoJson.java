package com.oblanex.entity;

public class UploadVideoJson {
    private String file_size;
    private String mimetype;
    private String url;

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
