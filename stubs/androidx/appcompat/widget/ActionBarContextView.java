// Compile-level stand-in for AppCompat ActionBarContextView (R8-renamed members) used only by app/ui/ActionModeAnimListener.java.
package androidx.appcompat.widget;

public class ActionBarContextView {
    public Object f;

    public static void a(ActionBarContextView view) {
    }

    public static void b(ActionBarContextView view, int visibility) {
    }
}
