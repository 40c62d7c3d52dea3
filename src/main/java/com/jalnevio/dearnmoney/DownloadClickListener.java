/*
 * Adds nothing to AdImageClickListener, so a tap opens the activity's adLink, read when tapped.
 */
package com.jalnevio.dearnmoney;

/**
 * The server ad's download button opens the saved Ad_Link, as its image does.
 */
class DownloadClickListener extends AdImageClickListener {

    DownloadClickListener(SpinEarn_Activity_Loader activity) {
        super(activity);
    }
}
