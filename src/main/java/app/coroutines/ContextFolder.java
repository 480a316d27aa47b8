/*
 * Folding step that ContextOps.combine runs once for each element being added to an accumulated
 * context, replacing any element with the same key.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ContextFolder extends Lambda<CoroutineContext> implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext>
{
    public static final ContextFolder INSTANCE = new ContextFolder();

    public ContextFolder()
    {
        super(2);
    }

    @Override
    public final CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element)
    {
        Intrinsics.checkNotNull(acc, "acc");
        Intrinsics.checkNotNull(element, "element");
        CoroutineContext newAcc = acc.minusKey(element.getKey());
        // If the element's key was the only key in acc, the result is the element on its own, with
        // no wrapper.
        if (newAcc == EmptyContext.INSTANCE)
        {
            return element;
        }
        ContinuationInterceptor interceptor = newAcc.get(ContinuationInterceptor.InterceptorKey.INSTANCE);
        if (interceptor == null)
        {
            return new CombinedContext(element, newAcc);
        }
        // Keep the interceptor outermost so it is found first.
        CoroutineContext left = newAcc.minusKey(ContinuationInterceptor.InterceptorKey.INSTANCE);
        if (left == EmptyContext.INSTANCE)
        {
            return new CombinedContext(interceptor, element);
        }
        return new CombinedContext(interceptor, new CombinedContext(element, left));
    }
}
