/*
 * Handles the result of the splash config request. On a 200 reply it reads five string settings
 * from the body and copies them into the PREF_PROFILE preferences. Each branch, including failure,
 * ends in one call to openLoaderActivity and then returns.
 */
package com.jalnevio.dearnmoney;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the ad and privacy settings from the server response, then leaves the splash screen
 * whether the request succeeded or not.
 */
class SplashResponseListener implements Callback {

    final SpinEarn_Splash_Screen screen;

    SplashResponseListener(SpinEarn_Splash_Screen splashScreen) {
        screen = splashScreen;
    }

    @Override
    public void onResponse(Call request, Response response) {
        int statusCode = response.code();
        if (response.isSuccessful()) {
            try {
                if (statusCode == 200) {
                    // The body has no declared type, so Gson turns it back into JSON text for
                    // org.json to read.
                    String mJsonString = new Gson().toJson(response.body());

                    JSONObject j = new JSONObject(mJsonString);
                    // The value of data is read as text and then parsed as a second object that
                    // holds the five settings.
                    String data = j.getString("data");
                    JSONObject json = new JSONObject(data);
                    String StartAppId = json.getString("StartAppId");
                    String Ad_Img = json.getString("Ad_Img");
                    String Ad_Link = json.getString("Ad_Link");
                    String Ad_Status = json.getString("Ad_Status");
                    String PrivacyPolicy = json.getString("PrivacyPolicy");

                    // Nothing is stored unless all five keys were read, because a missing key
                    // throws before these writes; each putPref commits on its own.
                    PreferenceHelper.putPref(screen, "StartAppId", StartAppId);
                    PreferenceHelper.putPref(screen, "Ad_Img", Ad_Img);
                    PreferenceHelper.putPref(screen, "Ad_Link", Ad_Link);
                    PreferenceHelper.putPref(screen, "Ad_Status", Ad_Status);
                    PreferenceHelper.putPref(screen, "PrivacyPolicy", PrivacyPolicy);


                    screen.openLoaderActivity();
                    return;
                } else {
                    screen.openLoaderActivity();
                    return;
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
                screen.openLoaderActivity();
                return;
            }
        }

        screen.openLoaderActivity();
    }

    @Override
    public void onFailure(Call request, Throwable error) {
        screen.openLoaderActivity();
    }
}
