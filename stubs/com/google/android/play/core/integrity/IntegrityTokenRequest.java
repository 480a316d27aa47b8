// Stand-in for Play Integrity's token request (Play Integrity is not served): the project number and nonce.
package com.google.android.play.core.integrity;

public final class IntegrityTokenRequest {
    public final long cloudProjectNumber;
    public final String nonce;

    IntegrityTokenRequest(long cloudProjectNumber, String nonce) {
        this.cloudProjectNumber = cloudProjectNumber;
        this.nonce = nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private long cloudProjectNumber;
        private String nonce;

        public Builder setCloudProjectNumber(long cloudProjectNumber) {
            this.cloudProjectNumber = cloudProjectNumber;
            return this;
        }

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        /**
         * build() checks nothing: an unset nonce stays null here, where Play Integrity's builder
         * throws.
         */
        public IntegrityTokenRequest build() {
            return new IntegrityTokenRequest(cloudProjectNumber, nonce);
        }
    }
}
