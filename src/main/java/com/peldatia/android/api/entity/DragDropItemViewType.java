/*
 * Edit view types, each with a string name, plus a lookup from a stored ordinal back to its
 * constant.
 */
package com.peldatia.android.api.entity;

public enum DragDropItemViewType {
    POST_TITLE("title"),
    POST_CONTENT("content"),
    POST_PHOTO("photo"),
    POST_VIDEO("video"),
    POST_POLL("poll"),
    POST_SNIPPET("snippet"),
    POST_SNIPPET_VIDEO("snippet_video"),
    POST_LFG("lfg"),
    POST_BOARD_LIST("board_list"),
    POST_TRADING("trading"),
    POST_QUESTION("question"),
    POST_ANSWER("answer"),
    POST_DUMMY("dummy"),
    // 주의:
    // 이 값을 앞에 다 붙이면 안된다. 뒤로 항상 보내거나 새로운 값으로 추가해 두어야 한다.
    POST_UNKNOWN(null);

    /**
     * Null only for POST_UNKNOWN.
     */
    private String name;

    DragDropItemViewType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear search by ordinal, so stored ints depend on declaration order. For example, get(2) is
     * POST_PHOTO, while a negative value or anything above 13 returns POST_UNKNOWN.
     */
    public static DragDropItemViewType get(int val) {
        for (DragDropItemViewType t : DragDropItemViewType.values()) {
            if (t.ordinal() == val) {
                return t;
            }
        }
        return POST_UNKNOWN;
    }
}
