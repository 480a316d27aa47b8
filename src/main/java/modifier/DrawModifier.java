package modifier;

import consentSettings.UiModifier;

import drawing.DrawingScope;

/**
 * A modifier element that adds drawing through draw(scope).
 */
public interface DrawModifier extends UiModifier.Element {
    void draw(DrawingScope scope);
}
