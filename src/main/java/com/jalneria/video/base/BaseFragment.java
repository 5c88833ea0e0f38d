/*
 * Gives tab pages a lookup inside a given root view, a shown flag that the parent sets, and a
 * loading dialog that is built on first use and then reused.
 */
package com.jalneria.video.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalneria.video.ui.dialog.LoadingDialog;

/**
 * Base of the tab pages; the parent marks the selected page as shown with setShow.
 */
public class BaseFragment extends Fragment {
    private boolean show;
    private LoadingDialog loadingDialog;

    public <T extends View> T getView(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * The fragment never changes this flag itself. getShow returns whatever the parent last set,
     * and false before any call.
     */
    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean getShow() {
        return show;
    }

    public void showProgressDialog(Context context, boolean cancelable) {
        if (loadingDialog == null) {
            // Built with the context of the first call. Contexts passed on later calls are
            // ignored.
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void stopProgressDialog() {
        // Does nothing if no dialog has been shown yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
