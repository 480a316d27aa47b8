package app.coroutines;

import app.coroutines.func.Function2;

import app.coroutines.internal.Preconditions;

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
				Preconditions.checkNotNull(key, "key");
				// Keys are compared with areEqual, not identity; a mismatch gives null.
				return !Preconditions.areEqual(element.getKey(), key) ? null : (E) element;
			}

			public static CoroutineContext minusElement(Element element, Key<?> key)
			{
				Preconditions.checkNotNull(key, "key");
				// A lone element minus its own key becomes EmptyContext.
				return Preconditions.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
			}
		}
	}

	final class ContextOps
	{
		public static CoroutineContext combine(CoroutineContext left, CoroutineContext right)
		{
			Preconditions.checkNotNull(right, "context");
			// Adding the empty context returns left unchanged; otherwise the elements of right are
			// folded into left one at a time.
			return right == EmptyContext.INSTANCE ? left : right.fold(left, ContextFolder.INSTANCE);
		}
	}
}
