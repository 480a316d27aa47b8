/*
 * Status record with a show flag, a code, a message and a long time value.
 */
package app.model;

public final class StatusResult {
	public boolean show;
	public int code;
	public String msg;
	public long time;
}
