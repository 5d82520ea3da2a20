/*
 * Reply body carrying one Setting in data, which stays null until filled.
 */
package com.galtetor.mystreaming.callbacks;

import com.galtetor.mystreaming.models.Setting;

public class CallbackSettings {

    public int status = -1;
    public Setting data = null;
}
