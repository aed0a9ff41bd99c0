// Compile-level stand-in for an R8-renamed emoji2 EmojiEditTextHelper used only by app/ui/TaggedHolder.java.
package r0;

import android.widget.EditText;

public class b_2 {
    public a3.e_2 c;

    public b_2(EditText editText) {
    }
}
