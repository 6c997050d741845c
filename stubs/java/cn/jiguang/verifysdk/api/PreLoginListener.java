// Stand-in for JVerification's PreLoginListener: told how fetching the phone number's mask went.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {

    void onResult(int code, String content, String operator, String securityNum);
}
