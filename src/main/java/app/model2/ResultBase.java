/*
 * Public subclass that inherits all of LangActivity's behavior unchanged.
 */
package app.model2;

import app.activity.LangActivity;

public class ResultBase extends LangActivity {
}
