/*
 * Single callback with no arguments and no result, raised for a cancel event.
 */
package com.norladex.star.ads.dialog.listener;

public interface OnNoListener {
	/**
	 * 取消事件
	 */
	void onCancelEvent();
}
