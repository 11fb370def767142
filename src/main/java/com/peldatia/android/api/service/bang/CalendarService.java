/*
 * Declares Retrofit endpoints for game calendar entries on the BANG_API host over HTTPS, each
 * returning an ApiCallImpl for the parsed response. Adding and removing a bookmark use the same
 * path and differ only by HTTP method.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

/**
 * <pre>
 *      게임 캘린더용 Restful Service 주소.
 * </pre>
 */
public interface CalendarService {
    // 요청 대상 서버와 프로토콜
    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    @GET("/gameCalendars")
    public abstract ApiCallImpl<List<GameCalendar>> getCalendars();

    /**
     * Same path as getCalendars plus a filter query; Retrofit leaves out a query whose value is
     * null, so passing null sends the same request as getCalendars.
     */
    @GET("/gameCalendars")
    public abstract ApiCallImpl<List<GameCalendar>> getCalendarsFilter(@Query("filter") String filter);

    @GET("/gameCalendars/{gameCalendarNo}")
    public abstract ApiCallImpl<GameCalendar> getCalendar(@Path("gameCalendarNo") long gameCalendarNo);


    @POST("/gameCalendars/{gameCalendarNo}/bookmark")
    public abstract ApiCallImpl<GameCalendar> postCalendarBookmark(@Path(value = "gameCalendarNo") long gameCalendarNo);

    @DELETE("/gameCalendars/{gameCalendarNo}/bookmark")
    public abstract ApiCallImpl<GameCalendar> deleteCalendarBookmark(@Path(value = "gameCalendarNo") long gameCalendarNo);

    @GET("/users/{userNo}/bookmarkedGameCalendars")
    public abstract ApiCallImpl<List<GameCalendar>> getBookmarkedCalendars(@Path(value="userNo") long userNo);
}
