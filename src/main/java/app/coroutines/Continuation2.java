/*
 * Contract for a continuation: it exposes its context and resumes with an untyped result.
 */
package app.coroutines;

public interface Continuation2<T>
{
	CoroutineContext getContext();

	void resumeWith(Object result);
}
