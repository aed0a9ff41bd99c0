// Compile-level stand-in for an R8-renamed Gson JsonIOException used only by app/ui/TaggedHolder.java.
package v3;

public class o_2 extends RuntimeException {
    public o_2(String message) {
        super(message);
    }
}
