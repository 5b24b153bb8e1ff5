package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's audience setting, which is not rebuilt here.
 */
public enum DefaultAudience {
    /**
     * Lacks the SDK's NONE value.
     */
    ONLY_ME, FRIENDS, EVERYONE
}
