/*
 * Runs one of four jobs against the main activity, chosen by the action code: scheduling a page
 * reload, reloading the web view, the full screen setup, or posting the current speed into the
 * page. Code 0 posts a new task with code 1 onto the web view, so the reload happens three seconds
 * later on the UI thread. Code 2 wires the toolbar and auto-click buttons to the listener classes
 * in this package, configures the web view and cookies, loads the first game and may show a
 * once-a-day ad popup.
 */
package app.web;

import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrotra.h5gamespeed.MainActivity;
import com.lorrotra.h5gamespeed.R;
import com.lorrotra.h5gamespeed.bean.AdBean;
import com.lorrotra.h5gamespeed.bean.GameInfoBean;
import com.lorrotra.h5gamespeed.bean.GameInfoDataBean;
import com.lorrotra.h5gamespeed.popup.AdPopup;

import java.util.Calendar;

import popup.listener.ClickHandler;

import prefs.PreferencesHelper;

import razerdp.basepopup.BasePopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityTask implements Runnable {

    /**
     * Selects the job in run(): 0, 1 and 2 are handled explicitly, and every other value posts the
     * speed message.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = action;
        if (i == 0) {
            MainActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            WebView webView2 = activity.webView;
            if (webView2 != null) {
                // Posting through the web view runs the reload on its UI thread after 3000 ms; if
                // there is no web view yet, nothing is scheduled.
                webView2.postDelayed(new MainActivityTask(activity, 1), 3000L);
            }
            // Set even when no reload was scheduled because the web view was null.
            activity.speedRunning = true;
        } else if (i == 1) {
            MainActivity activity2 = this.activity;
            Intrinsics.checkNotNullParameter(activity2, "this$0");
            WebView webView3 = activity2.webView;
            if (webView3 != null) {
                // Does nothing if the setup in code 2 has not created the web view yet.
                webView3.reload();
            }
        } else if (i == 2) {
            MainActivity activity3 = this.activity;
            Intrinsics.checkNotNullParameter(activity3, "this$0");
            ImageView imageView = (ImageView) activity3.findViewById(R.id.menu);
            Intrinsics.checkNotNullExpressionValue(imageView, "menu");
            // setVisibility(0) is View.VISIBLE; the menu, speed and setting icons are shown here,
            // while the more icon only gets a listener and keeps its layout visibility.
            imageView.setVisibility(0);
            imageView.setOnClickListener(new MenuPopupClickListener(activity3, imageView, 0));
            ImageView imageView2 = (ImageView) activity3.findViewById(R.id.speed);
            Intrinsics.checkNotNullExpressionValue(imageView2, "speed");
            imageView2.setVisibility(0);
            imageView2.setOnClickListener(new ToolbarClickListener(activity3, 0));
            ImageView imageView3 = (ImageView) activity3.findViewById(R.id.setting);
            Intrinsics.checkNotNullExpressionValue(imageView3, "setting");
            imageView3.setVisibility(0);
            imageView3.setOnClickListener(new ToolbarClickListener(activity3, 1));
            ImageView imageView4 = (ImageView) activity3.findViewById(R.id.more);
            imageView4.setOnClickListener(new MenuPopupClickListener(activity3, imageView4, 1));
            ViewGroup viewGroup = (ViewGroup) activity3.findViewById(R.id.root_view);
            RelativeLayout relativeLayout = (RelativeLayout) activity3.findViewById(R.id.aoto_click_layout);
            // The auto-click controls below share this layout: add puts numbered buttons into it,
            // clear empties it, and play receives it as well.
            relativeLayout.setOnTouchListener(new NoOpTouchListener());
            ((ImageView) activity3.findViewById(R.id.add_auto)).setOnClickListener(new PopupActionListener(relativeLayout, 0));
            ((ImageView) activity3.findViewById(R.id.clear_auto)).setOnClickListener(new PopupConfirmListener(relativeLayout, activity3, 0));
            ImageView imageView5 = (ImageView) activity3.findViewById(R.id.play_auto);
            imageView5.setOnClickListener(new ClickHandler(imageView5, relativeLayout, activity3, 3));
            WebView webView = (WebView) activity3.findViewById(R.id.webview);
            // The web view field is assigned only here, so codes 0 and 1 and the speed message
            // find a web view only after this setup has run.
            activity3.webView = webView;
            Intrinsics.checkNotNull(webView);
            WebSettings settings = webView.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "webView!!.getSettings()");
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setUseWideViewPort(true);
            settings.setAppCacheEnabled(true);
            // JavaScript, DOM storage and databases are enabled for the page, while file-URL pages
            // are denied access to other files and origins; cache mode -1 is
            // WebSettings.LOAD_DEFAULT.
            settings.setCacheMode(-1);
            settings.setJavaScriptEnabled(true);
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAppCachePath(activity3.getCacheDir().toString());
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationDatabasePath(activity3.getFilesDir().toString());
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setDefaultTextEncodingName("UTF-8");
            WebView webView4 = activity3.webView;
            if (webView4 != null) {
                webView4.setHorizontalScrollBarEnabled(false);
            }
            WebView webView5 = activity3.webView;
            if (webView5 != null) {
                webView5.setVerticalScrollBarEnabled(false);
            }
            WebView webView6 = activity3.webView;
            if (webView6 != null) {
                webView6.setScrollbarFadingEnabled(true);
            }
            settings.setLoadsImagesAutomatically(true);
            CookieManager instance = CookieManager.getInstance();
            // The CookieSyncManager instance must be created before getInstance is called on it
            // below; getInstance throws if createInstance has not run.
            CookieSyncManager.createInstance(activity3);
            // Third-party cookies are allowed for this web view only, and cookies in general are
            // allowed for the process-wide manager.
            instance.setAcceptThirdPartyCookies(activity3.webView, true);
            instance.setAcceptCookie(true);
            instance.acceptCookie();
            CookieSyncManager.getInstance().startSync();
            WebView webView7 = activity3.webView;
            if (webView7 != null) {
                webView7.setWebViewClient(new AppWebViewClient(activity3));
            }
            WebView webView8 = activity3.webView;
            if (webView8 != null) {
                GameInfoDataBean gameInfoDataBean = activity3.gameInfoData;
                GameInfoBean firstGame;
                String str;
                // If the data, the first game or its URL is missing, the fallback is an empty
                // string, so loadUrl always receives a non-null value.
                if (gameInfoDataBean == null || (firstGame = gameInfoDataBean.getFirstGame()) == null
                        || (str = firstGame.getUrl()) == null) {
                    str = "";
                }
                webView8.loadUrl(str);
            }
            GameInfoDataBean gameInfoDataBean2 = activity3.gameInfoData;
            // The ad popup needs a pop row with a non-empty key; a missing row or a null or empty
            // key skips the whole block.
            if ((gameInfoDataBean2 != null ? gameInfoDataBean2.getPopRow() : null) != null) {
                GameInfoDataBean gameInfoDataBean3 = activity3.gameInfoData;
                AdBean popRowBean = gameInfoDataBean3 != null ? gameInfoDataBean3.getPopRow() : null;
                if (popRowBean != null) {
                    String key = popRowBean.getKey();
                    boolean skip = key == null || key.length() == 0;
                    if (!skip) {
                        // 同一弹窗当天只展示一次
                        if (PreferencesHelper.getInstance().preferences.getString("popKey", "").equals(popRowBean.getKey())) {
                            long popStartTime = PreferencesHelper.getInstance().preferences.getLong("popStartTime", -1L);
                            long currentTimeMillis = System.currentTimeMillis();
                            Calendar calendar = Calendar.getInstance();
                            Calendar calendar2 = Calendar.getInstance();
                            calendar.setTimeInMillis(popStartTime);
                            calendar2.setTimeInMillis(currentTimeMillis);
                            // Calendar field 1 is YEAR and 6 is DAY_OF_YEAR, so this compares
                            // calendar days, not 24-hour spans: shown at 09:00, the popup is
                            // skipped at 22:00 the same day and shown again after midnight.
                            boolean sameDay = calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6);
                            skip = sameDay;
                        }
                        // close == 1 hides the popup whatever the date check says; otherwise the
                        // key and time are stored before showing, so a later run on the same day
                        // skips it even if this one is dismissed at once.
                        if (popRowBean.getClose() != 1 && !skip) {
                            String key2 = popRowBean.getKey();
                            PreferencesHelper.getInstance().preferences.edit().putString("popKey", key2).apply();
                            PreferencesHelper.getInstance().preferences.edit().putLong("popStartTime", System.currentTimeMillis()).apply();
                            String title;
                            String content;
                            String url;
                            String btn;
                            // Null title, content, URL or button text becomes an empty string
                            // before it reaches the popup.
                            BasePopupWindow popupWindow = new AdPopup(activity3,
                                    (title = popRowBean.getTitle()) == null ? "" : title,
                                    (content = popRowBean.getContent()) == null ? "" : content,
                                    (url = popRowBean.getUrl()) == null ? "" : url,
                                    (btn = popRowBean.getBtn()) == null ? "" : btn,
                                    new LoadUrlAction(activity3));
                            // Gravity 17 is Gravity.CENTER, so the popup is centred on screen
                            // without an anchor view.
                            popupWindow.setPopupGravity(17);
                            popupWindow.showPopupWindow();
                        }
                    }
                }
            }
        } else {
            MainActivity activity4 = this.activity;
            Intrinsics.checkNotNullParameter(activity4, "this$0");
            WebView webView9 = activity4.webView;
            if (webView9 != null) {
                // Any other code sends the rate as a string field, e.g. speedRate 2 posts
                // window.postMessage({"speed":"2"}); with no web view nothing is sent.
                webView9.evaluateJavascript("window.postMessage({\"speed\":\"" + activity4.speedRate + "\"});", null);
            }
        }
    }
}
