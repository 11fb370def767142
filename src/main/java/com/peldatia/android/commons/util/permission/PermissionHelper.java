/*
 * Runs an Android runtime-permission request from start to result, tracking each caller's callback
 * in the static pendingCallbacks map keyed by request code. requestPermission answers at once if
 * everything is already granted. Otherwise it stores the callback and either shows a rationale
 * dialog or asks the system directly. The activity must forward its own onRequestPermissionsResult
 * here. A full grant then reaches the callback, and anything less opens a settings dialog built
 * from the PermissionRegistry entry for that code. Both dialogs' "later" buttons and the settings
 * button drop the stored callback.
 */
package com.peldatia.android.commons.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.util.dialog.DialogHelper;

public class PermissionHelper {

    /**
     * Keyed by request code, so a second request with the same code replaces the earlier callback.
     * Entries stay here until a full grant or a dialog button removes them.
     */
    public static SparseArray<PermissionResultCallback> pendingCallbacks = new SparseArray<>();

    /**
     * Callers get either onResult(false) now, onResult(true) after a full grant, onLater() if they
     * implement PermissionDeferredCallback and pick "later", or nothing at all.
     */
    public static void requestPermission(@NonNull final Activity activity, @NonNull PermissionRequest request, @NonNull PermissionResultCallback callback) {
        if (hasAllPermissions(activity, request)) {
            // Returns synchronously without storing the callback or showing any UI.
            callback.onResult(false);
        } else {
            // Stored before the request is issued because the answer only comes back later,
            // through onRequestPermissionsResult with the same code.
            pendingCallbacks.put(request.getRequestCode(), callback);
            requestPermissionsIfNeeded(activity, request);
        }
    }

    /**
     * Stops at the first permission not granted; an empty permission array counts as fully
     * granted.
     */
    public static boolean hasAllPermissions(@NonNull Context context, @NonNull PermissionRequest request) {
        for (String permission : request.getPermissions()) {
            int ret = ActivityCompat.checkSelfPermission(context, permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void requestPermissionsIfNeeded(@NonNull final Activity activity, @NonNull final PermissionRequest request) {
        // One permission that warrants a rationale is enough. For example, if camera was denied
        // once but microphone never asked, the rationale dialog appears for both.
        if (shouldShowRationale(activity, request.getPermissions())) {
            showRationaleDialog(activity, request);
        } else {
            ActivityCompat.requestPermissions(activity, request.getPermissions(), request.getRequestCode());
        }
    }

    /**
     * Must be called from the activity's own result handler with the code it received. A partial
     * grant, such as one of two permissions, goes to the settings dialog.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (allGranted(grantResults)) {
            Toast.makeText(activity, AppResources.CommonStrings.common_permission_grant_success, Toast.LENGTH_SHORT).show();
            //권한이 부여 됨을 callback을 통해 발송하고 pendingCallbacks에서 등록된 callback을 clear한다. 한 번 처리된 callback은 다시 처리될 이유가 없다.
            PermissionResultCallback callback = pendingCallbacks.get(requestCode);
            if (callback != null) {
                callback.onResult(true);
            }
            pendingCallbacks.remove(requestCode);
        } else {
            // The settings message comes from the registry entry for this code, so the request
            // must have been registered with PermissionRegistry.register.
            showSettingsDialog(activity, PermissionRequest.PermissionRegistry.findByRequestCode(requestCode));
        }
    }

    /**
     * Linear scan over every registered request; this lets a caller tell whether a result code
     * belongs to a request known here.
     */
    public static boolean hasRequestCode(int requestCode) {
        for (PermissionRequest request : PermissionRequest.PermissionRegistry.getAll()) {
            if (requestCode == request.getRequestCode()) {
                return true;
            }
        }
        return false;
    }

    private static boolean shouldShowRationale(@NonNull Activity activity, @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private static void showRationaleDialog(final Activity activity, final PermissionRequest request) {

        DialogHelper.showConfirm(activity, request.getRationaleMessageId(), AppResources.CommonStrings.common_dialog_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored callback is kept here so the system's answer can still reach
                        // it through onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(activity,
                                request.getPermissions(),
                                request.getRequestCode());
                    }
                },
                AppResources.CommonStrings.common_dialog_later,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionResultCallback callback = pendingCallbacks.get(request.getRequestCode());
                        // Only PermissionDeferredCallback is told about "later"; a plain
                        // PermissionResultCallback hears nothing; either way its entry is removed.
                        if (callback != null && callback instanceof PermissionDeferredCallback) {
                            ((PermissionDeferredCallback) callback).onLater();
                        }
                        pendingCallbacks.remove(request.getRequestCode());
                        dialog.dismiss();
                    }
                });
    }

    private static void showSettingsDialog(final Activity activity, final PermissionRequest request) {

        DialogHelper.showConfirm(activity, request.getSettingsMessageId(), AppResources.CommonStrings.common_dialog_settings,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // Opens this package's app-details settings screen, where the user can
                        // grant the permission by hand.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        // Removed as soon as settings open, so a grant made there is never
                        // reported to the callback.
                        pendingCallbacks.remove(request.getRequestCode());
                    }
                },
                AppResources.CommonStrings.common_dialog_later,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionResultCallback callback = pendingCallbacks.get(request.getRequestCode());
                        // Same "later" handling as in the rationale dialog.
                        if (callback != null && callback instanceof PermissionDeferredCallback) {
                            ((PermissionDeferredCallback) callback).onLater();
                        }
                        pendingCallbacks.remove(request.getRequestCode());
                        dialog.dismiss();
                    }
                });
    }

    /**
     * An empty array counts as not granted; the system delivers one when the permission request is
     * interrupted.
     */
    private static boolean allGranted(final int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionResultCallback {

        /**
         * 요청을 통해 권한이 부여된 경우 true, 이미 모든 권한이 있던 경우 false가 전달된다.
         */
        void onResult(boolean granted);

    }

    /**
     * onLater fires when the user picks "later" in either dialog; onResult is not called in that
     * case.
     */
    public interface PermissionDeferredCallback extends PermissionResultCallback {
        void onLater();
    }
}
