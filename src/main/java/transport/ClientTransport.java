package transport;

import callbacks.Callback;

/**
 * The transport that CommonUtils.invokeMain runs a callback on; only the member called there.
 */
public interface ClientTransport {
    Object runOn(HolderState state, Callback callback);
}
