/*
 * Fetches pages of posts, diaries, Q&A, doctors, hospitals, items and search results, one blocking
 * HTTP request per static method, and turns each JSON reply into model beans. Nearly every method
 * takes the same path: it builds a URL from a FinalConstant prefix, raw or URL-encoded path
 * segments and Utils.getTokenStr(), fetches bytes through NetUtil, decodes them, reads the "code"
 * field with JSONUtil, and parses with a JSONUtil transform only when the code is "1". Two methods
 * send a signed POST form built by SignUtils instead of a GET. Any other outcome, such as an empty
 * body, another code or an exception, leaves the result null. Four loaders also use ACache: with a
 * network they store each good reply for a day, and without one they rebuild the same key and
 * parse the stored reply.
 */
package com.module.other.netWork.httpURLConnection;

import android.content.Context;
import android.util.Log;

import com.module.community.model.bean.BBsList550;
import com.module.community.model.bean.BBsListData550;
import com.module.doctor.model.bean.DocListData;
import com.module.doctor.model.bean.GroupDiscData;
import com.module.doctor.model.bean.HosListData;
import com.module.home.model.bean.BaikeSearchItemData;
import com.module.home.model.bean.HosList;
import com.module.home.model.bean.HotWordsData;
import com.module.home.model.bean.Part1550;
import com.module.home.model.bean.Part1Data;
import com.module.home.model.bean.ProjectHotztData;
import com.module.my.model.bean.BaikeItemData;
import com.module.my.model.bean.TaolistData;
import com.module.other.module.bean.TaoPopItem;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.SignUtils;
import com.module.taodetail.model.bean.HomeTaoData;
import com.module.taodetail.model.bean.HomeTaoDataS;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.entity.BaikeItem;
import com.oblanex.entity.BaikeSearchItem;
import com.oblanex.entity.HotWords;
import com.oblanex.entity.Part1;
import com.oblanex.entity.ProjectHot;
import com.oblanex.entity.ProjectHotzt;
import com.oblanex.entity.Replylist;
import com.oblanex.entity.ReplylistData;
import com.oblanex.entity.SearchResult1;
import com.oblanex.entity.SearchResult23;
import com.oblanex.entity.SearchResult4;
import com.oblanex.entity.SearchResult5;
import com.oblanex.entity.SearchResultData23;
import com.oblanex.entity.SearchResultData4;
import com.oblanex.entity.SearchResultData5;
import com.oblanex.entity.TaoCollect;
import com.oblanex.entity.TaoCollectData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.NetUtil;
import com.oblanex.util.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

import simplecache.ACache;

/**
 * Holds only static methods and a constant. No method keeps state between calls, so they can be
 * called in any order. Each returns only after NetUtil has handed back the whole body, so the
 * calling thread waits for the request.
 */
public class HttpData {

    /**
     * Log tag used by most Log calls in this class. Several calls pass their own literal tags
     * instead, such as "TAG", "VVVVV" and "HttpData".
     */
    private final static String TAG = "HttpData";

