// Stands for androidx.vectordrawable.graphics.drawable.ArgbEvaluator (shrunk name d.a0.a.a.d_2).
package d.a0.a.a;

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

public class d_2 extends ArgbEvaluator {
}
