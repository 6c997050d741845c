/*
 * Parses server response strings into bean objects through one shared Gson instance, plus two
 * org.json helpers that read one key or flatten an object into a map. Each TransformXxx method is
 * a one-line wrapper that picks the target class for one endpoint. Wrappers for JSON objects
 * delegate to TransformSingleBean, and wrappers for JSON arrays delegate to jsonToArrayList. The
 * array path goes through orEmpty, so callers get an empty list instead of null. The single-bean
 * path returns whatever Gson returns, and Gson's syntax exceptions reach the caller, while the
 * org.json helpers catch their errors.
 */
package com.oblanex.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.module.doctor.model.bean.CityDocDataitem;
import com.module.my.model.bean.GetCodeData;
import com.module.my.model.bean.RegisterData;
import com.module.my.model.bean.UserData;
import com.oblanex.entity.City2;
import com.oblanex.entity.DocHead;
import com.oblanex.entity.DocShare;
import com.oblanex.entity.TaoPopItemIv;
import com.oblanex.entity.JFJY1;
import com.oblanex.entity.OrderInfoData;
import com.oblanex.entity.PartAskData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.module.commonview.module.bean.MainCity;
import com.module.community.model.bean.BBsList550;
import com.module.community.model.bean.BBsShare;
import com.module.doctor.model.bean.CityDocDataitem;
import com.module.my.model.bean.GetCodeData;
import com.module.my.model.bean.UserData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.entity.BaikeItem;
import com.oblanex.entity.HomeTao;
import com.oblanex.entity.HotWords;
import com.oblanex.entity.OrderInfoData;
import com.oblanex.entity.Part1;
import com.oblanex.entity.PartAskData;
import com.oblanex.entity.ProjectTree;
import com.oblanex.entity.ProjectHome550;
import com.oblanex.entity.HotCity;
import com.oblanex.entity.RYToken;
import com.oblanex.entity.Replylist;
import com.oblanex.entity.SearchResult23;
import com.oblanex.entity.SearchAboutData;
import com.oblanex.entity.SearchResultData;
import com.oblanex.entity.TaoCollect;
import com.oblanex.entity.WriteResult;
import com.oblanex.entity.DocList;
import com.oblanex.entity.GroupDisc;
import com.oblanex.entity.HosList;
import com.oblanex.entity.Part1550;
import com.oblanex.entity.SearchResult4;
import com.oblanex.entity.SearchResult5;
import com.oblanex.entity.TaoPopItem;
import com.module.doctor.model.bean.CaseFinalPic;

/**
 * 服务器返回的json解析
 */
public class JSONUtil {

    private static final String TAG = "JSONUtil";
    /**
     * Every parse method shares this one Gson instance. Gson keeps no per-call state, so
     * concurrent calls can use it together.
     */
    private static final Gson gson = new Gson();

    /**
     * 取json对象中key的值，没有或json有误时返回 ""
     */
    public static String resolveJson(String json, String key) {
        try {
            // optString turns non-string values into text; for example, {"n":5} with key "n" gives
            // "5". An absent key gives the "" fallback.
            return new JSONObject(json).optString(key, "");
        } catch (JSONException | NullPointerException e) {
            Log.e(TAG, "resolveJson " + key + ": " + e);
            return "";
        }
    }

    /**
     * json对象转为bean
     */
    public static <T> T TransformSingleBean(String json, Class<T> clazz) {
        // Gson returns null for null or empty input. Fields absent from the JSON keep their Java
        // defaults, and malformed JSON throws JsonSyntaxException.
        return gson.fromJson(json, clazz);
    }

    /**
     * 从JsonReader读出bean
     */
    public static <T> T TransformSingleBean(JsonReader reader, Class<T> clazz) {
        // Reads one value from the reader's current position. The method does not close the
        // reader, so the caller must.
        return gson.fromJson(reader, clazz);
    }

