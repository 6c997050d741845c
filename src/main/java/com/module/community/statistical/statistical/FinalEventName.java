/*
 * Defines a flat set of public static final String constants with no methods and no instance
 * state, grouped by screen through blank lines and comment headers. Each field pairs a Java
 * identifier with a literal value, and only that value is visible at run time. Every field is a
 * compile-time constant, so javac copies the literal into each class that reads it instead of
 * reading this class when the program runs. A changed value therefore reaches a caller only after
 * that caller is recompiled. Renaming a field breaks callers at compile time but leaves the string
 * itself unchanged.
 */
package com.module.community.statistical.statistical;

/**
 * 事件event name
 *
 */

public class FinalEventName {
    //    首页
    public static final String PUSH = "push";//push 推荐页
    /**
     * Every value from here to the end of this block is lower-case snake case. String.equals is
     * case-sensitive, so code that matches a name against these must use the exact literal:
     * push_five_click and Push_five_click would be two different keys.
     */
    public static final String PUSH_FIVE_CLICK = "push_five_click";//第五个导航点击量
    public static final String INDEX_NEW_SEARCH = "index_new_search";//搜索框(新)--点击率
    public static final String INDEX_TO_DOCTOR_POST_RELEASE = "index_to_doctor_post_release";//发布：找医生--最终发布医生帖子点击
    public static final String INDEX_TO_POST_RELEASE = "index_to_post_release";//发布：日记+讨论--最终发布普通帖子点击
    public static final String TAB_CEILING = "tab_ceiling";//置顶Tab——点击率
    public static final String TAOTAB_CEILING = "taotab_ceiling";//置顶Tab——点击率(淘整形标签统计)
    public static final String HOME_NEWZT = "home_newzt";//新版专题活动--点击率
    public static final String HOME_BBS = "home_bbs";//晒图--列表点击率
    public static final String HOME_METRO_TOP = "home_metro_top";//推荐页(地铁/医院)——顶部icon点击；
    public static final String HOME_INDEX_REFRESH = "home_index_refresh";//推荐页(地铁/医院)——点击“热门推荐+换一批”的次数
    /**
     * Because each field is a constant expression, these names can serve as case labels in a
     * switch on String. A switch that listed two constants with the same value would fail to
     * compile, so any new value should not repeat an existing one.
     */
    public static final String HOME_NAV = "home_nav";  //九宫格
    public static final String HOME_COLUMN2 = "home_column2";   //宫格下面的第一个卡片
    public static final String HOME_COLUMN3 = "home_column3"; //宫格下面的第二个卡片
    public static final String HOME_CARD = "home_card";    //瀑布流模块（地铁站和医院）
    /**
     * NEXT_VIDEO, VIDEO_BOFANG, VIDEO_ZANTING, BOFANG_TIME and BOFANG_OUT belong to one player
     * area but do not share a prefix: two start with video or next and two with bofang. Grouping
     * them by the start of the string would split them.
     */
    public static final String NEXT_VIDEO = "next_video";   //视频顶部单列--换一个点击量
    public static final String VIDEO_BOFANG = "video_bofang";   //视频顶部单列--开始播放点击量
    public static final String VIDEO_ZANTING = "video_zanting";   //视频顶部单列--暂停点击量
    public static final String BOFANG_TIME = "bofang_time";   //视频顶部单列--点击量
    public static final String BOFANG_OUT = "bofang_out";   //视频顶部单列--播放完成点击量
    public static final String VIDEOCLICK = "videoclick";   //视频点击量
    public static final String FOCUS_POSITION = "focus_position";   //首页第一个焦点图
    public static final String HOME_FEED_SKU_CARD = "home_feed_sku_card";  //首页信息流项目卡片
    public static final String SURG_PART_DROP_DOWN = "surg_part_drop_down";  //部位下拉

    /**
     * Two of the home values start with home_sharelist_. FEATURED_SHARELIST_USER_CLICK,
     * CHANNEL_SHARELIST_USER_CLICK and SEARCH_SHARELIST_USER_CLICK repeat the sharelist_user_click
     * ending with other prefixes, so the prefix is what separates them.
     */
    public static final String HOME_SHARELIST_USER_CLICK = "home_sharelist_user_click";  //首页美丽分享点击用户头像

