/*
 * Single-method callback that receives an int position on a change.
 */
package com.module.home.view;

public interface OnViewpagerChangeListener {
    void onChange(int position);
}
