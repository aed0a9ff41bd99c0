package app.ai;

/**
 * Mode 0 tests whether a string starts with the prefix without being equal to it;
 * any other mode prepends the prefix to a line.
 */
public final class PrefixTransform extends q4.g_2 implements p4.l_2 {
    public final int mode;
    public final String prefix;

    public PrefixTransform(String prefix, int mode) {
        super(1);
        this.mode = mode;
        this.prefix = prefix;
    }

    @Override
    public final Object f(Object o) {
        int mode = this.mode;
        String prefix = this.prefix;
        // Both branches cast o to String, so any other argument type throws ClassCastException.
        switch (mode) {
            case 0: {
                String s = (String) o;
                h4.a_2.v(s, "it");
                // This branch returns a Boolean, while the other returns a String; callers must
                // match the mode.
                return !h4.a_2.g(s, prefix) && w4.h_2.C2(s, prefix);
            }
            default: {
                String line = (String) o;
                h4.a_2.v(line, "line");
                return prefix + line;
            }
        }
    }
}
