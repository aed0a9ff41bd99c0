// kotlinx.coroutines.CoroutineScope under its R8-coded name.
package z4;

import kotlinx.coroutines.CoroutineScope;

public interface c_2 extends CoroutineScope {
}
