// Compile-level stand-in for an R8-renamed Retrofit Utils used only by app/ui/TaggedHolder.java.
package p5;

public class e1_2 {
    public static void m(Throwable error) {
    }
}
