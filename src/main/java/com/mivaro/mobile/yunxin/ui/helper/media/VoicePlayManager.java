/*
 * Plays a recorded voice message from a local file through one shared MediaPlayer, and uses the
 * proximity sensor to switch between loudspeaker and earpiece. getInstance hands out a single
 * instance built from the first Activity it receives. Callers attach a VoicePlayListener and then
 * call startPlayVoice, which takes transient audio focus, replaces any earlier player, sets the
 * audio route, starts playback and registers for proximity events. onSensorChanged reacts to each
 * near/far flip by replaying the same path in the stored mode, so the route follows the phone's
 * distance from the ear. stopPlayVoice is reached on completion, on a load failure or from the
 * caller, and undoes all of this: it unregisters the sensor, releases the player, restores normal
 * audio mode, gives up focus and drops the wake lock.
 */
package com.mivaro.mobile.yunxin.ui.helper.media;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;

public class VoicePlayManager implements SensorEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "VoicePlayManager";
    /**
     * Set once by getInstance and never cleared in this class.
     */
    private static VoicePlayManager instance = null;

    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private final PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private SensorManager mSensorManager;
    private Sensor mSensorInstance;

    /**
     * True while the proximity sensor reads far, and true before any reading, so the first
     * loudspeaker play takes the speaker route and holds the wake lock.
     */
    private boolean isWakeScreen = true;
    /**
     * Path of the clip last passed to startPlayVoice, kept so that a proximity flip can restart
     * the same clip.
     */
    private String mVoiceMsgLocalPath;
    /**
     * Route the caller asked for; while true, proximity flips never switch playback to the
     * loudspeaker.
     */
    private boolean isEarpieceMode;
    /**
     * Lets the first proximity flip after each stop pass without a voicePlayBySpeaker callback;
     * stopPlayVoice sets it back to true.
     */
    private boolean isSpeakerModeFirstPlay = true;
    /**
     * Only stored and returned here; nothing in this class reads it for playback.
     */
    private MsgEntity mCurrentVoiceMsg;// 目前播放的语音消息的实体类

    /**
     * The wake lock made here is replaced by startPlayVoice on every start; on a device without a
     * proximity sensor, getDefaultSensor leaves mSensorInstance null.
     */
    private VoicePlayManager(Activity activity) {
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mPowerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (null != mPowerManager) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (null != mSensorManager) {
            // 获取近距离传感器实例
            mSensorInstance = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }

    /**
     * Each callback runs inside the call that triggers it (startPlayVoice, stopPlayVoice or
     * onSensorChanged); voicePlayBySpeaker fires only during loudspeaker playback, and only after
     * the first flip.
     */
    public interface VoicePlayListener {
        void voicePlayStart();

        void voicePlayStop();

        void voicePlayBySpeaker();
    }

    /**
     * The double-checked lock builds the instance once; later calls ignore their activity argument
     * and return the same object.
     */
    public static VoicePlayManager getInstance(Activity activity) {
        // When PatchProxy.isSupport reports a redirect for this method, PatchProxy runs the call
        // and the body below is skipped; the same guard opens each method that has one.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 43040, new Class[]{Activity.class}, VoicePlayManager.class)) {
            return (VoicePlayManager) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 43040, new Class[]{Activity.class}, VoicePlayManager.class);
        }
        if (instance == null) {
            synchronized (VoicePlayManager.class) {
                if (instance == null) {
                    instance = new VoicePlayManager(activity);
                }
            }
        }
        return instance;
    }

    private VoicePlayListener mVoicePlayListener;

    /**
     * Keeps only one listener, replacing any earlier one, and returns this for chaining, e.g.
     * getInstance(a).setVoicePlayListener(l).startPlayVoice(path, false).
     */
    public VoicePlayManager setVoicePlayListener(VoicePlayListener listener) {
        mVoicePlayListener = listener;
        return this;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 43041, new Class[]{SensorEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 43041, new Class[]{SensorEvent.class}, Void.TYPE);
            return;
        }
        // 远离传感器时亮屏
        boolean isWakeScreen = !(event.values[0] < mSensorInstance.getMaximumRange());
        // Only a real near/far flip acts, so repeated readings on the same side do nothing.
        if (this.isWakeScreen != isWakeScreen) {
            this.isWakeScreen = isWakeScreen;

            // In loudspeaker mode the first flip after a stop is swallowed, and each later flip
            // tells the listener that playback is on the speaker path.
            if (!isEarpieceMode) {
                if (isSpeakerModeFirstPlay) {
                    isSpeakerModeFirstPlay = false;
                } else {
                    if (mVoicePlayListener != null) {
                        mVoicePlayListener.voicePlayBySpeaker();
                    }
                }
            }
            // Restarts the stored clip from its beginning in the stored mode; startPlayVoice reads
            // the just-updated isWakeScreen to pick speaker (far) or earpiece (near).
            startPlayVoice(mVoiceMsgLocalPath, isEarpieceMode);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 通过本地路径来播放语音
     */
    public void startPlayVoice(String voicePath, boolean isEarpieceMode) {
        if (PatchProxy.isSupport(new Object[]{voicePath, new Byte(isEarpieceMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43042, new Class[]{String.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{voicePath, new Byte(isEarpieceMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43042, new Class[]{String.class, boolean.class}, Void.TYPE);
            return;
        }
        if (requestAudioFocus()) {//获取不到音频焦点，直接退出
            // The old player is stopped and released before the field is overwritten, so at most
            // one player exists.
            resetMediaPlayer();

            this.isEarpieceMode = isEarpieceMode;
            mVoiceMsgLocalPath = voicePath;
            // The new player must exist before makeEarpieceMode or makeSpeakerMode runs, since
            // both set its stream type, and MediaPlayer needs that type set before prepare.
            mMediaPlayer = new MediaPlayer();

            // A fresh lock is created on every start. A lock still held from the previous clip is
            // released first.
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            // Earpiece mode forces the earpiece route whatever the sensor says; otherwise the last
            // proximity reading picks the route, with far meaning loudspeaker.
            if (this.isEarpieceMode) {
                wakeScreen();
                makeEarpieceMode();
            } else {
                wakeScreenWithPlayMode(isWakeScreen);
            }
            // voicePlayStart fires before loading, so a load failure is followed by voicePlayStop
            // from stopPlayVoice.
            if (mVoicePlayListener != null) {
                mVoicePlayListener.voicePlayStart();
            }
            //加载语音资源
            try {
                mMediaPlayer.setDataSource(voicePath);
                // prepare runs synchronously, so a missing or unreadable file fails here and goes
                // to the catch.
                mMediaPlayer.prepare();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (PatchProxy.isSupport(new Object[]{mp}, this, changeQuickRedirect, false, 43051, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{mp}, this, changeQuickRedirect, false, 43051, new Class[]{MediaPlayer.class}, Void.TYPE);
                            return;
                        }
                        // When the clip ends naturally, the full stop runs, which also unregisters
                        // the sensor and frees the player.
                        stopPlayVoice();
                    }
                });
                mMediaPlayer.start();
            } catch (Exception e) {
                // Returning here skips sensor registration, so a failed start leaves no proximity
                // listener behind.
                stopPlayVoice();
                return;
            }

            //注册当前的传感器按照正常的速度返回数据
            mSensorManager.registerListener(this, mSensorInstance, SensorManager.SENSOR_DELAY_NORMAL);
        }

    }

    /**
     * Exceptions are swallowed because the old player may be in any state; the field keeps
     * pointing at the released player until the caller replaces it.
     */
    private void resetMediaPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43043, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43043, new Class[0], Void.TYPE);
            return;
        }
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing if there is no lock or it is already held. With reference counting off, one
     * release undoes any number of acquires. Acquires while far and releases while near.
     */
    private void wakeScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43044, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43044, new Class[0], Void.TYPE);
            return;
        }
        if (mWakeLock == null) {
            return;
        }
        if (mWakeLock.isHeld()) {
            return;
        }
        mWakeLock.setReferenceCounted(false);
        if (isWakeScreen) {
            mWakeLock.acquire();
        } else {
            mWakeLock.release();
        }
    }

    /**
     * Has the same guards as wakeScreen, but virtualSwitch also picks the route: true holds the
     * lock and turns the loudspeaker on, false routes to the earpiece and releases the lock.
     */
    private void wakeScreenWithPlayMode(boolean virtualSwitch) {
        if (PatchProxy.isSupport(new Object[]{new Byte(virtualSwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43045, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(virtualSwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43045, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        if (mWakeLock == null) {
            return;
        }
        if (mWakeLock.isHeld()) {
            return;
        }
        mWakeLock.setReferenceCounted(false);
        if (virtualSwitch) {
            mWakeLock.acquire();
            makeSpeakerMode();
        } else {
            makeEarpieceMode();
            mWakeLock.release();
        }
    }

    /**
     * Needs mMediaPlayer to be non-null, since it sets the player's stream type.
     */
    private void makeSpeakerMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43046, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43046, new Class[0], Void.TYPE);
            return;
        }
        mAudioManager.setSpeakerphoneOn(true);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Turning the speakerphone off and using the voice-call stream sends sound to the earpiece;
     * stopPlayVoice later puts the mode back to normal.
     */
    private void makeEarpieceMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43047, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43047, new Class[0], Void.TYPE);
            return;
        }
        mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * 获取音频焦点
     */
    private boolean requestAudioFocus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43048, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43048, new Class[0], Boolean.TYPE);
        }
        // Requests focus with no change listener, so a later loss of focus is not reported here;
        // stopPlayVoice abandons it with the same null listener.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void stopPlayVoice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43049, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43049, new Class[0], Void.TYPE);
            return;
        }
        // Reset first so that the next play again absorbs its first proximity flip.
        isSpeakerModeFirstPlay = true;
        // The listener hears voicePlayStop on every call, even when nothing was playing.
        if (mVoicePlayListener != null) {
            mVoicePlayListener.voicePlayStop();
        }
        mSensorManager.unregisterListener(this);
        try {
            if (mMediaPlayer != null) {
                try {
                    // stop throws IllegalStateException on a player that never started, e.g. after
                    // prepare failed; catching it here still lets release run.
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (mAudioManager != null) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mAudioManager.abandonAudioFocus(null);
            }
            if (mWakeLock != null) {
                mWakeLock.release();
                // The lock is dropped entirely; startPlayVoice builds a new one on the next play.
                mWakeLock = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 当前是否正在播放语音
     */
    public boolean voiceIsPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43050, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43050, new Class[0], Boolean.TYPE);
        }
        // False before the first play and after any stop, because stopPlayVoice nulls the player.
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * 获取当前语音播放的消息实体类
     */

    public MsgEntity getCurrentVoiceMsg() {
        return mCurrentVoiceMsg;
    }

    /**
     * 设置语音播放的消息实体类
     */
    public VoicePlayManager setCurrentVoiceMsg(MsgEntity entity) {
        mCurrentVoiceMsg = entity;
        return this;
    }
}
