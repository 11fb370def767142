/*
 * Shows a yes/no dialog when a download notification is tapped, then passes the answer to
 * DownloadService. The launching intent carries a status and the parcelled DownloadItem: 0 asks
 * whether to cancel, 1 asks whether to start again. onCreate picks the dialog from the status.
 * Either button finishes the activity, and "yes" first sends a cancel or start intent for the same
 * item.
 */
package com.peldatia.android.moot.helper.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;

public class DownloadAlertDialogActivity extends BaseActivity {
    /**
     * -1 is also the default when the extra is missing, which falls to the default branch below.
     */
    private int downloadStatus = -1;
    private DownloadItem downloadItem;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        downloadStatus = intent.getIntExtra("download_status", -1);
        downloadItem = intent.getParcelableExtra("download_item");
        switch (downloadStatus) {
            case 0 :
                showCancelConfirmDialog();
                break;
            case 1 :
                showStartConfirmDialog();
                break;
            default:
                // Any status other than 0 or 1 closes the activity at once, without a dialog.
                finish();
        }
    }
    
    private void showCancelConfirmDialog() {
        // The message comes from the item's media type. Both buttons call finish, so the activity
        // never lingers after the dialog is answered.
        DialogHelper.showConfirm(this, downloadItem.getType().getCancelTextRes(), R.string.common_dialog_yes,
            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendCancelAction();
                    finish();
                }
            }, R.string.common_dialog_no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
    }

    /**
     * Asks whether to start the download again; it shows the type's retry text as its message.
     */
    private void showStartConfirmDialog() {
        DialogHelper.showConfirm(this, downloadItem.getType().getRetryTextRes(), R.string.common_dialog_yes,
            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendStartAction();
                    finish();
                }
            }, R.string.common_dialog_no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
    }
    
    private void sendCancelAction() {
        Intent i = new Intent(this, DownloadService.class);
        // This action string must equal the one DownloadService compares in onStartCommand; an
        // unmatched action is ignored there.
        i.setAction("com.nhn.android.bang.downlod.DownloadService.ACTION_DOWNLOAD_CANCEL");
        i.putExtra("download_item", downloadItem);
        startService(i);
    }
    
    private void sendStartAction() {
        Intent i = new Intent(this, DownloadService.class);
        i.setAction("com.nhn.android.bang.downlod.DownloadService.ACTION_DOWNLOAD_START");
        // The same item goes back to the service, so the task is keyed by its url and uses the
        // path and file name fixed when the item was first built.
        i.putExtra("download_item", downloadItem);
        startService(i);
    }
}
