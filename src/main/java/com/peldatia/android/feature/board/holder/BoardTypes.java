/*
 * Groups the capability interfaces that board holders and items can implement; the adapter checks
 * holders for PagingItem to decide which loading event to report.
 */
package com.peldatia.android.feature.board.holder;

import com.peldatia.android.feature.board.item.BoardItem;

import java.util.Map;

public class BoardTypes {

    public interface PagingItem {

        /**
         * Read by the adapter on every bind of a holder that implements this interface.
         */
        public enum LoadState {
            END,
            LOADING_NEXT,
            LOADING_PREV
        }

        LoadState getLoadState();
    }


    public interface MediaItem<T extends BoardItem, V> {

        public enum MediaType {
            VIDEO,
            GIF,
            YOUTUBE
        }

        MediaType getMediaType();
        T getItem();
        V getLabel();
    }


    public interface SpacingProvider<T extends BoardItem> {

        public enum SpacingType {
            Fixed,
            Spacing
        }

        // 타입 확정
        SpacingType getSpacingType();
    }


    /**
     * Marker interface with no methods; implementing it only makes a type pass an instanceof
     * Tagged check.
     */
    public interface Tagged {

    }

    public interface PostItem {

        public enum PostCategory {
            /**
             * Each constant carries the lowercase string returned by getValue, so QNA gives qna.
             */
            NORMAL("normal"), RECOMMENDED("recommended"), QNA("qna");

            String value;

            PostCategory(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }
        }

        public enum PostKind {
            NORMAL("normal"), TITLE("title"), LFG("lfg");

            String value;

            PostKind(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }
        }

        String getLabel();
        Map<String, Object> getExtras();
        boolean isPinned();
        long getCreatedAt();
    }
}
