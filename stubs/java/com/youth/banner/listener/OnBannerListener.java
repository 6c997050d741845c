// Stand-in for banner's OnBannerListener (com.youth.banner): told the position of the clicked page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
