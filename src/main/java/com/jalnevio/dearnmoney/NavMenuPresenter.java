/*
 * Connects a support-library MenuBuilder to a BottomNavigation view. initForMenu hands the menu to
 * the view, updateMenuView rebuilds or refreshes it unless updating is set, and saved state
 * carries the selected item id across recreation. setNavView must be called first, since
 * initForMenu and getMenuView use navView.
 */
package com.jalnevio.dearnmoney;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuPresenter;
import android.support.v7.view.menu.MenuView;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.ViewGroup;

public class NavMenuPresenter implements MenuPresenter {
    private int selectedId;
    private MenuBuilder menu;
    private BottomNavigation navView;
    /**
     * While true, updateMenuView does nothing, so menu changes can be made in a batch without the
     * view redrawing after each one.
     */
    private boolean updating = false;

    public void setNavView(BottomNavigation navView)
    {
        this.navView=navView;
    }

    @Override
    public int getId() {
        // Returns whatever setSelectedId last stored, 0 if it was never called; it is not read
        // back from the view.
        return selectedId;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        // Fails with a NullPointerException if setNavView has not been called yet.
        navView.initialize(menu);
        this.menu = menu;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        return navView;
    }

    @Override
    public void setCallback(Callback callback) {
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (!updating) {
            // True means the menu's items were cleared and refilled, so the item views are built
            // again; false only refreshes the existing ones.
            if (cleared) {
                navView.buildMenuView();
            } else {
                navView.updateMenuView();
            }
        }
    }

    public void setSelectedId(int id) {
        this.selectedId = id;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState();
        // Takes the id from the view itself, not from the selectedId field.
        savedState.selectedId = navView.getSelectedItemId();
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Null or any other Parcelable type is ignored and the selection is left as it is.
        if (parcelable instanceof SavedState) {
            navView.restoreSelectedItemId(((SavedState) parcelable).selectedId);
        }
    }
    static class SavedState implements Parcelable {
        /**
         * Used by Parcel to rebuild SavedState; the constructor reads the one int in the order
         * writeToParcel wrote it.
         */
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
        int selectedId;

        SavedState() {
        }

        SavedState(Parcel parcel) {
            selectedId = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(selectedId);
        }

        static class SavedStateCreator implements Creator<SavedState> {
            SavedStateCreator() {
            }

            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }
    }
}
