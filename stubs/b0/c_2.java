// Compile-level stand-in for an R8-renamed androidx.core Insets used only by app/ui/TaggedHolder.java.
package b0;

import android.graphics.Insets;

public class c_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public static c_2 c(Insets insets) {
        c_2 result = new c_2();
        result.a = insets.left;
        result.b = insets.top;
        result.c = insets.right;
        result.d = insets.bottom;
        return result;
    }
}
