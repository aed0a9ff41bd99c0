// Compile-level stand-in for an R8-renamed Gson instance type used only by app/ui/TaggedHolder.java.
package v3;

public class l_2 {
}
