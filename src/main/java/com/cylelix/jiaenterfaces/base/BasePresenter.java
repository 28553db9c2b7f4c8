/*
 * Contract for presenters: loadData drives the model-view exchange, and onDestroy releases
 * resources.
 */
package com.cylelix.jiaenterfaces.base;

public abstract interface BasePresenter {
	/**
	 * M和V的具体交互
	 */
	void loadData();
	
	/**
	 * 释放资源
	 */
	void onDestroy();
}
