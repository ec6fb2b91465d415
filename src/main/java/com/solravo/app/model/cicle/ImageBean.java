/*
 * Describes one image whose single path is held either as a local imagePath or as a remote url,
 * plus an isAdd flag. The constructor picks the field from the isLocal argument, and the setters
 * change each field on its own afterwards.
 */
package com.solravo.app.model.cicle;

public class ImageBean {
    private String imagePath;
    private String url;
    private boolean isLocalImage;
    private boolean isAdd;

    /**
     * Note the argument order is path, isAdd, isLocal. With isLocal true the path goes to
     * imagePath and url stays null; otherwise it goes to url and imagePath stays null.
     */
    public ImageBean(String path, boolean isAdd, boolean isLocal) {
        this.isAdd = isAdd;
        this.isLocalImage = isLocal;
        if (isLocal) {
            imagePath = path;
        } else {
            url = path;
        }
    }

    public String getUrl() {
        return url;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isLocalImage() {
        return isLocalImage;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * Only flips the flag; it does not move the path between imagePath and url, so the two can
     * disagree afterwards.
     */
    public void setLocalImage(boolean localImage) {
        isLocalImage = localImage;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
