/*
 * Fragment counterpart of BaseActivity. It keeps its own loading dialog and task container, but
 * forwards errors and toasts to the host activity. Its context comes from the fragment, so it is
 * null while unattached, and showLoading then does nothing. onDestroy hides the dialog and
 * disposes the registered tasks.
 */
package com.evbevik.grammarfix.android.base

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.evbevik.grammarfix.android.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment(), UiSupport {

    private var mLoadingDialog: AlertDialog? = null
    private val mTaskList = CompositeDisposable()

    /**
     * Null whenever the fragment is not attached to a host.
     */
    override val mContext: Context?
        get() = context

    override fun showLoading(message: String?, disposable: Disposable?) {
        showProgressDialog(true, disposable?.let { CancelSupport(it) })
    }

    override fun hideLoading() {
        if (isDetached) return
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    /**
     * The message is dropped when there is no context or the host is not a BaseActivity, because
     * the safe cast then yields null.
     */
    override fun showError(message: String?) {
        (mContext as? BaseActivity)?.showError(message)
    }

    override fun showErrorWithExit(message: String?) {
        (mContext as? BaseActivity)?.showErrorWithExit(message)
    }

    override fun showToast(message: String?) {
        (mContext as? BaseActivity)?.showToast(message)
    }

    override fun add(task: Disposable) {
        mTaskList.add(task)
    }

    private fun showProgressDialog(
        cancelable: Boolean,
        onCancel: DialogInterface.OnCancelListener?
    ) {
        // Without a context no dialog can be built, so the call returns with nothing shown.
        val context = mContext ?: return
        if (mLoadingDialog == null) {
            val builder = AlertDialog.Builder(context, R.style.ProgressHUD)
            val view = LayoutInflater.from(context).inflate(R.layout.view_loading_dialog, null)
            builder.setView(view)
            mLoadingDialog = builder.create()
        }
        val dialog = mLoadingDialog ?: return
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(cancelable)
        if (cancelable) {
            dialog.setOnCancelListener(onCancel)
        }
        // The settings above still apply to a detached fragment, but the dialog is not shown.
        if (isDetached) return
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        // Disposal happens in onDestroy, not onDestroyView, so subscriptions outlive the
        // fragment's view until the fragment itself is destroyed.
        mTaskList.dispose()
    }
}
