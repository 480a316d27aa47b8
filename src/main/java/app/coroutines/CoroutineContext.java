/*
 * Key-indexed set of elements, where each Element is itself a one-entry context. ElementOps gives
 * a single element lookup and removal by key equality, and ContextOps merges two contexts.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext
{
	<E extends Element> E get(Key<E> key);

	<R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

	CoroutineContext plus(CoroutineContext context);

	CoroutineContext minusKey(Key<?> key);

	public interface Key<E extends Element>
	{
	}

	public interface Element extends CoroutineContext
	{
		Key<?> getKey();

		@Override
		<E extends Element> E get(Key<E> key);

		final class ElementOps
		{
			public static <E extends Element> E tryGetElement(Element element, Key<E> key)
			{
				Intrinsics.checkNotNull(key, "key");
				return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
			}

			public static CoroutineContext minusElement(Element element, Key<?> key)
			{
				Intrinsics.checkNotNull(key, "key");
				return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
			}
		}
	}

	final class ContextOps
	{
		public static CoroutineContext combine(CoroutineContext left, CoroutineContext right)
		{
			Intrinsics.checkNotNull(right, "context");
			// An empty right returns left at once. Otherwise ContextFolder runs once for each
			// element of right, so an element of right replaces any element of left that has an
			// equal key.
			return right == EmptyContext.INSTANCE ? left : right.fold(left, ContextFolder.INSTANCE);
		}
	}
}
