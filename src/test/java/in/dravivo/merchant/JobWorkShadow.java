package in.dravivo.merchant;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's job scheduler keeps no enqueued work; this one does, so that AppHarness can play
 * the system's part and run the work that JobIntentService.enqueueWork hands over.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobWorkShadow extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    static final List<Object[]> enqueued = new ArrayList<>();

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (enqueued) {
            enqueued.add(new Object[]{job.getService().getClassName(), new Intent(work.getIntent())});
        }
        return super.enqueue(job, work);
    }
}
