/*
 * Immutable pair of a dialog message and its singItem text, compared by both fields.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;

public final class DialogInfo {
   public final String msg;
   public final String singItem;
    public DialogInfo(String msg, String singItem) {
        this.msg = msg;
        this.singItem = singItem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DialogInfo)) {
            return false;
        } else {
            DialogInfo info = (DialogInfo)other;
            if (!Intrinsics.areEqual(this.msg, info.msg)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.singItem, info.singItem);
            }
        }
    }

    /**
     * The hash is msg's hash times 31 plus singItem's hash. Unlike equals, it calls hashCode on
     * both fields, so both must be non-null.
     */
    @Override
    public int hashCode() {
        int msgHash = this.msg.hashCode();
        return msgHash * 31 + this.singItem.hashCode();
    }

    @Override
    public String toString() {
        return "DialogInfo(msg=" + this.msg + ", singItem=" + this.singItem + ')';
    }
}
