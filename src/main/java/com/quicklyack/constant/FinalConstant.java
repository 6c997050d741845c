/*
 * Builds every server address the app uses out of string constants, so all of them are fixed once
 * the class loads. Most start from BASE, which carries the interface version. List and submit
 * addresses then add the DEVICE segment, which itself ends with the MARKET segment. Addresses that
 * end in a key such as "id/" or "page/" expect that key's value and a slash next, while web page
 * addresses stop after their path. Changing VER changes every address here, including the two that
 * use their own hosts.
 */
package com.quicklyack.constant;

/**
 * 接口和网页的地址, 以及几个存储的键。
 * 路径式地址以 "/" 结尾, 调用方接着拼 "键/值/" 和 Utils.getTokenStr()。
 */
public class FinalConstant {
    /** 接口版本 */
    public static final String VER = "V6381";
    public static final String MARKET = "market/baidu_market/";
    /**
     * Private and only joined into other constants, so it appears in each list and submit address.
     * It always ends with MARKET, whose trailing slash it keeps.
     */
    private static final String DEVICE = "device/android/" + MARKET;
    /**
     * The trailing slash lets each constant below append its path directly. For example, BASE +
     * "forum/ask/" gives the host, a slash, VER, then "/forum/ask/".
     */
    private static final String BASE = "https://sjapp.example/" + VER + "/";

    // 列表接口 (com.module.other.netWork.httpURLConnection.HttpData)
    public static final String HOME_HOTISSUE = BASE + "home/chat/" + DEVICE;
    public static final String MORE_RIJI_LOOK = BASE + "forum/postlist/" + DEVICE;
    public static final String HOME_WENDA = BASE + "forum/replylist/" + DEVICE;
    public static final String HOME_BBS_LIST = BASE + "forum/bbslist/" + DEVICE;
    /**
     * Ends in the key "page/", so the caller's next piece is the page number and a slash, such as
     * "2/", before any other key pairs.
     */
    public static final String PROJECT_TAO_LIST = BASE + "board/taolist/" + DEVICE + "page/";
    public static final String DOC_TALK_BBS = BASE + "doctor/doctorsay/" + DEVICE;
    public static final String DISC_BBS_LIST_URL = BASE + "forum/tagpost/" + DEVICE + "id/";
    public static final String ABOUT_DOC_BBS = BASE + "user/getusershare/" + DEVICE + "docid/";
    public static final String MY_BBS = BASE + "user/mypost/" + DEVICE + "id/";
    /**
     * The type key is fixed in the path ahead of "id/", so the caller supplies only the id value.
     * MY_DOC_COLLECT fixes a different type value the same way.
     */
    public static final String MY_BBS_COLLECT = BASE + "user/mycollectpost/" + DEVICE + "type/2/id/";
    public static final String DOC_ABOUT_RIJI = BASE + "user/usershare/" + DEVICE + "page/";
    public static final String DOC_ABOUT_BBS = BASE + "user/userpost/" + DEVICE + "page/";
    public static final String MY_DOC_COLLECT = BASE + "user/mycollectdoc/" + DEVICE + "type/1/id/";
    public static final String MY_HOS_COLLECT = BASE + "user/mycollecthospital/" + DEVICE + "id/";
    public static final String MY_BAIKE_COLLECT = BASE + "user/mycollectbaike/" + DEVICE + "id/";
    public static final String MY_TAO_COLLECT = BASE + "user/mycollecttao/" + DEVICE + "id/";
    public static final String LIMIT_TIME_TAO = BASE + "tao/specical/" + DEVICE;
    public static final String HOME_PART_WEB = BASE + "board/index/" + DEVICE;
    public static final String HOME_PROJECT_ZHUANTI = BASE + "board/hotzt/" + DEVICE + "page/";
    public static final String DOC_TAO_LIST = BASE + "user/usertao/" + DEVICE + "page/";
    public static final String PROJECT_DETAIL = BASE + "board/boardtao/" + DEVICE;
    public static final String HOME_TOP_PART = BASE + "tao/parts/" + DEVICE;
    public static final String DISC_GRUOP1 = BASE + "forum/askorshare/" + DEVICE + "id/";
    public static final String SEARCH_PROJECT = BASE + "board/search/" + DEVICE + "keyword/";
    public static final String PART_2 = BASE + "home/askorshare/" + DEVICE + "id/";
    public static final String DOCTOR_LIST_NEW = BASE + "doctor/list/" + DEVICE + "city/";
    public static final String YIYUAN_LIST = BASE + "hospital/list/" + DEVICE;
    /**
     * Uses its own host and carries the version as the key pair "ver/" plus VER rather than as a
     * bare segment. The device segment and the "key/" key for the search word follow.
     */
    public static final String SEARCH_613 = "https://search.host.example/home/index613/ver/" + VER + "/" + DEVICE + "key/";
    /**
     * Also on its own host, and the only address in this list group without the DEVICE segment.
     */
    public static final String HOME_DIARY_LIST = "https://sjapp.sample.example/" + VER + "/bbs/sharelist/";
    public static final String MY_USE_DAIJINJUAN = BASE + "coupons/myusecoupons/" + DEVICE + "uid/";

    // 提交 (后接 Utils.getTokenStr())
    public static final String SUIBIANURL = BASE + "forum/ask/" + DEVICE;
    public static final String REPLYPOSTURL = BASE + "forum/replypost/" + DEVICE;
    public static final String WRITE_MROE_BUCHONG = BASE + "forum/sharetwo/" + DEVICE;

    // 网页
    public static final String TAO_DETAIL = BASE + "tao/taoinfo/";
    /**
     * Web page addresses take BASE and the path only, with no device or market segment, so a
     * different MARKET value leaves them unchanged.
     */
    public static final String YUYUE_LIUCHENG = BASE + "tao/yuyueliucheng/";
    public static final String TAO_DELY = BASE + "tao/taodely/";
    public static final String TUI_JIAN = BASE + "tao/tuijian/";
    public static final String TAO_TOOL = BASE + "tao/tool/";
    public static final String TAO_TWO = BASE + "tao/two/";
    public static final String TAOPK = BASE + "taopk/index/";
    public static final String TAO_BAOXIAN = BASE + "service/insurepro/";
    public static final String LEBAIFEN = BASE + "service/lebaifen/";
    public static final String HITDOCTORSINFO = BASE + "chat/hitdoctorsinfo/";
    public static final String HOMENEW_TANCENG = BASE + "homenew/tanceng/";
    public static final String HTML_HOME_NEW = BASE + "homenew/home/";
    public static final String VIDEOFILTER = BASE + "video/filter/";
    public static final String QUESTION_ANSWER_URL = BASE + "user/myask/";
    public static final String BARGAINLIST = BASE + "bargain/list/";
    public static final String YANZHIBI = BASE + "user/yanzhibi/";
    public static final String WALLET_HTTP = BASE + "wallet/agreement/";

    /** Cfg 键: 首页底部提示的显示记录 */
    public static final String HOME_BOTOOM_TIP_SHOW = "home_bottom_tip_show";
}
