// Compile-level stand-in for an R8-renamed androidx OnApplyWindowInsetsListener used only by app/ui/TaggedHolder.java.
package i0;

import android.view.View;

public interface t_2 {
    c2_2 u(View view, c2_2 insets);
}
