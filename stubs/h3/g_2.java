// Compile-level stand-in for an R8-renamed Tink KeyTypeManager.KeyFactory used only by app/ui/TaggedHolder.java.
package h3;

public class g_2 {
}
