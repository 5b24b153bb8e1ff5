package com.facebook;

/**
 * Stand-in for the Facebook SDK's authorization error, which is not rebuilt here.
 */
public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
