package api.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

import app.api2.PendingResult;
import app.api2.Result;

import app.time.ApiExceptions;

public final class TaskResultCallback
	implements PendingResult.StatusListener
{
	public final PendingResult client;
	public final TaskCompletionSource taskSource;
	public final ResultConverter converter;

	public TaskResultCallback(PendingResult client, TaskCompletionSource taskSource, ResultConverter converter)
	{
		this.client = client;
		this.taskSource = taskSource;
		this.converter = converter;
	}

	@Override
	public final void onStatus(Status status)
	{
		// When status.Oooo0o() is true, the result is fetched with a zero timeout, so it must
		// already be available. Otherwise the status becomes the task's exception.
		if(status.Oooo0o())
		{
			Result result = client.await(0L, TimeUnit.MILLISECONDS);
			taskSource.setResult(converter.convert(result));
		}
		else
		{
			Exception exception = ApiExceptions.fromStatus(status);
			taskSource.setException(exception);
		}
	}

}
