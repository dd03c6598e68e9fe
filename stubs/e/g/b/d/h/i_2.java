// Stands for com.google.android.material.bottomnavigation.BottomNavigationView (shrunk name e.g.b.d.h.i_2).
package e.g.b.d.h;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Its listener b hands onNavigationItemSelected on to the shrunk a(MenuItem).
 */
public class i_2 extends BottomNavigationView {
    public i_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface b extends BottomNavigationView.OnNavigationItemSelectedListener {
        boolean a(MenuItem item);

        @Override
        default boolean onNavigationItemSelected(MenuItem item) {
            return a(item);
        }
    }
}