    /**
     * json数组转为bean列表；空串、null（如没存过的配置）给空列表
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        // TypeToken.getParameterized builds ArrayList<clazz> at runtime, so Gson creates clazz
        // elements rather than generic maps. For example, "[{..},{..}]" with CityDocDataitem gives
        // two CityDocDataitem objects. Null or "" makes Gson return null, which orEmpty replaces
        // with an empty list.
        return orEmpty(gson.<ArrayList<T>>fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType()));
    }

    public static <T> ArrayList<T> jsonToArrayList(JsonReader reader, Class<T> clazz) {
        // Reader form of the method above, with the same element typing and the same null-to-empty
        // rule.
        return orEmpty(gson.<ArrayList<T>>fromJson(reader, TypeToken.getParameterized(ArrayList.class, clazz).getType()));
    }

    private static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
        // A new list is returned on each call, so callers can add to it without sharing state.
        return list != null ? list : new ArrayList<T>();
    }

    /**
     * json对象转为Map，值都是字符串
     */
    public static Map<String, Object> getMapForJson(String json) {
        // The map is created before the try, so a parse failure returns it empty. After the
        // constructor succeeds, nothing else in the loop throws.
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value is stored as text. For example, {"a":1,"b":{"c":2}} gives a="1" and
                // b="{\"c\":2}".
                map.put(key, object.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            Log.e(TAG, "getMapForJson: " + e);
        }
        return map;
    }

    /**
     * 验证码登录、第三方登录返回的用户
     */
    public static UserData TransformLogin(String json) {
        // Parses the whole response into UserData. A null or empty json gives null, not an empty
        // bean.
        return TransformSingleBean(json, UserData.class);
    }

    /**
     * 账号密码登录返回的用户
     */
    public static UserData TransformLogin1(String json) {
        // Parses exactly as TransformLogin does, into the same class.
        return TransformSingleBean(json, UserData.class);
    }

    /**
     * 邀请码分享数据
     */
    public static GetCodeData TransformInvi(String json) {
        return TransformSingleBean(json, GetCodeData.class);
    }

    /**
     * 注册返回的用户id
     */
    public static RegisterData TransformRegister(String json) {
        return TransformSingleBean(json, RegisterData.class);
    }

    /**
     * 订单信息（标题、医院、医生、价格）
     */
    public static OrderInfoData TransformOrderCodeInfo(String json) {
        return TransformSingleBean(json, OrderInfoData.class);
    }

    /**
     * 城市列表（热门、周边、搜索结果）
     */
    public static List<CityDocDataitem> TransformCityDocDataitem(String json) {
        // Expects the JSON array itself. A JSON object input makes Gson throw JsonSyntaxException,
        // while null or "" gives an empty list.
        return jsonToArrayList(json, CityDocDataitem.class);
    }

    /**
     * 部位分类（一级部位及其二级部位）
     */
    public static List<PartAskData> transformPartAsk(String json) {
        return jsonToArrayList(json, PartAskData.class);
    }

    // 各接口的解析：整个返回解析为外层bean，data 解析为bean或列表

    public static BBsShare TransformBBsShare(String json) {
        // Like every object wrapper below, this returns null for null or empty input, unlike the
        // list wrappers.
        return TransformSingleBean(json, BBsShare.class);
    }

    public static BaikeItem TransformBaikeList1(String json) {
        return TransformSingleBean(json, BaikeItem.class);
    }

    public static HomeTao TransformHomeTao548(String json) {
        return TransformSingleBean(json, HomeTao.class);
    }

    public static HotWords TransformHotWords(String json) {
        return TransformSingleBean(json, HotWords.class);
    }

    public static MainCity TransformMainCity(String json) {
        return TransformSingleBean(json, MainCity.class);
    }

    public static Part1 TransformPart1(String json) {
        return TransformSingleBean(json, Part1.class);
    }

    public static ProjectTree TransformProjectTree(String json) {
        return TransformSingleBean(json, ProjectTree.class);
    }

    public static ProjectHome550 TransformHomeProjectTop(String json) {
        return TransformSingleBean(json, ProjectHome550.class);
    }

