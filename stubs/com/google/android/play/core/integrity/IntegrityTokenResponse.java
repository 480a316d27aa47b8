// Stand-in for Play Integrity's token response (Play Integrity is not served): the token it carries.
package com.google.android.play.core.integrity;

public abstract class IntegrityTokenResponse {
    public abstract String token();
}
