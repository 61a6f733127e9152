package me.nereo.multiimageselector.bean;

import java.util.List;

/**
 * An image folder of the picture chooser: name, path, cover and images.
 */
public class Folder {
    /**
     * Nothing here checks or defaults the fields, so any of them may be null.
     */
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;
}
