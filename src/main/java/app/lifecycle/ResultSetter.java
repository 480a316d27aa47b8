/*
 * Declares a single-method callback that accepts one result of type R.
 */
package app.lifecycle;

public interface ResultSetter<R> {
	void setResult(R r);
}
