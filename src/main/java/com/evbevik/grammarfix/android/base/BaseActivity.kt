/*
 * Gives every activity one shared loading dialog, error dialogs, toasts and a container for RxJava
 * subscriptions. showLoading builds the dialog on first use and reuses it, and cancelling the
 * dialog disposes the passed subscription through CancelSupport. Tasks registered through add are
 * all disposed in onDestroy, after the dialog is dismissed.
 */
package com.evbevik.grammarfix.android.base

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.evbevik.grammarfix.android.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseActivity : AppCompatActivity(), UiSupport {

    /**
     * Null until the first showLoading, then reused for the rest of the activity's life.
     */
    private var mLoadingDialog: AlertDialog? = null
    /**
     * Disposed once in onDestroy; after that, a CompositeDisposable disposes any newly added task
     * at once.
     */
    private val mTaskList = CompositeDisposable()

    override val mContext: Context
        get() = this

    /**
     * The message is ignored. The dialog is always cancelable, but Back stops work only when a
     * disposable is passed.
     */
    override fun showLoading(message: String?, disposable: Disposable?) {
        showProgressDialog(true, disposable?.let { CancelSupport(it) })
    }

    override fun hideLoading() {
        if (isDestroyed) return
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    override fun showError(message: String?) {
        // Skipped while finishing or destroyed, since a dialog needs a live window. runOnUiThread
        // lets callers on any thread use it.
        if (!isDestroyed && !isFinishing) {
            val activity = this
            activity.runOnUiThread {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.error)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { di: DialogInterface, _: Int ->
                        di.dismiss()
                    }
                    .show()
            }
        }
    }

    override fun showErrorWithExit(message: String?) {
        if (!isDestroyed && !isFinishing) {
            val activity = this
            activity.runOnUiThread {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.error)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { di: DialogInterface, _: Int ->
                        di.dismiss()
                        // The activity closes only after the user acknowledges the message.
                        activity.finish()
                    }
                    .show()
            }
        }
    }

    override fun showToast(message: String?) {
        // A null message produces no toast.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun add(task: Disposable) {
        mTaskList.add(task)
    }

    private fun showProgressDialog(
        cancelable: Boolean,
        onCancel: DialogInterface.OnCancelListener?
    ) {
        if (mLoadingDialog == null) {
            val context: Context = this
            val builder = AlertDialog.Builder(context, R.style.ProgressHUD)
            val view = LayoutInflater.from(context).inflate(R.layout.view_loading_dialog, null)
            builder.setView(view)
            mLoadingDialog = builder.create()
        }
        // Never null after the block above; the elvis only narrows the type.
        val dialog = mLoadingDialog ?: return
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(cancelable)
        // A non-cancelable call keeps whatever cancel listener an earlier call set.
        if (cancelable) {
            dialog.setOnCancelListener(onCancel)
        }
        // Settings are applied even after destruction, but show is skipped because the window is
        // gone.
        if (isDestroyed) return
        // A dialog that is already visible is left alone, so overlapping loads share one dialog
        // and the first hideLoading closes it.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Lets content draw behind the system bars, then gives root a bottom margin equal to the
     * system-bar height. For example, a 48px navigation bar gives a 48px margin. Root's layout
     * params must be MarginLayoutParams or the cast fails.
     */
    protected fun setTransparentStatusBar(root: View) {
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        window.statusBarColor = Color.TRANSPARENT
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            if (posBottom == 0) {
                posBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = posBottom
                v.layoutParams = params
            }
            // Insets are returned unconsumed so child views still receive them.
            insets
        }
    }

    /**
     * Zero means not yet measured. Once a nonzero height is stored, later inset passes leave the
     * margin unchanged.
     */
    private var posBottom: Int = 0

    override fun onDestroy() {
        super.onDestroy()
        Log.i("------", "[${this::class.java.simpleName} onDestroy...]")
        // isDestroyed already holds here, so hideLoading would skip it; the window still hosts the
        // dialog until onDestroy returns.
        mLoadingDialog?.dismiss()
        // Disposing stops pending callbacks from running against the destroyed activity.
        mTaskList.dispose()
    }
}
