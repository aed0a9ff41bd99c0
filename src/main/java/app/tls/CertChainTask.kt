package app.tls

import java.security.cert.Certificate
import java.security.cert.X509Certificate

// kind 0: cleans the given chain for the host name and returns it as X509 certificates;
// any other kind: cleans the session's certificates for the endpoint's host.
class CertChainTask(val client: KeyType, val chain: Any?, val hostname: Any?, val kind: Int) : () -> List<Certificate>? {
    override fun invoke(): List<Certificate>? = when (kind) {
        0 -> {
            val baseClient = client.chainCleaner
            // Keeps the given chain when no cleaner is set or it returns null; a non-X509 entry
            // then fails the cast below.
            val clean = if (baseClient != null) baseClient.r(hostname as String, chain as List<Certificate>) ?: chain else chain
            (clean as List<Certificate>).map { it as X509Certificate }
        }
        else -> {
            // Here a cleaner is required, and its result, null included, is returned as is.
            val baseClient = client.chainCleaner!!
            val certificates = (chain as SessionInfo).certificates()
            baseClient.r((hostname as Endpoint).address.host, certificates)
        }
    }
}
