/*
 * Loads the scanning native library when the class is first initialized.
 */
package com.caldanor.qin;

/**
 * 功能：调用扫描库so接口
 *
 */
public class QinScan {

    static{
        System.loadLibrary("jni_qinplugin_scan");
    }
}
