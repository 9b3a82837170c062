/*
 * Shows the home screen: a live stream in a VideoView, the title of the current program, a
 * two-column grid of the day's later programs, and a scrolling news line. Control starts in
 * onCreateView, which asks the presenter for config. getconfigSuccess then either prompts for an
 * update or stores the stream URL, starts playback and requests the schedule and news, whose
 * results come back through the IHomeView callbacks. The fragment registers itself in static hooks
 * while attached, so the alarm receiver and the activity can call it. onActivityDistroy stops
 * pending requests and the auto-scroll loop.
 */
package com.braderia.victers.app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.braderia.victers.R;
import com.braderia.victers.app.common.BaseActivity;
import com.braderia.victers.app.common.BaseFragment;
import com.braderia.victers.app.database.DatabaseHandler;
import com.braderia.victers.app.reciever.AlaramReceiver;
import com.braderia.victers.common.Callback;
import com.braderia.victers.common.Utils;
import com.braderia.victers.common.models.News;
import com.braderia.victers.common.models.Program;
import com.braderia.victers.common.utils.DialogUtils;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements IHomeView, OnNotification, BetterVideoCallback, OnActivityDistroy {

    /**
     * Request code for the store screen opened by the update prompt; onActivityResult matches it
     * to close the activity when the user backs out.
     */
    private static final int NEW_VERSION_CODE = 1001;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.videoFrame)
    FrameLayout frameLayout;
    @BindView(R.id.player)
    BetterVideoPlayer player;
    @BindView(R.id.victersVideoView)
    VideoView myVideoView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_current_pgm)
    TextView tv_current_pgm;
    private BaseActivity baseActivity;
    private HomePresenter presenter;
    /**
     * Backing list shared by reference with the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<Program> schedules;
    private GridLayoutManager layoutManager;
    private ScheduleAdapter adapter;
    private String urlStream;
    private DatabaseHandler databaseHandler;
    private Handler handler = new Handler();
    private Handler scrollHandler = new Handler();
    private static final int REFRESH_INTERVAL = 60000;// 1 min
    private static final int SCROLL_INTERVAL = 3000;// 3 secs
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
        }
    };

    private int scrollPosition = 0;
    /**
     * Auto-scroll step: it smooth-scrolls the grid to one item past the first visible one, then
     * reposts itself every SCROLL_INTERVAL ms, so it keeps running until onActivityDistroy removes
     * it from scrollHandler.
     */
    Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            if(scrollPosition < schedules.size()) {
                scrollPosition = scrollPosition+1;
            } else scrollPosition = scrollPosition-1;

            recyclerView.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1);
            scrollHandler.postDelayed(scrollRunnable, SCROLL_INTERVAL);
        }
    };

    @Override
    public void onAttach(Context context) {
        // Static fields keep a reference to this fragment until onDetach clears them.
        AlaramReceiver.notificationListener = this;
        HomeActivity.onActivityDistroy = this;
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        // Clears each static hook only if it still points at this fragment, so a newer instance
        // that registered in the meantime keeps its hook.
        if (AlaramReceiver.notificationListener == this) AlaramReceiver.notificationListener = null;
        if (HomeActivity.onActivityDistroy == this) HomeActivity.onActivityDistroy = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter, list and database handler are created once per fragment instance here,
        // before onCreateView binds the views that use them.
        baseActivity = (BaseActivity) getActivity();
        presenter = new HomePresenter(baseActivity);
        presenter.setView(this);
        schedules = new ArrayList<>();
        databaseHandler = new DatabaseHandler(baseActivity);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // The adapter must be attached before getConfig, because the config callback chain ends in
        // schedule results that notify it.
        setupSchedule();

        presenter.getConfig();
        // Full screen without action bar in landscape, normal window otherwise
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            baseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            baseActivity.getSupportActionBar().hide();

        } else {
            baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }

        return view;
    }

    private void setupSchedule() {
        // Two columns, fed by the same schedules list that the schedule callbacks change.
        layoutManager = new GridLayoutManager(baseActivity, 2);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ScheduleAdapter(baseActivity, schedules);
        recyclerView.setAdapter(adapter);
    }

    private void loadLiveProgram() {
        // Without a network only a toast is shown, and the stream is not set up.
        if (Utils.isNetworkAvailable(baseActivity)) {
            MediaController mediaController = new MediaController(baseActivity);
            myVideoView.setMediaController(mediaController);
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // urlStream must already hold the path from getconfigSuccess when this runs.
                    myVideoView.setVideoURI(Uri.parse(urlStream));
                }
            });
            // The spinner stays until the player reports a video size; onPrepared starts playback
            // as soon as the stream is ready.
            progressBar.setVisibility(View.VISIBLE);
            myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

                            progressBar.setVisibility(View.GONE);
                            mp.start();
                        }
                    });
                }
            });
        } else Toast.makeText(baseActivity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void getTodayScheduleSuccess(ArrayList<Program> programs) {
        // Order matters: the first program is read as the current one before it is removed, so the
        // grid lists only the programs after it. Example: programs A, B, C put A in the title and
        // B, C in the grid.
        schedules.clear();
        schedules.addAll(programs);
        setCurrentProgram();
        schedules.remove(0);
        adapter.notifyDataSetChanged();
        ll_nodata.setVisibility(View.GONE);
        // Starts the auto-scroll loop once there is data to scroll.
        scrollHandler.postDelayed(scrollRunnable, SCROLL_INTERVAL);
    }

    @Override
    public void getTodayScheduleError(String msg) {
        // On error the grid is emptied and the no-data view is shown instead.
        schedules.clear();
        adapter.notifyDataSetChanged();
        ll_nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void getconfigSuccess(int versionCode, String streamPath) {
        // Get Current app version code
        int currentVersionCode = getCurrentAppVersion();

        // A version code of 0 means the installed version could not be read, so no prompt is
        // shown. Otherwise a lower installed code, for example 5 against 7 from the config, shows
        // the dialog and nothing else loads.
        if (currentVersionCode != 0 && currentVersionCode < versionCode) {
            DialogUtils.showOKWithAction(getActivity(), "New update is available, please update it now", new Callback<Boolean>() {
                @Override
                public void execute(Boolean value) {
                    Intent openMarket = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.braderia.victers"));
                    // The result comes back in onActivityResult under NEW_VERSION_CODE.
                    startActivityForResult(openMarket, NEW_VERSION_CODE);
                }
            });
        } else {
            // The stream path is stored first because loadLiveProgram parses it; the schedule and
            // news requests follow and report back through the view callbacks.
            urlStream = streamPath;
            loadLiveProgram();
            presenter.getToadySchedule();
            presenter.getNews();
        }


    }

    private int getCurrentAppVersion() {

        PackageInfo pInfo = null;
        // Stays 0 if the package lookup fails, which getconfigSuccess treats as unknown.
        int versionCode = 0;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("Robin: " + versionCode);
        return versionCode;
    }

    @Override
    public void getNewsSuccess(ArrayList<News> newsArrayList) {
        // Each message gets an asterisk in front and they are joined without spaces, so the
        // messages "A" and "B" give "*A*B".
        String messageLine = "";
        for (News news : newsArrayList) {
            messageLine = messageLine + "*" + news.getMessage();
        }
        tv_news.setText(messageLine);
        // Selecting the TextView is what lets a marquee ellipsize scroll the joined text.
        tv_news.setSelected(true);
    }

    /**
     * Every BetterVideoPlayer callback below is empty; playback is driven by the VideoView in
     * loadLiveProgram.
     */
    @Override
    public void onPreparing(BetterVideoPlayer player) {

    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(BetterVideoPlayer player, Exception e) {

    }

    @Override
    public void onStarted(BetterVideoPlayer player) {

    }

    @Override
    public void onPaused(BetterVideoPlayer player) {

    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {

    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the store screen closes the activity; a RESULT_OK result leaves it open.
        if (requestCode == NEW_VERSION_CODE) {
            if (resultCode == Activity.RESULT_OK) {

            } else if (resultCode == Activity.RESULT_CANCELED) {
                getActivity().finish();
            }
        }
    }

    /**
     * Reads entry 0 as the program on air; it must run before getTodayScheduleSuccess removes that
     * entry.
     */
    private void setCurrentProgram() {
        System.out.println("Casey: Current Program Id: "+schedules.get(0).getId()+","+schedules.get(0).getProgram());
        tv_current_pgm.setText(schedules.get(0).getProgram());
        tv_current_pgm.setSelected(true);
    }

    @Override
    public void onNotificationSet(int programId) {

    }

    /**
     * Deletes the stored notification for the program, then redraws the grid so its items show the
     * change.
     */
    @Override
    public void onNotificationRemoved(int programId) {
        databaseHandler.deleteNotification(programId);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the host activity through the static hook: it cancels the presenter's current
     * request and drops the pending runnables on both handlers, which ends the auto-scroll loop.
     */
    @Override
    public void onActivityDistroy() {
        presenter.cancelCurrentRequest();
        handler.removeCallbacks(runnable);
        scrollHandler.removeCallbacks(scrollRunnable);
    }


}
