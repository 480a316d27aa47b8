package app.state;

import text.MessageTable;

public final class ResultException extends Exception {
	/**
	 * The payload given at construction, kept for whoever catches this.
	 */
	public ResultPayload data;

	public ResultException(ResultPayload result) {
		super(MessageTable.message(5));
		this.data = result;
	}
}
