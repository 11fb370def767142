/*
 * Fetches GIF results page by page from the Giphy service and feeds them to a Callback one image
 * at a time. A search with a keyword uses the search call and an empty one the trending call, with
 * the offset taken from the page number. Two AtomicBoolean flags block overlapping requests, and
 * further requests after an empty page. reset must run before a different query, since the page
 * and flags otherwise carry over between calls.
 */
package com.peldatia.android.moot.feature.board.create.giphy;

import android.content.Context;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.entity.board.giphy.GiphyGif;
import com.peldatia.android.api.entity.board.giphy.GiphyImages;
import com.peldatia.android.api.entity.board.giphy.GiphyResult;
import com.peldatia.android.api.service.bang.GiphyService;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class GiphySearchLoader {
    /**
     * Giphy API 호출시 사용하는 key 값입니다.
     */
    protected String apiKey = "YOUR_GIPHY_API_KEY";

    /**
     * Giphy 검색시 한 페이지에 요청하는 아이템 개수입니다.
     */
    protected int pageSize = 10;

    /**
     * 실제 검색을 처리하기 위한 api 서비스입니다.
     */
    protected GiphyService service = ApiCaller.getInstance().create(GiphyService.class, ApiOptions.PRELOAD_API_OPTIONS);

    /**
     * 검색이 끝난 후 호출될 콜백입니다.
     */
    protected Callback callback;

    /**
     * 검색을 위한 페이지 번호입니다. pageSize 와 함께, 검색 시작 위치를 조절할 때 사용합니다.
     */
    protected int page;

    /**
     * 더이상 읽을 데이터가 없는 상태를 표시합니다.
     */
    protected AtomicBoolean exhausted;

    /**
     * 데이터 취득이 완료되기 전까지 중복해서 로드하지 않도록 하기 위한 플래그입니다.
     */
    protected AtomicBoolean loading;

    /**
     * 마지막으로 검색한 키워드입니다.
     */
    protected String keyword;

    /**
     * Resets right away so the page, flags and keyword start from their initial state.
     */
    public GiphySearchLoader(int pageSize, Callback callback) {
        this.pageSize = pageSize;
        this.callback = callback;
        reset();
    }

    public GiphySearchLoader(Callback callback) {
        this(10, callback);
    }

    /**
     * Creates new flag objects rather than clearing the old ones, so a request still in flight
     * keeps the old object and onComplete can recognise its reply as stale.
     */
    public void reset() {
        page = 1;
        loading = new AtomicBoolean(false);
        exhausted = new AtomicBoolean(false);
        keyword = null;
    }


    /**
     * Records the keyword even when the call is skipped below. The offset is (page - 1) *
     * pageSize: with 20 per page, page 1 starts at 0 and page 3 at 40.
     */
    public void search(String keyword, final Context context) {
        this.keyword = keyword;

        if (this.loading.get() || this.exhausted.get()) {
            return;
        }

        loading.compareAndSet(false, true);
        // The flag object is captured so the reply can tell whether reset ran in the meantime.
        final AtomicBoolean requestLoading = loading;

        ApiCallImpl<GiphyResult> call;
        if (StringUtils.isNotEmpty(keyword)) {
            call = this.service.search(keyword, apiKey, pageSize, "pg-13", (page - 1) * pageSize);
        } else {
            call = this.service.searchTrending(this.apiKey, pageSize, "pg-13", (page - 1) * pageSize);
        }

        ApiCallExecutor.getInstance().enqueue(call, new ToastApiCallback<GiphyResult>() {
            @Override
            public void onComplete(GiphyResult result) {
                // A reset replaced the flag, so this reply belongs to an abandoned search and is
                // dropped without touching page or flags.
                if (requestLoading != loading) {
                    return;
                }
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    for (GiphyGif image : result.getData()) {
                        callback.onGiphyImagesLoaded(image.getImages());
                    }
                    // The page only advances after a non-empty reply.
                    page++;
                } else {
                    // An empty page stops all further loading until reset; page == 1 tells the
                    // callback that nothing was found at all.
                    exhausted.compareAndSet(false, true);
                    callback.onEmptyResult(page == 1);
                }
                loading.compareAndSet(true, false);
            }

            @Override
            public void onError(ApiError error) {
                // Loading is cleared here, so later searches can retry after an error.
                requestLoading.compareAndSet(true, false);
                ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
            }
        });
    }

    public String getKeyword() {
        return this.keyword;
    }

    public interface Callback {
        void onGiphyImagesLoaded(GiphyImages images);
        void onEmptyResult(boolean notFoundError);
    }
}
