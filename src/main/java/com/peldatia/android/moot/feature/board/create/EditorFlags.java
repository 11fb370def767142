package com.peldatia.android.moot.feature.board.create;

/**
 * Switches of the rich post editor. Written from its one caller (BaseRichCreateActivity.onDragStarted):
 * when on, starting a drag while a text field has focus only hides the keyboard instead of
 * readying a new text field at the insert cursor.
 */
final class EditorFlags {

    private EditorFlags() {
    }

    static boolean isEnabled() {
        return true;
    }
}
