/*
 * Plain Fragment base that exposes the root view and forwards progress start and stop to a hosting
 * BaseActivity, dropping the call when the fragment is detached or hosted by another activity.
 */
package com.cymelia.printeradding.ui.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {

    public View getRootView() {
        return getView();
    }

    public void onAppProgressStart() {
        FragmentActivity activity = getActivity();
        if (isFragmentPresent() && activity instanceof BaseActivity) {
            ((BaseActivity) activity).onAppProgressStart();
        }
    }

    public void onAppProgressStop() {
        FragmentActivity activity = getActivity();
        if (isFragmentPresent() && activity instanceof BaseActivity) {
            ((BaseActivity) activity).onAppProgressStop();
        }
    }

    protected boolean isFragmentPresent() {
        // Same attachment check as in BaseDialogFragment, but without logging.
        return getActivity() != null && isAdded() && !isDetached();
    }
}
