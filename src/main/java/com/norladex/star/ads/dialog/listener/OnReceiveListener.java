/*
 * Single callback with no arguments and no result, raised for a receive event.
 */
package com.norladex.star.ads.dialog.listener;

public interface OnReceiveListener {
	/**
	 * 收取事件
	 */
	void onReceiveEvent();
}