    public static final String HOME_SHARELIST_USERFOLLOW = "home_sharelist_userfollow";  //首页美丽分享文章关注

    //日记、论坛
    public static final String BBS_ALL_CARD_POSITION = "bbs_all_card_position";
    /**
     * Most constants in this group have no trailing comment, so the value string and the places
     * that use it are all that define each one.
     */
    public static final String BBS_BECOME_BEAUTIFUL = "bbs_become_beautiful";
    public static final String BBS_FOCUS_IMAGE_POSITION = "bbs_focus_image_position";
    public static final String BBS_HUATICLICK = "bbs_huaticlick";   //话题点击
    public static final String BBS_SEARCH = "bbs_search";
    public static final String BBS_TALENT_PROMPT = "bbs_talent_prompt";
    /**
     * The value keeps the spelling vedio exactly as the identifier does. Code or queries that look
     * for this key must use that spelling, not video.
     */
    public static final String BBS_VEDIO_SLIDING = "bbs_vedio_sliding";   //视频滑动

    //城市选择页面
    public static final String CITY_RECENT = "city_recent";//城市选择页--“最近访问”展示量
    /**
     * The three city values share the city_ prefix, and CITY_RECENT is the only one of them not
     * ending in click or country.
     */
    public static final String CITY_LIST_CLICK = "city_list_click";//城市选择页--城市列表点击量
    public static final String CITY_ENTIRE_COUNTRY = "city_entire_country";//城市选择页--“全国”点击量

    //    搜索
    public static final String SEARCH_RECOMEND = "search_recomend";//搜索推荐点击量
    public static final String SEARCH_HOT = "search_hot";//热搜点击量
    /**
     * Unlike its neighbours and every other value in the file, this value starts with a capital R.
     * A lookup that lower-cases names before comparing would not find it.
     */
    public static final String RECENT_SEARCH = "Recent_search";//最近搜索点击量

    //    淘整形tab
    public static final String TAO_CART = "tao_cart";//淘整形购物车展现量/点击量（item数量、cell上按钮的点击）和页面跳转量（到购物车页面）
    /**
     * Nearly every value in this group starts with tao_. TAO_LOOK_HOSCOUPONS, TAO_LOOK_NEWCOUPONS,
     * TAO_LOOK_EXPLAIN, TAO_LOOK_REL, TAO_LOOK_ZT and TAO_LOOK_REPAYMENT all extend tao_look_. A
     * startsWith test on tao_look catches all six, while a test on tao_ also catches tao_zt_tao
     * and the others.
     */
    public static final String TAO_COLLECT = "tao_collect";//淘整形收藏点击量
    public static final String TAO_SHARE = "tao_share";//淘整形分享点击量
    public static final String TAO_SEARCH = "tao_search";//淘整形页搜索框点击量
    public static final String TAO_ZT = "tao_zt";//淘整形--专题点击率
    public static final String TAO_YUDING = "tao_yuding";//淘整形--"预定"点击量
    public static final String TAO_TAG = "tao_tag";//淘整形--“热门标签”点击量
    public static final String TAO_LOCAL_SELECTED = "tao_local_selected";//淘整形--本地精选点击量
    public static final String TAO_CITY = "tao_city";//淘整形--城市选择页先后展现量
    public static final String TAO_BROWSE_TAO_CLICK = "tao_browse_tao_click";//淘项目列表页点击员工点击量
    public static final String TAO_LOOK_HOSCOUPONS = "tao_look_hoscoupons";//淘整形-当前院优惠券点击量
    public static final String TAO_LOOK_NEWCOUPONS = "tao_look_newcoupons";//淘整形过程中新券出现量
    public static final String TAO_THREE_POINT_CLICK = "tao_three_point_click";//淘整形三个点的点击率
    public static final String TAO_LOOK_EXPLAIN = "tao_look_explain";//淘整形三个点的流程说明
    public static final String TAO_LOOK_REL = "tao_look_rel";//淘整形帖子的点击数
    public static final String TAO_LOOK_ZT = "tao_look_zt";//淘整形查看专题
    public static final String TAO_SEARCH_CLICK = "tao_search_click";//淘整形搜索的点击数
    public static final String TAO_LOOK_REPAYMENT = "tao_look_repayment";//淘整形三个点--分期金额(新人砍价分期后的金额)点击量
    /**
     * Here the value has no tao_ prefix, even though it sits in the tao group.
     */
    public static final String COMPARED_CHANGE_ONE_CLICK = "compared_change_one_click";//淘整形收藏--美对比--换一批点击量
    public static final String TAO_LENGTH_OF_STAY = "tao_length_of_stay";//淘整形淘项目列表页停留时长
    public static final String TAO_HOSPITAL_TOP_CLICK = "tao_hospital_top_click";//淘整形--发布文章--热门医院——点击率
    public static final String TAO_ASK = "tao_ask";//淘整形首页提问入口
    public static final String TAO_TO_DIARYLIST = "tao_to_diarylist";//淘整形跳转日记列表
    public static final String TAO_TO_MEMBER = "tao_to_member";//淘整形跳转会员

