/*
 * Context element that intercepts continuations. ContextFolder finds it through the InterceptorKey
 * singleton and keeps it outermost when contexts merge.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ContinuationInterceptor extends CoroutineContext.Element
{
    public static final int TAG = 0;

    final class InterceptorKey implements CoroutineContext.Key<ContinuationInterceptor>
    {
        public static final InterceptorKey INSTANCE = new InterceptorKey();
    }

    void registerContinuation(Continuation2<?> continuation);

    <T> ContinuationImpl interceptContinuation(Continuation2<T> continuation);
}
