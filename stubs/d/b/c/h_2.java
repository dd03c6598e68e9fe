// Stands for androidx.appcompat.app.AppCompatActivity (shrunk name d.b.c.h_2): the real class, nothing added.
package d.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class h_2 extends AppCompatActivity {
}