    //    小V
    public static final String INDEX_MORE_FOLD_CLICK = "index_more_fold_click";//“VivaV提问”标题下方从小v入口点击量：今日高分医生
    public static final String POST_BOTTOM_THE_TEXT = "post_bottom_the_text";//小v提问—— “VivaV”标题点击率
    public static final String ASK_ENTRY = "ask_entry";//“ 提问 ”宫格入口展现量点击量
    /**
     * TAO_ZT_TAO, BIGIMG_TAO, REPLY_TO_TAO and the lines after it mostly end in _to_tao or _tao.
     * Code that picks out these jump events by suffix would also match values outside this block,
     * such as htmlHome_to_tao and tao_pk_select_to_tao.
     */
    public static final String TAO_ZT_TAO = "tao_zt_tao";//淘整形--专题--发布文章--热门医院--点击量
    public static final String BIGIMG_TAO = "bigimg_tao";//淘整形--帖子总结--查看全部--点击量
    public static final String REPLY_TO_TAO = "reply_to_tao";
    public static final String TEXT_RELATED = "text_related";//相关日记---点击率和展现Pv（进页）
    public static final String SHAREINFO_TO_TAO = "shareinfo_to_tao";//相关日记淘整形跳转，三种方式的点击率（顶部入口点击量、查看全部点击量、列表每项的点击量）
    public static final String TAOREL_TO_TAO = "taorel_to_tao";//淘整形--发布文章--相关日记相关项目点击量
    public static final String DIARY_TO_TAO = "diary_to_tao";//日记列表三种方式到淘整形（顶部入口点击量、查看全部点击量、列表每项的点击量）
    public static final String VIDEO_TO_TAO = "video_to_tao";//视频顶部单列更多项目跳转
    public static final String VIDEO_TO_REPLY = "video_to_reply"; //视频顶部广告区域go to 进入回复区域
    public static final String POSTINFO_TO_TAO = "postinfo_to_tao";//帖子详情页三种方式到淘整形（顶部入口点击量、查看全部点击量、列表每项的点击量）
    public static final String POSTINFO_TAG_CLICK = "postinfo_tag_click";//帖子详情页标签点击
    public static final String DIARY_TIME_SORT_CLICK = "diary_time_sort_click";//时间期限排序的点击率
    public static final String DIARY_LIST_TAG_CLICK = "diary_list_tag_click"; //日记列表标签入口tab点击量
    public static final String TEXT_RELATED_TO_TAO = "text_related_to_tao";   //机构相关跳转淘整形

    /**
     * tao_to_home and taonav_click differ in form even though both concern the same navigation
     * list, so neither can be derived from the other.
     */
    public static final String TAO_TO_HOME = "tao_to_home";// 淘导航列表（显示项目专场和发布文章专场）点击总量
    public static final String TAONAV_CLICK = "taonav_click";// 淘导航点击
    public static final String TAO_PK_SELECT_TO_TAO = "tao_pk_select_to_tao"; //淘pk对比页，点击选择导航跳转到淘整形(生成三个桢)
    public static final String DIARY_BACK_CLICK = "diary_back_click";//日记详情页点击返回时机构名称TOP展现量以及点击热门项目整形的点击率

