// kotlin.NoWhenBranchMatchedException under its R8-coded name.
package androidx.fragment.app;

import kotlin.NoWhenBranchMatchedException;

public final class p_2 extends NoWhenBranchMatchedException {
}
