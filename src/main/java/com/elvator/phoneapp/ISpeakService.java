package com.elvator.phoneapp;

import android.os.IInterface;

public interface ISpeakService extends IInterface {
}
