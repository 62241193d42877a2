/*
 * Calls startActivityForResult on a headless fragment added to the host activity, so the result
 * comes back to that fragment and not to the activity. The fragment passes the result to the
 * stored callback and then removes itself.
 */
package com.velvirio.kernel.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Starts an Intent for a result through a headless fragment and hands the result to a callback.
 */
public abstract class AbsActivityResultHandler {

    /**
     * Every request uses this one code, and callbacks get it back unchanged as requestCode.
     */
    private static final int REQUEST_CODE = 0x5a;

    public interface IActivityResultCallback {
        boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }

    /**
     * The activity must be a FragmentActivity or the cast fails. The fragment is committed
     * synchronously so it is already attached when startActivityForResult is called on it.
     */
    protected void handleActivityStart(Activity activity, Intent intent, IActivityResultCallback callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, ResultFragment.class.getName())
                .commitNowAllowingStateLoss();
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class ResultFragment extends Fragment {

        /**
         * Set directly and not kept in fragment state; when it is null the result is ignored, but
         * the fragment still removes itself.
         */
        private IActivityResultCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (callback != null) {
                // The boolean the callback returns is not used.
                callback.handleActivityResult(getActivity(), requestCode, resultCode, data);
            }
            // Removal follows every result, so each fragment serves one request.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
