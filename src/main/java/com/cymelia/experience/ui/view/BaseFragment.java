/*
 * Gives fragments a root-view accessor and progress start and stop calls that forward to the host
 * activity when it is a BaseActivity, and do nothing otherwise.
 */
package com.cymelia.experience.ui.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/*
 * Base fragment with shared progress helpers.
 */
public class BaseFragment extends Fragment {
    public View getRootView() {
        return getView();
    }

    public void onAppProgressStart() {
        FragmentActivity activity = getActivity();
        if (isFragmentPresent() && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.onAppProgressStart();
        }
    }

    public void onAppProgressStop() {
        FragmentActivity activity = getActivity();
        if (isFragmentPresent() && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.onAppProgressStop();
        }
    }

    /**
     * True only while an activity is returned, the fragment is added and it is not detached; both
     * progress calls check this before casting the host.
     */
    protected boolean isFragmentPresent() {
        return getActivity() != null && isAdded() && !isDetached();
    }
}
