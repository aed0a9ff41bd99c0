// Compile-level stand-in for an OkHttp CertificatePinner used only by app/tls/CertChainTask.kt; the real
// one keeps its chain cleaner internal to OkHttp.
package app.tls;

import java.security.cert.Certificate;
import java.util.List;

public class CertificatePinner {
    public ChainCleaner chainCleaner;

    public static class ChainCleaner {
        public List<Certificate> r(String hostname, List<Certificate> chain) {
            return chain;
        }
    }
}
