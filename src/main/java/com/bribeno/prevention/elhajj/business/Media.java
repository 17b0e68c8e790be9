/*
 * Serializable record for one media entry: id, name, URL, a time string, a sort order and a
 * language number. The full constructor stores only some of its arguments. Getters and setters
 * read and write each field directly.
 */
package com.bribeno.prevention.elhajj.business;

import java.io.Serializable;

public class Media implements Serializable {
	private int video_id;
	private String video_name;
	private String video_url;
	private String vedio_time;
	private int ord;
	private int lang;

	/**
	 * Leaves the ids, ord and lang at zero and every string null until the setters are called.
	 */
	public Media() {

	}

	public Media(int video_id, String video_name, String video_image,
			String video_url, String vedio_time, String video_subject, int ord,int lang) {
		super();
		this.video_id = video_id;
		this.video_name = video_name;
		this.video_url = video_url;
		this.vedio_time = vedio_time;
		this.ord = ord;
		this.lang=lang;
	}
	

	/**
	 * SoundListAdapter uses this as the row id.
	 */
	public int getVideo_id() {
		return video_id;
	}

	public void setVideo_id(int video_id) {
		this.video_id = video_id;
	}

	public String getVideo_name() {
		return video_name;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}

	

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	/**
	 * Returned as stored; SoundListAdapter shows it in the time column without formatting.
	 */
	public String getVedio_time() {
		return vedio_time;
	}

	public void setVedio_time(String vedio_time) {
		this.vedio_time = vedio_time;
	}

	public int getOrd() {
		return ord;
	}

	public void setOrd(int ord) {
		this.ord = ord;
	}

	public int getLang() {
		return lang;
	}

	public void setLang(int lang) {
		this.lang = lang;
	}

	
}
