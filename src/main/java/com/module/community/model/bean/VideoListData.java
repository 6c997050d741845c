/*
 * Models one video in the video feed. It combines the post fields, the author and video data, the
 * products linked to the video and their playback time windows, sharing data, a promotion
 * recommendation, and several analytics maps. Only the answer count, like count, share count, like
 * state and selected product have setters, so those are the only values that can change after the
 * object is filled.
 */
package com.module.community.model.bean;

import com.module.commonview.module.bean.ChatDataBean;
import com.module.commonview.module.bean.DiaryUserdataBean;
import com.module.commonview.module.bean.PostContentVideo;
import com.module.commonview.module.bean.VideoBigPromotionRecommend;
import com.module.taodetail.model.bean.HomeTaoData;

import java.util.HashMap;
import java.util.List;

/**
 * 视频列表的一个视频
 */
public class VideoListData {

    private String id;
    private String title;
    private String appmurl;
    private String askorshare;
    private String p_id;
    private String answer_num;
    /**
     * The like and share counts are ints while answer_num is a String, so arithmetic on the answer
     * count needs parsing first.
     */
    private int agree_num;
    private int share_num;
    /**
     * Kept as a String flag. setIsAgree and setAgree_num are separate, so changing one does not
     * adjust the other.
     */
    private String isAgree;
    private DiaryUserdataBean userdata;
    private PostContentVideo videoData;
    private ChatDataBean chatData;
    /**
     * All products linked to the video, in the same list type that VideoListBottomDialog takes for
     * its picker.
     */
    private List<HomeTaoData> taolist;
    /**
     * The single product picked out of the set, replaceable through setSelected_tao; nothing
     * checks that it is a member of taolist.
     */
    private HomeTaoData selected_tao;
    /**
     * Time windows that each map a playback range to a tao_id; see VideoTaoTimeData.
     */
    private List<VideoTaoTimeData> videoTaoTime;
    private BBsShareData shareData;
    private VideoBigPromotionRecommend video_big_promotion_recommend;
    /**
     * Four separate analytics maps for the general event, the like action, the cart action and the
     * share click; each is null unless supplied.
     */
    private HashMap<String, String> event_params;
    private HashMap<String, String> likeEventParams;
    private HashMap<String, String> shoppingCartEventParams;
    private HashMap<String, String> shareClickData;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAppmurl() {
        return appmurl;
    }

    public String getAskorshare() {
        return askorshare;
    }

    public String getP_id() {
        return p_id;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public int getAgree_num() {
        return agree_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public String getIsAgree() {
        return isAgree;
    }

    public DiaryUserdataBean getUserdata() {
        return userdata;
    }

    public PostContentVideo getVideoData() {
        return videoData;
    }

    public ChatDataBean getChatData() {
        return chatData;
    }

    public List<HomeTaoData> getTaolist() {
        return taolist;
    }

    public HomeTaoData getSelected_tao() {
        return selected_tao;
    }

    public List<VideoTaoTimeData> getVideoTaoTime() {
        return videoTaoTime;
    }

    public BBsShareData getShareData() {
        return shareData;
    }

    public VideoBigPromotionRecommend getVideo_big_promotion_recommend() {
        return video_big_promotion_recommend;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public HashMap<String, String> getLikeEventParams() {
        return likeEventParams;
    }

    public HashMap<String, String> getShoppingCartEventParams() {
        return shoppingCartEventParams;
    }

    public HashMap<String, String> getShareClickData() {
        return shareClickData;
    }

    public void setAnswer_num(String answer_num) {
        this.answer_num = answer_num;
    }

    public void setAgree_num(int agree_num) {
        this.agree_num = agree_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    public void setSelected_tao(HomeTaoData selected_tao) {
        this.selected_tao = selected_tao;
    }
}
