/*
 * Lays out one BottomNavigationItemView per menu item in an equal-width horizontal row and keeps
 * their checked states in step with the MenuBuilder. The menu must arrive through initialize and
 * the presenter through setPresenter before buildMenuView runs. After that, updateMenuView
 * refreshes the same views in place. selectedItemId caches the id of the checked item, and the
 * colour and background fields are stored so that views made by a later build get them too.
 */
package com.jalnevio.dearnmoney;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of items in SpinEarn_BNVn, one item view per menu item. NavMenuPresenter builds and
 * updates it from the menu; a tap goes through the menu, so the bar's listeners see it.
 */
@SuppressLint("RestrictedApi")
public class BottomNavigation extends LinearLayout implements MenuView {
    /**
     * Applied to the whole row each time updateMenuView sees the selected id change.
     */
    private final BaseDecorator decorator = new TransitionDecorator();
    private MenuBuilder menu;
    private NavMenuPresenter presenter;
    /**
     * Empty until the first build, so the setters below loop over nothing before then.
     */
    private BottomNavigationItemView[] buttons = new BottomNavigationItemView[0];
    /**
     * 0 means no item is checked, so an item whose id is 0 is treated the same way.
     */
    private int selectedItemId;
    private ColorStateList iconTint;
    private ColorStateList itemTextColor;
    private int itemBackgroundRes;

    public BottomNavigation(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_height));
    }

    @Override
    public void initialize(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    public void setPresenter(NavMenuPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Makes one item view per menu item. The first item is selected when none is checked.
     */
    public void buildMenuView() {
        // Old views are dropped and remade, so each build starts from the menu as it is now.
        removeAllViews();
        buttons = new BottomNavigationItemView[menu.size()];
        selectedItemId = 0;
        for (int i = 0; i < menu.size(); i++) {
            BottomNavigationItemView child = new BottomNavigationItemView(getContext());
            child.setShifting(false);
            child.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
            child.setIconTintList(iconTint);
            child.setTextColor(itemTextColor);
            child.setItemBackground(itemBackgroundRes);
            child.initialize((MenuItemImpl) menu.getItem(i), 0);
            child.setOnClickListener(new ItemClickListener());
            buttons[i] = child;
            // Width 0 with weight 1 gives every item an equal share of the row.
            addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            if (menu.getItem(i).isChecked()) {
                selectedItemId = menu.getItem(i).getItemId();
            }
        }
        // When nothing is checked, for items A, B and C all unchecked, A is checked in the menu
        // and in its view, and selectedItemId becomes A's id. The change is bracketed by the
        // presenter's setUpdating calls.
        if (selectedItemId == 0 && menu.size() > 0) {
            presenter.setUpdating(true);
            menu.getItem(0).setChecked(true);
            presenter.setUpdating(false);
            selectedItemId = menu.getItem(0).getItemId();
            buttons[0].setChecked(true);
        }
    }

    /**
     * Refreshes the items' checked states, with a transition when the selected item changed.
     */
    public void updateMenuView() {
        int previous = selectedItemId;
        // Relies on the menu having at least as many items as when the views were built, so a
        // resized menu needs buildMenuView first. If no item is checked, the old id is kept.
        for (int i = 0; i < buttons.length; i++) {
            if (menu.getItem(i).isChecked()) {
                selectedItemId = menu.getItem(i).getItemId();
            }
        }
        if (previous != selectedItemId) {
            decorator.decorate(this);
        }
        for (int i = 0; i < buttons.length; i++) {
            // Re-initializing each view from its item copies the item's current checked state onto
            // it.
            buttons[i].initialize((MenuItemImpl) menu.getItem(i), 0);
        }
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /**
     * Only the menu item is checked here. An unknown id is ignored, and selectedItemId changes
     * only on the next updateMenuView.
     */
    public void restoreSelectedItemId(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setChecked(true);
        }
    }

    public ColorStateList getIconTintList() {
        return iconTint;
    }

    public void setIconTintList(ColorStateList tint) {
        iconTint = tint;
        for (BottomNavigationItemView button : buttons) {
            button.setIconTintList(tint);
        }
    }

    public ColorStateList getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(ColorStateList color) {
        itemTextColor = color;
        for (BottomNavigationItemView button : buttons) {
            button.setTextColor(color);
        }
    }

    public int getItemBackgroundRes() {
        return itemBackgroundRes;
    }

    public void setItemBackgroundRes(int resId) {
        itemBackgroundRes = resId;
        for (BottomNavigationItemView button : buttons) {
            button.setItemBackground(resId);
        }
    }

    class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MenuItem item = ((BottomNavigationItemView) v).getItemData();
            // When performItemAction reports the tap as unhandled, the item is checked here
            // directly.
            if (!menu.performItemAction(item, presenter, 0)) {
                item.setChecked(true);
            }
        }
    }
}
