/*
 * Reply body for a channel list; SearchFragment treats status 0 as success and adds posts.
 */
package com.galtetor.mystreaming.callbacks;

import com.galtetor.mystreaming.models.Channel;

import java.util.ArrayList;
import java.util.List;

public class CallbackChannel {

    public int status = -1;
    public int count_total = 0;
    public List<Channel> posts = new ArrayList<>();
}
