// Stand-in for Material Chip, compile-level only: the field i is its R8-coded checked-change listener.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener i;

    public Chip(Context context) {
        super(context);
    }
}
