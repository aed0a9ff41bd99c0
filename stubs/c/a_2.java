// Compile-level stand-in for an R8-renamed AppCompat R.styleable holder used only by app/ui/TaggedHolder.java.
package c;

public class a_2 {
    public static int[] i = new int[0];
}
