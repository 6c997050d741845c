package com.module.other.netWork.netWork;

/**
 * 接口返回的数据: {"code":"1","message":"...","data":...}
 * code "1" 成功, "0" 失败; data 为 data 字段的 JSON 文本(字符串值时为其本身)
 */
public class ServerData {
    public String code = "";
    public String message = "";
    public String data = "";
    /** code 既不是 "1" 也不是 "0" (请求未到达服务器时 code 为空) */
    public boolean isOtherCode;

    @Override
    public String toString() {
        return "ServerData{code='" + code + "', message='" + message + "', data=" + data + ", isOtherCode=" + isOtherCode + "}";
    }
}
