/*
 * Keeps lounge and board view state in the private "LOUNGE" preference file: the last lounge,
 * board and filter choices, sort options, board load and update times, and the two most recently
 * visited lounges. Per-board values use keys built from a prefix or a format string plus lounge
 * and board identifiers, so each board gets its own entry.
 */
package com.peldatia.android.moot.base.preference;

import android.content.Context;
import android.util.Pair;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.preference.PreferenceModel;
import com.peldatia.android.commons.util.StringUtils;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *
 * 라운지와 관련된 설정값 (게시판 최근값 등등)
 */
public class LoungePreference extends PreferenceModel {
    private static LoungePreference instance;
    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static LoungePreference prefs() {
        if (instance == null) {
            instance = new LoungePreference();
        }
        return instance;
    }

    private static final Logger LOG = Logger.forTag("UserPreference");

    @Override
    public String getPreferenceName() {
        return "LOUNGE";
    }

    @Override
    public int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }

    private final String lastLoungeNoKey = "last_lounge_no";
    private final String lastBoardNoKey = "last_board_no";
    private final String lastNewsTimeKey = "last_news_time";
    private final String lastFeedsTimeKey = "last_feeds_time";
    private final String lastTranslateLanguageKey = "last_translate_language";
    private final String homeLfgLoungeNoKey = "home_lfg_lounge_no";
    private final String latestVisitedLoungeFirstKey = "latest_visited_lounge_first";
    private final String latestVisitedLoungeSecondKey = "latest_visited_lounge_second";
    private final String lastBoardPostLoadCompleteAtPrefix = "last_board_post_load_complete_at_by_";
    private final String lastBoardUpdateTimePrefix = "last_board_update_time_";
    private final String lastLfgFilterSavedKey = "last_lfg_filter_saved_key";
    private final String lastLfgFilterSavedKeyFormat = "last_lfg_filter_saved_key_%d_%d";

    private final String lastBoardSortingSavedKeyFormat = "last_board_sorting_saved_key_%d_%d";
    private final String lastBoardSortingSavedTimeKeyFormat = "last_board_sorting_saved_time_key_%d_%d";

    public long getLastBoardPostLoadCompleteAt(String boardId){
        // The key is the prefix plus the raw boardId. 0 means no load has been recorded.
        return get(lastBoardPostLoadCompleteAtPrefix+boardId, 0L);
    }

    public void setLastBoardPostLoadCompleteAt(String boardId, long completeAt){
        putLong(lastBoardPostLoadCompleteAtPrefix + boardId, completeAt);
    }

    public long getLastBoardUpdateTime(long loungeNo, String boardId, long filter) {
        // For example, loungeNo 12, boardId "b7" and filter 3 give the key
        // "last_board_update_time_12_b7_3". The setter below builds the same key, so the two must
        // stay in step.
        String key = String.format("%s_%s_%d", loungeNo, boardId, filter);
        return get(lastBoardUpdateTimePrefix+key, 0L);
    }

    public void setLastBoardUpdateTime(long loungeNo, String boardId, long filter, long lastUpdateTime) {
        String key = String.format("%s_%s_%d", loungeNo, boardId, filter);
        putLong(lastBoardUpdateTimePrefix+key, lastUpdateTime);
    }

    public long getLastLoungeNo() {
        return get(lastLoungeNoKey, 0L);
    }

    public void setLastLoungeNo(long loungeNo) {
        // A lounge number of 5 is not stored, so the previously saved value stays in place.
        if(loungeNo == 5L) return;

        putLong(lastLoungeNoKey, loungeNo);
    }

    public String getLastTranslateLanguage() {
        return get(lastTranslateLanguageKey);
    }

    public void setLastTranslateLanguage(String targetLanguage) {
        putValue(lastTranslateLanguageKey, targetLanguage);
    }

    /**
     * Defaults to -1, which getLatestVisitedLounges leaves out.
     */
    long getLatestVisitedLoungeFirst() {
        return get(latestVisitedLoungeFirstKey, -1L);
    }

    long getLatestVisitedLoungeSecond() {
        return get(latestVisitedLoungeSecondKey, -1L);
    }

    void setLatestVisitedLoungeFirst(long value) {
        putLong(latestVisitedLoungeFirstKey, value);
    }

    void setLatestVisitedLoungeSecond(long value) {
        putLong(latestVisitedLoungeSecondKey, value);
    }

    public ArrayList<Long> getLatestVisitedLounges() {
        long latestVisited1 = getLatestVisitedLoungeFirst();
        long latestVisited2 = getLatestVisitedLoungeSecond();
        ArrayList<Long> out = new ArrayList<Long>();
        // Only positive numbers are returned, so unset slots (-1) and zeros give a shorter list,
        // possibly an empty one.
        if (latestVisited1 > 0) {
            out.add(latestVisited1);
        }
        if (latestVisited2 > 0) {
            out.add(latestVisited2);
        }
        return out;
    }

    public void setLatestVisitedLounges(ArrayList<Long> latestVisits) {
        // 최대 2개만 남기고 앞에서부터 버린다
        Queue<Long> lastVisits = new LinkedBlockingQueue<Long>(latestVisits);
        // Keeps only the last two entries. For example, [4, 9, 7] drops 4, so first becomes 9 and
        // second becomes 7.
        while (lastVisits.size() > 2) {
            lastVisits.poll();
        }
        // Each slot is written only when the head is positive, and a slot that is not written
        // keeps its old value. With [0, 7] the head stays 0, so neither slot changes. With [9],
        // only the first slot is written.
        if (!lastVisits.isEmpty() && lastVisits.peek() > 0) {
            setLatestVisitedLoungeFirst(lastVisits.poll());
        }
        if (!lastVisits.isEmpty() && lastVisits.peek() > 0) {
            setLatestVisitedLoungeSecond(lastVisits.poll());
        }
    }

    public long getHomeLfgLoungeNo() {
        return get(homeLfgLoungeNoKey, 0L);
    }

    public void setHomeLfgLoungeNo(long loungeNo) {
        putLong(homeLfgLoungeNoKey, loungeNo);
    }

    public String getLfgFilter(String defaultValue){
        return get(lastLfgFilterSavedKey, defaultValue);
    }

    public void setLfgFilter(String value){
        // A blank value removes the key, so getLfgFilter then returns the caller's default.
        if(StringUtils.isBlank(value)){
            remove(lastLfgFilterSavedKey);
        }else {
            putValue(lastLfgFilterSavedKey, value);
        }
    }

    public int getLastLfgFilterSaved(long loungeNo, long boardNo){
        // Returns filter index 0 when nothing has been saved for this lounge and board pair.
        return get(String.format(lastLfgFilterSavedKeyFormat, loungeNo, boardNo), 0);
    }

    public void setLastLfgFilterSaved(long loungeNo, long boardNo, int filterIndex){
        putInt(String.format(lastLfgFilterSavedKeyFormat, loungeNo, boardNo), filterIndex);
    }

    public Pair<Integer, Integer> getLastBoardSorting(long loungeNo, long boardNo) {
        String key = String.format(lastBoardSortingSavedKeyFormat,loungeNo, boardNo);
        String timeKey = String.format(lastBoardSortingSavedTimeKeyFormat, loungeNo, boardNo);
        // -1 marks an unsaved sort, and then the method returns null. Otherwise the pair holds the
        // sort type and the time type, with the time type defaulting to 0.
        int sortingType = get(key, -1);
        if(sortingType >= 0){
            return new Pair<>(sortingType, get(timeKey, 0));
        }
        return null;
    }

    public void setLastBoardSorting(long loungeNo, long boardNo, int sortingType, int sortingTimeType){
        String key = String.format(lastBoardSortingSavedKeyFormat,loungeNo, boardNo);
        String timeKey = String.format(lastBoardSortingSavedTimeKeyFormat, loungeNo, boardNo);
        // Both values are written under keys that use the same lounge and board pair that
        // getLastBoardSorting reads.
        putInt(key, sortingType);
        putInt(timeKey,sortingTimeType);
    }
}
