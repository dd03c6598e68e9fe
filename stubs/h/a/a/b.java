// Stand-in for the unidentified drag-and-drop helper's swipe listener (shrunk h.a.a.b), the callback's slot e.
package h.a.a;

public interface b {
    /** the row at position was swiped away; nothing by default */
    default void a(int position) {
    }
}
