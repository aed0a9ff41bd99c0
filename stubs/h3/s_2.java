// Compile-level stand-in for R8-renamed Tink key Parameters used only by app/ui/TaggedHolder.java.
package h3;

public class s_2 {
    public s_2(int keySize, r_2 variant) {
    }
}
