/*
 * Exposes a native CA library's functions as static Java methods that hold no Java-side state; the
 * library loads once when the class initializes, before any native call can run. Each method
 * passes its arguments to native code and returns the native string or int result unchanged, with
 * meanings set by the native side.
 */
package com.caldanor.qin;

/**
 * 功能：调用CA库so接口
 *
 */
public class QinCa {

    static{
        // If the library cannot be found, this throws UnsatisfiedLinkError, class initialization
        // fails, and every later call on the class fails as well.
        System.loadLibrary("jni_qinplugin_ca");
    }

    //获取卡基本信息
    public static native String caName();
    /**
     * Each native method links by name to a function the library exports, so renaming a method or
     * changing the package breaks the link; no name here is overloaded.
     */
    public static native String cardID();
    public static native String version();
    public static native String caSystemID();
    public static native String caPlayingInfo();
    public static native String provider();
    public static native String chipInfo();
    public static native String cardExpireDate();
    public static native int cardStatus();
    public static native String cardNationality();
    public static native String cardCustomizedInfo();
    public static native String getPairedStatus();
    public static native int setPaired(String number);
    public static native int changePin(String newPinCode);
    public static native int checkPin(String oldPinCodePairedNumber);
    public static native int setRating(String pinCodePairedNumberRating);
    public static native int getRating();
    public static native int setWorkTime(String pairedNumberWorkTime);
    public static native String getWorkTime();
    public static native String getOperators();
    public static native String getWallets(int type);
    //获取权限信息
    public static native String getEntitles(int info);
    //获取邮箱信息
    public static native String getEmailNumInfo();
    public static native String getEmails();
    public static native String getEmailContent(int id);
    public static native int deleteEmails();
    public static native int deleteEmail(int id);
    public static native String getViewedIPPs();

    public static native String getInquireIPP();
    public static native int bookIPP(String id_program_price);
    public static native int cancelIPP(String id_program_price);
    public static native String getFeedDataInfo(int index);
    public static native int readFeedDataInfo(int purseId);
    public static native int writeFeedDataInfo(int purseId);


    public static native String getDetitleInfo(int index);
    public static native int delDetitles(int index);
    public static native int delDetitle(int index,int paired);
    public static native String getCAInfoRepertory(String jsonString);
    /**
     * Returns nothing, so the caller cannot see whether the native call failed.
     */
    public static native void lockEmail();
    public static native void unlockEmail();
    public static native void CARefresh();
    public static native String getAClistInfo(int info);
}
