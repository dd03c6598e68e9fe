// Stand-in for the unidentified drag-and-drop helper's adapter base (shrunk e.h.a.b), which AudioArrangeAdapter extends:
// a RecyclerView adapter over dataList; e_4 lets a row's drag handle (e.h.a.c_2.v) start a drag.
package e.h.a;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class b<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** context */
    public final Context c;
    /** the rows, in their shown order */
    public List<T> dataList;
    /** drag from the row's handle */
    public boolean e_4 = true;
    RecyclerView recyclerView;

    public b(Context context, List<T> list) {
        this.c = context;
        this.dataList = list;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }
}
