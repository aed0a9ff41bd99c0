// Compile-level stand-in for an R8-renamed Play services pending-task holder used only by app/ui/TaggedHolder.java.
package r1;

import java.util.HashSet;
import java.util.Set;

public class n1_2 {
    public Set<Object> b = new HashSet<>();
}
