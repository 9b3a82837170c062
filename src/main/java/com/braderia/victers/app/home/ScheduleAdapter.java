/*
 * Binds each Program of the given list to a row showing its time, its name and a reminder icon
 * whose visibility is read from DatabaseHandler on every bind. A tap on a row without a stored
 * reminder calls setReminder, which stores the id and schedules an AlarmManager broadcast to
 * AlaramReceiver. The tap then rebinds the row so the icon appears. The list is held as passed,
 * without copying.
 */
package com.braderia.victers.app.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braderia.victers.R;
import com.braderia.victers.app.database.DatabaseHandler;
import com.braderia.victers.app.reciever.AlaramReceiver;
import com.braderia.victers.common.models.Program;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The schedule grid. A tap on a program without a reminder stores one and sets an alarm at the
 * program's start today.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Program> programs;
    /**
     * One helper for the adapter's lifetime; every bind and every tap queries through it.
     */
    private final DatabaseHandler databaseHandler;

    public ScheduleAdapter(Context context, ArrayList<Program> programs) {
        this.context = context;
        this.programs = programs;
        this.databaseHandler = new DatabaseHandler(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Program program = programs.get(position);
        holder.tvTime.setText(program.getTime());
        holder.tvProgram.setText(program.getProgram());
        // Read on each bind rather than cached, so a reminder removed elsewhere disappears once
        // the row is rebound.
        holder.ivReminder.setVisibility(databaseHandler.hasNotification(program.getId()) ? View.VISIBLE : View.GONE);
        // A new listener on every bind replaces the one left from the row's earlier program.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time, so a tap on a row that already has a reminder does
                // nothing.
                if (!databaseHandler.hasNotification(program.getId())) {
                    setReminder(program);
                    // Uses the holder's current position rather than the bound one, which may be
                    // stale if the list changed since binding.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    private void setReminder(Program program) {
        // The row is stored before the time is parsed, so a time without a colon or with
        // non-digits throws after the id is already saved.
        databaseHandler.addNotification(program.getId());
        // For example, "10:30" splits into "10" and "30", giving 10:30:00.000 on today's date in
        // the device's time zone.
        String[] time = program.getTime().split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(Calendar.SECOND, 0);
        // Zeroing seconds and milliseconds makes the alarm fire on the minute rather than at the
        // seconds of the tap.
        calendar.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(context, AlaramReceiver.class)
                .putExtra(AlaramReceiver.PROGRAM_ID, program.getId())
                .putExtra(AlaramReceiver.PROGRAM, program.getProgram());
        // Using the program id as request code gives each program its own PendingIntent; the same
        // id again updates the existing one rather than adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, program.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A start time already past today yields a trigger time in the past, which AlarmManager
        // delivers right away; RTC_WAKEUP wakes the device for it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Looks each view up once per holder, so binds need no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvProgram;
        final View ivReminder;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvProgram = itemView.findViewById(R.id.tv_program);
            ivReminder = itemView.findViewById(R.id.iv_reminder);
        }
    }
}