    public static HotCity TransformHotcity(String json) {
        return TransformSingleBean(json, HotCity.class);
    }

    public static RYToken TransformRYToken(String json) {
        return TransformSingleBean(json, RYToken.class);
    }

    public static SearchResultData TransformSearch(String json) {
        return TransformSingleBean(json, SearchResultData.class);
    }

    public static SearchResult23 TransformSearchBBsList(String json) {
        return TransformSingleBean(json, SearchResult23.class);
    }

    public static TaoCollect TransformTaoList1(String json) {
        return TransformSingleBean(json, TaoCollect.class);
    }

    public static TaoPopItem TransformTaoPop(String json) {
        return TransformSingleBean(json, TaoPopItem.class);
    }

    public static WriteResult TransformWriteResult(String json) {
        return TransformSingleBean(json, WriteResult.class);
    }

    /**
     * Returns the ArrayList type directly, so the caller can modify the result. Empty input gives
     * an empty list.
     */
    public static ArrayList<HomeTaoData> transHomeTaoData(String json) {
        return jsonToArrayList(json, HomeTaoData.class);
    }

    public static BBsList550 transformBBsList(String json) {
        return TransformSingleBean(json, BBsList550.class);
    }

    public static Replylist transformBBsWenDaList(String json) {
        return TransformSingleBean(json, Replylist.class);
    }

    /**
     * 医生列表
     */
    public static DocList TransformDocList1(String json) {
        // The whole response string is parsed into DocList. Any JSON field without a matching bean
        // field is skipped by Gson.
        return TransformSingleBean(json, DocList.class);
    }

    /**
     * 医院列表
     */
    public static HosList TransformHosList1(String json) {
        return TransformSingleBean(json, HosList.class);
    }

    /**
     * 讨论组
     */
    public static GroupDisc TransformGroupDisc(String json) {
        return TransformSingleBean(json, GroupDisc.class);
    }

    /**
     * 热门项目
     */
    public static Part1550 TransformPart1550(String json) {
        return TransformSingleBean(json, Part1550.class);
    }

    /**
     * 搜索结果: 医生
     */
    public static SearchResult4 TransformSearchDocList(String json) {
        return TransformSingleBean(json, SearchResult4.class);
    }

    /**
     * 搜索结果: 医院
     */
    public static SearchResult5 TransformSearchHosList(String json) {
        return TransformSingleBean(json, SearchResult5.class);
    }

    /**
     * 省市列表
     */
    public static City2 TransformCity2(String json) {
        return TransformSingleBean(json, City2.class);
    }

    /**
     * 完成任务得到的积分和经验
     */
    public static JFJY1 TransformJFJY1Data(String json) {
        return TransformSingleBean(json, JFJY1.class);
    }

    /**
     * 医生主页头部信息
     */
    public static DocHead TransformDodecHead(String json) {
        return TransformSingleBean(json, DocHead.class);
    }

    /**
     * 医生分享
     */
    public static DocShare TransformDocShare(String json) {
        return TransformSingleBean(json, DocShare.class);
    }

    /**
     * 项目分类（一级）
     */
    public static TaoPopItemIv TransformProjectPop(String json) {
        // Parses into TaoPopItemIv even though the method name mentions a project. The returned
        // type is what callers receive.
        return TransformSingleBean(json, TaoPopItemIv.class);
    }

    /**
     * 搜索联想词列表
     */
    public static ArrayList<SearchAboutData> TransformSearchAboutData(String json) {
        // List wrapper, so an absent result yields an empty list that the caller can iterate
        // without a null check.
        return jsonToArrayList(json, SearchAboutData.class);
    }

    /**
     * 相册的图片列表（data 为 [{"img": 原图地址}, ...]）
     */
    public static List<CaseFinalPic> TransformHosPic(String json) {
        // The input must be the array itself, not the whole response object, or Gson throws.
        return jsonToArrayList(json, CaseFinalPic.class);
    }
}
