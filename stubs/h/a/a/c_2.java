// Stand-in for the unidentified drag-and-drop helper's ItemTouchHelper callback (shrunk h.a.a.c_2), over the list and the
// adapter that shows it: a dragged row moves in the list and in the list view's current adapter (d_5 is told); with g_4
// a swiped row is removed (e is told). f enables dragging by long press.
package h.a.a;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class c_2<T> extends ItemTouchHelper.Callback {
    private final List<T> list;
    private final e.h.a.b<?> adapter;
    /** told of each move */
    public a d_5;
    /** told of each swipe */
    public b e;
    /** long-press drag enabled */
    public boolean f;
    /** swipe enabled */
    public boolean g_4;

    public c_2(List<T> list, e.h.a.b<?> adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                g_4 ? ItemTouchHelper.START | ItemTouchHelper.END : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        list.add(to, list.remove(from));
        recyclerView.getAdapter().notifyItemMoved(from, to);
        if (d_5 != null) {
            d_5.a(from, to);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        list.remove(position);
        adapter.notifyItemRemoved(position);
        if (e != null) {
            e.a(position);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return f;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return g_4;
    }
}
