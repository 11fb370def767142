/*
 * Supplies a video list loader whose callback turns a video id into playable sources through two
 * blocking API calls. It first fetches a play key for the id, then requests the video URLs with
 * that key. Each finished encoding that has a source becomes a MediaSource in the returned list. A
 * failed step returns null, usually after a toast explains why.
 */
package com.peldatia.android.moot.video;

import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.VideoService;
import com.peldatia.android.api.service.bang.VodService;
import com.peldatia.android.api.service.bang.entity.board.VideoInKey;
import com.peldatia.android.api.service.bang.entity.board.VideoUrl;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.urlmedialoader.VideoListLoader;
import com.peldatia.android.urlmedialoader.VideoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 밴드영상 플레이어의 아답터
 *
 */
public class BandVideoServiceAdapter extends VideoListLoader {

    Logger logger = Logger.forTag("BandVideoServiceAdapter");

    /**
     * Only registers the fetch callback; the VideoListLoader base class decides when fetchVideos
     * runs.
     */
    public BandVideoServiceAdapter() {

        setListener(new VideoListCallback() {
            @Override
            public List<VideoLoader.MediaSource> fetchVideos(String... sourceKey) {
                // 비디오 인증키를 받아온다.
                VideoService videoService = BangApiCaller.DirectService.VIDEO.get();
                // Only the first key is used; a call with no keys throws
                // ArrayIndexOutOfBoundsException here.
                String videoId = sourceKey[0];
                VideoInKey value = ApiCallExecutor.getInstance().executeSync(videoService.getPlayKey(videoId),
                                                                             new ToastApiCallback<VideoInKey>() {

                                                                             });
                // A null result from executeSync ends the fetch, and reporting the failure is left
                // to the ToastApiCallback.
                if (value == null) {
                    return null;
                }

                // 영상 URL을 받아온다.
                int nelo = 2033;
                // 2033 is sent for every build type except DEV, which sends 22033.
                if (BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.DEV) {
                    nelo = 22033;
                }

                VodService vodService = BangApiCaller.DirectService.VOD.get();
                VideoUrl videoUrl = ApiCallExecutor.getInstance().executeSync(vodService.getVideoUrl(videoId, value.getKey(), nelo, "nmp_a"),
                                                                              new ToastApiCallback<VideoUrl>() {

                                                                                  // After the default handling, logs the error if one
                                                                                  // is present and then always shows a generic
                                                                                  // internal-error toast.
                                                                                  @Override
                                                                                  public void onError(ApiError error) {
                                                                                      super.onError(error);
                                                                                      if (error != null) {
                                                                                          logger.warn(error.toString());
                                                                                      }
                                                                                      ToastUtil.show(ResourceUtil.getString(R.string.common_error_internal), Toast.LENGTH_SHORT);
                                                                                  }
                                                                              });

                if (videoUrl == null) {
                    return null;
                }

                // A response can arrive yet report its own error, whose message is shown as is
                // before returning null. A response with no video list skips the block below and
                // returns null with no toast.
                if (videoUrl.hasError()) {
                    // 영상 URL을 찾을 수 없습니다.
                    ToastUtil.show(videoUrl.getErrorMessage(), Toast.LENGTH_SHORT);
                    return null;
                }

                // 영상 URL 별로 MediaSource 들을 만든다.
                if ((videoUrl.getVideos() != null) && (videoUrl.getVideos().getList() != null)) {
                    List<VideoUrl.Video.Info> infoList = videoUrl.getVideos().getList();

                    List<VideoLoader.MediaSource> result = new ArrayList<>();
                    for (VideoUrl.Video.Info info : infoList) {

                        // Skips entries that are still encoding or have an empty source. For
                        // example, from three entries with one incomplete, two sources are built.
                        if (!info.getEncodingOption().isEncodingComplete() || !StringUtils.isNotEmpty(info.getSource())) {
                            continue;
                        }

                        // The encoding option name is passed as both the first and second
                        // constructor argument, and the entry's isDefault flag is passed through.
                        VideoLoader.MediaSource mediaSource = new VideoLoader.MediaSource(info.getEncodingOption().getName(), info.getEncodingOption().getName(), info.isDefault());
                        mediaSource.setResolvedPath(info.getSource());
                        result.add(mediaSource);
                    }

                    // If every entry was filtered out, a not-encoded toast is shown and control
                    // falls through to the final return of null.
                    if (result.size() > 0) {
                        return result;

                    } else {
                        // 영상 URL 만들기 실패
                        ToastUtil.show(R.string.video_not_encoded, Toast.LENGTH_SHORT);
                    }
                }

                // 영상 URL 만들기 실패
                return null;
            }
        });

    }
}
