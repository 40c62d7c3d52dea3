/*
 * A Retrofit interface: getConfig builds a GET to reward_data/app_config.php with the key as a
 * query parameter, and Gson parses the reply into a JsonObject.
 */
package com.jalnevio.dearnmoney;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The rewards server's configuration service: "data" holds StartAppId, Ad_Img, Ad_Link, Ad_Status
 * and PrivacyPolicy for the key asked.
 */
public interface AppConfigService {
    @GET("reward_data/app_config.php")
    Call<JsonObject> getConfig(@Query("key") String key);
}
