/*
 * Empty Serializable type with no data, used as a field type of TaoShareData.
 */
package com.module.commonview.module.bean;

import java.io.Serializable;

public class SharePictorial implements Serializable {
}
