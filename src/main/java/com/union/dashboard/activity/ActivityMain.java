package com.union.dashboard.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.union.dashboard.R;
import com.union.dashboard.databinding.ActivityMainBinding;
import com.union.dashboard.fragment.DashboardContentFragment;

import unnamed.ContentHolder;
import unnamed.DashboardActionHandler;
import unnamed.StringUtil;

// 메인 화면: 좌측 메뉴, 언어 버튼, 콘텐츠 화면
public final class ActivityMain extends ContentHolder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The message dialogs by id, so that a new one replaces one still open. */
    private final SparseArray<Dialog> dialogs = new SparseArray<>();
    private ActivityMainBinding binding;
    private MenuUrls menuUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        menuUrls = new MenuUrls(getResources());

        new DashboardActionHandler(this, 1).invoke(getPrefs().getString("lang", "ko"));

        binding.rightMenuButton.setOnClickListener(new DashboardActionHandler(this, 0)::invoke);
        binding.discountIssuingButton.setOnClickListener(new DashboardActionHandler(this, 2)::invoke);
        binding.roomStatusButton.setOnClickListener(new DashboardActionHandler(this, 3)::invoke);
        binding.orderReceiptButton.setOnClickListener(new DashboardActionHandler(this, 4)::invoke);
        binding.noticeButton.setOnClickListener(new DashboardActionHandler(this, 5)::invoke);
        binding.mediaButton.setOnClickListener(new DashboardActionHandler(this, 6)::invoke);
        binding.languageButton.setOnClickListener(new DashboardActionHandler(this, 7)::invoke);

        // 첫 화면은 할인권 발급
        binding.discountIssuingButton.performClick();
    }

    public ActivityMainBinding getBinding() {
        return binding;
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences("dashboard", MODE_PRIVATE);
    }

    public DashboardContentFragment getContentFragment() {
        return (DashboardContentFragment) getFragmentManager().findFragmentById(R.id.contentFragment);
    }

    public MenuUrls getMenuUrls() {
        return menuUrls;
    }

    /**
     * Marks the menu of this row as the only selected one. A row passes its state on to its icon,
     * title, indicator and button, whose colours follow it.
     */
    public void selectMenu(View layout, ImageView icon, TextView title, View indicator, View button) {
        View[] menus = {binding.rightMenuLayout, binding.discountIssuingLayout, binding.roomStatusLayout,
            binding.orderReceiptLayout, binding.noticeLayout, binding.mediaLayout};
        for (View menu : menus) menu.setSelected(menu == layout);
    }

    /**
     * Shows the message with one button that closes it, in place of a dialog still open under the
     * same id. The dialog closes by itself after millis.
     */
    public void showMessageDialog(int id, String message, long millis, boolean cancelable, String confirmText) {
        Dialog open = dialogs.get(id);
        if (open != null) open.dismiss();

        AlertDialog dialog = new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(confirmText, null)
            .setCancelable(cancelable)
            .show();
        dialogs.put(id, dialog);
        handler.postDelayed(dialog::dismiss, millis);
    }

    public void showLoading() {
        binding.loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    /** Writes the menu titles and the language button's word from texts, or from strings when texts is null. */
    public void applyLanguage(StringUtil texts) {
        StringUtil s = texts != null ? texts : strings;
        binding.rightMenuTitle.setText(s.getRightMenuTitle());
        binding.discountIssuingTitle.setText(s.getDiscountIssuingTitle());
        binding.roomStatusTitle.setText(s.getRoomStatusTitle());
        binding.orderReceiptTitle.setText(s.getOrderReceiptTitle());
        binding.noticeTitle.setText(s.getNoticeTitle());
        binding.mediaTitle.setText(s.getMediaTitle());
        binding.languageButton.setText(s.getLanguageButtonText());
    }

    /** The addresses that the menus open, from the string resources. */
    public static final class MenuUrls {
        public String discountIssuingUrl;
        public String roomStatusUrl;
        public String orderReceiptUrl;
        public String noticeUrl;
        public String mediaUrl;

        MenuUrls(Resources resources) {
            discountIssuingUrl = resources.getString(R.string.url_discount_issuing);
            roomStatusUrl = resources.getString(R.string.url_room_status);
            orderReceiptUrl = resources.getString(R.string.url_order_receipt);
            noticeUrl = resources.getString(R.string.url_notice);
            mediaUrl = resources.getString(R.string.url_media);
        }
    }
}
