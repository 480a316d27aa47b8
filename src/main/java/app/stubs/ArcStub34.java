/*
 * Empty subclass: inherits FormulaActivity unchanged under its own class name.
 */
package app.stubs;

import app.formula.FormulaActivity;

public class ArcStub34 extends FormulaActivity {
}
