package com.bribeno.prevention.elhajj.business;

/**
 * One live channel entry; url holds the video id that the player loads.
 */
public class Channel {
	private int detail_id;
	private String detail_name;
	private String url;

	public void setDetail_id(int detail_id) {
		this.detail_id = detail_id;
	}

	public void setDetail_name(String detail_name) {
		this.detail_name = detail_name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
