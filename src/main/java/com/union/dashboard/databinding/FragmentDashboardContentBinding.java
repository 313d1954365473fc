/*
 * Holds the fragment layout's root and its two WebViews, page content and video player, looked up
 * once after inflation.
 */
package com.union.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.union.dashboard.R;

/** The views of res/layout/fragment_dashboard_content.xml, written by hand in the form of a view binding. */
public final class FragmentDashboardContentBinding {
    private final FrameLayout root;
    public final WebView contentWebView;
    public final WebView youtubeWebView;

    private FragmentDashboardContentBinding(FrameLayout root) {
        this.root = root;
        contentWebView = root.findViewById(R.id.contentWebView);
        youtubeWebView = root.findViewById(R.id.youtubeWebView);
    }

    /**
     * When attachToParent is true, inflate returns parent rather than the layout root, so the cast
     * applies to parent; the fragment passes false.
     */
    public static FragmentDashboardContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentDashboardContentBinding((FrameLayout) inflater.inflate(R.layout.fragment_dashboard_content, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
