package app.coroutines;

import app.coroutines.func.ValueCallback;

import app.coroutines.internal.Preconditions;

public abstract class ElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E>
{
	public final ValueCallback<CoroutineContext.Element, E> topKey;
	public final CoroutineContext.Key<?> safeCastFn;

	public ElementKey(CoroutineContext.Key<B> baseKey, ValueCallback<? super CoroutineContext.Element, ? extends E> safeCast)
	{
		Preconditions.checkNotNull(baseKey, "baseKey");
		Preconditions.checkNotNull(safeCast, "safeCast");
		this.topKey = (ValueCallback<CoroutineContext.Element, E>) safeCast;
		// Nested ElementKeys collapse to the first base key that is not an ElementKey, so
		// safeCastFn is always such a root key.
		this.safeCastFn = baseKey instanceof ElementKey ? ((ElementKey) baseKey).safeCastFn : baseKey;
	}
}
