package com.valraren.tda.components.checklist.service;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * The system's side of SendNotificationService's work. Robolectric's JobScheduler keeps an
 * enqueued job but drops its work; this shadow keeps the work for the service, and
 * runSendNotificationService() hands it to the service as the system runs the job.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class EnqueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Intent> WORK = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        if (job.getService().getClassName().equals(SendNotificationService.class.getName())) {
            WORK.add(work.getIntent());
        }
        return super.enqueue(job, work);
    }

    public static void runSendNotificationService() {
        SendNotificationService service = Robolectric.setupService(SendNotificationService.class);
        for (Intent intent : WORK) {
            service.onHandleWork(intent);
        }
        WORK.clear();
    }
}
