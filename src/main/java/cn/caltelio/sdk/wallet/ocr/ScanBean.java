package cn.caltelio.sdk.wallet.ocr;

import java.io.Serializable;

/**
 * 身份证扫描结果，在正反面两次扫描之间传递
 */
public class ScanBean implements Serializable {
}
