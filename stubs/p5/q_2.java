// Compile-level stand-in for an R8-renamed Retrofit Converter used only by app/ui/TaggedHolder.java.
package p5;

import java.io.IOException;

public interface q_2 {
    Object a(Object value) throws IOException;
}
