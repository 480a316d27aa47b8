package app.glass2;

import o0O0oOO.OooOo_2;

/**
 * 持有当前计算请求的订阅
 */
public final class CallbackHolder {
    /**
     * One shared holder; each new value replaces the previous settings.
     */
    public static CallbackHolder instance = new CallbackHolder();

    public OooOo_2 settings;
}