    //卡片、瀑布流
    public static final String MAP_DOCTOR_TOP_STOKE_TOUCH = "map_doctor_top_stroke_touch";//卡片（医生帖子）顶部专题点击率,触及量
    public static final String MAP_DOCTOR_TOP_STROKE_CLICK = "map_doctor_top_stroke_click";//卡片（医生帖子）顶部专题点击率,点击量
    /**
     * The doctor, sku and hospital cards each have three values built on one pattern,
     * map_<type>_top_stroke_touch, map_<type>_top_stroke_click and
     * map_<type>_transverse_stroke_click. For example, the type segment sku gives
     * map_sku_top_stroke_click.
     */
    public static final String MAP_DOCTOR_TRANSVERSE_STROKE_CLICK = "map_doctor_transverse_stroke_click";//卡片（医生帖子）
    /**
     * Here too the identifier says STOKE and the value says stroke, as in the doctor and hospital
     * touch constants.
     */
    public static final String MAP_SKU_TOP_STOKE_TOUCH = "map_sku_top_stroke_touch";//卡片（项目帖子）
    public static final String MAP_SKU_TOP_STROKE_CLICK = "map_sku_top_stroke_click";//卡片（项目帖子）
    public static final String MAP_SKU_TRANSVERSE_STROKE_CLICK = "map_sku_transverse_stroke_click";//卡片（项目帖子）
    public static final String MAP_HOSPITAL_TOP_STOKE_TOUCH = "map_hospital_top_stroke_touch";//卡片（医院帖子）
    public static final String MAP_HOSPITAL_TOP_STROKE_CLICK = "map_hospital_top_stroke_click";//卡片（医院帖子）
    public static final String MAP_HOSPITAL_TRANSVERSE_STROKE_CLICK = "map_hospital_transverse_stroke_click";//卡片（医院项目帖子）

    //医院信息页
    public static final String HOMESHARETAO = "homesharetao";// 医院详情 -普通用户分享医院到淘整形点击量
    /**
     * These hospital values join words without underscores, unlike most of the file, so splitting
     * them on underscores yields a single token.
     */
    public static final String HOMESHAREHOSDOC = "homesharehosdoc";// 医院详情 -普通用户分享医院到根据用户点击量
    public static final String HOMELOOKDIARY = "homelookdiary";// 医院详情页查看相关机构日记点击量
    public static final String HOMECOUPONS = "homecoupons";// 医院详情页卡包点击总量
    public static final String GETCODE = "getcode";//“我”页面券码券入口点击量
    //日历
    public static final String NEWPEOPLE = "newpeople";// 新人首单一元项目进入填写日历点击量
    /**
     * newpeoplealert is the value newpeople with alert appended, so a startsWith test on newpeople
     * matches both constants.
     */
    public static final String NEWPEOPLEALERT = "newpeoplealert";// 填写日历合规性提示弹框展现及点击

    //对比
    public static final String COMPARE_TO_CHAT = "compare_to_chat";
    /**
     * The comparison values carry no comments. compare_to_chat and chat_alert share only the word
     * chat.
     */
    public static final String CHAT_ALERT = "chat_alert";

    //消息页（优化代码）
    public static final String NEW_SHOW_ALERT = "new_show_alert";//消息页（优化代码）

    //消息Push Alert弹窗
    public static final String MESSAGE_SHOW_ALERT = "message_show_alert";//消息推送弹窗
    /**
     * The others_push_alert family is formed by suffix: the base value, then the same value with
     * _btn_click and with _close_click appended.
     */
    public static final String OTHERS_PUSH_ALERT = "others_push_alert";//其他推送弹窗
    public static final String OTHERS_PUSH_ALERT_BTN_CLICK = "others_push_alert_btn_click";//其他推送弹窗按钮点击
    public static final String OTHERS_PUSH_ALERT_CLOSE_CLICK = "others_push_alert_close_click";//其他推送弹窗关闭点击

    //  问一问埋点(优化代码)
    public static final String TAO_ASK_INFO = "tao_ask_info";  //问一问--问一问心里问题
    /**
     * tao_ask_info and tao_ask_list both extend tao_ask, which is itself a separate constant,
     * TAO_ASK. An exact match keeps the three apart, but a prefix match on tao_ask does not.
     */
    public static final String TAO_ASK_LIST = "tao_ask_list";  //问一问--问一问心里问题列表

    public static final String TAO_CLICK_BAIKE = "tao_click_baike";  //整形云朵宝--在首页点击云朵宝进入百科专题

