// Compile-level stand-in for an OkHttp Handshake used only by app/tls/CertChainTask.kt.
package app.tls;

import java.security.cert.Certificate;
import java.util.List;

public class SessionInfo {
    public List<Certificate> certificates() {
        throw new UnsupportedOperationException();
    }
}
