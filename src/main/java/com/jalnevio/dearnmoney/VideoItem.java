package com.jalnevio.dearnmoney;

/**
 * path is the images base URL plus the raw server entry kept in name.
 */
public class VideoItem {
    public String path;
    public String name;

    public VideoItem(String _p, String _n){
        path = _p;
        name = _n;
    }
    public String getPath(){
        return path;
    }
}
