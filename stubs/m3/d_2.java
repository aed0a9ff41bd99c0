// Compile-level stand-in for an R8-renamed Tink keystore class used only by app/ui/TaggedHolder.java.
package m3;

public class d_2 {
    public static Object c;
}
