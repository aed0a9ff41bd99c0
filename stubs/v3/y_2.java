// Compile-level stand-in for an R8-renamed Gson TypeAdapter used only by app/ui/TaggedHolder.java.
package v3;

public abstract class y_2 {
    public abstract Object b(d4.b_2 in);
}
