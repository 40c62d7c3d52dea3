/*
 * Holds the path and name of one video entry; only the path has a getter.
 */
package com.jalnevio.dearnmoney;

public class VideoItem {
    public String path;
    public String name;

    public VideoItem(String path, String name){
        this.path = path;
        this.name = name;
    }
    public String getPath(){
        return path;
    }
}
