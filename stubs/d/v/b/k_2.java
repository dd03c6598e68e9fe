// Stands for androidx.recyclerview.widget.DefaultItemAnimator (shrunk name d.v.b.k_2).
package d.v.b;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class k_2 extends DefaultItemAnimator {
}
