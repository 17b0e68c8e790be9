/*
 * Serializable record for a notification tied to a place, with an id, name, details, two
 * coordinate strings, a place name, a type and an insert date string. toGeofence builds a Play
 * services Geofence from it: the id becomes the request id and the two strings are parsed into the
 * circle's centre. NotificationAdapter lists these by name and uses the id as the row id.
 */
package com.bribeno.prevention.elhajj.business;

import com.google.android.gms.location.Geofence;

import java.io.Serializable;

public class NotificationPlaceTime implements Serializable{

	private int notifi_id;
	private String name;
	private String datails;
	private String langitude_date;
	private String latitiude_time;
	private String place_name;
	private int type;
	private String date_insert;

	public NotificationPlaceTime() {
	}

	public NotificationPlaceTime(int notifi_id, String name, String datails,
			String langitude_date, String latitiude_time, String place_name,
			int type,String date_insert) {
		super();
		this.notifi_id = notifi_id;
		this.name = name;
		this.datails = datails;
		this.langitude_date = langitude_date;
		this.latitiude_time = latitiude_time;
		this.place_name = place_name;
		this.type = type;
		this.date_insert=date_insert;
	}
	/**
	 * The request id is the decimal text of notifi_id, for example 12 gives "12". Latitude is
	 * parsed from latitiude_time and longitude from langitude_date, so both must hold plain
	 * decimal numbers. Non-numeric text makes Double.parseDouble throw NumberFormatException, and
	 * null makes it throw NullPointerException. The radius is in metres and the expiration in
	 * milliseconds, as the Geofence builder expects.
	 */
	public Geofence toGeofence(int mTransitionType,float radius,long mExpirationDuration) {
        return new Geofence.Builder()
                .setRequestId(getNotifi_id()+"")
                .setTransitionTypes(mTransitionType)
                .setCircularRegion(Double.parseDouble(getLatitiude_time()),
                		Double.parseDouble(getLangitude_date()),
                		radius)
                .setExpirationDuration(mExpirationDuration)
                .build();
    }
	
	public String getDate_insert() {
		return date_insert;
	}

	public void setDate_insert(String date_insert) {
		this.date_insert = date_insert;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLangitude_date() {
		return langitude_date;
	}

	public void setLangitude_date(String langitude_date) {
		this.langitude_date = langitude_date;
	}

	public String getLatitiude_time() {
		return latitiude_time;
	}

	public void setLatitiude_time(String latitiude_time) {
		this.latitiude_time = latitiude_time;
	}

	/**
	 * Also read by NotificationAdapter as the row id and by toGeofence as the request id, so it
	 * should be unique per entry.
	 */
	public int getNotifi_id() {
		return notifi_id;
	}

	public void setNotifi_id(int notifi_id) {
		this.notifi_id = notifi_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDatails() {
		return datails;
	}

	public void setDatails(String datails) {
		this.datails = datails;
	}

	public String getPlace_name() {
		return place_name;
	}

	public void setPlace_name(String place_name) {
		this.place_name = place_name;
	}

}
