/*
 * Lists the reasons an upload cannot start or finish, each with a fixed message, and formats that
 * message two ways, each prefixed with the constant's name.
 */
package com.peldatia.upload.constant;

/** Why an upload could not start or finish: a message for exceptions, a description for logs. */
public enum UploadErrorType {
    INIT_REQUIRED("UploadManager is not initialized."),
    INCORRECT_CONTEXT("Context is null."),
    INCORRECT_ENVIRONMENT("Environment is null."),
    INCORRECT_CACHE_ROOT_DIRECTORY("Cache root directory is null."),
    INCORRECT_SERVICE_CODE("Service code is empty."),
    INCORRECT_SERVICE_VERSION("Service version is empty."),
    INCORRECT_CHUNK_SIZE("Chunk size must be positive."),
    INCORRECT_LIST("File list is empty."),
    NETWORK_CONNECTION_REQUIRED("No network connection."),
    SERVICE_USER_ID_REQUIRED("Service user id is not set."),
    FILE_NOT_EXIST("File does not exist."),
    PREPARATION_FAILURE("Upload preparation failed."),
    REQUEST_CREATION_FAILURE("Upload request creation failed."),
    NO_SUCCESS_RESPONSE("No upload request got a success response.");

    private final String message;

    UploadErrorType(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Puts the constant name in square brackets, so INCORRECT_CHUNK_SIZE gives
     * "[INCORRECT_CHUNK_SIZE] Chunk size must be positive."
     */
    public String getDescription() {
        return "[" + name() + "] " + message;
    }

    /**
     * Same text as getDescription but with vertical bars around the name, so FILE_NOT_EXIST gives
     * "|FILE_NOT_EXIST| File does not exist."
     */
    public String getLogMessage() {
        return "|" + name() + "| " + message;
    }
}
