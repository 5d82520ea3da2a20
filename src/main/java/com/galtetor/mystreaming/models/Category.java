/*
 * Serializable so that it can travel as an intent extra, which is how CategoryDetailActivity reads
 * it.
 */
package com.galtetor.mystreaming.models;

import java.io.Serializable;

public class Category implements Serializable {

    public int category_id;
    public String category_name;
    public String category_image;
}
