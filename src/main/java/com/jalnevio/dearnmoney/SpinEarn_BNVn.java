/*
 * A FrameLayout that hosts a bottom navigation row built from a support-library menu. The
 * MenuBuilder holds the items, the NavMenuPresenter links that menu to the BottomNavigation view
 * that draws them, and styled attributes supply icon tint, text color, elevation, item background
 * and a menu resource to inflate. Taps travel from the menu through MenuCallbackListener, which
 * sends them to the reselected or selected listener and lets the selected listener veto a change.
 * The presenter's state is saved and restored through the SavedState parcelable.
 */
package com.jalnevio.dearnmoney;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import android.support.v7.view.SupportMenuInflater;
import android.support.v7.content.res.AppCompatResources;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.support.v4.os.ParcelableCompat;

public class SpinEarn_BNVn extends FrameLayout {

    public interface OnNavigationItemReselectedListener {
        void onNavigationItemReselected(MenuItem menuItem);
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem menuItem);
    }

    /**
     * These single-state arrays serve as keys in the default ColorStateList. The minus sign in
     * disabledStateSet means "not enabled".
     */
    private static final int[] checkedStateSet = new int[]{android.R.attr.state_checked};
    private static final int[] disabledStateSet = new int[]{-android.R.attr.state_enabled};
    private final MenuBuilder menu;
    private final NavMenuPresenter menuPresenter = new NavMenuPresenter();
    private final BottomNavigation menuView;
    private OnNavigationItemReselectedListener reselectedListener;
    private OnNavigationItemSelectedListener selectedListener;

    public SpinEarn_BNVn(Context context) {
        this(context, null);
    }

    public SpinEarn_BNVn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public SpinEarn_BNVn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppUtils.checkAppCompatTheme(context);
        menu = new android.support.design.internal.BottomNavigationMenu(context);
        menuView = new BottomNavigation(context);
        // -2 is WRAP_CONTENT in both directions, and the row is centered inside this frame.
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER;
        menuView.setLayoutParams(layoutParams);
        menuPresenter.setNavView(menuView);
        menuPresenter.setSelectedId(1);
        menuView.setPresenter(menuPresenter);
        menu.addMenuPresenter(menuPresenter);
        menuPresenter.initForMenu(getContext(), menu);
        // As this code reads the styleable, index 0 is elevation, 1 is item background, 2 is icon
        // tint, 3 is text color and 4 is the menu resource. The default style applies wherever the
        // layout sets nothing.
        TintTypedArray menuStyleTypedArray = TintTypedArray.obtainStyledAttributes(context, attrs, com.jalnevio.dearnmoney.Styleables.BottomNavigationView, defStyleAttr, R.style.Widget_Design_BottomNavigationView1);
        if (menuStyleTypedArray.hasValue(2)) {
            menuView.setIconTintList(menuStyleTypedArray.getColorStateList(2));
        } else {
            // Without an explicit tint, icons, and below them item text, fall back to a list built
            // from the theme's secondary text color.
            menuView.setIconTintList(createDefaultColorStateList(android.R.attr.textColorSecondary));
        }
        if (menuStyleTypedArray.hasValue(3)) {
            menuView.setItemTextColor(menuStyleTypedArray.getColorStateList(3));
        } else {
            menuView.setItemTextColor(createDefaultColorStateList(android.R.attr.textColorSecondary));
        }
        int bottomNavigationElevation;
        if (menuStyleTypedArray.hasValue(0)) {
            // Elevation is set only when the attribute is present; otherwise the frame keeps its
            // own default.
            bottomNavigationElevation = menuStyleTypedArray.getDimensionPixelSize(0, 0);
            ViewCompat.setElevation(this, bottomNavigationElevation);
        }
        // A missing background attribute yields resource id 0.
        menuView.setItemBackgroundRes(menuStyleTypedArray.getResourceId(1, 0));
        if (menuStyleTypedArray.hasValue(4)) {
            // Updates are held off while the items are added, then the row is built once.
            menuPresenter.setUpdating(true);
            getMenuInflater().inflate(menuStyleTypedArray.getResourceId(4, 0), menu);
            menuPresenter.setUpdating(false);
            menuPresenter.updateMenuView(true);
        }
        // The typed array is recycled only after every index has been read.
        menuStyleTypedArray.recycle();
        addView(menuView, layoutParams);
        // Views have no elevation shadow before Lollipop, so a colored strip is added in its
        // place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            addShadowView(context);
        }
        menu.setCallback(new MenuCallbackListener(this));
    }

    private void addShadowView(Context context) {
        View shadowView = new View(context);
        shadowView.setBackgroundColor(ContextCompat.getColor(context, R.color.design_bottom_navigation_shadow_color));
        // -1 is MATCH_PARENT, so the strip spans the full width at the design library's shadow
        // height. It is added after the menu view, so it draws above the row at the frame's top
        // edge.
        shadowView.setLayoutParams(new LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_shadow_height)));
        addView(shadowView);
    }

    @SuppressLint("RestrictedApi")
    private MenuInflater getMenuInflater() {
        if (this.menuInflater == null) {
            this.menuInflater = new SupportMenuInflater(getContext());
        }
        return this.menuInflater;
    }

    private MenuInflater menuInflater;

    @Override
    @SuppressLint("RestrictedApi")
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a SavedState carries presenter state; any other parcelable goes straight to the
        // superclass.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            menu.restorePresenterStates(savedState.presenterState);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected Parcelable onSaveInstanceState() {
        // The superclass state is wrapped, and the presenter states are written into a new bundle.
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.presenterState = new Bundle();
        menu.savePresenterStates(savedState.presenterState);
        return savedState;
    }

    public int getItemBackgroundResource() {
        return menuView.getItemBackgroundRes();
    }

    public ColorStateList getItemIconTintList() {
        return menuView.getIconTintList();
    }

    /**
     * Fixed at five, whatever the menu's current size.
     */
    public int getMaxItemCount() {
        return 5;
    }

    public ColorStateList getItemTextColor() {
        return menuView.getItemTextColor();
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * The selection is read from the view, not from the menu.
     */
    public int getSelectedItemId() {
        return menuView.getSelectedItemId();
    }

    public void setItemBackgroundResource(int resId) {
        menuView.setItemBackgroundRes(resId);
    }

    public void setItemIconTintList(ColorStateList tint) {
        menuView.setIconTintList(tint);
    }

    public void setItemTextColor(ColorStateList textColor) {
        menuView.setItemTextColor(textColor);
    }

    public void setOnNavigationItemReselectedListener(OnNavigationItemReselectedListener listener) {
        this.reselectedListener = listener;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    @SuppressLint("RestrictedApi")
    public void setSelectedItemId(int itemId) {
        // Unknown ids are ignored. performItemAction passes the item through the menu callback,
        // and the item is checked here only if that call does not report it as handled, so a
        // selection the listener vetoes stays unchecked.
        MenuItem item = menu.findItem(itemId);
        if (item != null && !menu.performItemAction(item, menuPresenter, 0)) {
            item.setChecked(true);
        }
    }

    /**
     * Builds a three-state list from a theme color. Disabled items take the base color's disabled
     * shade, checked items take colorPrimary and all other items take the base default.
     * ColorStateList uses the first row that matches, so EMPTY_STATE_SET, which matches anything,
     * must stay last, and a checked item that is disabled shows the disabled shade. Returns null
     * if either theme attribute cannot be resolved.
     */
    private ColorStateList createDefaultColorStateList(int baseColorThemeAttr) {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(baseColorThemeAttr, value, true)) {
            return null;
        }
        // value is reused for the colorPrimary lookup, so its resourceId must be consumed before
        // that lookup overwrites it.
        ColorStateList baseColor = AppCompatResources.getColorStateList(getContext(), value.resourceId);
        if (!getContext().getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
            return null;
        }
        int colorPrimary = value.data;
        int defaultColor = baseColor.getDefaultColor();
        return new ColorStateList(new int[][]{disabledStateSet, checkedStateSet, EMPTY_STATE_SET}, new int[]{baseColor.getColorForState(disabledStateSet, defaultColor), colorPrimary, defaultColor});
    }

    /**
     * The superclass state is written to the parcel first, then the presenter bundle.
     * readFromParcel reads them in the same order, so both sides must change together.
     */
    static class SavedState extends AbsSavedState {
        /**
         * ParcelableCompat passes the class loader through to the constructor that reads the
         * bundle.
         */
        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
        Bundle presenterState;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            readFromParcel(in, loader);
        }

        private void readFromParcel(Parcel in, ClassLoader loader) {
            presenterState = in.readBundle(loader);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeBundle(presenterState);
        }

        static class SavedStateCreator implements ParcelableCompatCreatorCallbacks<SavedState> {

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }
    }

    /**
     * Connects menu taps to the public listeners. Returning true tells the menu the tap is
     * handled, so the item is not selected; returning false lets normal selection go ahead.
     */
    class MenuCallbackListener implements MenuBuilder.Callback {
        final SpinEarn_BNVn view;
        MenuCallbackListener(SpinEarn_BNVn view) {
            this.view = view;
        }

        @Override
        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
            // A tap on the item that is already selected goes only to the reselected listener, if
            // one is set. Without that listener, the tap is treated like a new selection.
            if (this.view.reselectedListener != null && item.getItemId() == this.view.getSelectedItemId()) {
                this.view.reselectedListener.onNavigationItemReselected(item);
                return true;
            } else if (this.view.selectedListener == null || this.view.selectedListener.onNavigationItemSelected(item)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void onMenuModeChange(MenuBuilder menu) {
        }
    }
}
