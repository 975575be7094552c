/*
 * Gathers settings for a player: start behavior, buffering, sound, retries, timeout, user agent,
 * decoding, debug and full screen. Each setter stores its value unchanged. The class declares no
 * getters and performs no checks, so a negative volume or timeout is kept as given.
 */
package com.mivaro.oneplayer.commonutils.control.model;

public class PlayerConfig {
	private boolean autoPlay; //是否自动播放
	private int startPosition; //默认播放位置
	private int bufferSize; //缓冲区大小
	private boolean muted; //是否静音
	private int volume; //音量
	private int maxRetry; //最大重试次数
	private int timeout; //超时时间
	/**
	 * A field of its own, separate from maxRetry, so setting one leaves the other unchanged.
	 */
	private int retryCount;
	private String userAgent;
	private boolean hardwareDecode; //是否开启硬解码
	private boolean debug;
	private boolean fullScreen; //是否全屏播放

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public void setMaxRetry(int maxRetry) {
		this.maxRetry = maxRetry;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public void setHardwareDecode(boolean hardwareDecode) {
		this.hardwareDecode = hardwareDecode;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}
}
