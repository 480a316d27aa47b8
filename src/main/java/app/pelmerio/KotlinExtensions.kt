package app.pelmerio

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

/**
 * Suspends the caller and resumes it with the given [exception] from a task
 * handed to a dispatcher.
 */
internal suspend fun suspendAndThrow(exception: Exception): Unit =
	suspendCoroutineUninterceptedOrReturn { continuation ->
		Dispatchers.IO.dispatch(continuation.context, Runnable {
			continuation.intercepted().resumeWithException(exception)
		})
		
		// The caller stays suspended until the dispatched task resumes it with the exception.
		COROUTINE_SUSPENDED
	}
