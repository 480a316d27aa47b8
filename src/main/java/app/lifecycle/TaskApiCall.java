package app.lifecycle;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.api2.StatusException;

/**
 * A {@link ApiCall} that reports its outcome through a {@link TaskCompletionSource}.
 */
public abstract class TaskApiCall extends ApiCall
{
    /**
     * Every outcome goes through a trySet call. After the task completes once, later outcomes are
     * ignored instead of throwing.
     */
    public final TaskCompletionSource completionSource;

    public TaskApiCall(int paramInt, TaskCompletionSource paramTaskCompletionSource)
    {
        super(paramInt);
        completionSource = paramTaskCompletionSource;
    }

    public abstract void doExecute2(ApiEntry paramClientRecord) throws RemoteException;

    /**
     * Sets a failed status. This should always be non-success.
     */
    @Override
    public final void setFailedResult(Status paramStatus)
    {
        completionSource.trySetException(new StatusException(paramStatus));
    }

    @Override
    public final void setFailure(RuntimeException paramRuntimeException)
    {
        completionSource.trySetException(paramRuntimeException);
    }

    /**
     * Execute this API call. Remote failures are reported through {@link #setFailedResult(Status)},
     * runtime failures are set on the completion source.
     *
     * @param paramClientRecord client record object
     * @throws DeadObjectException if the remote end is dead
     */
    @Override
    public final void doExecute(ApiEntry paramClientRecord) throws DeadObjectException
    {
        try
        {
            doExecute2(paramClientRecord);
        }
        catch (DeadObjectException e)
        {
            setFailedResult(ApiCall2.toStatus(e));
            throw e;
        }
        catch (RemoteException e)
        {
            // Other remote failures only fail the task and are not rethrown.
            setFailedResult(ApiCall2.toStatus(e));
            return;
        }
        catch (RuntimeException e)
        {
            // Runtime failures complete the task exceptionally and are swallowed here.
            completionSource.trySetException(e);
        }
    }
}
