// Compile-level stand-in for an R8-renamed OkHttp ResponseBody.BomAwareReader used only by app/ui/TaggedHolder.java.
package b5;

import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public class l0_2 extends Reader {
    public l0_2(InputStream source, Charset charset) {
    }

    @Override
    public int read(char[] buffer, int offset, int length) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
    }
}
