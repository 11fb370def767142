/*
 * Lists the runtime permission requests the app can make. Each one holds its Android permission
 * names, a string id returned as the rationale message, a string id returned as the settings
 * message, and a request code. Each constant registers itself with
 * PermissionRequest.PermissionRegistry as the enum is initialized, which Java does on first use of
 * the enum. The getters hand these values out through the PermissionRequest interface.
 */
package com.peldatia.android.moot.entity;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.peldatia.android.commons.util.permission.PermissionRequest;
import com.peldatia.android.moot.R;

public enum RuntimePermission implements PermissionRequest {

    /**
     * 카메라 권한과 저장공간 권한을 동시 요청.
     */
    CAMERA_AND_STORAGE(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            R.string.runtime_permission_desc_camara_storage,
            R.string.runtime_permission_deny_desc_camera_storage,
            0),

    /**
     * Request codes 0 through 6 are all different across the constants, so a new constant needs a
     * code not yet in use.
     */
    CONTACTS_AND_SMS(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS},
            R.string.runtime_permission_desc_contacts_sms,
            R.string.runtime_permission_deny_desc_contacts_sms,
            1),

    READ_CONTACTS(Manifest.permission.READ_CONTACTS,
            R.string.runtime_permission_desc_read_contacts,
            R.string.runtime_permission_deny_desc_read_contacts,
            2),

    WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS,
            R.string.runtime_permission_desc_write_contacts,
            R.string.runtime_permission_deny_desc_write_contacts,
            3),

    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION,
            R.string.runtime_permission_desc_location,
            R.string.runtime_permission_deny_desc_location,
            4),

    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO,
            R.string.runtime_permission_desc_record_audio,
            R.string.runtime_permission_deny_desc_record_audio,
            5),

    STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            R.string.runtime_permission_desc_storage,
            R.string.runtime_permission_deny_desc_storage,
            6),

    ;

    /**
     * Holds one or more permission names. The single-name constructor wraps its argument in a
     * one-element array, so callers always see an array.
     */
    private String[] permissions;

    private int descriptionResId;

    private int denyDescriptionResId;

    private int requestCode;

    /**
     * <p>
     * 런타임 권한 enum-type 객체 생성
     * <p>
     */
    RuntimePermission(@NonNull String permission,
                      @StringRes int descriptionResId,
                      @StringRes int denyDescriptionResId,
                      int requestCode) {
        // Wraps the one name so this constant looks the same to callers as the multi-permission
        // ones.
        this.permissions = new String[]{permission};
        this.descriptionResId = descriptionResId;
        this.denyDescriptionResId = denyDescriptionResId;
        this.requestCode = requestCode;
        // Runs once per constant during class initialization, in declaration order. Registration
        // therefore happens when the enum is first touched, not before.
        PermissionRequest.PermissionRegistry.register(this);
    }

    /**
     * <p>
     * 런타임 권한 enum-type 객체 생성
     * <p>
     */
    RuntimePermission(@NonNull String[] permissions,
                      @StringRes int descriptionResId,
                      @StringRes int denyDescriptionResId,
                      int requestCode) {
        // The caller's array is stored as given, and getPermissions returns that same array.
        this.permissions = permissions;
        this.descriptionResId = descriptionResId;
        this.denyDescriptionResId = denyDescriptionResId;
        this.requestCode = requestCode;
        PermissionRequest.PermissionRegistry.register(this);
    }

    @NonNull
    @Override
    public String[] getPermissions() {
        return permissions;
    }

    @Override
    public int getRationaleMessageId() {
        // The ...desc_... string passed first to the constructor serves as the rationale message.
        return descriptionResId;
    }

    @Override
    public int getSettingsMessageId() {
        // The ...deny_desc_... string passed second serves as the settings message.
        return denyDescriptionResId;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

}
