// Compile-level stand-in for an OkHttp CertificatePinner used only by app/tls/CertChainTask.kt.
package app.tls;

import java.security.cert.Certificate;
import java.util.List;

public class KeyType {
    public ChainCleaner chainCleaner;

    public static class ChainCleaner {
        public List<Certificate> r(String hostname, List<Certificate> chain) {
            return chain;
        }
    }
}
