// kotlin.Unit under a readable alias.
package core;

public final class Completed {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Completed() {}
}
