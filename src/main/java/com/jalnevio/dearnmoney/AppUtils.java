/*
 * Shared helpers used across screens: a theme check, a Wi-Fi or mobile connectivity test, a
 * one-button message dialog kept in static fields, and teardown of a running list load. It also
 * holds the request keys, action names and base URL for the web service. The dialog fields are
 * overwritten on each showDialog call, so only the most recent dialog is reachable from them.
 */
package com.jalnevio.dearnmoney;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AppUtils {

    /**
     * Holds the last dialog built by showDialog; DismissListener dismisses whatever this points to
     * when its button is clicked, so it must not be replaced while an older dialog's button can
     * still be pressed.
     */
    public static Dialog dialog;
    public static LayoutInflater inflater;
    public static View dialogView;
    public static Button okButton;

    public static TextView titleView;
    public static TextView messageView;
    /**
     * The set of attributes that are required to be present in the current theme.
     */
    private static final int[] themeAttrs = {R.attr.colorPrimary};


    /**
     * Action names to append to baseUrl, and parameter keys for the requests that use them.
     */
    public static String forgotPasswordAction = "forgot_company_password";
    public static String companyLoginAction = "company_login";
    public static String updatePasswordAction = "update_company_password";
    public static String companyIdKey = "company_id";
    public static String emailKey = "email";
    public static String passwordKey = "password";
    public static String mobileKey = "mobile";
    public static String pointKey = "point";
    public static String insertCompanyAction = "insert_company";

    public static String baseUrl = "http://192.168.168.224/loyalty-point/ws/main.php?action=";

    public static float scale = 1f;


    /**
     * Throws an {@link IllegalArgumentException} if the current theme
     * doesn't define the colorPrimary attribute.
     */
    public static void checkAppCompatTheme(Context context) {
        // Reads only index 0 of themeAttrs, colorPrimary, from the context's theme; the array is
        // recycled before the throw so it is released on both paths.
        TypedArray a = context.obtainStyledAttributes(themeAttrs);
        boolean failed = !a.hasValue(0);
        a.recycle();
        if (failed) {
            throw new IllegalArgumentException(
                    "You need to use a Theme.AppCompat theme " +
                            "(or descendant) with the design library.");
        }
    }


    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;

        // Null when there is no active network, which falls through to false.
        networkInfo = connectivity.getActiveNetworkInfo();

        if (networkInfo != null) {
            // Only Wi-Fi and mobile data count; any other active network type returns false even
            // when connected, and "connecting" is treated as available.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                // connected to wifi
                if (networkInfo.isConnectedOrConnecting()) {
                    return true;
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                if (networkInfo.isConnectedOrConnecting()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the static dialog field at click time rather than holding its own dialog reference.
     */
    static class DismissListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }


    /**
     * Builds a new title-less dialog on every call and replaces all the static view fields. Title
     * and message are set from the arguments, and OK closes it.
     */
    public static void showDialog(Activity activity, String message, String title) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the layout's root layout parameters are not applied until
        // setContentView.
        dialogView = inflater.inflate(R.layout.spin_dialog_common, null);

        messageView = (TextView) dialogView.findViewById(R.id.success_txt);
        titleView = (TextView) dialogView.findViewById(R.id.txt_title);
        titleView.setText(title);
        messageView.setText(message);
        okButton = (Button) dialogView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new DismissListener());

        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Ends a list load when its fragment's view goes: the task, the delayed step it posted on the
     * handler, and its dialog. The next view starts a new load.
     */
    public static void endLoad(AsyncTask task, Handler handler, ProgressDialog progressDialog) {
        // With false, a doInBackground that is already running is not interrupted, but onCancelled
        // runs in place of onPostExecute.
        task.cancel(false);
        // A null token removes every pending callback and message on this handler, not only the
        // step this load posted.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
    }


}
