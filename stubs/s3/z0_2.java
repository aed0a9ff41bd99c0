// Compile-level stand-in for an R8-renamed Tink KeyData.KeyMaterialType used only by app/ui/TaggedHolder.java.
package s3;

public class z0_2 {
}
