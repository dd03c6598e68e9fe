// Stand-in for the unidentified drag-and-drop helper's handle touch listener (shrunk e.h.a.a): touching the handle starts
// dragging the row with the ItemTouchHelper attached to the adapter's RecyclerView.
package e.h.a;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class a implements View.OnTouchListener {
    private final b<?> adapter;
    private final c_2 holder;

    public a(b<?> adapter, c_2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        RecyclerView recyclerView = adapter.recyclerView;
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || recyclerView == null) {
            return false;
        }
        for (int k = 0; k < recyclerView.getItemDecorationCount(); k++) {
            if (recyclerView.getItemDecorationAt(k) instanceof ItemTouchHelper) {
                ((ItemTouchHelper) recyclerView.getItemDecorationAt(k)).startDrag(holder);
                return true;
            }
        }
        return false;
    }
}
