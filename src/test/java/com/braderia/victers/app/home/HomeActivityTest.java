/*
 * Robolectric tests that launch HomeActivity against a MockWebServer and check the stream,
 * schedule grid, news, update dialog, offline and landscape handling, dropping on destroy, retries
 * and the reminder alarm. Replies come from per-path queues set with answer, which a test may
 * replace after the defaults in startServer. Retrofit answers on OkHttp threads and posts results
 * to the main looper, so tests poll with waitFor and idle, which sleep in real time and then
 * advance the looper.
 */
package com.braderia.victers.app.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.braderia.victers.R;
import com.braderia.victers.app.database.DatabaseHandler;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen as the launcher starts it, against MockWebServer on port 80 (apps.example).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Must match the liveurl sent by config, since tests compare the VideoView's URI with it.
     */
    private static final String LIVE_URL = "http://apps.example/live.m3u8";
    /**
     * Three programs: the first fills the current-program text and the other two fill the grid, so
     * grid position 0 is Science, id 2, at 10:30.
     */
    private static final String SCHEDULE = "{\"data\":[{\"id\":1,\"program\":\"Maths\",\"time\":\"09:00\"},"
            + "{\"id\":2,\"program\":\"Science\",\"time\":\"10:30\"},{\"id\":3,\"program\":\"English\",\"time\":\"11:00\"}]}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Maps each request path to the replies still to give for it.
     */
    private final Map<String, LinkedList<MockResponse>> answers = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Defaults for a normal launch: config version 1, the three-program schedule and two news
        // items.
        answer("/api/config", config(1));
        answer("/api/schedule/today", json(SCHEDULE));
        answer("/api/news", json("{\"data\":[{\"message\":\"A\"},{\"message\":\"B\"}]}"));
        // Each path answers its responses in turn, then repeats the last one.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                LinkedList<MockResponse> queue = answers.get(request.getPath());
                // For example, answer(path, drop, config(1)) gives drop to the first request, then
                // config(1) to that request and every later one.
                return queue.size() > 1 ? queue.poll() : queue.peek();
            }
        });
        server.start(80);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void startShowsStreamScheduleAndNews() throws Exception {
        HomeActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        TextView news = activity.findViewById(R.id.tv_news);
        // Waits for both results, since they come from separate requests in no fixed order; 2 rows
        // means the first of the three programs was taken out for the current-program text.
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && news.length() > 0);

        assertEquals(LIVE_URL, shadowOf((VideoView) activity.findViewById(R.id.victersVideoView)).getVideoURIString());
        assertEquals("Maths", text(activity, R.id.tv_current_pgm));
        // Each news message is prefixed with an asterisk and joined in order, so A and B give
        // "*A*B".
        assertEquals("*A*B", news.getText().toString());
    }

    @Test
    public void newerVersionAsksForUpdateAndCancelledStoreFinishes() throws Exception {
        // Version 2 in the config triggers the update prompt, which the default version 1 does
        // not.
        answer("/api/config", config(2));
        HomeActivity activity = launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New update is available, please update it now", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("market://details?id=com.braderia.victers", store.getDataString());
        // Returning RESULT_CANCELED from the store screen makes the home activity finish.
        shadowOf(activity).receiveResult(store, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());

        idle(20);
        // After another second only the config request has reached the server: with an update
        // offered, neither the schedule nor the news is requested.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void emptyOrFailedScheduleShowsNoData() throws Exception {
        // An empty program list and a 500 reply both end with the no-data view shown.
        answer("/api/schedule/today", json("{\"data\":[]}"));
        View empty = launch().findViewById(R.id.ll_nodata);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        answer("/api/schedule/today", new MockResponse().setResponseCode(500));
        View failed = launch().findViewById(R.id.ll_nodata);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void withoutNetworkOnlyToastShows() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // With no active network info, the app treats the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity activity = launch();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((VideoView) activity.findViewById(R.id.victersVideoView)).getVideoURIString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeIsFullScreenWithoutActionBar() {
        HomeActivity activity = launch();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void leavingDropsLateScheduleAnswer() throws Exception {
        // The schedule body is held back for one second, so the activity can be destroyed while
        // the request is still in flight.
        answer("/api/schedule/today", json(SCHEDULE).setBodyDelay(1, TimeUnit.SECONDS));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView current = controller.get().findViewById(R.id.tv_current_pgm);
        // Three requests means config, schedule and news were all sent before leaving.
        waitFor(() -> server.getRequestCount() == 3);
        controller.pause().stop().destroy();

        // 40 steps of 50 ms outlast the one-second delay, so the late answer would have arrived by
        // now.
        idle(40);
        assertEquals("", current.getText().toString());
        // The empty text and the unchanged count of 3 show that the late reply was dropped and the
        // cancelled call was not sent again.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void failedRequestIsRetriedBeforeItFails() throws Exception {
        // Closes the connection after reading the request, which OkHttp reports as a failure
        // rather than a reply.
        MockResponse drop = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        // The first config try is dropped and the resend gets config(1), so the stream still
        // starts.
        answer("/api/config", drop, config(1));
        VideoView video = launch().findViewById(R.id.victersVideoView);
        waitFor(() -> LIVE_URL.equals(shadowOf(video).getVideoURIString()));

        answer("/api/config", drop);
        launch();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        idle(10);
        // One toast after the extra idle shows the failure reaches the view once, after the
        // resends, rather than once per try.
        assertEquals(1, ShadowToast.shownToastCount());
        // Lower bound: the two config requests of the first launch plus the first try and three
        // resends of the second; schedule and news requests only add to it.
        assertTrue(server.getRequestCount() >= 2 + 4);
    }

    @Test
    public void tappedProgramKeepsReminderUntilItsAlarmFires() throws Exception {
        HomeActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);

        assertTrue(new DatabaseHandler(activity).hasNotification(2));
        assertEquals(View.VISIBLE, reminderOf(grid).getVisibility());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Compared in minutes of the day: 10:30 is 10 × 60 + 30 = 630.
        assertEquals(10 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        alarms.fireAlarm(alarm);
        idle(2);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the program id, so notification 2 belongs to Science.
        assertEquals("Science", shadowOf(shadowOf(notifications).getNotification(2)).getContentTitle());
        assertFalse(new DatabaseHandler(activity).hasNotification(2));
        assertEquals(View.GONE, reminderOf(grid).getVisibility());
    }

    private void answer(String path, MockResponse... responses) {
        // Replaces any earlier queue for the path, which is how a test overrides a startServer
        // default.
        answers.put(path, new LinkedList<>(Arrays.asList(responses)));
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    private static MockResponse config(int android) {
        // The android field carries the version that is compared for updates, and liveurl carries
        // the stream address.
        return json("{\"android\":" + android + ",\"liveurl\":\"" + LIVE_URL + "\"}");
    }

    private static HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View reminderOf(RecyclerView grid) {
        return grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_reminder);
    }

    /** Runs the main looper, where Retrofit answers, in 50 ms steps. */
    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            // The sleep gives OkHttp's worker threads real time to answer; idleFor then runs what
            // they posted to the paused looper.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 200 steps, about ten seconds, and then fails on the final assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(1);
        }
        assertTrue(condition.getAsBoolean());
    }
}
