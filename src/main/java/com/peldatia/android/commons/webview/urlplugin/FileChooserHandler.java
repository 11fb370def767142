/*
 * Serves a WebView's file upload requests. It turns the page's accept type and capture hint into a
 * permission request, then starts a picker or capture activity with request code 128, and returns
 * the chosen Uri through the stored callback. onShowFileChooser (array callback) and openChooser
 * (single Uri callback) start the flow, and the permission result leads to startFileChooser, which
 * launches the intent. The host must forward onActivityResult here to finish the request. The
 * pending callbacks, cameraImagePath and awaitingFallback are state shared between launching and
 * receiving the result, and each is cleared once it is used.
 */
package com.peldatia.android.commons.webview.urlplugin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.util.permission.PermissionHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class FileChooserHandler {

    /**
     * Same parameters as WebChromeClient.onShowFileChooser, so a host can forward that call
     * through this interface.
     */
    public interface FileChooserCallback {
        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    /**
     * Maps an accept type to the name of a method that startFileChooser looks up by reflection
     * with two String parameters; any type not listed goes to openDefaultChooser.
     */
    static Map<String, String> methodByAcceptType = new HashMap<>();

    static {
        methodByAcceptType.put("*/*", "selectAll");
        methodByAcceptType.put("image/*", "selectImage");
        methodByAcceptType.put("video/*", "selectVideo");
        methodByAcceptType.put("audio/*", "selectAudio");
    }

    Context context = null;
    Fragment fragment = null;
    /**
     * Path the camera intent was told to write to; onActivityResult uses this file when the result
     * carries no data Uri, then clears the field.
     */
    String cameraImagePath = null;
    /**
     * Answered with a single Uri; startFileChooser overwrites it with the caller's value, so the
     * flow from onShowFileChooser leaves it null.
     */
    ValueCallback<Uri> uriCallback = null;
    /**
     * Answered with an array: one element when something was picked, null on cancel or failure.
     */
    ValueCallback<Uri[]> urisCallback = null;

    /**
     * Set when the first launch found no activity and the capture chooser was started instead; a
     * cancelled result then cancels both callbacks.
     */
    boolean awaitingFallback = false;

    public FileChooserHandler(Context context, Fragment fragment) {
        this.fragment = fragment;
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> uriCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
        // Stored first, so a failed launch or a later result can answer this callback.
        this.urisCallback = uriCallback;

        if (fileChooserParams.isCaptureEnabled()) {
            String mimeType = "*/*";

            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null) mimeType = acceptTypes[0];

            String captureMode = "filesystem";
            if (mimeType.startsWith("image"))
                captureMode = "camera";
            else if (mimeType.startsWith("video"))
                captureMode = "camcorder";
            else if (mimeType.startsWith("audio"))
                captureMode = "microphone";

            // A null single Uri callback makes startFileChooser clear uriCallback, so the result
            // goes to urisCallback.
            openChooser((ValueCallback<Uri>) null, mimeType, captureMode);
        } else {
            String mimeType = "*/*";

            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length != 0) {
                mimeType = acceptTypes[0];
            }

            openChooser((ValueCallback<Uri>) null, mimeType, null);
        }

        // Always true, which tells WebView that the callback will be answered later.
        return true;
    }

    /**
     * Picks the permission to ask for before starting. Audio or microphone asks for MIC; image,
     * video, camera or camcorder asks for CAMERA; any other type, including an empty one, goes
     * through openChooserAfterPermission, which also asks for CAMERA. startFileChooser runs when
     * the request reports back, whether or not it was granted.
     */
    public void openChooser(final ValueCallback<Uri> uriCallback, final String acceptType, final String capture) {
        Activity activity = (Activity) context;

        if (acceptType == null || acceptType.length() == 0) {
            openChooserAfterPermission(uriCallback, acceptType, capture);
        } else if (acceptType.equals("audio/*") || (capture != null && capture.equals("microphone"))) {
            PermissionHelper.requestPermission(activity, PermissionType.MIC, new PermissionHelper.PermissionResultCallback() {
                @Override
                public void onResult(boolean result) {
                    startFileChooser(uriCallback, acceptType, capture);
                }
            });

        } else if (acceptType.equals("video/*") || acceptType.equals("image/*") || (capture != null && (capture.equals("camera") || capture.equals("camcorder")))) {
            PermissionHelper.requestPermission(activity, PermissionType.CAMERA, new PermissionHelper.PermissionResultCallback() {
                @Override
                public void onResult(boolean result) {
                    startFileChooser(uriCallback, acceptType, capture);
                }
            });
        } else if (acceptType.equals("*/*")) {
            openChooserAfterPermission(uriCallback, acceptType, capture);
        } else {
            openChooserAfterPermission(uriCallback, acceptType, capture);
        }
    }

    /**
     * Asks for CAMERA and starts the chooser whatever the answer; the permissions held at launch
     * decide which capture entries createMediaCaptureIntent offers.
     */
    void openChooserAfterPermission(final ValueCallback<Uri> uriCallback, final String acceptType, final String capture) {
        Activity activity = (Activity) context;
        PermissionHelper.requestPermission(activity, PermissionType.CAMERA, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean result) {
                startFileChooser(uriCallback, acceptType, capture);
            }
        });
    }

    public void startFileChooser(ValueCallback<Uri> uriCallback, String acceptType, String capture) {
        // With neither a type nor a capture hint, a plain GET_CONTENT chooser for any type is
        // shown.
        if (acceptType == null && capture == null) {
            this.uriCallback = uriCallback;
            startChooserActivity(Intent.createChooser(createTypedIntent("*/*"), "Select File"));
            return;
        }

        String captureMode = "filesystem";
        if (acceptType == null || acceptType.trim().length() == 0)
            acceptType = "*/*";

        String[] directives = acceptType.split(";");
        acceptType = directives[0];
        if (capture != null && capture.length() > 0) captureMode = capture;

        if (capture != null && capture.equals("filesystem")) {
            for (String directive : directives) {
                String[] pairs = directive.split("=");
                if (pairs.length == 2) {
                    String key = pairs[0];
                    String value = pairs[1];

                    if ("capture".equals(key)) {
                        captureMode = value;
                    }
                }
            }
        }

        // Set after parsing, so the callback is in place before any activity starts.
        this.uriCallback = uriCallback;

        // the handler for a known accept type is looked up by name
        String methodName = methodByAcceptType.get(acceptType);
        if (methodName != null) {
            try {
                // The method must be declared on the runtime class with two String parameters; a
                // failed lookup or a thrown exception prints the trace and falls back to the
                // default chooser.
                Method method = getClass().getDeclaredMethod(methodName, new Class[]{String.class, String.class});
                method.invoke(this, acceptType, captureMode);
            } catch (Exception e) {
                e.printStackTrace();
                openDefaultChooser(acceptType, captureMode);
            }
        } else {
            openDefaultChooser(acceptType, captureMode);
        }
    }

    void openDefaultChooser(String mimeType, String captureMode) {
        Intent chooserIntent;
        // The intent depends only on the permissions held at this moment.
        chooserIntent = createMediaCaptureIntent();

        startChooserActivity(chooserIntent);
    }

    /**
     * All launches use request code 128, which onActivityResult checks. When a fragment is given,
     * it receives the result; without one, the context must be an Activity.
     */
    private void startChooserActivity(Intent intent) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, 128);
            } else {
                ((Activity) context).startActivityForResult(intent, 128);
            }
        } catch (ActivityNotFoundException e) {
            // If no activity handles the intent, the capture chooser is tried once through the
            // activity, and awaitingFallback makes a cancel of it answer the callbacks. If that
            // launch also fails, a toast is shown and the callbacks get null.
            try {
                awaitingFallback = true;
                Intent fallbackIntent = createMediaCaptureIntent();
                ((Activity) context).startActivityForResult(fallbackIntent, 128);
            } catch (ActivityNotFoundException ee) {
                Toast.makeText(context, AppResources.CommonStrings.common_msg_error_upload_file_failed, Toast.LENGTH_LONG).show();
                cancelPendingCallback();
            }
        } catch (Exception e) {
            // Any other launch error answers the pending callbacks with null.
            e.printStackTrace();
            cancelPendingCallback();
        }
    }

    /**
     * Sends null to each pending callback and clears it, so each callback is answered at most
     * once.
     */
    private void cancelPendingCallback() {
        if (uriCallback != null) {
            uriCallback.onReceiveValue(null);
            uriCallback = null;
        }
        if (urisCallback != null) {
            urisCallback.onReceiveValue(null);
            urisCallback = null;
        }
    }

    /**
     * Builds an ACTION_CHOOSER with the given capture intents as extra entries; the caller adds
     * EXTRA_INTENT as the main entry.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "Select File");
        return chooser;
    }

    private Intent createTypedIntent(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        return intent;
    }

    /**
     * Camera permission alone offers photo and video capture, mic alone offers sound recording,
     * and both offer all three. In these cases an any-type GET_CONTENT intent is the chooser's
     * main entry. With neither permission, that GET_CONTENT intent is returned on its own, without
     * a chooser.
     */
    private Intent createMediaCaptureIntent() {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("*/*");

        boolean hasCameraPermission = PermissionHelper.hasAllPermissions(context, PermissionType.CAMERA);
        boolean hasMicPermission = PermissionHelper.hasAllPermissions(context, PermissionType.MIC);

        Intent chooserIntent;
        if (hasCameraPermission && !hasMicPermission) {
            Intent cameraIntent = createImageCaptureIntent();
            Intent video = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            chooserIntent = createChooserIntent(cameraIntent, video);
        } else if (!hasCameraPermission && hasMicPermission) {
            Intent sound = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            chooserIntent = createChooserIntent(sound);
        } else if (hasCameraPermission && hasMicPermission) {
            Intent cameraIntent = createImageCaptureIntent();
            Intent video = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            Intent sound = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            chooserIntent = createChooserIntent(cameraIntent, video, sound);
        } else {
            return createTypedIntent("*/*");
        }

        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);

        return chooserIntent;
    }

    @SuppressLint("NewApi")
    private Intent createImageCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File DCIMDir;

        DCIMDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        if (!PermissionHelper.hasAllPermissions(context, PermissionType.STORAGE)) {
            DCIMDir = context.getExternalFilesDir(null).getParentFile();
        }

        File imagePath = new File(DCIMDir.getAbsolutePath() + File.separator + "browser-photos");
        imagePath.mkdirs();
        cameraImagePath = imagePath.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));

        return intent;
    }

    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED && awaitingFallback) {
            awaitingFallback = false;
            cameraImagePath = null;
            cancelPendingCallback();
        } else if (requestCode == 128) {
            // With no callback pending, nothing needs an answer, so the result is ignored.
            if (uriCallback == null && urisCallback == null) {
                return;
            }

            Uri resultUri = null;
            if (data != null && resultCode == Activity.RESULT_OK) resultUri = data.getData();

            // Camera apps given EXTRA_OUTPUT may return no data Uri, so the file at the stored
            // path is used if it was written.
            if (cameraImagePath != null && resultUri == null && (new File(cameraImagePath)).exists()) {
                resultUri = Uri.fromFile(new File(cameraImagePath));
                notifyMediaScanner(resultUri);
            }

            // When both callbacks are set, only uriCallback is answered.
            if (uriCallback != null) {
                uriCallback.onReceiveValue(resultUri);
                uriCallback = null;
            } else if (urisCallback != null) {
                Uri[] result = (resultUri != null) ? new Uri[]{resultUri} : null;
                urisCallback.onReceiveValue(result);
                urisCallback = null;
            }
            // Reset so that the next request starts without capture state left over from this one.
            awaitingFallback = false;
            cameraImagePath = null;
        }
    }

    /**
     * Reads the path from cameraImagePath, so it must run before that field is cleared; the
     * broadcast asks the media scanner to index the photo.
     */
    private void notifyMediaScanner(Uri resultUri) {
        File file = new File(cameraImagePath);
        if (file.exists()) {
            Uri contentUri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
        }
    }
}
