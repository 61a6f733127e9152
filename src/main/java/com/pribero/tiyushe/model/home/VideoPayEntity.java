/*
 * A Serializable wrapper around one list of label strings. The list is null until set.
 */
package com.pribero.tiyushe.model.home;

import java.io.Serializable;
import java.util.List;

public class VideoPayEntity implements Serializable {

	private List<String> videoPayLabel;

	public List<String> getVideoPayLabel() {
		return videoPayLabel;
	}

	public void setVideoPayLabel(List<String> videoPayLabel) {
		this.videoPayLabel = videoPayLabel;
	}
}
