package com.union.dashboard.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.union.dashboard.activity.ActivityMain;
import com.union.dashboard.databinding.FragmentDashboardContentBinding;

// 콘텐츠 화면: 메뉴의 웹 페이지와 미디어 메뉴의 YouTube 영상
public final class DashboardContentFragment extends Fragment {
    /** The views; null before the view is made and after onDestroyView. */
    public FragmentDashboardContentBinding binding;
    /** The ID of the video whose player page was built last. */
    public String videoId;
    /** The player's volume, 0–100. */
    public int youtubeVolume = 100;
    /** The object that the player page calls as "DashboardYoutube". */
    public final YoutubeBridge youtubeBridge = new YoutubeBridge();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDashboardContentBinding.inflate(inflater, container, false);
        binding.contentWebView.getSettings().setJavaScriptEnabled(true);
        binding.contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ActivityMain activity = getMainActivity();
                if (activity != null) activity.hideLoading();
            }
        });

        WebSettings youtubeSettings = binding.youtubeWebView.getSettings();
        youtubeSettings.setJavaScriptEnabled(true);
        youtubeSettings.setMediaPlaybackRequiresUserGesture(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Stops and hides the video, and shows url in the content view with the loading view until it finishes. */
    public void loadPage(String url) {
        binding.youtubeWebView.evaluateJavascript("window.stopYoutubePlayer && stopYoutubePlayer();", null);
        binding.youtubeWebView.setVisibility(View.GONE);
        binding.contentWebView.setVisibility(View.VISIBLE);
        getMainActivity().showLoading();
        binding.contentWebView.loadUrl(url);
    }

    public ActivityMain getMainActivity() {
        return (ActivityMain) getActivity();
    }

    public WebView getYoutubeWebView() {
        return binding.youtubeWebView;
    }

    /** Hides the content view and shows the loading view until the player reports that it is ready. */
    public void showYoutubeLoading() {
        binding.contentWebView.setVisibility(View.GONE);
        getMainActivity().showLoading();
    }

    /** The player page calls these off the UI thread, so their work is posted to it. */
    public final class YoutubeBridge {
        @JavascriptInterface
        public void onPlayerReady() {
            ActivityMain activity = getMainActivity();
            if (activity != null) activity.runOnUiThread(activity::hideLoading);
        }

        @JavascriptInterface
        public void onPlayerError(int errorCode) {
            ActivityMain activity = getMainActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                activity.hideLoading();
                Toast.makeText(activity, activity.strings.getInvalidVideoMessage(), Toast.LENGTH_SHORT).show();
            });
        }
    }
}