    //    百科相关点击
    public static final String BAIKE_KEPULIST_CLICK = "baike_kepulist_click";  //整形百科专题内科普流点击
    /**
     * Seven values in this block start with baike_ and all end in _click, so that prefix alone
     * picks out this group.
     */
    public static final String BAIKE_SHARELIST_CLICK = "baike_sharelist_click";  //整形百科专题内晒图点击
    public static final String BAIKE_DOCTORLIST_CLICK = "baike_doctorlist_click";  //整形百科专题内医生贴列表点击
    public static final String BAIKE_HOSPITALLIST_CLICK = "baike_hospitallist_click";  //整形百科专题内医院贴列表点击

    public static final String BAIKE_ASKLIST_CLICK = "baike_asklist_click";  //整形百科专题内问答列表点击
    public static final String BAIKE_TAOLIST_CLICK = "baike_taolist_click";  //整形百科专题内淘整形内用户文章点击
    public static final String BAIKE_SHARE_CLICK = "baike_share_click";  //整形百科专题内分享按钮点击

    //百科跳转
    public static final String POST_COMMENT_INPUT_CLICK = "post_comment_input_click";  //整形百科帖子内，点击评论输入框事件统计

    //登陆页
    public static final String LOGIN_CLICK = "login_click";  //登录页登录按钮点击率
    /**
     * LOGIN_CLICK and LOGINCLICK hold different strings, login_click and loginclick. Their
     * identifiers differ only by an underscore, yet they are two separate keys.
     */
    public static final String LOGINCLICK = "loginclick";  //登录点击

    public static final String MINE_CLICK = "mine_click";  //我的按钮点击率

    //视频、日记
    public static final String VIDEO_USER_AVATAR_CLICK = "video_user_avatar_click";  //视频点击用户头像埋点
    public static final String DIARY_USER_AVATAR_CLICK = "diary_user_avatar_click";  //日记点击用户头像的点击量
    public static final String DIARY_RECOMMEND_POST_CLICK = "diary_recommend_post_click";  //点击日记页右上角搜索采取证件照三级页的推荐帖子
    public static final String DIARY_COMPARED_IMG_CLICK = "diary_compared_img_click";  //点击日记页右上角搜索采取证件照三级页的动漫帖子
    public static final String DIARY_CONTENT_IMG_CLICK = "diary_content_img_click";  //点击日记页右上角搜索采取证件照三级页的内容帖子
    public static final String DIARY_HOSPITAL_CLICK = "diary_hospital_click";  //点击日记页右上角搜索采取证件照三级页的医院帖子
    public static final String DIARY_DOCTORS_CLICK = "diary_doctors_click";  //点击日记页右上角搜索采取证件照三级页的好医生帖子
    /**
     * This value and login_page_login_btn_click both end in login_btn_click. A suffix match on
     * that ending would treat the test-page key and the regular login key alike.
     */
    public static final String ZUDUAN_TESTLOGIN_PAGE_LOGIN_BTN_CLICK = "zuduan_testlogin_page_login_btn_click"; //组断测试登录测试的登录按钮弹出量

    public static final String START_CLICK = "start_click"; //球星首页点击
    public static final String START_JUMP = "start_jump";  //明星首页跳转明细页点击量
    public static final String START_VIDEO_CLICK = "start_video_click";  //启动视频点击

    public static final String MY_HUANDENG = "my_huandeng";  //用户点击后--我的灯泡列表页点击
    public static final String MY_TAOLIST = "my_taolist";   //用户点击后--灯泡--我的淘项目点击率量

    public static final String SHOPPING_CART_CLICK = "shopping_cart_click";  //医院详情页--进入购物车点击量
    public static final String MENU_CHAT_COUPONS = "menu_chat_coupons";  //医院详情页--对话加号弹出的卡包位置上点击量
    public static final String MENU_TAO_TO_SHOPCARD = "menu_tao_to_shopcard"; //医院详情页--购买跳转到购物车统计点击量

    /**
     * Values such as search, bbs and bms are single short words that also begin longer values like
     * search_hot and bbs_search. Only an exact equals comparison keeps them distinct, and a
     * startsWith test would not.
     */
    public static final String SEARCH = "search";  //历史搜索框点击
    public static final String BBS = "bbs";   //论坛推荐位点击
    public static final String BMS = "bms";   //品牌点击
    public static final String BBSHOMECLICK = "bbshomeclick";   //论坛首页点击

