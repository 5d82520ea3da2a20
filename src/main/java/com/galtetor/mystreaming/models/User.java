package com.galtetor.mystreaming.models;

public class User {

    public String user_id;
    public String name;
    public String email;
    // Filled by the link play calls
    public int total_count;
    public int link1_count;
    public int link2_count;
}
