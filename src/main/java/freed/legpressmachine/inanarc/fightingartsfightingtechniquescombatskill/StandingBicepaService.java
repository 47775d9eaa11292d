package freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.garmevan.fitt.workout.JobIds;
import com.garmevan.fitt.workout.SyncScheduler;

import java.util.Scanner;

@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
public class StandingBicepaService extends JobService
{

	/**
	 * Finishes the job on the handler's thread; true asks the scheduler to reschedule it under the
	 * job's backoff policy.
	 */
	public Handler handler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			try
			{
				jobFinished((JobParameters) (msg.obj), true);
			}
			catch (Exception ex)
			{
			}
			return true;

		}
	});


	public void applyDeadline(JobInfo.Builder builder) throws Exception
	{
			// 240000 ms is four minutes; the job runs by then even if other conditions are not
			// met.
			builder.setOverrideDeadline(240000);
	}

	@Override
	public boolean onStartJob(JobParameters jobParameters)
	{
		// Message code 1 carries the job parameters; cancelPendingWork removes messages by the
		// same code.
		handler.sendMessage(Message.obtain(handler, 1, jobParameters));
		scheduleJob();
		// True tells the scheduler work continues until jobFinished is called.
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters params)
	{
		cancelPendingWork();
		// False asks for no reschedule after the system stops the job.
		return false;
	}

	public void cancelPendingWork()
	{
		handler.removeMessages(1);
	}

	/**
	 * Called on every job start, so each run schedules the next one.
	 */
	public final void scheduleJob()
	{
		if (isLimitExceeded())
		{
			processInput(null);
		}
		long syncIntervalMillis = SyncScheduler.syncIntervalMillis;
		if (Build.VERSION.SDK_INT >= 21)
		{

			try
			{
				JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
				if (jobScheduler == null)
				{
					return;
				}
				scheduleWithInterval(jobScheduler, syncIntervalMillis);
			}
			catch (Exception ex)
			{
			}

		}
	}

	public final boolean isLimitExceeded()
	{
		return limit > 167;
	}

	public void scheduleWithInterval(JobScheduler jobScheduler, long intervalMillis) throws Exception
	{
		// Cancels the job under JobIds.scheduledJobId() before scheduling under a new id.
		jobScheduler.cancel(JobIds.scheduledJobId());
		int jobId = JobIds.newJobId();
		ComponentName serviceName = new ComponentName(getPackageName(),
				StandingBicepaService.class.getName());
		JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceName);
		int sdkInt = Build.VERSION.SDK_INT;
		// Above API 24 a one-shot job with minimum latency and a deadline is used; API 21 to 24
		// use a periodic job instead.
		boolean requiresBackoff = sdkInt > 24;
		if (requiresBackoff)
		{
			long backoffDelay = 30000;
			int backoffPolicy = JobInfo.BACKOFF_POLICY_EXPONENTIAL;
			builder.setBackoffCriteria(backoffDelay, backoffPolicy);
			builder.setMinimumLatency(intervalMillis);
			applyDeadline(builder);
		}
		else
		{
			builder.setPeriodic(intervalMillis);
		}

		boolean persisted = true;
		// A persisted job survives reboots; scheduling throws without the boot-completed
		// permission, and scheduleJob swallows that.
		builder.setPersisted(persisted);
		JobInfo jobInfo = builder.build();
		jobScheduler.schedule(jobInfo);
	}
/**
 * Sums 1/i² for i from a to b inclusive, printing each i; a above b prints 0.00000. Example: a=1,
 * b=2 gives 1 + 0.25 = 1.25000.
 */
public static void sumReciprocalSquares(long a, long b)
	{
		double sum = 0;
		long i = a;
		while (i <= b)
		{
			System.out.println(i);
			sum += 1.0 / (i * i);
			i++;
		}
		String format = "%.5f";
		System.out.println(String.format(format, sum));
	}

	/**
	 * Reads pairs until "0 0"; the first number read is the lower bound.
	 */
	public static void processInput(String[] args)
	{
		Scanner scanner = new Scanner(System.in);
		while (true)
		{
			long a = scanner.nextLong();
			long b = scanner.nextLong();
			if (b == 0 && a == 0)
			{
				break;
			}

			sumReciprocalSquares(a, b);
		}
	}

public static float limit;
}
