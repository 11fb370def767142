/*
 * Keeps, per string key, either a view's on-screen bounds with an optional label, or a bitmap
 * drawing of a visible view together with its bounds. Callers save on one screen and read back
 * later by the same key. Entries are only replaced by a later save under the same key; this class
 * never removes them.
 */
package com.peldatia.android.moot.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.util.HashMap;

public class ViewSnapshotCache {
    private HashMap<String, BitmapSnapshot> bitmapSnapshots;
    private HashMap<String, RectSnapshot> rectSnapshots;
    
    private static ViewSnapshotCache instance;
    
    public static ViewSnapshotCache getInstance() {
        if (instance == null) {
            instance = new ViewSnapshotCache();
        }
        
        return instance;
    }
    
    /**
     * The constructor is public, so separate caches with their own maps can exist alongside the
     * shared instance.
     */
    public ViewSnapshotCache() {
        bitmapSnapshots = new HashMap<>();
        rectSnapshots = new HashMap<>();
    }

    public void saveViewRectWithLabel(String key, View v, String label) {
        int[] location = new int[2];
        // getLocationOnScreen gives the top-left corner in screen coordinates, and width and
        // height complete the Rect. For example, a 100x50 view at (20, 300) is stored as (20, 300,
        // 120, 350).
        v.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        Rect rect = new Rect(x, y, x + v.getWidth(), y + v.getHeight());

        // The label is stored in RectSnapshot.tag; a later save under the same key replaces this
        // entry.
        rectSnapshots.put(key, new RectSnapshot(rect, label));
    }

	public void saveViewRect(String key, View v) {
		int[] location = new int[2];
        v.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        Rect rect = new Rect(x, y, x + v.getWidth(), y + v.getHeight());

        // Same bounds as saveViewRectWithLabel, but the tag is left null.
        rectSnapshots.put(key, new RectSnapshot(rect));
	}

	public RectSnapshot getViewRect(String key) {
        return rectSnapshots.get(key);
    }
	
    /**
	 * 뷰의 비트맵을 캐싱한다.
	 */
	public void saveViewBitmap(String key, View v) {
		// Null and non-VISIBLE views are skipped, which leaves any earlier snapshot under this key
		// in place.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		// createBitmap throws IllegalArgumentException for a width or height of 0, so the view
		// must already be laid out.
		Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		v.draw(canvas);
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		Rect rect = new Rect(x, y, x + v.getWidth(), y + v.getHeight());
		bitmapSnapshots.put(key, new BitmapSnapshot(rect, bm));
	}

	public BitmapSnapshot getViewBitmap(String key) {
		return bitmapSnapshots.get(key);
	}

	/**
	 * 캐싱된 뷰의 비트맵을 해제한다.
	 */
	public void recycleViewBitmap(String key) {
		BitmapSnapshot bitmapSnapshot = bitmapSnapshots.get(key);
		// The entry stays in the map after recycling, so getViewBitmap can still return it;
		// callers must check isRecycled before drawing.
		if (bitmapSnapshot != null && bitmapSnapshot.bitmap != null && !bitmapSnapshot.bitmap.isRecycled()) {
			bitmapSnapshot.bitmap.recycle();
		}
	}

    public static class RectSnapshot {
        public Rect bounds;
        public String tag;
        
        public RectSnapshot(Rect bounds, String tag) {
            this.bounds = bounds;
            
            this.tag = tag;
        }

        public RectSnapshot(Rect bounds) {
            this.bounds = bounds;
        }
    }
    
	public static class BitmapSnapshot {
		public Rect bounds;
		public Bitmap bitmap;

		public BitmapSnapshot(Rect bounds, Bitmap bitmap) {
			this.bounds = bounds;
			this.bitmap = bitmap;
		}
	}
}