    public static final String APPRAISAL_TO_DIARY = "appraisal_to_diary";  //美丽评估->发帖流程埋点

    public static final String FEATURED_SHARELIST_USER_CLICK = "featured_sharelist_user_click";//精选美丽分享点击用户头像

    public static final String FEATURED_DIARY = "featured_diary";//日记tab--精选日记（优化代码）

    public static final String TAO_TO_TAO_PK = "tao_to_tao_pk";//淘PK上报
    /**
     * Each value in this run starts with channel_, including channel_3k, whose last segment starts
     * with a digit.
     */
    public static final String CHANNEL_JINGTUI = "channel_jingtui";//频道经推
    public static final String SEARCH_TAO = "search_tao";
    public static final String CHANNEL_TAO_FILTER = "channel_tao_filter";//频道-淘整形点击
    public static final String CHANNEL_BBS = "channel_bbs";//频道-日记列表界面
    public static final String CHANNEL_SEARCH = "channel_search";
    public static final String CHANNEL_DOCTOR = "channel_doctor";
    public static final String CHANNEL_HOSPITAL = "channel_hospital";
    public static final String CHANNEL_METRO = "channel_metro";
    public static final String CHANNEL_3K = "channel_3k";
    public static final String CHANNEL_ASKLIST_CLICK = "channel_asklist_click";//频道-问答列表点击
    public static final String CHANNEL_SHARELIST_USER_CLICK = "channel_sharelist_user_click";
    /**
     * search_sharelist_user_click differs from channel_sharelist_user_click only in its first
     * segment.
     */
    public static final String SEARCH_SHARELIST_USER_CLICK = "search_sharelist_user_click";

    public static final String ONE_CLICK_LOGIN = "one_click_login";
    public static final String CHAT_HOSPITAL = "chat_hospital";//频道-聊天界面
    public static final String CHAT_QUICK_QUESTION_EXPOSURE = "chat_quick_question_exposure";//聊天界面快捷问题展现量

    //问问、积分埋点
    public static final String HTMLHOME_TO_POST = "htmlHome_to_post";
    public static final String HTMLHOME_TO_DOCTOR = "htmlHome_to_doctor";
    public static final String HTMLHOME_TO_TAO = "htmlHome_to_tao";
    public static final String CART_RECOMMEND_TAO = "cart_recommend_tao";
    /**
     * Six values from here to COMPARE_BAOGUANG end in _baoguang, so that suffix collects exactly
     * those entries.
     */
    public static final String SEARCH_BAOGUANG = "search_baoguang";
    public static final String LOGIN_BAOGUANG = "login_baoguang";
    public static final String PHONEBIND_BAOGUANG = "phonebind_baoguang";
    public static final String PHONELOGIN_BAOGUANG = "phonelogin_baoguang";
    public static final String ZUDUAN_TEST_PHONELOGIN_BAOGUANG = "zuduan_test_phonelogin_baoguang";
    public static final String COMPARE_BAOGUANG = "compare_baoguang";//对比页面"聊一聊"展现量

    public static final String ALBUM_TOP_TAO = "album_top_tao";//个人相册进入评论滚换一批点击
    public static final String TAKE_PICTURES_VISIT = "take_pictures_visit";//自拍美容师业务看诊页点击进入发帖页或者点击相册传图然后进入发体页
    /**
     * TAKE_PICTURES_ALERT, TAKE_PICTURES_BTN_CLICK and TAKE_PICTURES_ALBUM_BTN_CLICK share the
     * take_pictures_ prefix with TAKE_PICTURES_VISIT. Only the suffix tells a popup apart from a
     * button.
     */
    public static final String TAKE_PICTURES_ALERT = "take_pictures_alert";//拍照弹窗
    public static final String TAKE_PICTURES_BTN_CLICK = "take_pictures_btn_click";//拍照按钮点击
    public static final String TAKE_PICTURES_ALBUM_BTN_CLICK = "take_pictures_album_btn_click";//拍照页相册按钮点击
    public static final String CART_COUPONS_EXPOSURE = "cart_coupons_exposure";//购物车优惠券模块展现量

