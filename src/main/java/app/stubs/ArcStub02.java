/*
 * Empty subclass: inherits PhotoPickActivity unchanged under its own class name.
 */
package app.stubs;

import app.photo.crop.PhotoPickActivity;

public class ArcStub02 extends PhotoPickActivity {
}
