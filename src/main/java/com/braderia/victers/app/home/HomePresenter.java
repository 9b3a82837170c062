/*
 * Sends the config, today's schedule and news requests through RestService and turns each reply
 * into one call on the IHomeView. Every request goes through send, which records the Call for
 * cancelling, and then through deliver, which hops to the UI thread and drops the result if
 * cancelCurrentRequest ran first. setView must be called before any answer arrives, since the
 * callbacks use view without a check.
 */
package com.braderia.victers.app.home;

import android.widget.Toast;

import com.braderia.victers.app.common.BaseActivity;
import com.braderia.victers.common.Callback;
import com.braderia.victers.common.models.ConfigResponse;
import com.braderia.victers.common.models.NewsResponse;
import com.braderia.victers.common.models.ProgramResponse;
import com.braderia.victers.services.RestService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the config, today's schedule and the news, and hands the results to the view.
 */
public class HomePresenter {

    /**
     * Serves both as the context for toasts and as the way onto the UI thread.
     */
    private final BaseActivity activity;
    private IHomeView view;
    /**
     * Every Call sent by this presenter; only cancelCurrentRequest empties it.
     */
    private final ArrayList<Call<?>> calls = new ArrayList<>();
    // Set once the screen is left: a call already sent again may still answer, and is dropped.
    private boolean cancelled = false;
    // A failed config or news request shows its message.
    private final Callback<String> toast = new Callback<String>() {
        @Override
        public void execute(String msg) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    };

    public HomePresenter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setView(IHomeView view) {
        this.view = view;
    }

    public void getConfig() {
        send(RestService.getCommonAPI().getConfig(), new Callback<ConfigResponse>() {
            @Override
            public void execute(ConfigResponse config) {
                // Reached only with a non-null body, since send routes failed or empty replies to
                // toast instead.
                view.getconfigSuccess(config.getVersion(), config.getLiveUrl());
            }
        }, toast);
    }

    public void getToadySchedule() {
        send(RestService.getCommonAPI().getTodaySchedule(), new Callback<ProgramResponse>() {
            @Override
            public void execute(ProgramResponse schedule) {
                // A null or empty program list is reported through the same error call as a failed
                // request.
                if (schedule.getPrograms() != null && !schedule.getPrograms().isEmpty()) {
                    view.getTodayScheduleSuccess(schedule.getPrograms());
                } else {
                    view.getTodayScheduleError("No programs today");
                }
            }
        }, new Callback<String>() {
            @Override
            public void execute(String msg) {
                // Unlike config and news, a schedule failure goes to the view rather than to a
                // toast.
                view.getTodayScheduleError(msg);
            }
        });
    }

    public void getNews() {
        send(RestService.getCommonAPI().getNews(), new Callback<NewsResponse>() {
            @Override
            public void execute(NewsResponse news) {
                // A missing news list becomes an empty one, so the view never receives null.
                view.getNewsSuccess(news.getNews() != null ? news.getNews() : new ArrayList<>());
            }
        }, toast);
    }

    public void cancelCurrentRequest() {
        // The flag is set before the calls are cancelled, so results already queued on the UI
        // thread are dropped when they run. It is never reset, so this presenter delivers nothing
        // after this point.
        cancelled = true;
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    /** Answers reach the view on the UI thread, whichever thread the call ends on. */
    private <T> void send(Call<T> call, final Callback<T> success, final Callback<String> error) {
        // Recorded before sending, so a cancel that comes while the request is in flight still
        // reaches it.
        calls.add(call);
        RestService.enqueueWithRetry(call, new retrofit2.Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        // A 2xx reply with a null body joins non-2xx replies on the error path,
                        // which receives the HTTP reason text.
                        if (response.isSuccessful() && response.body() != null) {
                            success.execute(response.body());
                        } else {
                            error.execute(response.message());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        // Network errors and cancellations land here; after a cancel, deliver
                        // drops the message.
                        error.execute(t.getMessage());
                    }
                });
            }
        });
    }

    private void deliver(final Runnable result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the posted runnable executes, not when the reply arrives,
                // so a cancel in between still drops the result.
                if (!cancelled) result.run();
            }
        });
    }
}