    /**
     * None of the video_ and post_ constants from here down are numbered or indexed. They are
     * independent strings, so adding one does not shift any other value.
     */
    public static final String SKU_INFO_VIDEO_PLAY = "sku_info_video_play";
    public static final String VIDEO_POST_INFO_CLICK = "video_post_info_click";
    public static final String VIDEO_SHOPPING_CART_CLICK = "video_shopping_cart_click";
    public static final String VIDEO_SHOPPING_CART_TAO_CLICK = "video_shopping_cart_tao_click";
    public static final String VIDEO_LIKE_CLICK = "video_like_click";
    public static final String POST_AGREE_CLICK = "post_agree_click";
    public static final String POST_COLLECT_CLICK = "post_collect_click";//帖子收藏点击
    public static final String POST_SEE_MORE_COMMENT_CLICK = "post_see_more_comment_click";//帖子查看更多评论点击
    public static final String POST_SEE_MORE_DIARY_CLICK = "post_see_more_diary_click";//帖子查看更多日记点击
    public static final String POST_SENSITIVE_WORDS_CLICK = "post_sensitive_words_click";//帖子敏感词点击
    /**
     * post_youth_model_alert_click is the alert value with _click appended, the same pairing used
     * by other_push_alert above.
     */
    public static final String POST_YOUTH_MODEL_ALERT = "post_youth_model_alert";//青少年模式弹窗
    public static final String POST_YOUTH_MODEL_ALERT_CLICK = "post_youth_model_alert_click";//青少年模式弹窗点击

    public static final String VIDEO_END_PLAY_SKU = "video_end_play_sku";//试整形首页-视频播放结束后项目卡片点击量
    /**
     * The identifier is all capitals while the value is camel case in its last segment,
     * one_click_bindLoginPhone. It also shares the one_click_ prefix with ONE_CLICK_LOGIN.
     */
    public static final String ONE_CLICK_BINDLOGINPHONE = "one_click_bindLoginPhone";//一键登录页面进入绑定手机号页面

    //    热门推荐位--
    public static final String VOTE_TAO_CLICK = "vote_tao_click";//投票的项目标点击量
    public static final String VOTE_TAO_PK = "vote_tao_pk";//投票的更多比较buuton点击量按钮点击量
    public static final String VOTE_TAO_ADD = "vote_tao_add";//更多投票的进入添加项目点击量
    public static final String LAUNCH_ENTRANCE_VOTE_CLICK = "launch_entrance_vote_click";//发起投票入口点击
    public static final String LAUNCH_POST_VOTE_CLICK = "launch_post_vote_click";//发布投票帖点击

    public static final String CART_TO_TAO_PK = "cart_to_tao_pk";//购物车条目点击量

    /**
     * The exposure and click values share search_hot_word_ and differ only in the final segment.
     * search_hot, a separate constant, is a prefix of both.
     */
    public static final String SEARCH_HOT_WORD_EXPOSURE = "search_hot_word_exposure";//关键词搜索进入列表页展现量
    public static final String SEARCH_HOT_WORD_TO = "search_hot_word_to";//关键詞、搜索进入列表页点击量

    /**
     * This value differs from zuduan_testlogin_page_login_btn_click by that leading test prefix
     * alone.
     */
    public static final String LOGIN_PAGE_LOGIN_BTN_CLICK = "login_page_login_btn_click";//登陆页登陆按钮点击量

    public static final String VOTE_PUSH_CLOSE = "vote_push_close";

    /**
     * tao_to_diary_new does not start with tao_to_diarylist, so an exact comparison keeps it apart
     * from TAO_TO_DIARYLIST. Both do begin with tao_to_diary, though, so a startsWith test on that
     * would match either.
     */
    public static final String TAO_TO_DIARY_NEW = "tao_to_diary_new";

    public static final String ORDER_REFUND_CONTINUE_CLICK = "order_refund_continue_click";//我继续申请退款按钮点击量

    /**
     * The identifier reads UPDATA while the value reads update_order_click. Callers reference the
     * identifier, and only the value appears at run time.
     */
    public static final String UPDATA_ORDER_CLICK = "update_order_click";//修改订单点击

    /**
     * PAYMENT_DETAIL_CLICK is a compile-time constant like the others, so a change to its value
     * reaches a caller only once that caller is recompiled.
     */
    public static final String PAYMENT_DETAIL_CLICK = "payment_detail_click";

}
