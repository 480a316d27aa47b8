package api.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.ApiExceptionUtil;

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
	public final void onComplete(Status status)
	{
		// When status.isSuccess() is true, the result is fetched with a zero timeout, so it must
		// already be available. Otherwise the status becomes the task's exception.
		if(status.isSuccess())
		{
			Result result = client.await(0L, TimeUnit.MILLISECONDS);
			taskSource.setResult(converter.convert(result));
		}
		else
		{
			Exception exception = ApiExceptionUtil.fromStatus(status);
			taskSource.setException(exception);
		}
	}

}
