/*
 * Runtime permission groups requested by the WebView helpers. Each constant bundles its manifest
 * permissions, string ids for the rationale and settings messages, and a request code for
 * PermissionHelper. FileChooserHandler checks CAMERA, MIC and STORAGE to decide which capture
 * options to offer, and CAMERA also asks for external storage read access.
 */
package com.peldatia.android.commons.webview.urlplugin;

import android.Manifest;

import com.peldatia.android.commons.AppResources.CommonStrings;
import com.peldatia.android.commons.util.permission.PermissionRequest;

public enum PermissionType implements PermissionRequest {
    /**
     * Request codes 101 to 104 differ from each other, so a permission result can be matched to
     * its group.
     */
    LOCATION(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
            CommonStrings.common_permission_webview_grant_location,
            CommonStrings.common_permission_webview_deny_location,
            104),
    CAMERA(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
            CommonStrings.common_permission_webview_grant_camera,
            CommonStrings.common_permission_webview_deny_camera,
            101),
    MIC(new String[]{Manifest.permission.RECORD_AUDIO},
            CommonStrings.common_permission_webview_grant_mic,
            CommonStrings.common_permission_webview_deny_mic,
            102),
    STORAGE(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            CommonStrings.common_permission_webview_grant_storage,
            CommonStrings.common_permission_webview_deny_storage,
            103)
    ;

    private String[] permissions;
    private int grantMessageRes;
    private int denyMessageRes;
    private int requestCode;

    /**
     * Runs once for each constant while the enum class is initialized, so all four are registered
     * on the first use of any PermissionType.
     */
    PermissionType(String[] permissions, int grantMessageRes, int denyMessageRes, int requestCode) {
        this.permissions = permissions;
        this.grantMessageRes = grantMessageRes;
        this.denyMessageRes = denyMessageRes;
        this.requestCode = requestCode;
        // Registered as PermissionRequest asks, so a refused request finds its settings message.
        PermissionRequest.PermissionRegistry.register(this);
    }

    @Override
    public String[] getPermissions() {
        return permissions;
    }

    @Override
    public int getRationaleMessageId() {
        // The grant message is the one shown as the rationale before asking.
        return grantMessageRes;
    }

    @Override
    public int getSettingsMessageId() {
        // The deny message is the one shown when the user must go to settings.
        return denyMessageRes;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }
}
