// kotlin.coroutines.jvm.internal.SuspendLambda under its R8-coded name: h() is create() and j() invokeSuspend().
package k4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda {
    protected h_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation h(Object value, Continuation completion);

    public abstract Object j(Object result);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return h(value, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return j(result);
    }
}
