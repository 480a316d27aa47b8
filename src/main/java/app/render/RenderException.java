/*
 * Abstract render failure that passes its message up to IpcException.
 */
package app.render;

import app.ipc.IpcException;

public abstract class RenderException extends IpcException
{
	public RenderException(String message)
	{
		super(message);

	}
}
