/*
 * Answers lounge, board and DM channel permission questions for the signed-in user, using a static
 * cache that holds one lounge's permissions. Calls for the cached lounge are answered at once from
 * that cache. For any other lounge, fetchPermissions requests permissions from the server behind a
 * progress dialog and stores the result through setPermissions, and only then does the callback
 * re-read the cache with the same helpers. Each fetch therefore replaces the cached lounge.
 * Channel permissions are requested on every call and are not cached.
 */
package com.peldatia.android.moot.util;

import android.app.Activity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.dm.ChannelPermissions;
import com.peldatia.android.api.service.bang.entity.lounge.Permissions;
import com.peldatia.android.commons.helper.ProgressDialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 권한 체크를 쉽게 수행하기 위한 class
 */
public class PermissionHelper {

    public static interface PermissionsCallback {
        void onResult(Permissions permissions);
    }

    public static interface PermissionResultCallback {
        void onResult(boolean hasPermission, String message);
    }

    public static interface PermissionMapCallback {
        void onResult(Map<Permissions.Permission, Boolean> permissionMap);
    }

    public static interface ChannelPermissionsCallback {
        void onResult(ChannelPermissions result);
    }

    /**
     * Together with currentLoungeId this is the whole cache. Both start empty (null and 0), so
     * lounge 0 matches before any fetch and reads as banned and without permissions.
     */
    private static Permissions permissions;
    private static long currentLoungeId;

    /**
     * Replaces the cache wholesale. A null permissions object stored with a lounge ID makes that
     * lounge read as banned and without permissions until the next call.
     */
    public static void setPermissions(long loungeId, Permissions permissions) {
        PermissionHelper.currentLoungeId = loungeId;
        PermissionHelper.permissions = permissions;
    }

