/*
 * Exercises ApiCallExecutor with LoungeService calls obtained through BangApiCaller, against an
 * ApiStandInServer started fresh for each test and stopped after it. Each test hands a Recorder
 * callback to enqueue or executeBatch, and Recorder.await drives the main looper until
 * onPostExecute reports. The test then checks what the recorder captured and the request lines the
 * server logged. The cases cover a parsed single result, an error answer, batch splitting with
 * callbacks per request, the two preload options, and both ways of having no connection.
 */
package com.peldatia.android.api.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.peldatia.android.api.ApiContext;
import com.peldatia.android.api.Session;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;

/** Service calls made through BangApiCaller and ApiCallExecutor against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallExecutorTest {

    private ApiStandInServer server;
    private LoungeService loungeService;

    /** Records what reaches it and on which thread. */
    static class Recorder<T> extends SimpleApiCallback<T> {
        T result;
        List batchResults;
        int batches;
        ApiError error;
        boolean disconnected;
        Boolean success;
        Thread thread;

        @Override
        public void onComplete(T result) {
            this.result = result;
            // Recorded so a test can check that the result was delivered on the main looper's
            // thread.
            thread = Thread.currentThread();
        }

        @Override
        public void onBatchSuccess(List results) {
            batchResults = results;
            // Counted so a test can tell whether the batch result was delivered more than once.
            batches++;
            thread = Thread.currentThread();
        }

        @Override
        public void onError(ApiError error) {
            this.error = error;
        }

        @Override
        public void onNetworkDisconnected() {
            disconnected = true;
        }

        @Override
        public void onPostExecute(boolean success) {
            this.success = success;
        }

        Recorder<T> await() throws InterruptedException {
            // At most 500 rounds with 20 ms of sleep each, about 10 s plus idle time; each round
            // runs pending main-looper work so callbacks posted there can fire.
            for (int i = 0; i < 500 && success == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue("the call finished", success != null);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so the request lines in server.getRequests() start with this
        // test.
        server = ApiStandInServer.start(0);
        StorageFactory.init(RuntimeEnvironment.getApplication());
        BangApiCaller.init(new ApiContext(new Session(0, null, "US"), null, Locale.US, "device-1", 0));
        loungeService = BangApiCaller.DirectService.LOUNGE.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aServiceCallReturnsTheParsedLoungeOnTheMainThread() throws Exception {
        Recorder<Lounge> callback = new Recorder<>();

        ApiCallExecutor.getInstance().enqueue(loungeService.getLounge(1), callback);

        assertTrue(callback.await().success);
        // Lounge 1 and its name "Moot" come from the server's own data, not from this test.
        assertEquals(1, callback.result.getLoungeNo());
        assertEquals("Moot", callback.result.getLoungeName());
        assertSame(Looper.getMainLooper().getThread(), callback.thread);
    }

    @Test
    public void anErrorAnswerReachesOnErrorWithItsCode() throws Exception {
        Recorder<Lounge> callback = new Recorder<>();

        ApiCallExecutor.getInstance().enqueue(loungeService.getLounge(999), callback);

        assertFalse(callback.await().success);
        assertNull(callback.result);
        // The server does not know lounge 999 and answers with NOT_FOUND and HTTP 404; onError
        // gets both, and onComplete never runs, so result stays null.
        assertEquals(ApiStandInServer.NOT_FOUND, callback.error.getErrorCode());
        assertEquals("404", callback.error.getStatusCode());
    }

    @Test
    public void theBatchAnswerIsSplitIntoOneResultPerRequest() throws Exception {
        long second = server.addLounge("Second");
        Recorder<Lounge> first = new Recorder<>();
        BatchRequest batch = new BatchRequest();
        // Only the first request has its own callback; results come back in the order the requests
        // were added, and that callback receives the same object the batch list holds.
        batch.add(loungeService.getLounge(second), first);
        batch.add(loungeService.getLounge(1));
        Recorder<List> callback = new Recorder<>();

        ApiCallExecutor.getInstance().executeBatch(ApiOptions.DEFAULT_API_OPTIONS, batch, callback);

        List results = callback.await().batchResults;
        assertEquals(2, results.size());
        assertEquals("Second", ((Lounge) results.get(0)).getLoungeName());
        assertEquals("Moot", ((Lounge) results.get(1)).getLoungeName());
        assertSame(results.get(0), first.result);
        // Both requests travel in a single POST /batch.
        assertEquals(1, server.getRequests().stream().filter(r -> r.startsWith("POST /batch")).count());
    }

    @Test
    public void aPreloadedBatchIsServedWithoutAskingTheServerAgain() throws Exception {
        BatchRequest first = new BatchRequest();
        first.add(loungeService.getLounge(1));
        Recorder<List> stored = new Recorder<>();
        // The first call with PRELOAD_SKIP_API_OPTIONS stores the answer; the second, identical
        // call is answered from it, so the server still counts only one POST /batch.
        ApiCallExecutor.getInstance().executeBatch(ApiOptions.PRELOAD_SKIP_API_OPTIONS, first, stored);
        assertTrue(stored.await().success);

        BatchRequest again = new BatchRequest();
        again.add(loungeService.getLounge(1));
        Recorder<List> preloaded = new Recorder<>();
        ApiCallExecutor.getInstance().executeBatch(ApiOptions.PRELOAD_SKIP_API_OPTIONS, again, preloaded);

        assertTrue(preloaded.await().success);
        assertEquals("Moot", ((Lounge) preloaded.batchResults.get(0)).getLoungeName());
        assertEquals(1, server.getRequests().stream().filter(r -> r.startsWith("POST /batch")).count());
    }

    @Test
    public void aFreshAnswerEqualToThePreloadedOneIsNotDeliveredTwice() throws Exception {
        BatchRequest first = new BatchRequest();
        first.add(loungeService.getLounge(1));
        Recorder<List> stored = new Recorder<>();
        // With PRELOAD_API_OPTIONS the second call is answered from the stored copy and also asks
        // the server, so the server counts 2 POST /batch in all. The fresh answer equals the
        // stored one, so onBatchSuccess fires only once.
        ApiCallExecutor.getInstance().executeBatch(ApiOptions.PRELOAD_API_OPTIONS, first, stored);
        stored.await();

        BatchRequest again = new BatchRequest();
        again.add(loungeService.getLounge(1));
        Recorder<List> callback = new Recorder<>();
        ApiCallExecutor.getInstance().executeBatch(ApiOptions.PRELOAD_API_OPTIONS, again, callback);

        assertTrue(callback.await().success);
        assertEquals(1, callback.batches);
        assertEquals(2, server.getRequests().stream().filter(r -> r.startsWith("POST /batch")).count());
    }

    @Test
    public void anUnreachableServerReachesOnNetworkDisconnected() throws Exception {
        // With the server stopped the call cannot connect, and the executor reports this through
        // onNetworkDisconnected with no ApiError.
        server.stop();
        Recorder<Lounge> callback = new Recorder<>();

        ApiCallExecutor.getInstance().enqueue(loungeService.getLounge(1), callback);

        assertFalse(callback.await().success);
        assertTrue(callback.disconnected);
        assertNull(callback.error);
    }

    @Test
    public void aCallMadeWithNoNetworkReachesOnNetworkDisconnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ApplicationHolder must hold this test's application, because its ConnectivityManager is
        // the one shadowed below.
        ApplicationHolder.init(app);
        ReflectionHelpers.setStaticField(ApplicationHolder.class, "application", app); // an earlier test's may be held
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network, the executor reports a disconnect and no ApiError.
        shadowOf(network).setActiveNetworkInfo(null);
        Recorder<Lounge> callback = new Recorder<>();

        ApiCallExecutor.getInstance().enqueue(loungeService.getLounge(1), callback);

        assertFalse(callback.await().success);
        // Restored right after the call finishes and before the assertions, so a failing assertion
        // does not leave later tests without a network.
        shadowOf(network).setActiveNetworkInfo(connected);
        assertTrue(callback.disconnected);
        assertNull(callback.error);
    }

    @Test
    public void aCallbackAddedAfterARequestWithoutOneGetsItsOwnResult() throws Exception {
        long second = server.addLounge("Second");
        Recorder<Lounge> secondCallback = new Recorder<>();
        BatchRequest batch = new BatchRequest();
        batch.add(loungeService.getLounge(1));
        // The callback sits on the second request while the first has none; the second lounge
        // reaching it shows that each callback is matched to its own request and not to its place
        // among the callbacks.
        batch.add(loungeService.getLounge(second), secondCallback);
        Recorder<List> callback = new Recorder<>();

        ApiCallExecutor.getInstance().executeBatch(ApiOptions.DEFAULT_API_OPTIONS, batch, callback);

        assertTrue(callback.await().success);
        assertEquals("Second", secondCallback.result.getLoungeName());
    }
}
