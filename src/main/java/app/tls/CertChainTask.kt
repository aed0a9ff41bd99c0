package app.tls

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import okhttp3.Address
import okhttp3.Handshake

// kind 0: cleans the given chain for the host name and returns it as X509 certificates;
// any other kind: cleans the session's certificates for the endpoint's host.
class CertChainTask(val pinner: CertificatePinner, val chain: Any?, val hostname: Any?, val kind: Int) : () -> List<Certificate>? {
    override fun invoke(): List<Certificate>? = when (kind) {
        0 -> {
            val cleaner = pinner.chainCleaner
            // Keeps the given chain when no cleaner is set or it returns null; a non-X509 entry
            // then fails the cast below.
            val clean = if (cleaner != null) cleaner.r(hostname as String, chain as List<Certificate>) ?: chain else chain
            (clean as List<Certificate>).map { it as X509Certificate }
        }
        else -> {
            // Here a cleaner is required, and its result, null included, is returned as is.
            val cleaner = pinner.chainCleaner!!
            val certificates = (chain as Handshake).peerCertificates
            cleaner.r((hostname as Address).url.host, certificates)
        }
    }
}
