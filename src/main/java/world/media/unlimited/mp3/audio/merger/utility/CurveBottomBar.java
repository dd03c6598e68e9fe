/*
 * Adds no behaviour to BottomNavigationView; the two-argument constructor lets layouts inflate it
 * from XML with its attributes.
 */
package world.media.unlimited.mp3.audio.merger.utility;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The share bar at the bottom of both preview screens (menu bottom_menu). A BottomNavigationView in
 * its plain shape; being a FrameLayout, the toggle listeners slide it down and back.
 */
public class CurveBottomBar extends BottomNavigationView {

    public CurveBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
