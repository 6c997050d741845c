/*
 * Mutable state for the video now playing: its VideoListData, the adapter ViewHolder showing it,
 * and two flags. Every field is set through setters after construction, so a fresh instance has
 * null data and viewHolder and both flags false.
 */
package com.module.community.model.bean;

import com.module.community.controller.adapter.VideoListAdapter;

/**
 * 正在播放的视频：数据、所在的item和播放状态
 */
public class PlayingVideoData {

    private VideoListData data;
    private VideoListAdapter.ViewHolder viewHolder;
    private boolean uploadLookVideo;
    private boolean showTao;

    public VideoListData getData() {
        return data;
    }

    public void setData(VideoListData data) {
        this.data = data;
    }

    public VideoListAdapter.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(VideoListAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * 这个视频的观看是否已上报
     */
    public boolean isUploadLookVideo() {
        return uploadLookVideo;
    }

    public void setUploadLookVideo(boolean uploadLookVideo) {
        this.uploadLookVideo = uploadLookVideo;
    }

    public void setShowTao(boolean showTao) {
        this.showTao = showTao;
    }
}
