// Holder of Dispatchers.Main under its R8-coded name.
package z4;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class n_2 {
    public static final CoroutineContext a = Dispatchers.getMain();

    private n_2() {}
}
