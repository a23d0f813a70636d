// Stand-in for the host app's interface of a conversations tab.
package X;

public interface TabIdProvider {
    int getTabId();
}
