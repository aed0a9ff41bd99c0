// kotlin.jvm.functions.Function1 under a readable alias.
package callbacks;

import kotlin.jvm.functions.Function1;

public interface SingleArgCallback extends Function1<Object, Object> {
}
