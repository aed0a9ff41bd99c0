// Compile-level stand-in for an R8-renamed androidx ViewPropertyAnimatorListener used only by app/ui/ActionModeAnimListener.java.
package i0;

import android.view.View;

public interface f1_2 {
    void a();

    void b(View view);

    void c();
}
