package com.peldatia.android.moot.base.span;

/**
 * Marker for the app's own text spans.
 */
public interface SpanMarker {

}
