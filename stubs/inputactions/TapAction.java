// Stand-in for a Material text-field end-icon tap action, compile-level only.
package inputactions;

public interface TapAction {
    void onTap();
}
