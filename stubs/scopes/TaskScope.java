// kotlinx.coroutines.CoroutineScope under a readable alias.
package scopes;

import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
}
