/*
 * Keeps MyMQTTService running by scheduling a persisted job that checks the running-services list
 * and starts that service if it is absent. onCreate builds and schedules the job, and onStartJob
 * does the check. onStopJob schedules the job again while the stopped flag is false. onDestroy
 * sets the flag and cancels the scheduler's jobs. When started through startService, the service
 * also goes to the foreground with the shared notification.
 */
package com.zalvobex.cloud.print.server;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zalvobex.cloud.print.ui.main.MainActivity;

import java.util.List;

import app.print.NotificationHelper;
import app.print.Logger;

public class JobHandleService extends JobService {
    public static final int defaultJobType = 0;
    /**
     * Set false in onCreate and true only in onDestroy. Once it is true, onStartJob cancels jobs
     * instead of checking, and onStopJob stops rescheduling.
     */
    public boolean stopped = false;
    public JobScheduler jobScheduler;

    public JobInfo.Builder jobInfoBuilder;
    /**
     * The builder is created once per service instance and reused, and each call builds a fresh
     * JobInfo from it. Every JobInfo carries the same job id, so scheduling again replaces the
     * pending job rather than adding a second one.
     */
    public final JobInfo buildJobInfo(){
        if (jobInfoBuilder ==null){
            jobInfoBuilder =new JobInfo.Builder(272,new ComponentName(this,JobHandleService.class));
            jobInfoBuilder.setPersisted(true);//设置重启手机后任务会重新启动
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);//设置网络要求,连接wifi或者4g
            jobInfoBuilder.setRequiresCharging(false);//是否需要手机在充电的状态,false不需要
            jobInfoBuilder.setRequiresDeviceIdle(false);//是否需要手机处于空闲的状态,false不需要
            // From Android 7.0 the job is one-shot with a 300000 ms (five minute) minimum latency,
            // so it recurs only because onCreate and onStopJob schedule it again. Older versions
            // get a periodic job with the same interval.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                //安卓7.0以上需要设置时间间隔
                jobInfoBuilder.setMinimumLatency(300000);
            }else {
                //5分钟的间隔
                jobInfoBuilder.setPeriodic(300000);
            }
        }
        return jobInfoBuilder.build();
    }
    @Override
    public final void onCreate() {
        super.onCreate();
        Logger.debug("jobService create");
        jobScheduler=(JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        JobInfo jobInfo = buildJobInfo();
        Logger.debug("scheduleJob");
        if(jobScheduler==null) {
            jobScheduler =(JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        }
        // Scheduling is skipped silently if the scheduler service cannot be obtained.
        if (jobScheduler != null) {
            jobScheduler.schedule(jobInfo);
        }
        stopped=false;
    }

    @Override
    public final void onDestroy() {
        stopped=true;
        if(jobScheduler!=null) {
            // cancelAll removes every job this app has scheduled, not only the one built here.
            jobScheduler.cancelAll();
        }
        super.onDestroy();
        Logger.debug("onDestroy Job");
    }



    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("JobHandleService onStartCommand");
        // Uses notification id 100000, the same id MyMQTTService uses for its own foreground
        // notification. START_STICKY asks the system to recreate the service after it is killed.
        startForeground(100000,
                NotificationHelper.getInstance(getBaseContext())
                        .createNotificationBuilder(new Intent(getBaseContext(), MainActivity.class))
                        .build());
        return START_STICKY;
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        Logger.debug("onStartJob: " + stopped);
        if (!stopped) {
            boolean isBackServiceRunning = false;
            ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // At most 100 entries are returned. From Android 8.0 the list holds only this app's
            // own services, which is enough because the watched service belongs to the same app.
            List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager.getRunningServices(100);
            if (mServiceList.size() >= 1) {
                for (int i = 0; i < mServiceList.size(); i++) {
                    if ("com.zalvobex.cloud.print.server.MyMQTTService".equals(mServiceList.get(i).service.getClassName()) == true) {
                        //判断后台服务是否正在运行
                        isBackServiceRunning = true;
                        break;
                    }
                }
            }
            // Both branches return true, so the job counts as still running until the system calls
            // onStopJob.
            if (isBackServiceRunning == true) {
                //后台服务处于运行中时的操作
                return true;
            } else {
                Logger.debug("start BackService and JobHandleService");
                // From Android 8.0 a background start must go through startForegroundService.
                // MyMQTTService calls startForeground on this intent because a missing type extra
                // defaults to START_TYPE_NORMAL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(this, new Intent(this, MyMQTTService.class));
                } else {
                    startService(new Intent(this, MyMQTTService.class));
                }
                //后台服务未运行
                return true;
            }
        } else {
            if(jobScheduler!=null){
                jobScheduler.cancelAll();
            }
            return true;
        }
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        Logger.debug("onStopJob: " + stopped);
        if (!stopped) {
            JobInfo jobInfo = buildJobInfo();
            Logger.debug("scheduleJob");
            if(jobScheduler==null) {
                jobScheduler =(JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            }
            if (jobScheduler != null) {
                jobScheduler.schedule(jobInfo);
            }
        }
        // Returning true asks the scheduler to retry the job with backoff. After onDestroy it
        // returns false, so nothing is retried.
        return !stopped;
    }

    @Override
    public final void onTimeout(int startId, int reason) {
        super.onTimeout(startId, reason);
        Logger.debug("JobHandleService onTimeout: "+startId+"  "+reason);
        // The notification is removed, and the service stops only if startId is still its most
        // recent start.
        stopForeground(true);
        stopSelfResult(startId);
    }
}
