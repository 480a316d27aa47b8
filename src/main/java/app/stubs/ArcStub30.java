package app.stubs;

import app.settings.ComputerHost;

/**
 * Empty subclass: behaves exactly as ComputerHost under its own class name.
 */
public class ArcStub30 extends ComputerHost {
}
