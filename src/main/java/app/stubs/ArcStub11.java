/*
 * Empty subclass: inherits CropImageActivity unchanged under its own class name.
 */
package app.stubs;

import app.photo.crop.CropImageActivity;

public class ArcStub11 extends CropImageActivity {
}
