/*
 * Deletes a chosen download file once the user confirms in a dialog, then drops its row from the
 * adapter's list and refreshes the list. The dialog is dismissed whether or not the file was
 * removed.
 */
package com.jalnevio.dearnmoney;

import android.content.DialogInterface;

import java.io.File;

class DeleteFileListener implements android.content.DialogInterface.OnClickListener {
    final String filePath;
    final VideoDownloadAdapter adapter;
    final int position;
    
        DeleteFileListener(VideoDownloadAdapter adapter, String s, int position)
        {
            super();
            this.adapter = adapter;
            filePath = s;
            this.position = position;
        }

        public void onClick(DialogInterface dialogInterface, int i)
        {
            File file = new File(filePath);
            // The row is removed only when delete() reports success, so a missing file or a failed
            // delete leaves the list unchanged. position was fixed when the dialog was built, and
            // any exception from the removal is printed rather than thrown.
            if(file.exists() && file.delete())
                try
                {
                    adapter.items.remove(position);
                    adapter.notifyDataSetChanged();
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            dialogInterface.dismiss();
        }
    }
