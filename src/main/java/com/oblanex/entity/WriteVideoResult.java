/*
 * Read-only result of a video write: file size, MIME type and URL, all as Strings, with no
 * setters.
 */
package com.oblanex.entity;

public class WriteVideoResult {
    private String file_size;
    private String mimetype;
    private String url;

    public String getFile_size() {
        return file_size;
    }

    public String getMimetype() {
        return mimetype;
    }

    public String getUrl() {
        return url;
    }
}
