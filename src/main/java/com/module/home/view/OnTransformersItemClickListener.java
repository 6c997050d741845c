/*
 * Single-method callback that receives the int position of a clicked item.
 */
package com.module.home.view;

public interface OnTransformersItemClickListener {
    void onItemClick(int position);
}
