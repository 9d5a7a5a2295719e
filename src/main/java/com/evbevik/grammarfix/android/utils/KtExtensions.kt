/*
 * Helpers for views, Rx network calls, streams and bit tests. The press helper fires clicks on
 * touch-down and, when asked, repeats them while the finger stays down. The apiCommon variants run
 * work on the io scheduler and call the ui's showLoading on the main thread at subscribe time. The
 * apiCommon2 variants also deliver results on the main thread, hand errors to ErrorAction2, and
 * return the Disposable the caller must keep.
 */
package com.evbevik.grammarfix.android.utils

import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evbevik.grammarfix.android.base.BaseErrorUi
import com.evbevik.grammarfix.android.network.ErrorAction2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStream
import java.nio.charset.Charset
import kotlin.text.Charsets

fun InputStream.readString(charset: Charset = Charsets.UTF_8): String {
    // use closes the reader, and with it the stream, even if readText throws.
    return this.bufferedReader(charset).use(BufferedReader::readText)
}

fun View.bindOnPressedListener(onPressed: (View) -> Unit, supportLongPress: Boolean = false) {
    setOnClickListener { v ->
        onPressed(v)
    }
    var countDownTimer: CountDownTimer? = null
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Clicking on ACTION_DOWN makes the press act at once instead of on release.
                v.performClick()
                if (supportLongPress) {
                    // While held down, repeat the click every 80 ms after a short initial delay
                    countDownTimer = object : CountDownTimer(100000, 80) {
                        override fun onTick(millisUntilFinished: Long) {
                            // The timer starts at 100000 ms left and ticks every 80 ms, so clicks
                            // begin once under 99440 remain, about 560 ms after the press; holding
                            // past 100 s stops the repeats.
                            if (millisUntilFinished < 99440) {
                                v.performClick()
                            }
                        }

                        override fun onFinish() {

                        }
                    }
                    countDownTimer?.start()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Without cancelling, clicks would keep firing after the finger lifts.
                countDownTimer?.cancel()
                countDownTimer = null
            }
            else -> {
            }
        }
        // Consuming every event stops the normal release-time click from firing a second time.
        true
    }
}

fun Completable.apiCommon(ui: BaseErrorUi): Completable {
    // The later subscribeOn(mainThread) governs subscription, so showLoading runs on the main
    // thread before the upstream switches to io; results are not moved back to the main thread
    // here.
    return this.subscribeOn(Schedulers.io())
        .doOnSubscribe {
            ui.showLoading(null, it)
        }
        .subscribeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.apiCommon(ui: BaseErrorUi): Single<T> {
    return this.subscribeOn(Schedulers.io())
        .doOnSubscribe {
            ui.showLoading(null, it)
        }
        .subscribeOn(AndroidSchedulers.mainThread())
}

fun Completable.apiCommon2(ui: BaseErrorUi, onComplete: () -> Unit): Disposable {
    return subscribeOn(Schedulers.io())
        .doOnSubscribe {
            ui.showLoading(null, it)
        }
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // Runs on the main thread thanks to observeOn above.
            onComplete()
        }, ErrorAction2(ui))
}

fun <T> Single<T>.apiCommon2(ui: BaseErrorUi, onSuccess: (t: T) -> Unit): Disposable {
    return subscribeOn(Schedulers.io())
        .doOnSubscribe {
            ui.showLoading(null, it)
        }
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            onSuccess(it)
        }, ErrorAction2(ui))
}

fun View.changeViewColor(color: Int) {
    // Recurses through every descendant; views that are neither TextView nor ImageView are left
    // unchanged.
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            getChildAt(i).changeViewColor(color)
        }
    } else if (this is TextView) {
        setTextColor(color)
    } else if (this is ImageView) {
        setColorFilter(color)
    }
}

/**
 * True only if all bits of the mask are set: 6.hasBit(4) is true, 6.hasBit(5) is false; a mask of
 * 0 always gives true.
 */
fun Int.hasBit(bit: Int): Boolean = (this and bit) == bit

fun Int.isPowerOf2(): Boolean {
    // Without this guard 0 would pass, since 0 and -1 is 0; Int.MIN_VALUE is excluded here as
    // well.
    if (this <= 0) {
        return false
    }
    // x and x-1 clears the lowest set bit: 8 and 7 is 0, so true; 6 and 5 is 4, so false.
    return (this and this - 1) == 0
}
