// Compile-level stand-in for an OkHttp Address used only by app/tls/CertChainTask.kt.
package app.tls;

public class Endpoint {
    public Url address;

    public static class Url {
        public String host;
    }
}
