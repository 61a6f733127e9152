package me.nereo.multiimageselector.bean;

/**
 * A local image of the picture chooser.
 */
public class Image {
    public String path;
    public String name;
    public long time;

    /**
     * Stores the values as given; none of them is checked.
     */
    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
