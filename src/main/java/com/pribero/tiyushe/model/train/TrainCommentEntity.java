/*
 * Holds one comment as shown in a list, with author name and image, message, date text, average
 * rating text and attached photos, each set and read unchanged.
 */
package com.pribero.tiyushe.model.train;

import com.pribero.tiyushe.model.PhotoPicture;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a training school or teacher.
 */
public class TrainCommentEntity implements Serializable {
    private String userImage;
    private String message;
    private String userName;
    /**
     * Date and rating are strings, so no parsing or range check happens here, and sorting them as
     * text may not match numeric or time order.
     */
    private String date;
    private String avgLevel;
    /**
     * The photo list is stored by reference and is null until set.
     */
    private List<PhotoPicture> image;

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAvgLevel() {
        return avgLevel;
    }

    public void setAvgLevel(String avgLevel) {
        this.avgLevel = avgLevel;
    }

    public List<PhotoPicture> getImage() {
        return image;
    }

    public void setImage(List<PhotoPicture> image) {
        this.image = image;
    }
}
