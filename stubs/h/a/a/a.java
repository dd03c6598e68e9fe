// Stand-in for the unidentified drag-and-drop helper's move listener (shrunk h.a.a.a), the callback's slot d_5.
package h.a.a;

public interface a {
    /** a row was dragged from fromPosition to toPosition; nothing by default */
    default void a(int fromPosition, int toPosition) {
    }
}
