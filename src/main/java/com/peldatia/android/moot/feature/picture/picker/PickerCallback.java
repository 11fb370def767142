package com.peldatia.android.moot.feature.picture.picker;

/**
 * Implemented by the pickers and called from the album and list fragments. The selection
 * identifiers are file paths.
 */
public interface PickerCallback {

    /**
     * Action 0 opens the album in bucketId. Every other action finishes picking. bucketName is
     * not used.
     */
    void onPickerAction(int actionID, String bucketId, String bucketName);

    void launchCapture();

    void openPhotoSelectView(Object albumId, String bucketName, int pos);

    /**
     * 사진이 선택되었을 때를 처리합니다. 선택을 해제하는 경우에는 아래 {@link #deselectItem(String)}을 참고하시기 바랍니다.
     *
     * @return 새로 선택되었다면 true를 리턴합니다.
     */
    boolean selectItem(String filePath);

    /**
     * 사진이 선택된 이후에 다시 선택을 해제시킬 때를 처리합니다.
     *
     * @return 선택이 해제되었다면 true를 리턴합니다.
     */
    boolean deselectItem(String filePath);

    /**
     * 지정한 경로의 사진이 선택되어 있는지 여부를 확인합니다.
     * 선택되어 있으면 >0의 Order(Index)를 아니라면 0을 리턴
     */
    int getSelectionOrder(String filePath);

    /**
     * Shows its own error dialog and returns false when the file fails a check.
     */
    boolean validateFile(String filePath);

    /**
     * 현재까지 선택된 항목 수를 리턴합니다.
     */
    int getSelectedCount();

    /**
     * 현재까지 선택된 모든 항목들을 지웁니다.
     */
    void clearSelection();

    /**
     * True only when the picker allows more than one item.
     */
    boolean canSelectMore();

}