    // 最新话题 加载
    public static List<BBsListData550> loadHotData(String type, String id, int page) {
        // Returns null unless the body is non-empty and its code is "1". An empty reply, code "0",
        // any other code, or an exception thrown while fetching or parsing all end in null, so a
        // caller cannot tell these cases apart. Unlike several siblings, code "0" shows no toast
        // here.
        List<BBsListData550> backList = null;
        try {
            // The page number becomes text for the path. Page 2 becomes the segment "page/2".
            String mPage = "" + page;
            // Segments are joined raw: type and id are not URL-encoded, so they must already be
            // safe inside a path. With type "1", page 2 and id "5", the text after HOME_HOTISSUE
            // reads "type/1/page/2/id/5/" followed by the token string.
            byte[] bytesStr = NetUtil.get(FinalConstant.HOME_HOTISSUE + "type/" + type + "/page/" + mPage + "/id/" + id
                    + "/" + Utils.getTokenStr());

            // Decodes with the platform default charset, which is UTF-8 on Android. If NetUtil
            // returns a null array, this constructor throws NullPointerException and the catch
            // below turns that into a null result.
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    // transformBBsList parses the whole reply, not just its data field. The
                    // ArrayList made on the next line is replaced at once, so the caller receives
                    // exactly the list object that getData returns.
                    hotdata = JSONUtil.transformBBsList(resultStr);

                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();
                } else if (code.equals("0")) {
                    backList = null;
                }
            }

        } catch (Exception e) {
            // Every failure is swallowed here after the stack trace is printed. The method still
            // returns normally, so callers must treat null as the only failure signal.
            e.printStackTrace();
        }
        return backList;
    }

    // 更多日记
    public static List<BBsListData550> loadMoreRijiData(String id, int page,String sort,
                                                        String type) {
        // Follows the same flow as loadHotData, but against MORE_RIJI_LOOK. When the code is "0",
        // the server's message is shown as a toast before null is returned.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;
            // Segment order is page, cateid, sort, type, and the id argument fills cateid. For id
            // "7", page 1, sort "2" and type "0", the text after the prefix is
            // "page/1/cateid/7/sort/2/type/0/" plus the token string. None of these values is
            // encoded.
            byte[] bytesStr = NetUtil.get(FinalConstant.MORE_RIJI_LOOK + "page/" + mPage + "/cateid/" + id+
                    "/sort/"+sort+"/type/"+type+"/" + Utils.getTokenStr());

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);

                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();
                } else if (code.equals("0")) {
                    // The toast text is the reply's message field, read before the code check. A
                    // code other than "0" or "1" returns null silently.
                    ViewInject.toast(message);
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 日记列表，无网络时读取缓存
    public static List<BBsListData550> loadDiaryListData(String uid,int page, String cateid, String cityId,
                                                         Context mContext) {

        // The cache handle is taken up front because both branches use it. The online branch
        // writes the fresh reply and the offline branch reads it back.
        ACache mCache = ACache.get(mContext);

        List<BBsListData550> backList = null;
        // checkNet picks the source once per call. With a network present, a failed request or an
        // error code returns null and does not fall back to the cached page.
        if (SystemTool.checkNet(mContext)) {
            try {
                String mPage = "" + page;

                // The parameters travel as a signed POST form, not as path segments. The same
                // four-entry map feeds both buildHttpParam4 and getSign, so any entry added or
                // changed here must be in place before both calls for the form and the sign to
                // describe the same values.
                Map<String,String> keyValues = new HashMap<>();
                keyValues.put("page", mPage);
                keyValues.put("cateid", cateid);
                keyValues.put("cityId", cityId);
                keyValues.put("uid", uid);
                String form = SignUtils.buildHttpParam4(keyValues);
                String sign = SignUtils.getSign(keyValues);
                // Logs the form and the sign at error level on every call, including when no
                // problem occurs.
                Log.e(TAG, "form == "+form);
                Log.e(TAG, "sign == "+sign);

                // The endpoint is a fixed literal, not a FinalConstant prefix. The form body and
                // the sign are handed to NetUtil.post as separate arguments, and NetUtil decides
                // how they are sent.
                byte[] bytesStr = NetUtil.post("https://sjapp.sample.example/V6381/bbs/sharelist/",form,sign);

                String resultStr = new String(bytesStr);
                if (resultStr.length() > 0) {
                    String code = JSONUtil.resolveJson(resultStr, "code");
                    String message = JSONUtil.resolveJson(resultStr, "message");
                    if (code.equals("1")) {
                        // Only a reply with code "1" is cached, for the next day (ACache.TIME_DAY),
                        // so an empty body or an error reply leaves the stored page as it was. The
                        // key holds only cateid and page: cateid "12" and page 2 give
                        // "diary_json12_2". uid and cityId are not in it, so an offline read returns
                        // the last page stored for that category, whatever user or city asked.
                        mCache.put("diary_json" + cateid + "_" + page, resultStr,ACache.TIME_DAY);
                        BBsList550 hotdata = new BBsList550();
                        hotdata = JSONUtil.transformBBsList(resultStr);

                        backList = new ArrayList<BBsListData550>();
                        backList = hotdata.getData();
                    } else if (code.equals("0")) {
                        ViewInject.toast(message);
                        backList = null;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the same key as the write above is rebuilt, so cateid and page must match
            // an earlier online call, and uid and cityId play no part. A missing or expired entry
            // gives null, and the method returns null without a toast.
            String homejson = mCache.getAsString("diary_json" + cateid + "_" + page);
            if (homejson == null) {
                backList = null;
            } else {
                // The cached text is the full reply, so it is checked and parsed exactly like a
                // fresh one. Only code "1" replies are stored by this method, so this branch
                // normally takes the "1" path and yields the cached list.
                String code = JSONUtil.resolveJson(homejson, "code");
                String message = JSONUtil.resolveJson(homejson, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(homejson);
                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();
                } else if (code.equals("0")) {
                    ViewInject.toast(message);
                    backList = null;
                }
            }
        }
        return backList;
    }

    // 问答
    public static List<ReplylistData> loadWenDaData(int page, String cateid,
                                                    Context mContext) {

        ACache mCache = ACache.get(mContext);

        // Uses the same cache pattern as loadDiaryListData, but sends a GET to HOME_WENDA with
        // only the page. cateid is never sent to the server and serves only to separate the cache
        // entries, so two cateids with the same page fetch the same reply but store it under two
        // keys.
        List<ReplylistData> backList = null;

        if (SystemTool.checkNet(mContext)) {
            try {
                String mPage = "" + page;
                // For page 3, the text after HOME_WENDA is "page/3/" followed by the token string.
                byte[] bytesStr = NetUtil.get(FinalConstant.HOME_WENDA + "page/" + mPage + "/" + Utils.getTokenStr());

                String resultStr = new String(bytesStr);

                if (resultStr.length() > 0) {
                    String code = JSONUtil.resolveJson(resultStr, "code");
                    String message = JSONUtil.resolveJson(resultStr, "message");
                    if (code.equals("1")) {
                        // The key is "homebbs_list_json" + cateid + "_" + page, so cateid "3" and
                        // page 1 give "homebbs_list_json3_1". Only a reply with code "1" is cached.
                        mCache.put("homebbs_list_json" + cateid + "_" + page, resultStr,ACache.TIME_DAY);
                        Replylist hotdata = new Replylist();
                        // transformBBsWenDaList parses the reply into a Replylist, whose data
                        // holds ReplylistData rows rather than the BBsListData550 rows of the
                        // diary loaders.
                        hotdata = JSONUtil.transformBBsWenDaList(resultStr);

                        backList = new ArrayList<ReplylistData>();
                        backList = hotdata.getData();
                    } else if (code.equals("0")) {
                        // Here the list is cleared before the toast, the reverse of the order in
                        // the other loaders. The result is the same: a toast and a null return.
                        backList = null;
                        ViewInject.toast(message);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The offline read uses the key written above, so a cateid and page pair never fetched
            // online, or one stored more than a day ago, returns null.
            String homejson = mCache.getAsString("homebbs_list_json" + cateid + "_" + page);

            if (homejson == null) {
                backList = null;
            } else {
                String code = JSONUtil.resolveJson(homejson, "code");
                String message = JSONUtil.resolveJson(homejson, "message");
                if (code.equals("1")) {
                    Replylist hotdata = new Replylist();
                    hotdata = JSONUtil.transformBBsWenDaList(homejson);
                    backList = new ArrayList<ReplylistData>();
                    backList = hotdata.getData();
                } else if (code.equals("0")) {
                    ViewInject.toast(message);
                    backList = null;
                }
            }
        }

        return backList;
    }

    // 按城市加载日记
    public static List<BBsListData550> loadRijiData(String cateid, int page, String sort,
                                                    String type, String urlsf ) {
        // Works like loadMoreRijiData with an extra city segment. No network check or cache is
        // involved, so without a network the request has nothing to fall back on and the method
        // returns null.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;

            // Only the city (urlsf) is encoded, with the one-argument URLEncoder.encode. It uses
            // the platform default charset and turns a space into "+", so "New York" becomes
            // "New+York". The other segments go in raw, in the order page, cateid, sort, city,
            // type. A null urlsf makes encode throw, and the catch returns null.
            byte[] bytesStr = NetUtil.get(FinalConstant.MORE_RIJI_LOOK + "page/" + mPage
                    + "/cateid/" + cateid + "/sort/" + sort + "/city/"
                    + URLEncoder.encode(urlsf) + "/type/" + type + "/" + Utils.getTokenStr());

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);
                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();
                } else if (code.equals("0")) {
                    ViewInject.toast(message);
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    /**
     * Cache-backed version of loadHotData that adds a sort segment. The online branch requests,
     * caches and parses the reply. The offline branch reads the entry stored for the same sort and
     * page, and gives null when there is none.
     */
    public static List<BBsListData550> loadHotData550(String type, String id,
                                                      int page, String sort, Context mContext) {

        ACache mCache = ACache.get(mContext);

        List<BBsListData550> backList = null;

        // Network presence is checked once. If the request itself fails, the online branch does
        // not fall back to the cache.
        if (SystemTool.checkNet(mContext)) {
            try {
                String mPage = "" + page;
                // For type "1", id "9", page 2 and sort "3", the text after HOME_HOTISSUE reads
                // "type/1/page/2/id/9/sort/3/" plus the token string. None of these values is
                // encoded.
                byte[] bytesStr = NetUtil.get(FinalConstant.HOME_HOTISSUE + "type/" + type
                        + "/page/" + mPage + "/id/" + id + "/sort/" + sort
                        + "/" + Utils.getTokenStr());

                String resultStr = new String(bytesStr);

                if (resultStr.length() > 0) {
                    String code = JSONUtil.resolveJson(resultStr, "code");
                    String message = JSONUtil.resolveJson(resultStr, "message");
                    if (code.equals("1")) {
                        // The key repeats page and leaves out type and id: sort "2" and page 3 give
                        // "homebbs_list_ll_so_json2_3_3". Two calls that differ only in type or id
                        // share one cached page. Only a reply with code "1" is cached.
                        mCache.put("homebbs_list_ll_so_json" + sort + "_" + page
                                + "_" + page, resultStr,ACache.TIME_DAY);
                        BBsList550 hotdata = new BBsList550();
                        hotdata = JSONUtil.transformBBsList(resultStr);

                        backList = new ArrayList<BBsListData550>();
                        backList = hotdata.getData();
                    } else if (code.equals("0")) {
                        // Code "0" shows the server message. Because such replies are never
                        // cached, the offline branch below only ever finds code "1" entries
                        // written by this method.
                        ViewInject.toast(message);
                        backList = null;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The read key must be built exactly like the write key above, with page repeated.
            // Changing one without the other makes every offline read miss and return null.
            String homejson = mCache.getAsString("homebbs_list_ll_so_json"
                    + sort + "_" + page + "_" + page);
            if (homejson == null) {
                backList = null;
            } else {
                String code = JSONUtil.resolveJson(homejson, "code");
                String message = JSONUtil.resolveJson(homejson, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(homejson);

                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();
                } else if (code.equals("0")) {
                    ViewInject.toast(message);
                    backList = null;
                }
            }
        }

        return backList;
    }

    // 最新话题 加载
    public static List<BBsListData550> loadHotData614(String type, int page,
                                                      Context mContext) {
        // Cache-backed loader for HOME_BBS_LIST, keyed by type and page. It follows the same
        // write-when-online, read-when-offline pattern as loadHotData550, and a failed online
        // request does not consult the cache.
        ACache mCache = ACache.get(mContext);

        List<BBsListData550> backList = null;
        if (SystemTool.checkNet(mContext)) {
            try {
                String mPage = "" + page;
                // The text after the prefix is "type/<type>/page/<page>/" followed by the token
                // string. Type 2 and page 1 give "type/2/page/1/". Type is not encoded.
                byte[] bytesStr = NetUtil.get(FinalConstant.HOME_BBS_LIST + "type/" + type + "/page/" + mPage + "/"
                        + Utils.getTokenStr());
                String resultStr = new String(bytesStr);

                if (resultStr.length() > 0) {
                    String code = JSONUtil.resolveJson(resultStr, "code");
                    String message = JSONUtil.resolveJson(resultStr, "message");
                    if (code.equals("1")) {
                        // The key is "homebbs_list_so_json" + type + "_" + page + "_" + page, so
                        // type "1" and page 4 give "homebbs_list_so_json1_4_4". Only a reply with
                        // code "1" is cached.
                        mCache.put("homebbs_list_so_json" + type + "_" + page + "_"
                                + page, resultStr,ACache.TIME_DAY);
                        BBsList550 hotdata = new BBsList550();
                        hotdata = JSONUtil.transformBBsList(resultStr);

                        backList = new ArrayList<BBsListData550>();
                        backList = hotdata.getData();
                    } else if (code.equals("0")) {
                        ViewInject.toast(message);
                        backList = null;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Same key shape as the write above. A type or page never fetched online, or stored
            // more than a day ago, returns null here with no toast.
            String homejson = mCache.getAsString("homebbs_list_so_json" + type
                    + "_" + page + "_" + page);
            if (homejson == null) {
                backList = null;
            } else {
                String code = JSONUtil.resolveJson(homejson, "code");
                String message = JSONUtil.resolveJson(homejson, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(homejson);

                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();
                } else if (code.equals("0")) {
                    ViewInject.toast(message);
                    backList = null;
                }
            }
        }
        return backList;
    }

    // 项目淘整形列表
    public static List<HomeTaoData> loadHomeProjectTaoData548(int pageId,
                                                              String urlsf) {
        // Unlike the diary loaders, this method takes out the data field first and passes only
        // that substring to TransformHomeTao548, which builds the HomeTaoData list itself. Code
        // "0" returns null without a toast.
        List<HomeTaoData> backList = null;
        try {
            String url;
            String mPage = "" + pageId;

            // No "page/" label is added here; the page number is appended straight after
            // PROJECT_TAO_LIST. Page 4 and city "Beijing" give the prefix followed by
            // "4/city/Beijing/" and the token string. Only the city is encoded.
            url = FinalConstant.PROJECT_TAO_LIST + mPage + "/city/"
                    + URLEncoder.encode(urlsf) + "/"
                    + Utils.getTokenStr();

            byte[] bytesStr = NetUtil.get(url);

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                // The data field is read before the code check, so it is extracted even from
                // replies that are then discarded.
                String result = JSONUtil.resolveJson(resultStr, "data");

                if (code.equals("1")) {
                    backList = new ArrayList<HomeTaoData>();
                    backList = JSONUtil.TransformHomeTao548(result);
                } else if (code.equals("0")) {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 按部位、城市和标记筛选的淘整形列表
    public static List<HomeTaoData> loadLimitNewTaoData(int pageId, String partId,
                                                              String urlsf, String flag) {
        // Uses the same endpoint and parsing as loadHomeProjectTaoData548, with a partId segment
        // before the city and a flag segment after it.
        List<HomeTaoData> backList = null;
        try {
            String url;
            String mPage = "" + pageId;

            // For page 1, partId "20", city "Shanghai" and flag "2", the text after the prefix is
            // "1/partId/20/city/Shanghai/flag/2/" plus the token string. Only the city is
            // URL-encoded, and a null city makes encode throw, which ends in null.
            url = FinalConstant.PROJECT_TAO_LIST + mPage + "/partId/" + partId + "/city/"
                    + URLEncoder.encode(urlsf) + "/flag/" + flag + "/" + Utils.getTokenStr();

            byte[] bytesStr = NetUtil.get(url);

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String result = JSONUtil.resolveJson(resultStr, "data");


                if (code.equals("1")) {
                    backList = new ArrayList<HomeTaoData>();
                    backList = JSONUtil.TransformHomeTao548(result);
                } else if (code.equals("0")) {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 医生说部分的帖子
    public static List<BBsListData550> loadDocTalkBBsData(String docid, int page) {
        // Any code other than "1", not only "0", ends in null, and no toast is shown.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;
            // The id segment is a fixed literal and docid is sent as the partId segment. After it
            // come the page and the token string.
            byte[] bytesStr = NetUtil.get(FinalConstant.DOC_TALK_BBS + "id/8209" + "/partId/"
                    + docid + "/page/" + mPage + "/" + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);
                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();
                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }


    // 最新帖子
    public static List<BBsListData550> loadDisBBsData(String id, int page) {

        // A plain GET on DISC_BBS_LIST_URL, parsed with transformBBsList. A non-"1" code, an empty
        // body or an exception all give null, with no toast.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;
            // id comes straight after the prefix, then "/page/". For id "42" and page 1, the text
            // after DISC_BBS_LIST_URL is "42/page/1/" plus the token string.
            byte[] bytesStr = NetUtil.get(FinalConstant.DISC_BBS_LIST_URL
                    + id + "/" + "page/" + mPage + "/" + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);
                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();

                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }


    // 相关帖子
    public static List<BBsListData550> loadAboutPostsData(String id, int page) {

        // Same shape as loadDisBBsData, against ABOUT_DOC_BBS. Any code other than "1" returns
        // null silently.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;
            // For id "8" and page 3, the text after ABOUT_DOC_BBS is "8/page/3/" followed by the
            // token string.
            byte[] bytesStr = NetUtil.get(FinalConstant.ABOUT_DOC_BBS + id + "/page/" + mPage + "/" + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);

                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();

                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 我的帖子
    public static List<BBsListData550> loadMyPostsData(String userid, int page) {


        // The same userid fills both the segment right after MY_BBS and the uid segment, so both
        // always carry the same value. Any code other than "1" returns null.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;

            // userid "100" and page 2 give MY_BBS followed by "100/page/2/uid/100/" and the token
            // string.
            String url = FinalConstant.MY_BBS + userid + "/page/" + mPage + "/uid/" + userid + "/" + Utils.getTokenStr();

            // Logs the full URL, token string included, at error level on every call.
            Log.e(TAG, "url === " + url);
            byte[] bytesStr = NetUtil.get(url);
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);

                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();

                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 个人帖子1
    public static List<BBsListData550> loadUserPostsData1(String id, String uid,
                                                          int page) {
        // Like loadMyPostsData, but the leading id and the uid segment come from separate
        // arguments, and uid comes before page in the path.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;
            // id "100", uid "200" and page 1 give MY_BBS followed by "100/uid/200/page/1/" and the
            // token string.
            byte[] bytesStr = NetUtil.get(FinalConstant.MY_BBS + id + "/uid/" + uid + "/page/" + mPage + "/"
                    + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);

                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();

                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 个人帖子
    public static List<BBsListData550> loadUserPostsData(String id, int page) {
        // Sends the same request as loadUserPostsData1 without any uid segment. Only the leading
        // id and the page reach the server.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;


            byte[] bytesStr = NetUtil.get(FinalConstant.MY_BBS + id + "/page/" + mPage + "/"
                    + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);

                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();

                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 我的帖子收藏
    public static List<BBsListData550> loadMyPostsCollectData(String id, int page) {
        // Fetches collected posts from MY_BBS_COLLECT and parses them like the other
        // BBsListData550 loaders. Any code other than "1" gives null.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;
            byte[] bytesStr = NetUtil.get(FinalConstant.MY_BBS_COLLECT + id + "/page/" + mPage + "/"
                    + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            // Logs the whole raw reply at error level before it is checked, so empty and error
            // replies appear in the log too.
            Log.e(TAG, "帖子收藏json == " + resultStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);
                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();
                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;

    }

    // 医生相关日记
    public static List<BBsListData550> loadDocdePostsListData(String id, int page) {

        // Doctor-related diaries: the page number follows DOC_ABOUT_RIJI directly, with no "page/"
        // label added, then "/id/" and the doctor id. Page 2 and id "15" give the prefix followed
        // by "2/id/15/" and the token string.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;

            // This log uses the literal tag "TAG", not the TAG constant, and builds the URL a
            // second time with its own getTokenStr call, separate from the request below.
            Log.e("TAG", "相关日记url === " + FinalConstant.DOC_ABOUT_RIJI + page + "/id/" + id + "/" + Utils.getTokenStr());
            byte[] bytesStr = NetUtil.get(FinalConstant.DOC_ABOUT_RIJI + page + "/id/" + id + "/" + Utils.getTokenStr());

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);

                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();
                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }


    // 医生相关帖子
    public static List<BBsListData550> loadDocdeBBsPostsListData(String id, int page) {

        // There is no else branch here: any code other than "1" leaves backList at its initial
        // null.
        List<BBsListData550> backList = null;
        try {
            String mPage = "" + page;

            // Page 2 and id "15" give DOC_ABOUT_BBS followed by "2/id/15/" and the token string.
            // Neither value is encoded.
            String url = FinalConstant.DOC_ABOUT_BBS + page + "/id/" + id + "/" + Utils.getTokenStr();
            Log.e(TAG, "url111 == " + url);
            byte[] bytesStr = NetUtil.get(url);

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BBsList550 hotdata = new BBsList550();
                    hotdata = JSONUtil.transformBBsList(resultStr);

                    backList = new ArrayList<BBsListData550>();
                    backList = hotdata.getData();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 我的医生收藏
    public static List<DocListData> loadMyDocCollectData(String id, int page) {
        // Only the data field is passed to TransformDocList1, which returns the DocListData list
        // directly, with no wrapper bean as in the post loaders.
        List<DocListData> backList = null;
        try {
            String mPage = "" + page;
            // id "100" and page 1 give MY_DOC_COLLECT followed by "100/page/1/" and the token
            // string.
            byte[] bytesStr = NetUtil.get(FinalConstant.MY_DOC_COLLECT + id + "/page/" + mPage + "/"
                    + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String result = JSONUtil.resolveJson(resultStr, "data");
                if (code.equals("1")) {

                    backList = new ArrayList<DocListData>();
                    backList = JSONUtil.TransformDocList1(result);

                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;

    }

    // 我的医院收藏
    public static List<HosListData> loadMyHosCollectData(String id, int page) {
        // TransformHosList1 takes the whole reply and returns a HosList wrapper. The caller
        // receives that wrapper's getData list, and any code other than "1" gives null.
        List<HosListData> backList = null;
        try {
            String mPage = "" + page;
            byte[] bytesStr = NetUtil.get(FinalConstant.MY_HOS_COLLECT + id + "/page/" + mPage + "/"
                    + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    HosList docList = new HosList();

                    docList = JSONUtil.TransformHosList1(resultStr);

                    backList = new ArrayList<HosListData>();
                    backList = docList.getData();

                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;

    }

    // 我的百科收藏
    public static List<BaikeItemData> loadMyBaikeCollectData(String id,
                                                             int page) {
        // The reply is parsed whole into a BaikeItem wrapper whose data list is returned. The
        // brace-less else below covers only the single assignment under it.
        List<BaikeItemData> backList = null;
        try {
            String mPage = "" + page;
            byte[] bytesStr = NetUtil.get(FinalConstant.MY_BAIKE_COLLECT + id + "/page/" + mPage + "/"
                    + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    BaikeItem docList = new BaikeItem();
                    docList = JSONUtil.TransformBaikeList1(resultStr);
                    backList = new ArrayList<BaikeItemData>();
                    backList = docList.getData();
                } else
                    backList = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;

    }

    // 我的淘整形收藏
    public static List<TaoCollectData> loadMyTaoCollectData(String id, int page) {
        // The whole reply goes to TransformTaoList1, which gives a TaoCollect wrapper. Its data
        // list of TaoCollectData is returned, and any code other than "1" gives null.
        List<TaoCollectData> backList = null;
        try {
            String mPage = "" + page;
            byte[] bytesStr = NetUtil.get(FinalConstant.MY_TAO_COLLECT + id + "/page/" + mPage + "/"
                    + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    TaoCollect docList = new TaoCollect();
                    docList = JSONUtil.TransformTaoList1(resultStr);
                    backList = new ArrayList<TaoCollectData>();
                    backList = docList.getData();
                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;

    }

    // 搜索后的筛选
    public static List<HomeTaoData> loadSearchTaoCollectData(String url1, String key,
                                                             String high, String city, int page, String hosId) {
        // url1 is a prefix supplied by the caller, and the encoded key is appended straight to it,
        // so url1 must end exactly where the key belongs. A null key makes URLEncoder.encode
        // throw, and the catch returns null.
        Log.e(TAG, "aaa筛选的key === " + key);
        List<HomeTaoData> backList = null;
        try {
            String mPage = "" + page;

            byte[] bytesStr;

            // An empty hosId leaves out the id segment. "".equals(null) is false, so a null hosId
            // takes the second branch and Java string joining puts the text "null" into the id
            // segment.
            if ("".equals(hosId)) {
                // type is fixed at 4 and high at 1, and the high argument fills the sort segment.
                // For key "nose", page 1, city "Beijing" and high "2", the text after url1 is
                // "nose/type/4/high/1/page/1/city/Beijing/sort/2/" plus the token string.
                bytesStr = NetUtil.get(url1
                        + URLEncoder.encode(key) + "/type/4/high/1/page/" + mPage
                        + "/city/" + URLEncoder.encode(city) + "/sort/" + high + "/"
                        + Utils.getTokenStr());

                // The logged URL is rebuilt from the same pieces, with a second getTokenStr call,
                // after the request has already returned.
                Log.e(TAG, "aaaurl搜索后的筛选11 === " + url1
                        + URLEncoder.encode(key) + "/type/4/high/1/page/" + mPage + "/city/"
                        + URLEncoder.encode(city) + "/sort/" + high + "/" + Utils.getTokenStr());

            } else {
                bytesStr = NetUtil.get(url1
                        + URLEncoder.encode(key) + "/type/4/high/1/page/" + mPage
                        + "/city/" + URLEncoder.encode(city) + "/sort/" + high + "/id/"
                        + hosId + "/" + Utils.getTokenStr());

                Log.e(TAG, "aaaurl搜索后的筛选22 === " + url1
                        + URLEncoder.encode(key) + "/type/4/high/1/page/" + mPage + "/city/"
                        + URLEncoder.encode(city) + "/sort/" + high + "/id/" + hosId + "/"
                        + Utils.getTokenStr());

            }

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {

                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    // TransformSingleBean maps the whole reply onto SearchResult1, and the list
                    // sits one level down under data. If getData returns null, getList throws
                    // NullPointerException and the catch gives a null result.
                    SearchResult1 ss = JSONUtil.TransformSingleBean(resultStr, SearchResult1.class);

                    backList = ss.getData().getList();

                } else {
                    backList = null;
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return backList;
    }

    // 搜索后的筛选二
    public static List<HomeTaoData> loadSearchTaoCollectData2(String url1,
                                                              String key, String high, String city, int page,
                                                              String kinds) {
        Log.e(TAG, "bbb筛选的key === " + key);
        // Sends the same request and uses the same parsing as loadSearchTaoCollectData, but the
        // optional extra segment is kind instead of id.
        List<HomeTaoData> backList = null;
        try {
            String mPage = "" + page;
            byte[] bytesStr;
            // An empty kinds leaves out the kind segment. A null kinds fails the equals check and
            // appends "/kind/null". For kinds "3", "/kind/3" goes between the sort value and the
            // token string.
            if ("".equals(kinds)) {
                bytesStr = NetUtil.get(url1
                        + URLEncoder.encode(key) + "/type/4/high/1/page/" + mPage
                        + "/city/" + URLEncoder.encode(city) + "/sort/" + high + "/"
                        + Utils.getTokenStr());

                Log.e(TAG, "bbburl搜索后的筛选11 === " + url1
                        + URLEncoder.encode(key) + "/type/4/high/1/page/" + mPage
                        + "/city/" + URLEncoder.encode(city) + "/sort/" + high + "/"
                        + Utils.getTokenStr());

            } else {
                bytesStr = NetUtil.get(url1
                        + URLEncoder.encode(key) + "/type/4/high/1/page/" + mPage
                        + "/city/" + URLEncoder.encode(city) + "/sort/" + high
                        + "/kind/" + kinds + "/" + Utils.getTokenStr());

                Log.e(TAG, "bbburl搜索后的筛选22 === " + url1
                        + URLEncoder.encode(key) + "/type/4/high/1/page/" + mPage
                        + "/city/" + URLEncoder.encode(city) + "/sort/" + high
                        + "/kind/" + kinds + "/" + Utils.getTokenStr());

            }

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {

                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {

                    // The reply is parsed whole into SearchResult1 and the list is taken from its
                    // data. A missing data object throws inside the try and ends in null.
                    SearchResult1 ss = JSONUtil.TransformSingleBean(resultStr, SearchResult1.class);

                    backList = ss.getData().getList();

                } else {
                    backList = null;
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return backList;
    }

    // 淘整形搜索后的筛选
    public static TaolistData.DataBean loadSearchTaoCollectData1(String url, String key,
                                                                 String high, String city, int page, String couponsId) {
        Log.e(TAG, "筛选的key === " + key);
        // Returns TaolistData's data bean itself rather than a list, so the caller gets whatever
        // that bean holds besides its rows. Any failure or non-"1" code gives null.
        TaolistData.DataBean backList = null;
        try {
            String mPage = "" + page;
            byte[] bytesStr;
            // With an empty key the "key/" segment is dropped and the path continues with
            // "type/4", so url must already end with a slash. A null key is not empty, so it takes
            // the else branch, where URLEncoder.encode(null) throws and the catch returns null.
            if ("".equals(key)) {
                // For page 2, city "Beijing", high "1" and couponsId "8", s is url followed by
                // "type/4/high/1/page/2/city/Beijing/sort/1/coupon_id/8/" and the token string.
                // couponsId is not encoded.
                String s = url +
                        "type/4/high/1/page/" + mPage
                        + "/city/" + URLEncoder.encode(city) + "/sort/" + high + "/coupon_id/" + couponsId + "/"
                        + Utils.getTokenStr();
                bytesStr = NetUtil.get(s);
                Log.e(TAG, "s = " + s);
            } else {
                // With key "nose", the same example becomes url followed by "key/nose/type/4/..."
                // and the rest as above. The key is encoded with the platform default charset.
                String s = url
                        + "key/" + URLEncoder.encode(key) + "/type/4/high/1/page/" + mPage
                        + "/city/" + URLEncoder.encode(city) + "/sort/" + high + "/coupon_id/" + couponsId + "/"
                        + Utils.getTokenStr();
                bytesStr = NetUtil.get(s);
                Log.e(TAG, "s = " + s);
            }

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {

                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {

                    // Unlike the two search helpers above, the whole TaolistData is parsed, and
                    // its data bean is returned rather than a nested list.
                    TaolistData ss = JSONUtil.TransformSingleBean(resultStr, TaolistData.class);

                    backList = ss.getData();

                } else {
                    backList = null;
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return backList;
    }

    // 限时特惠
    public static List<HomeTaoData> loadLimitTaoData(String id, int page) {
        // Sends a GET to LIMIT_TIME_TAO with the id as the cityId segment, and passes only the
        // data field to TransformHomeTao548.
        List<HomeTaoData> backList = null;
        try {
            String mPage = "" + page;

            // id "1" and page 2 give LIMIT_TIME_TAO followed by "cityId/1/page/2/" and the token
            // string. The id is not encoded.
            byte[] bytesStr = NetUtil.get(FinalConstant.LIMIT_TIME_TAO + "cityId/"
                    + id + "/page/" + mPage + "/" + Utils.getTokenStr());

            String resultStr = new String(bytesStr);

            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String result = JSONUtil.resolveJson(resultStr, "data");
                if (code.equals("1")) {
                    backList = new ArrayList<HomeTaoData>();
                    backList = JSONUtil.TransformHomeTao548(result);

                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 淘整形限时特惠
    public static List<HomeTaoData> loadLimitTaoCollectData(String id, int page) {
        // Follows the same flow and parsing as loadLimitTaoData, but against HOME_PART_WEB. The id
        // again fills the cityId segment.
        List<HomeTaoData> backList = null;
        try {
            String mPage = "" + page;
            byte[] bytesStr = NetUtil.get(FinalConstant.HOME_PART_WEB + "cityId/"
                    + id + "/page/" + mPage + "/" + Utils.getTokenStr());
            String resultStr = new String(bytesStr);

            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String result = JSONUtil.resolveJson(resultStr, "data");
                if (code.equals("1")) {
                    backList = new ArrayList<HomeTaoData>();
                    backList = JSONUtil.TransformHomeTao548(result);

                } else {
                    backList = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 淘整形列表
    public static List<HomeTaoData> loadHomeTaoListData(String partId,
                                                        String urlsf, int page) {
        // A signed POST like loadDiaryListData, but with no page parameter and no cache. Each call
        // asks for the same partId and city pair, and any failure gives null.
        List<HomeTaoData> backList = null;
        try {
            Map<String, String> keyValues = new HashMap<>();
            keyValues.put("partId", partId);
            // The city is encoded before it enters the map, so the form and the sign are both
            // built from the encoded text, such as "New+York" for "New York".
            keyValues.put("city", URLEncoder.encode(urlsf));
            String form = SignUtils.buildHttpParam4(keyValues);
            String sign = SignUtils.getSign(keyValues);
            // The endpoint is a fixed literal. NetUtil.post receives the form and the sign as
            // separate arguments, as in loadDiaryListData.
            byte[] bytesStr = NetUtil.post("https://sjapp.sample.example/V6381/homenew/taolist/", form,sign);

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String result = JSONUtil.resolveJson(resultStr, "data");
                if (code.equals("1")) {
                    backList = new ArrayList<HomeTaoData>();
                    backList = JSONUtil.TransformHomeTao548(result);

                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 项目专题
    public static List<ProjectHotztData> loadProjectMoreztListData(int page, String imei) {
        // Maps the whole reply onto ProjectHotzt through TransformSingleBean and returns its data
        // list of ProjectHotztData. Any code other than "1" returns null.
        List<ProjectHotztData> listdat = null;

        try {
            String mPage = "" + page;
            // The page is appended straight after HOME_PROJECT_ZHUANTI, and imei follows in its
            // own segment, not encoded. Page 1 and imei "abc" give the prefix followed by
            // "1/imei/abc/" and the token string.
            byte[] bytesStr = NetUtil.get(FinalConstant.HOME_PROJECT_ZHUANTI + page + "/imei/" + imei + "/"
                    + Utils.getTokenStr());

            String resultStr = new String(bytesStr);

            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    ProjectHotzt docList = new ProjectHotzt();
                    docList = JSONUtil.TransformSingleBean(resultStr, ProjectHotzt.class);
                    listdat = new ArrayList<ProjectHotztData>();
                    listdat = docList.getData();
                } else {
                    listdat = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return listdat;
    }

    // 医生的淘整形列表
    public static List<HomeTaoData> loadDocTaoListData(String docid, int page) {
        // Lists a doctor's items: DOC_TAO_LIST followed by the page, "/id/" and docid. The data
        // field is parsed like the other HomeTaoData loaders.
        List<HomeTaoData> backList = null;

        try {
            String mPage = "" + page;

            // Page 3 and docid "77" give DOC_TAO_LIST followed by "3/id/77/" and the token string.
            byte[] bytesStr = NetUtil.get(FinalConstant.DOC_TAO_LIST + page + "/id/" + docid + "/"
                    + Utils.getTokenStr());

            String resultStr = new String(bytesStr);

            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String result = JSONUtil.resolveJson(resultStr, "data");
                if (code.equals("1")) {
                    backList = new ArrayList<HomeTaoData>();
                    backList = JSONUtil.TransformHomeTao548(result);
                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return backList;
    }


    /**
     * 项目详情第一个item内容
     */
    public static HomeTaoDataS loadProjectDetailData(String cityName, String partId, String sortStr,
                                                     String kindStr, String method, int page) {
        // Each argument is logged on entry under the literal tag "VVVVV". The URL, the raw reply
        // and any exception are logged the same way below.
        Log.e("VVVVV", "cityName == " + cityName);
        Log.e("VVVVV", "partId == " + partId);
        Log.e("VVVVV", "sortStr == " + sortStr);
        Log.e("VVVVV", "kindStr == " + kindStr);
        Log.e("VVVVV", "method == " + method);
        Log.e("VVVVV", "page == " + page);
        // Returns a single HomeTaoDataS bean built from the data field, not a list. It stays null
        // on any failure or non-"1" code.
        HomeTaoDataS backList = null;

        try {
            String mPage = "" + page;


            // Only cityName is encoded. For city "Beijing", partId "3", sort "1", kind "0", method
            // "2" and page 1, the text after PROJECT_DETAIL is
            // "city/Beijing/partId/3/sort/1/kind/0/method/2/page/1/" plus the token string. A null
            // cityName makes encode throw, and the catch logs it and returns null.
            String url = FinalConstant.PROJECT_DETAIL + "city/" + URLEncoder.encode(cityName) + "/partId/" + partId + "/sort/" + sortStr
                    + "/kind/" + kindStr + "/method/" + method
                    + "/page/" + page + "/" + Utils.getTokenStr();

            Log.e("VVVVV", "url == " + url);

            byte[] bytesStr = NetUtil.get(url);

            String resultStr = new String(bytesStr);

            Log.e("VVVVV", "resultStr == " + resultStr);

            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String result = JSONUtil.resolveJson(resultStr, "data");
                if (code.equals("1")) {
                    // Only the data substring is mapped onto HomeTaoDataS. The outer reply fields
                    // are read just for the code check.
                    backList = JSONUtil.TransformSingleBean(result, HomeTaoDataS.class);
                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            Log.e("VVVVV", "e == " + e.toString());
            e.printStackTrace();
        }

        return backList;
    }


    /**
     * 项目详情手动输入搜索热词
     */
    public static List<HotWordsData> loadHotwordsData() {
        // The hot-word endpoint is a fixed string with no parameters and no token string.
        // TransformHotWords parses the whole reply into a HotWords wrapper, and its data list is
        // returned.
        List<HotWordsData> listdat = null;

        try {
            byte[] bytesStr = NetUtil.get("https://s.sample.example/home/hotword/");
            String resultStr = new String(bytesStr);

            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    HotWords docList = new HotWords();
                    docList = JSONUtil.TransformHotWords(resultStr);
                    listdat = new ArrayList<HotWordsData>();
                    listdat = docList.getData();
                } else {
                    listdat = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return listdat;
    }


    // 首页整形城市选择
    public static List<TaoPopItemData> loadHomeTopcData1() {
        // Sends HOME_TOP_PART plus the token string with no other parameters. Code "0" returns
        // null without a toast.
        List<TaoPopItemData> backlist = null;
        try {
            byte[] bytesStr = NetUtil.get(FinalConstant.HOME_TOP_PART + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    // The parsed reply yields one TaoPopItemData, which is wrapped in a
                    // one-element list, so a non-null result has size 1.
                    TaoPopItemData taoPopItemData = JSONUtil.TransformTaoPop(resultStr);
                    backlist = new ArrayList<TaoPopItemData>();
                    backlist.add(taoPopItemData);
                } else if (code.equals("0")) {
                    backlist = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backlist;
    }

    // 从首页第一个模块进入到详情后第二个模块的按钮
    public static List<GroupDiscData> loadGroupDiscData(String id, String type) {
        // Sends a GET to DISC_GRUOP1 followed by id, "/type/" and type, and turns the data field
        // into GroupDiscData rows with TransformGroupDisc. Neither value is encoded.
        List<GroupDiscData> listdat = null;
        try {
            byte[] bytesStr = NetUtil.get(FinalConstant.DISC_GRUOP1 + id + "/type/" + type + "/" + Utils.getTokenStr());
            // This debug log rebuilds the URL with its own getTokenStr call after the request has
            // already been sent.
            Log.d("HttpData", "------>" + FinalConstant.DISC_GRUOP1 + id + "/type/" + type + "/" + Utils.getTokenStr());
            String resultStr = new String(bytesStr);

            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String result = JSONUtil.resolveJson(resultStr, "data");
                if (code.equals("1")) {
                    listdat = new ArrayList<GroupDiscData>();
                    listdat = JSONUtil.TransformGroupDisc(result);
                } else {
                    listdat = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return listdat;
    }

    // 在首页详情搜索项目
    public static List<ProjectHot> loadSearchProjectData(String key) {
        // SEARCH_PROJECT with flag 0 returns project rows, parsed through Part1550.
        // loadSearchBaikeData sends the same prefix with flag 1.
        List<ProjectHot> backList = null;
        try {
            // The key is encoded, so "eye bag" is sent as "eye+bag". A null key makes encode
            // throw, and the method returns null.
            byte[] bytesStr = NetUtil.get(FinalConstant.SEARCH_PROJECT
                    + URLEncoder.encode(key) + "/flag/0/"
                    + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            // A String built with new is never null, so every body, including an empty one, goes
            // on to resolveJson here.
            if (resultStr != null) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                if (code.equals("1")) {
                    Part1550 part1 = new Part1550();
                    part1 = JSONUtil.TransformPart1550(resultStr);

                    backList = new ArrayList<ProjectHot>();
                    backList = part1.getData();
                } else {
                    backList = null;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;

    }

    // 搜索百科条目
    public static List<BaikeSearchItemData> loadSearchBaikeData(String key) {
        // Uses the same search prefix as loadSearchProjectData with flag 1, and maps the whole
        // reply onto BaikeSearchItem to return its data list.
        List<BaikeSearchItemData> backList = null;
        try {
            byte[] bytesStr = NetUtil.get(FinalConstant.SEARCH_PROJECT + URLEncoder.encode(key) + "/flag/1/" + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            // As in loadSearchProjectData, this test passes for every body, so an empty reply goes
            // to resolveJson.
            if (resultStr != null) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                if (code.equals("1")) {
                    BaikeSearchItem part1 = JSONUtil.TransformSingleBean(resultStr, BaikeSearchItem.class);
                    backList = new ArrayList<BaikeSearchItemData>();
                    backList = part1.getData();
                } else {
                    backList = null;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 医生页顶部分类
    public static List<Part1Data> loadDocTopPartData() {
        // Takes no arguments: the whole request path is fixed apart from the token string. The
        // reply is parsed with TransformPart1 into Part1Data rows.
        List<Part1Data> backList = null;
        try {

            byte[] bytesStr = NetUtil.get("https://sjapp.sample.example/V6381/home/askorshare/id/1090/flag/1/" + Utils.getTokenStr());

            String resultStr = new String(bytesStr);
            if (resultStr != null) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                if (code.equals("1")) {
                    Part1 part1 = new Part1();
                    part1 = JSONUtil.TransformPart1(resultStr);
                    backList = new ArrayList<Part1Data>();
                    backList = part1.getData();
                } else {
                    backList = null;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;

    }


    // home limit tao city
    public static List<TaoPopItemData> loadLimitTaoTopPartData() {
        // Hot-city list: a fixed path plus the token string, parsed by TransformTaoPop into one
        // TaoPopItemData, which is returned inside a one-element list.
        List<TaoPopItemData> backList = null;

        try {

            byte[] bytesStr = NetUtil.get("https://sjapp.sample.example/V6381/city/gethotcity/" + Utils.getTokenStr());

            String resultStr = new String(bytesStr);
            if (resultStr != null) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                if (code.equals("1")) {
                    TaoPopItem part1 = new TaoPopItem();
                    TaoPopItemData taoPopItemData = JSONUtil.TransformTaoPop(resultStr);
                    backList = new ArrayList<TaoPopItemData>();
                    backList.add(taoPopItemData);
                } else {
                    backList = null;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;

    }

    // 2级分类接口，传一级分类的id
    public static List<Part1Data> loadPart2Data(String id) {
        // id is the first-level category id, appended unencoded after PART_2. The reply is parsed
        // with TransformPart1, the same transform as loadDocTopPartData.
        List<Part1Data> backList = null;
        try {
            byte[] bytesStr = NetUtil.get(FinalConstant.PART_2 + id + "/" + Utils.getTokenStr());

            String resultStr = new String(bytesStr);
            if (resultStr != null) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                if (code.equals("1")) {
                    Part1 part1 = new Part1();
                    part1 = JSONUtil.TransformPart1(resultStr);

                    backList = new ArrayList<Part1Data>();
                    backList = part1.getData();
                } else {
                    backList = null;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;

    }


    // 医生列表
    public static List<DocListData> loadDocListData1(String partid,
                                                     int page, String urlsf, String sort, String kindid) {
        // Doctor list filtered by city, category, sort and kind. Only the data field reaches
        // TransformDocList1, and any code other than "1" returns null.
        List<DocListData> backList = null;
        try {
            String mPage = "" + page;
            // The encoded city comes straight after DOCTOR_LIST_NEW, then cateid (from partid),
            // sort, kind and page. City "Beijing", partid "5", sort "1", kindid "0" and page 2
            // give the prefix followed by "Beijing/cateid/5/sort/1/kind/0/page/2/" and the token
            // string.
            String url = FinalConstant.DOCTOR_LIST_NEW +

                    URLEncoder.encode(urlsf) + "/cateid/" + partid +
                    "/sort/" + sort + "/kind/" + kindid + "/page/" + mPage + "/"
                    + Utils.getTokenStr();

            Log.e(TAG, "url === " + url);

            byte[] bytesStr = NetUtil.get(url);

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String result = JSONUtil.resolveJson(resultStr, "data");
                if (code.equals("1")) {
                    backList = new ArrayList<DocListData>();
                    backList = JSONUtil.TransformDocList1(result);
                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return backList;
    }

    // 医院列表
    public static List<HosListData> loadHosListData1(String num, int page, String urlsf, String sort, String lon,
                                                     String lat, String kindid) {
        // Hospital list. The whole reply is parsed with TransformHosList1, and the HosList
        // wrapper's data list is returned.
        List<HosListData> backList = null;
        try {
            String mPage = "" + page;

            // num fills the cateid segment. lon and lat go in as given, not encoded. City
            // "Beijing", num "2", page 1, sort "0", kindid "1", lon "116.4" and lat "39.9" give
            // the prefix followed by
            // "city/Beijing/cateid/2/page/1/sort/0/kind/1/lon/116.4/lat/39.9/" and the token
            // string.
            String mUrl = FinalConstant.YIYUAN_LIST + "city/"
                    + URLEncoder.encode(urlsf) + "/cateid/" + num + "/page/"
                    + mPage + "/sort/" + sort + "/kind/" + kindid + "/lon/"
                    + lon + "/lat/" + lat + "/" + Utils.getTokenStr();

            Log.e(TAG, "mUrl === " + mUrl);

            byte[] bytesStr = NetUtil.get(mUrl);

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    HosList docList = new HosList();
                    docList = JSONUtil.TransformHosList1(resultStr);
                    backList = new ArrayList<HosListData>();
                    backList = docList.getData();
                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }


    // 搜索医生结果
    public static List<DocListData> loadSearchDocListData(String key, int page,
                                                          String urlsf) {
        // Searches doctors on SEARCH_613 with type 1. The result sits two levels down:
        // SearchResult4, then its SearchResultData4, then that object's list.
        List<DocListData> backList = null;
        try {
            String mPage = "" + page;
            // Both the key and the city are encoded. Key "li" with page 1 and city "Beijing" gives
            // SEARCH_613 followed by "li/type/1/high/1/page/1/city/Beijing/" and the token string.
            byte[] bytesStr = NetUtil.get(FinalConstant.SEARCH_613
                    + URLEncoder.encode(key) + "/type/1/high/1/page/" + mPage
                    + "/city/" + URLEncoder.encode(urlsf) + "/"
                    + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    SearchResult4 seaRe = new SearchResult4();
                    seaRe = JSONUtil.TransformSearchDocList(resultStr);
                    SearchResultData4 data4 = new SearchResultData4();
                    data4 = seaRe.getData();
                    backList = new ArrayList<DocListData>();
                    backList = data4.getList();
                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }

    // 搜索医院结果
    public static List<HosListData> loadSearchHosListData(String key, int page,
                                                          String urlsf) {
        // The hospital search uses the same URL shape as the doctor search with type 5. It unwraps
        // SearchResult5 and then SearchResultData5 to reach the list.
        List<HosListData> backList = null;
        try {
            String mPage = "" + page;
            byte[] bytesStr = NetUtil.get(FinalConstant.SEARCH_613
                    + URLEncoder.encode(key) + "/type/5/high/1/page/" + mPage
                    + "/city/" + URLEncoder.encode(urlsf) + "/"
                    + Utils.getTokenStr());
            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    SearchResult5 seaRe = new SearchResult5();
                    seaRe = JSONUtil.TransformSearchHosList(resultStr);
                    SearchResultData5 data5 = new SearchResultData5();
                    data5 = seaRe.getData();
                    backList = new ArrayList<HosListData>();
                    backList = data5.getList();
                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;

    }

    // 日记搜索
    public static List<BBsListData550> loadSearchBBsListData(String key, int page, String type,
                                                             String cityName) {


            // Delegates to the six-argument overload, passing SEARCH_613 as the URL and an empty
            // hosId.
            List<BBsListData550> backList = loadSearchBBsListData(FinalConstant.SEARCH_613,key,page,type,cityName,"") ;

        return backList;
    }

    /**
     * Builds a diary search URL on either SEARCH_613 or the caller's url, then parses a
     * SearchResult23 reply and returns the list inside its SearchResultData23. Any failure gives
     * null.
     */
    public static List<BBsListData550> loadSearchBBsListData(String url, String key, int page, String type,
                                                             String cityName, String hosId) {

        List<BBsListData550> backList = null;
        String mPage = page + "";

        try {
            String url1;
            // A null or empty url falls back to SEARCH_613 and sends no id segment. Any other url
            // also gets "/id/" followed by hosId before the token string.
            if (url == null || "".equals(url)) {
                url1 = FinalConstant.SEARCH_613
                        + URLEncoder.encode(key) + "/type/" + type + "/high/1"
                        + "/page/" + mPage + "/city/" + URLEncoder.encode(cityName)
                        + "/" + Utils.getTokenStr();
            } else {

                if ("".equals(hosId)) {
                    url1 = url + URLEncoder.encode(key) + "/type/" + type + "/high/1"
                            + "/page/" + mPage + "/city/" + URLEncoder.encode(cityName) +
                            "/id/" + hosId + "/" + Utils.getTokenStr();
                } else {
                    url1 = url + URLEncoder.encode(key) + "/type/" + type + "/high/1"
                            + "/page/" + mPage + "/city/" + URLEncoder.encode(cityName) +
                            "/id/" + hosId + "/" + Utils.getTokenStr();
                }
            }

            // Logs the final URL, token string included, at error level on every call.
            Log.e(TAG, "url222 = " + url1);

            byte[] bytesStr = NetUtil.get(url1);

            String resultStr = new String(bytesStr);
            if (resultStr.length() > 0) {
                String code = JSONUtil.resolveJson(resultStr, "code");
                String message = JSONUtil.resolveJson(resultStr, "message");
                if (code.equals("1")) {
                    SearchResult23 seaRe = new SearchResult23();
                    // TransformSearchBBsList parses the whole reply. If getData returns null, the
                    // getList call throws and the catch turns that into a null result.
                    seaRe = JSONUtil.TransformSearchBBsList(resultStr);
                    SearchResultData23 data23 = new SearchResultData23();
                    data23 = seaRe.getData();
                    backList = new ArrayList<BBsListData550>();
                    backList = data23.getList();

                } else {
                    backList = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return backList;
    }
}
