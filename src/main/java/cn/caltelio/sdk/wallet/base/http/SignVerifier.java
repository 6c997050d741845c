/*
 * Checks a JSON response against its own sign field using a shared key. It returns false for null
 * input or a missing or empty sign.
 */
package cn.caltelio.sdk.wallet.base.http;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 响应签名校验：除 sign 外的字段按键名排序拼成 k=v&，末尾加 key=签名密钥，取MD5（大写十六进制）与 sign 比较
 */
public class SignVerifier {

    public static boolean verify(JSONObject response, String signKey) {
        if (response == null || signKey == null) {
            return false;
        }
        String sign = response.optString("sign");
        if (sign.length() == 0) {
            return false;
        }
        List<String> keys = new ArrayList<>();
        // Only top-level keys are collected, and a nested object or array is signed in the string
        // form that optString produces.
        Iterator<String> it = response.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (!"sign".equals(key)) {
                keys.add(key);
            }
        }
        // Natural String order compares UTF-16 code units, so uppercase keys sort before lowercase
        // ones; for example "B" comes before "a".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append('=').append(response.optString(key)).append('&');
        }
        // For example, fields {b:2, a:1} with key K give "a=1&b=2&key=K" as the text to hash.
        sb.append("key=").append(signKey);
        // The comparison ignores case, so a lowercase hex sign also matches the uppercase digest.
        return sign.equalsIgnoreCase(md5(sb.toString()));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // An empty string never equals the non-empty sign checked above, so a hashing failure
            // makes verify return false.
            return "";
        }
    }
}
