package com.jalnevio.dearnmoney;

/**
 * path is the images base URL plus the raw server entry kept in name.
 */
public class CategoryItem {

    public String path;
    public String name;

    public CategoryItem(String _p, String _n){
        path = _p;
        name = _n;
    }
    public String getPath(){
        return path;
    }
    public String getName()
    {
        return name;
    }
}
