package com.mireren.banner.listener;

/**
 * Told which picture (index into the images given to the banner) was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
