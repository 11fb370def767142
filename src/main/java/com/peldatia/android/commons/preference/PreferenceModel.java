package com.peldatia.android.commons.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 모델 클래스의 커밋이나 갱신 시점에서 Sharedpreference의 데이터 갱신을 처리.
 */
@SuppressLint("CommitPrefEdits")
public abstract class PreferenceModel {

    private static final Logger LOG = Logger.forTag("BaseSharedPrefModel");
    private Context context;

    private Map<String, Object> cache;
    private Map<String, Object> defaults;

    private AtomicBoolean autoCommit = new AtomicBoolean(true);
    private AtomicBoolean commitSync = new AtomicBoolean(false);

    public void setAutoCommit(boolean autoCommit) {
        this.autoCommit.set(autoCommit);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(getPreferenceName(), getPreferenceMode());
    }

    /**
     * 캐쉬을 return.
     *
     * @return
     */
    protected Map<String, Object> cache() {
        if (cache == null) {
            cache = new HashMap<String, Object>();
        }
        return cache;
    }

    /**
     * 자동 생성되는 디폴트값. 최초 로딩되는 sharedpreference의 값을 로드하여, 동기화 시켜준다.
     */
    protected Map<String, Object> defaults() {
        if (defaults == null) {
            defaults = new HashMap<String, Object>();
        }
        return defaults;
    }

    /**
     * Context 를 return.
     *
     * @return
     */
    public Context getContext() {
        if (context == null) {
            context = ApplicationHolder.getApplication();
        }
        return context;
    }

    /**
     * getValue.
     *
     * @param key
     * @return
     * @see #getValue(String, Object)
     */
    public Object getValue(String key) {
        return getValue(key, null);
    }

    /**
     * 지정된 값을 return.
     *
     * @param key
     * @param defaultV
     * @return
     */
    public Object getValue(String key, Object defaultV) {
        // On a cache miss the whole preference file is loaded into cache and defaults, but only
        // when the requested key exists; keys already cached keep their cached value.
        if (!cache().containsKey(key)) {
            /* 캐시에 없으면 로딩 */
            SharedPreferences prefs = prefs();
            if (prefs.contains(key)) {
                for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
                    // 전체 업데이트. 완전 비효율적
                    if (!cache().containsKey(e.getKey())) {
                        cache().put(e.getKey(), e.getValue());
                        // Loaded values are recorded as defaults so that flush can skip keys whose
                        // value has not changed since loading.
                        defaults().put(e.getKey(), e.getValue());
                    }
                }
            }
        }

        if (cache().containsKey(key)) {
            return cache().get(key);
        }
        // A key absent from both cache and storage returns defaultV without caching it.
        return defaultV;
    }

    /**
     * Typed reads of getValue: a stored value of another type gives the default back.
     */
    public String get(String key) {
        return get(key, (String) null);
    }

    public String get(String key, String defaultV) {
        Object value = getValue(key, defaultV);
        return value == null ? null : value.toString();
    }

    public boolean get(String key, boolean defaultV) {
        Object value = getValue(key, defaultV);
        return value instanceof Boolean ? (Boolean) value : defaultV;
    }

    public int get(String key, int defaultV) {
        Object value = getValue(key, defaultV);
        return value instanceof Number ? ((Number) value).intValue() : defaultV;
    }

    public long get(String key, long defaultV) {
        Object value = getValue(key, defaultV);
        return value instanceof Number ? ((Number) value).longValue() : defaultV;
    }

    /**
     * putBoolean.
     *
     * @param key
     * @param b
     * @see #putValue(String, Object)
     */
    public void putBoolean(String key, boolean b) {
        putValue(key, b);
    }

    /**
     * putInt.
     *
     * @param key
     * @param b
     * @see #putValue(String, Object)
     */
    public void putInt(String key, int b) {
        putValue(key, b);
    }

    /**
     * putLong.
     *
     * @param key
     * @param b
     * @see #putValue(String, Object)
     */
    public void putLong(String key, long b) {
        putValue(key, b);
    }

    /**
     * 지정된 키값에 값의 타입에 맞게 저장.
     *
     * @param key
     * @param value
     */
    public void putValue(String key, Object value) {

        // With auto commit on, every put is written to storage at once; otherwise the value stays
        // only in cache until flush.
        if (autoCommit.get()) {
            SharedPreferences.Editor editor = prefs().edit();
            writeValue(editor, key, value);
            commitEdits(editor);
        }
        // The cache is updated even when auto commit is off, so reads see the new value before
        // flush.
        cache().put(key, value);
    }

    /**
     * 데이터를 쓴다.
     *
     * @param edit
     * @param key
     * @param value
     */
    private void writeValue(SharedPreferences.Editor edit, String key, Object value) {
        if (value instanceof Integer) {
            edit.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            edit.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            edit.putFloat(key, ((Float) value).floatValue());
        } else {
            if (value == null) {
                edit.putString(key, null);
            } else {
                edit.putString(key, value.toString());
            }
        }

    }

    /**
     * 변경된 정보를 전달 처리.
     *
     * @param edit
     */
    private void commitEdits(SharedPreferences.Editor edit) {
        // apply writes asynchronously and is the default; commit blocks until written when
        // commitSync is set.
        if (!commitSync.get()) {
            edit.apply();
        } else {
            edit.commit();
        }
    }

    public abstract String getPreferenceName();

    public abstract int getPreferenceMode();

    /**
     * 모델의 변경된 값들을 한번에 preference에 commit 한다.
     */
    public void flush() {
        // In auto commit mode every put is already stored, so there is nothing to flush.
        if (autoCommit.get()) {
            return;
        }

        SharedPreferences prefs = prefs();
        SharedPreferences.Editor edit = prefs.edit();

        for (Map.Entry<String, Object> entry : cache().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            //기본값과 같으면, 변경된 것이 아니므로 업데이트할 필요 없다.
            if (defaults().containsKey(key) && defaults().get(key) == value) {
                continue;
            }

            writeValue(edit, key, value);

            defaults().put(key, value); // 키값 등록.
        }

        commitEdits(edit);
        // After flushing, the model goes back to writing each put immediately.
        setAutoCommit(true);
    }

    /**
     * 해당 preference의 모든 데이터를 삭제.
     */
    public void clearAll() {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        commitEdits(edit);

        // Storage is cleared first, then the in-memory maps, so later reads do not bring back old
        // values.
        cache().clear();
        defaults().clear();
        setAutoCommit(true);

    }

    /**
     * 해당키값을 삭제.
     *
     * @param key
     */
    public void remove(String key) {
        // Storage and the in-memory maps both drop this key, so later reads and flushes do not
        // bring back the old value.
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        commitEdits(edit);
        cache().remove(key);
        defaults().remove(key);
        setAutoCommit(true);
    }

}
