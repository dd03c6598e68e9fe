/*
 * Shows the privacy page in a title-less WebView when a network connection is up, or a toast
 * otherwise. The address comes from SplashActivity.stringFromJNIPrivacy() and is loaded through
 * refreshWebView.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.SplashActivity;

public class PolicyActivity extends Activity {

	public WebView webView;
	public String privacyURL;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_privacy);

		privacyURL = SplashActivity.stringFromJNIPrivacy();

		boolean isNetPresent;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// Same connectivity test as MainActivity: all four checks must pass.
		if (networkInfo != null && networkInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
			isNetPresent = true;
		} else {
			isNetPresent = false;
		}
		if (isNetPresent) {
			webView = (WebView) findViewById(R.id.webView);
			// A plain WebViewClient keeps link navigation inside this WebView.
			webView.setWebViewClient(new WebViewClient());
			// A wide viewport together with overview mode fits the page to the screen width; zoom
			// controls are enabled.
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			refreshWebView(webView);
		} else {
			Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection...", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * The argument is not used. webView is assigned only on the online path of onCreate, which is
	 * where this method is called.
	 */
	public void refreshWebView(View v) {
		webView.loadUrl(privacyURL);
	}
}
