package com.galvaTia;

import android.app.Application;
import android.bluetooth.BluetoothGatt;

/**
 * The manifest's application. It holds the Bluetooth LE link to the book, null until one is
 * connected.
 */
public class MyApplication extends Application {
    public BluetoothGatt mService = null;
}
