// Compile-level stand-in for an R8-renamed Gson JsonReader used only by app/ui/TaggedHolder.java.
package d4;

import java.io.Reader;

public class b_2 {
    public b_2(Reader in) {
    }

    public void a0(boolean lenient) {
    }

    public int X() {
        throw new UnsupportedOperationException();
    }
}
