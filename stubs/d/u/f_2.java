// Stands for androidx.multidex.MultiDexApplication (shrunk name d.u.f_2).
package d.u;

import androidx.multidex.MultiDexApplication;

public class f_2 extends MultiDexApplication {
}
