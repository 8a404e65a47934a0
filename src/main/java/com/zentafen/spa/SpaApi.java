/*
 * Singleton wrapper around one native call. The spa_jni library is loaded when the class
 * initializes, and the nested holder creates the single instance when the holder itself
 * initializes.
 */
package com.zentafen.spa;

public class SpaApi {

    static {
        System.loadLibrary("spa_jni");
    }


    // Implemented in the spa_jni native library
    public native String  spaRequest( String number , int technology ,String callback );

    private SpaApi(){}

    public static SpaApi getInstance() {
        return SingletonHolder.getInstance();
    }

    public static abstract  class SingletonHolder{
        private static final  SpaApi instance = new SpaApi();
        public static SpaApi getInstance(){
            return instance;
        }
    }


}
