// Stand-in for the unidentified drag-and-drop helper's row holder (shrunk e.h.a.c_2): v is the row's drag handle, if it
// has one.
package e.h.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class c_2 extends RecyclerView.ViewHolder {
    /** the drag handle, or null */
    public View v;

    public c_2(View itemView) {
        super(itemView);
    }
}