    /**
     * Reports true when the user is not banned. A negative lounge ID is refused at once, the
     * cached lounge is answered synchronously, and any other lounge is fetched first. The denied
     * message is read from the cache when the callback runs.
     */
    public static void checkBanStatus(Activity activity, final long loungeId, final PermissionResultCallback callback) {
        if (loungeId < 0) {
            callback.onResult(false, getDeniedMessage());
            return;
        }
        if (loungeId == currentLoungeId) {
            callback.onResult(!isBannedUser(loungeId), getDeniedMessage());
        } else {
            if (callback != null) {
                fetchPermissions(activity, loungeId, new PermissionsCallback() {

                    @Override
                    public void onResult(Permissions permissions) {
                        if (permissions != null) {
                            // The fetch has already stored this result under loungeId, so
                            // isBannedUser reads the fresh data from the static cache rather than
                            // from this parameter.
                            callback.onResult(!isBannedUser(loungeId), getDeniedMessage());
                        } else {
                            callback.onResult(false, getDeniedMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Synchronous and cache-only: for any lounge other than the cached one it returns false and
     * does not fetch.
     */
    public static boolean hasPermission(Activity activity, long loungeId, Permissions.Permission permission) {
        boolean result = false;
        if (loungeId == currentLoungeId) {
            result = hasLoungePermission(loungeId, permission);
        }
        return result;
    }

    /**
     * Gives a lounge-level map for the requested types. An uncached lounge is fetched with board
     * ID -1, which makes loadBoardPermissionMap build a lounge-only map; after a failed fetch the
     * callback gets null instead of a map.
     */
    public static void getPermissions(Activity activity, long loungeId, final PermissionMapCallback callback, Permissions.Permission... types) {
        if (loungeId == currentLoungeId) {
            callback.onResult(buildLoungePermissionMap(loungeId, types));
        } else {
            if (callback != null) {
                loadBoardPermissionMap(activity, loungeId, -1, callback, types);
            }
        }
    }

    /**
     * A negative lounge ID or a board ID of zero or less is refused at once. Otherwise the cached
     * lounge is checked against that board's list, and other lounges are loaded first.
     */
    public static void checkBoardPermission(Activity activity, final long loungeId, final long boardId, final Permissions.Permission permission, final PermissionResultCallback callback) {
        if (loungeId < 0 || boardId <= 0) {
            callback.onResult(false, getDeniedMessage());
            return;
        }

        if (loungeId == currentLoungeId) {
            callback.onResult(hasBoardPermission(loungeId, boardId, permission), getDeniedMessage());
        } else {
            if (callback != null) {
                loadBoardPermission(activity, loungeId, boardId, permission, callback);
            }
        }
    }

    /**
     * Invalid IDs give the all-false default map, with no fetch.
     */
    public static void getBoardPermissions(Activity activity, long loungeId, long boardId, final PermissionMapCallback callback, Permissions.Permission... types) {
        if (loungeId < 0 || boardId <= 0) {
            callback.onResult(buildDefaultPermissionMap(types));
            return;
        }

        if (loungeId == currentLoungeId) {
            callback.onResult(buildBoardPermissionMap(loungeId, boardId, types));
        } else {
            if (callback != null) {
                loadBoardPermissionMap(activity, loungeId, boardId, callback, types);
            }
        }
    }

    /**
     * Every entry comes out false: the five lounge-level keys are preset to false, and
     * hasBoardPermission(-1, -1, ...) returns false for each requested type.
     */
    private static Map<Permissions.Permission, Boolean> buildDefaultPermissionMap(Permissions.Permission... types) {
        Map<Permissions.Permission, Boolean> permissionMap = new HashMap<>();
        permissionMap.put(Permissions.Permission.USER_BAN, false);
        permissionMap.put(Permissions.Permission.POST_BOARD_CHANGE, false);
        permissionMap.put(Permissions.Permission.NOTICE_WRITE, false);
        permissionMap.put(Permissions.Permission.NOTICE_DELETE, false);
        permissionMap.put(Permissions.Permission.ALL_POST_DELETE, false);

        for (Permissions.Permission type : types) {
            permissionMap.put(type, hasBoardPermission(-1, -1, type));
        }
        return permissionMap;
    }

    /**
     * The five fixed keys take lounge-level values, then each requested type takes its board-level
     * value. A requested type that is one of the five gets overwritten, e.g. asking for
     * NOTICE_WRITE yields whether the board's list holds it, not the lounge's.
     */
    private static Map<Permissions.Permission, Boolean> buildBoardPermissionMap(long loungeId, long boardId, Permissions.Permission... types) {
        Map<Permissions.Permission, Boolean> permissionMap = new HashMap<>();
        permissionMap.put(Permissions.Permission.USER_BAN, hasLoungePermission(loungeId, Permissions.Permission.USER_BAN));
        permissionMap.put(Permissions.Permission.POST_BOARD_CHANGE, hasLoungePermission(loungeId, Permissions.Permission.POST_BOARD_CHANGE));
        permissionMap.put(Permissions.Permission.NOTICE_WRITE, hasLoungePermission(loungeId, Permissions.Permission.NOTICE_WRITE));
        permissionMap.put(Permissions.Permission.NOTICE_DELETE, hasLoungePermission(loungeId, Permissions.Permission.NOTICE_DELETE));
        permissionMap.put(Permissions.Permission.ALL_POST_DELETE, hasLoungePermission(loungeId, Permissions.Permission.ALL_POST_DELETE));

        for (Permissions.Permission type : types) {
            permissionMap.put(type, hasBoardPermission(loungeId, boardId, type));
        }
        return permissionMap;
    }

    /**
     * Treats the user as banned unless the lounge is the cached one and its non-null permissions
     * say otherwise.
     */
    private static boolean isBannedUser(long loungeId) {
        if (loungeId < 0) {
            return true;
        }

        if (loungeId == currentLoungeId) {
            return permissions == null || permissions.isBannedUser();
        }

        return true;
    }

    /**
     * False when the lounge is not the cached one, or when the cache or its lounge list is null.
     */
    private static boolean hasLoungePermission(long loungeId, Permissions.Permission type) {
        boolean result = false;
        if (loungeId == currentLoungeId && permissions != null && permissions.getLoungePermissions() != null) {
            result = permissions.getLoungePermissions().contains(type);
        }
        return result;
    }

    private static Map<Permissions.Permission, Boolean> buildLoungePermissionMap(long loungeId, Permissions.Permission... types) {
        Map<Permissions.Permission, Boolean> permissionMap = new HashMap<>();
        for (Permissions.Permission type : types) {
            permissionMap.put(type, hasLoungePermission(loungeId, type));
        }
        return permissionMap;
    }

    /**
     * Board lists are looked up by the board ID as a string; a missing list means no permission.
     */
    private static boolean hasBoardPermission(long loungeId, long boardId, Permissions.Permission type) {
        if (loungeId < 0 || boardId <= 0) {
            return false;
        }

        boolean result = false;

        if (loungeId == currentLoungeId && permissions != null && permissions.getBoardPermissions(String.valueOf(boardId)) != null) {
            result = permissions.getBoardPermissions(String.valueOf(boardId)).contains(type);
        }

        return result;
    }

    /**
     * A boardId above 0 picks the merged board map and anything else the lounge-only map; a failed
     * fetch passes null to the callback.
     */
    private static void loadBoardPermissionMap(final Activity activity, final long loungeId, final long boardId,
                                               final PermissionMapCallback callback, final Permissions.Permission... types) {
        fetchPermissions(activity, loungeId, new PermissionsCallback() {

            @Override
            public void onResult(Permissions permissions) {
                if (permissions != null) {
                    if (boardId > 0) {
                        callback.onResult(buildBoardPermissionMap(loungeId, boardId, types));
                    } else {
                        callback.onResult(buildLoungePermissionMap(loungeId, types));
                    }
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Branches like loadBoardPermissionMap, but a failed fetch reports false with the current
     * denied message.
     */
    private static void loadBoardPermission(final Activity activity, final long loungeId, final long boardId,
                                            final Permissions.Permission permission, final PermissionResultCallback callback) {
        fetchPermissions(activity, loungeId, new PermissionsCallback() {

            @Override
            public void onResult(Permissions permissions) {
                if (permissions != null) {
                    if (boardId > 0) {
                        callback.onResult(hasBoardPermission(loungeId, boardId, permission), getDeniedMessage());
                    } else {
                        callback.onResult(hasLoungePermission(loungeId, permission), getDeniedMessage());
                    }
                } else {
                    callback.onResult(false, getDeniedMessage());
                }
            }
        });
    }

    /**
     * With no stored session token the callback gets null at once and no request is made.
     * Otherwise the request carries the lounge ID and user number. On success the result is cached
     * before the callback runs; on error the callback gets null. The progress dialog is shown
     * before the request and dismissed after it.
     */
    private static void fetchPermissions(final Activity activity, final long loungeId, final PermissionsCallback callback) {

        if (UserInfo.hasNickname()) {
            LoungeService loungeService = BangApiCaller.DirectService.LOUNGE.get();
            ApiCallExecutor.getInstance().execute(loungeService.getPermissions(loungeId, UserInfo.getUserNo()), new ToastApiCallback<Permissions>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    ProgressDialogHelper.show(activity);
                }

                @Override
                public void onComplete(Permissions resultObject) {
                    super.onComplete(resultObject);
                    // Must come before the callback: callers answer through the static helpers,
                    // which only see this lounge once currentLoungeId and permissions are set.
                    setPermissions(loungeId, resultObject);
                    callback.onResult(resultObject);
                }

                @Override
                public void onError(ApiError apiError) {
                    super.onError(apiError);
                    callback.onResult(null);
                }

                @Override
                public void onPostExecute(boolean isAborted) {
                    super.onPostExecute(isAborted);
                    ProgressDialogHelper.dismiss();
                }
            });
        } else {
            callback.onResult(null);
        }
    }

    /**
     * The message comes from the cached permissions, so it can belong to the cached lounge rather
     * than the one asked about; it is null when nothing is cached.
     */
    private static String getDeniedMessage() {
        if (permissions == null) {
            return null;
        }
        return permissions.getDeniedMessage();
    }

    public static void checkChannelPermissions(Activity activity, long channelId, final ChannelPermissionsCallback callback) {
        fetchChannelPermissions(activity, channelId, callback);
    }

    /**
     * Unlike lounge permissions, the result is not cached, so each call makes a request. With no
     * session token the callback gets null at once, and an error also gives null.
     */
    private static void fetchChannelPermissions(final Activity activity, final long channelId, final ChannelPermissionsCallback callback) {

        if (UserInfo.hasNickname()) {
            DMService dmService = BangApiCaller.getInstance().create(DMService.class, ApiOptions.PRELOAD_API_OPTIONS);
            ApiCallExecutor.getInstance().execute(dmService.getChannelPermissions(channelId), new ToastApiCallback<ChannelPermissions>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    ProgressDialogHelper.show(activity);
                }

                @Override
                public void onComplete(ChannelPermissions channelPermissions) {
                    super.onComplete(channelPermissions);
                    callback.onResult(channelPermissions);
                }

                @Override
                public void onError(ApiError apiError) {
                    super.onError(apiError);
                    callback.onResult(null);
                }

                @Override
                public void onPostExecute(boolean isAborted) {
                    super.onPostExecute(isAborted);
                    ProgressDialogHelper.dismiss();
                }
            });

        } else {
            callback.onResult(null);
        }
    }
}
