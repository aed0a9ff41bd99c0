// Compile-level stand-in for an R8-renamed Retrofit OkHttpCall used only by app/ui/TaggedHolder.java.
package p5;

import java.io.IOException;

public class e0_2 {
    public w0_2 d(b5.k0_2 rawResponse) throws IOException {
        throw new UnsupportedOperationException();
    }
}
