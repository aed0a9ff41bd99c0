package app.ai;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Mode 0 tests whether a string starts with the prefix without being equal to it;
 * any other mode prepends the prefix to a line.
 */
public final class PrefixTransform extends Lambda<Object> implements Function1<Object, Object> {
    public final int mode;
    public final String prefix;

    public PrefixTransform(String prefix, int mode) {
        super(1);
        this.mode = mode;
        this.prefix = prefix;
    }

    @Override
    public final Object invoke(Object o) {
        // Both branches cast o to String, so any other argument type throws ClassCastException.
        switch (mode) {
            case 0: {
                String s = (String) o;
                Intrinsics.checkNotNullParameter(s, "it");
                // This branch returns a Boolean, while the other returns a String; callers must
                // match the mode.
                return !Intrinsics.areEqual(s, prefix) && s.startsWith(prefix);
            }
            default: {
                String line = (String) o;
                Intrinsics.checkNotNullParameter(line, "line");
                return prefix + line;
            }
        }
    }
}
