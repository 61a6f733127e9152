/*
 * Image callback: add at a position, or delete using two position indexes.
 */
package com.pribero.tiyushe.myinterface;

public interface TrainUploadImageListener {
    void addImage(int pos);
    void deleteImage(int pos, int itemPos);
}
