// Stands for androidx.fragment.app.FragmentPagerAdapter (shrunk name d.n.a.r): c() = getCount().
package d.n.a;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class r extends FragmentPagerAdapter {
    public r(FragmentManager fm) {
        super(fm);
    }

    public abstract int c();

    @Override
    public int getCount() {
        return c();
    }
}
