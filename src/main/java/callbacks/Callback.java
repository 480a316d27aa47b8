package callbacks;

/**
 * A callback handed to ClientTransport.runOn (CommonUtils.invokeMain) and listed in
 * DatabaseConfiguration; neither calls a member on it.
 */
public interface Callback {
}
