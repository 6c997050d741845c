/*
 * One voice message: its audio URL, its duration text and a mutable play flag that starts false.
 */
package com.module.commonview.module.bean;

public class VoiceMessage {
    private String playerUrl;
    private String voiceTime;
    private boolean play;

    public String getPlayerUrl() {
        return playerUrl;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    /**
     * Takes the duration first and the URL second, the reverse of field order. Because both are
     * strings, swapping the arguments still compiles.
     */
    public VoiceMessage(String voiceTime, String playerUrl) {
        this.voiceTime = voiceTime;
        this.playerUrl = playerUrl;
    }
}
