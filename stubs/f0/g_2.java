// Compile-level stand-in for an R8-renamed androidx FontRequestWorker.TypefaceResult used only by app/ui/TaggedHolder.java.
package f0;

import android.graphics.Typeface;

public class g_2 {
    public Typeface a;
    public int b;
}
