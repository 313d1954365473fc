/*
 * Runs the app under Robolectric as a single JUnit test: it starts ActivityMain, then for each
 * name in the "taps" system property finds the matching view, clicks it, runs the main looper's
 * due tasks and prints a text snapshot of the screen. find maps a name to the language button, a
 * row of the open language popup or a menu button; print reads titles, selection, both WebViews,
 * the latest dialog, toast and popup.
 */
package com.union.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.union.dashboard.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The README's start command, not a test: starts ActivityMain under Robolectric as Android does,
 * taps the views named in the "taps" property in order and prints what the screen holds after each.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardStart {
    /**
     * Prefixes of the menu id names; print appends "Title" to each.
     */
    private static final String[] MENUS = {"rightMenu", "discountIssuing", "roomStatus", "orderReceipt", "notice", "media"};
    /**
     * Pairs of language code and row name: find matches a tap against the even entries and uses
     * the following name, while print walks the odd entries to build the popup's "layout" and
     * "check" ids.
     */
    private static final String[] LANGUAGES = {"ko", "Korean", "en", "English", "ja", "Japanese", "zh", "Chinese", "vi", "Vietnamese"};

    private ActivityMain activity;

    @Test
    public void start() {
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        print("start");
        // Splits on any run of commas or whitespace, so "language, zh" gives language then zh; an
        // unset property or a leading separator yields an empty token, skipped below.
        for (String tap : System.getProperty("taps", "").split("[,\\s]+")) {
            if (tap.isEmpty()) continue;
            find(tap).performClick();
            // Runs the tasks posted to the main thread so far, so the snapshot shows their effect;
            // delayed tasks not yet due stay queued.
            shadowOf(Looper.getMainLooper()).idle();
            print("tap " + tap);
        }
    }

    /**
     * The checks run in order, so "language" always means the button and a language code means a
     * popup row; any other name is tried as a menu id with "Button" appended.
     */
    private View find(String tap) {
        if (tap.equals("language")) return activity.getBinding().languageButton;
        for (int i = 0; i < LANGUAGES.length; i += 2) {
            if (!tap.equals(LANGUAGES[i])) continue;
            PopupWindow popup = popup();
            if (popup == null) throw new IllegalStateException("tap language first: the language popup is not open");
            return popup.getContentView().findViewById(id("layout" + LANGUAGES[i + 1]));
        }
        View menu = activity.findViewById(id(tap + "Button"));
        if (menu == null) throw new IllegalArgumentException("unknown tap: " + tap);
        return menu;
    }

    private int id(String name) {
        // Looks the id up by name at run time, returning 0 when the package has no id of that
        // name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A dismissed popup still counts as the latest one, so only a showing popup is returned.
        return popup != null && popup.isShowing() ? popup : null;
    }

    private void print(String step) {
        StringBuilder out = new StringBuilder("== " + step + "\nmenus:");
        for (String menu : MENUS) {
            View title = activity.findViewById(id(menu + "Title"));
            String text = ((TextView) title).getText().toString();
            out.append(title.isSelected() ? "  [" + text + "]" : "  " + text);
        }
        out.append("\nlanguage button: ").append(activity.getBinding().languageButton.getText());

        WebView content = activity.getContentFragment().binding.contentWebView;
        out.append("\ncontent page: ").append(shadowOf(content).getLastLoadedUrl());
        WebView youtube = activity.getContentFragment().binding.youtubeWebView;
        // Null until the player page has been loaded at least once.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(youtube).getLastLoadDataWithBaseURL();
        out.append("\nyoutube view: ").append(youtube.getVisibility() == View.VISIBLE ? "shown" : "hidden");
        if (page != null) {
            out.append(", base ").append(page.baseUrl).append(", page:");
            String[] lines = page.data.split("\n");
            for (int i = 0; i < Math.min(4, lines.length); i++) out.append("\n    ").append(lines[i]);
        }

        // The latest dialog may already be closed, so only a showing one is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\ndialog: ").append(shadowOf((AlertDialog) dialog).getMessage())
                .append("  [").append(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText()).append("]");
        }
        out.append("\nlatest toast: ").append(ShadowToast.getTextOfLatestToast());

        PopupWindow popup = popup();
        if (popup != null) {
            out.append("\nlanguage popup:");
            for (int i = 1; i < LANGUAGES.length; i += 2) {
                ViewGroup row = popup.getContentView().findViewById(id("layout" + LANGUAGES[i]));
                View check = popup.getContentView().findViewById(id("check" + LANGUAGES[i]));
                String name = ((TextView) row.getChildAt(0)).getText().toString();
                out.append(check.getVisibility() == View.VISIBLE ? "  [x] " : "  [ ] ").append(name);
            }
        }
        System.out.println(out);
    }
}
