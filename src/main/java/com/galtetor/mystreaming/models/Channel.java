/*
 * A channel as the server sends it, Serializable so that screens can pass it under
 * "key.CHANNEL_OBJ". The id is a String that ChannelDetailsActivity parses to an int. The getters
 * cover only some of the fields; the rest are public and read directly.
 */
package com.galtetor.mystreaming.models;

import java.io.Serializable;

public class Channel implements Serializable {

    public String channel_id;
    public String channel_name;
    public String channel_image;
    // "stream" (HLS, ExoPlayer) or "embed" (a web page, WebView)
    public String channel_type;
    public String channel_url;
    public String channel_url_two;
    public String channel_user_agent;
    public String link1_label;
    public String link2_label;
    public int total_count;

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_image() {
        return channel_image;
    }

    public String getChannel_url() {
        return channel_url;
    }

    public String getChannel_url_two() {
        return channel_url_two;
    }

    public String getChannel_user_agent() {
        return channel_user_agent;
    }
}
