package app.stubs;

import auth.LoginActivity;

/**
 * Empty subclass: behaves exactly as LoginActivity under its own class name.
 */
public class ArcStub10 extends LoginActivity {
}
