// Stands for androidx.recyclerview.widget.ItemTouchHelper (shrunk name d.v.b.n): i = attachToRecyclerView.
package d.v.b;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class n extends ItemTouchHelper {
    public n(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    public void i(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
