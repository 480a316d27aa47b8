/*
 * Keeps the subscription of the current calculation request in one shared holder.
 */
package app.glass2;

import io.reactivex.disposables.Disposable;

/**
 * 持有当前计算请求的订阅
 */
public final class CallbackHolder {
    public static CallbackHolder instance = new CallbackHolder();

    public Disposable settings;
}
