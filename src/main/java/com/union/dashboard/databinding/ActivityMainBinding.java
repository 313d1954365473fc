/*
 * Holds direct references to every view that ActivityMain uses from the main layout, found once
 * when the layout is inflated. inflate builds the layout without a parent and passes its root to
 * the private constructor, which looks up each view by id. ActivityMain then reads the public
 * fields to attach click listeners, set titles, mark the selected menu and toggle the loading
 * view. Each of the six menus has five views in the same order: row layout, icon, title, indicator
 * and button.
 */
package com.union.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.union.dashboard.R;

/** The views of res/layout/activity_main.xml, written by hand in the form of a view binding. */
public final class ActivityMainBinding {
    /**
     * The inflated layout's top view, which ActivityMain passes to setContentView through getRoot.
     */
    private final LinearLayout root;
    /**
     * The row layout is the view whose selected state selectMenu sets; the button in each group is
     * the one that receives the click listener.
     */
    public final FrameLayout rightMenuLayout;
    public final ImageView rightMenuIcon;
    public final TextView rightMenuTitle;
    public final View rightMenuIndicator;
    public final View rightMenuButton;
    public final FrameLayout discountIssuingLayout;
    public final ImageView discountIssuingIcon;
    public final TextView discountIssuingTitle;
    public final View discountIssuingIndicator;
    public final View discountIssuingButton;
    public final FrameLayout roomStatusLayout;
    public final ImageView roomStatusIcon;
    public final TextView roomStatusTitle;
    public final View roomStatusIndicator;
    public final View roomStatusButton;
    public final FrameLayout orderReceiptLayout;
    public final ImageView orderReceiptIcon;
    public final TextView orderReceiptTitle;
    public final View orderReceiptIndicator;
    public final View orderReceiptButton;
    public final FrameLayout noticeLayout;
    public final ImageView noticeIcon;
    public final TextView noticeTitle;
    public final View noticeIndicator;
    public final View noticeButton;
    public final FrameLayout mediaLayout;
    public final ImageView mediaIcon;
    public final TextView mediaTitle;
    public final View mediaIndicator;
    public final View mediaButton;
    public final Button languageButton;
    /**
     * Shown by showLoading while a page or the player loads, and set to GONE by hideLoading.
     */
    public final ProgressBar loading;

    /**
     * Each findViewById result is cast to its field's type at assignment, so a view of another
     * type under an id throws ClassCastException here, while an id missing from the layout leaves
     * its field null.
     */
    private ActivityMainBinding(LinearLayout root) {
        this.root = root;
        rightMenuLayout = root.findViewById(R.id.rightMenuLayout);
        rightMenuIcon = root.findViewById(R.id.rightMenuIcon);
        rightMenuTitle = root.findViewById(R.id.rightMenuTitle);
        rightMenuIndicator = root.findViewById(R.id.rightMenuIndicator);
        rightMenuButton = root.findViewById(R.id.rightMenuButton);
        discountIssuingLayout = root.findViewById(R.id.discountIssuingLayout);
        discountIssuingIcon = root.findViewById(R.id.discountIssuingIcon);
        discountIssuingTitle = root.findViewById(R.id.discountIssuingTitle);
        discountIssuingIndicator = root.findViewById(R.id.discountIssuingIndicator);
        discountIssuingButton = root.findViewById(R.id.discountIssuingButton);
        roomStatusLayout = root.findViewById(R.id.roomStatusLayout);
        roomStatusIcon = root.findViewById(R.id.roomStatusIcon);
        roomStatusTitle = root.findViewById(R.id.roomStatusTitle);
        roomStatusIndicator = root.findViewById(R.id.roomStatusIndicator);
        roomStatusButton = root.findViewById(R.id.roomStatusButton);
        orderReceiptLayout = root.findViewById(R.id.orderReceiptLayout);
        orderReceiptIcon = root.findViewById(R.id.orderReceiptIcon);
        orderReceiptTitle = root.findViewById(R.id.orderReceiptTitle);
        orderReceiptIndicator = root.findViewById(R.id.orderReceiptIndicator);
        orderReceiptButton = root.findViewById(R.id.orderReceiptButton);
        noticeLayout = root.findViewById(R.id.noticeLayout);
        noticeIcon = root.findViewById(R.id.noticeIcon);
        noticeTitle = root.findViewById(R.id.noticeTitle);
        noticeIndicator = root.findViewById(R.id.noticeIndicator);
        noticeButton = root.findViewById(R.id.noticeButton);
        mediaLayout = root.findViewById(R.id.mediaLayout);
        mediaIcon = root.findViewById(R.id.mediaIcon);
        mediaTitle = root.findViewById(R.id.mediaTitle);
        mediaIndicator = root.findViewById(R.id.mediaIndicator);
        mediaButton = root.findViewById(R.id.mediaButton);
        languageButton = root.findViewById(R.id.languageButton);
        loading = root.findViewById(R.id.loading);
    }

    /**
     * Inflating with a null parent returns the layout's own root view, which is cast to
     * LinearLayout; a layout whose root is another type fails with ClassCastException.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
