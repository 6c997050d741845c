package com.module.commonview.module.bean;

import java.io.Serializable;

public class ShareWechat implements Serializable {
}
