package app.stubs;

import app.settings.ComputeActivity;

/**
 * Empty subclass: behaves exactly as ComputeActivity under its own class name.
 */
public class ArcStub30 extends ComputeActivity {
}
