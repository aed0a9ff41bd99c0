// Compile-level stand-in for an R8-renamed Tink Parameters.Variant used only by app/ui/TaggedHolder.java.
package h3;

public class r_2 {
    public static r_2 d = new r_2();
}
