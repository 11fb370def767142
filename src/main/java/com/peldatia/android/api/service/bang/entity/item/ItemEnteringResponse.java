/*
 * An empty class with no fields, methods or Parcelable support.
 */
package com.peldatia.android.api.service.bang.entity.item;

public class ItemEnteringResponse {
}
