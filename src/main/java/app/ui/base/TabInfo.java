/*
 * Pairs a tab title with the fragment shown for it; the no-argument constructor leaves both null.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;

public class TabInfo {

    public String title;
    public Fragment fragment;

    public TabInfo() {
    }

    public TabInfo(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
