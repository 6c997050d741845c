/*
 * Six player states that carry no data; reordering them changes their ordinal values.
 */
package com.oblanex.entity;

/**
 * 视频播放控件的状态
 */
public enum VideoViewState {
    START_PLAY,
    TO_PLAY,
    IN_LOAD,
    VIDEO_ERROR,
    NETWORK_ERROR,
    NOT_WIFI
}
