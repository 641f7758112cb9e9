package com.BellaNor.Alluarjunphotoeditorframes.util;

public class AppUtility {
    /** The folder (under DCIM, or the external storage root before Android Q) that saves go to. */
    public static String photodir = "Frame Studio";
}
