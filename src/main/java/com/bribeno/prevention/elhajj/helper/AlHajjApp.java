package com.bribeno.prevention.elhajj.helper;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Process-wide static store for the app's lists and category table. Getters return the live lists,
 * so a caller's changes show up for every other reader. Setters replace the reference, so lists
 * handed out earlier are no longer the stored ones.
 */
public class AlHajjApp {
/**
 * Five distinct int constants, 1 to 5, shared across the app; keep them unique.
 */
public static final int HAG_AND_OMRA=1,AHADESS=2,Places=3,NUMBERS=4,FATWA=5; 
private static ArrayList<Data> data= new ArrayList<Data>();
private static ArrayList<GeneralData> ahadess = new ArrayList<GeneralData>();
private static ArrayList<GeneralData> fatwa= new ArrayList<GeneralData>();
private static ArrayList<Place> placesData= new ArrayList<Place>();
private static ArrayList<GeneralData> places= new ArrayList<GeneralData>();
private static ArrayList<GeneralData> importantNumbers = new ArrayList<GeneralData>();

/**
 * Starts empty, so readers get an empty list, never null, until a setter replaces it.
 */
private static ArrayList<Data> currentCategoryData = new ArrayList<Data>();
/**
 * Hashtable synchronizes single calls only; a read followed by a write still needs outside
 * locking.
 */
private static Hashtable<Integer,String> allCategories=new Hashtable<Integer, String>();

/**
 * @return the data
 */
public static ArrayList<Data> getData() {
	return data;
}
/**
 * @param data the data to set
 */
public static void setData(ArrayList<Data> data) {
	AlHajjApp.data = data;
}
/**
 * @return the currentCategoryData
 */
public static ArrayList<Data> getCurrentCategoryData() {
	return currentCategoryData;
}
/**
 * @param currentCategoryData the currentCategoryData to set
 */
public static void setCurrentCategoryData(ArrayList<Data> currentCategoryData) {
	AlHajjApp.currentCategoryData = currentCategoryData;
}
/**
 * @return the allCategories
 */
public static Hashtable<Integer, String> getAllCategories() {
	return allCategories;
}
/**
 * @param allCategories the allCategories to set
 */
public static void setAllCategories(Hashtable<Integer, String> allCategories) {
	AlHajjApp.allCategories = allCategories;
}
/**
 * @return the ahadess
 */
public static ArrayList<GeneralData> getAhadess() {
	return ahadess;
}
/**
 * @param ahadess the ahadess to set
 */
public static void setAhadess(ArrayList<GeneralData> ahadess) {
	AlHajjApp.ahadess = ahadess;
}
/**
 * @return the places
 */
public static ArrayList<GeneralData> getPlaces() {
	return places;
}
/**
 * @param places the places to set
 */
public static void setPlaces(ArrayList<GeneralData> places) {
	AlHajjApp.places = places;
}
/**
 * @param importantNumbers the importantNumbers to set
 */
public static void setImportantNumbers(ArrayList<GeneralData> importantNumbers) {
	AlHajjApp.importantNumbers = importantNumbers;
}
/**
 * @return the importantNumbers
 */
public static ArrayList<GeneralData> getImportantNumbers() {
	return importantNumbers;
}
/**
 * @return the fatwa
 */
public static ArrayList<GeneralData> getFatwa() {
	return fatwa;
}
/**
 * @param fatwa the fatwa to set
 */
public static void setFatwa(ArrayList<GeneralData> fatwa) {
	AlHajjApp.fatwa = fatwa;
}
/**
 * @return the placesData
 */
public static ArrayList<Place> getPlacesData() {
	return placesData;
}
/**
 * @param placesData the placesData to set
 */
public static void setPlacesData(ArrayList<Place> placesData) {
	AlHajjApp.placesData = placesData;
}
}
