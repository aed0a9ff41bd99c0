// A bound method reference (receiver::method) under a readable alias; callers read its receiver.
package references;

public abstract class BoundMethodReference {
    public final Object receiver;

    protected BoundMethodReference(int arity, Object receiver, Class<?> owner, String name, String signature) {
        this.receiver = receiver;
    }
}
