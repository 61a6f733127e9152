// Replacement for OnBannerListener of the Banner 1.4.x library (com.youth.banner, not served).
package com.youth.banner.listener;

/**
 * Called with the index, in the list given to Banner.setImages, of the page that was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
