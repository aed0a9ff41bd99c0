// Compile-level stand-in for an R8-renamed androidx CardView used only by app/ui/TaggedHolder.java.
package m;

import android.graphics.Rect;

public class a_2 {
    public Rect c = new Rect();
    public Rect d = new Rect();

    public static void a(a_2 card, int left, int top, int right, int bottom) {
    }

    public boolean getPreventCornerOverlap() {
        return false;
    }
}
