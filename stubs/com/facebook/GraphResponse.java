package com.facebook;

/**
 * Stand-in for the Facebook SDK's Graph API response, which is not rebuilt here. The answer
 * itself comes as the JSONObject beside it.
 */
public class GraphResponse {
}
