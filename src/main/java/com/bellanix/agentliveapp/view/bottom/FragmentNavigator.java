/*
 * Shows one fragment at a time, by position. A host calls onCreate with its saved state, then
 * setDefaultPosition, then showFragment(getCurrentPosition()), and calls onSaveInstanceState when
 * saving. mCurrentPosition ties these calls together, and -1 marks it as not yet set.
 */
package com.bellanix.agentliveapp.view.bottom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在容器中切换Fragment：首次显示时才添加，其余的隐藏
 */
public class FragmentNavigator {
    private static final String KEY_CURRENT_POSITION = "navigator_current_position";
    private final FragmentManager mFragmentManager;
    private final FragmentNavigatorAdapter mAdapter;
    private final int mContainerViewId;
    private int mCurrentPosition = -1;
    private int mDefaultPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, int containerViewId) {
        mFragmentManager = fragmentManager;
        mAdapter = adapter;
        mContainerViewId = containerViewId;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the saved position; if onCreate runs before setDefaultPosition, the
            // fallback is still 0.
            mCurrentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, mDefaultPosition);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_POSITION, mCurrentPosition);
    }

    public void setDefaultPosition(int defaultPosition) {
        mDefaultPosition = defaultPosition;
        // A restored position wins over the default, so the page shown before recreation comes
        // back.
        if (mCurrentPosition == -1) {
            mCurrentPosition = defaultPosition;
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void showFragment(int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Looking fragments up by tag finds those the FragmentManager restored after
            // recreation, so they are shown instead of being added twice; this needs a different
            // tag for each position.
            Fragment fragment = mFragmentManager.findFragmentByTag(mAdapter.getTag(i));
            if (i == position) {
                if (fragment == null) {
                    // The fragment is created through the adapter only on its first show; later
                    // shows reuse it.
                    transaction.add(mContainerViewId, mAdapter.onCreateFragment(i), mAdapter.getTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Allowing state loss lets a switch run after state has been saved without throwing, but
        // such a switch is not kept in the saved state.
        transaction.commitAllowingStateLoss();
        // Running pending transactions now makes an added fragment findable by tag on the next
        // call, which prevents a second add.
        mFragmentManager.executePendingTransactions();
        // An out-of-range position hides every fragment but is still recorded.
        mCurrentPosition = position;
    }
}
