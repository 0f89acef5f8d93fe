/*
 * Supplies FragmentNavigator with the page count, a new fragment for each position, and each
 * position's tag.
 */
package com.bellanix.agentliveapp.view.bottom;

import android.support.v4.app.Fragment;

public interface FragmentNavigatorAdapter {

    Fragment onCreateFragment(int position);

    String getTag(int position);

    int getCount();
}
