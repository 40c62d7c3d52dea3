/*
 * Holds a path and a display name for one list row; the fields are public and also have getters.
 */
package com.jalnevio.dearnmoney;

public class CategoryItem {

    public String path;
    public String name;

    public CategoryItem(String path, String name){
        this.path = path;
        this.name = name;
    }
    public String getPath(){
        return path;
    }
    public String getName()
    {
        return name;
    }
}
