package com.oblanex.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.module.my.model.bean.GetCodeData;
import com.module.my.model.bean.RegisterData;
import com.module.my.model.bean.UserData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 服务器返回的json解析
 */
public class JSONUtil {

    private static final String TAG = "JSONUtil";
    private static final Gson gson = new Gson();

    /**
     * 取json对象中key的值，没有或json有误时返回 ""
     */
    public static String resolveJson(String json, String key) {
        try {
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
        return gson.fromJson(json, clazz);
    }

    /**
     * json数组转为bean列表
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    /**
     * json对象转为Map，值都是字符串
     */
    public static Map<String, Object> getMapForJson(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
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
        return TransformSingleBean(json, UserData.class);
    }

    /**
     * 账号密码登录返回的用户
     */
    public static UserData TransformLogin1(String json) {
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
}
