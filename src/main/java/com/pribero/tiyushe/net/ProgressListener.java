package com.pribero.tiyushe.net;

/**
 * 上传进度回调监听类
 * 
 **/
public interface ProgressListener {

	/**
	 * 上传进度
	 * 
	 * @param num
	 */
	void transferred(long num);
}
