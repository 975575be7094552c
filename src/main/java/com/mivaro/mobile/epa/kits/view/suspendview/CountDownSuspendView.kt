/*
 * A floating countdown panel that runs a one-second loop on its own handler and reports to its
 * listener. countStart sets the total, resumes from the elapsed count saved in
 * SuspendViewController, and posts MSG_UPDATE. Each update shows the remaining seconds and posts
 * itself again until none remain, then reports MSG_END. countSuspend cancels the loop and saves
 * the count, and countContinue restarts it. countStop cancels pending messages, and countClose
 * reports MSG_END once the remaining time has passed.
 */
package com.mivaro.mobile.epa.kits.view.suspendview

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.R
import com.mivaro.mobile.epa.kits.utils.LogUtils

class CountDownSuspendView(context: Context,listener: ICountDownViewListener) : LinearLayout(context) {
    companion object {
        /**
         * 执行下一步操作-start
         */
        const val MSG_START = 601
        /**
         * 执行下一步操作结束-end
         */
        const val MSG_END = 602
        /**
         * 更新倒计时view
         */
        const val MSG_UPDATE = 603
        /**
         * 暂停当前倒计时
         */
        const val MSG_STOP = 604
        /**
         * 关闭当前倒计时
         */
        const val MSG_CLOSE = 605
    }

    private val TAG = "CountDownSuspendView"

    private var mCountDownViewListener:ICountDownViewListener? = null;

    private var mContext: Context = context

    private val mHandler = MyHandler()

    /**
     * Total seconds for this run. The shown value is this minus mSecondsCount; for example, 10
     * minus 3 shows "7s".
     */
    private var mRemainderSeconds = 0
    /**
     * Elapsed seconds. It goes up once per tick and is saved to SuspendViewController on suspend
     * or stop.
     */
    private var mSecondsCount = 0
    /**
     * While this is true, a pending update returns before ticking, so the loop ends until
     * countContinue or countStart clears it.
     */
    private var isCountSuspend: Boolean? = false

    init {
        mCountDownViewListener = listener
        inflate(context,R.layout.kits_view_count_down,this)
        //按钮监听
        val closeBtnId: RelativeLayout = findViewById(R.id.rl_close_btn)
        closeBtnId.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The close button does not stop the loop itself. It only reports MSG_CLOSE to the
                // listener.
                isCountSuspend = false

                //取消当前关闭的倒计时view
                mCountDownViewListener?.onUpdate(MSG_CLOSE)
            }
        })
    }

    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                //更新倒计时view
                MSG_UPDATE -> {
                    // When the controller reports the view as not shown, the message is dropped
                    // without posting again, so the loop stops.
                    if (SuspendViewController.getSington().getShowStatus()) {
                        val countDownTextId: TextView = findViewById(R.id.tv_count_down)
                        countDownTextId.setText("" + ((mRemainderSeconds) - mSecondsCount) + "s")

                        if ((mRemainderSeconds) - mSecondsCount > 0) {
                            if (isCountSuspend ?: false) {
                                LogUtils.d(TAG, "MSG_UPDATE 111");
                                return
                            }
                            // The count goes up only after "0s" would not yet be shown, so the
                            // last tick lands on zero.
                            mSecondsCount++;
                            mHandler.sendEmptyMessageDelayed(MSG_UPDATE, 1000)
                        } else {
                            if (isCountSuspend ?: false) {
                                LogUtils.d(TAG, "MSG_UPDATE 222");
                                return
                            }
                            //，开始执行下一步操作
                            mRemainderSeconds = 0
                            mCountDownViewListener?.onUpdate(MSG_END)
                            mHandler.removeMessages(MSG_UPDATE)

                        }
                    }
                }
                // Only the delayed message from countClose reaches this branch.
                MSG_CLOSE -> {
                    mCountDownViewListener?.onUpdate(MSG_END)
                    mHandler.removeMessages(MSG_CLOSE)
                }
            }
        }
    }

    fun getBackgroundId(): ImageView {
        return findViewById(R.id.iv_back_ground)
    }

    /**
     * 启动倒计时
     */
    fun countStart(count: Int) {
        isCountSuspend = false

        mRemainderSeconds = count
        //start之前获取上次暂停时间的count，保证count的准确性
        mSecondsCount = SuspendViewController.getSington().getCount()
        LogUtils.d(TAG, "mRemainderSeconds: $mRemainderSeconds, mSecondsCount: $mSecondsCount")
        mHandler.sendEmptyMessage(MSG_UPDATE)
    }

    /**
     * 继续倒计时
     */
    fun countContinue() {
        isCountSuspend = false
        mHandler.sendEmptyMessage(MSG_UPDATE)
    }

    /**
     * 暂停倒计时
     */
    fun countSuspend() {
        isCountSuspend = true
        mHandler.removeMessages(MSG_UPDATE)
        //暂停时记录当前count
        SuspendViewController.getSington().setCount(mSecondsCount)
    }

    /**
     * 停止当前倒计时
     */
    fun countStop() {
        isCountSuspend = false
        mHandler.removeMessages(MSG_UPDATE)
        mHandler.removeMessages(MSG_CLOSE)
        // In native-show mode the saved count resets to 0, so the next countStart runs the full
        // total.
        if (!SuspendViewController.getSington().isNativeShow()) {
            SuspendViewController.getSington().setCount(mSecondsCount)
        } else {
            SuspendViewController.getSington().setCount(0)
        }
    }

    /**
     * 停止更新，剩余时间后关闭当前倒计时
     */
    fun countClose() {
        mHandler.removeMessages(MSG_UPDATE)
        // The remaining seconds are turned into milliseconds; for example, 10 minus 4 gives 6000.
        val delay : Long = (1000 * ((mRemainderSeconds) - mSecondsCount)).toLong()//毫秒
        mHandler.sendEmptyMessageDelayed(MSG_CLOSE, delay)
    }

    interface ICountDownViewListener {
        fun onUpdate(code : Int)
    }

}
