package transport;

/**
 * Where ClientTransport.runOn runs its callback; CommonUtils.invokeMain names Main.
 */
public enum HolderState {
    Main
}
