/*
 * Plain holder filled through setters. pathlist starts empty, and getPathlist returns that same
 * list rather than a copy. Callers add paths to it directly, and an album's image count is its
 * size.
 */
package com.lorvotix.imagetopdf.Model;

import java.util.ArrayList;

/**
 * One album of the phone's gallery (or one image of it): its bucket and the image paths it holds.
 */
public class BaseModel {
    public ArrayList<String> pathlist = new ArrayList<>();

    /**
     * Only the bucket id and name have getters here; the other fields are only written in this
     * class.
     */
    String bucketId, bucketName, bucketPath, folderName, id, name, path;
    int type;
    long size;

    public ArrayList<String> getPathlist() {
        return pathlist;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setBucketPath(String bucketPath) {
        this.bucketPath = bucketPath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
