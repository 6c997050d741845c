/*
 * Builds a fresh upload key on each call: android/, the current yyyyMMdd day, then a hyphen-free
 * random UUID with a .jpg suffix.
 */
package com.module.other.netWork.netWork;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 七牛上传的配置: 每个上传文件的 key
 */
public class QiNuConfig {

    /**
     * 新文件的 key: android/日期/随机名.jpg
     */
    public static String getKey() {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        return "android/" + day + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
    }
}
