/*
 * Wraps single steps of the banner setup and of log output as static methods, so callers chain
 * them in the order the activities use: place the AdView, build the request, then size the banner
 * from display metrics. The text helpers reuse TextJoiner's StringBuilder starter, and nothing is
 * kept between calls.
 */
package common.util.shared.text;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Collection;

/**
 * The string helpers of util.text.TextJoiner, plus the banner and log helpers of the pickers and
 * the share preview.
 */
public class BannerAdHelper extends util.text.TextJoiner {

    /** Puts the banner into its container and starts a request for it. */
    public static AdRequest.Builder attachAdView(FrameLayout container, AdView adView) {
        container.addView(adView);
        return new AdRequest.Builder();
    }

    /** testDevices is the builder's own set of test-device ids. */
    public static AdRequest buildRequest(Collection<String> testDevices, String deviceId, AdRequest.Builder builder) {
        testDevices.add(deviceId);
        return builder.build();
    }

    public static DisplayMetrics metricsOf(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the new object in place; widthPixels divided by density then gives the
        // width in dp that an adaptive banner size takes.
        display.getMetrics(metrics);
        return metrics;
    }

    public static StringBuilder builderOf(String text) {
        return with(text);
    }

    /** Logs value under tag, as AudioPreviewActivity logs the same path. */
    public static void appendWithLabel(StringBuilder builder, String value, String tag) {
        // append changes the caller's builder, so reusing that builder carries earlier values into
        // later log lines.
        Log.e(tag, builder.append(value).toString());
    }
}
