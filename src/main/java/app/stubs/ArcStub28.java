/*
 * Empty subclass: inherits PermutationActivity unchanged under its own class name.
 */
package app.stubs;

import app.permutation.PermutationActivity;

public class ArcStub28 extends PermutationActivity {
}
