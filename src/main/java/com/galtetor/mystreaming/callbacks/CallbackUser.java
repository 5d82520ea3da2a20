/*
 * Reply body for user calls; ChangePasswordActivity treats status 0 as success.
 */
package com.galtetor.mystreaming.callbacks;

import com.galtetor.mystreaming.models.User;

public class CallbackUser {

    public int status = -1;
    public String message = "";
    public User data = null;
}
