package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's login behaviour setting, which is not rebuilt here.
 */
public enum LoginBehavior {
    /**
     * Lacks most SDK behaviours, such as NATIVE_ONLY.
     */
    NATIVE_WITH_FALLBACK, WEB_ONLY
}
