// Compile-level stand-in for an R8-renamed emoji2 EmojiEditTextHelper.HelperInternal used only by app/ui/TaggedHolder.java.
package a3;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class e_2 {
    public void t(boolean enabled) {
    }

    public InputConnection m(InputConnection ic, EditorInfo editorInfo) {
        return ic;
    }

    public KeyListener f(KeyListener listener) {
        return listener;
    }
}
