package app.security;

/**
 * The certificate the backend client trusts (ApiClient). The backend's own certificate is not
 * part of this tree: this is a self-signed placeholder for the placeholder host api.example.
 */
public final class Optimizer {
    public static String getCertificate() {
        return "-----BEGIN CERTIFICATE-----\n"
                + "MIIBXTCCAQSgAwIBAgIJAKNPNFvp8VV4MAoGCCqGSM49BAMCMBYxFDASBgNVBAMT\n"
                + "C2FwaS5leGFtcGxlMCAXDTI2MTIxNjAzNDk1MloYDzIxMjYxMTIyMDM0OTUyWjAW\n"
                + "MRQwEgYDVQQDEwthcGkuZXhhbXBsZTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IA\n"
                + "BLTGGjiVQJzdhj5UQZ6LKIeceTCyKa3XXqqXSeFPJfqCHwPmlL5mjtJuXncshw8z\n"
                + "qlQq82w/GLtFNWtMtEgemkyjOTA3MB0GA1UdDgQWBBR6qJgjJb2kHJ2KzPWOVqr5\n"
                + "8UR/GDAWBgNVHREEDzANggthcGkuZXhhbXBsZTAKBggqhkjOPQQDAgNHADBEAiAR\n"
                + "qaw+F9EKEokO1LMEPz5JdojaDqom5+fmZ3YbTwVDiwIgQNK2Ah2/xHr49S3BmQU8\n"
                + "IXLmj0M74++//OY0kjNaJIs=\n"
                + "-----END CERTIFICATE-----\n";
    }
}
