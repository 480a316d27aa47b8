/*
 * Immutable holder for one name string, fixed at construction.
 */
package app.measurement;

public final class NameHolder {
	public final String name;

	public NameHolder(String name) {
		this.name = name;
	}
}
