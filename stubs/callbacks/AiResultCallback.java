// kotlin.jvm.functions.Function0 under a readable alias.
package callbacks;

import kotlin.jvm.functions.Function0;

public interface AiResultCallback extends Function0<Object> {
}
