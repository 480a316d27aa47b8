/*
 * Holds one settings object, built at construction by preparing a new SpanTextUtil and then
 * applying RegisterObserver.DEFAULT to it.
 */
package app.image;

import exception.RegisterObserver;

import loader.SpanTextUtil;

public final class ConfigHolder {
    public SpanTextUtil settings;

    public ConfigHolder() {
        SpanTextUtil spanTextUtil = ((SpanTextUtil) new SpanTextUtil().prepare()).apply(RegisterObserver.DEFAULT);
        settings = spanTextUtil;
    }
}
