package com.peldatia.android.commons.util.permission;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes one permission request: the permissions, the two dialog message ids and the request
 * code that ties the result back to the caller.
 */
public interface PermissionRequest {

    /**
     * 필요한 permission의 리스트를 반환한다.
     */
    String[] getPermissions();

    /**
     * 권한이 없는 경우 사용자에게 보여질 rationale 메시지 내용
     */
    int getRationaleMessageId();

    /**
     * 권한이 없는 경우 사용자에게 보여질 settings 메시지 내용
     */
    int getSettingsMessageId();

    int getRequestCode();

    /**
     * PermissionRequest를 정의한 경우 PermissionRegistry.register 호출을 통해 request code를 등록해야 한다.
     */
    class PermissionRegistry {

        /**
         * Keyed by request code, so registering a second request with the same code replaces the
         * first.
         */
        private static SparseArray<PermissionRequest> requests = new SparseArray<>();

        public static void register(@NonNull PermissionRequest request) {
            requests.put(request.getRequestCode(), request);
        }

        @Nullable
        static PermissionRequest findByRequestCode(int requestCode) {
            return requests.get(requestCode);
        }

        @NonNull
        static List<PermissionRequest> getAll() {
            // Copies the values into a new list, so callers can change the list without touching
            // the registry.
            int size = requests.size();
            List<PermissionRequest> ret = new ArrayList<>();
            for (int i = 0; i < size; ++i) {
                ret.add(requests.valueAt(i));
            }
            return ret;
        }

    }
}
