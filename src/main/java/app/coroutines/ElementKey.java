/*
 * Key for a subtype element that keeps a cast function in topKey and a base key in safeCastFn.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E>
{
	public final Function1<CoroutineContext.Element, E> topKey;
	public final CoroutineContext.Key<?> safeCastFn;

	public ElementKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast)
	{
		Intrinsics.checkNotNull(baseKey, "baseKey");
		Intrinsics.checkNotNull(safeCast, "safeCast");
		this.topKey = (Function1<CoroutineContext.Element, E>) safeCast;
		// When baseKey is itself an ElementKey, its stored base is used instead, so chained keys
		// all lead back to the first plain key.
		this.safeCastFn = baseKey instanceof ElementKey ? ((ElementKey) baseKey).safeCastFn : baseKey;
	}
}
