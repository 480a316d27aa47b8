/*
 * Modifier element with a draw callback that runs in a content draw scope, so it can paint around
 * the wrapped content.
 */
package modifier;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public interface DrawModifier extends Modifier.Element {
    void draw(ContentDrawScope scope);
}
