// Compile-level stand-in for an R8-renamed androidx FragmentManager used only by app/ui/TaggedHolder.java.
package androidx.fragment.app;

import android.content.Context;

import app.ui.TaggedHolder;

public class j0_2 {
    public Parent r;
    public Host p;
    public TaggedHolder m;

    public static class Parent {
        public j0_2 n() {
            throw new UnsupportedOperationException();
        }
    }

    public static class Host {
        public Context m;
    }
}
