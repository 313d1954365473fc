/*
 * Checks the main screen's behaviour under Robolectric, with each test starting from a freshly
 * set-up ActivityMain that has already run onCreate: Korean texts, or the saved language, and the
 * discount issuing page selected. Tests drive the screen through taps followed by idling the main
 * looper, then inspect the shadow WebViews, dialogs, toasts and popup. They cover the menus and
 * their pages, the timed message dialog, the language popup and saving, video ID extraction from
 * addresses and the player bridge.
 */
package com.union.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.union.dashboard.activity.ActivityMain;
import com.union.dashboard.databinding.ActivityMainBinding;
import com.union.dashboard.fragment.DashboardContentFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.DashboardActionHandler;
import unnamed.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Base of the expected page addresses; each menu's address is this plus a path, and the player
     * page uses it as its base URL.
     */
    private static final String PAGES = "https://www.pos-dashboard.example/";
    /**
     * Eleven characters from the set the video ID pattern allows, so it passes that check.
     */
    private static final String VIDEO_ID = "M7lc1UVf-VE";

    private ActivityMain activity;
    private ActivityMainBinding binding;
    private DashboardContentFragment fragment;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        binding = activity.getBinding();
        fragment = activity.getContentFragment();
    }

    /**
     * Clicks, then runs due main-thread tasks, so work the click posts has happened before the
     * next assertion.
     */
    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastPage() {
        return shadowOf(fragment.binding.contentWebView).getLastLoadedUrl();
    }

    /**
     * Taps the language button, then returns the most recent popup the shadow application
     * recorded, taken to be the one that tap opened.
     */
    private PopupWindow openLanguagePopup() {
        tap(binding.languageButton);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private View[] menus() {
        return new View[] {binding.rightMenuLayout, binding.discountIssuingLayout, binding.roomStatusLayout,
            binding.orderReceiptLayout, binding.noticeLayout, binding.mediaLayout};
    }

    /**
     * Fails unless menu is selected and each of the other five rows is not.
     */
    private void assertOnlySelected(View menu) {
        for (View each : menus()) assertEquals(each == menu, each.isSelected());
    }

    // Main screen

    @Test
    public void startsInKoreanOrTheSavedLanguageOnTheDiscountIssuingPage() {
        assertEquals("할인권 발급", binding.discountIssuingTitle.getText().toString());
        assertEquals("언어", binding.languageButton.getText().toString());
        assertEquals(PAGES + "discount-issuing", lastPage());
        assertOnlySelected(binding.discountIssuingLayout);

        // commit writes synchronously, so the activity built next reads "vi" in onCreate.
        activity.getPrefs().edit().putString("lang", "vi").commit();
        ActivityMain restarted = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals("Tình trạng phòng", restarted.getBinding().roomStatusTitle.getText().toString());
    }

    @Test
    public void rightMenuShowsItsMessageAndClosesAfterTenSeconds() {
        tap(binding.rightMenuButton);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.strings.getRightMenuMessage(), shadowOf(first).getMessage().toString());
        assertEquals("확인", first.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertOnlySelected(binding.rightMenuLayout);

        // A second tap replaces the open dialog.
        tap(binding.rightMenuButton);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());

        // 9,900 then 100 ms add up to 10,000 ms after the second tap: the dialog is still open
        // just before and closed at that moment, which pins the delay passed to showMessageDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_900));
        assertTrue(second.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(second.isShowing());
    }

    @Test
    public void eachPageMenuLoadsItsPageAndIsTheOnlySelected() {
        View[][] pages = {
            {binding.discountIssuingButton, binding.discountIssuingLayout},
            {binding.roomStatusButton, binding.roomStatusLayout},
            {binding.orderReceiptButton, binding.orderReceiptLayout},
            {binding.noticeButton, binding.noticeLayout},
        };
        String[] urls = {"discount-issuing", "room-status", "order-receipt", "notice"};
        for (int i = 0; i < pages.length; i++) {
            // Tapping media first means each page tap starts with the player shown, so stopping
            // and hiding it are tested from that state.
            tap(binding.mediaButton);
            tap(pages[i][0]);
            assertEquals(PAGES + urls[i], lastPage());
            assertOnlySelected(pages[i][1]);
            assertEquals(View.GONE, fragment.binding.youtubeWebView.getVisibility());
            assertTrue(shadowOf(fragment.binding.youtubeWebView).getLastEvaluatedJavascript().contains("stopYoutubePlayer()"));
            assertEquals(View.VISIBLE, fragment.binding.contentWebView.getVisibility());
        }

        // The loading view stays until the page finishes.
        assertEquals(View.VISIBLE, binding.loading.getVisibility());
        WebView content = fragment.binding.contentWebView;
        // The shadow WebView does not call its client by itself, so the test fires onPageFinished
        // to end the loading.
        shadowOf(content).getWebViewClient().onPageFinished(content, lastPage());
        assertEquals(View.GONE, binding.loading.getVisibility());
    }

    // Languages

    @Test
    public void languagePopupMarksOnlyTheSavedLanguage() {
        PopupWindow popup = openLanguagePopup();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The current language's row has a background other than a plain colour, while the others
        // use a ColorDrawable.
        assertFalse(content.findViewById(R.id.layoutKorean).getBackground() instanceof ColorDrawable);
        assertTrue(content.findViewById(R.id.layoutEnglish).getBackground() instanceof ColorDrawable);
        assertEquals(View.VISIBLE, content.findViewById(R.id.checkKorean).getVisibility());
        for (int check : new int[] {R.id.checkEnglish, R.id.checkJapanese, R.id.checkChinese, R.id.checkVietnamese}) {
            assertEquals(View.GONE, content.findViewById(check).getVisibility());
        }
    }

    @Test
    public void pickingAnotherLanguageClosesThePopupSavesItAndRelabelsTheMenus() {
        PopupWindow popup = openLanguagePopup();
        tap(popup.getContentView().findViewById(R.id.layoutChinese));

        assertFalse(popup.isShowing());
        assertEquals("zh", activity.getPrefs().getString("lang", null));
        assertEquals("房间状态", binding.roomStatusTitle.getText().toString());
        assertEquals("语言", binding.languageButton.getText().toString());
        // Reopening the popup reflects the saved code: the check now shows on Chinese.
        assertEquals(View.VISIBLE, openLanguagePopup().getContentView().findViewById(R.id.checkChinese).getVisibility());
    }

    @Test
    public void theCurrentLanguageChangesNothingAndAnUnknownCodeKeepsTheTexts() {
        StringUtil korean = activity.strings;
        PopupWindow popup = openLanguagePopup();
        // Tapping the current language closes the popup but keeps the same texts object, since no
        // change is handed on.
        tap(popup.getContentView().findViewById(R.id.layoutKorean));
        assertFalse(popup.isShowing());
        assertSame(korean, activity.strings);

        // Mode 1 with a code that no popup row uses still saves it, but the texts stay Korean and
        // Korean is no longer checked in the popup.
        new DashboardActionHandler(activity, 1).invoke("fr");
        assertEquals("fr", activity.getPrefs().getString("lang", null));
        assertSame(korean, activity.strings);
        assertEquals("객실 현황", binding.roomStatusTitle.getText().toString());
        assertEquals(View.GONE, openLanguagePopup().getContentView().findViewById(R.id.checkKorean).getVisibility());
    }

    // Media

    @Test
    public void mediaMenuLoadsThePlayerPageForItsVideo() {
        tap(binding.mediaButton);

        ShadowWebView.LoadDataWithBaseURL page = shadowOf(fragment.getYoutubeWebView()).getLastLoadDataWithBaseURL();
        assertEquals(PAGES, page.baseUrl);
        // The player page is built as inline HTML and loaded with the base URL above, not fetched.
        assertTrue(page.data.startsWith("<!DOCTYPE html>\n<html lang=\"ko\">\n<head>\n    <meta charset=\"UTF-8\" />"));
        assertTrue(page.data.contains("\n        const allowedVideoId = \"" + VIDEO_ID + "\";\n"));
        // Matches the fragment's default youtubeVolume of 100.
        assertTrue(page.data.contains("let desiredVolume = 100;"));
        assertTrue(page.data.endsWith("</body>\n</html>"));
        assertEquals(VIDEO_ID, fragment.videoId);
        // The page reaches the bridge under this JavaScript name.
        assertSame(fragment.youtubeBridge, shadowOf(fragment.getYoutubeWebView()).getJavascriptInterface("DashboardYoutube"));
        assertEquals(View.VISIBLE, fragment.getYoutubeWebView().getVisibility());
        assertEquals(View.GONE, fragment.binding.contentWebView.getVisibility());
        assertEquals(View.VISIBLE, binding.loading.getVisibility());
        assertOnlySelected(binding.mediaLayout);
    }

    @Test
    public void anAddressWithoutAVideoIdShowsTheToastAndLoadsNothing() {
        // Appending one character makes 12, which the exactly-11 ID pattern rejects.
        activity.getMenuUrls().mediaUrl = "https://www.youtube.com/watch?v=" + VIDEO_ID + "x";
        tap(binding.mediaButton);

        assertEquals("올바르지 않은 영상 주소입니다.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fragment.getYoutubeWebView()).getLastLoadDataWithBaseURL());
        assertNull(fragment.videoId);
        // Loading stays hidden, since no player was started.
        assertEquals(View.GONE, binding.loading.getVisibility());
    }

    private String videoIdFor(String address) {
        // Clearing videoId first keeps a value from the previous address from passing as this
        // one's result.
        fragment.videoId = null;
        activity.getMenuUrls().mediaUrl = address;
        tap(binding.mediaButton);
        return fragment.videoId;
    }

    @Test
    public void videoIdsAreFoundInEachKnownAddressForm() {
        // Forms accepted: a bare ID with surrounding whitespace, a short link with a query, a
        // shorts path, and watch or root addresses carrying v among other parameters on YouTube
        // subdomains; a shorts path without an ID and a v parameter on another host give null.
        assertEquals(VIDEO_ID, videoIdFor("  " + VIDEO_ID + "\n"));
        assertEquals(VIDEO_ID, videoIdFor("https://youtu.be/" + VIDEO_ID + "?t=5"));
        assertEquals(VIDEO_ID, videoIdFor("https://www.youtube.com/shorts/" + VIDEO_ID));
        assertNull(videoIdFor("https://www.youtube.com/shorts"));
        assertEquals(VIDEO_ID, videoIdFor("https://m.youtube.com/watch?v=" + VIDEO_ID + "&list=x"));
        assertEquals(VIDEO_ID, videoIdFor("https://music.youtube.com/?v=" + VIDEO_ID));
        assertNull(videoIdFor("https://vimeo.com/watch?v=" + VIDEO_ID));
    }

    @Test
    public void thePlayerBridgeEndsTheLoadingAndReportsErrors() {
        activity.showLoading();
        // The bridge is called directly here, as the page would call it from another thread;
        // idling then runs the work it posted to the UI thread.
        fragment.youtubeBridge.onPlayerReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.loading.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.showLoading();
        // The bridge ignores the error code and shows the invalid video text for any error.
        fragment.youtubeBridge.onPlayerError(150);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.loading.getVisibility());
        assertEquals(activity.strings.getInvalidVideoMessage(), ShadowToast.getTextOfLatestToast());
    }
}
