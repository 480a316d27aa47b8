/*
 * Context with no elements that acts as the identity for merging. get always yields null, fold
 * returns initial without calling the operation, plus returns its argument, and minusKey returns
 * itself.
 */
package app.coroutines;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements CoroutineContext, Serializable
{
	/**
	 * ContextOps and ContextFolder check for emptiness with == against this instance, so this is
	 * the instance to pass around.
	 */
	public static final EmptyContext INSTANCE = new EmptyContext();

	@Override
	public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key)
	{
		Intrinsics.checkNotNull(key, "key");
		E result = null;
		return result;
	}

	@Override
	public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation)
	{
		Intrinsics.checkNotNull(operation, "operation");
		return initial;
	}

	@Override
	public CoroutineContext plus(CoroutineContext context)
	{
		Intrinsics.checkNotNull(context, "context");
		return context;
	}

	@Override
	public CoroutineContext minusKey(CoroutineContext.Key<?> key)
	{
		Intrinsics.checkNotNull(key, "key");
		return this;
	}

	@Override
	public int hashCode()
	{
		return 0;
	}

	@Override
	public String toString()
	{
		return "EmptyCoroutineContext";
	}
}
