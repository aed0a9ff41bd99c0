// kotlin.jvm.functions.Function1 under a readable alias.
package functions;

import kotlin.jvm.functions.Function1;

public interface AiJob extends Function1<Object, Object> {
}
