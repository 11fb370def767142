/*
 * Callback a dialog calls on dismissal, receiving the closing dialog.
 */
package com.peldatia.android.moot.feature.dialog;

import android.content.DialogInterface;

public interface DialogDismissListener {
    void onDismiss(DialogInterface dialogInterface);
}
