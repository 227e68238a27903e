package com.dalmenia.ordermanager.Data;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to get_token. The token is a String, and help_url stays null if the reply omits it.
 */
public class TokenModel {
    @SerializedName("token")
    private String token;
    @SerializedName("help_url")
    private String help_url;

    public String getToken() {
        return token;
    }

    public String getHelp_url() {
        return help_url;
    }
}
