/*
 * Routes dashboard actions to the main activity by a fixed mode. Modes 0 and 2–5 highlight a menu
 * entry, and modes 2–5 also load that entry's page into the content fragment. Mode 1 saves and
 * applies a language code, and mode 6 turns the configured media value into a YouTube video ID and
 * loads a generated player page into the fragment's WebView. Any other mode opens a language popup
 * whose rows get a mode-1 handler, so a choice made there comes back through this class. Effects
 * land on the activity, its preferences and the content fragment; the handler keeps only its two
 * final fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.union.dashboard.R;
import com.union.dashboard.activity.ActivityMain;
import com.union.dashboard.fragment.DashboardContentFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

// 액션 핸들러
public final class DashboardActionHandler implements Function1<Object, Object> {
    /**
     * Picks the branch taken by invoke; any value other than 0–6 falls to the language popup
     * branch.
     */
    public final int mode;
    /**
     * Receives every effect of invoke: menu selection, dialogs, preferences, language resources
     * and the content fragment.
     */
    public final ActivityMain activity;

    /**
     * Each mode expects a different p: mode 1 takes a language code String, and every other mode
     * takes the clicked View. A wrong type throws ClassCastException. Every path returns
     * Unit.INSTANCE except the failed check in mode 6, which returns null.
     */
    @Override
    public final Object invoke(Object p) {
        // Each case casts p first, so an argument of the wrong type fails before anything on the
        // activity changes.
        switch (mode) {
            case 0:
                View rightMenu = (View) p;

                // The getClass() call dereferences p, so a null argument throws
                // NullPointerException here, before any UI change; the other cases repeat this
                // pattern.
                rightMenu.getClass();

                // selectMenu gets the five right-menu views from the binding, in the same layout,
                // icon, title, indicator, button order the other menu cases use.
                activity.selectMenu(activity.getBinding().rightMenuLayout, activity.getBinding().rightMenuIcon, activity.getBinding().rightMenuTitle, activity.getBinding().rightMenuIndicator, activity.getBinding().rightMenuButton);
                activity.showMessageDialog(1001, activity.strings.getRightMenuMessage(), 10000L, true, activity.strings.getConfirmText());
                return Unit.INSTANCE;
            case 1:
                // The value reaches this case as a language code, for example from the popup built
                // in the default branch, which creates a mode-1 handler.
                String language = (String) p;

                language.getClass();

                // The code is saved under "lang", the key the popup branch reads back with "ko" as
                // its default. apply() updates the in-memory preferences at once and writes to
                // disk in the background.
                SharedPreferences.Editor editor = activity.getPrefs().edit();
                editor.putString("lang", language);
                editor.apply();

                // Maps each supported code to a LanguageResources index: "en"→0, "ja"→1, "ko"→2,
                // "vi"→3, "zh"→4. Any other code leaves activity.strings unchanged, but it is
                // still stored and applyLanguage still runs.
                switch (language) {
                    case "ko":
                        activity.strings = new LanguageResources(2);
                        break;
                    case "ja":
                        activity.strings = new LanguageResources(1);
                        break;
                    case "zh":
                        activity.strings = new LanguageResources(4);
                        break;
                    case "vi":
                        activity.strings = new LanguageResources(3);
                        break;
                    case "en":
                        activity.strings = new LanguageResources(0);
                        break;
                }
                // Runs after strings has been replaced, so the activity redraws its text from the
                // newly chosen resources.
                activity.applyLanguage(null);
                return Unit.INSTANCE;
            case 2:
                View discountIssuing = (View) p;

                discountIssuing.getClass();

                // Modes 2–5 share one shape: highlight the entry's five views, then ask the
                // content fragment to load that entry's URL from getMenuUrls().
                activity.selectMenu(activity.getBinding().discountIssuingLayout, activity.getBinding().discountIssuingIcon, activity.getBinding().discountIssuingTitle, activity.getBinding().discountIssuingIndicator, activity.getBinding().discountIssuingButton);
                activity.getContentFragment().loadPage(activity.getMenuUrls().discountIssuingUrl);
                return Unit.INSTANCE;
            case 3:
                View roomStatus = (View) p;

                roomStatus.getClass();

                activity.selectMenu(activity.getBinding().roomStatusLayout, activity.getBinding().roomStatusIcon, activity.getBinding().roomStatusTitle, activity.getBinding().roomStatusIndicator, activity.getBinding().roomStatusButton);
                activity.getContentFragment().loadPage(activity.getMenuUrls().roomStatusUrl);
                return Unit.INSTANCE;
            case 4:
                View orderReceipt = (View) p;

                orderReceipt.getClass();

                activity.selectMenu(activity.getBinding().orderReceiptLayout, activity.getBinding().orderReceiptIcon, activity.getBinding().orderReceiptTitle, activity.getBinding().orderReceiptIndicator, activity.getBinding().orderReceiptButton);
                activity.getContentFragment().loadPage(activity.getMenuUrls().orderReceiptUrl);
                return Unit.INSTANCE;
            case 5:
                View notice = (View) p;

                notice.getClass();

                activity.selectMenu(activity.getBinding().noticeLayout, activity.getBinding().noticeIcon, activity.getBinding().noticeTitle, activity.getBinding().noticeIndicator, activity.getBinding().noticeButton);
                activity.getContentFragment().loadPage(activity.getMenuUrls().noticeUrl);
                return Unit.INSTANCE;
            case 6:
                View media = (View) p;

                media.getClass();

                // The media entry is highlighted before validation, so it stays selected even when
                // the video value is rejected below.
                activity.selectMenu(activity.getBinding().mediaLayout, activity.getBinding().mediaIcon, activity.getBinding().mediaTitle, activity.getBinding().mediaIndicator, activity.getBinding().mediaButton);

                DashboardContentFragment fragment = activity.getContentFragment();
                String mediaUrl = activity.getMenuUrls().mediaUrl;

                // Without a fragment binding, nothing is loaded and no toast is shown; the menu
                // selection made above remains.
                if (fragment.binding == null) return Unit.INSTANCE;
                // Leading and trailing whitespace is trimmed first, so " abcdefghijk " is accepted
                // as a bare 11-character ID.
                String videoId = StringsKt.trim(mediaUrl).toString();

                // A bare ID is exactly 11 characters from letters, digits, '_' and '-'. A match
                // skips URL parsing entirely.
                Pattern pattern = Pattern.compile("^[A-Za-z0-9_-]{11}$");

                // 영상 ID가 아니면 YouTube 주소에서 ID 추출
                if (!pattern.matcher(videoId).matches()) {

                    // A parse exception is caught and stored as a Result.Failure, and the check
                    // below turns that failure into a null Uri.
                    Object parsed;
                    try {
                        parsed = Uri.parse(videoId);
                    } catch (Throwable th) {
                        parsed = new Result.Failure(th);
                    }

                    Uri uri = parsed instanceof Result.Failure ? null : (Uri) parsed;
                    // The ID is reset here, so any path below that finds no usable ID leaves it
                    // null, and the invalid-video toast follows.
                    videoId = null;
                    if (uri != null) {
                        String host = uri.getHost();

                        if (host != null) {
                            String lowerCase = host.toLowerCase(Locale.ROOT);

                            if (lowerCase.startsWith("www.")) lowerCase = lowerCase.substring(4);

                            String secondSegment;
                            switch (lowerCase) {
                                case "youtu.be":
                                    List<String> segments = uri.getPathSegments();

                                    videoId = segments.isEmpty() ? null : segments.get(0);
                                    break;

                                // On the three long-form hosts, the first path segment decides
                                // where the ID is read from.
                                case "youtube.com":
                                case "m.youtube.com":
                                case "music.youtube.com":
                                    List<String> pathSegments = uri.getPathSegments();

                                    String firstSegment = pathSegments.isEmpty() ? null : pathSegments.get(0);
                                    if (firstSegment != null) {
                                        switch (firstSegment) {
                                            // Under /embed/, /shorts/ or /live/, the ID is the
                                            // second segment. For "/shorts/abcdefghijk", that is
                                            // "abcdefghijk". A path with nothing after the prefix
                                            // yields null.
                                            case "embed":
                                            case "shorts":
                                            case "live":
                                                List<String> prefixedSegments = uri.getPathSegments();
                                                
                                                if (1 < prefixedSegments.size()) secondSegment = prefixedSegments.get(1);
                                                else secondSegment = null;

                                                videoId = secondSegment;
                                                break;

                                            // Watch pages and any other first segment read the "v"
                                            // query parameter. For "/watch?v=abc", that gives
                                            // "abc".
                                            case "watch":
                                                videoId = uri.getQueryParameter("v");
                                                break;

                                            default:
                                                videoId = uri.getQueryParameter("v");
                                                break;
                                        }
                                    } else {
                                        // A URL with no path segments, such as "youtube.com/?v=…",
                                        // still reads its ID from the "v" parameter.
                                        videoId = uri.getQueryParameter("v");
                                    }
                                    break;

                                // Any host not listed above yields no ID, even when the URL has a
                                // "v" parameter.
                                default:
                                    videoId = null;
                                    break;
                            }

                            // An extracted value must pass the same 11-character rule. In the
                            // "v=abc" example, "abc" fails and becomes null.
                            if (videoId != null) {
                                Pattern extractedPattern = Pattern.compile("^[A-Za-z0-9_-]{11}$");

                                if (!extractedPattern.matcher(videoId).matches()) videoId = null;
                            } else videoId = null;
                        }
                    }
                }

                // A null ID ends loading, shows a short toast and leaves the WebView and
                // fragment.videoId untouched.
                if (videoId == null) {
                    // hideLoading is skipped when the fragment has no main activity; the toast
                    // still needs a Context of its own.
                    ActivityMain mainActivity = fragment.getMainActivity();
                    if (mainActivity != null) mainActivity.hideLoading();

                    Context context = fragment.getContext();
                    if (context != null) {

                        ContentHolder holder = fragment.getMainActivity();
                        String message;
                        if (holder != null) {
                            StringUtil strings = holder.strings;
                            message = strings != null ? strings.getInvalidVideoMessage() : null;
                        } else message = null;

                        // If the activity or its strings are unavailable, an empty message is
                        // used, so the toast still appears.
                        if (message == null) message = "";

                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    WebView webView = fragment.getYoutubeWebView();

                    // The accepted ID is stored on the fragment before the page is built, so
                    // fragment code can read which video is current.
                    fragment.videoId = videoId;

                    // The bridge is removed and added again under "DashboardYoutube", the name the
                    // page script checks on window. The page load further down lets the new page
                    // see the bridge.
                    webView.removeJavascriptInterface("DashboardYoutube");
                    webView.addJavascriptInterface(fragment.youtubeBridge, "DashboardYoutube");

                    // The volume is clamped into 0–100 when it is written into the page: 150
                    // becomes 100, and -5 becomes 0.
                    int volume = fragment.youtubeVolume;

                    // This is a third check with a separate pattern, and it returns null instead
                    // of Unit.INSTANCE. When it fails, fragment.videoId and the bridge have
                    // already been updated above, but no page is loaded.
                    boolean matches = YoutubePatterns.patterns.videoIdPattern.matcher(videoId).matches();
                    if (!matches) {
                        DashboardLog.e("올바르지 않은 YouTube 영상 ID");
                        return null;
                    }

                    // Each string line after the leading newline begins with 12 spaces, the
                    // shallowest indent of any non-blank line in the page; the stripping below
                    // removes it.
                    String htmlStart = "\n            <!DOCTYPE html>\n            <html lang=\"ko\">\n            <head>\n                <meta charset=\"UTF-8\" />\n                <meta\n                    name=\"viewport\"\n                    content=\"width=device-width, initial-scale=1.0,\n                             maximum-scale=1.0, user-scalable=no\"\n                />\n\n                <style>\n                    html,\n                    body {\n                        width: 100%;\n                        height: 100%;\n                        margin: 0;\n                        padding: 0;\n                        overflow: hidden;\n                        background-color: #000000;\n                    }\n\n                    #player {\n                        width: 100%;\n                        height: 100%;\n                    }\n\n                    #player iframe {\n                        width: 100%;\n                        height: 100%;\n                        border: 0;\n                    }\n                </style>\n\n                <script src=\"https://www.youtube.com/iframe_api\"></script>\n            </head>\n\n            <body>\n                <div id=\"player\"></div>\n\n                <script>\n                    const allowedVideoId = ";
                    // JSONObject.quote turns the ID into a quoted, escaped JavaScript string
                    // literal. The page script keeps the player on that ID: it reloads it whenever
                    // another video appears, reports readiness to the bridge once, and passes
                    // player errors to it as numbers.
                    String html = htmlStart + JSONObject.quote(videoId) + ";\n\n                    let player = null;\n                    let desiredVolume = " + RangesKt.coerceIn(volume, 0, 100) + ";\n                    let readyReported = false;\n                    let restoringVideo = false;\n\n                    function reportPlayerReady() {\n                        if (readyReported) {\n                            return;\n                        }\n\n                        readyReported = true;\n\n                        if (\n                            window.DashboardYoutube &&\n                            window.DashboardYoutube.onPlayerReady\n                        ) {\n                            window.DashboardYoutube.onPlayerReady();\n                        }\n                    }\n\n                    function reportPlayerError(errorCode) {\n                        if (\n                            window.DashboardYoutube &&\n                            window.DashboardYoutube.onPlayerError\n                        ) {\n                            window.DashboardYoutube.onPlayerError(\n                                Number(errorCode)\n                            );\n                        }\n                    }\n\n                    function onYouTubeIframeAPIReady() {\n                        player = new YT.Player(\"player\", {\n                            width: \"100%\",\n                            height: \"100%\",\n\n                            videoId: allowedVideoId,\n\n                            playerVars: {\n                                autoplay: 1,\n                                controls: 1,\n                                disablekb: 1,\n                                fs: 0,\n                                playsinline: 1,\n                                rel: 0,\n                                iv_load_policy: 3,\n                                enablejsapi: 1,\n                                origin: \"https://www.pos-dashboard.example\"\n                            },\n\n                            events: {\n                                onReady: onPlayerReady,\n                                onStateChange: onPlayerStateChange,\n                                onError: onPlayerError,\n                                onAutoplayBlocked: onAutoplayBlocked\n                            }\n                        });\n                    }\n\n                    function onPlayerReady(event) {\n                        event.target.setVolume(desiredVolume);\n                        event.target.playVideo();\n\n                        /*\n                         * 자동 재생이 제한된 기기에서도 플레이어 화면을 표시하기 위한\n                         * 준비 완료 보조 타이머\n                         */\n                        window.setTimeout(\n                            reportPlayerReady,\n                            1500\n                        );\n                    }\n\n                    function onPlayerStateChange(event) {\n                        if (!player || !player.getVideoData) {\n                            return;\n                        }\n\n                        const currentVideoId =\n                            player.getVideoData().video_id;\n\n                        /*\n                         * 관련 영상 또는 다른 영상이 선택되면\n                         * 허용된 원래 영상으로 즉시 복원\n                         */\n                        if (\n                            currentVideoId &&\n                            currentVideoId !== allowedVideoId &&\n                            !restoringVideo\n                        ) {\n                            restoringVideo = true;\n                            player.loadVideoById(allowedVideoId);\n                            return;\n                        }\n\n                        if (currentVideoId === allowedVideoId) {\n                            restoringVideo = false;\n                        }\n\n                        if (\n                            event.data === YT.PlayerState.PLAYING ||\n                            event.data === YT.PlayerState.PAUSED ||\n                            event.data === YT.PlayerState.CUED\n                        ) {\n                            reportPlayerReady();\n                        }\n\n                        /*\n                         * 영상 종료 화면에서 관련 영상이 노출되는 시간을 줄이기 위해\n                         * 처음 위치로 이동한 뒤 일시정지\n                         */\n                        if (event.data === YT.PlayerState.ENDED) {\n                            window.setTimeout(function() {\n                                if (!player) {\n                                    return;\n                                }\n\n                                player.seekTo(0, true);\n                                player.pauseVideo();\n                            }, 0);\n                        }\n                    }\n\n                    function onPlayerError(event) {\n                        reportPlayerError(event.data);\n                    }\n\n                    function onAutoplayBlocked() {\n                        /*\n                         * 자동 재생이 차단되어도 사용자가 재생 버튼을 누를 수 있도록\n                         * 로딩 화면은 종료\n                         */\n                        reportPlayerReady();\n                    }\n\n                    function setYoutubeVolume(volume) {\n                        desiredVolume = Math.max(\n                            0,\n                            Math.min(100, Number(volume))\n                        );\n\n                        if (\n                            player &&\n                            typeof player.setVolume === \"function\"\n                        ) {\n                            player.setVolume(desiredVolume);\n                        }\n                    }\n\n                    function playYoutubePlayer() {\n                        if (player) {\n                            player.playVideo();\n                        }\n                    }\n\n                    function pauseYoutubePlayer() {\n                        if (player) {\n                            player.pauseVideo();\n                        }\n                    }\n\n                    function stopYoutubePlayer() {\n                        if (player) {\n                            player.stopVideo();\n                        }\n                    }\n                </script>\n            </body>\n            </html>\n        ";

                    // 페이지 소스의 공통 들여쓰기 제거
                    Iterator<String> lines = StringsKt.lineSequence(html).iterator();
                    // The page is split into lines. Zero lines give an empty list and one line
                    // gives a single-element list; otherwise every line is copied into a new list.
                    List<String> allLines;
                    ArrayList<String> collected;

                    if (!lines.hasNext()) allLines = CollectionsKt.emptyList();
                    else {
                        String first = lines.next();
                        if (!lines.hasNext()) allLines = CollectionsKt.listOf(first);
                        else {
                            collected = new ArrayList<>();

                            collected.add(first);
                            while (lines.hasNext()) collected.add(lines.next());

                            allLines = collected;
                        }
                    }

                    // Only non-blank lines are measured for indentation.
                    ArrayList<String> nonBlankLines = new ArrayList<>();
                    Iterator<String> lineIterator = allLines.iterator();

                    while (lineIterator.hasNext()) {
                        String line = lineIterator.next();

                        // Blank lines don't count toward the minimum indent, so a short or empty
                        // line can't pull it down to 0.
                        boolean blank = StringsKt.isBlank(line);
                        if (!blank) nonBlankLines.add(line);
                    }

                    ArrayList<Integer> indents = new ArrayList<>(nonBlankLines.size());

                    int count = nonBlankLines.size();
                    for (int i = 0; i < count ; i++) {
                        String line = nonBlankLines.get(i);

                        int length = line.length();

                        // Counts leading whitespace characters. If the line is whitespace to its
                        // end, its whole length is used as its indent.
                        int lineIndent = 0;
                        while (true) {
                            if (lineIndent >= length) {
                                lineIndent = -1;
                                break;
                            }

                            char ch = line.charAt(lineIndent);

                            // A character counts as indentation if Java treats it as whitespace or
                            // as a Unicode space character.
                            boolean space = Character.isWhitespace(ch) || Character.isSpaceChar(ch);
                            if (!space) {
                                break;
                            } else {
                                lineIndent++;
                            }
                        }

                        if (lineIndent == -1) lineIndent = line.length();

                        indents.add(lineIndent);
                    }

                    // Takes the smallest indent. It stays null only when every line is blank, and
                    // then no characters are cut.
                    Iterator<Integer> indentIterator = indents.iterator();
                    
                    Integer minIndent;

                    if (!indentIterator.hasNext()) minIndent = null;
                    else {
                        Integer current = indentIterator.next();

                        while (indentIterator.hasNext()) {
                            Integer candidate = indentIterator.next();

                            if (current.compareTo(candidate) > 0) current = candidate;
                        }

                        minIndent = current;
                    }

                    int indent = minIndent != null ? minIndent : 0;

                    // The result can only be shorter than html, so its length is a large enough
                    // starting capacity for the builder.
                    int capacity = html.length();

                    // lastIndex identifies the final line, which is dropped along with the first
                    // line when either is blank.
                    int lastIndex = allLines.size()-1;

                    ArrayList<String> trimmedLines = new ArrayList<>();
                    Iterator<String> allIterator = allLines.iterator();

                    int index = 0;
                    while (allIterator.hasNext()) {
                        String line = allIterator.next();

                        int nextIndex = index + 1;
                        // index becomes negative only after int overflow, and that case stops with
                        // ArithmeticException.
                        if (index < 0) {
                            throw new java.lang.ArithmeticException("Index overflow has happened.");
                        }

                        String trimmed;

                        // The first and last lines are dropped only when they are blank. In this
                        // page the first line is empty and the last holds only 8 spaces, so both
                        // go. Blank lines in the middle are kept.
                        if ((index != 0 && index != lastIndex) || !StringsKt.isBlank(line)) {
                            if (indent < 0) {
                                String error = "Requested character count " + indent + " is less than zero.";
                                throw new IllegalArgumentException(error);
                            }

                            // Lines shorter than the common indent, which can only be blank lines
                            // in the middle, are cut to empty rather than failing in substring.
                            int cut = Math.min(line.length(), indent);
                            trimmed = line.substring(cut);
                            
                        } else trimmed = null;

                        if (trimmed != null) trimmedLines.add(trimmed);

                        index = nextIndex;
                    }

                    // Kept lines are joined with "\n" and no prefix or suffix. The limit of -1
                    // means no truncation, so the "..." marker is never added.
                    StringBuilder sb = new StringBuilder(capacity);
                    CollectionsKt.joinTo(trimmedLines, sb, "\n", "", "", -1, "...", null);

                    String pageHtml = sb.toString();

                    // The fragment's loading state is shown before the WebView becomes visible.
                    // The page script's ready report, or its fallback timer 1500 ms after the
                    // player is ready, is what can end it.
                    fragment.showYoutubeLoading();
                    webView.setVisibility(View.VISIBLE);

                    // The page is loaded from a string with an https base URL, so scripts run
                    // under the same origin that the player's origin variable names.
                    webView.loadDataWithBaseURL("https://www.pos-dashboard.example/", pageHtml, "text/html", "UTF-8", null);
                }

                // Reached by every path of this mode except the failed third ID check above, which
                // returns null.
                return Unit.INSTANCE;

            default:
                View lang = (View) p;

                lang.getClass();

                // The popup marks the current language, and "ko" is used when nothing is stored.
                // String.valueOf turns a null into the text "null", which matches no row.
                String currentLang = String.valueOf(activity.getPrefs().getString("lang", "ko"));

                // The row listeners get this mode-1 handler, so a choice in the popup is saved and
                // applied by the language case above.
                DashboardActionHandler actions = new DashboardActionHandler(activity, 1);

                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated without a parent, because the PopupWindow supplies the container.
                View popupView = inflater.inflate(R.layout.popup_language, (ViewGroup) null);

                // Sizes are in dp converted to pixels. At density 2.0, the width is 560 px, the
                // vertical offset 16 px and the elevation 20 px.
                int popupWidth = (int) (280 * activity.getResources().getDisplayMetrics().density);
                int verticalOffset = (int) (8 * activity.getResources().getDisplayMetrics().density);

                // The height wraps the content. The true value makes the popup focusable.
                PopupWindow languagePopup = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                // The popup is focusable (the last constructor argument) and outside-touchable, so
                // a touch outside its bounds dismisses it.
                languagePopup.setOutsideTouchable(true);

                // The transparent background lets the inflated layout supply the visible shape
                // while the elevation still draws a shadow.
                ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
                languagePopup.setBackgroundDrawable(background);
                languagePopup.setElevation((int) (10 * activity.getResources().getDisplayMetrics().density));
                languagePopup.setClippingEnabled(true);


                // The five rows and their check marks are looked up by id. A layout missing one of
                // these ids would cause a NullPointerException when setting backgrounds or
                // listeners below.
                View layoutKorean = popupView.findViewById(R.id.layoutKorean);
                View layoutEnglish = popupView.findViewById(R.id.layoutEnglish);
                View layoutJapanese = popupView.findViewById(R.id.layoutJapanese);
                View layoutChinese = popupView.findViewById(R.id.layoutChinese);
                View layoutVietnamese = popupView.findViewById(R.id.layoutVietnamese);

                ImageView checkKorean = (ImageView) popupView.findViewById(R.id.checkKorean);
                ImageView checkEnglish = (ImageView) popupView.findViewById(R.id.checkEnglish);
                ImageView checkJapanese = (ImageView) popupView.findViewById(R.id.checkJapanese);
                ImageView checkChinese = (ImageView) popupView.findViewById(R.id.checkChinese);
                ImageView checkVietnamese = (ImageView) popupView.findViewById(R.id.checkVietnamese);

                // Both maps use the same five codes that the mode-1 case recognises, so a row's
                // key can be compared directly with the stored preference.
                Map<String, View> layouts = MapsKt.mapOf(
                    new Pair<>("ko", layoutKorean),
                    new Pair<>("en", layoutEnglish),
                    new Pair<>("ja", layoutJapanese),
                    new Pair<>("zh", layoutChinese),
                    new Pair<>("vi", layoutVietnamese)
                );

                Map<String, ImageView> checks = MapsKt.mapOf(
                    new Pair<>("ko", checkKorean),
                    new Pair<>("en", checkEnglish),
                    new Pair<>("ja", checkJapanese),
                    new Pair<>("zh", checkChinese),
                    new Pair<>("vi", checkVietnamese)
                );


                String key;

                // The row for which StringUtil.areEqual(key, currentLang) holds gets the selected
                // background, and every other row is set to transparent explicitly.
                for (Map.Entry<String, View> entry : layouts.entrySet()) {
                    key = entry.getKey();

                    View layout = entry.getValue();

                    if (StringUtil.areEqual(key, currentLang)) {
                        Drawable selected = activity.getDrawable(R.drawable.bg_language_selected);
                        layout.setBackground(selected);
                    } else {
                        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
                        layout.setBackground(transparent);
                    }
                }

                // Only the current language's check mark is VISIBLE. The others are GONE, so they
                // take no space in the row.
                for (Map.Entry<String, ImageView> entry : checks.entrySet()) {
                    key = entry.getKey();

                    ImageView check = entry.getValue();

                    if (StringUtil.areEqual(key, currentLang)) {
                        check.setVisibility(View.VISIBLE);
                    } else {
                        check.setVisibility(View.GONE);
                    }
                }

                // Each listener gets the popup, the current code, the mode-1 handler and an option
                // index. The indexes run 0–4 in the order ko, en, ja, zh, vi, which is not the
                // LanguageResources numbering.
                layoutKorean.setOnClickListener(new OptionClickListener(languagePopup, currentLang, actions, 0));
                layoutEnglish.setOnClickListener(new OptionClickListener(languagePopup, currentLang, actions, 1));
                layoutJapanese.setOnClickListener(new OptionClickListener(languagePopup, currentLang, actions, 2));
                layoutChinese.setOnClickListener(new OptionClickListener(languagePopup, currentLang, actions, 3));
                layoutVietnamese.setOnClickListener(new OptionClickListener(languagePopup, currentLang, actions, 4));

                // The x offset moves the popup left by its extra width, lining up its right edge
                // with the anchor's. With a 560 px popup and a 100 px button, x is -460.
                languagePopup.showAsDropDown(lang, -(popupWidth - lang.getWidth()), verticalOffset);

                return Unit.INSTANCE;
        }
    }

    /**
     * The mode is fixed for the handler's lifetime. The default branch relies on this by creating
     * a separate instance for mode 1.
     */
    public DashboardActionHandler(ActivityMain activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
