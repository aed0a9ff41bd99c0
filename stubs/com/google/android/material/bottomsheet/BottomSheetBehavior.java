// Compile-level stand-in for Material BottomSheetBehavior (R8-renamed members) used only by app/ui/TaggedHolder.java.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int w;
    public int v;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;

    public void I() {
    }
}
