/*
 * Callbacks that HomePresenter makes on the UI thread with the results of its config, schedule and
 * news requests.
 */
package com.braderia.victers.app.home;

import com.braderia.victers.common.models.News;
import com.braderia.victers.common.models.Program;

import java.util.ArrayList;

public interface IHomeView {
    void getconfigSuccess(int versionCode, String streamPath);

    void getTodayScheduleSuccess(ArrayList<Program> programs);

    void getTodayScheduleError(String msg);

    void getNewsSuccess(ArrayList<News> newsArrayList);
}
