/*
 * Receives the span type and text of a clicked content span.
 */
package com.peldatia.android.commons.util.span;

public interface SpanClickCallback {

    void onSpanClick(ContentSpanFactory.ContentSpanType type, String tag);

}
