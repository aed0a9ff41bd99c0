// Stand-in for an R8-coded Material date-picker class, compile-level only (no app job reaches it).
package com.google.android.material.datepicker;

public abstract class m_2 {
    public abstract void P();
}
