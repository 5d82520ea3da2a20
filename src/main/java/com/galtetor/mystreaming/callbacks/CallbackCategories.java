/*
 * Reply body listing categories; the initializers give status -1 and an empty list until filled.
 */
package com.galtetor.mystreaming.callbacks;

import com.galtetor.mystreaming.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CallbackCategories {

    public int status = -1;
    public List<Category> categories = new ArrayList<>();
}
