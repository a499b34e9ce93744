/*
 * Forwards a view click to a shared listener, passing this instance's fixed source id with the
 * clicked view, so that one listener can tell apart clicks from many views.
 */
package com.cymelia.experience.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId  ) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callerView) {
        mListener._internalCallbackOnClick(mSourceId, callerView);
    }

    public  interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callerView);
    }
}
