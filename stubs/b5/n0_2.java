// Compile-level stand-in for an R8-renamed OkHttp ResponseBody used only by app/ui/TaggedHolder.java.
package b5;

import java.io.InputStream;
import java.nio.charset.Charset;

public class n0_2 {
    public l0_2 a;

    public InputStream t() {
        throw new UnsupportedOperationException();
    }

    public Charset a() {
        throw new UnsupportedOperationException();
    }

    public void close() {
    }
}
