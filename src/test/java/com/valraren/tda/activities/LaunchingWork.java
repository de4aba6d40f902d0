package com.valraren.tda.activities;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The system's side of the work LauncherActivity queues for LaunchingIntentService (job 1007):
 * JobScheduler is the OS's, and Robolectric records the job without running it. run() does the
 * scheduler's part once: the service handles the queued work on a worker thread, as
 * JobIntentService does, and is destroyed when it is done.
 */
public final class LaunchingWork {

    private static final int JOB_ID = 1007;

    private LaunchingWork() {
    }

    public static void run() {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        JobInfo job = scheduler.getPendingJob(JOB_ID);
        if (job == null || !job.getService().getClassName().equals(LaunchingIntentService.class.getName())) {
            throw new AssertionError("LauncherActivity queued no work for LaunchingIntentService");
        }
        ServiceController<LaunchingIntentService> service = Robolectric.buildService(LaunchingIntentService.class).create();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The work LauncherActivity queues is a plain Intent.
        Thread worker = new Thread(() -> {
            try {
                service.get().onHandleWork(new Intent());
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        scheduler.cancel(JOB_ID);
        service.destroy();
    }
}
