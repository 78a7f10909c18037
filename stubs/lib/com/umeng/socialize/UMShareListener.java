package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share's result callback (the SDK is not served): told when a share starts,
 * succeeds, fails or is cancelled; callers override only the steps they care about.
 */
public interface UMShareListener {
    /**
     * Umeng's has no default bodies.
     */
    default void onStart(SHARE_MEDIA platform) {
    }

    default void onResult(SHARE_MEDIA platform) {
    }

    default void onError(SHARE_MEDIA platform, Throwable t) {
    }

    default void onCancel(SHARE_MEDIA platform) {
    }
}
