package com.bribeno.prevention.elhajj.helper;

/**
 * Has no fields or methods; instances hold no state.
 */
public class VideoFrag {

}
