/*
 * Base for a context that holds exactly one element under a fixed key. get and minusKey react only
 * to that key, and fold applies the operation once to this element. plus merges through
 * ContextOps.combine, so an element of the argument with the same key replaces this one.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextElement implements CoroutineContext.Element
{
	public final CoroutineContext.Key<?> keyRef;

	public ContextElement(CoroutineContext.Key<?> key)
	{
		keyRef = key;
	}

	@Override
	public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key)
	{
		return CoroutineContext.Element.ElementOps.tryGetElement(this, key);
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context)
	{
		Intrinsics.checkNotNull(context, "context");
		return CoroutineContext.ContextOps.combine(this, context);
	}

	@Override
	public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation)
	{
		Intrinsics.checkNotNull(operation, "operation");
		return operation.invoke(initial, this);
	}

	@Override
	public final CoroutineContext.Key<?> getKey()
	{
		return keyRef;
	}

	@Override
	public CoroutineContext minusKey(CoroutineContext.Key<?> key)
	{
		// Removing this element's own key yields EmptyContext.INSTANCE; any other key returns this
		// element unchanged.
		return CoroutineContext.Element.ElementOps.minusElement(this, key);
	}
}
