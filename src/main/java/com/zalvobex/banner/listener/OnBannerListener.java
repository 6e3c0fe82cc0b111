package com.zalvobex.banner.listener;

/**
 * Told when the user taps a page of a {@link com.zalvobex.banner.Banner}.
 */
public interface OnBannerListener {
    /** position is the index of the tapped image in the list given to the banner. */
    void OnBannerClick(int position);
}
