/*
 * Single img string; being Serializable lets it go into Intent extras or Bundles.
 */
package com.module.commonview.module.bean;

import java.io.Serializable;

public class Pic implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }
}
